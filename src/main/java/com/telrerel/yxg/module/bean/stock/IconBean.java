package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.callback.TimeProvider;

import java.io.Serializable;
import java.util.List;

/** An icon of a custom indicator at one bar time and price; offset names the side it is placed on. */
public class IconBean implements Serializable, TimeProvider {

    private String color;
    private String icon;
    private List<String> icons;
    private String offset;
    private String tag;
    private String time;
    private double value;

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getIcons() {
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

    public double getValue() {
        return value;
    }
}
