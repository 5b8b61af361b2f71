/*
 * Error callback whose onError ignores the code and message and only calls
 * AppSettings.toggleVariant(); no CallbackAdapter is notified of the server error.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.yxg.config.AppSettings;

public final class WarrantErrorCallback implements ErrorCallback {
    final QuoteRequester requester;

    public WarrantErrorCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onError(int code, String msg) {
        AppSettings.toggleVariant();
    }
}
