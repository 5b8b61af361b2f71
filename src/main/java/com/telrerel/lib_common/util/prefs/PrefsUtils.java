/*
 * Eagerly created singleton whose put and remove delegate to the SpHelper singleton, so its writes
 * land in the same preferences file and follow SpHelper's type and null rules.
 */
package com.telrerel.lib_common.util.prefs;

import com.telrerel.lib_common.util.storage.SpHelper;

// 描述：SharedPreferences 存取，与 SpHelper 共用同一个文件。

public final class PrefsUtils {

    private static final PrefsUtils instance = new PrefsUtils();

    private PrefsUtils() {
    }

    public static PrefsUtils getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        SpHelper.getInstance().put(key, value);
    }

    public void remove(String key) {
        SpHelper.getInstance().remove(key);
    }
}
