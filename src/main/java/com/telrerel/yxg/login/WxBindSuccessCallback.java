/*
 * On a successful WeChat bind, this callback marks the stored user as bound and copies the WeChat
 * nickname from the response. It then saves the user and passes the returned user to the view
 * model listener's bindWx.
 */
package com.telrerel.yxg.login;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.UserBean;

public final class WxBindSuccessCallback implements SuccessCallback<Result<UserBean>> {

    final WxLoginViewModel viewModel;

    public WxBindSuccessCallback(WxLoginViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void success(Result<UserBean> result) {
        UserBean user = UserConfig.getInstance().getUser();
        user.setBindWx(true);
        user.setWxNickName(result.getData().getWxNickName());
        // The user is saved before the listener is called, so the listener reads the updated user.
        UserConfig.getInstance().saveUser(user);
        if (viewModel.listener != null) {
            viewModel.listener.bindWx(result.getData());
        }
    }
}
