/*
 * Success handler that SelectCourseVideoViewModel.getSelectedVideo forwards to: it unwraps the
 * Result and publishes its bean into selectedVideo, replacing the last value; a Result with no
 * data publishes null.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SelectCourseVideoBean;

public final class SelectCourseVideoCallback implements SuccessCallback<Result<SelectCourseVideoBean>> {
    public SelectCourseVideoCallback(SelectCourseVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final SelectCourseVideoViewModel viewModel;
    
    @Override
    public final void success(Result<SelectCourseVideoBean> data) {
        Result res = (Result) data;
        viewModel.selectedVideo.setValue((SelectCourseVideoBean)res.getData());
    }
}
