/*
 * Read-only serializable record of an item with an icon, an item name and a URL, all null unless
 * filled by reflection or deserialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ModelBean implements Serializable {

    private String icon;
    private String item_name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getUrl() {
        return url;
    }
}
