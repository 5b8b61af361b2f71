package com.telrerel.yxg.account;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

import javax.net.ssl.SSLProtocolException;

public final class AccountViewModel$10 implements FailureCallback {
    final AccountViewModel accountViewModel;
    public AccountViewModel$10(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }
    @Override
    public void onFailure(Throwable throwable) {
        // Any failure that is not an SSLProtocolException and whose message lacks "SSL"
        // (case-insensitive) is ignored here.
        if (!(throwable instanceof SSLProtocolException)) {
            String message = throwable.getMessage();
            if (message == null || !message.toUpperCase().contains("SSL")) {
                return;
            }
        }
        AppSettings.initSdkOnSSLError();
    }
}
