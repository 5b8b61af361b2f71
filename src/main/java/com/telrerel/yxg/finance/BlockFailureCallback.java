/*
 * Failure callback whose onFailure ignores the Throwable and only calls
 * AppSettings.toggleVariant(), so a transport failure produces no callback result here.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

final class BlockFailureCallback implements FailureCallback {
    final QuoteRequester requester;

    BlockFailureCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailure(Throwable e) {
        AppSettings.toggleVariant();
    }
}
