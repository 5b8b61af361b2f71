package com.pelvador.httpclient.core;

import okhttp3.Interceptor;

/**
 * 通用拦截器
 * 可通过拦截器设置一些每次请求都必要的参数
 */
public interface VHNetInterceptor extends Interceptor {
}
