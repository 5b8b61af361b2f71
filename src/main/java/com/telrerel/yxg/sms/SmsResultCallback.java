/*
 * Publishes a Result to SmsViewModel.resultLiveData only when its code is 0; for example, a Result
 * with code 1 leaves the LiveData unchanged.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

final class SmsResultCallback implements SuccessCallback<Result> {

    final SmsViewModel viewModel;

    SmsResultCallback(SmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void success(Result result) {
        if (result.getCode() == 0) {
            viewModel.resultLiveData.setValue(result);
        }
    }
}
