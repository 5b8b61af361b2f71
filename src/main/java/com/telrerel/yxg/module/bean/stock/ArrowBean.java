package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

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

    public static class EndBean implements Serializable {

        private String time;
        private String value;

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }
    }

    public static class StartBean implements Serializable {

        private String time;
        private String value;

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }
    }
}
