/*
 * Read-only serializable record of a news item: detail URL, id, a list of picture URLs, publish
 * time, source and title.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class HotNewsBean implements Serializable {

    private String detailUrl;
    private String newsId;
    /**
     * Null unless filled, so iterating it without a null check can throw.
     */
    private List<String> picUrls;
    private String publishTime;
    private String source;
    private String title;

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }
}
