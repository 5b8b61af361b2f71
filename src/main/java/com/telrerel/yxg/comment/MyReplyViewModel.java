/*
 * Loads pages of the current user's own replies and exposes them through replyList. loadMyReplies
 * sends the type, the page index, a fixed page size of 20, the source and the user's xueguan code.
 * On success it replaces replyList with that page's reply list.
 */
package com.telrerel.yxg.comment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyCommentListBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;

import java.util.List;

/**
 * 描述: 我的评论的ViewModel
 *
 */
public class MyReplyViewModel extends ViewModel {

    /**
     * Each call replaces the value with one page instead of appending to it.
     */
    public MutableLiveData<List<ReplyCommentBean>> replyList = new MutableLiveData<>();

    /**
     * 获取我的评论列表
     *
     * @param type  评论类型
     * @param index 分页下标
     */
    public final void loadMyReplies(final String type, final int index) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/my/reply/list";
        RequestBuilder request = builder
                .addFormParam("type", type)
                .addFormParam("index", index)
                .addFormParam("page_size", 20)
                .addFormParam("source", "yxg")
                .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        // The empty failure handler leaves replyList unchanged on error, so observers get no
        // update.
        request.failureCallback = throwable -> {
        };
        request.build().get()
                .execute(new SuccessCallback<Result<MyCommentListBean>>() {
                    // an anonymous class, so the request layer reads the type to parse into
                    @Override
                    public void success(Result<MyCommentListBean> result) {
                        replyList.setValue(result.getData().getReply_list());
                    }
                });
    }
}
