/*
 * Holds one of the user's own posts: its id, its text, its creation time and its media list. Every
 * field has a plain getter and setter.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

/** One post of "my sends": its text, its publish time as shown, and its pictures. */
public class MySendBean implements Serializable {

    private int id;
    private String content;
    /**
     * Kept as a string, so no date parsing happens in this class.
     */
    private String createTime;
    /**
     * Null until set; this class never substitutes an empty list.
     */
    private List<MediaBean> mediaList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<MediaBean> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaBean> mediaList) {
        this.mediaList = mediaList;
    }
}
