/*
 * Failure handler holding a VideoContentViewModel. onFailure receives the error and returns
 * without changing the view model.
 */
package com.telrerel.yxg.model;

import com.telrerel.lib_network.callback.FailureCallback;

public final class VideoContentFailureCallback implements FailureCallback {
    final VideoContentViewModel viewModel;


    public VideoContentFailureCallback(final VideoContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(final Throwable t) {

    }

}
