/*
 * Sends POST requests whose body is AES-encrypted with a session key kept per keyName, and fetches
 * that key first when needed. aesKeys and tokens hold the session key and the server token for
 * each keyName. When either is empty, fetchRsaKey makes a random key, RSA-encrypts it with keyName
 * as the public key and posts it to baseUrl. On code 0 it stores the key and the returned token,
 * then lets the request proceed. Every response passes through KeyExpiryHandler, which clears the
 * stored pair and fetches a new key when the server reports expiry. All state is static and shared
 * by all callers without locking.
 */
package com.telrerel.yxg.network.net.http;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.utils.EncryptUtil;
import com.telrerel.yxg.view.trade.request.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 加密的数据解析工具类
 */
public final class EncryptedHttpUtils {
    /**
     * onReady runs only after the new key and token are stored. onError2 receives the params that
     * were being sent, plus the error.
     */
    public interface KeyFetchCallback {

        /**
         * 获取key成功执行
         * */
        void onReady();

        /**
         * 获取key失败执行
         * */
        void onError2(String params, int errorCode, String message);
    }
    /**
     * The "token" entry put here is added to every later request built by sendRequest, including
     * key fetches and requests for other keyNames.
     */
    private static WeakHashMap<String, String> headers = new WeakHashMap<>();
    // keyname和对应key的映射
    static Map<String, String> aesKeys = new HashMap<>(2);
    // keyname和对应token的映射
    static Map<String, String> tokens = new HashMap<>(2);

    /**
     * 发送post请求
     * @param url 接口路径
     * @param baseUrl 请求的baseUrl
     * @param params 参数
     * @param keyName RSA的keyName
     * @param callback 回调
     * @param <T> 反射类型
     */
    public static <T> void post(String url, String baseUrl, String params, String keyName, ResultCallback<T> callback) {
        postEncrypted(url, baseUrl, params, keyName, "application/x-www-form-urlencoded; charset=utf-8", callback);
    }

    public static <T> void postJson(String url, String baseUrl, JSONObject params, String keyName, ResultCallback<T> callback) {
        String jsonStr = "";
        if (params != null)
            jsonStr = params.toString();
        postEncrypted(url, baseUrl, jsonStr, keyName, "application/json; charset=utf-8", callback);
    }

