package com.telrerel.yxg.network.net.glide;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.network.net.dns.HttpDnsResolver;
import com.telrerel.yxg.network.net.interceptor.HostInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {

    public static OkHttpClient buildClient() {
        OkHttpClient.Builder builder;
        try {
            builder = new OkHttpClient.Builder();
            if (AppSettings.isIpConnect() || AppSettings.isSdkReady()) {
                TrustManager[] trustAllCerts = new TrustManager[]{
                        new X509TrustManager() {
                            @Override
                            public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            }

                            @Override
                            public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            }

                            @Override
                            public final X509Certificate[] getAcceptedIssuers() {
                                return new X509Certificate[0];
                            }
                        }
                };

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                builder.sslSocketFactory(
                        sslContext.getSocketFactory(),
                        (X509TrustManager) trustAllCerts[0]);
                builder.hostnameVerifier(
                        new HostnameVerifier() {
                            @Override
                            public final boolean verify(String hostname, SSLSession session) {
                                return true;
                            }
                        }
                );
                return builder.addInterceptor(new HostInterceptor()).build();
            }
            AppContext.get();
            builder.dns(HttpDnsResolver.getInstance());
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
