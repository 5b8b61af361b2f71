/*
 * Receives the upload-token response that uploadAvatar requests and publishes its payload to the
 * view model's qiniuToken.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.stock.QiniuToken;

/**
 * 获取七牛上传凭证回调
 */
public final class AvatarUploadResultCallback implements SuccessCallback<Result<QiniuToken>> {
    final UserProfileViewModel viewModel;

    public AvatarUploadResultCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    @Override
    public final void success(Result<QiniuToken> data) {
        Result result = (Result) data;
        // A null response is skipped, so the token keeps its previous value. uploadAvatar calls
        // getQiniuToken() before sending, which is what makes the field non-null here.
        if (result != null) {
            viewModel.qiniuToken.setValue((QiniuToken) result.getData());
        }
    }
}
