/*
 * Keeps alternative method names for the soft keyboard by forwarding each one to KeyboardUtils.
 * All three Activity variants go to hideKeyboardForActivity.
 */
package com.telrerel.lib_common.util.android;

import android.app.Activity;
import android.view.View;

// 描述：软键盘工具，转交 KeyboardUtils。

public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void showSoftInput(View view) {
        KeyboardUtils.showKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideKeyboardForActivity(activity);
    }

    public static void hideSoftInput(View view) {
        // Hides through the view's window token, so the view must be attached to a window.
        KeyboardUtils.hideKeyboard(view);
    }

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideKeyboardForActivity(activity);
    }

    public static void hideSoftInputWindow(Activity activity) {
        KeyboardUtils.hideKeyboardForActivity(activity);
    }
}
