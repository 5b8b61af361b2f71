/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the SDK's logger, writing to android.util.Log under the tag "MobLog". Only the members the app
 * calls.
 */
package com.mob.tools;

import android.util.Log;

public class MobLog {

    private static final String TAG = "MobLog";
    private static final MobLog INSTANCE = new MobLog();

    private MobLog() {
    }

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public int d(String message) {
        return Log.d(TAG, String.valueOf(message));
    }

    public int d(Throwable t, String format, Object... args) {
        return Log.d(TAG, format(format, args), t);
    }

    static String format(String format, Object... args) {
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
