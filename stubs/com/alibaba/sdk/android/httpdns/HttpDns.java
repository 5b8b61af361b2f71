/*
 * Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns; the SDK is not served and
 * its DNS servers can't be reached here): hands out one HttpDnsService per account, which resolves
 * through the system resolver. Only the members the app calls.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {

    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    public static HttpDnsService getService(Context context, String accountId) {
        synchronized (SERVICES) {
            HttpDnsService service = SERVICES.get(accountId);
            if (service == null) {
                service = new HttpDnsService(InitConfig.forAccount(accountId));
                SERVICES.put(accountId, service);
            }
            return service;
        }
    }
}
