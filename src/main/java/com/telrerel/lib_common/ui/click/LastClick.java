package com.telrerel.lib_common.ui.click;

// 描述：记录点击操作时间戳。

public final class LastClick {
    /**
     * Process-wide. It is 0 until some caller assigns it.
     */
    public static long timestamp = 0;

    /**
     * Kept by callers that time clicks under this name; also 0 until assigned.
     */
    public static long lastClickTime = 0;
}
