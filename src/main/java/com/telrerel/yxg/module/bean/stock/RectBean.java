/*
 * Read-only rectangle data: a colour and a list of time-and-value points, each readable through
 * TimeProvider.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.callback.TimeProvider;

import java.io.Serializable;
import java.util.List;

/** A rectangle of a custom indicator, given by two corners (bar time, price). */
public class RectBean implements Serializable {

    private String color;
    /**
     * The list size is not checked here, so any number of points passes through as received.
     */
    private List<ItemBean> data;

    public String getColor() {
        return color;
    }

    public List<ItemBean> getData() {
        return data;
    }

    public static class ItemBean implements Serializable, TimeProvider {

        private String time;
        private double value;

        public String getTime() {
            return time;
        }

        public double getValue() {
            return value;
        }
    }
}
