/*
 * Failure callback whose onFailure drops the Throwable and only calls AppSettings.toggleVariant(),
 * so no empty result is sent to any CallbackAdapter.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

public final class SpreadTableFailureCallback implements FailureCallback {
    final QuoteRequester requester;

    public SpreadTableFailureCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailure(Throwable e) {
        AppSettings.toggleVariant();
    }
}
