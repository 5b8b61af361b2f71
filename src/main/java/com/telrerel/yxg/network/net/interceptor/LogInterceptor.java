/*
 * Logs each request's URL, headers and parameters before it is sent, then its URL and full body
 * afterwards, and hands on a response whose body was rebuilt from the logged text.
 */
package com.telrerel.yxg.network.net.interceptor;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.interceptor.BaseInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class LogInterceptor extends BaseInterceptor {
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HashMap hashMap = new HashMap();
        for (String name : request.headers().names()) {
            // Headers.get returns the last value for a name, so a repeated header appears once in
            // the log.
            hashMap.put(name, request.headers().get(name));
        }
        String buildParamsString = buildParamsString(request);
        LogUtils.e("ResponseIntercept", "开始请求--------->请求地址：" + request.url().toString() + "\n请求头：" + GsonUtil.getGson().toJson(hashMap) + "\n请求参数：" + buildParamsString);
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the whole body and reads a clone, leaving the buffered bytes unread.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        String body = buffer.clone().readString(utf8Charset);
        LogUtils.e("ResponseIntercept", "请求结果--------->请求地址：" + request.url().toString());
        LogUtils.d("ResponseIntercept", body);
        Response.Builder responseBuilder = response.newBuilder();
        // The new body is built from the decoded string with the original content type, so callers
        // read the same text that was logged.
        responseBuilder.body(ResponseBody.create(responseBody.contentType(), body));
        return responseBuilder.build();
    }
}
