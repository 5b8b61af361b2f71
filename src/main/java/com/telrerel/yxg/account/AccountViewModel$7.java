package com.telrerel.yxg.account;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

import javax.net.ssl.SSLProtocolException;

public final class AccountViewModel$7 implements FailureCallback {
    final AccountViewModel accountViewModel;

    public AccountViewModel$7(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }
    @Override
    public void onFailure(Throwable throwable) {
        // Re-initialises the SDK for an SSLProtocolException or for any message containing "SSL"
        // in any case. Other failures and null messages are ignored.
        if (!(throwable instanceof SSLProtocolException)) {
            String message = throwable.getMessage();
            if (message == null || !message.toUpperCase().contains("SSL")) {
                return;
            }
        }
        AppSettings.initSdkOnSSLError();
    }
}
