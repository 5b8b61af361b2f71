package com.pelvador.httpclient.core;

import android.util.Log;

import com.pelvador.httpclient.impl.VHHttpConnection;
import com.pelvador.httpclient.impl.VHHttpsConnection;

import java.net.HttpURLConnection;

/**
 * 按地址的协议选择 http 或 https 连接
 */
public abstract class BaseHttpConnection {

    private static final String TAG = "VHHttpConnection";

    protected final String url;
    protected final IVHNetRequestConfig ivhNetConfig;

    public BaseHttpConnection(String url, IVHNetRequestConfig ivhNetConfig) {
        this.url = url;
        this.ivhNetConfig = ivhNetConfig;
    }

    public static BaseHttpConnection selectConnection(String url, IVHNetRequestConfig config) {
        if (url != null && url.toLowerCase().startsWith("https")) {
            return new VHHttpsConnection(url, config);
        }
        return new VHHttpConnection(url, config);
    }

    public abstract HttpURLConnection getHttpConnection();

    protected void printLog(String msg) {
        if (ivhNetConfig != null && ivhNetConfig.logEnable()) {
            Log.d(TAG, msg);
        }
    }
}
