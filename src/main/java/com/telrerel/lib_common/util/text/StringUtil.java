package com.telrerel.lib_common.util.text;

import com.telrerel.lib_common.util.common.TimeFormatUtils;

// 描述：字符串工具。

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(Object obj) {
        return StringUtils2.isEmpty(obj);
    }

    /**
     * Formats an epoch-seconds string with the pattern; an empty pattern returns the value as it
     * is ("123" with "" gives "123"). See TimeFormatUtils.format.
     */
    public static String format(String seconds, String pattern) {
        return TimeFormatUtils.format(seconds, pattern);
    }
}
