/*
 * Wraps an org.json JSONObject used as a request body. It starts with "language" set to "zhcn".
 * Each put method catches and prints JSONException, so callers never handle it, and a value that
 * is rejected is simply left out.
 */
package com.telrerel.yxg.network.net.http;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于请求而构造JSON字符
 */

public final class JsonParams {
    /**
     * This field is public and can be replaced or set to null. toString handles the null case.
     */
    public JSONObject params = null;
    private String version = "2.0";

    public JsonParams() {
        this.params = new JSONObject();
        try {
            params.put("language", "zhcn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一个String类型参数
     */
    public void putString(String key, String value) {
        try {
            // With org.json, putting a null value removes the key instead of storing null.
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一个 Int 参数
     */
    public void putInt(String key, int value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一个 double 参数
     */
    public void putDouble(String key, double value) {
        try {
            // A NaN or infinite double makes put throw JSONException. The exception is caught
            // here, so the key is not added.
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putObject(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putFloat(String key, float mCurrentMinPrice) {
        try {
            // The float is widened to double before it is stored. For example, 0.1f is serialised
            // as 0.10000000149011612.
            params.put(key, mCurrentMinPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public String toString() {
        if (null != params) {
            return params.toString();
        }
        // If params has been set to null, this falls back to Object.toString.
        return super.toString();
    }
}
