/*
 * Parses data.spreadtabledata from a successful reply into SpreadTable beans. Each bean is stamped
 * with the reply's market id and cached with MarketUtils.put under that id, and then the list is
 * reported. An empty array gives code 2018, and a parse exception gives an empty list with -2018.
 */
package com.telrerel.yxg.finance;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.MarketUtils;

import java.util.List;

/**
 * 价差表数据成功回调。
 *
 * <p>解析服务器返回的价差表数据，将每条记录解析为
 * SpreadTable 对象，存入 MarketUtils 缓存并传给回调。
 *
 * @see QuoteRequester
 */
public final class SpreadTableSuccessListener implements SuccessCallback {
    final QuoteRequester requester;

    /** 回调 */
    final CallbackAdapter adapter;

    /**
     * 构造函数。
     *
     * @param parent QuoteRequester 实例
     * @param round  回调
     */
    public SpreadTableSuccessListener(QuoteRequester parent, CallbackAdapter round) {
        this.requester = parent;
        this.adapter = round;
    }

    /**
     * 解析服务器返回的价差表数据，解析失败时返回异常信息。
     *
     * @param o JSON 响应
     */
    @Override
    public final void success(Object o) {
        JsonObject json = (JsonObject) o;
        CallbackAdapter callback = adapter;
        try {
            JsonObject data0 = json.getAsJsonObject("data");
            JsonArray data = data0.getAsJsonArray("spreadtabledata");
            // The market comes from the data object, not from each row, and is copied onto every
            // row below.
            int marketId = data0.get("market").getAsInt();
            int size = data.size();
            List r = callback.createList(size);
            for (int i = 0; i < size; i++) {
                JsonObject data1 = data.get(i).getAsJsonObject();
                SpreadTable item = JsonUtil.jsonToBean(data1.toString(), SpreadTable.class);
                item.market = marketId;
                r.add(item);
                // Every row is cached under the same marketId key, with one put per row in array
                // order.
                MarketUtils.put(BUtils.getApp(), marketId, item);
            }
            if (r.isEmpty()) {
                callback.callback(r, 2018, "empty data:" + "");
            } else {
                callback.callback(r, 0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rows cached before the failure stay in MarketUtils even though the callback receives
            // an empty list.
            callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
        }
    }
}
