/*
 * Read-only serializable record of a media item: business category, id, name, size and URL.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class MediaBean implements Serializable {

    private String bizCategory;
    private String mediaId;
    private String mediaName;
    /**
     * Size is an int, so it tops out at 2147483647 in whatever unit the source uses.
     */
    private int mediaSize;
    private String mediaUrl;

    public String getBizCategory() {
        return bizCategory;
    }

    public String getMediaId() {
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