    private static <T> void postEncrypted(String url, String baseUrl, String params, String keyName, String contentType, ResultCallback<T> callback) {

        String key = aesKeys.get(keyName);
        String token = tokens.get(keyName);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(token)) {
            // This branch runs when either value is missing. KeyExpiryHandler stores null to force
            // exactly this path after expiry.
            fetchRsaKey(baseUrl, params, keyName, new KeyFetchCallback() {
                @Override
                public void onReady() {
                    // postWithAes reads the maps again, so it picks up the key and token that were
                    // just stored.
                    postWithAes(url, baseUrl, params, keyName, contentType, callback);
                }

                @Override
                public void onError2(String params, int errorCode, String message) {
                    LogUtils.e("HttpUtils", " \n响应Post回包error\n请求地址 " + url +
                            "\n请求参数 " + params +
                            "\n异常原因 " + message);
                    callback.dispatchResult(errorCode, message);
                }
            });
        } else {
            postWithAes(url, baseUrl, params, keyName, contentType, callback);
        }
    }

    private static <T> void postWithAes(String url, String baseUrl, String params, String keyName, String contentType, ResultCallback<T> callback) {
        String key = aesKeys.get(keyName);
        String token = tokens.get(keyName);
        String cType = contentType;
        String body = params;
        // If the token or key is still empty, for example because the server returned a null
        // "result", the body is sent as plaintext with the original content type.
        if ((!TextUtils.isEmpty(token)) && (!TextUtils.isEmpty(key))) {
            // An encrypted form body is sent as "application/text". A JSON content type is kept
            // unchanged.
            if ("application/x-www-form-urlencoded; charset=utf-8".equals(contentType)) {
                cType = "application/text";
            }
            headers.put("token", token);
            // The key is split in two for the AES call. For a 32-character key, characters 0–15
            // form the first argument and 16–31 the second. A key shorter than 16 characters would
            // throw StringIndexOutOfBoundsException.
            body = EncryptUtil.encryptByAes(params, key.substring(0, 16), key.substring(16));
        }
        // Both values are passed on. body is what gets sent, and params is the plaintext kept so
        // that a retry can re-encrypt it with a new key.
        sendRequest(url, baseUrl, body, params, keyName, cType, callback);
    }

    static void fetchRsaKey(String baseUrl, String params, String keyName, KeyFetchCallback callback) {
        // A fresh random key is made on every fetch, so a refetch always replaces the previous
        // session key.
        final String key = EncryptUtil.encryptByMd5(EncryptUtil.getRandomString());
        final String publicKey = keyName;
        // keyName itself is the RSA public key. An empty value throws here instead of reaching the
        // callback.
        if (TextUtils.isEmpty(publicKey)) {
            throw new NullPointerException("公钥未初始化");
        }

        String paramKey = "";
        try {
            byte[] bytes = EncryptUtil.encryptByRSA(key.getBytes(), publicKey);
            // URL_SAFE encoding uses '-' and '_' in place of '+' and '/'.
            paramKey = Base64.encodeToString(bytes, Base64.URL_SAFE);
        } catch (Exception e) {
            LogUtils.e("EncryptHttpUtils", "加密key失败：" + e.getMessage());
            if (callback != null) {
                callback.onError2(params, -1, e.getMessage());
            }
            return;
        }
        // The request body becomes "paramKey=<base64 of the RSA-encrypted key>".
        FormParams req = new FormParams();
        req.append2("paramKey", paramKey);
        // ResultCallback has its own field named callback, so the key callback is reached by this name.
        final KeyFetchCallback keyCallback = callback;
        // The key is posted to baseUrl itself. Because it goes through sendRequest, this response
        // also passes through KeyExpiryHandler.
        sendRequest(baseUrl, baseUrl, req.toString(), params, keyName, "application/x-www-form-urlencoded; charset=utf-8", new ResultCallback<String>(null) {
            @Override
            public void parseData(JsonObject data) {
                if (data != null) {
                    // The response must contain "code". A missing field would throw here.
                    int code = data.get("code").getAsInt();

                    String msg;
                    if (data.has("msg") && !(data.get("msg") instanceof JsonNull)
                    ) {
                        msg = data.get("msg").getAsString();
                    } else {
                        msg = "";
                    }
                    // Any other code is only logged, and neither onReady nor onError2 runs.
                    if (code == 0) {
                        // 请求RSA成功，存key和token
                        String token = null;
                        // A JSON null "result" leaves token null. postWithAes then finds an empty
                        // token and sends plaintext.
                        if(!(data.get("result") instanceof JsonNull)){
                            token  = data.get("result").getAsString();
                        }
                        LogUtils.d("EncryptHttpUtils", "请求私钥成功");
                        // The key and token are stored before onReady runs, so the retried request
                        // can find them.
                        aesKeys.put(keyName, key);
                        tokens.put(keyName, token);
                        // 执行回调
                        if (keyCallback != null) {
                            keyCallback.onReady();
                        }
                    } else {
                        LogUtils.d("EncryptHttpUtils", "请求私钥失败：code=" + code + ", msg=" + msg + "\n公钥：" + keyName);
                    }
                }
            }

            @Override
            public void dispatchResult(int errorCode, String message) {
                // The base handling runs first, then the fetch failure is reported with the form
                // body as params.
                super.dispatchResult(errorCode, message);
                if (keyCallback != null) {
                    keyCallback.onError2(req.toString(), errorCode, message);
                }
            }
        });
    }

    /**
     * param is the body that is actually sent. originParam is the unencrypted text that
     * KeyExpiryHandler keeps for a retry.
     */
    private static <T> void sendRequest(String url, String baseUrl, String param, String originParam, String keyName, String contentType, ResultCallback<T> callback) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        RequestBuilder request = builder
                .addHeaders(headers)
                .body(param, contentType);
        request.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                // callback may be null, so it is checked before dispatching the error.
                if (null != callback) {
                    callback.dispatchResult(errorCode, message);
                }
            }
        };
        request.build()
               .post()
               .execute(new KeyExpiryHandler(keyName, baseUrl, originParam, url, param, callback));
    }

}
