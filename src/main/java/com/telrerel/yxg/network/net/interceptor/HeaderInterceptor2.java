/*
 * Decorates each outgoing request with a bearer token when one is stored, fixed app and session
 * headers, an optional token cookie and a bizName parameter. When IP connect is on or the SDK is
 * ready, it also rewrites known hosts to a configured address.
 */
package com.telrerel.yxg.network.net.interceptor;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_network.interceptor.BaseInterceptor;
import com.telrerel.lib_network.util.RequestUtil;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.network.net.config.IpConnectAddress;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor2 extends BaseInterceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (UserConfig.getInstance().getAccessToken() != null && UserConfig.getInstance().getAccessToken().length() > 0) {
            // addHeader appends, so an Authorization header already on the request is kept
            // alongside this one.
            builder.addHeader("Authorization", String.format("Bearer %s", UserConfig.getInstance().getAccessToken()));
        }
        if (AppSettings.isIpConnect() || AppSettings.isSdkReady()) {
            String url = request.url().toString();
            // The test is a substring check of the host against each listed URL, so for example
            // the host "service.broker.example" matches the first one.
            if ("https://service.broker.example".contains(request.url().host()) || "https://admin.broker.example".contains(request.url().host())) {
                // String.replace swaps every occurrence of the host text in the URL for the
                // address IpConnectAddress returns for that host.
                builder.url(url.replace(request.url().host(), IpConnectAddress.get(request.url().host())));
            } else if ("https://gateway.broker.example".contains(request.url().host()) || "https://im.broker.example".contains(request.url().host()) || "https://content.broker.example".contains(request.url().host()) || "https://gateway.broker.example".contains(request.url().host()) || "https://content.broker.example".contains(request.url().host())) {
                builder.url(url.replace(request.url().host(), IpConnectAddress.get(request.url().host())));
            }
            // Runs whenever the flag is on, even for hosts that no branch rewrote, and keeps the
            // original name so the server still sees it while the URL holds an address.
            builder.header("Host", request.url().host());
        }
        builder.addHeader("Accept", "application/json");
        builder.addHeader("X-SessionId", UserConfig.getInstance().getSessionId());
        builder.addHeader("User-Agent", UserConfig.getInstance().getUserAgent());
        builder.addHeader("appName", "zms");
        builder.addHeader("bizName", "yxg");
        if (!EmptyUtils.isEmpty(UserConfig.getInstance().getCmsToken())) {
            builder.addHeader("Cookie", "token=" + UserConfig.getInstance().getCmsToken());
        }
        Request newRequest = builder.build();
        HashMap hashMap = new HashMap();
        hashMap.put("bizName", "yxg");
        // Only GET and POST get the bizName parameter; other methods go on with the headers alone.
        if (newRequest.method().equals("GET")) {
            newRequest = addParams(newRequest, hashMap);
        } else if (newRequest.method().equals("POST")) {
            newRequest = RequestUtil.appendParams(newRequest, hashMap);
        }
        return chain.proceed(newRequest);
    }
}
