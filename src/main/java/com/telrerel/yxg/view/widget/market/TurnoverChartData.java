/*
 * Each draw first refreshes the value range for the visible window, then maps values to y with
 * valueToY and lays bars left to right in equal slots, and finally passes startIndex and
 * pointNumber to setShowRange. Scrolling moves startIndex, and zooming changes pointNumber by six
 * bars per step, bounded by minCount and maxCount, so the next draw shows another window. With
 * autoRange off the range is whatever was set from outside.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量柱状图. Each entry is either a volume bar from zero up to its volume, coloured by its
 * trend (rise, flat, fall), or a bar of its own colour between a high and a low value (the
 * STICKLINE bars of formula indexes). Bars share the width evenly among pointNumber slots,
 * starting at startIndex.
 */
public class TurnoverChartData extends ChartBase2 {

    private final Paint paint;

    /** 数据 */
    public List<VolumeEntry> data = new ArrayList<>();
    /** 开始显示的索引 */
    int startIndex = 0;
    /** 显示的柱子数 */
    int pointNumber = 30;
    /**
     * The smallest bar count zoomOut can reach.
     */
    int minCount = 1;
    /** 最大显示的柱子数 */
    int maxCount = 30;

    private int upColor = Color.RED;
    private int flatColor = Color.RED;
    private int downColor = Color.GREEN;
    /** 实心 */
    boolean filled = true;
    /** 空心（只画边框） */
    boolean hollow = false;
    /** 画边框 */
    boolean bordered = false;
    /** 按涨跌着色，否则都用涨的颜色 */
    boolean colorBars = true;
    /**
     * When set, bars are stroked with a dash of 6 px on and 4 px off.
     */
    boolean dashed = false;
    /** 柱子固定宽度（像素），0 为按间距自适应 */
    float barWidth = 0;
    /** 柱子之间的间距（像素） */
    float barSpacing = 0;

