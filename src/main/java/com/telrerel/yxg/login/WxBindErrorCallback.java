/*
 * Forwards a failed WeChat bind request's message to the view model listener's bindError and drops
 * the error code. Nothing happens when no listener is attached.
 */
package com.telrerel.yxg.login;

import com.telrerel.lib_network.callback.ErrorCallback;

public final class WxBindErrorCallback implements ErrorCallback {
    final WxLoginViewModel viewModel;

    public WxBindErrorCallback(WxLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (viewModel.listener != null) {
            viewModel.listener.bindError(errorMessage);
        }
    }
}
