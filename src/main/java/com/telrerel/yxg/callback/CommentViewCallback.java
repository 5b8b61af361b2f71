/*
 * Click listener that receives the tapped item view and its reply comment, so the whole comment
 * can be shown.
 */
package com.telrerel.yxg.callback;

import android.view.View;

import com.telrerel.yxg.module.bean.ReplyCommentBean;

/**
 * 评论视图回调接口
 * 用于处理评论视图的全部查看操作
 */
public interface CommentViewCallback {
    void onCommentAllViewClick(View mLayDetailsItemView, ReplyCommentBean cms);
}
