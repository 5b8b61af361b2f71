package com.telrerel.yxg.account;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;

public final class AccountViewModel$16 implements SuccessCallback<Result<LoginSessionBean>> {
    final AccountViewModel accountViewModel;

    public AccountViewModel$16(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }

    @Override
    public void success(Result<LoginSessionBean> value) {
        Result<LoginSessionBean> result = (Result<LoginSessionBean>) value;
        // Cancel status 1 or 2 goes to loginResult for an observer to handle. Any other status
        // saves the session and starts SelectXueGuanActivity, and getLoginSession() is left as is.
        if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
            // Relies on getLoginResult() having created the field first.
            accountViewModel.loginResult.setValue(result);
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
            UserConfig.getInstance().saveSession(result.getData());
            SelectXueGuanActivity.start(AppContext.getContext());

        }
    }
}
