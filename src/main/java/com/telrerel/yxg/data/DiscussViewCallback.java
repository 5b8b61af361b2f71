package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.module.bean.PublishDiscussBean;

import java.util.List;

/**
 * Screen that shows the comments of a live show and sends new ones.
 */
public interface DiscussViewCallback {

    /** New comments after the last loaded id; null when the request failed. */
    void setDiscussList(List<LiveDiscussBean> data);

    /** The server accepted a comment. */
    void setPublishSuccess(PublishDiscussBean bean);

    /** A send has finished (accepted or not), so another may start. */
    void resetPublishing();
}
