/*
 * Static shortcuts into the ConfigStore singleton's map, typed by the caller, plus the stored
 * application Context.
 */
package com.telrerel.lib_network.config;

import android.content.Context;

public final class ConfigAccess {

    public static <T> T get(Object key) {
        return ConfigStore.getInstance().get(key);
    }

    public static Context getContext() {
        return get(ConfigKey.APPLICATION_CONTEXT);
    }

}
