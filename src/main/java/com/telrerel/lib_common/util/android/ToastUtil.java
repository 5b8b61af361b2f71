/*
 * Both names forward to ToastUtils.showToast, so they share its empty-text and thread handling.
 */
package com.telrerel.lib_common.util.android;

// 描述：Toast 工具，转交 ToastUtils 显示。

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence msg) {
        ToastUtils.showToast(msg);
    }

    public static void showToast(CharSequence msg) {
        ToastUtils.showToast(msg);
    }
}
