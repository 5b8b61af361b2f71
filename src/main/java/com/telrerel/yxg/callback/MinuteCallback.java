package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.stock.MinuteBean;

import java.util.List;

/**
 * 分时数据回调接口
 * 用于处理分时数据加载
 * 
 */
public interface MinuteCallback {
    /**
     * 获取分时数据
     * 
     * @param result 分时数据列表
     * @param preClose 昨收价
     */
    void getMinuteData(List<MinuteBean> result, float preClose);
}
