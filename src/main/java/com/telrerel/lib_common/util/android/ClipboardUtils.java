package com.telrerel.lib_common.util.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telrerel.lib_common.app.AppContext;

// 描述：剪贴板工具。

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Puts the text on the system clipboard as plain text. Null is copied as an empty string.
     */
    public static void copyToClipboard(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
