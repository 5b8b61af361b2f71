package com.telrerel.yxg.network.net.interceptor;

import com.telrerel.lib_network.interceptor.BaseInterceptor;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.network.net.config.IpConnectAddress;
import com.telrerel.yxg.network.net.dns.HttpDnsManager;
import com.telrerel.yxg.utils.log.AliyunLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When IP connect is on or the SDK is ready, rewrites known hosts to the configured address
 * (IpConnectAddress) and keeps the name in the Host header.
 */
public final class HostInterceptor extends BaseInterceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // connect by IP address and keep the original host in the Host header
        if (AppSettings.isIpConnect() || AppSettings.isSdkReady()) {
            String url = request.url().toString();
            String host = request.url().host();
            // The request host is looked up inside each listed URL string, so
            // "service.broker.example" matches the first literal.
            if ("https://service.broker.example".contains(host) || "https://admin.broker.example".contains(host)) {
                builder.url(url.replace(host, IpConnectAddress.get(host)));
            } else if ("https://gateway.broker.example".contains(host) || "https://im.broker.example".contains(host) || "https://content.broker.example".contains(host) || "https://gateway.broker.example".contains(host) || "https://content.broker.example".contains(host)) {
                builder.url(url.replace(host, IpConnectAddress.get(host)));
            } else if ("http://static.broker.example".contains(host)) {
                String ipByHostAsync = HttpDnsManager.getService().getIpByHostAsync(host);
                // A null DNS result falls back to the configured address and is logged.
                if (ipByHostAsync != null) {
                    builder.url(url.replace(host, ipByHostAsync));
                } else {
                    AliyunLog.getInstance().sendHttpDnsLog(host);
                    builder.url(url.replace(host, IpConnectAddress.get(host)));
                }
            }
            // Set for every request in this mode, whether or not its URL was rewritten.
            builder.header("Host", host);
        }
        return chain.proceed(builder.build());
    }
}
