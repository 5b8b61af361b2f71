/*
 * Stand-in for China Unicom's one-key login SDK (com.unicom.xiaowo.account.shield; not served, and
 * carrier sign-in can't run here): login always answers, on the main thread, with a failure JSON
 * ({"resultCode":"1","resultMsg":...,"resultData":""}), so callers take their failure path. Only
 * the members the app calls.
 */
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UniAccountHelper {

    private static final String TAG = "UniAccountHelper";
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    private Context context;
    private String appId;
    private boolean logEnabled;

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId, String appSecret) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }

    public synchronized void setLogEnable(boolean enable) {
        this.logEnabled = enable;
    }

    /** Would fetch a login access code within timeoutMillis; carrier sign-in is unavailable here. */
    public void login(int timeoutMillis, ResultListener listener) {
        if (listener == null) {
            return;
        }
        String result;
        try {
            result = new JSONObject()
                    .put("resultCode", "1")
                    .put("resultMsg", "carrier sign-in is not available")
                    .put("resultData", "")
                    .toString();
        } catch (JSONException e) {
            result = "{\"resultCode\":\"1\",\"resultMsg\":\"carrier sign-in is not available\",\"resultData\":\"\"}";
        }
        if (logEnabled) {
            Log.d(TAG, "login: " + result);
        }
        final String answer = result;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(answer));
    }
}
