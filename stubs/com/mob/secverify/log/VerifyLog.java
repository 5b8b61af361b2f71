/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * the SDK's debug log, written to android.util.Log under the tag "SecVerify". Only the members the
 * app calls.
 */
package com.mob.secverify.log;

import android.util.Log;

public class VerifyLog {

    private static final String TAG = "SecVerify";

    private VerifyLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
