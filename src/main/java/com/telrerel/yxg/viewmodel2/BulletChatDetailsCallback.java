/*
 * Success handler for a bullet chat details response: it unwraps the entity's data and passes it
 * to the list callback stored in BulletChatViewModel, which setCallbacks must have filled first.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.BulletChatDetailsEntity;

public final class BulletChatDetailsCallback implements SuccessCallback<BulletChatDetailsEntity> {
    public BulletChatDetailsCallback(BulletChatViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final BulletChatViewModel viewModel;
    
    @Override
    public final void success(BulletChatDetailsEntity data) {
        BulletChatDetailsEntity.DataBean responseData = ((BulletChatDetailsEntity) data).getData();
        // A response without data is dropped, so in that case the list callback hears nothing at
        // all.
        if (responseData != null) {
            viewModel.listCallback.onSuccessBulletChatDetails(responseData);
        }
    }
}
