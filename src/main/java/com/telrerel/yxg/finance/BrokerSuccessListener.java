/*
 * Turns the data object of a successful reply into one BrokerSet and hands it to the
 * CallbackAdapter in a one-element list with code 0. A null bean, or one whose buy and sell counts
 * are both zero, is reported as an empty list with code 2018. A parse exception gives a fresh
 * empty list with -2018.
 */
package com.telrerel.yxg.finance;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

/**
 * 买卖经纪数据成功回调。
 *
 * <p>解析服务器返回的 BrokerSet，买卖经纪数量都为 0 时视为空数据。
 *
 * @see QuoteRequester
 */
final class BrokerSuccessListener implements SuccessCallback {

    /** QuoteRequester 实例 */
    final QuoteRequester requester;

    /** 回调适配器 */
    final CallbackAdapter adapter;

    /**
     * 构造函数。
     *
     * @param refer QuoteRequester 实例
     * @param round 回调适配器
     */
    BrokerSuccessListener(QuoteRequester refer, CallbackAdapter round) {
        this.requester = refer;
        this.adapter = round;
    }

    /**
     * 解析服务器返回的 BrokerSet 数据。
     *
     * @param o JSON 响应
     */
    @Override
    public final void success(Object o) {
        JsonObject result = ((JsonObject) o).getAsJsonObject("data");
        CallbackAdapter callback = adapter;
        if (callback != null) {
            try {
                BrokerSet value = JsonUtil.jsonToBean(result.toString(), BrokerSet.class);
                List r = callback.createList(1);
                // && binds tighter than ||, so this reads as null, or both counts zero; a set with
                // buyCount 3 and sellCount 0 is still delivered.
                if (value == null || value.buyCount == 0 && value.sellCount == 0) {
                    callback.callback(r, 2018, "empty data:" + "");
                } else {
                    r.add(value);
                    callback.callback(r, 0, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
            }
        }
    }
}
