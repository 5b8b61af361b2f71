/*
 * Draws a touch-driven crosshair over a chart: a horizontal line with a price box at the touched
 * height, a vertical line with a time box at the touched data point, and a dot where the two meet.
 * onSingleTouch stores the touch through updateTouchIndex, switches drawing on or off, and reports
 * the index to a CrossLineListener. drawChildren then recomputes the point width and index from
 * the stored touchPoint and paints. onMultiTouch turns two-finger pinches into zoomIn and zoomOut
 * steps that change visibleCount and drawStartIndex. Point width is computed as (coordinateWidth -
 * paddingLeft) / visibleCount.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.List;

public final class CrossLine extends ChartBase2 {

    /**
     * 画交叉线及标签的画笔
     */
    private Paint crossPaint = null;
    /**
     * 画交叉点的画笔
     */
    private Paint circlePaint = null;
    /**
     * 画标签的画笔
     */
    private Paint labelPaint = null;
    /**
     * 最大显示点数
     */
    int maxPointNum = 0;
    /**
     * 起始显示index
     */
    private int drawStartIndex = 0;
    /**
     * 显示的点数
     */
    private int visibleCount = 2;
    /**
     * 最小显示的点数
     */
    int minVisibleCount = 2;
    /**
     * 最大显示点数
     */
    private int maxVisibleCount = 0;
    /**
     * 是否正在缩放
     */
    private boolean zooming = false;
    /**
     * 之前的缩放距离
     */
    private float lastPinchDistance = 0.0f;
    /**
     * 缩放中心位置索引
     */
    private int zoomCenterIndex = 0;
    /**
     * 十字线颜色
     */
    private int crossLineColor = Color.BLACK;
    /**
     * 圆点颜色
     */
    private int circleColor = Color.BLACK;
    /**
     * 触摸位置
     */
    private PointF touchPoint = new PointF();
    /**
     * 数据的总数
     */
    private int dataSize = 0;
    /**
     * 偏移量
     */
    float offset = 0.0f;
    /**
     * 圆点的大小
     */
    private int circleRadius = 10;
    /**
     * 是否需要圆点
     */
    boolean showCircle = true;
    /**
     * 是否需要绘制标签
     */
    boolean showValueLabel = true;
    /**
     * 时间刻度尺
     */
    private boolean showTimeLabel = true;
    /**
     * 每个点的宽度
     */
    private float pointWidth = 0;
    /**
     * 纵坐标标签的最大宽度
     */
    private int maxValueLabelWidth = 0;
    /**
     * 时间lable宽度
     */
    private int timeLabelWidth = 0;
    /**
     * 时间格式
     */
    public String timeFormat = "MM/dd HH:mm";
    String logTag = "CrossLine";
    /**
     * Receives touch-down, move and release callbacks from onSingleTouch. When it is null, no
     * callbacks are made.
     */
    CrossLineListener        listener                = null;
    /**
     * Holds timestamps for the whole data set, indexed by drawStartIndex + touch index. The time
     * box is skipped when this list is null or too short.
     */
    public List<Long> timestamps;

    /**
     * Sets both the ceiling used by zoomIn and the current count, so it also resets the view to
     * the maximum number of points.
     */
    @Override
    public final void setMaxVisibleCount(int visibleRange) {
        maxVisibleCount = visibleRange;
        visibleCount = visibleRange;
    }

    public CrossLine() {
        // 初始化画笔
        drawEnabled = false;
        crossPaint = new Paint();
        crossPaint.setAntiAlias(true);
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(2);
        crossPaint.setColor(crossLineColor);

        // The style, color and size of labelPaint are switched back and forth while drawing boxes,
        // so these settings are only a starting state.
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setColor(crossLineColor);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
    }

    @Override
    public final void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        try {
            if (drawEnabled) {
                this.checkCoordinates();
                // For example, coordinateWidth 320, paddingLeft 20 and visibleCount 60 give a
                // point width of 5, so a touch at x 123 maps to index (123 - 20) / 5 = 20 after
                // truncation.
                pointWidth = (coordinateWidth - paddingLeft) / visibleCount;
                LogUtils.log("CrossLine",logTag + " draw pointWidth="+pointWidth);
                int touchIndex = (int) ((touchPoint.x - paddingLeft) / pointWidth);
                boolean isExceed = false;
                // A touch right of the last visible slot suppresses all three parts of the
                // crosshair for this frame.
                if (touchIndex >= visibleCount) {
                    isExceed = true;
                }
                if (showValueLabel && !isExceed) {
                    float touchY = touchPoint.y;
                    // The line and box use a y clamped to the inner height, but the price below is
                    // computed from the raw y and clamped separately.
                    if (touchPoint.y <= 0) {
                        touchY = 0;
                    } else if (touchPoint.y >= getInnerHeight()) {
                        touchY = getInnerHeight();
                    }
                    //标记显示在左边还是右边
                    boolean flagLeft = false;
                    // When the touched point lies in the left quarter of the width, the price box
                    // moves to the right edge so it does not sit over the point.
                    if (getPointX(touchIndex) <= coordinateWidth / 4)
                        flagLeft = true;
                    //画纵坐标的标签

                    float y = touchPoint.y / getInnerHeight();
                    float value = (1 - y) * (maxValue - minValue) + minValue;
                    if (value >= maxValue) {
                        value = maxValue;
                    }

                    String price = value > minValue ?
                            NumberUtils.format(value, decimalPlaces, true) : NumberUtils.format(minValue, decimalPlaces, true);

                    labelPaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
                    Rect rect = UIUtils.getPaintRect(labelPaint, price);
                    // The box is the text bounds plus 25% of the width and 50% of the height as
                    // margin. Its width only grows, because maxValueLabelWidth keeps the widest
                    // box seen.
                    int xOffset = (int) (rect.width() * 0.25);
                    int yOffset = (int) (rect.height() * 0.5);
                    int rectWidth = rect.width() + xOffset;
                    int rectHeight = rect.height() + yOffset;
                    float rectTop = touchY -rectHeight/2;
                    float rectBottom = touchY + rectHeight/2;
                    if (rectWidth > maxValueLabelWidth) {
                        maxValueLabelWidth = rectWidth;
                    }else {
                        rectWidth = maxValueLabelWidth;
                    }
                    // The box is centred on touchY, then shifted to lie within 0 to the inner
                    // height while keeping its height.
                    if (rectTop <= 0){
                        rectTop = 0;
                        rectBottom = rectHeight + rectTop;
                    }
                    if (rectBottom >=  getInnerHeight()){
                        rectBottom = getInnerHeight();
                        rectTop = rectBottom - rectHeight;
                    }
                    // In left placement the box starts at paddingLeft. In right placement it ends
                    // at coordinateWidth.
                    int paddingRect = paddingLeft;
                    int rectRight = paddingLeft + rectWidth;
                    if (flagLeft) {
                        paddingRect = (int)coordinateWidth - rectWidth;
                        rectRight = (int) coordinateWidth;
                    }

                    //先绘制背景
                    labelPaint.setStyle(Paint.Style.FILL);
                    labelPaint.setColor(Color.parseColor("#AACCCCCC"));
                    canvas.drawRect(paddingRect ,rectTop, rectRight,rectBottom, labelPaint);
                    //再绘制边框
                    labelPaint.setColor(Color.DKGRAY);
                    labelPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(paddingRect ,rectTop, rectRight,rectBottom, labelPaint);
                    labelPaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
                    labelPaint.setColor(Color.DKGRAY);
                    labelPaint.setStyle(Paint.Style.FILL);
                    // The text starts half the horizontal margin into the box, with its baseline
                    // half the vertical margin above the box bottom.
                    canvas.drawText(price, paddingRect + xOffset / 2, rectBottom - yOffset/2, labelPaint);

                    rect = new Rect(0,0,rectWidth,rectHeight);
                    // The horizontal line spans the width except the part covered by the box, so
                    // it does not cross the price text.
                    if (flagLeft){
                        canvas.drawLine(paddingLeft, touchY,coordinateWidth - rect.width(), touchY, crossPaint);
                    }else {
                        canvas.drawLine(paddingLeft + rect.width(), touchY,coordinateWidth, touchY, crossPaint);
                    }
                }
                if (showTimeLabel && ! isExceed) {
                    //绘制竖线
                    float xValue = getPointX(touchIndex);
                    float yValue = getInnerHeight();
                    canvas.drawLine(xValue, 0, xValue, yValue, crossPaint);
                    // The timestamp index is absolute, drawStartIndex + touchIndex, and it is
                    // checked against the list size before the lookup.
                    if (timestamps != null && timestamps.size() > drawStartIndex + touchIndex && touchIndex >= 0){
                        String time = DateTimeUtils.convertToDate(timestamps.get(drawStartIndex + touchIndex), timeFormat);
                        labelPaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
                        Rect rect = UIUtils.getPaintRect(labelPaint, time);
                        int xOffset = (int) (rect.width() * 0.15);
                        int yOffset = (int) (rect.height() * 0.5);
                        int rectWidth = rect.width() + xOffset;
                        // The time box hangs below the chart, from the inner height down 10dp. It
                        // is centred on the vertical line and pushed back inside paddingLeft to
                        // coordinateWidth at either end. Its width is kept at the widest seen
                        // since the last setDataList call.
                        float rectTop = getInnerHeight();
                        float rectBottom = getInnerHeight() + ChartUtils.dp2px(10);
                        float rectLeft = 0;
                        float rectRight = 0;
                        if (rectWidth > timeLabelWidth) {
                            timeLabelWidth = rectWidth;
                        }else {
                            rectWidth = timeLabelWidth;
                        }
                        rectLeft = xValue - rectWidth/2;
                        rectRight = xValue + rectWidth/2;
                        if (xValue - rectWidth / 2 <= paddingLeft){
                            rectLeft = paddingLeft;
                            rectRight = paddingLeft + rectWidth;
                        }
                        if (xValue + rectWidth / 2 >= coordinateWidth){
                            rectRight = coordinateWidth;
                            rectLeft = coordinateWidth - rectWidth;
                        }

                        //先绘制背景
                        labelPaint.setStyle(Paint.Style.FILL);
                        labelPaint.setColor(Color.parseColor("#AACCCCCC"));
                        canvas.drawRect(rectLeft ,rectTop, rectRight,rectBottom, labelPaint);
                        //再绘制边框
                        labelPaint.setColor(Color.DKGRAY);
                        labelPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(rectLeft ,rectTop, rectRight,rectBottom, labelPaint);
                        labelPaint.setTextSize(UIUtils.sp2px(BUtils.getApp(), 10));
                        labelPaint.setColor(Color.DKGRAY);
                        labelPaint.setStyle(Paint.Style.FILL);
                        canvas.drawText(time, rectLeft + xOffset / 2, rectBottom - yOffset/2, labelPaint);
                    }
                }

                if (showCircle && !isExceed) {

                    float centerX = touchPoint.x;
                    float centerY = touchPoint.y;

                    // The dot snaps to the touched point's x, or to the last data point when the
                    // index is past it, as getPointX does. With no data, it stays at the raw touch
                    // x. Its y follows the finger, clamped to the inner height.
                    if (dataSize > 0 && touchIndex <= dataSize - 1){
                        try {
                            centerX = touchIndex * pointWidth + paddingLeft;
                        }catch (NumberFormatException e){
                            centerX = (float)touchPoint.x;
                        }
                    }else if (dataSize > 0){
                        try {
                            centerX = (float)((dataSize - 1) * pointWidth) + paddingLeft;
                        }catch (NumberFormatException e){
                            centerX = (float)touchPoint.x;
                        }
                    }

                    if (touchPoint.y <= 0) {
                        centerY = 0;
                    } else if (touchPoint.y >= getInnerHeight()) {
                        centerY = getInnerHeight();
                    }
                    //画交叉点
                    canvas.drawCircle(centerX + offset, centerY, circleRadius, circlePaint);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void checkCoordinates() {
        super.checkCoordinates();
        // Either failure throws. drawChildren catches and prints the exception, so nothing more is
        // drawn that frame.
        if (maxPointNum < 0) {
            throw new IllegalArgumentException("maxPointNum must be larger than 0");
        }
        if (touchPoint.x < 0 && touchPoint.y < 0) {
            throw new IllegalArgumentException("pointF.x pointF.y,must bigger than -1");
        }
    }

    /**
     * 根据索引获取点的X坐标
     */
    private float getPointX(int index) {
        // With dataSize 0, the raw touch x is used. Otherwise the index becomes its slot's left x,
        // clamped to the last data point. offset is added in every case.
        float x = touchPoint.x;
        if (dataSize > 0 && index <= dataSize - 1){
            x = index * pointWidth + paddingLeft;
        }else if (dataSize > 0){
            x = (float)((dataSize - 1) * pointWidth) + paddingLeft;
        }
        x += offset;
        return x;
    }

    @Override
    public final void onSingleTouch(MotionEvent event) {
        int touchIndex = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The point width is recomputed before indexing because visibleCount may have
                // changed since the last draw.
                pointWidth = (coordinateWidth - paddingLeft) / visibleCount;
                touchIndex = updateTouchIndex(event);
                setDrawEnabled(true);
                // 触摸按下事件通知回调
                if (listener != null) {
                    listener.onTouchIndex(touchIndex, drawStartIndex);
                }
                break;
            case MotionEvent.ACTION_UP://触摸抬起
            case MotionEvent.ACTION_CANCEL://触摸事件被取消
                setDrawEnabled(false);
                if (listener != null) {
                    listener.onTouchRelease();
                }
                break;
            // Move events reuse the point width from the last down event or draw. Indices at or
            // past visibleCount are not reported, matching the isExceed test in drawChildren.
            case MotionEvent.ACTION_MOVE:
                touchIndex = updateTouchIndex(event);
                if (listener != null && touchIndex < visibleCount) {
                    listener.onTouchIndex(touchIndex, drawStartIndex);
                }
                break;
            default:
                break;
        }
    }

    private int updateTouchIndex(MotionEvent event) {
        // Stores the touch for drawChildren. x is clamped to at least paddingLeft and, when data
        // exists, to the last data point, which also caps the returned index at dataSize - 1. y is
        // stored unclamped.
        touchPoint.x = event.getX();
        touchPoint.x = touchPoint.x < paddingLeft ? paddingLeft : touchPoint.x;
        int touchIndex = (int) ((touchPoint.x - paddingLeft) / pointWidth);
        if (dataSize > 0 && touchIndex > dataSize - 1){
            touchPoint.x = (dataSize - 1) * pointWidth + paddingLeft;
            touchIndex = dataSize - 1;
        }
        LogUtils.log("CrossLine",logTag + " index=" + touchIndex + ", drawIndex=" + drawStartIndex + ", maxPoint=" + maxPointNum + "，pointWidth=" + pointWidth );
        touchPoint.y = event.getY();
        return touchIndex;
    }

    public final void setTouchPoint(float x, float y) {
        touchPoint.set(x, y);
    }

    public final void setCrossLineColor(int color) {
        crossLineColor = color;
        crossPaint.setColor(crossLineColor);
    }

    public final void setDataList(List<String> list) {
        // Only the size is kept, to bound touch indices and the dot. Resetting timeLabelWidth lets
        // the time box shrink for the new data.
        dataSize = list == null ? 0 : list.size();
        timeLabelWidth = 0;
    }

    public final void setCircleColor(int color) {
        circleColor = color;
        circlePaint.setColor(circleColor);
    }

    @Override
    public final void setStartIndex(int startIndex) {
        // This is the start of the visible window in the full data. It is reported to the listener
        // and added to touch indices for timestamp lookup.
        drawStartIndex = startIndex;
    }

    @Override
    public final void setMinVisibleCount(int count) {
        minVisibleCount = count;
    }

    @Override
    public final void onMultiTouch(MotionEvent event) {
        float x1;
        float x2;
        int centerOffset;
        float tempScale;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //多点触摸
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                // The pointers are ordered so x1 is the left one. Each x maps to a visible index
                // by x * visibleCount / coordinateWidth, and zoomCenterIndex is the absolute
                // midpoint. For example, visibleCount 60, width 300 and fingers at 60 and 240 give
                // indices 12 and 48, offset 18, and centre 30 + drawStartIndex.
                x1 = event.getX(0) < event.getX(1) ? event.getX(0) : event.getX(1);
                x2 = event.getX(0) > event.getX(1) ? event.getX(0) : event.getX(1);
                centerOffset = ((int) (x2 * (float) visibleCount / (float) coordinateWidth) - (int) (x1 * (float) visibleCount / (float) coordinateWidth)) / 2;
                zoomCenterIndex = centerOffset + (int) (x1 * (float) visibleCount / (float) coordinateWidth) + drawStartIndex;
                lastPinchDistance = getDistance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A step happens only after the finger distance changes by at least 10 px.
                // lastPinchDistance is updated only then, so smaller moves add up. Each 10 px is
                // one step: a change of -27 px gives zoomIn(2), which adds 12 visible points,
                // while spreading the fingers calls zoomOut. The value range is recomputed after
                // each step.
                if (event.getPointerCount() >= 2) {
                    tempScale = getDistance(event);
                    float delta = tempScale - lastPinchDistance;
                    if (Math.abs(delta) >= 10) {
                        int times = (int) Math.abs(delta) / 10;
                        if (times <= 0) {
                            times = 1;
                        }
                        lastPinchDistance = getDistance(event);
                        if (delta < 0) {
                            zoomIn(times);
                        } else {
                            zoomOut(times);
                        }
                        // 更新最大最小值
                        updateValueRange();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                zooming = false;
                break;
            default:
                break;
        }

    }

    @Override
    public final void zoomOut(int times) {
        // Each step removes 6 points and moves the start right by 3, so the window shrinks about
        // its middle. If the window then ends before zoomCenterIndex, the start jumps another 6
        // per step. The start is then kept below zoomCenterIndex and at least 0. For example, 60
        // points from 100 with centre 130 and one step give 54 points from 103.
        if (visibleCount > minVisibleCount) {
            visibleCount -= times * 6;
            drawStartIndex += times * 3;
            if (drawStartIndex + visibleCount < zoomCenterIndex) {
                drawStartIndex += times * 6;
            }
            visibleCount = visibleCount < minVisibleCount ? minVisibleCount : visibleCount;
            drawStartIndex = drawStartIndex >= zoomCenterIndex ? zoomCenterIndex - 3 : drawStartIndex;
            drawStartIndex = drawStartIndex < 0 ? 0 : drawStartIndex;
        } else {
            // At or below the minimum, the count is pinned to minVisibleCount.
            visibleCount = minVisibleCount;
        }
        LogUtils.log("CrossLine",logTag + " zoomIn " + visibleCount);


    }

    @Override
    public final void zoomIn(int times) {
        if (visibleCount < maxVisibleCount) {
            // Each step adds 6 points and moves the start left by 3. The count is capped at
            // maxVisibleCount, and the start is kept between 0 and dataSize - visibleCount.
            visibleCount += times * 6;
            drawStartIndex -= times * 3;
            visibleCount = visibleCount > maxVisibleCount ? maxVisibleCount : visibleCount;
            // When dataSize is below visibleCount, this bound is negative, and the next line
            // resets the start to 0.
            drawStartIndex = drawStartIndex >= dataSize - visibleCount ? dataSize - visibleCount : drawStartIndex;
            drawStartIndex = drawStartIndex < 0 ? 0 : drawStartIndex;
        } else {
            // Once at the maximum, the count stays pinned at maxVisibleCount.
            visibleCount = maxVisibleCount;
        }
        LogUtils.log("CrossLine",logTag + " zoomOut " + visibleCount);
    }

    /**
     * 两个触摸点之间的距离
     */
    private static float getDistance(MotionEvent event) {
        // This is the Euclidean distance between pointers 0 and 1 only.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public final void setVisibleCount(int count) {
        // Unlike setMaxVisibleCount, this changes only the current count. The next draw or
        // touch-down recomputes the point width from it.
        visibleCount = count;
    }

    public interface CrossLineListener {
        /**
         * 触摸释放
         */
        void onTouchRelease();

        /**
         * 触摸索引监听回调
         *
         * @param touchIndex 相对当前显示界面的索引
         * @param startIndex 当前显示界面在数据列表中的起始位置，
         *                   在数据列表中的位置为 touchIndex + startIndex
         */

        void onTouchIndex(int touchIndex, int startIndex);
    }
}
