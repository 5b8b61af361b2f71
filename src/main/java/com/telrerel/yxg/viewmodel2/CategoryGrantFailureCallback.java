/*
 * Failure handler set on the category grant request; its body is empty, so the error is swallowed
 * and categoryGrants keeps its previous value.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.FailureCallback;

public final class CategoryGrantFailureCallback implements FailureCallback {
    public CategoryGrantFailureCallback(CategoryGrantViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final CategoryGrantViewModel viewModel;
    
    @Override
    public final void onFailure(Throwable it) {
    
    }
}
