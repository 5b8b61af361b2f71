package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.AddressBean;

import java.util.List;

/**
 * 地址回调接口
 * 用于处理地址列表显示
 * 
 */
public interface AddressCallback {
    /**
     * 显示地址列表
     * 
     * @param data 数据列表
     */
    void showAddressList(List<AddressBean> data);
}
