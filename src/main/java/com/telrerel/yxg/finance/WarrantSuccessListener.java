/*
 * Parses data.symbol from a successful reply into Warrant beans and reports them through the held
 * CallbackAdapter. The code is 0 when at least one bean was parsed and 2018 when the array is
 * empty. A parse exception gives an empty list with -2018, and a null adapter means nothing is
 * reported.
 */
package com.telrerel.yxg.finance;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

/**
 * 窝轮列表成功回调。
 *
 * <p>解析服务器返回的 symbol 数组，将每条数据解析为
 * Warrant 对象后返回。
 *
 * @see QuoteRequester
 */
public final class WarrantSuccessListener implements SuccessCallback {
    final QuoteRequester requester;

    /** 回调 */
    final CallbackAdapter adapter;

    /**
     * 构造函数。
     *
     * @param refer 所属 QuoteRequester 实例
     * @param round 回调
     */
    public WarrantSuccessListener(QuoteRequester refer, CallbackAdapter round) {
        this.requester = refer;
        this.adapter = round;
    }

    /**
     * 解析服务器返回的窝轮列表数据。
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
                // A reply without a data object or symbol array throws here and is reported as
                // -2018.
                JsonArray data = json.getAsJsonObject("data").getAsJsonArray("symbol");
                int size = data.size();
                List r = callback.createList(size);
                for (int i = 0; i < size; i++) {
                    JsonObject n = data.get(i).getAsJsonObject();
                    Warrant item = JsonUtil.jsonToBean(n.toString(), Warrant.class);
                    r.add(item);
                }
                if (r.size() > 0) {
                    callback.callback(r, 0, err);
                } else {
                    // Unlike the other listeners, the empty case carries an 'error parse:' prefix
                    // rather than 'empty data:', so only the 2018 code tells it apart from a parse
                    // failure.
                    callback.callback(r, 2018, "error parse:" + err);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
            }
        }
    }
}
