package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * Picture-in-picture permission (Android 8.0 and above): whether the user allows it, and the
 * settings screen where they can.
 */
public class PipPermissionsUtils {

    private PipPermissionsUtils() {
    }

    /**
     * True when the device supports picture-in-picture and the user allows it for this app.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasPipPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Opens the app's picture-in-picture settings (the app details screen where that screen does
     * not exist).
     */
    public static void startPiPSettingsActivity(Activity activity) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
