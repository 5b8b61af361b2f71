package com.telrerel.lib_network.request;

import com.telrerel.lib_network.interceptor.BaseInterceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 响应缓存拦截器
 */
public final class CacheInterceptor extends BaseInterceptor {

    /**
     *    去掉服务器返回的 Pragma、Cache-Control 头，改为统一的 Cache-Control
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        CacheControl responseDate = CacheControl.FORCE_CACHE;

        // Only the response coming back from proceed is rewritten; the request goes on unchanged.
        Response response = chain.proceed(request).newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", responseDate.toString())
                        .build();
        return response;
    }

}
