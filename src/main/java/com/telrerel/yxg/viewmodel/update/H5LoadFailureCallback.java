/*
 * Failure handler holding an UpgradeViewModel. onFailure receives the error and returns, leaving
 * localH5 and the other fields unchanged.
 */
package com.telrerel.yxg.viewmodel.update;

import com.telrerel.lib_network.callback.FailureCallback;

public final class H5LoadFailureCallback implements FailureCallback {
    final UpgradeViewModel viewModel;


    public H5LoadFailureCallback(final UpgradeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(final Throwable t) {
    }

}
