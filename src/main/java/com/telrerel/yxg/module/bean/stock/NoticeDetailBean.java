/*
 * Read-only holder of one notice: title, content, conclusion, org_name, URL and the date and
 * publ_date strings.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class NoticeDetailBean implements Serializable {

    /**
     * The other fields match NewsBean's, minus id and media; conclusion exists only here.
     */
    private String conclusion;
    private String content;
    private String date;
    private String org_name;
    private String publ_date;
    private String title;
    private String url;

    public String getConclusion() {
        return conclusion;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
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
