/*
 * Read-only serializable record of content, publish time and title, all strings that stay null
 * unless filled by reflection or deserialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class JuBean implements Serializable {

    private String content;
    private String pubDataTime;
    private String title;

    public String getContent() {
        return content;
    }

    public String getPubDataTime() {
        return pubDataTime;
    }

    public String getTitle() {
        return title;
    }
}
