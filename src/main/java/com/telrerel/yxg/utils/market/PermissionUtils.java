package com.telrerel.yxg.utils.market;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    /**
     * Whether the user has granted writing to shared storage.
     */
    public static boolean hasWriteStoragePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the user has granted the given permission.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        if (activity == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
