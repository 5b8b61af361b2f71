/*
 * Failure callback whose onFailure drops the Throwable and only calls AppSettings.toggleVariant(),
 * so no empty result is delivered on transport failure.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

final class QuoteFailureCallback implements FailureCallback {
    final QuoteRequester requester;

    QuoteFailureCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailure(Throwable e) {
        AppSettings.toggleVariant();
    }
}
