/*
 * Carries a list of reply comments exposed only through a getter, the same shape as
 * MyCommentListBean.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyCommentListBean implements Serializable {

    private List<ReplyCommentBean> reply_list;

    public List<ReplyCommentBean> getReply_list() {
        return reply_list;
    }
}
