package com.telrerel.yxg.network.net.interceptor;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.exception.ApiException;
import com.telrerel.lib_network.interceptor.BaseInterceptor;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rejects a request whose signature is still in the map and was registered at most 2 s earlier.
 * The entry is removed once the request completes or fails.
 */
public final class DuplicateRequestInterceptor extends BaseInterceptor {
    public static ConcurrentHashMap<String, Long> recentRequests = new ConcurrentHashMap<>();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request request2 = request.newBuilder().build();
        String buildSignString = buildSignString(request);
        Long registered = recentRequests.putIfAbsent(buildSignString, System.currentTimeMillis());
        if (registered == null) {
            LogUtils.log("注册请求:" + buildSignString + " ----  " + Thread.currentThread().getName());
        } else if (System.currentTimeMillis() - registered.longValue() <= 2000) {
            // the same request is still pending and was registered less than 2 seconds ago
            LogUtils.log("重复请求" + buildSignString + "  ---重复请求 ----" + Thread.currentThread().getName());
            // ApiErrorHandler answers 101010 by showing the success state, without a toast.
            throw new ApiException(101010, "这是一个重复请求" + request2.url());
        } else {
            // Example: registered at t=0, an identical request at 1500 ms is rejected. At 2500 ms
            // the entry is dropped, and the request proceeds without being registered again.
            recentRequests.remove(buildSignString);
        }
        Response response;
        try {
            response = chain.proceed(request2);
        } finally {
            recentRequests.remove(buildSignString);
        }
        return response.newBuilder().build();
    }
}
