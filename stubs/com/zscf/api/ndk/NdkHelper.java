/*
 * Stand-in for the native index library com.zscf.api.ndk (a private Android-only native library,
 * not served): with no native library loaded there is no native state to refresh.
 */
package com.zscf.api.ndk;

import android.content.Context;

public final class NdkHelper {

    private NdkHelper() {
    }

    /** Would hand fresh app state (login, permissions) to the native side; nothing to do here. */
    public static void refresh(Context context) {
    }
}
