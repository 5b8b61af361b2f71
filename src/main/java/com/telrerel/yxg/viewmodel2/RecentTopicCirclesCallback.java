/*
 * Success handler for the recent topic circles request: it publishes the response's list into
 * TopicCircleViewModel.recentTopicCircles, replacing the previous value; a response with no data
 * publishes null.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentBean;

import java.util.List;

public final class RecentTopicCirclesCallback implements SuccessCallback<Result<List<TopicCircleRecentBean>>> {
    public RecentTopicCirclesCallback(TopicCircleViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final TopicCircleViewModel viewModel;
    
    @Override
    public final void success(Result<List<TopicCircleRecentBean>> res) {
        viewModel.recentTopicCircles.setValue(res.getData());
    }
}
