/*
 * Handles a successful reply to the account cancel request by publishing the whole Result to the
 * SmsViewModel's cancelResult.
 */
package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.sms.SmsViewModel;

/**
 * Result of the account cancel application: published to the view model's cancelResult.
 */
public final class CancelAccountCallback implements SuccessCallback<Result> {

    final SmsViewModel viewModel;

    public CancelAccountCallback(SmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void success(Result result) {
        // The LiveData is created here when the view model has none yet. Observers that registered
        // on a missing LiveData will not hear this value.
        if (viewModel.cancelResult == null) {
            viewModel.cancelResult = new MutableLiveData<>();
        }
        viewModel.cancelResult.setValue(result);
    }
}
