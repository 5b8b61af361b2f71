/*
 * Completion callback for requests whose success carries no data, while errors give a code and a
 * message.
 */
package com.pelvador.business.data;

/**
 * 无数据返回的请求回调
 */
public interface RequestCallback {

    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
