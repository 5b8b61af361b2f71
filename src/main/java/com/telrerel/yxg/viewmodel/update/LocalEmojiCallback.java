/*
 * Success handler that publishes an emoji list response into UpgradeViewModel.localEmoji.
 */
package com.telrerel.yxg.viewmodel.update;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;

public final class LocalEmojiCallback implements SuccessCallback<LocalEmojiEntity> {
    final UpgradeViewModel viewModel;

    public LocalEmojiCallback(final UpgradeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void success(final LocalEmojiEntity data) {
        // A null response, or one with null data, is skipped, so localEmoji keeps its previous
        // value.
        if (data != null && data.getData() != null) {
            viewModel.localEmoji.setValue(data);
        }
    }

}
