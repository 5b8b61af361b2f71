package com.telrerel.yxg.account;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;

/**
 * Shows the success toast and saves the session without checking cancel status. Then it opens
 * SelectXueGuanActivity.
 */
public final class AccountViewModel$1 implements SuccessCallback<Result<LoginSessionBean>> {
    final AccountViewModel accountViewModel;

    public AccountViewModel$1(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }
    @Override
    public void success(Result<LoginSessionBean> value) {
        Result<LoginSessionBean> result = (Result<LoginSessionBean>) value;
        ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
        // Action 2 is set before saveSession so the stored session carries it.
        result.getData().setAction(2);
        UserConfig.getInstance().saveSession(result.getData());
        SelectXueGuanActivity.start(AppContext.getContext());
    }
}
