package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.AddressBean;

import java.util.List;

/**
 * 地区更新回调接口
 * 用于处理地区状态的更新
 * 
 */
public interface RegionCallback {
    /**
     * 更新地区状态
     * 
     * @param stateBeans 州列表
     * @param position 位置
     */
    void updateRegionStates(List<AddressBean.RegionBean.StateBean> stateBeans, int position);
}
