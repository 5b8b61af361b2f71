/*
 * Pulls entrust_no from a reply and reports it with successCode, both as the single list item and
 * as the message. A reply lacking the field gets an empty list, minValidCode and
 * parseErrorMessage.
 */
package com.telrerel.yxg.view.trade.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.telrerel.yxg.module.bean.CallbackAdapter;

import java.util.List;

public final class EntrustNoCallback extends ResultCallback<String> {
    public EntrustNoCallback( CallbackAdapter<String> callback) {
        super(callback);
    }

    @Override
    protected final void parseData(JsonObject result) {
        if (callback != null) {
            String entrustNo;
            if (result.has("entrust_no")) {
                entrustNo = result.get("entrust_no").getAsString();
                // An empty number is replaced by successMessage, which then fills both the item
                // and the message.
                if (TextUtils.isEmpty(entrustNo))
                    entrustNo = successMessage;
                List<String> dataList = callback.createList(1);
                dataList.add(entrustNo);
                callback.callback(dataList, successCode, entrustNo);
            } else {
                List<String> dataList = callback.createList(0);
                callback.callback(dataList, minValidCode, parseErrorMessage);
            }
        }
    }
}
