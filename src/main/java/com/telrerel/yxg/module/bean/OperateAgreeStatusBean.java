/*
 * Serializable holder for a single ReplyCommentBean, which stays null until setReply is called.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class OperateAgreeStatusBean implements Serializable {

    public ReplyCommentBean getReply() {
        return reply;
    }

    public void setReply(ReplyCommentBean reply) {
        this.reply = reply;
    }

    private ReplyCommentBean reply;

}
