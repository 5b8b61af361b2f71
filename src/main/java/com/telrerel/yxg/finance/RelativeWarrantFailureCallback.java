/*
 * Failure callback whose onFailure ignores the Throwable and only calls
 * AppSettings.toggleVariant(), leaving the request's CallbackAdapter without any result on
 * transport failure.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

public final class RelativeWarrantFailureCallback implements FailureCallback {
    final QuoteRequester requester;

    public RelativeWarrantFailureCallback(QuoteRequester requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailure(Throwable e) {
        AppSettings.toggleVariant();
    }
}
