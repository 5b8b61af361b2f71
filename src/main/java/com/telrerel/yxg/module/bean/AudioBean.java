/*
 * Plain holder for an audio item's category, duration, media agent id, media id and URL. Each is
 * read and written through a matching getter and setter. Duration is an int whose unit the class
 * does not fix.
 */
package com.telrerel.yxg.module.bean;

/**
 * 描述:音频信息实体类
 */
public class AudioBean {

    private String bizCategory;
    private int duration;
    private String mediaAgentId;
    private String mediaId;
    private String url;

    public String getBizCategory() {
        return bizCategory;
    }

    public void setBizCategory(String bizCategory) {
        this.bizCategory = bizCategory;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMediaAgentId() {
        return mediaAgentId;
    }

    public void setMediaAgentId(String mediaAgentId) {
        this.mediaAgentId = mediaAgentId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
