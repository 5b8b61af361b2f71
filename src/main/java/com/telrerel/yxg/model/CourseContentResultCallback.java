/*
 * Success handler for ArticleViewModel.loadContent that passes the returned list on to that view
 * model's contentListener.
 */
package com.telrerel.yxg.model;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseVideoListBean;

import java.util.List;

public final class CourseContentResultCallback implements SuccessCallback<Result<List<CourseVideoListBean>>> {
    final ArticleViewModel viewModel;


    public CourseContentResultCallback(final ArticleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void success(final Result<List<CourseVideoListBean>> data) {

        // contentListener is read at delivery time, and when it is null the page is dropped. The
        // raw List cast skips type checking of the list.
        if (viewModel.contentListener != null) {
            viewModel.contentListener.getCourseVideoContentResult((List) data.getData());
        }
    }

}
