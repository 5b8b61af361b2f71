/*
 * Builds one AccountStatus from the pre-bind reply and always delivers it as data. maxLimit,
 * bindCount, type, mobile and email are read from the top level of the JSON when present. status
 * and message come from the reply's code and message. Because isSuccessCode accepts the six codes
 * AccountStatusCallback branches on, those codes reach parseData and are decided there by status.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.google.gson.JsonObject;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.view.trade.fa2.model.AccountStatus;
import com.telrerel.yxg.view.trade.request.ResultCallback;

import java.util.List;

/**
 * 预绑定回调处理类
 */
final class PreBindCallback extends ResultCallback<AccountStatus> {
    final DeviceApi deviceApi;

    PreBindCallback(DeviceApi deviceApi, CallbackAdapter<AccountStatus> callback) {
        super(callback);
        this.deviceApi = deviceApi;
    }

    @Override
    public final void parseData(JsonObject jsonObject) {
        if (callback != null) {
            // The list is sized for the single status it will hold.
            List<AccountStatus> list = callback.createList(1);
            AccountStatus statusInfo = new AccountStatus();
            if (jsonObject != null) {
                // A key that present() does not report gives 0 for numbers and an empty string for
                // text. A null reply leaves every field at its Java default.
                statusInfo.maxLimit = present(jsonObject, "maxLimit") ? jsonObject.get("maxLimit").getAsInt() : 0;
                statusInfo.bindCount = present(jsonObject, "bindCount") ? jsonObject.get("bindCount").getAsInt() : 0;
                statusInfo.type = present(jsonObject, "type") ? jsonObject.get("type").getAsInt() : 0;
                statusInfo.mobile = present(jsonObject, "mobile") ? jsonObject.get("mobile").getAsString() : "";
                statusInfo.email = present(jsonObject, "email") ? jsonObject.get("email").getAsString() : "";
            }
            // The real server code travels in status, so callers branch on statusInfo.status
            // rather than the callback's code argument.
            statusInfo.status = code;
            statusInfo.message = message;
            list.add(statusInfo);
            // successCode is passed whatever the real code was.
            callback.callback(list, successCode, message);
        }
    }

    @Override
    public final boolean isSuccessCode(int code) {
        // Codes 0, 100, 101, 102, 103 and 200 count as success here, including the ones that mean
        // "verification required" or "limit reached".
        return code == 100 || code == 103 ||
               code == 200 || code == 0 ||
               code == 101 || code == 102;
    }
}
