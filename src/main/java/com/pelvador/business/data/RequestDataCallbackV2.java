package com.pelvador.business.data;

/**
 * 带类型数据返回的请求回调
 *
 * @param <T> 成功时的数据类型
 */
public interface RequestDataCallbackV2<T> {

    void onSuccess(T data);

    void onError(int errorCode, String errorMsg);
}
