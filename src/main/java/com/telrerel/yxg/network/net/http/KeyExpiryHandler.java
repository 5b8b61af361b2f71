/*
 * Success callback for requests on the encrypted path. Response codes 9901 and 9902 clear the
 * stored key and token for this keyName and start a new key fetch. That fetch's KeyRetryCallback
 * re-sends the original plaintext params. Any other code is passed to the caller's handleResponse.
 */
package com.telrerel.yxg.network.net.http;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.view.trade.request.ResultCallback;

final class KeyExpiryHandler implements SuccessCallback {
    final String publicKey;
    final String baseUrl;
    /**
     * params holds the plaintext that was given to the request, not the encrypted body.
     */
    final String params;
    final String url;
    final String body;
    final ResultCallback callback;

    KeyExpiryHandler(String publicKey, String baseUrl, String params, String url, String body, ResultCallback callback) {
        this.publicKey = publicKey;
        this.baseUrl = baseUrl;
        this.params = params;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void success(Object result) {
        JsonObject data = (JsonObject) result;
        // The response must contain "code", and the result must be a JsonObject.
        int code = data.get("code").getAsInt();
        if (code == 9902 || code == 9901) {
            // Storing null makes postEncrypted's emptiness check true, so later requests for this
            // keyName also wait for a new key.
            EncryptedHttpUtils.aesKeys.put(publicKey, null);
            EncryptedHttpUtils.tokens.put(publicKey, null);

            // 重新请求
            EncryptedHttpUtils.fetchRsaKey(baseUrl, params, publicKey, new KeyRetryCallback(this));

        } else {
            // 同时回调
            if (null != callback) {
                callback.handleResponse(data);
            }
        }
    }
}
