/*
 * Static store of request credentials that BaseNetwork reads when it signs parameters and adds
 * headers. Every setter turns null into an empty string, so the getters never return null and
 * BaseNetwork treats empty as not set.
 */
package com.pelvador.vhss;

/**
 * 接口请求的身份信息：应用 key / secret、用户 token、互动 token 和灰度 id
 */
public final class TokenManger {

    private static volatile String appKey = "";
    private static volatile String appSecret = "";
    private static volatile String token = "";
    private static volatile String interactToken = "";
    private static volatile String grayId = "";

    private TokenManger() {
    }

    public static void setAppKey(String key) {
        appKey = key == null ? "" : key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret == null ? "" : secret;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setToken(String t) {
        token = t == null ? "" : t;
    }

    public static String getToken() {
        return token;
    }

    public static void setInteractToken(String t) {
        interactToken = t == null ? "" : t;
    }

    public static String getInteractToken() {
        return interactToken;
    }

    public static void setGrayId(String id) {
        grayId = id == null ? "" : id;
    }

    public static String getGrayId() {
        return grayId;
    }

    /**
     * 退出登录时清除用户相关的 token
     */
    public static void clear() {
        // App key and secret are kept, so later requests still carry app_key and a signature; only
        // the per-user values are reset.
        token = "";
        interactToken = "";
        grayId = "";
    }
}
