package com.telrerel.yxg.network.net.config;

import com.telrerel.yxg.config.UrlConfig;

import okhttp3.HttpUrl;

/**
 * The address that IP-connect mode sends requests to: the host, with its port when it is not the
 * scheme's default, of the API URL setting (UrlConfig, falling back to BuildConfig).
 */
public final class IpConnectAddress {

    private IpConnectAddress() {
    }

    /**
     * Returns the configured address, or host unchanged when the setting is not a valid URL.
     */
    public static String get(String host) {
        HttpUrl url = HttpUrl.parse(UrlConfig.getApiUrl());
        if (url == null) {
            return host;
        }
        return url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
    }
}
