/*
 * Handles a successful set-password response: it shows a success toast on every call, then
 * publishes the Boolean payload to passwordSet if that field has been assigned.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

/**
 * 设置密码回调
 */
public final class PasswordSetCallback implements SuccessCallback<Result<Boolean>> {
    final UserProfileViewModel viewModel;

    public PasswordSetCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    @Override
    public final void success(Result<Boolean> o) {
        Result result = (Result) o;
        // The toast comes before the null check, so it shows even when nobody has assigned
        // passwordSet.
        ToastUtil.show("设置密码成功");

        if (viewModel.passwordSet != null) {
            viewModel.passwordSet.setValue((Boolean) result.getData());
        }
    }
}
