package com.telrerel.lib_common.util.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// 描述：时间格式化工具。服务端时间为 "yyyy-MM-dd HH:mm:ss" 字符串或秒级时间戳。

public final class TimeFormatUtils {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeFormatUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Formats an epoch-seconds string with the pattern, in the device time zone. An empty pattern
     * returns the value as it is, and a value that is not a number is also returned unchanged.
     * For example "0" with "yyyy" gives "1970" in UTC+8.
     */
    public static String format(String seconds, String pattern) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(seconds)) {
            return seconds == null ? "" : seconds;
        }
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * Display form of a server time, see formatTime(String).
     */
    public static String format(String time) {
        return formatTime(time);
    }

    /**
     * Display form of a server time: "今天 HH:mm" for today, "MM-dd HH:mm" within this year and
     * "yyyy-MM-dd" for earlier years. A value that cannot be read is returned unchanged, and null
     * gives "".
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis = parseTimestamp(time);
        if (millis <= 0) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(then.getTime());
        }
        if (then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(then.getTime());
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(then.getTime());
    }

    /**
     * Feed items use the same display form as formatTime(String).
     */
    public static String formatFeedTime(String time) {
        return formatTime(time);
    }

    /**
     * A play position or length in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     * Negative values count as 0: 65000 gives "01:05", 3723000 gives "01:02:03".
     */
    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Parses the text with the pattern; null when it is empty or does not match.
     */
    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds of a server time. Digits are an epoch value: 10 digits or fewer count as
     * seconds, more as milliseconds. Other text is read as "yyyy-MM-dd HH:mm:ss", then
     * "yyyy-MM-dd", then "yyyyMMdd". Returns 0 when nothing matches.
     */
    public static long parseTimestamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String value = time.trim();
        if (value.matches("\\d+")) {
            try {
                long number = Long.parseLong(value);
                return value.length() <= 10 ? number * 1000L : number;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        for (String pattern : new String[]{FULL_PATTERN, "yyyy-MM-dd", "yyyyMMdd"}) {
            Date date = parseDate(value, pattern);
            if (date != null) {
                return date.getTime();
            }
        }
        return 0;
    }

    /**
     * True when both dates fall on the same calendar day in the device time zone; false if either
     * is null.
     */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
