package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;

import java.util.List;

/**
 * 指标数据回调接口
 * 用于处理指标数据的回调
 * 
 */
public interface IndicatorDataCallback {

    /**
     * 获取本地指标数据
     * 
     * @param timeRange 时间范围
     * @param indicatorData 指标数据列表
     */
    void getZyNativeIndicatorData(String timeRange, List indicatorData);

    /**
     * 获取指标数据
     * 
     * @param timeRange 时间范围
     * @param zyIndicatorData 指标数据
     */
    void getZyIndicatorData(String timeRange, ZyIndicatorData zyIndicatorData);
}
