/*
 * Success handler that publishes an offline H5 package response into UpgradeViewModel.localH5.
 */
package com.telrerel.yxg.viewmodel.update;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.LocalH5Entity;

public final class LocalH5Callback implements SuccessCallback<LocalH5Entity> {
    final UpgradeViewModel viewModel;


    public LocalH5Callback(final UpgradeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void success(final LocalH5Entity data) {
        // A null response, or one with null data, is skipped, so localH5 keeps its previous value.
        if (data != null && data.getData() != null) {
            viewModel.localH5.setValue(data);
        }
    }

}
