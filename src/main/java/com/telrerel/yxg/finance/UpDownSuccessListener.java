package com.telrerel.yxg.finance;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;

/**
 * 涨跌统计数据成功回调。
 *
 * <p>以 data 数组解析 UpDownNum，并用 block 填充 market。
 *
 * @see QuoteRequester
 */
final class UpDownSuccessListener implements SuccessCallback {
    final QuoteRequester requester;

    /** 回调 */
    final CallbackAdapter adapter;

    /**
     * 构造函数。
     *
     * @param refer 所属 QuoteRequester 实例
     * @param round 回调
     */
    UpDownSuccessListener(QuoteRequester refer, CallbackAdapter round) {
        this.requester = refer;
        this.adapter = round;
    }

    /**
     * 解析服务器返回的涨跌统计数据。
     *
     * @param o JSON 响应
     */
    @Override
    public final void success(Object o) {
        JsonObject json = (JsonObject) o;
        CallbackAdapter callback = adapter;
        if (callback != null) {
            try {
                // Unlike fetchUpDownNums, the counts are the "data" array itself, and inverted =
                // true copies block into market. A null or empty array gives 2018.
                QuoteRequester.parseUpDownNums(json.getAsJsonArray("data"), "", callback, true);
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
            }
        }
    }
}
