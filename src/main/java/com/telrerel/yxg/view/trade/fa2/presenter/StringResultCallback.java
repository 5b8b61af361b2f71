/*
 * Reduces a 2FA reply to its message text. On the success code the callback gets a one-element
 * list holding the message. Any other code gives an empty list with that code, so callers tell the
 * two apart by list size or code.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.google.gson.JsonObject;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.view.trade.request.ResultCallback;

import java.util.List;

/**
 * 字符串结果回调
 */
public final class StringResultCallback extends ResultCallback<String> {

    final DeviceApi deviceApi;

    public StringResultCallback(DeviceApi deviceApi, CallbackAdapter<String> callback) {
        super(callback);
        this.deviceApi = deviceApi;
    }

    @Override
    public final void parseData(JsonObject jsonObject) {
        if (callback != null) {
            if (code == successCode) {
                List<String> list = callback.createList(1);
                // The payload is the server message itself, not any data in the JSON body.
                list.add(message);
                callback.callback(list, code, message);
            } else {
                // The real error code and message still reach the callback.
                callback.callback(callback.createList(0), code, message);
            }
        }
    }
}
