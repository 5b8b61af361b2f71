/*
 * Parses a successful reply by reading the data.block array, converting each element to a Block
 * bean through JsonUtil, and passing the list to the held CallbackAdapter. A non-empty list goes
 * out with code 0 and an empty one with code 2018. Any parse exception produces a fresh empty list
 * with code -2018. When the adapter is null nothing is parsed or reported.
 */
package com.telrerel.yxg.finance;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.Block;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

/**
 * 板块数据成功回调。
 *
 * <p>解析服务器返回的板块 JSON 数据，返回板块列表。
 *
 * @see QuoteRequester
 */
final class BlockSuccessListener implements SuccessCallback {
    final QuoteRequester requester;

    /** 回调 */
    final CallbackAdapter adapter;

    /**
     * 构造函数。
     *
     * @param refer 所属 QuoteRequester 实例
     * @param round 回调
     */
    BlockSuccessListener(QuoteRequester refer, CallbackAdapter round) {
        this.requester = refer;
        this.adapter = round;
    }

    /**
     * 解析服务器返回的板块列表数据。
     *
     * <p>从 data 中提取板块数组，将每个板块解析为
     * Block，组装后通过回调返回。
     *
     * @param o JSON 响应
     */
    @Override
    public final void success(Object o) {
        JsonObject json = (JsonObject) o;
        CallbackAdapter callback = adapter;
        if (callback != null) {
            try {
                String err = "";
                // A reply without a data object or block array throws here and lands in the catch,
                // so the receiver sees -2018 instead of an exception.
                JsonArray data = json.getAsJsonObject("data").getAsJsonArray("block");
                int size = data.size();
                List r = callback.createList(size);
                for (int i = 0; i < size; i++) {
                    JsonObject n = data.get(i).getAsJsonObject();
                    Block item = JsonUtil.jsonToBean(n.toString(), Block.class);
                    r.add(item);
                }
                if (r.size() > 0) {
                    callback.callback(r, 0, err);
                } else {
                    callback.callback(r, 2018, "empty data:" + err);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
            }
        }
    }
}
