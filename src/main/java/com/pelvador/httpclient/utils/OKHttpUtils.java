/*
 * Builds one shared OkHttp client and turns IVHRequest objects into POST requests. createOkClient
 * assembles the client on its first call and caches it in okHttpClient, returning that same
 * instance on every later call. The client gets the fixed interceptor list, then the interceptors
 * of the current VHGlobalConfig, then a body-level logger. buildRequest uses a form body when the
 * request carries form params and a JSON body otherwise, and copies the request's headers in both
 * cases. The config is a static field, so setConfig replaces it for every caller in the process.
 */
package com.pelvador.httpclient.utils;

import android.util.Log;

import com.pelvador.httpclient.core.IVHRequest;
import com.pelvador.httpclient.core.VHGlobalConfig;
import com.pelvador.httpclient.impl.HttpLoggingInterceptor;
import com.pelvador.httpclient.impl.interceptor.FormInterceptor;
import com.pelvador.httpclient.impl.interceptor.HeaderInterceptor;
import com.pelvador.httpclient.impl.interceptor.JsonInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OKHttpUtils {

    /**
     * Applied separately to connect, read and write, so each of the three phases has its own
     * 15-second limit.
     */
    private static final long timeout = 15;//连接超时时间秒
    public static final MediaType JSON = MediaType
        .parse("application/json; charset=utf-8");
    /**
     * Starts as a default-built config, so createOkClient and the logger can read it before
     * setConfig is ever called.
     */
    private static VHGlobalConfig config = new VHGlobalConfig.Builder().build();
    /**
     * Once this is set, createOkClient returns it unchanged, so interceptors in a config passed to
     * setConfig later are not added to the client.
     */
    static OkHttpClient okHttpClient = null;

    /**
     * Filled once in the static block; list order is the order in which they are added to every
     * client.
     */
    static List<Interceptor> interceptors;

    static {
        interceptors = new ArrayList<>();
        interceptors.add(new FormInterceptor());
        interceptors.add(new HeaderInterceptor());
        interceptors.add(new JsonInterceptor());
    }


    /**
     * The logger built by createOkClient reads this field on each message, so log settings follow
     * later calls even after the client is cached.
     */
    public static void setConfig(VHGlobalConfig config) {
        OKHttpUtils.config = config;
    }

    public static OkHttpClient createOkClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        // Routes each log line through the config current at log time: to Logcat at error level
        // under its tag when logging is enabled, and to its callback with an empty tag when one is
        // set.
        HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    if (config != null) {
                        if (config.logEnable()) {
                            Log.e(config.getLogTag(), message);
                        }
                        if (config.getCallback() != null) {
                            config.getCallback().log("", message);
                        }
                    }
                }
            });
        // 设置 Log 拦截器的级别为 增加 BODY 打印
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With retries on, OkHttp may repeat a request after a connection failure before it
        // reports an error.
        builder.retryOnConnectionFailure(true);
        builder
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS);

        // 添加默认拦截器
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // 添加用户自定义拦截器
        if (config.getInterceptors() != null) {
            // User interceptors are added after the three defaults, so they see the request as the
            // defaults left it.
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        // 日志最后添加
        builder.addInterceptor(loggingInterceptor);
        // The logger was added last, so the lines it prints show the request after every default
        // and user interceptor has changed it.
        okHttpClient = builder.build();
        return okHttpClient;
    }


    public static VHGlobalConfig getConfig() {
        return config;
    }

    /**
     * A non-null form map selects the form path even when it is empty, which gives an empty form
     * body; only a null map falls through to the JSON path.
     */
    public static Request buildRequest(IVHRequest request) {
        if (request.getFormParams() != null) {
            return buildFormRequest(request);
        } else {
            return buildJsonRequest(request);
        }
    }


    private static Request buildJsonRequest(IVHRequest request) {
        // The JSON string from getPostJson is sent as-is under the UTF-8 JSON media type, and the
        // method is always POST.
        RequestBody body = RequestBody.create(JSON, request.getPostJson());
        Request.Builder builder = new Request.Builder()
            .url(request.getUrl())
            .method("POST", body);

        if (request.getHeader() != null && request.getHeader().size() > 0) {
            Iterator<String> iterator = request.getHeader().keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // addHeader appends and does not replace a value already present for the same
                // name; each map value is cast to String, so a value of any other type throws
                // ClassCastException here.
                builder.addHeader(key, (String) request.getHeader().get(key));
            }
        }
        return builder.build();
    }

    private static Request buildFormRequest(IVHRequest request) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        Map<String, String> map = request.getFormParams();
        if (map != null && map.size() > 0) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each map entry becomes one form field, in the map's iteration order.
                formBodyBuilder.add(key, map.get(key));
            }
        }

        Request.Builder builder = new Request.Builder()
            .url(request.getUrl())
            .method("POST", formBodyBuilder.build());

        if (request.getHeader() != null && request.getHeader().size() > 0) {
            Iterator<String> iterator = request.getHeader().keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                builder.addHeader(key, (String) request.getHeader().get(key));
            }
        }
        return builder.build();
    }
}
