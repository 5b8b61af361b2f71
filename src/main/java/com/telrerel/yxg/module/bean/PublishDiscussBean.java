/*
 * Result of publishing a discussion: its id, its text, and the author's name and icon URL, all
 * read-only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class PublishDiscussBean implements Serializable {

    private String content;
    private String customer_name;
    private String icon_url;
    private int id;

    public String getContent() {
        return content;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getId() {
        return id;
    }
}
