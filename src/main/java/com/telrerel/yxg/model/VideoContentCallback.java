/*
 * Success handler for VideoContentViewModel.loadVideoContents that publishes the returned section
 * list into the view model's LiveData.
 */
package com.telrerel.yxg.model;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.VideoContentBean;

import java.util.List;

public final class VideoContentCallback implements SuccessCallback<Result<List<VideoContentBean>>> {
    final VideoContentViewModel viewModel;


    public VideoContentCallback(final VideoContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void success(final Result<List<VideoContentBean>> data) {
        // Uses the getter, so the LiveData is created here if no observer asked for it first.
        viewModel.getVideoContents().setValue(data.getData());
    }

}
