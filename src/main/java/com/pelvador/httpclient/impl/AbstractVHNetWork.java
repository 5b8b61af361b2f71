package com.pelvador.httpclient.impl;

import com.pelvador.httpclient.VHMultiPartBody;
import com.pelvador.httpclient.core.IVHNetCallback;
import com.pelvador.httpclient.core.IVHNetRequestConfig;

import java.util.Map;

/**
 * HttpURLConnection 方式的网络请求基类
 */
public abstract class AbstractVHNetWork {

    public abstract void setBaseUrl(String baseUrl);

    abstract String getBaseUrl();

    public abstract void setVHNetConfig(IVHNetRequestConfig config);

    public abstract String performNetWork(String url, String bodyData);

    public abstract String performNetWork(String url, Map<String, String> params);

    public abstract String postFile(String url, VHMultiPartBody multiPartBody);

    public abstract void postFile(String url, VHMultiPartBody multiPartBody, IVHNetCallback postHandler);

    public abstract void performNetWork(String url, String bodyData, IVHNetCallback callback);

    public abstract void performNetWork(String url, Map<String, String> params, IVHNetCallback callback);

    /**
     * An absolute url is used as given; a relative one is appended to the base url.
     */
    String getUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        String base = getBaseUrl();
        if (base == null) {
            return url;
        }
        return base + (url == null ? "" : url);
    }
}
