/*
 * Stand-in for the native index library com.zscf.api.ndk (a private Android-only native library,
 * not served): there is no native code to load here, so init loads nothing and the library stays
 * unavailable (IndexNdkApi.isAvailable() is false).
 */
package com.zscf.api.ndk;

import android.content.Context;

public final class NdkLoader {

    private NdkLoader() {
    }

    /** Would load the native index library for this app; with none here it does nothing. */
    public static void init(Context context) {
    }
}
