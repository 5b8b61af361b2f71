/*
 * Mutable record of the like state on one reply: open_id, reply_id, a type string ("reply" in the
 * sample), an is_like flag and a like_sum count.
 */
package com.telrerel.yxg.module.bean;

public class VideoDataCommentZanBean {

    /**
     * open_id : 402885475A4B93C5
     * reply_id : 2BC071A05D6D70DE
     * type  : reply
     * is_like : 0
     * like_sum : 1
     */

    private String open_id;
    private String reply_id;
    private String type;
    /**
     * is_like is an int rather than a boolean, 0 in the sample, so test it numerically. like_sum
     * is set separately and is not recomputed when is_like changes.
     */
    private int is_like;
    private int like_sum;

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_sum() {
        return like_sum;
    }

    public void setLike_sum(int like_sum) {
        this.like_sum = like_sum;
    }
}
