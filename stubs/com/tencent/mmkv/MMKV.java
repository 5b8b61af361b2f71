/*
 * Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV; the served AAR runs only with its Android
 * native library): a key-value store kept in the SharedPreferences of the Context given to
 * initialize(), one file per id, so values survive a restart of the app. It has only the members
 * the app calls, and gives public forms to the handle-taking members and the nativeHandle field
 * that lib_common's KeyValueStore uses. Byte arrays are kept as Base64 text.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> BY_ID = new HashMap<>();
    private static final Map<Long, MMKV> BY_HANDLE = new HashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static Context appContext;

    /** Identifies this store; the handle-taking members look the store up by it. */
    public final long nativeHandle;
    private final String mmapID;
    private final SharedPreferences prefs;

    private MMKV(String mmapID, SharedPreferences prefs) {
        // Handles here are a counter starting at 1, not the address of a native instance as in
        // MMKV, and they can be resolved only through BY_HANDLE in this process.
        this.nativeHandle = NEXT_HANDLE.getAndIncrement();
        this.mmapID = mmapID;
        this.prefs = prefs;
    }

    /** Remembers the application context; returns the directory the stores live in. */
    public static String initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Context app = context.getApplicationContext();
        synchronized (BY_ID) {
            appContext = app != null ? app : context;
        }
        // The returned path is only reported: this stub keeps each store in a SharedPreferences
        // file named mmkv_ plus the id, not in this directory, unlike MMKV, which keeps its files
        // there.
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        String id = (mmapID == null || mmapID.isEmpty()) ? DEFAULT_ID : mmapID;
        synchronized (BY_ID) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = BY_ID.get(id);
            if (kv == null) {
                kv = new MMKV(id, appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
                BY_ID.put(id, kv);
                BY_HANDLE.put(kv.nativeHandle, kv);
            }
            return kv;
        }
    }

    public String mmapID() {
        return mmapID;
    }

    private static MMKV byHandle(long handle) {
        synchronized (BY_ID) {
            MMKV kv = BY_HANDLE.get(handle);
            if (kv == null) {
                throw new IllegalArgumentException("no MMKV instance for handle " + handle);
            }
            return kv;
        }
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return prefs.edit().remove(key).commit();
        }
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean encodeBytes(long handle, String key, byte[] value) {
        SharedPreferences p = byHandle(handle).prefs;
        if (value == null) {
            return p.edit().remove(key).commit();
        }
        return p.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public boolean encodeBool(long handle, String key, boolean value) {
        return byHandle(handle).prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encodeLong(long handle, String key, long value) {
        return byHandle(handle).prefs.edit().putLong(key, value).commit();
    }

    public boolean decodeBool(long handle, String key, boolean defaultValue) {
        try {
            return byHandle(handle).prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    private byte[] decodeBytes(String key) {
        String text = decodeString(key, null);
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Rebuilds a Parcelable stored with encodeBytes, through the class's CREATOR; null if absent. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        if (tClass == null) {
            return null;
        }
        byte[] bytes = decodeBytes(key);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator == null ? null : creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValuesForKeys(String[] arrKeys) {
        if (arrKeys == null || arrKeys.length == 0) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : arrKeys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
