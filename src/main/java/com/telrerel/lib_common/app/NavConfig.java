/*
 * Loads two JSON asset files into static caches on first use: getDestinations parses
 * destination.json into a map of Destination values by key, and getBottomBar parses
 * main_tabs_config.json into a BottomBar. Both read through readAsset, which needs AppContext to
 * already hold a context, and later calls return the cached object.
 */
package com.telrerel.lib_common.app;

import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.ui.navigator.BottomBar;
import com.telrerel.lib_common.ui.navigator.Destination;
import com.telrerel.lib_network.util.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

// 描述：底部导航栏配置文件读取

public final class NavConfig {
 
    private static HashMap<String, Destination> destinations = null;
    private static BottomBar bottomBar = null;
 
    public static HashMap<String, Destination> getDestinations() {
        if (destinations == null) {
            String content = readAsset("destination.json");
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
            // Destination values rather than plain maps.
            destinations = GsonUtil.getInstance().fromJson(content,
                    new TypeToken<HashMap<String, Destination>>() {
                    }.getType());
            return destinations;
        } else {
            return destinations;
        }
    }
 
    public static BottomBar getBottomBar() {
        if (bottomBar == null) {
            String content = readAsset("main_tabs_config.json");
            bottomBar = GsonUtil.getInstance().fromJson(content, BottomBar.class);
            return bottomBar;
        } else {
            return bottomBar;
        }
    }

    private static String readAsset(String assets) {
        AssetManager manager = AppContext.getContext().getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = manager.open(assets);
            br = new BufferedReader(new InputStreamReader(is));
            String line = "";
            // readLine drops line ends, so the lines are joined with no separator, which JSON
            // tolerates.
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
 
            }
        }
        return stringBuilder.toString();
    }
}
