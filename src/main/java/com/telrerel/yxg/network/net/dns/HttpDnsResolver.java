/*
 * An OkHttp Dns that asks the HttpDns service first and falls back to the system resolver. When
 * HttpDns has no IP for a host, the miss is logged before the fallback is used.
 */
package com.telrerel.yxg.network.net.dns;

import androidx.annotation.NonNull;

import com.telrerel.yxg.utils.log.AliyunLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * Http dns 解析
 */
public final class HttpDnsResolver implements Dns {

    private HttpDnsResolver() {

    }

    private static final Dns defaultDns = Dns.SYSTEM;

    private static HttpDnsResolver instance = null;

    @NonNull
    public static HttpDnsResolver getInstance() {
        // Lazy singleton creation. There is no locking.
        if (null == instance) {
            instance = new HttpDnsResolver();
        }
        return instance;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        // The async call does not wait for resolution. It returns null when no IP is available
        // yet.
        String result = HttpDnsManager.getService().getIpByHostAsync(hostname);
        if (result != null) {
            // For an IP literal, getAllByName only parses the text and does no network lookup.
            return Arrays.asList(InetAddress.getAllByName(result));
        }
        AliyunLog.getInstance().sendHttpDnsLog(hostname);
        return defaultDns.lookup(hostname);
    }
}
