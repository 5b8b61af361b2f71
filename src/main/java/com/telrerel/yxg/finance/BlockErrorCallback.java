/*
 * Error callback whose onError drops the code and message and only calls
 * AppSettings.toggleVariant(), so no result reaches any CallbackAdapter from here.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.yxg.config.AppSettings;

final class BlockErrorCallback implements ErrorCallback {
    final QuoteRequester requester;

    BlockErrorCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onError(int code, String msg) {
        AppSettings.toggleVariant();
    }
}
