/*
 * Publishes the payload of a bind response to the view model's bindResult, a field that
 * UserProfileViewModel never creates itself.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BindXueGuanBean;

/**
 * 绑定结果回调
 */
public final class BindResultCallback implements SuccessCallback<Result<BindXueGuanBean>> {
    final UserProfileViewModel viewModel;

    public BindResultCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    @Override
    public final void success(Result<BindXueGuanBean> data) {
        Result result = (Result) data;
        // Nothing is published until someone assigns bindResult. A null response then publishes
        // null rather than being ignored.
        if (viewModel.bindResult != null) {
            viewModel.bindResult.setValue(result == null ? null : (BindXueGuanBean) result.getData());
        }
    }
}
