/*
 * Serializable record of one discussion entry with content, customer name, examine time, icon URL,
 * id, an is_self flag and an image field. achieve_img and is_self can be set but have no getters,
 * while examine_at can be read but not set.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class LiveDiscussBean implements Serializable {

    private String achieve_img;
    private String content;
    private String customer_name;
    private String examine_at;
    private String icon_url;
    private int id;
    /**
     * Stored as an int, not a boolean; the code here gives its values no meaning.
     */
    private int is_self;

    public void setAchieve_img(String achieve_img) {
        this.achieve_img = achieve_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getExamine_at() {
        return examine_at;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }
}
