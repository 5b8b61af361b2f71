/*
 * Error callback whose onError ignores the code and message and only calls
 * AppSettings.toggleVariant(); the request's CallbackAdapter gets nothing from it.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.yxg.config.AppSettings;

final class QuoteErrorCallback implements ErrorCallback {
    final QuoteRequester requester;

    QuoteErrorCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onError(int code, String msg) {
        AppSettings.toggleVariant();
    }
}
