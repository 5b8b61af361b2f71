/*
 * Success handler that publishes the forward response's data into the given CommentViewModel's
 * forwardedComment, the same as the inline handler in forwardToTwitter does.
 */
package com.telrerel.yxg.comment;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ComentListReplybean;

/**
 * 描述: 直接转发到推特的SuccessCallback
 *
 */
public final class ForwardCommentCallback implements SuccessCallback<Result<ComentListReplybean>> {
    final CommentViewModel viewModel;

    public ForwardCommentCallback(CommentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void success(Result<ComentListReplybean> result) {
        viewModel.forwardedComment.setValue(result.getData());
    }
}
