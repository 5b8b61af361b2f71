/*
 * Failure handler holding an UpgradeViewModel. onFailure takes the error and returns without
 * touching the view model or its LiveData.
 */
package com.telrerel.yxg.viewmodel.update;

import com.telrerel.lib_network.callback.FailureCallback;

public final class EmojiLoadFailureCallback implements FailureCallback {
    final UpgradeViewModel viewModel;


    public EmojiLoadFailureCallback(final UpgradeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(final Throwable t) {

    }

}
