package com.telrerel.yxg.utils.market;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks an activity's user for runtime permissions. The answer arrives in the activity's
 * onRequestPermissionsResult with the request code used here.
 */
public class PermissionHelper {

    /** Request code of the call-phone permission request. */
    public static final int REQUEST_CALL_PHONE = 0x101;

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for CALL_PHONE; does nothing when there is no usable activity.
     */
    public void requestCallPhonePermission() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
    }
}
