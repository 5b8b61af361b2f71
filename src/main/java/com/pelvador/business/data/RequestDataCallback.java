/*
 * Completion callback for requests whose success carries an untyped result object, while errors
 * give a code and a message.
 */
package com.pelvador.business.data;

/**
 * 带数据返回的请求回调
 */
public interface RequestDataCallback {

    void onSuccess(Object result);

    void onError(int errorCode, String errorMsg);
}
