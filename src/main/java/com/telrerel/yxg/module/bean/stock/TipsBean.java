package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.callback.TimeProvider;

import java.io.Serializable;
import java.util.List;

/** Text labels of a custom indicator at one bar time and value; position names the side they go on. */
public class TipsBean implements Serializable, TimeProvider {

    private String color;
    private List<String> labels;
    private String position;
    private String time;
    private float value;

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

    public float getValue() {
        return value;
    }
}
