/*
 * Sends the 2FA device requests: send a code, bind a device, and list the bound devices. Each
 * method builds a JsonParams body and posts it through the shared encrypting client to the 2FA
 * base URL plus an endpoint. sendCode and bindDevice answer through StringResultCallback.
 * queryDevices parses the "result" array into DeviceItem objects and reports an empty or
 * unparsable array with maxValidCode. PreBindDataListener also uses client and buildUrl directly
 * for the pre-bind call.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.network.net.http.BaseApiClient;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.fa2.VerificationConfig;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.telrerel.yxg.view.trade.request.ResultCallback;

import java.util.List;

/**
 * 设备相关API
 */
public final class DeviceApi {
    
    /**
     * Every request of this instance goes through this client, whose isEncrypted override returns
     * true. It is built with a key string and a key-saving URL on the default API host.
     */
    public final BaseApiClient client = new BaseApiClient(
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDb0DC2XgCP7Ynicz0er/6r9Z5qIiYwltwyEdDTTPRjMeINnTuWFN1vafy8WZdRLfnjLLpaqmUZsrG4yRnOe374Ny0NgdBkWJMNmTQ2DPJbPr1Izm9iLqsNuqgSJLm3DNczq1AqQN+MpygeBQMVNd8CrORnc8sKh6G4ebgd7oVv6wIDAQAB",
            HostUrls.getDefaultApiUrl() + "/gateway/param/save_key") {
        @Override
        public boolean isEncrypted() {
            return true;
        }
    };

    /**
     * Read once when the object is created, so each DeviceApi uses the 2FA URL that
     * VerificationConfig held at that moment.
     */
    private final String baseUrl = VerificationConfig.getTwoFaUrl();

    /**
     * Plain concatenation with no separator logic: a base "B" and "/sendCode" give "B/sendCode",
     * so endpoints must start with a slash.
     */
    public final String buildUrl(String endpoint) {
        return baseUrl + endpoint;
    }
    
    /**
     * 发送验证码
     */
    public final void sendVerificationCode(LifecycleOwner owner, String orgCode, 
                                    String account, String deviceToken,
                                    int type, CallbackAdapter<String> callback) {
        JsonParams params = new JsonParams();
        params.putString("orgCode", orgCode);
        params.putString("account", account);
        // The caller's type is sent as codeType and chooses which kind of code the server sends.
        params.putInt("codeType", type);
        params.putString("devicetoken", deviceToken);
        // On success, the callback gets a one-element list holding the server message. On failure
        // it gets an empty list and the error code.
        client.requestJson(buildUrl("/sendCode"),
                           params.params, owner, new StringResultCallback(this, callback));
    }
    
    /**
     * 绑定设备
     */
    public final void bindDevice(LifecycleOwner owner, String account, 
                               String deviceToken, String deviceName, String verificationCode, 
                               String orgCode, CallbackAdapter<String> callback) {
        JsonParams params = new JsonParams();
        params.putString("orgCode", orgCode);
        params.putString("account", account);
        params.putString("devicetoken", deviceToken);
        params.putString("name", deviceName);
        // The device type is fixed at 3 for every bind request.
        params.putInt("type", 3);
        // The user-entered verification code rides in the same body as the device identity.
        params.putString("code", verificationCode);
        client.requestJson(buildUrl("/bindDevice"),
                           params.params, owner, new StringResultCallback(this, callback));
    }
    
    /**
     * 查询设备列表
     */
    public final void queryDevices(LifecycleOwner owner, String account, 
                          String deviceToken, String orgCode,
                          CallbackAdapter<DeviceItem> callback) {
        JsonParams params = new JsonParams();
        params.putString("account", account);
        params.putString("devicetoken", deviceToken);
        params.putString("orgCode", orgCode);
        // The parsing matches AuthInfoCallback except that nothing is saved.
        client.requestJson(buildUrl("/queryDevice"),
                           params.params, owner, new ResultCallback<DeviceItem>(callback) {
            @Override
            public final void parseData(JsonObject jsonObject) {
                if (callback != null) {
                    // A missing "result", a size of zero or less, or an unparsable array are all
                    // reported through dispatchResult with maxValidCode instead of the data
                    // callback.
                    if (code == successCode) {
                        // 具体业务的数据
                        JsonArray jsonElement = resultArray(jsonObject);
                        if (jsonElement != null) {
                            // An empty array counts as "no devices" and goes to dispatchResult
                            // with maxValidCode rather than delivering an empty list.
                            if (jsonElement.size() <= 0) {
                                dispatchResult(maxValidCode, message);
                                return;
                            }
                            List<DeviceItem> list = JsonUtil.jsonToBeanList(jsonElement.toString(),
                                    new TypeToken<List<DeviceItem>>() {
                                    }.getType());
                            if (list != null && list.size() > 0) {
                                // Only a non-empty parsed list reaches the data callback.
                                callback.callback(list, successCode, message);
                            } else {
                                dispatchResult(maxValidCode, message);
                            }
                        } else {
                            dispatchResult(maxValidCode, message);
                        }
                    } else {
                        dispatchResult(code, message);
                    }
                }
            }
        });
    }
}
