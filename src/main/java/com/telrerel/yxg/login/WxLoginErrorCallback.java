/*
 * Handles a failed WeChat login request by passing the message to the listener's bindError and
 * showing it as a toast. Both steps happen only when a listener is attached.
 */
package com.telrerel.yxg.login;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.ErrorCallback;

public final class WxLoginErrorCallback implements ErrorCallback {
    final WxLoginViewModel viewModel;

    public WxLoginErrorCallback(WxLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (viewModel.listener != null) {
            viewModel.listener.bindError(errorMessage);
            ToastUtils.showToast(errorMessage);
        }
    }
}
