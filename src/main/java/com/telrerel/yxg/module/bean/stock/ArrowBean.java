/*
 * Arrow element of a custom indicator: a colour plus start and end points, each a bar time string
 * and a price. Only getters exist, so every field keeps its default (null or 0.0) unless filled by
 * reflection. Both point types implement TimeProvider, so shared code reads their bar time the
 * same way.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.callback.TimeProvider;

import java.io.Serializable;

/** An arrow of a custom indicator, drawn from the start point (bar time, price) to the end point. */
public class ArrowBean implements Serializable {

    private String color;
    private EndBean end;
    private StartBean start;

    public String getColor() {
        return color;
    }

    public EndBean getEnd() {
        return end;
    }

    public StartBean getStart() {
        return start;
    }

    /**
     * Fields match StartBean exactly; only the type tells the two ends apart.
     */
    public static class EndBean implements Serializable, TimeProvider {

        private String time;
        private double value;

        public String getTime() {
            return time;
        }

        public double getValue() {
            return value;
        }
    }

    public static class StartBean implements Serializable, TimeProvider {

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
