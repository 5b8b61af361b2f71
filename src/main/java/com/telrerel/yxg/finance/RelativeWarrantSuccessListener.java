/*
 * Builds the three RelativeWarrantOption sections, Turbine, Ushikuma and Option, from a successful
 * reply and delivers them together. Each section is filled by
 * QuoteRequester.parseRelativeWarrantOption from its own data sub-object, using that section's
 * count field names. The callback gets all three with code 0 unless reading data itself throws,
 * which yields an empty list and -2018.
 */
package com.telrerel.yxg.finance;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;

import java.util.List;

/**
 * 关联窝轮统计成功回调。
 *
 * <p>解析服务器返回的统计数据，生成 Turbine、Ushikuma、Option
 * 三个统计对象。
 *
 * @see QuoteRequester
 */
public final class RelativeWarrantSuccessListener implements SuccessCallback {
    final QuoteRequester requester;

    /** 回调 */
    final CallbackAdapter adapter;

    /**
     * 构造函数。
     *
     * @param parent QuoteRequester 实例
     * @param round  回调
     */
    public RelativeWarrantSuccessListener(QuoteRequester parent, CallbackAdapter round) {
        this.requester = parent;
        this.adapter = round;
    }

    /**
     * 解析服务器返回的统计数据。
     *
     * <p>从 data 中分别提取 Turbine、Ushikuma、Option 三个
     * 分区的有效数量、动作数量和 symbol 列表。
     *
     * @param o JSON 响应
     */
    @Override
    public final void success(Object o) {
        JsonObject json = (JsonObject) o;
        CallbackAdapter callback = adapter;
        try {
            JsonObject data0 = json.getAsJsonObject("data");
            RelativeWarrantOption turbineOption = new RelativeWarrantOption("Turbine");
            RelativeWarrantOption ushikumaOption = new RelativeWarrantOption("Ushikuma");
            RelativeWarrantOption optionOption = new RelativeWarrantOption("Option");
            // A missing or malformed section does not abort the reply; parseRelativeWarrantOption
            // catches the failure and leaves that section with an empty symbol list.
            QuoteRequester.parseRelativeWarrantOption(turbineOption, data0.getAsJsonObject("Turbine"), "TurbineVaildCount", "TurbineActionCount");
            QuoteRequester.parseRelativeWarrantOption(ushikumaOption, data0.getAsJsonObject("Ushikuma"), "UshikumaVaildCount", "UshikumaActionCount");
            QuoteRequester.parseRelativeWarrantOption(optionOption, data0.getAsJsonObject("Option"), "OptionVaildCount", "OptionActionCount");
            List r = callback.createList(3);
            r.add(turbineOption);
            r.add(ushikumaOption);
            r.add(optionOption);
            // Receivers find Turbine at index 0, Ushikuma at 1 and Option at 2.
            callback.callback(r, 0, "");
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
        }
    }
}
