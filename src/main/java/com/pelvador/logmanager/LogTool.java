/*
 * Collects device facts for log reports: the OS release string, the kind of active network, and a
 * device id taken from PelvadorDeviceId.
 */
package com.pelvador.logmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 日志上报用到的设备信息
 */
final class LogTool {

    private LogTool() {
    }

    static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "wifi", "mobile", "none" or "unknown".
     */
    @SuppressWarnings("deprecation")
    static String getNetworkType(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No ConnectivityManager, no active network or one that is not connected all give
            // "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            // Other transport types, such as ethernet or bluetooth, also report "unknown".
            return "unknown";
        } catch (SecurityException e) {
            return "unknown";
        }
    }

    static String getIMEI(Context context) {
        return PelvadorDeviceId.getPelvadorDeviceId(context);
    }
}
