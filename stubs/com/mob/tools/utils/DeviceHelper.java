/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * device facts read from the Android system services of the given context. Only the members the
 * app calls.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceHelper {

    private static DeviceHelper instance;
    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context;
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (instance == null || (instance.context == null && context != null)) {
            Context app = context == null ? null : context.getApplicationContext();
            instance = new DeviceHelper(app != null ? app : context);
        }
        return instance;
    }

    /** The system service of that name, or null when there is no context or the lookup fails. */
    public Object getSystemServiceSafe(String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean checkPermission(String permission) {
        return context != null && permission != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The subscriber id, or null when the permission is missing or the system refuses it. */
    public String getIMSI() {
        if (!checkPermission(android.Manifest.permission.READ_PHONE_STATE)) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) getSystemServiceSafe(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
