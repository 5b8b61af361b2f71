/*
 * Success handler for the room list of one group: it publishes the response's data into
 * topicCircles, the same LiveData the all-rooms handler fills, so observers cannot tell which
 * request produced a value.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TopicCircleBean;

import java.util.List;

public final class GroupRoomListCallback implements SuccessCallback<Result<List<TopicCircleBean>>> {
    public GroupRoomListCallback(TopicCircleViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final TopicCircleViewModel viewModel;
    
    @Override
    public final void success(Result<List<TopicCircleBean>> res) {
        // A missing data field publishes null.
        viewModel.topicCircles.setValue(res.getData());
    }
}
