package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;
import java.util.List;

public class TipsBean implements Serializable {

    private String color;
    private List<String> labels;
    private String position;
    private String time;
    private String value;

    public String getColor() {
        return color;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getPosition() {
        return position;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }
}
