/*
 * Reads the distribution channel from the app's manifest meta-data once per process and keeps it
 * in a static field. A null context, a missing or empty entry, or a failed lookup all give the
 * default.
 */
package com.telrerel.yxg.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.telrerel.lib_common.app.AppContext;

/**
 * 渠道: the distribution channel named by the manifest meta-data "CHANNEL", "official" when none.
 */
public final class ChannelUtils {

    public static final String DEFAULT_CHANNEL = "official";

    private static String channel;

    private ChannelUtils() {
    }

    public static String getChannel() {
        // The first result is cached, so a default returned while the context is still null stays
        // for the rest of the process.
        if (channel == null) {
            channel = readChannel(AppContext.getContext());
        }
        return channel;
    }

    private static String readChannel(Context context) {
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get("CHANNEL");
                // String.valueOf accepts a meta-data value of any type, and an empty value falls
                // through to the default.
                if (value != null && !String.valueOf(value).isEmpty()) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception ignored) {
            // no meta-data: default channel
        }
        return DEFAULT_CHANNEL;
    }
}
