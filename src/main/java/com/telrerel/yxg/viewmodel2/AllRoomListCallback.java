/*
 * Success handler for the room list request made without a group id: it copies the response's data
 * list into the view model's topicCircles LiveData, replacing whatever list it held.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TopicCircleBean;

import java.util.List;

public final class AllRoomListCallback implements SuccessCallback<Result<List<TopicCircleBean>>> {
    public AllRoomListCallback(TopicCircleViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final TopicCircleViewModel viewModel;
    
    @Override
    public final void success(Result<List<TopicCircleBean>> res) {
        // A response with no data publishes null, so observers of topicCircles must handle a null
        // list.
        viewModel.topicCircles.setValue(res.getData());
    }
}
