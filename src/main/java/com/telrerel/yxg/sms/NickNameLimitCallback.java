/*
 * Publishes the nickname-change limit from the response to the view model. requestNickNameLimit
 * forwards its typed result here.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ChangeNickNameLimitBean;

/**
 * 昵称修改限制回调
 */
public final class NickNameLimitCallback implements SuccessCallback<Result<ChangeNickNameLimitBean>> {
    final UserProfileViewModel viewModel;

    public NickNameLimitCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    @Override
    public final void success(Result<ChangeNickNameLimitBean> data) {
        Result result = (Result) data;
        // Going through getNickNameLimit() creates the LiveData on first use, so this works even
        // before any observer has asked for it.
        viewModel.getNickNameLimit().setValue((ChangeNickNameLimitBean) result.getData());
    }
}
