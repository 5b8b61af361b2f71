/*
 * Shows, hides and toggles the soft keyboard through the InputMethodManager taken from a view's or
 * activity's context. Showing focuses the view first. Hiding needs the window token of an attached
 * view, and calls made with an activity fall back to its decor view when nothing has focus.
 * checkAndToggleKeyboard combines these: it tries to hide, and shows when nothing was hidden. A
 * null view, activity or context, or a missing service, makes the calls return without doing
 * anything.
 */
package com.telrerel.lib_common.util.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 描述：软键盘的显示、隐藏与切换。

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        // A null context gives null instead of throwing, and every caller checks the result before
        // use.
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static Activity activityOf(Context context) {
        // Unwraps wrapper contexts until an Activity is found. A chain with no Activity in it ends
        // in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Focuses the view first, since the input method only attaches to a focused view.
     */
    public static void showKeyboard(View view) {
        if (view == null) return;
        // Focusable in touch mode is needed as well, or requestFocus fails in touch mode and the
        // input method has no view to attach to.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown. A detached view has no token, so
            // nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboardForActivity(activity);
    }

    /**
     * Hides the keyboard of the activity's focused view, or of its window when nothing has focus.
     */
    public static void hideKeyboardForActivity(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view is in the same window as the activity, so its token still reaches the
            // keyboard when nothing is focused.
            view = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /**
     * Does nothing unless the input method is active and the context belongs to an activity.
     */
    public static void hideSoftInputIfActive(Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null && imm.isActive()) {
            // activityOf may return null, which hideKeyboardForActivity ignores.
            hideKeyboardForActivity(activityOf(context));
        }
    }

    public static void toggleKeyboard(View view) {
        if (view == null) return;
        // Focus comes first, so the forced toggle brings the keyboard up for this view.
        view.requestFocus();
        forceToggleSoftInput(view.getContext());
    }

    public static void forceToggleSoftInput(Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Hides the keyboard when it is up for the focused view, otherwise shows it for that view.
     */
    public static void checkAndToggleKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = imm(activity);
        View focus = activity.getCurrentFocus();
        if (imm == null) return;
        if (focus != null) {
            // A false return means the hide request did nothing, for example because the keyboard
            // was already down, so the keyboard is shown instead. The receiver handles the later
            // answer RESULT_UNCHANGED_HIDDEN the same way, on the main looper.
            if (!imm.hideSoftInputFromWindow(focus.getWindowToken(), 0, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
                        showKeyboard(focus);
                    }
                }
            })) {
                showKeyboard(focus);
            }
        } else {
            // With no focused view there is no window token, so this falls back to a forced
            // toggle.
            forceToggleSoftInput(activity);
        }
    }
}
