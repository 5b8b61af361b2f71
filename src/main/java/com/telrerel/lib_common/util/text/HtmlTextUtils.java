package com.telrerel.lib_common.util.text;

// 描述：网页标题文本处理。

public final class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    /**
     * Strips the surrounding quotes a page title may carry, as StringUtils.stripQuotes does.
     */
    public static String clean(String text) {
        return StringUtils.stripQuotes(text);
    }
}
