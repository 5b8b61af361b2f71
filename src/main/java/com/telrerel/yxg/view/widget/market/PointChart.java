/*
 * Draws a window of string values as small dots, each with a text label, and lets the user drag
 * and pinch to move and resize that window. startIndex and visibleCount define the window, and
 * itemWidth splits the width into one slot per visible value. The y position of each dot comes
 * from the min and max range that updateValueRange recomputes. A single-finger move calls onScroll
 * and then updateValueRange. A two-finger pinch calls zoomIn or zoomOut around pinchCenter and
 * then updateValueRange. drawChildren ends by passing the window to setShowRange.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PointChart extends ChartBase2 {
    protected int startIndex = 0;
    protected int visibleCount = 2;
    protected float pinchDistance = 0;
    /**
     * -1 means no override, so the stroke width is scaled from itemWidth instead.
     */
    protected float strokeWidthOverride = -1;//画笔宽度
    float itemWidth = 0f;
    private int minVisibleCount = 2;
    private int maxVisibleCount = 0;

    /**
     * Set while two fingers are down, so single-touch drags are ignored during a pinch.
     */
    private boolean dragging = false;  //是否处于多指缩放状态
    /**
     * Absolute value index under the midpoint of the two fingers, fixed when the second finger
     * goes down.
     */
    private int pinchCenter = 0;  //固定缩放中心

    private PointF lastTouch = new PointF();
    Paint paint;

    String valueLabel = "";

    public PointChart() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.5f);
        float sp2px = ChartUtils.sp2px(12);
        paint.setTextSize(sp2px);
        paint.setColor(Color.DKGRAY);
    }


    List<String> values = new ArrayList<>();

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        try {
            if (!drawEnabled) return;
            checkCoordinates();
            // Width per visible value. For example, a width of 300 with a left padding of 20 and 7
            // visible values gives 40 per slot.
            itemWidth = (coordinateWidth - paddingLeft) / visibleCount;
            int valCount = values.size();
            if (strokeWidthOverride != -1) {
                paint.setStrokeWidth(strokeWidthOverride);
            } else {
                paint.setStrokeWidth(ChartUtils.getStrokeWidthScale(itemWidth));
            }

            // slot is the screen position within the window, and currentIndex is the index into
            // values.
            for (int slot = 0; slot < visibleCount && slot < valCount; slot++) {
                int currentIndex = startIndex + slot;
                if (currentIndex >= valCount) break;
                if (TextUtils.isEmpty(values.get(currentIndex)) || TextUtils.equals(values.get(currentIndex), "null"))
                    continue;
                PointF point = getPointAt(currentIndex, slot);
                // getPointAt returns (0, 0) for an index past the end, so this skips values that
                // don't exist.
                if (point.x == 0 && point.y == 0) continue;
                double aDouble = NumberUtils.toDouble(values.get(currentIndex));
                // Written as !(v > 0), so zero, negative and NaN values are all skipped.
                if (!(aDouble > 0)) continue;
                // Dot radius is 1 dp. The label is moved down by a quarter of the text height.
                int i = ChartUtils.dp2px(1);
                canvas.drawCircle(point.x, point.y, i, paint);
                float paintHeight = UIUtils.getPaintHeight(paint);
                canvas.drawText(valueLabel, point.x, point.y + paintHeight / 4, paint);
            }

            // Runs only when the draw above didn't throw.
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * x is the center of the slot. y maps the value linearly, so max lands at 0 and min lands at
     * the inner height. For example, with min 10, max 20, value 15 and an inner height of 100, y
     * is 50. A zero range puts the dot at mid height.
     */
    final PointF getPointAt(int i, int slot) {
        PointF pointF = new PointF();
        if (values.size() - 1 < i) {
            return pointF;
        }
        String valueStr = values.get(i);
        //1合成坐标系中x坐标
        float x = paddingLeft + itemWidth * slot + itemWidth / 2;
        //2计算y坐标
        float value = Float.parseFloat(valueStr);
        float range = maxValue - minValue;
        float y = range == 0 ? getInnerHeight() / 2 : (1 - ((value - minValue) / range)) * getInnerHeight();
        // Values below min are clamped to the bottom edge. Values above max aren't clamped and
        // give a negative y.
        if (y >= getInnerHeight()) {
            y = getInnerHeight();
        }
        pointF.set(x, y);
        return pointF;
    }

    public final void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    public final void onSingleTouch(MotionEvent event) {
        if (dragging) return;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.x = event.getX();
                lastTouch.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = lastTouch.x - event.getX();
                // The cast happens before the division, so this is integer division. For example,
                // a delta of 27 px gives 2 steps, and any move under 10 px gives 1 step.
                int overCount = (int) Math.abs(deltaX) / 10;
                overCount = overCount <= 0 ? 1 : overCount;
                // Moves under 5 px only update lastTouch and don't scroll.
                if (Math.abs(deltaX) >= 5) {
                    onScroll(deltaX, overCount);
                    updateValueRange();
                }
                lastTouch.x = event.getX();
                lastTouch.y = event.getY();
                break;
        }
    }

    @Override
    public final void onScroll(float deltaX, int pos) {
        // A positive delta means the finger moved left, which advances the window. It advances
        // only while the window's end is before the last value.
        if (deltaX > 0) {
            if (startIndex + visibleCount <= values.size() - 1) {
                startIndex += pos;
            }
        } else if (deltaX < 0) {
            if (startIndex > 0) {
                startIndex -= pos;
            }
        }
        // Clamps the start to the range from 0 to size - visibleCount. For example, with 100
        // values and 20 visible, the start is at most 80. When there are fewer values than
        // visibleCount, the cap goes negative and is then floored to 0.
        if (startIndex >= values.size() - visibleCount) {
            startIndex = values.size() - visibleCount;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
    }

    @Override
    public final void onMultiTouch(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            // After masking, ACTION_UP arrives only when the last finger lifts, which ends the
            // pinch.
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = true;
                float smallX = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
                float bigX = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
                // Maps each finger's x to a slot index. For example, with a width of 400 and 40
                // visible values, x values of 100 and 300 give slots 10 and 30, so the center is
                // slot 20. With a startIndex of 50, pinchCenter becomes 70.
                int smallPos = (int) (smallX * visibleCount / coordinateWidth);
                int bigPos = (int) (bigX * visibleCount / coordinateWidth);
                int centerPos = smallPos + (bigPos - smallPos) / 2;
                pinchCenter = startIndex + centerPos;
                pinchDistance = spanDistance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() < 2) return;
                float deltaDis = (spanDistance(event) - pinchDistance);
                int overCount = (int) Math.abs(deltaDis) / 10;
                overCount = overCount <= 0 ? 1 : overCount;
                // Changes under 10 px are ignored and pinchDistance isn't updated, so small moves
                // add up until they pass the threshold.
                if (Math.abs(deltaDis) < 10) {
                    return;
                }
                pinchDistance = spanDistance(event);
                // When the fingers move closer, zoomIn is called, which shows more values. When
                // they move apart, zoomOut is called, which shows fewer.
                if (deltaDis < 0) {
                    zoomIn(overCount);
                } else {
                    zoomOut(overCount);
                }
                updateValueRange();
                break;
        }
    }


    final void refresh() {
        setShowRange(startIndex, visibleCount);
    }

    @Override
    public final void updateValueRange() {
        // With autoRange off, the max and min set by hand are kept.
        if (!autoRange) return;
        if (rangeProvider != null) {
            float[] range = rangeProvider.getRange(startIndex, visibleCount);
            maxValue = range[0];
            minValue = range[1];
        } else {
            // The scan below seeds max and min from the first non-empty value. After that, min
            // changes only for lower positive values, and max changes whenever a value is not
            // below it. For example, "5", "3", "0", "8" gives min 3 and max 8, because the 0 is
            // never taken as min.
            if (values.size() <= startIndex) return;
            float min = 0;
            float max = 0;
            boolean found = false;
            for (int i = startIndex; i < startIndex + visibleCount && i < values.size(); i++) {
                String s = values.get(i);
                if (TextUtils.isEmpty(s) || TextUtils.equals(s, "null")) continue;
                float v = Float.parseFloat(s);
                if (!found) {
                    min = v;
                    max = v;
                    found = true;
                    continue;
                }
                if (v < min && v > 0) min = v;
                if (!(max > v)) max = v;
            }
            // When the window holds no values, the previous range is kept.
            if (!found) return;
            maxValue = max;
            minValue = min;
        }
    }

    @Override
    public final void zoomOut(int value) {
        // Each step removes 6 values and moves the start right by 3, so the window shrinks around
        // its middle. For example, 40 visible starting at 50 becomes 34 visible starting at 53 for
        // one step.
        if (visibleCount > minVisibleCount) {
            visibleCount -= value * 6;
            startIndex += value * 3;
            // When the shrunken window would end before pinchCenter, the start moves right by
            // another 6 to keep the pinch point in view.
            if (startIndex + visibleCount < pinchCenter) {
                startIndex += value * 6;
            }
            visibleCount = visibleCount < minVisibleCount ? minVisibleCount : visibleCount;
            // When the start has reached or passed pinchCenter, it is pulled back to 3 values
            // before it.
            startIndex = startIndex >= pinchCenter ? pinchCenter - 3 : startIndex;
            startIndex = startIndex < 0 ? 0 : startIndex;
        } else {
            visibleCount = minVisibleCount;
        }
    }

    @Override
    public final void zoomIn(int value) {
        // Each step adds 6 values and moves the start left by 3. For example, 30 visible starting
        // at 10 becomes 42 visible starting at 4 for two steps. The window grows only while it is
        // below maxVisibleCount, which is 0 until setMaxVisibleCount is called.
        if (visibleCount < maxVisibleCount) {
            visibleCount += value * 6;
            startIndex -= value * 3;
            visibleCount = visibleCount > maxVisibleCount ? maxVisibleCount : visibleCount;
            // The start is capped at size - visibleCount, then floored at 0.
            startIndex = startIndex >= values.size() - visibleCount ? values.size() - visibleCount : startIndex;
            startIndex = startIndex < 0 ? 0 : startIndex;
        } else {
            visibleCount = maxVisibleCount;
        }
    }

    //两个手指的距离
    private static float spanDistance(MotionEvent mv) {
        float distanceX = mv.getX(0) - mv.getX(1);
        float distanceY = mv.getY(0) - mv.getY(1);
        return (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
    }

    @Override
    public final void setCoordinateHeight(float coordinateHeight) {
        super.setCoordinateHeight(coordinateHeight);
    }

    @Override
    public final void setCoordinateWidth(float coordinateWidth) {
        super.setCoordinateWidth(coordinateWidth);
    }

    @Override
    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Also sets the window to this maximum, so the chart starts at its widest view.
     */
    @Override
    public final void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
        this.visibleCount = maxVisibleCount;
    }

    @Override
    public final void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidthOverride = strokeWidth;
    }

    @Override
    public final void setMinVisibleCount(int minVisibleCount) {
        this.minVisibleCount = minVisibleCount;
    }
}
