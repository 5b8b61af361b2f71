package com.telrerel.lib_network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor for RequestBuilder.withoutAuth: a request carrying the "No-Auth" marker
 * header goes out without that marker and without any Authorization header that application
 * interceptors added. Other requests pass unchanged.
 */
public final class NoAuthInterceptor implements Interceptor {

    public static final String HEADER = "No-Auth";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(HEADER) == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .removeHeader(HEADER)
                .removeHeader("Authorization")
                .build());
    }
}
