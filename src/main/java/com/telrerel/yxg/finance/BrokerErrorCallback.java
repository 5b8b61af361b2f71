/*
 * Error callback whose onError ignores the server code and message and only calls
 * AppSettings.toggleVariant(); no CallbackAdapter is told about the error.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.yxg.config.AppSettings;

final class BrokerErrorCallback implements ErrorCallback {
    final QuoteRequester requester;

    BrokerErrorCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onError(int code, String msg) {
        AppSettings.toggleVariant();
    }
}
