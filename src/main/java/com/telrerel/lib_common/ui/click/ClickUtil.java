package com.telrerel.lib_common.ui.click;

import android.os.SystemClock;

// 描述：防止快速重复点击。

public final class ClickUtil {

    private static long lastClickTime = 0;

    private ClickUtil() {
    }

    /**
     * True when the previous accepted click was less than intervalMillis ago; such a click is not
     * recorded, so the interval counts from the last accepted one.
     */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
