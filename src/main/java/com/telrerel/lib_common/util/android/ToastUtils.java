/*
 * Every public entry point ends in the private show(msg, center). It checks the text and the
 * context, moves to the main thread through AppContext's handler, and then builds a short toast.
 */
package com.telrerel.lib_common.util.android;

import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.telrerel.lib_common.app.AppContext;

// 描述：Toast 工具。任意线程可调用，在主线程显示；空文本不显示。

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(CharSequence msg) {
        show(msg, false);
    }

    public static void showToast(int resId) {
        // getText keeps styled resource text. An unknown id throws from Resources.
        showToast(AppContext.getContext().getText(resId));
    }

    public static void show(CharSequence msg) {
        show(msg, false);
    }

    /**
     * Shown in the middle of the screen rather than near the bottom.
     */
    public static void showCenterToast(CharSequence msg) {
        show(msg, true);
    }

    private static void show(final CharSequence msg, final boolean center) {
        if (TextUtils.isEmpty(msg) || AppContext.getContext() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Runs show again on the main thread, where the checks are repeated. The toast is only
            // ever built on the main looper.
            AppContext.getMainHandler().post(() -> show(msg, center));
            return;
        }
        Toast toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        if (center) {
            // Offsets 0,0 place it exactly in the centre.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
