/*
 * Puts an activity into sticky immersive full screen by setting the window's fullscreen flag and
 * the decor view's system UI flags together.
 */
package com.telrerel.lib_common.util.android;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

// 描述：全屏显示工具。

public final class FullScreenUtils {

    private FullScreenUtils() {
    }

    /**
     * Hides the status and navigation bars; they come back briefly on a swipe from the edge.
     */
    public static void setFullScreen(Activity activity) {
        // A missing activity or window is skipped instead of throwing.
        if (activity == null || activity.getWindow() == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The LAYOUT_* flags lay content out behind the bars, so it does not jump when they hide
        // or reappear. The HIDE_NAVIGATION and FULLSCREEN flags do the hiding, and
        // IMMERSIVE_STICKY hides the bars again after a swipe shows them.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
