package com.telrerel.yxg.account;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

import javax.net.ssl.SSLProtocolException;

public final class AccountViewModel$15 implements FailureCallback {
    final AccountViewModel accountViewModel;

    public AccountViewModel$15(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }
    @Override
    public void onFailure(Throwable throwable) {
        // Only an SSLProtocolException or a message containing "SSL", compared case-insensitively,
        // triggers the SDK re-init. Everything else is ignored.
        if (!(throwable instanceof SSLProtocolException)) {
            String message = throwable.getMessage();
            if (message == null || !message.toUpperCase().contains("SSL")) {
                return;
            }
        }
        AppSettings.initSdkOnSSLError();
    }
}
