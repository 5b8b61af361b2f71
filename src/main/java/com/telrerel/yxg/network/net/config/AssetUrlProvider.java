/*
 * Maps request keys to URL strings read from the JSON asset "release-HttpRequestUrl.json". The
 * first constructor call parses the asset into a static map, and every later instance reuses that
 * map. convert then looks up a key and returns the "url" field of that entry. The asset text is
 * read line by line and joined without line breaks before Gson parses it.
 */
package com.telrerel.yxg.network.net.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_network.callback.UrlConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 从assets读取的url提供者
 */
public final class AssetUrlProvider implements UrlConverter {

    private Context context;

    public AssetUrlProvider(Context context) {
        this.context = context;
        // The map is static, so the asset is read and parsed only when no earlier instance has
        // filled it.
        if (urlMap == null) {
            String jsonString = readAssetText("release-HttpRequestUrl.json");
            Type type = new TypeToken<HashMap<String, JsonObject>>() {
            }.getType();
            urlMap = GsonUtil.getGson().fromJson(jsonString, type);
        }
    }

    // url表
    private static HashMap<String, JsonObject> urlMap;

    @Override
    public String convert(String k) {
        // A key missing from the asset, or an entry without a "url" field, gives null.
        JsonObject url = urlMap.get(k);
        if (url != null && url.has("url")) {
            String domain = url.get("url").getAsString();
            if (domain != null) {
                return domain;
            }
        }
        return null;
    }

    /**
     * 读取文本内容
     */
    private String readAssetText(String fileName) {
        AssetManager assetManager = context.getAssets();
        BufferedReader reader = null;
        InputStream is = null;
        StringBuilder builder = new StringBuilder();
        try {
            is = assetManager.open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine strips line terminators, so the lines are concatenated into one string.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            // If the asset cannot be opened or read, the text gathered so far is returned, which
            // may be an empty string.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }

        }
        return builder.toString();
    }
}
