/*
 * Stores key-value pairs in one private SharedPreferences file, opened once by a lazily created
 * singleton bound to the application context. String, boolean, int, long and float values go in as
 * native preference types. Other objects are turned into JSON with the shared Gson instance, and a
 * collection also gets a companion key naming its element class, so getObject can rebuild typed
 * elements. Readers catch ClassCastException and return the caller's default when a key holds
 * another type. Writes use apply, which updates the in-memory values at once and writes to disk
 * later.
 */
package com.telrerel.lib_common.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_network.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.Collection;

// 描述：SharedPreferences 存取工具。基本类型按原类型保存，其它对象保存为 JSON。

public final class SpHelper {

    /**
     * Name of the preferences file; PrefsUtils and SpUtil reach the same file through this class.
     */
    private static final String FILE_NAME = "sp_helper";
    /**
     * Suffix of the companion key that remembers a stored collection's element class, so a list
     * read back through getObject holds the same element type it was saved with.
     */
    private static final String ELEMENT_SUFFIX = "#element_class";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile SpHelper instance;

    private final SharedPreferences prefs;

    private SpHelper(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call needs AppContext.getContext() to return a non-null context, because the
     * constructor opens the file on it; once instance is set, later calls skip the lock.
     */
    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Strings, booleans, ints, longs and floats keep their type; null removes the key; anything
     * else is stored as JSON, see putObject.
     */
    public void put(String key, Object value) {
        // A single editor gathers the change, so the value and its companion element-class key are
        // applied together.
        SharedPreferences.Editor editor = prefs.edit();
        // Null clears both the value and any element-class entry left by an earlier collection
        // stored under this key.
        if (value == null) {
            editor.remove(key).remove(key + ELEMENT_SUFFIX);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including Double, Short, Map and collections, is stored as a JSON
            // string.
            writeJson(editor, key, value);
        }
        editor.apply();
    }

    /**
     * Reads a value of the default's type. Returns the default when the key is absent or holds
     * another type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // With a null default the wanted type cannot be known, so the raw stored entry is returned
        // with whatever type it has, or null when the key is absent.
        if (defaultValue == null) {
            return (T) prefs.getAll().get(key);
        }
        // An absent key returns here, before any typed read or JSON parse.
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        try {
            // The default's runtime class picks the getter: get("age", 0) reads an int and
            // get("age", 0L) reads a long. If the stored entry has another type, SharedPreferences
            // throws ClassCastException and the default is returned.
            if (defaultValue instanceof String) {
                return (T) prefs.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
            }
            // Other default types are parsed from JSON as the default's class, so a list default
            // such as an ArrayList also picks up the stored element class. Absent or unreadable
            // JSON gives null, which is replaced by the default.
            T value = (T) getObject(key, defaultValue.getClass());
            return value == null ? defaultValue : value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * A stored entry of another type, for example the string "true", makes getBoolean throw
     * ClassCastException, and the default is returned instead; getInt and getString handle a wrong
     * type the same way.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Stores the object as JSON. For a collection the class of its first non-null element is kept
     * too, so getObject rebuilds elements of that class instead of maps.
     */
    public void putObject(String key, Object value) {
        // Unlike put, even strings and numbers become JSON here: putObject("k", "abc") stores
        // "abc" with its JSON quotes included, so read it back with getObject and not getString.
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key).remove(key + ELEMENT_SUFFIX);
        } else {
            writeJson(editor, key, value);
        }
        editor.apply();
    }

    private static void writeJson(SharedPreferences.Editor editor, String key, Object value) {
        editor.putString(key, GsonUtil.getGson().toJson(value));
        // The old element class is removed first, so a key that held a list and now holds a
        // non-collection or an empty list keeps no stale entry.
        editor.remove(key + ELEMENT_SUFFIX);
        if (value instanceof Collection) {
            // Only the first non-null element's class is recorded, so every element of a mixed
            // list is read back as that class. An empty or all-null list records no class, and its
            // elements are parsed without a type.
            for (Object element : (Collection<?>) value) {
                if (element != null) {
                    // getName gives the binary name, with $ for nested classes, which is the form
                    // Class.forName accepts.
                    editor.putString(key + ELEMENT_SUFFIX, element.getClass().getName());
                    break;
                }
            }
        }
    }

    /**
     * Reads an object stored as JSON; null when absent or unreadable.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> clazz) {
        String json;
        try {
            // An entry that is not a string, such as one written by putInt, makes getString throw
            // ClassCastException, and the key is treated as absent.
            json = prefs.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
        // A null class also returns null, before any parsing.
        if (json == null || clazz == null) {
            return null;
        }
        Type type = clazz;
        // The recorded element class is used only when the requested class is a Collection; for
        // any other class it is ignored.
        String elementClass = prefs.getString(key + ELEMENT_SUFFIX, null);
        if (elementClass != null && Collection.class.isAssignableFrom(clazz)) {
            try {
                // For example, class ArrayList with the element name java.lang.String becomes
                // ArrayList<String>, so Gson builds typed elements. If that class cannot be
                // loaded, the raw class is used and the elements are parsed without a type.
                type = TypeToken.getParameterized(clazz, Class.forName(elementClass)).getType();
            } catch (ClassNotFoundException e) {
                type = clazz;
            }
        }
        try {
            // Malformed JSON, or JSON that does not fit the type, makes Gson throw a runtime
            // exception, which is turned into null here.
            return (T) GsonUtil.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void remove(String key) {
        // The companion element-class key is removed along with the value, so nothing stale is
        // left for a later collection stored under the same key.
        prefs.edit().remove(key).remove(key + ELEMENT_SUFFIX).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void clear() {
        // Wipes every key in the file, which also removes whatever PrefsUtils and SpUtil stored,
        // since they share it.
        prefs.edit().clear().apply();
    }
}
