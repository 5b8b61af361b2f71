package com.telrerel.yxg.viewmodel.person;

import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.sms.SmsViewModel;

/**
 * Result of sending a verification SMS: keeps the returned sms token in the view model and
 * publishes the SmsBean to its sms live data. A rejected send shows the server's message.
 */
public final class SendSmsCallback implements SuccessCallback<Result<SmsBean>> {

    final SmsViewModel viewModel;

    public SendSmsCallback(SmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void success(Result<SmsBean> result) {
        if (result == null) {
            return;
        }
        if (result.getCode() != 0) {
            ToastUtils.showToast(result.getMsg());
            return;
        }
        if (result.getData() != null) {
            viewModel.smsToken = result.getData().getSmsToken();
        }
        ((MutableLiveData<SmsBean>) viewModel.getSmsLiveData()).setValue(result.getData());
    }
}
