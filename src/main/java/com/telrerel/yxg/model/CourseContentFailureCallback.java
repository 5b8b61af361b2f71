/*
 * Failure handler holding an ArticleViewModel. Its onFailure receives the error and returns
 * without acting.
 */
package com.telrerel.yxg.model;

import com.telrerel.lib_network.callback.FailureCallback;

public final class CourseContentFailureCallback implements FailureCallback {
    final ArticleViewModel viewModel;


    public CourseContentFailureCallback(final ArticleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(final Throwable t) {

    }

}
