/*
 * Wraps a single ReplyCommentBean under the name reply and holds no other state.
 */
package com.telrerel.yxg.module.bean;

/**
 * 评论列表 回复评论
 */
public class ComentListReplybean {
    private ReplyCommentBean reply;

    public ReplyCommentBean getReply() {
        return reply;
    }

    public void setReply(ReplyCommentBean reply) {
        this.reply = reply;
    }
}
