/*
 * Draws a MACD histogram as one vertical line per Bar, centred in its slot. Each line runs from
 * the vertical midline up for positive values and down for negative ones, scaled by maxValue and
 * coloured by sign. A single-finger drag moves the startIndex window, and a two-finger pinch
 * changes visibleCount around the pinch centre. Both then call updateValueRange to recompute
 * maxValue and notify rangeListener. Drawing, scrolling and zooming share the startIndex,
 * visibleCount and maxValue fields.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

public final class MacdView extends ChartBase2 {
    private Paint paint = null;
    /**
     * 柱状图是否实心
     */
    private boolean filled = true;
    /**
     * 包含的数据
     */
    List<Bar> bars = new ArrayList<>();
    /**
     * 开始显示的索引
     */
    int startIndex = 0;
    /**
     * 显示个数
     */
    int visibleCount = 2;
    /**
     * 最小个数
     */
    int minCount = 1;
    /**
     * 最大个数
     */
    int maxCount = 2;
    /**
     * 涨 跌 平的颜色
     */
    private int upColor = Color.parseColor("#ff322e");
    private int downColor = Color.parseColor("#2eff2e");
    private int flatColor = Color.parseColor("#656565");
    /**
     * 柱状图上下间距占比
     */
    private float barSpacing = 0;
    /**
     * 上一次捏合的距离
     */
    private float lastPinchDistance = 0;
    /**
     * 捏合时的中心值索引号
     */
    private int pinchCenterIndex = 0;
    /**
     * 双指捏合中
     */
    private boolean pinching = false;
    /**
     * 间隔距离
     */
    private float barStep = 0f;
    /**
     * 上一次触摸点的位置
     */
    private PointF touchPoint = new PointF();

    public MacdView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // 设置画笔为实心
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(UIUtils.dp2px(BUtils.getApp(), 1));
    }

    /**
     * 绘制MACD
     *
     * @param canvas 画笔
     */
    @Override
    public final void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        try {
            if (drawEnabled) {
                // 更新坐标系
                checkCoordinates();
                // Each slot is the drawable width right of paddingLeft divided by visibleCount,
                // and the stroke width scales with that slot.
                barStep = (coordinateWidth - paddingLeft) / visibleCount;
                // 设置绘图宽度
                paint.setStrokeWidth(ChartUtils.getStrokeWidthScale(barStep));
                int barCount = bars.size();
                for (int i = 0; i < visibleCount; i++) {
                    if (i >= barCount) break;
                    // 取出实际索引
                    int index = startIndex + i;
                    if (index >= barCount) break;
                    Bar bar = bars.get(index);
                    // 取得绘制的起始点、终点
                    PointF startPoint = new PointF();
                    barSpacing = barStep / 7;
                    if (bars.size() - 1 >= i) {

                        // A positive value starts above the midline at (1 - value/maxValue) *
                        // height/2, and any other value starts at the midline. For example, height
                        // 200, maxValue 10 and value 5 give y = 50.
                        startPoint.set(i * barStep + paddingLeft + (barStep / 2), bar.value > 0 ? (1 - bar.value / maxValue) * coordinateHeight / 2 : coordinateHeight / 2);
                    } else {
                        startPoint.set(0, 0);
                    }

                    PointF endPoint = new PointF();
                    barStep = (coordinateWidth - paddingLeft) / visibleCount;
                    barSpacing = barStep / 7;
                    // A negative value ends below the midline. For example, with height 200 and
                    // maxValue 10, value -5 gives y = (1 + 0.5) * 100 = 150. Any other value ends
                    // at the midline, so each line spans the midline and the value's position.
                    endPoint.set(i * barStep + paddingLeft + (barStep / 2), bar.value < 0 ? (1 - bar.value / maxValue) * coordinateHeight / 2 : coordinateHeight / 2);
                    // Positive bars use upColor, negative bars use downColor, and exactly zero
                    // uses flatColor.
                    if (bar.value > 0) {
                        paint.setColor(upColor);
                    } else if (bar.value < 0) {
                        paint.setColor(downColor);
                    } else {
                        paint.setColor(flatColor);
                    }
                    canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
                }
                // 设定当前显示范围
                setShowRange(startIndex, visibleCount);

            }
        } catch (Exception e) {
            LogUtils.print("MACD", (Object) ("macd异常" + e.getMessage()));
        }
    }

    /**
     * 处理单指触屏事件
     *
     * @param event 触摸事件
     */
    @Override
    public final void onSingleTouch(MotionEvent event) {
        // 捏合的过程中丢弃单点触摸
        if (pinching) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始触摸位置
                touchPoint.x = event.getX();
                touchPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 触摸点差异
                float diffX = touchPoint.x - event.getX();
                // 两点之间差异超过一个柱状图实体的宽度，则移动相应的个数
                int diffCount = (int) Math.abs(diffX) / 10;
                // The step count is the drag distance in whole pixels divided by 10, with a floor
                // of 1. For example, a 27.6 px drag gives 27 / 10 = 2 bars.
                if (diffCount <= 0) diffCount = 1;
                // 左右移动距离超过指定范围，则进行相应的显示范围
                if (Math.abs(diffX) >= 5) {
                    // A positive diffX means the finger moved left, which advances the window
                    // toward later bars.
                    onScroll(diffX, diffCount);
                    // 更新值范围
                    updateValueRange();
                }
                // 记录触摸点
                touchPoint.x = event.getX();
                // The touch point is updated on every move, so each scroll is measured from the
                // last event, not from ACTION_DOWN.
                touchPoint.y = event.getY();
                break;
        }
    }

    /**
     * 处理滑动事件
     *
     * @param diffX     滑动距离
     * @param distCount 滑动多少个位置
     */
    @Override
    public final void onScroll(float diffX, int distCount) {
        // 向左
        if (diffX > 0) {
            // The window advances only while bars remain past its right edge. The clamps below
            // then keep startIndex within 0 to size - visibleCount.
            if (startIndex + visibleCount <= bars.size() - 1) startIndex += 1 * distCount;
        }
        // 向右
        else if (diffX < 0) {
            if (startIndex > 0) startIndex -= 1 * distCount;
        }
        // 如果显示值超过总数，向左到底
        if (startIndex >= bars.size() - visibleCount) {
            // For example, with 100 bars, 60 visible, start 38 and a 5-bar step, the new start of
            // 43 is clamped to 40. With fewer bars than visibleCount this becomes negative and the
            // next check resets it to 0.
            startIndex = bars.size() - visibleCount;
        }
        // 如果值小于0，即显示到最前面了
        if (startIndex < 0) {
            startIndex = 0;
        }
    }

    /**
     * 多点同时触摸，主要处理放大或缩小事件
     *
     * @param event 触摸事件
     */
    @Override
    public final void onMultiTouch(MotionEvent event) {
        // The action is masked so pointer-down events for any finger index match the case below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 手指抬起事件，设置拖拽状态
            case MotionEvent.ACTION_UP:
                pinching = false;
                break;

            // 能够进入本段代码的多点触摸，只有双指的，大约
            case MotionEvent.ACTION_POINTER_DOWN:
                pinching = true;

                // Only pointers 0 and 1 are read, so the pinch is measured between the first two
                // fingers.
                float left = (event.getX(0) < event.getX(1)) ? event.getX(0) : event.getX(1);
                float right = (event.getX(0) > event.getX(1)) ? event.getX(0) : event.getX(1);

                // 计算两个指头平均位置
                int aveLeft = (int) ((left * visibleCount) / coordinateWidth);
                // Each finger's x is mapped to a slot number, and the midpoint of the two slots is
                // offset by startIndex. For example, width 400, 60 visible and fingers at 100 and
                // 300 give slots 15 and 45, so the centre is startIndex + 30.
                int aveRight = (int) ((right * visibleCount) / coordinateWidth);
                int aveIndex = aveLeft + (aveRight - aveLeft) / 2;
                pinchCenterIndex = startIndex + aveIndex;
                lastPinchDistance = pointerDistance(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() < 2) {
                    return;
                }
                // 两点之间的距离与上一次的差值
                float diff = pointerDistance(event) - lastPinchDistance;
                // 两点之间的距离超过指定距离则更新范围
                if (Math.abs(diff) >= 10) {
                    // 两点之间距离差异超过一个柱状图实体的宽度，则移动相应的个数
                    int diffCount = (int) Math.abs(diff) / 10;
                    if (diffCount <= 0) {
                        diffCount = 1;
                    }
                    // The baseline distance resets only after a step of at least 10 px, so smaller
                    // movements add up until they cross that threshold.
                    lastPinchDistance = pointerDistance(event);
                    // Fingers moving together call zoomIn, which adds bars. Fingers moving apart
                    // call zoomOut, which removes bars.
                    if (diff < 0) {
                        zoomIn(diffCount);
                    } else {
                        zoomOut(diffCount);
                    }
                    // 更新值范围
                    updateValueRange();
                }
                break;
        }
    }

    /**
     * 更新值范围
     */
    @Override
    public final void updateValueRange() {
        // 调整值范围
        if (autoRange) {
            // A range provider sets the maximum from element 0 of its result for the current
            // window.
            if (rangeProvider != null) {
                // 调用提范围供者提供最大最小值
                maxValue = rangeProvider.getRange(startIndex, visibleCount)[0];
                minValue = 0f;
            }
            // 使用自动计算的范围
            else {
                // The largest absolute value is taken from startIndex up to the data end, whichever
                // comes first.
                if (bars.size() > startIndex) {
                    // The largest absolute value is used so positive and negative bars share one
                    // scale around the midline. For example, window values 3, -8 and 5 give
                    // maxValue 8.
                    Bar startbar = bars.get(startIndex);
                    float max = Math.abs(bars.get(startIndex).value);
                    for (int i = startIndex + 1; i < startIndex + visibleCount && i < bars.size(); i++) {
                        float v = Math.abs(bars.get(i).value);
                        if (max <= v) {
                            max = v;
                        }
                    }
                    maxValue = max;
                    minValue = 0f;
                }
            }
        }
        // The listener is told of the range even when autoRange is off or the window is past the
        // data.
        if (rangeListener != null) {
            rangeListener.onRangeChanged(maxValue, minValue);
        }
    }

    /**
     * 缩小
     *
     * @param diffCount 缩小的个数
     */
    @Override
    public final void zoomOut(int diffCount) {
        // 缩小到不能缩小时，保持最小个数
        if (visibleCount > minCount) {
            // Six bars are removed per step, and the start moves forward by three to keep the
            // window centred. For example, 60 visible from start 10 becomes 54 from start 13.
            visibleCount -= (6 * diffCount);
            startIndex += 3 * diffCount;
            // If the shrunk window would end before the pinch centre, it is shifted a further six
            // per step toward the centre.
            if ((startIndex + visibleCount) < pinchCenterIndex) {
                startIndex += 6 * diffCount;
            }

            visibleCount = visibleCount < minCount ? minCount : visibleCount;
            // A start at or past the pinch centre is pulled back to three bars before it, so the
            // centre stays visible.
            startIndex = (startIndex >= pinchCenterIndex) ? (pinchCenterIndex - 3) : startIndex;
            // 如果值小于0，即显示到最前面了
            if (startIndex < 0) {
                startIndex = 0;
            }
        } else {
            visibleCount = minCount;
        }
    }

    /**
     * 放大
     *
     * @param diffCount 放大的个数
     */
    @Override
    public final void zoomIn(int diffCount) {
        // 如果放大到不能放大的时候，保持最大个数
        if (visibleCount < maxCount) {
            // 表示差异偏移一半，用于扩展显示
            final int halfDiff = diffCount * 3;

            // Six bars are added per step and the start moves back by three, which widens the
            // window evenly on both sides. For example, 54 visible from start 13 becomes 60 from
            // start 10.
            visibleCount += (6 * diffCount);
            startIndex -= halfDiff;

            visibleCount = visibleCount > maxCount ? maxCount : visibleCount;
            // The cap uses visibleCount. With 100 bars and 60 visible the start is at most 40.
            startIndex = (startIndex >= bars.size() - visibleCount) ? bars.size() - visibleCount : startIndex;
            // 如果值小于0，即显示到最前面了
            if (startIndex < 0) {
                startIndex = 0;
            }
        } else {
            visibleCount = maxCount;
        }
    }

    /**
     * 取得两点的距离
     *
     * @param event 触摸事件
     * @return 距离值
     */
    private static float pointerDistance(MotionEvent event) {
        // The result is the straight-line distance between pointers 0 and 1, so the event must
        // carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 设置绘制区域高度
     *
     * @param height 高度
     */
    @Override
    public final void setCoordinateHeight(float height) {
        super.setCoordinateHeight(height);
    }

    /**
     * 设置绘制区域宽度
     *
     * @param width 宽度
     */
    @Override
    public final void setCoordinateWidth(float width) {
        super.setCoordinateWidth(width);
    }

    /**
     * 设置涨跌平颜色
     *
     * @param up   涨颜色
     * @param flat 平颜色
     * @param down 跌颜色
     */
    public final void setColors(int up, int flat, int down) {
        upColor = up;
        downColor = down;
        flatColor = flat;
    }

    /**
     * 设置起始索引
     *
     * @param index 起始索引
     */
    @Override
    public final void setStartIndex(int index) {
        this.startIndex = index;
    }

    /**
     * 设置最小显示数目
     *
     * @param minVisibleCount 最小显示数
     */
    @Override
    public final void setMinVisibleCount(int minVisibleCount) {
        this.minCount = minVisibleCount;
    }

    /**
     * 设置最大显示数目
     *
     * @param maxVisibleCount 最大显示数
     */
    @Override
    public final void setMaxVisibleCount(int maxVisibleCount) {
        this.maxCount = maxVisibleCount;
        // The visible count is also reset to the new maximum, so a setVisibleCount call made
        // earlier is overwritten.
        this.visibleCount = maxVisibleCount;
    }

    /**
     * 重置画笔到实心状态
     */
    public final void reset() {
        // 恢复成实心填充
        filled = true;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 显示柱状图数目
     *
     * @param count 显示数目
     */
    @Override
    public final void setVisibleCount(int count) {
        visibleCount = count;
    }

    /**
     * The sign of value picks the bar colour and whether the bar rises or falls from the midline.
     */
    public static final class Bar {
        public float value = 0f;

        public Bar(float value) {
            this.value = value;
        }
    }
}
