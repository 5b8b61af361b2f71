/*
 * Builds the OkHttp client Glide uses for URL loads, in one of two modes chosen by AppSettings
 * flags. When IP connection or the SDK flag is on, TLS uses the platform trust store and the
 * hostname check also accepts the request's Host header, which an interceptor stores in a
 * thread-local that the verifier reads. Otherwise the client keeps default TLS and resolves names
 * through HttpDnsResolver.
 */
package com.telrerel.yxg.network.net.glide;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.network.net.dns.HttpDnsResolver;
import com.telrerel.yxg.network.net.hostname.StrictHostnameVerifier;
import com.telrerel.yxg.network.net.interceptor.HostInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {

    public static OkHttpClient buildClient() {
        OkHttpClient.Builder builder;
        try {
            builder = new OkHttpClient.Builder();
            if (AppSettings.isIpConnect() || AppSettings.isSdkReady()) {
                // 通过IP连接时，证书按系统信任校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                // The first trust manager is cast to X509TrustManager and passed along with the
                // socket factory built from the same array.
                builder.sslSocketFactory(
                        sslContext.getSocketFactory(),
                        (X509TrustManager) trustManagers[0]);
                // 域名按连接的主机或请求原来的主机名（Host头）校验
                ThreadLocal<String> originalHost = new ThreadLocal<>();
                builder.hostnameVerifier(
                        new HostnameVerifier() {
                            @Override
                            public final boolean verify(String hostname, SSLSession session) {
                                return StrictHostnameVerifier.INSTANCE.verify(hostname, session)
                                        || (originalHost.get() != null && StrictHostnameVerifier.INSTANCE.verify(originalHost.get(), session));
                            }
                        }
                );
                // Interceptors run in the order added, so the header captured below is the one
                // present after HostInterceptor has run.
                return builder.addInterceptor(new HostInterceptor()).addInterceptor(chain -> {
                    // Set before proceed, since the TLS handshake that calls the verifier happens
                    // inside proceed; with no Host header it stores null and only the connected
                    // hostname is checked.
                    originalHost.set(chain.request().header("Host"));
                    return chain.proceed(chain.request());
                }).build();
            }
            AppContext.get();
            builder.dns(HttpDnsResolver.getInstance());
            return builder.build();
        } catch (Exception e) {
            // Checked errors from getInstance and init are rethrown unchecked, so callers such as
            // GlideGlobal need no try block.
            throw new RuntimeException(e);
        }
    }
}
