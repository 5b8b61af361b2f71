/*
 * Holds one HttpDns service for the whole app, created on first use. init registers a config for
 * the account ID, obtains the service for that account and gives it a fixed list of hosts to
 * resolve ahead of time. It also allows the service to return expired IPs. getService calls init
 * when no service exists yet.
 */
package com.telrerel.yxg.network.net.dns;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.telrerel.lib_common.app.AppContext;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 阿里云HttpDns
 */
public final class HttpDnsManager {

    private static HttpDnsService httpDnsService = null;

    public static void init() {
        String accountID = "YOUR_HTTPDNS_ACCOUNT_ID";
        // The built config is not kept. buildFor is called only for its effect and runs before
        // getService so the settings are in place for this account: HTTPS, a 10000 ms timeout, an
        // IP cache and expired IPs.
        new InitConfig.Builder()
                .setEnableHttps(true)
                .setTimeout(10000)
                .setEnableCacheIp(true)
                .setEnableExpiredIp(true)
                .buildFor(accountID);
        httpDnsService = HttpDns.getService(AppContext.getContext(), accountID);
        // This must come after the assignment above, because setPreResolveHosts uses
        // httpDnsService.
        setPreResolveHosts();
        httpDnsService.setExpiredIPEnabled(true);

    }

    public static HttpDnsService getService() {
        if (httpDnsService == null)
            init();
        return httpDnsService;
    }

    private static void setPreResolveHosts() {
        ArrayList<String> hosts = new ArrayList<>(Arrays.asList(
                "fuwu.app.example",
                "boss.app.example",
                "hetong.app.example",
                "stock.app.example",
                "front.app.example",
                "res.app.example",
                "api.app.example",
                "chat.app.example",
                "cms.app.example",
                "qn-image.app.example")
        );
        // These hosts are resolved in advance, so later lookups for them are more likely to find a
        // cached IP.
        httpDnsService.setPreResolveHosts(hosts);
    }
}
