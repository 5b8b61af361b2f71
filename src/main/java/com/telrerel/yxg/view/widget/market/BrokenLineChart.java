/*
 * Draws a line chart of numeric strings over a window of visibleCount points that begins at
 * startIndex, with an optional gradient fill under the line and optional dots. On each draw,
 * pointSpacing is computed from the width and getPointAt places each value between minValue and
 * maxValue. The method then builds linePath and fillPath and calls syncConfig to copy the window
 * into the shared CoordinateScale. A one-finger drag moves startIndex through onScroll, and a
 * two-finger pinch changes visibleCount through zoomIn and zoomOut around pinchCenterIndex. Both
 * then recompute the value range with updateValueRange.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */
public class BrokenLineChart extends ChartBase2 {
    Paint linePaint = null;
    Paint fillPaint = null;
    boolean drawFill = true;
    /**
     * Values are strings. Empty or "null" entries are skipped when drawing.
     */
    List<String> values = new ArrayList<>();
    int startIndex = 0; // 已知的数据点的开始index
    int visibleCount = 2; // 可见点数
    int minVisibleCount = 2; // 最低可见点数
    /**
     * Stays 0 until setMaxVisibleCount, which also sets visibleCount to the same number.
     */
    int maxVisibleCount = 0; // 最大可见点数
    int gradientStartColor = Color.WHITE; // 上方的颜色
    int gradientEndColor = Color.BLACK; // 下方的颜色
    /**
     * Set when a second finger goes down and cleared on ACTION_UP. While set, onSingleTouch does
     * nothing.
     */
    private boolean pinching = false;
    /**
     * Finger distance at the last zoom step, so each step measures from the one before.
     */
    private float pinchStartDistance = 0f;
    /**
     * Data index under the midpoint of the fingers when the pinch began. zoomOut keeps the
     * window's start below it.
     */
    private int pinchCenterIndex = 0;
    /**
     * Both paths are reused and reset at the start of every draw.
     */
    private Path fillPath = null;
    private Path linePath = null;
    float pointSpacing = 0; // 每份占用的宽度
    float strokeWidthOverride = -1f; // 线宽，-1为进行自适应计算
    boolean centered = false; // 第一个点是否向左画半格
    boolean extendLastHalfStep = false; // 最后一个点是否画半格
    boolean segmented = false; // 遇到 0 是否断开线条
    boolean reverseScale = false; // 最小值是否也取非正数
    boolean drawPoints = false; // 是否在每个点上画圆点
    /** 在这些下标处断开折线 */
    List<Integer> breakIndices = new ArrayList<>();

    private PointF lastTouchPoint = new PointF();

