package com.telrerel.lib_common.util.common;

// 描述：时间工具，转交 TimeFormatUtils。

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(String time) {
        return TimeFormatUtils.formatTime(time);
    }

    public static String formatDuration(long millis) {
        return TimeFormatUtils.formatDuration(millis);
    }

    /**
     * Formats an epoch-seconds string with the pattern; an empty pattern returns it unchanged.
     */
    public static String getTimestamp(String seconds, String pattern) {
        return TimeFormatUtils.format(seconds, pattern);
    }
}
