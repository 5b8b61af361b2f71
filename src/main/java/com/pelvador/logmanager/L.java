/*
 * Static logging gate over android.util.Log, where one shared level decides which calls reach Log.
 * FULL lets every level through, NORMAL passes only w, e and wtf, and NONE passes nothing.
 * innerLog ignores the level and follows debugMode instead.
 */
package com.pelvador.logmanager;

import android.text.TextUtils;
import android.util.Log;

/**
 * @className: L
 * <p>
 * @packageName: com.pelvador.logmanager
 * <p>
 * @description: 日志管理
 */
public final class L {
    private static final String TAG = "L";

    /**
     * Shared by all callers and defaults to NORMAL, so d, i and v stay silent until
     * setLogLevel(FULL) is called.
     */
    private static LogLevel mLogLevel = LogLevel.NORMAL;
    private static boolean debugMode = true;

    public static void setLogLevel(LogLevel level) {
        mLogLevel = level;
    }

    public enum LogLevel {
        NONE,
        NORMAL,
        FULL;
    }

    public static void d(String tag, String msg) {
        if (mLogLevel == LogLevel.FULL && checkParam(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (mLogLevel == LogLevel.FULL && checkParam(msg)) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (mLogLevel == LogLevel.FULL && checkParam(msg)) {
            Log.v(tag, msg);
        }
    }

    public static void wtf(String tag, String msg) {
        if (mLogLevel != LogLevel.NONE && checkParam(msg)) {
            Log.wtf(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (mLogLevel != LogLevel.NONE && checkParam(msg)) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mLogLevel != LogLevel.NONE && checkParam(msg)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Writes at error priority even when the level is NONE, as long as debugMode is true.
     */
    public static void innerLog(String tag, String content) {
        if (debugMode && checkParam(content))
            Log.e(tag, content);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so every logging method drops null and empty
     * messages.
     */
    private static boolean checkParam(String str) {
        return !TextUtils.isEmpty(str);
    }

}
