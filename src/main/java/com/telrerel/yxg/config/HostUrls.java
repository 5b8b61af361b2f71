package com.telrerel.yxg.config;

import com.telrerel.lib_common.util.storage.KeyValueStore;

/**
 * Addresses of the app's servers and pages. Every address is built from the base URLs of
 * UrlConfig (BuildConfig values, overridable in the key-value store), so no host is fixed here.
 * The quote server has a primary and a variant address; AppSettings.toggleVariant switches between
 * them after a failed request.
 */
public final class HostUrls {

    //行情备用地址 (stored override of the variant quote host)
    private static final String quoteVariantKey = "SWITCH_QUOTE_VARIANT_URL";

    //用户协议
    public static String platformUrl = UrlConfig.getCmsUrl() + "/h5/agreement/platform.html";

    //隐私政策
    public static String privacyUrl = UrlConfig.getCmsUrl() + "/h5/agreement/privacy.html";

    //风险提示
    public static String riskUrl = UrlConfig.getCmsUrl() + "/h5/agreement/risk.html";

    private HostUrls() {
    }

    private static String trimEnd(String url) {
        if (url == null) {
            return "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Base URL of the REST API. */
    public static String getApiBaseUrl() {
        return trimEnd(UrlConfig.getApiUrl());
    }

    /** Base URL of the REST API as configured, used by the trade 2FA and key services. */
    public static String getDefaultApiUrl() {
        return getApiBaseUrl();
    }

    /** Base URL of the back-office (CRM) services, used as the second trade host. */
    public static String getBackupApiUrl() {
        return trimEnd(UrlConfig.getCrmUrl());
    }

    /** Primary quote HTTP endpoint. */
    public static String getHttpFallbackUrl() {
        return getApiBaseUrl() + "/quote/api";
    }

    /**
     * Quote HTTP endpoint currently in use: the variant address after AppSettings.toggleVariant,
     * otherwise the primary one.
     */
    public static String getVariantHttpUrl() {
        if (AppSettings.isVariant()) {
            return trimEnd(KeyValueStore.StoreHolder.instance.getString(quoteVariantKey, getBackupApiUrl() + "/quote/api"));
        }
        return getHttpFallbackUrl();
    }

    /** Quote push (websocket) address, on the API host. */
    public static String getWsPushUrl() {
        return toWebSocket(getApiBaseUrl()) + "/quote/ws";
    }

    /**
     * Push address for a new main connection: the variant host when it is in use, otherwise the
     * primary one.
     */
    public static String getRandomWsUrl() {
        if (AppSettings.isVariant()) {
            return toWebSocket(getBackupApiUrl()) + "/quote/ws";
        }
        return getWsPushUrl();
    }

    private static String toWebSocket(String url) {
        if (url.startsWith("https://")) {
            return "wss://" + url.substring("https://".length());
        }
        if (url.startsWith("http://")) {
            return "ws://" + url.substring("http://".length());
        }
        return url;
    }

    /** Token service of the trade web pages. */
    public static String getTokenUrl() {
        return getApiBaseUrl() + "/api/v2/trade/token";
    }

    /** 出入金: the trade web login page. */
    public static String getLoginUrl() {
        return trimEnd(UrlConfig.getQyCmsUrl()) + "/h5/trade/login";
    }

    /** 忘记密码 page of the trade account. */
    public static String getForgetPhoneUrl() {
        return trimEnd(UrlConfig.getQyCmsUrl()) + "/h5/trade/forget";
    }

    /** 第三方SDK目录 page. */
    public static String getSdkUrl() {
        return trimEnd(UrlConfig.getCmsUrl()) + "/h5/agreement/sdk.html";
    }
}
