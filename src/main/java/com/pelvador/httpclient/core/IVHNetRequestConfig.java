package com.pelvador.httpclient.core;

import java.net.Proxy;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpURLConnection 请求配置
 */
public interface IVHNetRequestConfig {

    Proxy getProxy();

    int getReadTimeOut();

    Map<String, String> getHeaders();

    SSLSocketFactory getSslSocketFactory();

    HostnameVerifier getHostnameVerifier();

    String getContentType();

    String getCharset();

    String getAccept();

    String getMethod();

    boolean logEnable();
}
