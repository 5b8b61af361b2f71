/*
 * Static helpers over Android SharedPreferences in private mode, where a null or empty file name
 * falls back to DEFAULT_DATA. Each call fetches the named preferences file from the Context, then
 * either reads with a default or writes through an editor with apply(), which updates memory at
 * once and writes to disk in the background. Objects are stored as Base64 text of Java
 * serialization, and readObject reverses that, returning null on any failure. Getters without a
 * default return null for strings, -1 for int, long and float, and false for boolean.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;

/**
 * 简化SharedPreferences存取数据工具类
 */
@SuppressWarnings("unused")
public class PreferencesUtils {

    /**
     * This file name is used whenever the caller passes null or an empty name.
     */
    public static final String DEFAULT_DATA = "sp_data";

    public static SharedPreferences getSP(Context context, String name) {
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE);
    }

    /**
     * 保存String数据
     */
    public static void putString(Context context, String name, String key, String value) {
        // apply() reports no failure; later reads in the same process already see the new value.
        context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 获取String数据
     */
    public static String getString(Context context, String name, String key) {
        return getString(context, checkName(name), key, null);
    }

    /**
     * Every method routes the name through here, so null and an empty name address the same file.
     */
    private static String checkName(String name) {
        return TextUtils.isEmpty(name) ? DEFAULT_DATA : name;
    }

    /**
     * 获取String数据
     */
    public static String getString(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * 保存Int数据
     */
    public static void putInt(Context context, String name, String key, int value) {
        context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * 获取int数据
     */
    public static int getInt(Context context, String name, String key) {
        return getInt(context, name, key, -1);
    }

    /**
     * 获取整形
     */
    public static int getInt(Context context, String name, String key, int defValue) {
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * 保存long数据
     */
    public static void putLong(Context context, String name, String key, long value) {
        context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * 获取long类型数据
     */
    public static long getLong(Context context, String name, String key) {
        return getLong(context, name, key, -1);
    }

    /**
     * 获取long类型数据
     */
    public static long getLong(Context context, String name, String key, long defValue) {
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).getLong(key, defValue);
    }

    /**
     * 保存float数据
     */
    public static void putFloat(Context context, String name, String key, float value) {
        context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    /**
     * 获取float类型数据
     */
    public static float getFloat(Context context, String name, String key) {
        return getFloat(context, name, key, -1);
    }

    /**
     * 获取float类型数据
     */
    public static float getFloat(Context context, String name, String key, float defValue) {
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).getFloat(key, defValue);
    }

    /**
     * 保存布尔值
     */
    public static void putBoolean(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 获取boolean值，默认为false
     */
    public static boolean getBoolean(Context context, String name, String key) {
        return getBoolean(context, name, key, false);
    }

    /**
     * 获取boolean值
     */
    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * 保存Object对象
     */
    public static void saveObject(Context context, String name, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        try {
            // The object graph must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException that is only printed, and the key keeps its
            // old value. The bytes are Base64-encoded with DEFAULT flags, and readObject decodes
            // them with the same flags.
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            //转为Base64字符串
            String objectStr = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectStr);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取Object对象
     */
    public static Object readObject(Context context, String name, String key) {

        //1.读取
        SharedPreferences sp = context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE);
        // A missing key and a stored empty string both read as "" here, and both return null
        // without decoding.
        String stringBase64 = sp.getString(key, "");
        if (TextUtils.isEmpty(stringBase64)) {
            return null;
        }
        ObjectInputStream objectInputStream;
        // Malformed Base64 makes decode throw IllegalArgumentException, which the final catch
        // turns into a null result.
        try {
            //2.读取字节
            byte[] base64Bytes = Base64.decode(stringBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
            //3.包装
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object object = null;
            // If the stored class cannot be loaded, object stays null and null is returned.
            try {
                //4.读取对象
                object = objectInputStream.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return object;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断Key是否存在
     */
    public static boolean containKey(Context context, String name, String key) {
        // This is true for any stored type, including strings written by saveObject.
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).contains(key);
    }

    /**
     * 移除指定key的数据
     */
    public static void remove(Context context, String name, String key) {
        context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * 清除存储的数据
     */
    public static void clear(Context context, String name) {
        // Only the named file is emptied; other preference files are untouched.
        context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * 获取当前SP所有的key-value
     */
    public static Map<String, ?> getAll(Context context, String name) {
        return context.getSharedPreferences(checkName(name), Context.MODE_PRIVATE).getAll();
    }
}
