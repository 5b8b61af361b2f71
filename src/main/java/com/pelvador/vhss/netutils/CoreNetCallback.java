/*
 * Bridges the HTTP client's callback to an app CallBack, so each response or failure reaches
 * exactly one onSuccess or onError. response reads the envelope with org.json and the payload with
 * a shared Gson, and onFailure maps transport errors; a null CallBack makes both do nothing.
 */
package com.pelvador.vhss.netutils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvador.httpclient.core.IVHNetCallback;
import com.pelvador.httpclient.core.VHNetResponse;
import com.pelvador.vhss.CallBack;

import org.json.JSONObject;

/**
 * 解析接口返回 {"code":200,"msg":"","data":{...}}。
 * <p>
 * 没有给出数据类型时，成功回调收到整个响应文本；给出类型时，data 按该类型解析。
 * code 不为 200、响应为空或解析失败都走 onError。
 */
public class CoreNetCallback implements IVHNetCallback {

    /**
     * Used when there is no usable status: a null response, a parse failure at status 200, missing
     * data, or a failure without a positive status.
     */
    public static final int ERROR_CODE = -1;

    private static final Gson GSON = new Gson();

    private final CallBack callBack;
    /**
     * Null passes the whole response text; String.class passes data as text without Gson.
     */
    private final Class<?> clazz;

    public CoreNetCallback(CallBack callBack) {
        this(callBack, null);
    }

    public CoreNetCallback(CallBack callBack, Class<?> clazz) {
        this.callBack = callBack;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void response(VHNetResponse response) {
        if (callBack == null) {
            return;
        }
        String result = response == null ? null : response.getResult();
        if (TextUtils.isEmpty(result)) {
            // An empty body reports the HTTP status, e.g. an empty 200 reply gives onError(200,
            // "no data").
            callBack.onError(response == null ? ERROR_CODE : response.getResponseCode(), "no data");
            return;
        }
        Object data;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when code is missing, so such a body fails here as onError(0, msg).
            int code = jsonObject.optInt("code");
            if (code != 200) {
                callBack.onError(code, jsonObject.optString("msg"));
                return;
            }
            if (clazz == null) {
                data = result;
            } else if (clazz == String.class) {
                // optString returns an empty string for a missing key, so this branch reaches
                // onSuccess even without data, unlike the typed branch below.
                data = jsonObject.optString("data");
            } else {
                String dataStr = jsonObject.optString("data");
                // An absent or empty data field gives null and is reported below as no data;
                // malformed data makes Gson throw into the catch.
                data = TextUtils.isEmpty(dataStr) ? null : GSON.fromJson(dataStr, clazz);
            }
        } catch (Exception e) {
            // A body that is not the expected JSON reports the HTTP status when that was an error.
            int httpCode = response.getResponseCode();
            callBack.onError(httpCode > 0 && httpCode != 200 ? httpCode : ERROR_CODE, e.getMessage());
            return;
        }
        if (data == null) {
            callBack.onError(ERROR_CODE, "no data");
            return;
        }
        // Called outside the parse guard, so an exception in the caller's onSuccess is not turned
        // into an onError.
        callBack.onSuccess(data);
    }

    @Override
    public void onFailure(VHNetResponse response, Exception e) {
        if (callBack == null) {
            return;
        }
        // Non-positive statuses fall back to ERROR_CODE; e.g. status 0 gives -1, while 503 stays
        // 503.
        int code = response == null || response.getResponseCode() <= 0 ? ERROR_CODE : response.getResponseCode();
        // The exception's message comes first, then the response's error message, and "network
        // error" when neither exists.
        String msg = e != null && e.getMessage() != null ? e.getMessage()
                : (response != null ? response.getErrorMessage() : "network error");
        callBack.onError(code, msg);
    }
}
