/*
 * Adapts a vss CallBack<Object> to a RequestCallback. The success result object is dropped, the
 * error code and message pass through unchanged, and a null RequestCallback turns both into
 * no-ops.
 */
package com.pelvador.business.data;

import pelvador.com.vss2.CallBack;

/**
 * 把 vss 接口的结果转给 {@link RequestCallback}
 */
public class CallBackLister implements CallBack<Object> {

    private final RequestCallback callback;

    public CallBackLister(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }
}
