/*
 * Gives access, through the nested MainThread class, to the single main-looper Handler owned by
 * AppContext; it creates no Handler of its own.
 */
package com.telrerel.lib_common;

import android.os.Handler;

import com.telrerel.lib_common.app.AppContext;

// 描述：线程相关工具。

public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static final class MainThread {

        private MainThread() {
        }

        /**
         * The main-looper Handler shared with AppContext.
         */
        public static Handler getHandler() {
            return AppContext.getMainHandler();
        }
    }
}
