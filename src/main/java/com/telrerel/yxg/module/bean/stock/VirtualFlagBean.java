package com.telrerel.yxg.module.bean.stock;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VirtualFlagBean implements Serializable {

    private String addTime;
    private CircleBean circleBean;
    private String date;
    private boolean flagDirection;
    private String height;
    private boolean orientation;
    private RectBean rectBean;
    private boolean showingTitle;
    private TitleBean titleBean;
    private float x_start;
    private float y_start;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public CircleBean getCircleBean() {
        return circleBean;
    }

    public void setCircleBean(CircleBean circleBean) {
        this.circleBean = circleBean;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isFlagDirection() {
        return flagDirection;
    }

    public void setFlagDirection(boolean flagDirection) {
        this.flagDirection = flagDirection;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public boolean isOrientation() {
        return orientation;
    }

    public void setOrientation(boolean orientation) {
        this.orientation = orientation;
    }

    public RectBean getRectBean() {
        return rectBean;
    }

    public void setRectBean(RectBean rectBean) {
        this.rectBean = rectBean;
    }

    public boolean isShowingTitle() {
        return showingTitle;
    }

    public void setShowingTitle(boolean showingTitle) {
        this.showingTitle = showingTitle;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(TitleBean titleBean) {
        this.titleBean = titleBean;
    }

    public float getX_start() {
        return x_start;
    }

    public void setX_start(float x_start) {
        this.x_start = x_start;
    }

    public float getY_start() {
        return y_start;
    }

    public void setY_start(float y_start) {
        this.y_start = y_start;
    }

    public static class CircleBean implements Serializable {

        private String addTime;
        private float bottom;
        private String circleBean;
        private String date;
        private String flagDirection;
        private int height;
        private String left;
        private boolean orientation;
        private String radius;
        private RectBean rectBean;
        private float right;
        private TitleBean titleBean;
        private float top;
        private String width;
        private String x;
        private String x_start;
        private String y;
        private String y_start;

        public String getAddTime() {
            return addTime;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public String getCircleBean() {
            return circleBean;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFlagDirection(String flagDirection) {
            this.flagDirection = flagDirection;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public boolean isOrientation() {
            return orientation;
        }

        public void setOrientation(boolean orientation) {
            this.orientation = orientation;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public RectBean getRectBean() {
            return rectBean;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public TitleBean getTitleBean() {
            return titleBean;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setX_start(String x_start) {
            this.x_start = x_start;
        }

        public void setY(String y) {
            this.y = y;
        }

        public void setY_start(String y_start) {
            this.y_start = y_start;
        }
    }

    public static class RectBean implements Serializable {

        private float bottom;
        private boolean direction;
        private int height;
        private boolean hideRect;
        private String left;
        private String marginHorizontal;
        private float right;
        private float top;
        private String width;

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public boolean isDirection() {
            return direction;
        }

        public void setDirection(boolean direction) {
            this.direction = direction;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public boolean isHideRect() {
            return hideRect;
        }

        public void setHideRect(boolean hideRect) {
            this.hideRect = hideRect;
        }

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getMarginHorizontal() {
            return marginHorizontal;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

    public static class TitleBean implements Serializable {

        private String date;
        private int height;
        private String reportTitle;
        private String report_short_title;
        private boolean titleDirection;
        private boolean titleOrientation;
        @SerializedName("title")
        private String titleX;
        private String titleY;
        private String url;
        private String width;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getReportTitle() {
            return reportTitle;
        }

        public void setReportTitle(String reportTitle) {
            this.reportTitle = reportTitle;
        }

        public String getReport_short_title() {
            return report_short_title;
        }

        public void setReport_short_title(String report_short_title) {
            this.report_short_title = report_short_title;
        }

        public boolean isTitleDirection() {
            return titleDirection;
        }

        public void setTitleDirection(boolean titleDirection) {
            this.titleDirection = titleDirection;
        }

        public boolean isTitleOrientation() {
            return titleOrientation;
        }

        public void setTitleOrientation(boolean titleOrientation) {
            this.titleOrientation = titleOrientation;
        }

        public String getTitleX() {
            return titleX;
        }

        public void setTitleX(String titleX) {
            this.titleX = titleX;
        }

        public String getTitleY() {
            return titleY;
        }

        public void setTitleY(String titleY) {
            this.titleY = titleY;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
