/*
 * Reports the display size in pixels through the window service of the app-wide context, and the
 * status bar height from the platform's dimension resource. Width and height make the same display
 * query and differ only in the axis they return, and both give -1 when the window service is
 * unavailable.
 */
package com.telrerel.lib_common.util.display;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.telrerel.lib_common.app.AppContext;

public final class ScreenUtils {

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point size = new Point();
            // On API 17 and later getRealSize includes system decoration such as the navigation
            // bar, while older releases fall back to getSize, which leaves it out, so results can
            // differ across versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(size);
            } else {
                windowManager.getDefaultDisplay().getSize(size);
            }
            return size.x;
        }
        return -1;
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point size = new Point();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(size);
            } else {
                windowManager.getDefaultDisplay().getSize(size);
            }
            return size.y;
        }
        return -1;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; an id of 0 means it was
        // not found, and the result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
