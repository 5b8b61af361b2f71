package com.telrerel.yxg.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The runtime notification permission that Android 13 (API 33) added.
 */
public class Android13PermissionUtils {
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private Android13PermissionUtils() {
    }

    /**
     * True when the app may post notifications: always below Android 13, else only when
     * POST_NOTIFICATIONS is granted.
     */
    public static boolean has13NotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
