/*
 * Wraps a single MMKV instance, built by a lazily created singleton reached through
 * StoreHolder.instance, and stores strings, booleans, longs, string sets and arbitrary objects
 * under string keys. Objects take one of two encodings: Parcelable values are stored as marshalled
 * parcel bytes, and any other value as JSON text from GsonUtil. getObject picks the decoder that
 * matches the requested class, and string sets are kept as JSON arrays of strings.
 */
package com.telrerel.lib_common.util.storage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_network.util.GsonUtil;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class KeyValueStore {

    /**
     * MMKV.initialize runs before the instance is opened because the library needs it first; it
     * runs once, since only StoreHolder constructs this class.
     */
    private KeyValueStore() {
        MMKV.initialize(AppContext.getContext());
        this.mmkv = MMKV.mmkvWithID("");
    }

    public static final class StoreHolder {
        public static final KeyValueStore instance = new KeyValueStore();
    }

    public final MMKV mmkv;

    public final boolean putString(String key, String value) {
        return mmkv.encode(key, value);
    }

    public final boolean putValue(String key, Object value) {
        // The Parcelable check comes first, so a Parcelable value is never stored as JSON.
        // writeToParcel receives the object's own describeContents flags, and the parcel is
        // recycled after marshall has produced the byte array.
        if (value instanceof Parcelable) {
            MMKV kv = mmkv;
            Parcelable parcelable = (Parcelable) value;
            Parcel parcel = Parcel.obtain();
            parcelable.writeToParcel(parcel, parcelable.describeContents());
            byte[] bytes = parcel.marshall();
            parcel.recycle();
            return kv.encodeBytes(kv.nativeHandle, key, bytes);
        }
        // Any value that is not Parcelable, strings included, is stored as JSON text, so it is
        // read back with getObject. getString would return a string value with its JSON quotes
        // still on.
        return mmkv.encode(key, GsonUtil.getInstance().toJson(value));
    }

    public final boolean putBoolean(String key, boolean value) {
        MMKV kv = mmkv;
        return kv.encodeBool(kv.nativeHandle, key, value);
    }

    public final boolean putLong(String key, long value) {
        MMKV kv = mmkv;
        return kv.encodeLong(kv.nativeHandle, key, value);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        MMKV kv = mmkv;
        return kv.decodeBool(kv.nativeHandle, key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    /**
     * Same as getString.
     */
    public final String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * Same as putString.
     */
    public final boolean put(String key, String value) {
        return putString(key, value);
    }

    /**
     * A string set is stored as a JSON array.
     */
    public final boolean putStringSet(String key, Set<String> value) {
        return mmkv.encode(key, value == null ? null : GsonUtil.getInstance().toJson(value));
    }

    /**
     * The set stored with putStringSet, as a new mutable set; defaultValue when absent or
     * unreadable.
     */
    public final Set<String> getStringSet(String key, Set<String> defaultValue) {
        // Example: a stored array of a, b and a gives the set {a, b}, because duplicates collapse
        // in the HashSet; malformed JSON makes the parser throw, and the catch below turns that
        // into defaultValue.
        String value = mmkv.decodeString(key, (String) null);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            String[] items = GsonUtil.getInstance().fromJson(value, String[].class);
            return items == null ? defaultValue : new HashSet<>(Arrays.asList(items));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T getObject(String key, Class<T> objClass) {
        // Parcelable classes are decoded with MMKV's parcelable reader to match what putValue
        // wrote. Other classes are parsed from JSON, and a missing or empty value gives null
        // instead of an exception.
        if (Parcelable.class.isAssignableFrom(objClass)) {
            return (T) mmkv.decodeParcelable(key, (Class) objClass);
        } else {
            String value = mmkv.decodeString(key, (String) null);
            if (!TextUtils.isEmpty(value)) {
                return GsonUtil.getInstance().fromJson(value, objClass);
            } else {
                return null;
            }
        }
    }
}
