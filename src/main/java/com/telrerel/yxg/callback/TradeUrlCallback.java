package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;

import java.util.List;

/**
 * 交易URL回调接口
 * 用于处理交易URL的回调，包括交易URL、交易地址和RF登录URL
 * 
 */
public interface TradeUrlCallback {

    /**
     * 获取交易URL回调
     * 
     * @param urlList 交易URL列表
     * @param callbackType 回调类型
     */
    void getTradeUrl(List<VendorBean> urlList, int callbackType);

    /**
     * 获取交易地址回调
     * 
     * @param socList 交易地址列表
     */
    void getTradeAddress(List<TradeAddressbBean> socList);

    /**
     * 获取RF登录URL回调
     * 
     * @param result RF登录URL
     */
    void getRFLoginUrl(String result);

}
