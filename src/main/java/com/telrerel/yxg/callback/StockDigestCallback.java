package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.AllStockDigestBean;

/**
 * 股票摘要回调接口
 * 用于处理股票摘要信息结果的获取
 * 
 */
public interface StockDigestCallback {
    /**
     * 获取股票摘要
     * 
     * @param allStockDigestBean 股票摘要Bean
     */
    void getStockDigested(AllStockDigestBean allStockDigestBean);

    /**
     * 获取股票摘要失败
     * 
     * @param e 异常
     */
    void getFair(Throwable e);
}
