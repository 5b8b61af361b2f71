/*
 * Handles SMS request errors by showing the server-supplied message as a toast; the error code is
 * ignored and the view model is not touched.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.ErrorCallback;

final class SmsErrorCallback implements ErrorCallback {

    final SmsViewModel viewModel;

    SmsErrorCallback(SmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtils.showToast(message);
    }
}
