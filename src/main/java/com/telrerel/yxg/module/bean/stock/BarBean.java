package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.callback.TimeProvider;

import java.io.Serializable;

/** A bar of a custom indicator on one K-line bar: from price start to price end, width in bar widths. */
public class BarBean implements Serializable, TimeProvider {

    private String color;
    private double end;
    private int fill;
    private double start;
    private String time;
    private float width;

    public String getColor() {
        return color;
    }

    public double getEnd() {
        return end;
    }

    public int getFill() {
        return fill;
    }

    public double getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }

    public float getWidth() {
        return width;
    }
}
