/*
 * Base class for API clients that send POST requests and report results through a ResultCallback.
 * Each subclass chooses the transport with isEncrypted. When it returns true, requests go to
 * EncryptedHttpUtils along with the stored keyName and baseUrl. Otherwise a plain JSON POST is
 * built with RequestBuilder. On the plain path, errors reach callback.dispatchResult and a
 * successful JsonObject reaches callback.handleResponse.
 */
package com.telrerel.yxg.network.net.http;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.view.trade.request.ResultCallback;

import org.json.JSONObject;

/**
 * 服务器通信
 */
public abstract class BaseApiClient {
    /**
     * 是否加密
     */
    public abstract boolean isEncrypted();
    private String keyName;
    private String baseUrl;
    /**
     * The constructor calls the abstract isEncrypted before any subclass fields are initialised,
     * so isEncrypted must not depend on subclass instance state. When it returns false, keyName
     * and baseUrl stay null.
     */
    protected BaseApiClient(String keyName, String baseUrl) {
        if (isEncrypted()) {
            this.keyName = keyName;
            this.baseUrl = baseUrl;
        }
    }

    /**
     * 发送post请求
     * @param url 接口路径
     * @param params 参数
     * @param lifecycleOwner 生命周期信号
     * @param callback 回调
     * @param <T> 反射类型
     */
    public final <T> void request(String url, String params, LifecycleOwner lifecycleOwner, ResultCallback<T> callback) {
        // The encrypted path does not use lifecycleOwner.
        if (isEncrypted()) {
            EncryptedHttpUtils.post(url, baseUrl, params, keyName, callback);
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        // The params string is sent unchanged as the JSON body.
        RequestBuilder requestBuilder = builder.body(params, "application/json");
        requestBuilder.lifecycleOwner = lifecycleOwner;
        requestBuilder.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                callback.dispatchResult(errorCode, message);
            }
        };
        requestBuilder.build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        // The cast assumes the success result is always a Gson JsonObject.
                        JsonObject data = (JsonObject) result;
                        callback.handleResponse(data);
                    }
                });
    }

    /**
     * 发送post请求,请求参数是json形式
     * @param url 接口路径
     * @param params 参数
     * @param lifecycleOwner 生命周期信号
     * @param callback 回调
     * @param <T> 反射类型
     */
    public final <T> void requestJson(String url, JSONObject params, LifecycleOwner lifecycleOwner, ResultCallback<T> callback) {
        // The encrypted path accepts null params, because postJson turns them into an empty
        // string.
        if (isEncrypted()) {
            EncryptedHttpUtils.postJson(url, baseUrl, params, keyName, callback);
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        // On the plain path params must not be null, because toString is called on it directly.
        RequestBuilder requestBuilder = builder.body(params.toString(), "application/json");
        requestBuilder.lifecycleOwner = lifecycleOwner;
        requestBuilder.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                callback.dispatchResult(errorCode, message);
            }
        };
        requestBuilder.build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        JsonObject data = (JsonObject) result;
                        callback.handleResponse(data);
                    }
                });
    }

}
