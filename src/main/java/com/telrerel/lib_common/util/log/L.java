/*
 * Short-named logging front end in which every method forwards to LogUtils, so LogUtils.enabled
 * silences it too. The e method and both error overloads write at error level, and log writes at
 * debug level.
 */
package com.telrerel.lib_common.util.log;

// 描述：日志工具，转交 LogUtils 输出。

public final class L {

    private L() {
    }

    public static void log(Object msg) {
        LogUtils.log(msg);
    }

    public static void log(String tag, Object msg) {
        LogUtils.log(tag, msg);
    }

    public static void e(String tag, Object msg) {
        LogUtils.e(tag, msg);
    }

    public static void error(String tag, Object msg) {
        LogUtils.e(tag, msg);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        LogUtils.e(tag, msg, tr);
    }
}
