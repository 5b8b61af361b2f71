/*
 * Failure callback whose onFailure discards the Throwable and only calls
 * AppSettings.toggleVariant(), so the caller's CallbackAdapter receives nothing on transport
 * failure.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

public final class WarrantFailureCallback implements FailureCallback {
    final QuoteRequester requester;

    public WarrantFailureCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailure(Throwable e) {
        AppSettings.toggleVariant();
    }
}
