/*
 * Eagerly created singleton over SpHelper's preferences file, offering put, an int read and a JSON
 * object read, each delegating straight to SpHelper.
 */
package com.telrerel.lib_common.util.sp;

import com.telrerel.lib_common.util.storage.SpHelper;

// 描述：SharedPreferences 存取，与 SpHelper 共用同一个文件。

public final class SpUtil {

    private static final SpUtil instance = new SpUtil();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        SpHelper.getInstance().put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return SpHelper.getInstance().getInt(key, defaultValue);
    }

    /**
     * Despite its name this reads any object stored as JSON; for a collection, SpHelper.getObject
     * restores the element class recorded at save time.
     */
    public <T> T getList(String key, Class<T> clazz) {
        return SpHelper.getInstance().getObject(key, clazz);
    }
}
