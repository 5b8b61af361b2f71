package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.sms.SmsViewModel;

/**
 * A failed cancel application (no response) is published to cancelResult as a result with code
 * -1 and a message for the user.
 */
public final class CancelAccountErrorCallback implements FailureCallback {

    final SmsViewModel viewModel;

    public CancelAccountErrorCallback(SmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Throwable t) {
        if (viewModel.cancelResult == null) {
            viewModel.cancelResult = new MutableLiveData<>();
        }
        viewModel.cancelResult.setValue(new Result<>(-1, "网络异常，请稍后重试", null));
    }
}
