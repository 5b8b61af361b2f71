package com.telrerel.yxg.view.trade.fa2.presenter;

import com.google.gson.JsonNull;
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
            // Always delivers exactly one AccountStatus, even for a null body, with the server
            // code stored in status.
            List<AccountStatus> list = callback.createList(1);
            AccountStatus statusInfo = new AccountStatus();
            if (jsonObject != null) {
                // JSON nulls default to 0 or "". A null body leaves every field at its Java
                // default.
                statusInfo.maxLimit = (!(jsonObject.c("maxLimit") instanceof JsonNull)) ? jsonObject.c("maxLimit").f() : 0;
                statusInfo.bindCount = (!(jsonObject.c("bindCount") instanceof JsonNull)) ? jsonObject.c("bindCount").f() : 0;
                statusInfo.type = (!(jsonObject.c("type") instanceof JsonNull)) ? jsonObject.c("type").f() : 0;
                statusInfo.mobile = (!(jsonObject.c("mobile") instanceof JsonNull)) ? jsonObject.c("mobile").c() : "";
                statusInfo.email = (!(jsonObject.c("email") instanceof JsonNull)) ? jsonObject.c("email").c() : "";
            }
            statusInfo.status = code;
            statusInfo.message = message;
            list.add(statusInfo);
            // Reported with successCode whatever the code was, so AccountStatusCallback branches
            // on status instead.
            callback.callback(list, successCode, message);
        }
    }

    @Override
    public final boolean isSuccessCode(int code) {
        return code == 100 || code == 103 ||
               code == 200 || code == 0 ||
               code == 101 || code == 102;
    }
}
