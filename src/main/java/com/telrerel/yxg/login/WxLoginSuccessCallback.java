/*
 * Routes a WeChat login response. If the session has no user, the submitted form is kept in
 * UserConfig and the listener is asked to bind a phone. Otherwise the session is saved and the
 * login is reported, unless the cancel status is 1 or 2; those values go to the listener's
 * cancelStatus instead.
 */
package com.telrerel.yxg.login;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.form.UserWxForm;

public final class WxLoginSuccessCallback implements SuccessCallback<Result<LoginSessionBean>> {
    final WxLoginViewModel viewModel;
    final UserWxForm form;

    public WxLoginSuccessCallback(WxLoginViewModel viewModel, UserWxForm form)
    {
        this.viewModel = viewModel;
        this.form = form;
    }

    @Override
    public void success(Result<LoginSessionBean> result) {
        if (result.getData().getUser() == null)
        {
            UserConfig.getInstance().userWxForm = form;
            if (viewModel.listener != null)
                viewModel.listener.needbindPhone();
        }
        else
        {
            // This check covers the whole inner if/else, so without a listener the session is not
            // saved either.
            if (viewModel.listener != null)
            if (result.getData().getCancelStatus() != 1 && result.getData().getCancelStatus() != 2) {
                UserConfig.getInstance().saveSession(result.getData());
                viewModel.listener.loginSuccess(result.getData().getUser());
            } else {
                viewModel.listener.cancelStatus(result.getMsg(), result.getData().getCancelWithDrawTicket(), result.getData().getCancelStatus());
            }
        }
    }
}
