package com.telrerel.lib_common.util.text;

import com.telrerel.lib_common.util.common.TimeFormatUtils;

// 描述：日期格式化，转交 TimeFormatUtils。

public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /**
     * Formats an epoch-seconds string with the pattern; an empty pattern returns it unchanged.
     */
    public static String format(String seconds, String pattern) {
        return TimeFormatUtils.format(seconds, pattern);
    }
}
