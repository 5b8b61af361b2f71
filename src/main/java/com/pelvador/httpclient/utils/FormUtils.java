/*
 * Builds a URL-encoded form body from a string map, with the pairs in the map's iteration order.
 */
package com.pelvador.httpclient.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单参数工具
 */
public final class FormUtils {

    private FormUtils() {
    }

    /**
     * Joins the params as key=value pairs separated by '&', each part URL-encoded in UTF-8.
     */
    public static String convertPostParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every pair but the first, so a map of a=1 and b="x y"
            // gives "a=1&b=x+y", since URLEncoder turns a space into '+'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        // A null key or value becomes an empty string, so a null value yields "key=".
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
