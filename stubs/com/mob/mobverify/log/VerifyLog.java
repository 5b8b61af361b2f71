/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * MobVerify's debug log, written to android.util.Log under the tag "MobVerify". Only the members
 * the app calls.
 */
package com.mob.mobverify.log;

import android.util.Log;

public class VerifyLog {

    private static final String TAG = "MobVerify";
    private static final VerifyLog INSTANCE = new VerifyLog();

    private VerifyLog() {
    }

    public static VerifyLog getInstance() {
        return INSTANCE;
    }

    public void d(Throwable t) {
        Log.d(TAG, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public void d(Throwable t, String format, Object... args) {
        Log.d(TAG, format(format, args), t);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
