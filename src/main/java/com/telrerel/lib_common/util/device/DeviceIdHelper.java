package com.telrerel.lib_common.util.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

// 描述：设备标识。构造时读取，之后由 getDeviceId 返回。

public final class DeviceIdHelper {

    private static final String PREFS = "device_id_helper";
    private static final String KEY = "device_id";
    /**
     * The value Android returned as ANDROID_ID on many devices of one old release; it identifies
     * nothing.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile String deviceId = "";

    /**
     * Reads the id once: the one saved earlier, else ANDROID_ID, else a random UUID; the result
     * is saved so it stays the same across starts.
     */
    public DeviceIdHelper(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id) || BROKEN_ANDROID_ID.equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString(KEY, id).apply();
        }
        deviceId = id;
    }

    /**
     * "" until an instance has been created.
     */
    public static String getDeviceId() {
        return deviceId;
    }
}
