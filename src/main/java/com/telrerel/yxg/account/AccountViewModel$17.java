package com.telrerel.yxg.account;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.config.AppSettings;

import javax.net.ssl.SSLProtocolException;

public final class AccountViewModel$17 implements FailureCallback {
    final AccountViewModel accountViewModel;

    public AccountViewModel$17(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Triggers the SDK re-init for an SSLProtocolException or for a failure message that
        // contains "SSL" in any case. A null message is ignored.
        if (!(throwable instanceof SSLProtocolException)) {
            String message = throwable.getMessage();
            if (message == null || !message.toUpperCase().contains("SSL")) {
                return;
            }
        }
        AppSettings.initSdkOnSSLError();
    }
}
