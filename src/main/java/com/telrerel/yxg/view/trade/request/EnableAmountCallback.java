/*
 * Reads the numeric enable_amount of a reply and reports it as one string with successCode and an
 * empty message. A reply without it yields an empty list, minValidCode and parseErrorMessage.
 */
package com.telrerel.yxg.view.trade.request;

import com.google.gson.JsonObject;
import com.telrerel.yxg.module.bean.CallbackAdapter;

import java.util.List;

public final class EnableAmountCallback extends ResultCallback<String> {
    public EnableAmountCallback( CallbackAdapter<String> callback) {
        super(callback);
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (result.has("enable_amount")) {
            // The cast drops the fraction toward zero: 1500.9 becomes "1500" and -2.5 becomes
            // "-2".
            int enableAmount = (int)result.get("enable_amount").getAsDouble();
            List<String> dataList = callback.createList(1);
            dataList.add(String.valueOf(enableAmount));
            callback.callback(dataList, successCode, "");
        } else {
            List<String> dataList = callback.createList(0);
            callback.callback(dataList, minValidCode, parseErrorMessage);
        }
    }
}