    public TurnoverChartData() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
    }

    public final void setColors(int up, int flat, int down) {
        this.upColor = up;
        this.flatColor = flat;
        this.downColor = down;
    }

    public final void setDashed(boolean dashed) {
        this.dashed = dashed;
    }

    @Override
    public final void setStartIndex(int startIndex) {
        // Negative starts become 0; there is no upper clamp here, the draw simply stops at the end
        // of the data.
        this.startIndex = Math.max(0, startIndex);
    }

    @Override
    public final void setMaxVisibleCount(int max) {
        this.maxCount = max;
        // Setting the maximum also resets the visible count to it.
        this.pointNumber = max;
    }

    @Override
    public final void setVisibleCount(int count) {
        this.pointNumber = count;
    }

    @Override
    public final void setMinVisibleCount(int min) {
        this.minCount = min;
    }

    private float valueToY(float value) {
        // A flat range sends every value to the bottom of the area instead of dividing by zero.
        if (maxValue == minValue) {
            return paddingTop + getInnerHeight();
        }
        // For example max 100, min 0, inner height 200 and paddingTop 10: the value 25 maps to 10
        // + 75 / 100 * 200 = 160.
        return paddingTop + (maxValue - value) / (maxValue - minValue) * getInnerHeight();
    }

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        try {
            // pointNumber must be positive because it divides the width below.
            if (!drawEnabled || pointNumber <= 0 || data == null) {
                return;
            }
            checkCoordinates();
            updateValueRange();
            // Each bar gets one slot of step pixels; 300 px of inner width and 30 bars give step
            // 10.
            float step = getInnerWidth() / pointNumber;
            // Without a fixed width the gap is at least a fifth of the step: step 10 and
            // barSpacing 0 give a gap of 2 and a width of 8, never below 1 px.
            float width = barWidth > 0 ? barWidth : Math.max(1f, step - Math.max(barSpacing, step / 5f));
            // The path effect is set on every draw so turning dashed off takes effect.
            paint.setPathEffect(dashed ? new DashPathEffect(new float[]{6f, 4f}, 0) : null);
            int size = data.size();
            for (int i = 0; i < pointNumber; i++) {
                int index = startIndex + i;
                // A window running past the end of the data leaves its right slots empty.
                if (index >= size) {
                    break;
                }
                VolumeEntry entry = data.get(index);
                // A null entry leaves its slot blank but still takes up the space.
                if (entry == null) {
                    continue;
                }
                // The bar sits in the middle of its slot: slot 0 with step 10 is centred at
                // paddingLeft + 5.
                float center = paddingLeft + i * step + step / 2f;
                float top;
                float bottom;
                int color;
                if (entry.colored) {
                    top = valueToY(entry.high);
                    bottom = valueToY(entry.low);
                    color = entry.color;
                } else {
                    top = valueToY(entry.volume);
                    // Volume bars rise from zero, or from the bottom of the area when minValue is
                    // above zero.
                    bottom = valueToY(Math.max(0f, minValue));
                    // With colorBars off every bar gets upColor; otherwise trend 0 picks
                    // flatColor.
                    color = !colorBars || entry.trend > 0 ? upColor : entry.trend < 0 ? downColor : flatColor;
                }
                // Any bar shorter than 1 px, including one whose top falls below its base, is made
                // 1 px tall upward so it stays visible.
                if (bottom - top < 1f) {
                    top = bottom - 1f;
                }
                paint.setColor(color);
                // hollow overrides filled and gives an outline only.
                paint.setStyle(filled && !hollow ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawRect(center - width / 2f, top, center + width / 2f, bottom, paint);
                // The border is stroked over the fill in the same colour.
                if (bordered && filled && !hollow) {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(center - width / 2f, top, center + width / 2f, bottom, paint);
                }
            }
            setShowRange(startIndex, pointNumber);
        } catch (Exception e) {
            // Errors are printed and swallowed so a bad frame does not stop later draws.
            e.printStackTrace();
        }
    }

    /**
     * The range comes from rangeProvider when there is one; else volumes range from 0 to the
     * largest visible volume, and coloured bars from their lowest low to their highest high.
     */
    @Override
    public void updateValueRange() {
        if (autoRange) {
            if (rangeProvider != null) {
                // The provider gets the visible window and returns max first and min second; a
                // null or too-short array leaves the previous range.
                float[] range = rangeProvider.getRange(startIndex, pointNumber);
                if (range != null && range.length >= 2) {
                    maxValue = range[0];
                    minValue = range[1];
                }
            } else if (data != null) {
                // max starts at 0 and any volume bar pulls min to 0, so volumes 10 and 40 give the
                // range 0 to 40.
                float max = 0;
                float min = Float.MAX_VALUE;
                int end = Math.min(data.size(), startIndex + pointNumber);
                for (int i = startIndex; i < end; i++) {
                    VolumeEntry entry = data.get(i);
                    if (entry == null) {
                        continue;
                    }
                    if (entry.colored) {
                        max = Math.max(max, entry.high);
                        min = Math.min(min, entry.low);
                    } else {
                        max = Math.max(max, entry.volume);
                        min = Math.min(min, 0f);
                    }
                }
                maxValue = max;
                // With no usable entries min stays at Float.MAX_VALUE and becomes 0, giving a 0 to
                // 0 range that valueToY handles.
                minValue = min == Float.MAX_VALUE ? 0 : min;
            }
        }
        // The listener is told the range even when autoRange is off.
        if (rangeListener != null) {
            rangeListener.onRangeChanged(maxValue, minValue);
        }
    }

    @Override
    public void onScroll(float dx, int step) {
        int size = data == null ? 0 : data.size();
        if (dx > 0) {
            // Scrolling forward stops when the window reaches the end of the data: 100 entries and
            // 30 visible allow a start of at most 70, and data shorter than the window keeps 0.
            startIndex = Math.min(Math.max(0, size - pointNumber), startIndex + step);
        } else if (dx < 0) {
            // Scrolling back stops at the first entry.
            startIndex = Math.max(0, startIndex - step);
        }
    }

    @Override
    public void zoomOut(int step) {
        // Each step shows six fewer bars, never fewer than minCount; 30 bars and step 2 give 18.
        pointNumber = Math.max(minCount, pointNumber - step * 6);
    }

    @Override
    public void zoomIn(int step) {
        // The upper limit is maxCount, or minCount when that is larger.
        pointNumber = Math.min(Math.max(maxCount, minCount), pointNumber + step * 6);
    }

    /**
     * 一根柱子. The (trend, volume) form is a volume bar: trend above 0 is a rise, below 0 a
     * fall. The (color, high, low) form is a bar of that colour between the two values.
     */
    public static class VolumeEntry {
        public double trend;
        public float volume;
        public int color;
        public float high;
        public float low;
        final boolean colored;

        public VolumeEntry(double trend, float volume) {
            this.trend = trend;
            this.volume = volume;
            this.colored = false;
        }

        public VolumeEntry(int color, float high, float low) {
            this.color = color;
            this.high = high;
            this.low = low;
            // volume mirrors high, but drawing and the range use high and low for this form.
            this.volume = high;
            this.colored = true;
        }
    }
}
