package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

import java.util.List;

/**
 * 模块列表回调
 */
public final class UserFunctionsCallback implements SuccessCallback {
    final UserProfileViewModel viewModel;

    public UserFunctionsCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    /**
     * Replaces the module list with the response data. The raw List cast checks only that it is a
     * list, not what its elements are.
     */
    @Override
    public final void success(Object data) {
        Result result = (Result) data;
        viewModel.modelList.setValue((List) result.getData());
    }
}
