package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class BarBean implements Serializable {

    private String color;
    private int end;
    private int fill;
    private int start;
    private String time;
    private String width;

    public String getColor() {
        return color;
    }

    public int getEnd() {
        return end;
    }

    public int getFill() {
        return fill;
    }

    public int getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }

    public String getWidth() {
        return width;
    }
}
