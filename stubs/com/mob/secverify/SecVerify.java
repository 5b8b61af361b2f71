/*
 * Stand-in for the Mob one-key (carrier) login SDK (com.mob; not served, and carrier sign-in can't run here):
 * one-key login is never supported here, so isVerifySupport() is false and preVerify and verify
 * answer through their failure callbacks, on the main thread; the app then goes on with its own
 * SMS-code or password login. The settings are kept but have no page to act on. Only the members
 * the app calls.
 */
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.ui.component.LoginAdapter;

public class SecVerify {

    private static int timeOut;
    private static boolean debugMode;
    private static UiSettings uiSettings;
    private static LandUiSettings landUiSettings;
    private static Class<? extends LoginAdapter> adapterClass;
    private static boolean autoFinishOAuthPage = true;

    private SecVerify() {
    }

    public static synchronized void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static synchronized void setLandUiSettings(LandUiSettings settings) {
        landUiSettings = settings;
    }

    public static synchronized void setAdapterClass(Class<? extends LoginAdapter> adapter) {
        adapterClass = adapter;
    }

    public static synchronized void autoFinishOAuthPage(boolean autoFinish) {
        autoFinishOAuthPage = autoFinish;
    }

    /** Whether this device and network can sign in with the carrier: never, here. */
    public static boolean isVerifySupport() {
        return false;
    }

    public static void preVerify(PreVerifyCallback callback) {
        if (callback != null) {
            post(() -> callback.onFailure(new VerifyException(VerifyErr.C_VERIFY_UNAVAILABLE)));
        }
    }

    /** The authorization page can't open here: the token callback hears of the failure. */
    public static void verify(PageCallback pageCallback, GetTokenCallback tokenCallback) {
        if (tokenCallback != null) {
            post(() -> tokenCallback.onFailure(new VerifyException(VerifyErr.C_VERIFY_UNAVAILABLE)));
        }
    }

    /** Closes the authorization page; it is never open here. */
    public static void finishOAuthPage() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
