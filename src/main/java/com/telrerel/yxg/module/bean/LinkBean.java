/*
 * Getter and setter holder for a media link: media id, url, business category, media agent id and
 * an int duration. Nothing is validated or derived; each setter stores its argument as given and
 * each getter returns it, so nulls pass straight through and duration stays 0 until set.
 */
package com.telrerel.yxg.module.bean;

public class LinkBean {

    private String mediaId;
    private String url;
    private String bizCategory;
    private String mediaAgentId;
    private int duration;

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
