package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

import java.util.List;

/**
 * Writes to topicCircles, the same LiveData that AllRoomListCallback sets, so whichever response
 * arrives last wins.
 */
public final class GroupRoomListCallback implements SuccessCallback {
    public GroupRoomListCallback(TopicCircleViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final TopicCircleViewModel viewModel;
    
    @Override
    public final void success(Object data) {
        Result res = (Result) data;
        viewModel.topicCircles.setValue((List)res.getData());
    }
}
