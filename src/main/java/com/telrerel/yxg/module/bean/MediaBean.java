package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MediaBean implements Serializable {

    private String bizCategory;
    private int mediaId;
    private String mediaName;
    private int mediaSize;
    private String mediaUrl;

    public String getBizCategory() {
        return bizCategory;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
