package com.telrerel.lib_network.callback;

/**
 * 拦截器回调，暂未实现
 */
public interface Interceptor {
}
