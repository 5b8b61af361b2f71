/*
 * After a successful WeChat unbind, clears the stored user's bound flag and WeChat nickname and
 * saves the user. It then runs the action given at construction.
 */
package com.telrerel.yxg.login;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.UserBean;

public final class WxUnbindSuccessCallback implements SuccessCallback<Result<UserBean>> {

    final WxLoginViewModel viewModel;
    final Runnable action;

    public WxUnbindSuccessCallback(WxLoginViewModel viewModel, Runnable action)
    {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public void success(Result<UserBean> result) {
        UserBean user = UserConfig.getInstance().getUser();
        user.setBindWx(false);
        user.setWxNickName(null);
        UserConfig.getInstance().saveUser(user);
        // The action runs after the save, so it sees the cleared binding.
        action.run();
    }
}
