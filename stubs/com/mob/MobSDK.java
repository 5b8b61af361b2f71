/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * keeps the application context, app key and the user's privacy-policy answer for the other
 * stand-ins. Only the members the app calls.
 */
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static volatile Boolean policyGranted;

    private MobSDK() {
    }

    public static synchronized void init(Context ctx, String key, String secret) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
        appKey = key;
        appSecret = secret;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized String getAppkey() {
        return appKey;
    }

    /** Records whether the user accepted the privacy policy; the callback, if any, hears of it on the main thread. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }

    /** The user's answer to the privacy policy, or null before one was submitted. */
    public static Boolean isPolicyGranted() {
        return policyGranted;
    }
}
