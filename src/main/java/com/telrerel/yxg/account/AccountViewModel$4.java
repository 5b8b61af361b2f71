package com.telrerel.yxg.account;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;

public final class AccountViewModel$4 implements SuccessCallback<Result<LoginSessionBean>> {
    final AccountViewModel accountViewModel;

    public AccountViewModel$4(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }

    @Override
    public void success(Result<LoginSessionBean> value) {
        Result<LoginSessionBean> result = (Result<LoginSessionBean>) value;
        // Status 1 or 2 hands the whole result to loginResult for an observer, and the session is
        // not saved. Any other status saves the session, opens SelectXueGuanActivity and also
        // publishes the data to getLoginSession().
        if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
            // Reads the field directly, so getLoginResult() must already have created it.
            accountViewModel.loginResult.setValue(result);
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
            UserConfig.getInstance().saveSession(result.getData());
            SelectXueGuanActivity.start(AppContext.getContext());
            accountViewModel.getLoginSession().setValue(result.getData());
        }
    }
}
