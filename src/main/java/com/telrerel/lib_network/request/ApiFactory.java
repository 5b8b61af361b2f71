/*
 * Builds the OkHttpClient, the Retrofit instance and the ApiService lazily, each once, from values
 * stored in ConfigStore. The first getCommonService call initialises ServiceHolder, which pulls in
 * RetrofitHolder and then ClientHolder. APPLICATION_CONTEXT and API_HOST must therefore be stored,
 * and interceptors added, before that call, because the store is read only this once.
 */
package com.telrerel.lib_network.request;

import com.google.gson.Gson;
import com.telrerel.lib_network.config.ConfigAccess;
import com.telrerel.lib_network.config.ConfigKey;
import com.telrerel.lib_network.interceptor.NoAuthInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求三大核心：OkHttpClient、Retrofit、ApiService
 * 各自只构建一次，由静态内部类持有
 */
public final class ApiFactory {

    //OkHttpClient 持有
    static final class  ClientHolder{

        //缓存的目录：暂时用内部提供
        private static final Cache cache = new Cache(new File(ConfigAccess.getContext().getCacheDir(), "OkHttpCache"),
                     50*1024*1024); //50M

        /**
         * Static fields initialise in textual order, so builder and interceptors must stay above
         * client: buildClient reads both of them and would see null if they came later.
         */
        private final static OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**
         * Null when addInterceptor was never called.
         */
        private static final ArrayList<Interceptor> interceptors = ConfigAccess.get(ConfigKey.INTERCEPTORS);

        /**
         * Timeouts are 30 s to connect and 15 s each for reads and writes. The cache sits in
         * OkHttpCache under the app cache dir and holds up to 50*1024*1024 = 52,428,800 bytes.
         */
        private final static OkHttpClient client = buildClient()
                .connectTimeout(30,TimeUnit.SECONDS)
                .readTimeout(15,TimeUnit.SECONDS)
                .writeTimeout(15,TimeUnit.SECONDS)
                .cache(cache)   //请求的数据的缓存
                .build();


        /**
         * CacheInterceptor and NoAuthInterceptor go in as network interceptors. Configured ones
         * are application interceptors, kept in list order. The listener, verifier and DNS are set
         * only when their keys exist.
         */
        private static final OkHttpClient.Builder buildClient() {
            // CacheInterceptor is added first, so it is the outer network interceptor and rewrites
            // the response after NoAuthInterceptor has returned it.
            builder.addNetworkInterceptor(new CacheInterceptor());
            builder.addNetworkInterceptor(new NoAuthInterceptor());
            if (interceptors != null && !interceptors.isEmpty()){
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if(ConfigAccess.get(ConfigKey.NET_EVENTLISTENER)!=null){
                // The stored value is cast here to EventListener.Factory, and below to
                // HostnameVerifier and Dns, so storing another type throws ClassCastException.
                builder.eventListenerFactory(ConfigAccess.get(ConfigKey.NET_EVENTLISTENER));
            }
            if (ConfigAccess.get(ConfigKey.NET_HOST_VERIFY)!=null){
                builder.hostnameVerifier(ConfigAccess.get(ConfigKey.NET_HOST_VERIFY));
            }
            if (ConfigAccess.get(ConfigKey.NET_DNS)!=null){
                builder.dns(ConfigAccess.get(ConfigKey.NET_DNS));
            }
            return builder;
        }
    }

    //Retrofit 持有
    static final class RetrofitHolder{
        /**
         * API_HOST must be a String, because Retrofit rejects a null base URL and one whose path
         * does not end in a slash.
         */
        private static final String baseUrl =   ConfigAccess.get(ConfigKey.API_HOST);

        private static final Retrofit retrofit =
        new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //Rxjava处理
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(ClientHolder.client)
                .build();
    }

    //ApiService 持有
    static final class ServiceHolder{
        /**
         * The JVM runs class initialisation once and only on first access, so the first call
         * builds the whole chain even when several threads call at once.
         */
        static  final ApiService service = RetrofitHolder.retrofit.create(ApiService.class);
    }

    /**
     * The shared ApiService. The first call builds the client and Retrofit from ConfigStore.
     */
    public static ApiService getCommonService() {
        return ServiceHolder.service;
    }

}
