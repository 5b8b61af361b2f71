/*
 * Holds the layout of one report flag as plain mutable state: where the flag starts, its height,
 * two direction flags, whether its title is showing, and three nested parts for the circle, the
 * box and the title pop-up. Every setter only assigns, so nothing is derived or checked here, and
 * code that computes the geometry must keep related fields in step itself. getCircleBean,
 * getRectBean and getTitleBean return the nested objects themselves, so changes made through them
 * alter this flag.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

/**
 * One capital-trace report flag on the K-line chart: the circle on the bar, the pole, the boxed short
 * title and the placement of the full title pop-up. All positions are canvas pixels.
 */
public class VirtualFlagBean implements Serializable {

    /**
     * Kept apart from date and from the dates in CircleBean and TitleBean; no setter copies one
     * into another.
     */
    private String addTime;
    private CircleBean circleBean;
    private String date;
    /**
     * Boolean with no meaning attached in this class; set separately from orientation and from the
     * nested direction flags.
     */
    private boolean flagDirection;
    /**
     * Stored alone; not derived from x_start, y_start or the nested boxes.
     */
    private float height;
    private boolean orientation;
    /**
     * Within this file RectBean names the nested VirtualFlagBean.RectBean, which shadows the
     * package-level RectBean used for indicator rectangles; import or qualify carefully when
     * editing.
     */
    private RectBean rectBean;
    /**
     * Starts false, so a new flag shows no title until setShowingTitle(true) is called.
     */
    private boolean showingTitle;
    /**
     * Null until setTitleBean is called, like circleBean and rectBean; callers must check before
     * reading through it.
     */
    private TitleBean titleBean;
    /**
     * Both start at 0.0 until set.
     */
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

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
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

    /**
     * Replaces the whole box object; the previous one is not updated.
     */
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

    /**
     * Stores a centre and radius and, separately, a bounding box; setting x, y or radius does not
     * move left, top, right, bottom, width or height, so both sets must be written together to
     * stay consistent.
     */
    public static class CircleBean implements Serializable {

        /**
         * Third date field of the flag; independent of the outer date.
         */
        private String date;
        private float x;
        private float y;
        /**
         * Plain value; nothing here requires it to be positive.
         */
        private float radius;
        private float left;
        private float top;
        private float right;
        private float bottom;
        /**
         * Stored alone; right minus left is not computed into it.
         */
        private float width;
        private float height;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    /**
     * Edges and size are stored separately; as in CircleBean, no setter recomputes the others.
     */
    public static class RectBean implements Serializable {

        private boolean direction;
        /**
         * Starts false on a new box; only setHideRect changes it.
         */
        private boolean hideRect;
        private float left;
        private float top;
        private float right;
        private float bottom;
        private float width;
        private float height;
        /**
         * One horizontal margin value; nothing here applies it to left or right.
         */
        private float marginHorizontal;

        public boolean isDirection() {
            return direction;
        }

        public void setDirection(boolean direction) {
            this.direction = direction;
        }

        public boolean isHideRect() {
            return hideRect;
        }

        public void setHideRect(boolean hideRect) {
            this.hideRect = hideRect;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getMarginHorizontal() {
            return marginHorizontal;
        }

        public void setMarginHorizontal(float marginHorizontal) {
            this.marginHorizontal = marginHorizontal;
        }
    }

    /**
     * Holds the full and short report titles, a URL and the pop-up position and size; titleX and
     * titleY are separate from the outer x_start and y_start and from the box edges.
     */
    public static class TitleBean implements Serializable {

        private String date;
        private String reportTitle;
        /**
         * Short title kept apart from reportTitle; neither is derived from the other.
         */
        private String report_short_title;
        /**
         * Stored as received; not checked or parsed here.
         */
        private String url;
        /**
         * Two booleans with no meaning attached here, set independently of the outer flagDirection
         * and orientation.
         */
        private boolean titleDirection;
        private boolean titleOrientation;
        /**
         * Position of the pop-up; starts at 0.0 until set.
         */
        private float titleX;
        private float titleY;
        private float width;
        private float height;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public float getTitleX() {
            return titleX;
        }

        public void setTitleX(float titleX) {
            this.titleX = titleX;
        }

        public float getTitleY() {
            return titleY;
        }

        public void setTitleY(float titleY) {
            this.titleY = titleY;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        /**
         * Sets only the title height; the outer height and the box height stay as they were.
         */
        public void setHeight(float height) {
            this.height = height;
        }
    }
}
