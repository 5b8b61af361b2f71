/*
 * Both post variants build a form body and hand it to enqueue, which sends it asynchronously with
 * OkHttp and reports through the caller's okhttp3 Callback.
 */
package com.pelvador.business;

import android.text.TextUtils;

import com.pelvador.httpclient.utils.OKHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 旧版房间接口：消息发往房间（api/room/{房间}/message），其余接口按路径发往服务地址。
 * 服务地址为 {@link PelvadorSDK#getApiHost()}。
 */
public final class HttpDataSource {

    private HttpDataSource() {
    }

    /**
     * 向房间发送消息
     */
    public static void post(String roomId, FormBody body, Callback callback) {
        // The host is joined without a separator, so it should end in "/": host "H/" and room "7"
        // give "H/api/room/7/message".
        enqueue(PelvadorSDK.getApiHost() + "api/room/" + roomId + "/message", body, callback);
    }

    /**
     * 表单请求；event 作为 "event" 字段一并发送
     */
    public static void post(String path, String event, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty strings.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(event)) {
            // Added after params, so a params entry named event is sent as well, giving two event
            // fields.
            builder.add("event", event);
        }
        enqueue(PelvadorSDK.getApiHost() + "api/" + path, builder.build(), callback);
    }

    private static void enqueue(String url, FormBody body, Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            // No usable host is set: report it as a failed call.
            callback.onFailure(null, new IOException(e.getMessage(), e));
            return;
        }
        Call call = OKHttpUtils.createOkClient().newCall(request);
        call.enqueue(callback);
    }
}
