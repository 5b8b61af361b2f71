/*
 * Handles a successful badge response by publishing its LoginSessionBean to the view model's
 * loginSessionLiveData and then passing the same bean to a LoginSessionCallback.
 */
package com.telrerel.yxg.inbox2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.LoginSessionCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;

final class BadgeResponseCallback implements SuccessCallback<Result<LoginSessionBean>> {

    final InboxViewModel viewModel;

    final LoginSessionCallback callback;

    BadgeResponseCallback(InboxViewModel viewModel, LoginSessionCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void success(Result<LoginSessionBean> data) {
        Result result = (Result) data;
        // A null Result stops here, so neither the LiveData nor the callback hears of it; a Result
        // whose data is null is still passed on as null.
        if (result == null) return;
        // MutableLiveData.setValue must run on the main thread, so this callback has to be
        // delivered there; the LiveData is updated before the callback runs.
        viewModel.loginSessionLiveData.setValue((LoginSessionBean) result.getData());
        callback.onLoginSession((LoginSessionBean) result.getData());
    }
}
