/*
 * Strips the quotes around a string by handing it unchanged to StringUtils.stripQuotes, with no
 * rule of its own added.
 */
package com.telrerel.lib_common.util.format;

import com.telrerel.lib_common.util.text.StringUtils;

// 描述：去掉字符串两端的引号，转交 StringUtils.stripQuotes。

public final class QuoteUtils {

    private QuoteUtils() {
    }

    public static String stripQuotes(String value) {
        return StringUtils.stripQuotes(value);
    }
}
