/*
 * URL helpers built on java.net.URL host parsing. UrlgetHost extracts a host, which isAppUrl
 * compares against the hosts of the service addresses in UrlConfig, exactly or by parent domain.
 * Two string helpers split on half-width and full-width question marks.
 */
package com.telrerel.yxg.utils;

import android.text.TextUtils;

import com.telrerel.yxg.config.UrlConfig;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
    /**
     * 获取url的host部分
     */
    public static String UrlgetHost(String url) {
        // Empty input gives an empty string, but a malformed URL gives null, so callers must check
        // for both; isAppUrl does so with TextUtils.isEmpty.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = null;
        try {
            URL urlnew = new URL(url);
            host = urlnew.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return host;
    }


    /**
     * 判断url是否为本应用的网页：host 是 UrlConfig 中某个服务地址的 host，或与其同属一个上级域名
     * (如 api.app.example 与 cms.app.example)；IP 地址只认其本身
     */
    public static boolean isAppUrl(String url) {
        String host = UrlgetHost(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String[] appUrls = {UrlConfig.getApiUrl(), UrlConfig.getCmsUrl(), UrlConfig.getQyCmsUrl(), UrlConfig.getCrmUrl(), UrlConfig.getChatUrl()};
        for (String appUrl : appUrls) {
            String appHost = UrlgetHost(appUrl);
            if (TextUtils.isEmpty(appHost)) {
                continue;
            }
            if (host.equalsIgnoreCase(appHost)) {
                return true;
            }
            // 上级域名：去掉第一段，只有两段时即其本身
            String parent = appHost.split("\\.").length > 2 ? appHost.substring(appHost.indexOf('.') + 1) : appHost;
            // The leading dot keeps myapp.example from matching app.example. A service host ending
            // in a digit is treated as an IP address and skips this check, so only an exact match
            // counts for it.
            if (!Character.isDigit(appHost.charAt(appHost.length() - 1)) && host.toLowerCase().endsWith("." + parent.toLowerCase())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 取得url中最后一个全角问号之后的部分（转为小写）
     */
    public static String cateUrlPage(String url) {
        // Returns the lowercased text after the last full-width question mark, or null when there
        // is none or the trimmed input is one character. For example a？b？c gives c.
        String lowerUrl = url.trim().toLowerCase();
        String[] split = lowerUrl.split("[？]");
        int length = lowerUrl.length();
        String newUrlPage = null;
        if (length > 1) {
            if (split.length > 1) {
                for (int i = 1; i < split.length; i++) {
                    newUrlPage = split[i];
                }
            }
        }
        return newUrlPage;
    }


    /**
     * 判断url中是否带有?分隔的参数部分
     */
    public static boolean hasQuery(String url) {
        // A trailing ? with nothing after it gives false, because split drops trailing empty
        // strings: a? becomes just a.
        String[] split = url.split("\\?");
        return split.length == 1 ? false : true;
    }
}
