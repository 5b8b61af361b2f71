/*
 * Singleton holding one mutable Uri; PhotoDialog.launchCamera stores the photo output file there.
 */
package com.telrerel.lib_common.ui.camera;

import android.net.Uri;

// 描述：相机Uri

public final class CaptureUri {
    private static final CaptureUri instance = new CaptureUri();

    public static CaptureUri getInstance() {
        return instance;
    }

    public Uri uri = null;

}
