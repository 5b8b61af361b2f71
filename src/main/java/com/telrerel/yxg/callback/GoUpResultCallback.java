/*
 * Delivers the result of the push-up logic as two reply comment beans.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.ReplyCommentBean;

/**
 * 推上去的逻辑
 */
public interface GoUpResultCallback {
    void getGoUpResult(ReplyCommentBean mReplyCommentBean, ReplyCommentBean mReplyReplyCommentBean);
}
