/*
 * Read-only holder of one news item: id, title, content, media, org_name, URL and two date
 * strings, date and publ_date.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class NewsBean implements Serializable {

    private String content;
    private String date;
    /**
     * Primitive int, so a missing id reads as 0.
     */
    private int id;
    private String media;
    private String org_name;
    /**
     * Kept apart from date; nothing here parses or compares the two.
     */
    private String publ_date;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getMedia() {
        return media;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getPubl_date() {
        return publ_date;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
