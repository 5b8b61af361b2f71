/*
 * Converts dp and sp to pixels through DisplayUtils; dp2px and dpToPx, and likewise sp2px and
 * spToPx, are two names for the same call.
 */
package com.telrerel.lib_common.util.android;

// 描述：dp、sp 与像素的换算，转交 DisplayUtils。

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int sp2px(float sp) {
        return DisplayUtils.sp2px(sp);
    }

    public static int spToPx(float sp) {
        return DisplayUtils.sp2px(sp);
    }
}