    public BrokenLineChart() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setColor(Color.BLACK);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPath = new Path();
        linePath = new Path();
    }

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        try {
            if (!drawEnabled) return;
            checkCoordinates();
            // With a width of 400, paddingLeft 40 and 60 visible points, each point gets (400 -
            // 40) / 60 = 6.
            pointSpacing = (coordinateWidth - paddingLeft) / visibleCount;
            fillPath.reset();
            linePath.reset();
            // False until the first plotted point has started the path.
            boolean remember = false;
            boolean drewLastHalfStep = false;
            // The last non-empty point seen. After the loop the fill is closed down from it.
            PointF rightMostPoint = null;
            int dataCount = values.size();

            // 决定线条粗细
            if (strokeWidthOverride != -1) {
                linePaint.setStrokeWidth(strokeWidthOverride);
            } else {
                linePaint.setStrokeWidth(ChartUtils.getStrokeWidthScale(pointSpacing));
            }
            // In segmented mode, the count of non-zero points in the current run. 0 means the next
            // non-zero point starts a new piece.
            int consecutiveSmallCount = 0;
            PointF lastSegmentPoint = null;
            for (int i = 0; i < visibleCount && i < dataCount; i++) {
                int pointIndex = startIndex + i;
                if (pointIndex >= dataCount) break;
                String src = values.get(pointIndex);
                if (TextUtils.isEmpty(src) || TextUtils.equals(values.get(pointIndex), "null")) {
                    continue;
                }
                float value = NumberUtils.toFloat(src);
                PointF pt = getPointAt(pointIndex, i); // 计算画这个数字的坐标应该在哪
                // 把最后一个有效的点记录一下
                rightMostPoint = pt;
                // getPointAt leaves (0,0) when the index is past the data, so such a point is
                // skipped.
                if (pt.x == 0 && pt.y == 0) continue;
                // Each run of non-zero values becomes its own line and fill piece. At a zero, a
                // run of two or more points is drawn and a single point is thrown away. A run
                // still open at the last visible or last data point is drawn there. For 3, 5, 0,
                // 4, the piece 3–5 is drawn at the zero and 4 is drawn alone at the end.
                if (segmented) {
                    if (value != 0) {
                        if (consecutiveSmallCount == 0) {
                            linePath.moveTo(pt.x, pt.y);
                            drawSegment(pt, 0);
                        } else {
                            linePath.lineTo(pt.x, pt.y);
                            drawSegment(pt, 1);
                        }
                        if (i == visibleCount - 1 || pointIndex == dataCount - 1) flushSegment(canvas, pt);
                        consecutiveSmallCount++;
                        lastSegmentPoint = pt;
                    } else {
                        if (consecutiveSmallCount >= 2) {
                            flushSegment(canvas, lastSegmentPoint);
                        }
                        linePath.reset();
                        fillPath.reset();
                        consecutiveSmallCount = 0;
                    }
                    continue;
                }
                if (!remember) {
                    // With centered, the first point starts half a step to the left, at the edge
                    // of its slot.
                    float px = centered ? (pt.x - pointSpacing / 2) : pt.x;
                    // When the whole range is positive, a leading zero only moves the pen, and
                    // remember stays false. The next point moves again, so no drop to zero is
                    // drawn.
                    if (maxValue > 0 && minValue > 0 && value == 0) {
                        linePath.moveTo(px, pt.y);
                        if (drawFill) {
                            fillPath.moveTo(px, getInnerHeight());
                        }
                        continue;
                    }
                    linePath.moveTo(px, pt.y);
                    if (drawFill) {
                        fillPath.moveTo(px, getInnerHeight());
                        fillPath.lineTo(px, pt.y);
                    }
                    remember = true;
                } else {
                    if (i == visibleCount - 1) {
                        // With extendLastHalfStep, the line reaches half a step right, to the
                        // slot's edge. The fill gets this edge after the loop.
                        float px = extendLastHalfStep ? (pt.x + pointSpacing / 2) : pt.x;
                        linePath.lineTo(px, pt.y);
                        drewLastHalfStep = true;
                    } else {
                        if (breakIndices != null && breakIndices.contains(pointIndex)) {
                            linePath.moveTo(pt.x, pt.y);
                        } else {
                            linePath.lineTo(pt.x, pt.y);
                        }
                        if (drawFill) {
                            fillPath.lineTo(pt.x, pt.y);
                        }
                    }
                }
            }
            if (!segmented) {
                // The fill goes from the last point down to the inner-height baseline and is
                // closed. It is drawn before the line, so the line sits on top. Segmented mode has
                // already drawn its pieces inside the loop.
                if (drawFill && rightMostPoint != null) {
                    float px = this.extendLastHalfStep && drewLastHalfStep ? (rightMostPoint.x + pointSpacing / 2) : rightMostPoint.x;
                    fillPath.lineTo(px, rightMostPoint.y);
                    fillPath.lineTo(px, getInnerHeight());
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaint);
                }
                canvas.drawPath(linePath, linePaint);
            }
            if (drawPoints) {
                drawPointMarks(canvas);
            }
            // The window is copied into the shared config after every draw.
            syncConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A dot of the line's colour at each visible point.
     */
    private void drawPointMarks(Canvas canvas) {
        Paint.Style style = linePaint.getStyle();
        // The paint is switched to FILL for the dots and restored afterwards, so later line draws
        // stroke again. The radius equals the stroke width, at least 1.
        linePaint.setStyle(Paint.Style.FILL);
        float radius = Math.max(1f, linePaint.getStrokeWidth());
        for (int i = 0; i < visibleCount && startIndex + i < values.size(); i++) {
            String src = values.get(startIndex + i);
            if (TextUtils.isEmpty(src) || TextUtils.equals(src, "null")) {
                continue;
            }
            PointF pt = getPointAt(startIndex + i, i);
            canvas.drawCircle(pt.x, pt.y, radius, linePaint);
        }
        linePaint.setStyle(style);
    }

    /**
     * Draws the current line, then drops the fill to the baseline under pt, closes it and paints
     * it over the line. Both paths are then reset for the next run.
     */
    private void flushSegment(Canvas canvas, PointF pt) {
        canvas.drawPath(linePath, linePaint);
        drawSegment(pt, 2);
        canvas.drawPath(fillPath, fillPaint);
        linePath.reset();
        fillPath.reset();
    }

    /**
     * t picks the fill step: 0 rises from the baseline to pt, 1 follows the top, 2 drops to the
     * baseline and closes. Without drawFill it does nothing.
     */
    private void drawSegment(PointF pt, int t) {
        if (drawFill) {
            if (t == 0) {
                fillPath.moveTo(pt.x, getInnerHeight());
                fillPath.lineTo(pt.x, pt.y);
            } else if (t==1) {
                fillPath.lineTo(pt.x, pt.y);
            } else if (t == 2) {
                fillPath.lineTo(pt.x, pt.y);
                fillPath.lineTo(pt.x, getInnerHeight());
                fillPath.close();
            }
        }
    }

    /**
     * x is the middle of slot i and y is flipped from the value. With spacing 6, paddingLeft 40
     * and i = 2, x is 3 + 12 + 40 = 55. With min 10, max 20, value 15 and inner height 200, y is
     * 100. A flat range puts the point at half height.
     */
    final PointF getPointAt(int pointIndex, int i) {
        PointF pt = new PointF();
        if (values.size() - 1 >= pointIndex) {
            String src = values.get(pointIndex);
            float value = NumberUtils.toFloat(src);
            // 决定该画在哪个下标位置上（画在每个占用空间的中心上）
            float px = pointSpacing / 2 + i * pointSpacing + paddingLeft;
            // 决定该在纵坐标位置（需要翻转，因为绘图坐标系,向下为正）
            float range = maxValue - minValue;
            float py = range == 0 ? getInnerHeight() / 2 : (1 - ((value - minValue) / range)) * getInnerHeight();
            pt.set(px, py);
        }
        return pt;
    }

    /**
     * The point spacing used until the first draw works it out from the width.
     */
    public final void setSpacing(int spacing) {
        this.pointSpacing = spacing;
    }

    public final void setDrawPoints(boolean drawPoints) {
        this.drawPoints = drawPoints;
    }

    /**
     * Changes both paints, so the line and the fill always match.
     */
    public final void setAntiAlias(boolean antiAlias) {
        this.linePaint.setAntiAlias(antiAlias);
        this.fillPaint.setAntiAlias(antiAlias);
    }

    public final void setLineColor(int color) {
        this.linePaint.setColor(color);
    }

    /**
     * dx is positive when the finger moves left. The window moves one index per 10 px, at least
     * one. A dx of 37 moves 3 indices. Moves under 5 px don't scroll, but they still reset the
     * last touch point.
     */
    @Override
    public final void onSingleTouch(MotionEvent event) {
        // 双指滑动则不再接受单指继续滑动
        if (pinching) return;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = lastTouchPoint.x - event.getX();
                int dIndex = (int) Math.abs(dx) / 10;
                dIndex = dIndex <= 0 ? 1 : dIndex;
                if (Math.abs(dx) >= 5) {
                    onScroll(dx, dIndex);
                    updateValueRange();
                }
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
                break;
            default:
                break;
        }
    }

    /**
     * A positive dx shows later data. After the move, startIndex is clamped to 0 … size -
     * visibleCount. With size 100, visible 60 and start 38, moving by 5 gives 43, clamped to 40.
     * When there are fewer values than visible slots, the start ends at 0.
     */
    @Override
    public final void onScroll(float dx, int dIndex) {
        if (dx > 0) {
            // 往左拉
            if (startIndex + visibleCount <= values.size() - 1) {
                startIndex += dIndex;
            }
        } else if (dx < 0) {
            // 往右拉
            if (startIndex > 0) {
                startIndex -= dIndex;
            }
        }
        if (startIndex >= values.size() - visibleCount) {
            startIndex = values.size() - visibleCount;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
    }

    /**
     * ACTION_MASK is needed to see pointer-down events. Each finger's x maps to a slot by x *
     * visibleCount / coordinateWidth. With width 600, 60 visible points and fingers at 100 and
     * 400, the slots are 10 and 40 and the middle is 25. With start 20, pinchCenterIndex is 45.
     */
    @Override
    public final void onMultiTouch(MotionEvent event) {
        int action = event.getAction();
        int dIndex;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                pinching = true;
                float x0 = event.getX(0);
                float x1 = event.getX(1);
                float left;
                float right;
                if (x0 < x1) {
                    left = x0;
                } else {
                    left = x1;
                }
                if (x0 > x1) {
                    right = x0;
                } else {
                    right = x1;
                }
                int leftIndex = (int) (left * visibleCount / coordinateWidth);
                int rightIndex = (int) (right * visibleCount / coordinateWidth);
                int centerIndexOffset = (rightIndex - leftIndex) / 2;
                int centerIndex = leftIndex + centerIndexOffset;
                pinchCenterIndex = startIndex + centerIndex;
                pinchStartDistance = getPinchDistance(event);
                break;
            // Only the last finger leaving ends the pinch. After that, single-finger drags work
            // again.
            case MotionEvent.ACTION_UP:
                pinching = false;
                break;
            // Every 10 px change in finger distance is one step, and a change under 10 px is
            // ignored. Fingers moving closer call zoomIn, which shows more points. Fingers moving
            // apart call zoomOut. A gain of 25 px gives zoomOut(2).
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float newDistance = getPinchDistance(event);
                    float dx = newDistance - pinchStartDistance;
                    dIndex = (int) (Math.abs(dx)) / 10;
                    dIndex = dIndex <= 0 ? 1 : dIndex;
                    if (Math.abs(dx) >= 10f) {
                        pinchStartDistance = getPinchDistance(event);
                        if (dx < 0) {
                            zoomIn(dIndex);
                        } else {
                            zoomOut(dIndex);
                        }
                        updateValueRange();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * The shared config receives the visible count in its endIndex field.
     */
    final void syncConfig() {
        setShowRange(startIndex, visibleCount);
    }

    /**
     * 计算取值范围
     */
    @Override
    public final void updateValueRange() {
        if (autoRange) {
            if (rangeProvider != null) {
                float[] ended = this.rangeProvider.getRange(startIndex, visibleCount);
                maxValue = ended[0];
                minValue = ended[1];
            } else {
                int count = this.values.size();
                int min, max;
                min = max = startIndex;
                max += visibleCount;
                if (count > min) {
                    float mi = NumberUtils.toFloat(this.values.get(min));
                    float ma = NumberUtils.toFloat(this.values.get(min));
                    for (int i = min + 1; i < max && i < count; i++) {
                        float value = NumberUtils.toFloat(this.values.get(i));
                        // reverseScale 时最小值也可以取非正数
                        if (reverseScale) {
                            if (value < mi) {
                                mi = value;
                            }
                        } else {
                            if (value < mi && value > 0) {
                                mi = value;
                            }
                        }

                        if (!(ma > value)) {
                            ma = value;
                        }
                    }
                    maxValue = ma;
                    minValue = mi;
                }
            }
        }
        if (rangeListener != null) {
            rangeListener.onRangeChanged(maxValue, minValue);
        }
    }

    /**
     * Each step removes 6 points and moves the start forward 3, narrowing around the middle. If
     * the window then ends before pinchCenterIndex, the start jumps 6 further. With visible 60,
     * start 20 and one step, the result is visible 54, start 23. Visible is kept at least
     * minVisibleCount, and the start stays below pinchCenterIndex and not below 0.
     */
    @Override
    public final void zoomOut(int index) {
        if (visibleCount > minVisibleCount) { // 减少可见点数
            visibleCount -= index * 6;
            startIndex += index * 3;
            if (startIndex + visibleCount < pinchCenterIndex) {
                startIndex += index * 6;
            }
            visibleCount = visibleCount >= minVisibleCount ? visibleCount : minVisibleCount;
            startIndex = startIndex >= pinchCenterIndex ? pinchCenterIndex - 3 : startIndex;
            startIndex = startIndex < 0 ? 0 : startIndex;
        } else {
            visibleCount = minVisibleCount;
        }

    }

    /**
     * With visible 54, start 23, size 100, max 120 and two steps, the result is visible 66, start
     * 17.
     */
    @Override
    public final void zoomIn(int index) {
        if (visibleCount < maxVisibleCount) { // 增加可见点数
            // Each step adds 6 points and moves the start back 3. The result is capped at
            // maxVisibleCount and at size - visibleCount, with 0 as the floor.
            visibleCount += index * 6;
            startIndex -= index * 3;
            visibleCount = visibleCount <= maxVisibleCount ? visibleCount : maxVisibleCount;
            startIndex = startIndex >= (values.size() - visibleCount) ? (values.size() - visibleCount) : startIndex;
            startIndex = startIndex < 0 ? 0 : startIndex;
            LogUtils.debug("BrokenLine1", "showPointNums=" + visibleCount + ", drawPointIndex=" + startIndex);
        } else {
            visibleCount = maxVisibleCount;
        }

    }

    /**
     * Distance between the first two pointers. Callers only use it with at least two fingers down.
     */
    private static float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The gradient runs from gradientStartColor at the top to gradientEndColor at the bottom of
     * the height. It is built only here, so colour changes take effect at the next height change.
     */
    @Override
    public final void setCoordinateHeight(float height) {
        super.setCoordinateHeight(height);
        LinearGradient shader = new LinearGradient(0, 0, 0, height, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
        this.fillPaint.setShader(shader);
    }

    @Override
    public final void setCoordinateWidth(float width) {
        super.setCoordinateWidth(width);
    }

    @Override
    public final void setStartIndex(int start) {
        this.startIndex = start;
    }

    @Override
    public final void setMinVisibleCount(int min) {
        this.minVisibleCount = min;
    }

    @Override
    public final void setMaxVisibleCount(int max) {
        this.maxVisibleCount = max;
        this.visibleCount = max;
    }

    @Override
    public final void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }
}
