package com.telrerel.lib_network.callback;

/**
 * When an implementing class declares the type argument directly, Request parses the response body
 * into that type.
 */
public interface SuccessCallback<T> {
    /**
     * 成功回调
     * @param response 返回的数据
     */
    void success(T  response);
}
