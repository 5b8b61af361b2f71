/*
 * Parses a successful tick reply into one TickSet. The tick array is detached, the remaining data
 * fields become the TickSet bean, and each row after index 0 becomes a Tick. Once the bean exists
 * it is delivered in a fresh one-element list with code 0, even when it holds no ticks. A null
 * bean gives 2018 and a parse exception gives -2018, while a null adapter means nothing is
 * reported.
 */
package com.telrerel.yxg.finance;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐笔成交数据成功回调。
 *
 * <p>解析服务器返回的 TickSet JSON，将逐笔成交数据
 * 转换为 Bean 对象。
 *
 * @see QuoteRequester
 */
final class TickSuccessListener implements SuccessCallback {
    final QuoteRequester requester;

    /** 回调 */
    final CallbackAdapter adapter;


    /**
     * 构造函数。
     *
     * @param refer 所属 QuoteRequester 实例
     * @param round 回调
     */
    TickSuccessListener(QuoteRequester refer, CallbackAdapter round) {
        this.requester = refer;
        this.adapter = round;
    }

    /**
     * 解析服务器返回的 TickSet 数据。
     *
     * <p>从 data 中提取 tick 数组，解析每条逐笔成交记录
     * 为 Tick，组装后通过回调返回。tick 数组的索引0不解析。
     *
     * @param o JSON 响应
     */
    @Override
    public final void success(Object o) {
        JsonObject result = (JsonObject) o;
        CallbackAdapter callback = adapter;
        if (callback != null) {
            try {
                String serverTime = result.get("servertime").getAsString();
                JsonObject data0 = result.getAsJsonObject("data");
                JsonArray data = data0.getAsJsonArray("tick");
                // The array is removed before bean conversion, so jsonToBean maps only the set's
                // own fields and the rows are built by hand below.
                data0.remove("tick");
                TickSet tickSet = JsonUtil.jsonToBean(data0.toString(), TickSet.class);
                if (tickSet == null) {
                    callback.callback(callback.createList(0), 2018, "empty data:");
                } else {
                    tickSet.serverTime = serverTime;
                    // With zero or one rows nothing is parsed, and tickSet.ticks keeps whatever
                    // the bean conversion left in it.
                    if (data == null || data.size() <= 1) {
                        // 没有可解析的逐笔数据
                    } else {
                        int dataSize = data.size();
                        tickSet.ticks = new ArrayList<>(dataSize - 1);
                        // 从索引1开始
                        for (int idx = 1; idx < dataSize; idx++) {
                            JsonArray tmp = data.get(idx).getAsJsonArray();
                            // Rows are positional: 0 time string, 1 milliseconds, 2 flag, 3 price,
                            // 4 volume, 5 amount, 6 type; a row shorter than seven elements throws
                            // and fails the whole reply with -2018.
                            String time = tmp.get(0).getAsString();
                            Tick tick = new Tick();
                            tick.time = time;
                            // Each tick's serverTime takes the row's own time, not the reply
                            // servertime stored on the set.
                            tick.serverTime = time;
                            tick.millisecond = tmp.get(1).getAsLong();
                            tick.flag = tmp.get(2).getAsInt();
                            tick.price = tmp.get(3).getAsDouble();
                            tick.volume = tmp.get(4).getAsDouble();
                            tick.amount = tmp.get(5).getAsDouble();
                            tick.type = tmp.get(6).getAsInt();
                            tickSet.ticks.add(tick);
                        }
                    }
                    List<TickSet> list = new ArrayList<>(1);
                    list.add(tickSet);
                    callback.callback(list, 0, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
            }
        }
    }
}
