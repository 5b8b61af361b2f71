/*
 * Describes one curve of a custom indicator: a colour, above and below colours, a centerAxie
 * value, a fill flag and a list of time-stamped points. The copy constructor plus setData lets a
 * caller give a copy different points without touching the source curve's list. Each point
 * implements TimeProvider, so its bar time is read through that interface.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class CurveBean extends EntityBase implements Serializable {

    private String aboveColor;
    private String belowColor;
    private int centerAxie;
    private String color;
    private List<DataBean> data;
    private boolean fill;

    public CurveBean() {
    }

    /**
     * A copy of other; the point list is copied, the points themselves are shared.
     */
    public CurveBean(CurveBean other) {
        this.centerAxie = other.centerAxie;
        this.color = other.color;
        this.aboveColor = other.aboveColor;
        this.belowColor = other.belowColor;
        this.fill = other.fill;
        // A null list stays null instead of becoming an empty list.
        this.data = other.data == null ? null : new java.util.ArrayList<>(other.data);
    }

    public String getAboveColor() {
        return aboveColor;
    }

    public String getBelowColor() {
        return belowColor;
    }

    public int getCenterAxie() {
        return centerAxie;
    }

    public String getColor() {
        return color;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isFill() {
        return fill;
    }

    /** One point of the curve: a bar time and its value. */
    public static class DataBean implements Serializable, com.telrerel.yxg.callback.TimeProvider {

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
