/*
 * Success handler for MessageViewModel.loadMessageFreeSts that passes the inbox setting to a
 * MessageFreeCallback when the response code is 0.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.MessageFreeCallback;
import com.telrerel.yxg.module.bean.MessageFreeEntity;

public final class MessageFreeResultCallback implements SuccessCallback<MessageFreeEntity> {
    final MessageViewModel viewModel;
    final MessageFreeCallback callback;

    public MessageFreeResultCallback(final MessageViewModel viewModel, MessageFreeCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    
    @Override
    public final void success(final MessageFreeEntity result) {
        // Null responses and non-zero codes return without calling getMessage or onFail. A null
        // callback also drops the data.
        if (result == null || result.getCode() != 0) {
            return;
        }
        if (callback != null) {
            callback.getMessage(result.getData());
        }
    }

}
