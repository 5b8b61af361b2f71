/*
 * Publishes the module list returned by the request in loadFunctionModels to modelList, which
 * exists from construction.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ModelBean;

import java.util.List;

/**
 * 模块列表回调
 */
public final class UserFunctionsCallback implements SuccessCallback<Result<List<ModelBean>>> {
    final UserProfileViewModel viewModel;

    public UserFunctionsCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    @Override
    public final void success(Result<List<ModelBean>> data) {
        Result result = (Result) data;
        // The raw List cast drops the element type, and the parsed list is passed on as it is.
        viewModel.modelList.setValue((List) result.getData());
    }
}
