/*
 * Converts between dp, sp and pixels with the display metrics of the application context, read
 * again on every call, so AppContext.getContext() must be non-null before any call.
 */
package com.telrerel.lib_common.util.android;

import android.util.DisplayMetrics;

import com.telrerel.lib_common.app.AppContext;

// 描述：dp、sp 与像素的换算，按应用当前的屏幕密度。

public final class DisplayUtils {

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    /**
     * Rounded to the nearest pixel; negative values stay negative (-100dp gives -100 * density).
     */
    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int sp2px(float sp) {
        // scaledDensity also includes the user's font-size setting, so sp sizes grow with larger
        // system text.
        return Math.round(sp * metrics().scaledDensity);
    }

    public static int px2dp(float px) {
        // Rounding means a round trip can drift: 3px at density 2 is 1.5, which rounds to 2dp.
        return Math.round(px / metrics().density);
    }
}
