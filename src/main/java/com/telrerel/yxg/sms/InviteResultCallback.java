/*
 * Publishes the payload of an invite response to the view model's inviteResult. That field exists
 * from construction, so it is written without a null check.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InviteXueGuanBean;

/**
 * 邀请结果回调
 */
public final class InviteResultCallback implements SuccessCallback<Result<InviteXueGuanBean>> {
    final UserProfileViewModel viewModel;

    public InviteResultCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    @Override
    public final void success(Result<InviteXueGuanBean> data) {
        Result result = (Result) data;
        viewModel.inviteResult.setValue((InviteXueGuanBean) result.getData());
    }
}
