package com.telrerel.lib_common.util.common;

import java.util.Date;

// 描述：时间工具，转交 TimeFormatUtils。

public final class TimeUtil {

    private TimeUtil() {
    }

    // 秒：调用方拿它和以秒计的开播、结束时间戳比较
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formats an epoch-seconds string with the pattern; an empty pattern returns it unchanged.
     */
    public static String formatTimestamp(String seconds, String pattern) {
        return TimeFormatUtils.format(seconds, pattern);
    }

    public static long parseTimestamp(String time) {
        return TimeFormatUtils.parseTimestamp(time);
    }

    public static long getTimeMillis(String time) {
        return TimeFormatUtils.parseTimestamp(time);
    }

    public static boolean isSameDay(Date first, Date second) {
        return TimeFormatUtils.isSameDay(first, second);
    }
}
