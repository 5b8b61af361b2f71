/*
 * Continues a request after KeyExpiryHandler has fetched a new key. onReady re-posts the original
 * plaintext params through EncryptedHttpUtils.post, which encrypts them with the new key. onError2
 * logs the failure and reports it to the original caller.
 */
package com.telrerel.yxg.network.net.http;

import com.telrerel.lib_common.util.log.LogUtils;

final class KeyRetryCallback implements EncryptedHttpUtils.KeyFetchCallback {
    private final KeyExpiryHandler handler;

    KeyRetryCallback(KeyExpiryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReady() {
        // 用未加密的原始参数重新请求
        EncryptedHttpUtils.post(handler.url, handler.baseUrl, handler.params, handler.publicKey, handler.callback);
    }

    @Override
    public void onError2(String params, int errorCode, String message) {
        LogUtils.e("HttpUtils", " \n响应Post回包error\n请求地址 " + handler.url +
                "\n请求参数 " + params +
                "\n异常原因 " + message);
        // A failed refetch is delivered to the caller's callback as a normal request error.
        handler.callback.dispatchResult(errorCode, message);
    }
}
