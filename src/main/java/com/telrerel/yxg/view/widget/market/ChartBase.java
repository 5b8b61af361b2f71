/*
 * Holds the shared state of a chart indicator: its size, padding, value range, draw and range
 * switches, and a tree of child indicators. The size and padding setters pass the same values down
 * to every child, recursively. drawChildren walks the tree, first giving any child with no usable
 * inner size the parent's inner size, then recursing. The touch, scroll, zoom and range hooks are
 * empty here, so subclasses override them. Children sit in a CopyOnWriteArrayList, so the tree can
 * be walked while children are added without a ConcurrentModificationException.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 指标基类
 */
public class ChartBase {

    /**
     * Notifies that the value range has become the given max and min.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(float max, float min);
    }

    /**
     * Supplies the value range for the visible window, with the max at index 0 and the min at
     * index 1, as PointChart.updateValueRange reads it.
     */
    public interface RangeProvider {
        float[] getRange(int startIndex, int visibleCount);
    }

    //图表的高度，包含padding值
    float coordinateHeight = 0;
    //图表的宽度（包含padding值）
    float coordinateWidth = 0;
    //图表内的最大值
    float maxValue = 0;
    //图表内的最小值
    float minValue = 0;

    //padding值
    //左
    int paddingLeft = 0;
    //下
    int paddingBottom;
    //右
    int paddingRight;
    //上
    int paddingTop;

    /**
     * Drawing height inside the vertical padding. For example, a height of 200 with a top of 10
     * and a bottom of 20 gives 170.
     */
    final float getInnerHeight() {
        return coordinateHeight - paddingTop - paddingBottom;
    }

    /**
     * Drawing width inside the horizontal padding, so it can be zero or negative when the width
     * isn't set yet.
     */
    final float getInnerWidth() {
        return coordinateWidth - paddingLeft - paddingRight;
    }

    //是否开启绘制
    boolean drawEnabled = true;

    //是否自动处理值范围
    boolean autoRange = true;

    //值范围回调
    RangeProvider rangeProvider = null;
    OnRangeChangeListener rangeListener = null;

    //小数点精度
    int decimalPlaces = 2;

    /**
     * A child whose inner height or width is still zero or less gets this chart's inner size, not
     * its full size, so it fits inside the parent's padding. Children that already have a size
     * keep it.
     */
    public void drawChildren(Canvas canvas) {
        for (ChartBase child : children) {
            if (child.getInnerHeight() <= 0 && this.getInnerHeight() > 0) {
                child.setCoordinateHeight(this.getInnerHeight());
            }
            if (child.getInnerWidth() <= 0 && this.getInnerWidth() > 0) {
                child.setCoordinateWidth(this.getInnerWidth());
            }
            child.drawChildren(canvas);
        }
    }

    /**
     * Throws when the inner height or width is zero or less, so callers must set the size and
     * padding before drawing.
     */
    protected void checkCoordinates() {
        if (getInnerHeight() <= 0) {
            throw new IllegalArgumentException("coordinateHeight can't be zero or smaller than zero");
        }
        if (getInnerWidth() <= 0) {
            throw new IllegalArgumentException("coordinateWidth can't be zero or smaller than zero");
        }
    }

    public void onSingleTouch(MotionEvent event) {
    }

    float touchStartY;
    float touchStartX;

    public void onMultiTouch(MotionEvent event) {
    }

    public void onScroll(float deltaX, int pos) {
    }

    public void updateValueRange() {
    }

    public void zoomOut(int value) {
    }

    public void zoomIn(int value) {
    }

    //子指标
    CopyOnWriteArrayList<ChartBase> children = new CopyOnWriteArrayList<>();

    //添加子指标
    public final void addChild(ChartBase child) {
        // contains uses equals, so adding the same child twice leaves one entry.
        if (!children.contains(child)) {
            children.add(child);
        }
    }

    /**
     * Children get the same full height, and their own children get it in turn, down the whole
     * tree.
     */
    public void setCoordinateHeight(float coordinateHeight) {
        this.coordinateHeight = coordinateHeight;
        Iterator<ChartBase> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().setCoordinateHeight(coordinateHeight);
        }
    }

    public void setCoordinateWidth(float coordinateWidth) {
        this.coordinateWidth = coordinateWidth;
        Iterator<ChartBase> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().setCoordinateWidth(coordinateWidth);
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    public void setRangeProvider(RangeProvider rangeProvider) {
        this.rangeProvider = rangeProvider;
    }

    public void setTouchStartY(float touchStartY) {
        this.touchStartY = touchStartY;
    }

    public void setTouchStartX(float touchStartX) {
        this.touchStartX = touchStartX;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setAutoRange(boolean autoRange) {
        this.autoRange = autoRange;
    }

    public void setMinVisibleCount(int minVisibleCount) {
    }

    public void setVisibleCount(int visibleCount) {
    }


    /**
     * Sets only the top padding and passes it down the tree. The other sides stay as they are.
     */
    public final void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        Iterator<ChartBase> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().setPaddingTop(paddingTop);
        }
    }

    /**
     * The argument order is left, bottom, right, top, not the usual left, top, right, bottom.
     */
    public final void setPadding(int left, int bottom, int right, int top) {
        paddingLeft = left;
        paddingBottom = bottom;
        paddingRight = right;
        paddingTop = top;
        Iterator<ChartBase> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            iterator.next().setPadding(left, bottom, right, top);
        }
    }
}
