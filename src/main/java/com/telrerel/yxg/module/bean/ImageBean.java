/*
 * Plain mutable holder for one image entry: a URL plus the business category, duration and media
 * identifiers it belongs to, each exposed through a getter and setter that store the value as
 * given.
 */
package com.telrerel.yxg.module.bean;

/**
 * @apiNote 图片对应的Bean实体类
 */
public class ImageBean {
    private String bizCategory;//业务类型
    /**
     * Primitive int, so an unset duration reads as 0 rather than null, unlike the String fields.
     */
    private int duration;//期限
    private String mediaAgentId;//媒体代理商ID
    private String mediaId;//媒体ID
    private String url;//图片路径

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
