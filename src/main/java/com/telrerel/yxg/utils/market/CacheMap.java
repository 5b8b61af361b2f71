package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread-safe string-keyed map. A null or empty key, or a null value, is never stored. get returns
 * null for such a key. A size of 0 or less defaults to a capacity of 10.
 */
public class CacheMap<V> {

    private final Map<String, V> map;

    public CacheMap(int size) {
        map = size > 0 ? new HashMap<>(size) : new HashMap<>(10);
    }

    public synchronized V get(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        return map.get(key);
    }

    public synchronized void put(String key, V value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            map.put(key, value);
        }
    }

    public synchronized void clear() {
        map.clear();
    }
}
