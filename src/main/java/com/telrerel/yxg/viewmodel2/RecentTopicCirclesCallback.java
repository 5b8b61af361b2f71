package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

import java.util.List;

/**
 * Publishes the recent room list from a Result into recentTopicCircles. Uses setValue, so it must
 * run on the main thread.
 */
public final class RecentTopicCirclesCallback implements SuccessCallback {
    public RecentTopicCirclesCallback(TopicCircleViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final TopicCircleViewModel viewModel;
    
    @Override
    public final void success(Object data) {
        Result res = (Result) data;
        viewModel.recentTopicCircles.setValue((List) res.getData());
    }
}
