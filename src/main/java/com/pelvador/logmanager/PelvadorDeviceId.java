/*
 * Returns a random id generated once, kept in private SharedPreferences and cached in a static
 * field, so later calls return the same value.
 */
package com.pelvador.logmanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：首次生成一个随机 id 并保存，之后一直使用同一个
 */
public final class PelvadorDeviceId {

    private static final String SP_NAME = "pelvador_device";
    private static final String KEY_ID = "device_id";
    private static String sDeviceId;

    private PelvadorDeviceId() {
    }

    public static synchronized String getPelvadorDeviceId(Context context) {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        if (context == null) {
            // With no context and nothing cached, an empty string is returned uncached, so a later
            // call with a context can still load the id.
            return "";
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_ID, id).apply();
        }
        sDeviceId = id;
        return id;
    }
}
