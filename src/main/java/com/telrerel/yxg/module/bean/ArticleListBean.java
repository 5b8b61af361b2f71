/*
 * Carries one article entry as plain values with getters only. With no setters or constructor,
 * fields are filled only by reflection and keep null or 0 when absent.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ArticleListBean implements Serializable {

    /**
     * An int, so a missing value reads as 0.
     */
    private int access_deny;
    private String category_key;
    private String category_name;
    private String cover_url;
    /**
     * created_at and file_size are kept as received strings; nothing here parses them into dates
     * or numbers.
     */
    private String created_at;
    private String detail_id;
    private String file_size;
    private String media_type;
    private String show_title;
    private String summary;
    private String title;

    public int getAccess_deny() {
        return access_deny;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }
}
