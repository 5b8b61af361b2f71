/*
 * Keeps one `ParamBean` in a static cache, loaded lazily from the "set" preferences on the first
 * `getParams` call. `setParams` replaces the cache and writes all three fields back with a
 * synchronous `commit()`.
 */
package com.telrerel.yxg.view.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrerel.lib_network.config.ConfigAccess;
import com.telrerel.yxg.module.bean.ParamBean;

public final class ParamStore {
    private static ParamBean params = null;
    private static final String defaultWatchId = null;
    private static final String defaultCustomeId = null;

    public static ParamBean getParams() {
        if (params == null) {
            params = new ParamBean();
            Context ctx = ConfigAccess.getContext();
            SharedPreferences prefs = ctx.getSharedPreferences("set", Context.MODE_PRIVATE);
            params.watchId = prefs.getString("watchid", defaultWatchId);
            // Unlike `watchId` and `customeId`, whose defaults are null, a missing key defaults to
            // an empty string.
            params.key = prefs.getString("key", "");
            params.customeId = prefs.getString("customeId", defaultCustomeId);
        }
        return params;
    }

    public static void setParams(ParamBean p) {
        // A null argument is ignored, leaving both the cache and the stored values unchanged.
        if (p == null) return;
        params = p;
        Context ctx = ConfigAccess.getContext();
        SharedPreferences.Editor editor = ctx.getSharedPreferences("set", Context.MODE_PRIVATE).edit();
        editor.putString("watchid", params.watchId);
        editor.putString("key", params.key);
        editor.putString("customeId", params.customeId);
        editor.commit();
    }
}
