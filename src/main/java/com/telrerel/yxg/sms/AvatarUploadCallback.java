/*
 * A failure callback that ignores the error it receives. loadFunctionModels installs it, so a
 * failed module-list request leaves modelList unchanged.
 */
package com.telrerel.yxg.sms;

import com.telrerel.lib_network.callback.FailureCallback;

/**
 * 请求失败时不做处理
 */
public final class AvatarUploadCallback implements FailureCallback {
    final UserProfileViewModel viewModel;

    public AvatarUploadCallback(UserProfileViewModel userProfileViewModel) {
        super();
        viewModel = userProfileViewModel;
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }
}
