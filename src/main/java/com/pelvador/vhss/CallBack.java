package com.pelvador.vhss;

/**
 * 接口请求结果回调
 *
 * @param <T> 成功时的数据类型
 */
public interface CallBack<T> {

    void onSuccess(T result);

    void onError(int errorCode, String errorMsg);
}
