/*
 * Parses the auth-info reply into a DeviceKeyInfo list, stores it, and hands it on. On the success
 * code, the "result" array is parsed with Gson into the list. A non-empty list is saved through
 * VerificationConfig.saveConfigList together with the raw array text, then passed to the callback.
 * Other codes are passed through unchanged.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;
import com.telrerel.yxg.view.trade.fa2.model.DeviceKeyInfo;
import com.telrerel.yxg.view.trade.request.ResultCallback;

import java.util.List;

/**
 * 认证信息回调处理类
 */
public final class AuthInfoCallback extends ResultCallback<DeviceKeyInfo> {
    final DeviceApi deviceApi;

    public AuthInfoCallback(DeviceApi deviceApi, CallbackAdapter<DeviceKeyInfo> callback) {
        super(callback);
        this.deviceApi = deviceApi;
    }

    @Override
    public final void parseData(JsonObject jsonObject) {
        if (callback != null) {
            if (code == successCode) {
                // 具体业务的数据
                JsonArray jsonElement = resultArray(jsonObject);
                // A missing "result", a size of zero or less, or an unparsable array go to
                // dispatchResult with maxValidCode. Nothing is saved in these cases.
                if (jsonElement != null) {
                    if (jsonElement.size() <= 0) {
                        dispatchResult(maxValidCode, message);
                        return;
                    }
                    List<DeviceKeyInfo> list = JsonUtil.jsonToBeanList(jsonElement.toString(),
                            new TypeToken<List<DeviceKeyInfo>>() {
                            }.getType());
                    if (list != null && list.size() > 0) {
                        // The save happens before the callback, so anything the callback triggers
                        // can already read the stored configuration.
                        VerificationConfig.saveConfigList(list, jsonElement.toString());
                        // successCode is passed rather than code, but the two are equal on this
                        // branch.
                        callback.callback(list, successCode, message);
                    } else {
                        dispatchResult(maxValidCode, message);
                    }
                } else {
                    dispatchResult(maxValidCode, message);
                }
            } else {
                // A server error code reaches the caller unchanged, together with its message.
                dispatchResult(code, message);
            }
        }
    }
}
