/*
 * Shared request building for the network classes: parameters gain the app key, a timestamp and
 * the token, are signed with the app secret, then go into a form request whose headers carry the
 * user credentials. Callers sign first and build second, and both steps read TokenManger at call
 * time.
 */
package com.pelvador.vhss.network;

import android.text.TextUtils;

import com.pelvador.framework.utils.Md5Encode;
import com.pelvador.httpclient.core.IVHRequest;
import com.pelvador.vhss.TokenManger;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口请求的公共部分：地址、签名和请求头。
 * <p>
 * 服务地址由 {@link #setBaseUrl(String)} 设置（应用的配置），代码中不写固定地址。
 */
public class BaseNetwork {

    private static volatile String sBaseUrl = "";

    /**
     * 设置服务地址，例如 "https://host/v3/"；缺少结尾的 '/' 时自动补上
     */
    public static void setBaseUrl(String baseUrl) {
        if (baseUrl == null) {
            baseUrl = "";
        }
        // A base ending in /v3 becomes /v3/ so the path joins correctly; an empty base stays
        // empty, so requests use the path alone.
        if (baseUrl.length() > 0 && !baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * 构建表单请求：地址为服务地址加接口路径，请求头带上 token、互动 token 和灰度 id
     */
    protected static IVHRequest getBaseRequest(Map<String, String> params, String path) {
        IVHRequest.Builder builder = new IVHRequest.Builder()
                .setUrl(sBaseUrl + path)
                .addFormParas(params == null ? new HashMap<String, String>() : params);
        if (!TextUtils.isEmpty(TokenManger.getToken())) {
            builder.addHeader("token", TokenManger.getToken());
        }
        if (!TextUtils.isEmpty(TokenManger.getInteractToken())) {
            builder.addHeader("interact-token", TokenManger.getInteractToken());
        }
        if (!TextUtils.isEmpty(TokenManger.getGrayId())) {
            builder.addHeader("gray-id", TokenManger.getGrayId());
        }
        // Unlike the credential headers, platform is sent on every request.
        builder.addHeader("platform", "5");
        return builder.build();
    }

    /**
     * 添加公共参数并签名。签名为 MD5(secret + 按 key 排序后的 key 与 value 依次相连 + secret)。
     * A null map is treated as empty.
     */
    protected static HashMap<String, String> getSignParam(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are signed and sent as empty text, so a missing argument never
                // breaks the signature.
                sorted.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // These common keys replace any caller entry with the same name; signed_at is in Unix
        // seconds.
        sorted.put("app_key", TokenManger.getAppKey());
        sorted.put("signed_at", String.valueOf(System.currentTimeMillis() / 1000));
        if (!TextUtils.isEmpty(TokenManger.getToken())) {
            sorted.put("token", TokenManger.getToken());
        }
        // A caller-supplied sign entry is skipped by sign and then overwritten here.
        sorted.put("sign", sign(sorted, TokenManger.getAppSecret()));
        return new HashMap<>(sorted);
    }

    static String sign(Map<String, String> sortedParams, String secret) {
        StringBuilder sb = new StringBuilder(secret);
        // Re-sorting makes the order independent of the map passed in; e.g. secret s with app_key
        // k, room_id r and signed_at 100 hashes s, app_keyk, room_idr, signed_at100, s joined
        // together.
        for (Map.Entry<String, String> entry : new TreeMap<>(sortedParams).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append(entry.getValue());
        }
        sb.append(secret);
        return Md5Encode.getMD5(sb.toString());
    }
}
