/*
 * Success handler for posting a bullet chat: postBulletChatLive creates it and forwards the parsed
 * DanmuDiscussEntity unchanged to the view model's chatCallback, so setCallbacks must run first.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;

public final class BulletChatSendCallback implements SuccessCallback<DanmuDiscussEntity> {
    public BulletChatSendCallback(BulletChatViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final BulletChatViewModel viewModel;
    
    @Override
    public final void success(DanmuDiscussEntity response) {
        viewModel.chatCallback.onSuccessDiscuss(response);
    }
}
