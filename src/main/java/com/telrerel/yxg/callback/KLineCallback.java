package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.stock.KlineBean;

import java.util.List;

/**
 * K线数据回调接口
 * 用于处理K线数据的加载
 * 
 */
public interface KLineCallback {
    /**
     * 获取K线数据
     * 
     * @param klineData K线数据列表
     * @param contentType 内容类型
     */
    void getKLineData(List<KlineBean>klineData, String contentType);

    /**
     * 获取更多K线数据
     * 
     * @param klineData K线数据列表
     * @param contentType 内容类型
     */
    void getMoreKLineData(List<KlineBean>klineData, String contentType);
}
