package com.telrerel.yxg.config;

/**
 * Service addresses built on the base URLs of UrlConfig.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /**
     * A path on the REST API host, e.g. "/finance/report" gives API_URL + "/finance/report".
     */
    public static String getApiUrl(String apiPath) {
        return HostUrls.getApiBaseUrl() + (apiPath == null ? "" : apiPath);
    }

    /**
     * A path of the news service (资讯), on the CMS host.
     */
    public static String getNewsUrl(String apiPath) {
        String base = UrlConfig.getCmsUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/news" + (apiPath == null ? "" : apiPath);
    }

    /**
     * 交易 handler on the API host.
     */
    public static String getTransUrl() {
        return HostUrls.getApiBaseUrl() + "/hs/trans/Handle.aspx";
    }
}
