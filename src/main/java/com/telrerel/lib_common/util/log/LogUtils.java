/*
 * Writes messages to Logcat through android.util.Log at debug, info, warn or error level. Every
 * public name ends in one of the level methods d, i, w or e, or in logError, and only these check
 * the shared static enabled flag, so clearing the flag silences every alias at once. Overloads
 * without a tag use DEFAULT_TAG. The log, print and debug overloads are all debug-level aliases,
 * and a message of any type is turned into text with String.valueOf.
 */
package com.telrerel.lib_common.util.log;

import android.util.Log;

// 描述：日志工具，统一输出到 Logcat。单参数的方法使用默认 TAG。

public final class LogUtils {

    /**
     * Tag used by each overload that takes no tag argument, for example warn(msg) logs under this
     * tag.
     */
    public static final String DEFAULT_TAG = "LogUtils";

    /**
     * When false nothing is written.
     */
    public static boolean enabled = true;

    private LogUtils() {
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing, so any Object,
     * null included, can be logged.
     */
    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    /**
     * The flag is tested here and not in the aliases, so this one method gates the two-argument
     * debug output of d, debug, print and log.
     */
    public static void d(String tag, Object msg) {
        if (enabled) Log.d(tag, text(msg));
    }

    public static void d(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void debug(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void print(String tag, Object msg) {
        d(tag, msg);
    }

    public static void print(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void log(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (enabled) Log.i(tag, text(msg));
    }

    public static void i(Object msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void info(Object msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object msg) {
        if (enabled) Log.w(tag, text(msg));
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void warn(Object msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (enabled) Log.e(tag, text(msg));
    }

    public static void e(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    /**
     * Passing the throwable to Log.e makes Logcat append its stack trace after the message.
     */
    public static void e(String tag, Object msg, Throwable tr) {
        if (enabled) Log.e(tag, text(msg), tr);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void error(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void d(String tag, Object msg, Throwable tr) {
        if (enabled) Log.d(tag, text(msg), tr);
    }

    public static void log(String tag, Object msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void debug(String tag, Object msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void w(String tag, Object msg, Throwable tr) {
        if (enabled) Log.w(tag, text(msg), tr);
    }

    public static void warn(String tag, Object msg, Throwable tr) {
        w(tag, msg, tr);
    }

    /**
     * The message is the throwable's own toString, that is its class name and message, with the
     * stack trace logged after it.
     */
    public static void logError(String tag, Throwable tr) {
        if (enabled) Log.e(tag, String.valueOf(tr), tr);
    }
}
