/*
 * Stateless pass-through to ScreenUtils for the status bar height and the screen width and height;
 * the values and units are whatever ScreenUtils returns.
 */
package com.telrerel.lib_common.util.screen;

import android.content.Context;

import com.telrerel.lib_common.util.display.ScreenUtils;

// 描述：状态栏高度与屏幕尺寸，转交 ScreenUtils。

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
