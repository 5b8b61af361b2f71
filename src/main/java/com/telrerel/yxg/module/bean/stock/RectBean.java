package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;
import java.util.List;

public class RectBean implements Serializable {

    private float bottom;
    private String color;
    private List<Object> data;
    private boolean direction;
    private String height;
    private boolean hideRect;
    private float left;
    private String marginHorizontal;
    private float right;
    private float top;
    private float width;

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public String getColor() {
        return color;
    }

    public List<Object> getData() {
        return data;
    }

    public boolean isDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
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

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public static class ItemBean implements Serializable {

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
