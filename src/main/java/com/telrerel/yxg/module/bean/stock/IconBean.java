package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;
import java.util.List;

public class IconBean implements Serializable {

    private String color;
    private String icon;
    private List<Object> icons;
    private String offset;
    private String tag;
    private String time;
    private String value;

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public List<Object> getIcons() {
        return icons;
    }

    public String getOffset() {
        return offset;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }
}
