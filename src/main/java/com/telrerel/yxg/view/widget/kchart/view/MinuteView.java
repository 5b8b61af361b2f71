/*
 * Draws an intraday price chart as stacked bands from the top: an optional band of height
 * maHeight, a price area of mainHeight plus extraPadding above and below, an x-axis label band,
 * and a volume bar area. MinuteDataProcessor holds the data and scale values (minuteList,
 * basePrice, maxMinute, maxVolume, dateIndexes, dateLabels), and this view only reads them.
 * onMeasure derives contentWidth, itemWidth, itemHeight, mainHeight and volumeHeight, which onDraw
 * and the touch code both use, so a measure pass must come before either gives sensible positions.
 * Holding a finger still for 200 ms selects the nearest point, dragging moves the selection, and
 * 2.5 s after release the selection is cleared. selectIndex is the only place that changes the
 * selection and notifies OnLongPressListener, and onDraw paints the crosshair from that state.
 */
package com.telrerel.yxg.view.widget.kchart.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.ValueUtil;

import java.util.List;

public class MinuteView extends View {
    // 长按回调接口
    public interface OnLongPressListener {
        /**
         * Called from selectIndex(-1) whenever minuteList has data, including the timed clear
         * after a finger lifts and a tap that dismisses a shown selection.
         */
        void onDeselect();
        /**
         * Called on every successful selection, so a drag across the chart fires it once per move
         * event with the bean under the finger.
         */
        void onSelect(MinuteBean data);
    }

    public interface OnToKlineClickListener {
    }

    public interface OnMinuteBtnClickListener {
        /**
         * Fired on ACTION_UP in portrait with viewMode 0, when both the down and the up position
         * fall inside the full-screen button drawn at the bottom right of the volume area.
         */
        void onClick();
    }
    private int maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    /**
     * Used as the left and right inset of the plotted points, as the stroke width of bars and
     * borders, and as a small text offset.
     */
    private float xInset;

    /**
     * Set to 0 on down, plain move, up and cancel, to 1 when a second finger lands, and to 3 while
     * a selection is being dragged.
     */
    private int touchMode;
    /**
     * Latest touch position. pendingSelectRunnable reads lastX to choose the index, and onDraw
     * clamps lastY into the chart and places the horizontal crosshair line there.
     */
    private float lastX;

    private float lastY;
    /**
     * Integer-truncated coordinates of the current event. The move handler compares rawX with the
     * right edge of the content.
     */
    private float rawX;
    private float rawY;
    /**
     * Position of the ACTION_DOWN. hitTest needs both this point and the final point inside a
     * button, so a press that slides on or off a button does not count.
     */
    private float downX;
    private float downY;

    /**
     * True while a point is selected and the crosshair is drawn. selectIndex sets and clears it,
     * and onDraw also clears it when the data becomes empty.
     */
    private boolean isLongPressed;
    /**
     * Fires 200 ms after a qualifying down and rounds the finger x to the nearest slot. With
     * paddingLeft 20, xInset 2, itemWidth 4 and lastX 35: (35-20-2)/4 = 3.25, plus 0.5 gives 3.75,
     * so index 3. The crosshair in onDraw uses the inverse of this mapping.
     */
    private Runnable pendingSelectRunnable = () -> selectIndex((int) (0.5f + (lastX - getPaddingLeft() - xInset) / this.itemWidth));
    /**
     * Posted 2500 ms after a finger lifts. A new down that schedules a selection removes it, so an
     * older clear cannot wipe the new selection.
     */
    private Runnable clearSelectRunnable = () -> {
        LogUtils.d("MinuteView", "postDelayed mCancleLongPressRunnable now");
        selectIndex(-1);
    };
    private boolean isDaysMinute;
    /**
     * Index into minuteList of the selected point, or -1 when none is selected.
     */
    private int selectedIndex;

    private boolean leaderMode;
    /**
     * 视图模式,0位普通绘图模式,1为全屏绘图模式,2为自定义绘高度图模式
     */
    private int viewMode;

    /**
     * Fills the whole view before anything else is drawn. It comes from the bgColor attribute,
     * with charts_color_bg as the fallback.
     */
    private int bgColor;


    public MinuteDataProcessor getMinuteDataHelper() {
        return minuteDataHelper;
    }

    /**
     * Swapping the processor changes what every draw and touch path reads. No redraw is requested
     * here.
     */
    public void setMinuteDataHelper(MinuteDataProcessor minuteDataHelper) {
        this.minuteDataHelper = minuteDataHelper;
    }

    /**
     * Reused by every drawSegment call and reset at its start, so in five-day mode each day's line
     * is a separate path and days are not joined.
     */
    private Path pricePath;
    private Path avgPath;
    private MinuteDataProcessor minuteDataHelper;

    /**
     * Number of horizontal slots the width is divided into: 241 for one session, or 241 × 5 in
     * five-day mode.
     */
    private int pointCount;
    /**
     * Number of xInset widths taken off the content width before it is divided among the points.
     */
    int gapCount;
    private float defaultItemWidth;
    /**
     * Pixels per point, recomputed in onMeasure from contentWidth, gapCount and pointCount.
     */
    private float itemWidth;
    /**
     * Height of the band above the price area. It is set to 0 for the portrait full-screen mode.
     */
    private float maHeight;
    /**
     * Space added both above and below the price lines inside the price area. It is nonzero only
     * in portrait with viewMode 2.
     */
    private float extraPadding;
    private float xAxisHeight;
    private float mainHeight;
    private float defaultItemHeight;
    /**
     * One sixth of the height left after the fixed bands. The price lines take four units and the
     * volume area takes two.
     */
    private float itemHeight;
    private float volumeHeight;
    /**
     * Width available between the left and right padding. Every horizontal position is measured
     * from getPaddingLeft() within it.
     */
    private float contentWidth;

    private int redColor;
    private int greenColor;
    private int blackColor;
    private int blockColor;
    private int grayColor;
    private int whiteColor;
    private int gridColor;
    private int lineColor;
    private int avgColor;
    private int yMsgBgColor;

    private float xTextSize;
    private float yTextSize;
    private float thinLineWidth;

    private Bitmap fillScreenBitmap;
    private Bitmap toKlineBitmap;

    private OnMinuteBtnClickListener minuteBtnListener;
    private OnToKlineClickListener toKlineListener;

    private OnLongPressListener longPressListener;
    /**
     * Side of the square button bitmaps, scaled from screen width with integer arithmetic: 1080 px
     * wide gives 65, and 720 px gives 46800/1080 = 43.
     */
    private int btnSize;
    /**
     * Captured once at construction. The long-press dot size in onDraw queries the configuration
     * again instead of using this value.
     */
    private boolean isPortrait;
    public MinuteView(Context context) {
        this(context, null, 0);
    }

    public MinuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the style attributes, loads the dimensions and colours, then applies the orientation
     * tweaks. maHeight, extraPadding and xAxisHeight must be set before onMeasure uses them to
     * split the height.
     */
    public MinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A view created from code without attributes falls back to viewMode 0 and the default
        // background.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MinuteView);
            viewMode = array.getInt(R.styleable.MinuteView_viewMode, 0);
            bgColor = array.getColor(R.styleable.MinuteView_bgColor, ContextCompat.getColor(getContext(), R.color.charts_color_bg));
            array.recycle();
        } else {
            viewMode = 0;
            bgColor = ContextCompat.getColor(getContext(), R.color.charts_color_bg);
        }

        pricePath = new Path();
        avgPath = new Path();

        // Defaults to a single session with two gaps, one inset on each side. setIsDaysMinute
        // changes both values later.
        pointCount = 241;
        gapCount = 2;
        defaultItemWidth = getResources().getDimension(R.dimen.minute_def_item_width);
        itemWidth = defaultItemWidth;
        maHeight = getResources().getDimension(R.dimen.charts_height_ma);
        extraPadding = 0f;
        xAxisHeight = getResources().getDimension(R.dimen.charts_height_x);
        defaultItemHeight = getResources().getDimension(R.dimen.charts_height_item);
        itemHeight = defaultItemHeight;

        redColor = ContextCompat.getColor(getContext(), R.color.charts_minute_color_red);
        greenColor = ContextCompat.getColor(getContext(), R.color.charts_minute_color_green);
        blackColor = ContextCompat.getColor(getContext(), R.color.charts_color_black);
        blockColor = ContextCompat.getColor(getContext(), R.color.charts_color_block);
        grayColor = ContextCompat.getColor(getContext(), R.color.charts_gray_point);
        whiteColor = ContextCompat.getColor(getContext(), R.color.charts_color_white);
        gridColor = ContextCompat.getColor(getContext(), R.color.charts_color_block);
        lineColor = ContextCompat.getColor(getContext(), R.color.minute_line_color);
        avgColor = ContextCompat.getColor(getContext(), R.color.minute_avg_color);
        yMsgBgColor = ContextCompat.getColor(getContext(), R.color.charts_y_msg_bg);

        xTextSize = getResources().getDimension(R.dimen.charts_text_size_x);
        yTextSize = getResources().getDimension(R.dimen.charts_text_size_y);
        thinLineWidth = getResources().getDimension(R.dimen.charts_line_size);
        xInset = getResources().getDimension(R.dimen.charts_line_size_x);

        isPortrait = isPortrait();
        // Only portrait changes the layout. Landscape keeps the full maHeight band and no extra
        // padding whatever viewMode is.
        if (isPortrait) {
            if (viewMode == 1) {
                maHeight = 0;
                xTextSize = getResources().getDimension(R.dimen.charts_text_size_y);
            } else if (viewMode == 2) {
                extraPadding = getResources().getDimension(R.dimen.charts_padding);
            }
        }
        btnSize = Tool.getScreenWidth(getContext()) * 65 / 1080;
        fillScreenBitmap = loadBitmap(R.mipmap.charts_to_fill_sceen);
        toKlineBitmap = loadBitmap(R.mipmap.charts_to_kline);

        // Created last, after every metric is set, and given this view as its owner.
        minuteDataHelper = new MinuteDataProcessor(this);
    }

    /**
     * Sets hasMarket on the processor and redraws. The stored data is not recomputed here.
     */
    public void setIsIndex(boolean isSmallMinut) {
        minuteDataHelper.hasMarket = isSmallMinut;
        invalidate();
    }

    /**
     * Claims the gesture on down so a scrolling parent cannot steal it during the 200 ms wait. It
     * gives the gesture back on plain moves, so a drag before the selection appears scrolls the
     * parent instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Full-screen mode consumes every event but does nothing with it: no selection and no
        // buttons.
        if (viewMode == 1) {
            return true;
        }

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        rawX = x;
        rawY = y;
        // Masking the action lets the second-finger event be told apart from the pointer-index
        // bits.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                downY = event.getY();
                downX = event.getX();
                touchMode = 0;

                // A selection is scheduled only for a down right of the left padding, in viewMode
                // 0, when nothing is already selected.
                if (x > getPaddingLeft() && !isLongPressed && viewMode == 0) {
                    postDelayed(pendingSelectRunnable, 200);
                    removeCallbacks(clearSelectRunnable);
                }

                // A down while a selection is shown dismisses it, so tapping the chart hides the
                // crosshair.
                if (isLongPressed) {
                    removeCallbacks(pendingSelectRunnable);
                    selectIndex(-1);
                }


                LogUtils.d("MinuteView","TestRecyclerView====> MinuteView ===> ACTION_DOWN  return true");
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            // A second finger cancels any pending or shown selection and hands the gesture back to
            // the parent.
            case MotionEvent.ACTION_POINTER_DOWN: {
                touchMode = 1;
                removeCallbacks(pendingSelectRunnable);
                selectIndex(-1);
                LogUtils.d("MinuteView","TestRecyclerView====> MinuteView ===> ACTION_POINTER_DOWN  return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {

                lastX = event.getX();
                lastY = event.getY();
                int xDistance = (int) (event.getX() - downX);
                int yDistance = (int) Math.abs(event.getY() - downY);

                if (isLongPressed) {
                    // Keeps lastX within the content so the computed index stays in range. With
                    // paddingLeft 0 and contentWidth 960, a finger at x 1000 is treated as 960.
                    if (x < getPaddingLeft()) {
                        lastX = getPaddingLeft();
                    } else if (rawX  > getPaddingLeft() + contentWidth) {
                        lastX = getPaddingLeft() + contentWidth;
                    }
                    touchMode = 3;
                    // Uses the same rounding as pendingSelectRunnable, so the selection follows
                    // the finger on every move.
                    selectIndex((int) (0.5f + (lastX - getPaddingLeft() - xInset) / itemWidth));
                    LogUtils.d("MinuteView", "TestRecyclerView====> MinuteView ===> ACTION_MOVE  long pressed return true");
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }

                // Moving more than 100 px before the 200 ms select fires counts as a scroll and
                // cancels it. A move in either direction counts on both axes.
                if (Math.abs(xDistance) > 100 || yDistance > 100) {
                    removeCallbacks(pendingSelectRunnable);
                    selectIndex(-1);
                }

                // A move without a selection returns false, letting the parent intercept and
                // scroll.
                touchMode = 0;
                LogUtils.d("MinuteView","TestRecyclerView====> MinuteView ===> ACTION_MOVE return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            case MotionEvent.ACTION_UP: {
                // A lift before the 200 ms timer fires cancels it, so a quick tap never selects. A
                // selection already shown stays until the clear timer runs.
                if (!isLongPressed) {
                    removeCallbacks(pendingSelectRunnable);
                }

                lastX = event.getX();
                lastY = event.getY();
                // The button areas are computed from the same formulas onDraw uses to place the
                // bitmaps. A change to one must be made to the other.
                if (isPortrait) {
                    float textWidth = DrawUtils.stringWidthWithOneWord(yTextSize);
                    if (viewMode == 0) {
                        float left = getPaddingLeft() + contentWidth - btnSize - textWidth / 2 - xInset;
                        // Matches the y of the full-screen bitmap: bottom of the volume area,
                        // minus the button size, half a character width and the inset.
                        float top = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding + xAxisHeight + volumeHeight - btnSize - textWidth / 2 - xInset;
                        if (hitTest(left, top, left + btnSize, top + btnSize)) {
                            if (isLongPressed) {
                                selectIndex(-1);
                            } else {
                                removeCallbacks(pendingSelectRunnable);
                            }
                            if (minuteBtnListener != null) {
                                minuteBtnListener.onClick();
                            }
                        }
                    } else {
                        float left = getPaddingLeft() + contentWidth - btnSize - textWidth/2 - xInset;
                        float top = getPaddingTop() + maHeight + mainHeight + extraPadding - textWidth/2 - btnSize;
                        hitTest(left, top, left + btnSize, top + btnSize);
                    }
                }
                touchMode = 0;
                LogUtils.d("MinuteView","TestRecyclerView====> MinuteView ===> ACTION_UP return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                // Scheduled on every lift, so a shown selection disappears 2.5 s later unless a
                // new down first removes this callback.
                postDelayed(clearSelectRunnable, 2500);
                return false;
            }
            // Unlike ACTION_UP, no clear is scheduled here, so a selection shown at cancel time
            // stays until the next down.
            case MotionEvent.ACTION_CANCEL: {
                if (!isLongPressed) {
                    removeCallbacks(pendingSelectRunnable);
                }
                lastX = event.getX();
                lastY = event.getY();
                touchMode = 0;
                LogUtils.d("MinuteView","TestRecyclerView====> MinuteView ===> ACTION_CANCEL return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            default:
                LogUtils.d("MinuteView","TestRecyclerView====> MinuteView ===> Other return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
        }
    }


    /**
     * -1 clears the selection, tells the listener and redraws. Any other out-of-range index
     * returns after storing it, without touching isLongPressed or the listener. When the data is
     * empty nothing happens, and onDraw drops the selection in that case instead.
     */
    private void selectIndex(int index) {
        if (StringUtils.isEmpty(minuteDataHelper.minuteList)) {
            return;
        }

        int maxIndex = minuteDataHelper.minuteList.size() -1;
        selectedIndex = index;
        if (index == -1) {
            isLongPressed = false;
            if (longPressListener != null) {
                longPressListener.onDeselect();
            }
            invalidate();
            return;
        } else if (index < 0 | index >= minuteDataHelper.minuteList.size()) {
            return;
        }

        if (minuteDataHelper.minuteList == null || minuteDataHelper.minuteList.size() == 0) {
            selectedIndex = -1;
            isLongPressed = false;
            if (longPressListener != null) {
                longPressListener.onDeselect();
            }
            invalidate();
            return;
        }

        // getMinuteBean does no bounds check. The range test above keeps the index inside
        // minuteList.
        MinuteBean data = getMinuteBean(selectedIndex);
        if (data == null) {
            data = getMinuteBean(selectedIndex);
            if (data == null) {
                return;
            }
        }
        if (longPressListener != null && data != null ) {
            longPressListener.onSelect(data);
        }
        if (selectedIndex < 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= maxIndex) {
            selectedIndex = maxIndex;
        }
        // Set after the listener call, so the next draw shows the crosshair at selectedIndex.
        isLongPressed = true;
        invalidate();
    }

    /**
     * Width: an exact spec fills the spec, otherwise default slots are laid out and capped by an
     * AT_MOST limit. For example, width 1080 with no padding, xInset 2, 2 gaps and 241 points
     * gives (1080-4)/241 ≈ 4.46 px per point.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int w;
        int h;

        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
            contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
            itemWidth = (contentWidth - gapCount * xInset) / pointCount;
        } else {
            itemWidth = defaultItemWidth;
            contentWidth = itemWidth * pointCount + gapCount * xInset;
            w = (int) contentWidth + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                w = Math.min(w, widthSize);
            }
            // When the preferred width was capped to the spec size, or happens to equal it,
            // itemWidth is recomputed so the points fill exactly that width.
            if (w == widthSize) {
                contentWidth = w - getPaddingLeft() - getPaddingRight();
                itemWidth = (contentWidth - gapCount * xInset) / pointCount;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
            // The fixed bands are rounded to whole pixels before the rest is split into six units.
            // Height 600 with maHeight 40, xAxisHeight 30 and no padding gives (600-70)/6 ≈ 88.3,
            // so mainHeight ≈ 353.3 and volumeHeight ≈ 176.7.
            itemHeight = h - getPaddingTop() - getPaddingBottom() - (int) (maHeight + 2 * extraPadding + xAxisHeight + 0.5f);
            itemHeight = itemHeight / 6;
            mainHeight = itemHeight * 4;
            volumeHeight = itemHeight * 2;
        } else {
            itemHeight = defaultItemHeight;
            mainHeight = itemHeight * 4;
            volumeHeight = itemHeight * 2;
            h = getPaddingBottom() + getPaddingTop() + (int) (maHeight + 2 * extraPadding + mainHeight + xAxisHeight + volumeHeight + 0.5f);
            if (heightMode == MeasureSpec.AT_MOST) {
                h = Math.min(h, heightSize);
            }
            if (h == heightSize) {
                itemHeight = h - getPaddingTop() - getPaddingBottom() - (int) (maHeight + 2 * extraPadding + xAxisHeight + 0.5f);
                itemHeight = itemHeight / 6;
                mainHeight = itemHeight * 4;
                volumeHeight = itemHeight * 2;
            }
        }

        setMeasuredDimension(w, h);
    }



    /**
     * Paints white backgrounds and borders for the price and volume areas, five horizontal lines
     * and a volume midline, then vertical dividers. The dividers split the width into four parts
     * for one session or five parts for five days.
     */
    private void drawGrid(Canvas canvas) {
        float x = getPaddingLeft();
        float y = getPaddingTop() + maHeight;
        float yVolume = y + mainHeight + 2 * extraPadding + xAxisHeight;
        Path path = new Path();

        DrawUtils.paintPath.setStrokeWidth(thinLineWidth);
        DrawUtils.paintRect.setStrokeWidth(xInset);
        // Dashes of 8 px on and 8 px off with a phase of 1. The effect is applied to the shared
        // paintPath and removed at the end.
        DashPathEffect effect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);

        DrawUtils.drawFillRect(x, y, contentWidth, mainHeight + 2 * extraPadding, whiteColor, canvas);
        DrawUtils.drawRect(x, y, contentWidth, mainHeight + 2 * extraPadding, gridColor, canvas);
        DrawUtils.drawFillRect(x, yVolume, contentWidth, volumeHeight, whiteColor, canvas);
        DrawUtils.drawRect(x, yVolume, contentWidth, volumeHeight, gridColor, canvas);

        x += xInset;

        // y方向的线3实线2虚线
        for (int i = 0; i < 5; i++) {
            if (i % 2 == 0) {
                DrawUtils.paintPath.setPathEffect(null);
            } else {
                DrawUtils.paintPath.setPathEffect(effect);
            }
            // i runs 0 to 4 in steps of itemHeight, so the lines sit at the top, quarter, middle,
            // three-quarter and bottom of the four-unit price lines. Even indexes are solid and
            // odd ones dashed.
            path.moveTo(x, y + extraPadding + itemHeight * i);
            path.lineTo(x + contentWidth, y + extraPadding + itemHeight * i);
            DrawUtils.drawPath(path, gridColor, canvas);
            path.reset();
        }

        path.moveTo(x, yVolume + volumeHeight / 2);
        path.lineTo(x + contentWidth, yVolume + volumeHeight / 2);
        DrawUtils.drawPath(path, gridColor, canvas);
        path.reset();


        // x方向的线
        int num;
        if (isDaysMinute) {
            num = 4;
        } else {
            num = 3;
        }
        // Equal spacing between dividers. With contentWidth 1080, xInset 2 and one session, num is
        // 3 and f = 1076/4 = 269.
        float f = (contentWidth - xInset * 2) / (num + 1);
        DrawUtils.paintPath.setPathEffect(effect);
        for (int i = 0; i < num; i++) {
            path.moveTo(x + f * (i + 1), y + extraPadding);
            path.lineTo(x + f * (i + 1), y + extraPadding + mainHeight);
            path.moveTo(x + f * (i + 1), yVolume);
            path.lineTo(x + f * (i + 1), yVolume + volumeHeight);
            DrawUtils.drawPath(path, gridColor, canvas);
            path.reset();
        }
        // paintPath is shared and static. Resetting it stops the dash effect from leaking into the
        // price and average lines drawn next.
        DrawUtils.paintPath.reset();
    }

    /**
     * dateIndexes holds the start index of each later day. With [241, 482] and 600 points, the
     * segments are 0–241, 241–482 and 482–600, each shifted right by a further 241 slots.
     */
    private void drawDays(Canvas canvas) {
        float left = getPaddingLeft() + xInset;
        int startIdx = 0;
        int endIdx;
        for (int i = 0; i <= minuteDataHelper.dateIndexes.size(); i++) {
            if (i == minuteDataHelper.dateIndexes.size()) {
                endIdx = minuteDataHelper.minuteList.size();
            } else {
                endIdx = minuteDataHelper.dateIndexes.get(i);
            }
            // Every segment uses the processor's basePrice as its zero line, so all five days
            // share one vertical scale.
            drawSegment(canvas, startIdx, endIdx, left, minuteDataHelper.basePrice);

            left += itemWidth * 241;
            startIdx = endIdx;
        }
    }

    private float pointX;

    /**
     * Builds the price and average paths for points start to end-1 and draws a volume bar under
     * each point. Point i sits at xOffset + itemWidth × (i - start + 1). Bars are coloured by
     * comparing each close with the close before it.
     */
    private void drawSegment(Canvas canvas, int start, int end, float xOffset, float basePrice) {
        canvas.save();
        float y = getPaddingTop() + maHeight;
        pricePath.reset();
        avgPath.reset();
        DrawUtils.paintPath.setStrokeWidth(xInset);
        // With end 0 there is no data, and only the save/restore pair runs.
        if (end != 0) {
            int idx = 1;

            for (int i = start; i < end; i++) {

                MinuteBean data = minuteDataHelper.minuteList.get(i);
                float close = data.closeFloat;
                float x = xOffset + itemWidth * idx;
                idx++;
                Log.d("adadad", "close:" + close + "       closePrice:" + basePrice);
                float closeY = priceToY(close - basePrice);
                pointX = x;

                int color;
                if (i == start) {
                    float last;
                    // The first bar of a segment compares with the previous day's last close, or
                    // with basePrice for the very first point of the list.
                    if (i == 0) {
                        last = basePrice;
                    } else {
                        last = minuteDataHelper.minuteList.get(i - 1).closeFloat;
                    }

                    pricePath.moveTo(x, closeY);
                    avgPath.moveTo(x, priceToY(data.avgPrice - basePrice));

                    if (close > last) {
                        color = redColor;

                    } else if (close < last) {
                        color = greenColor;
                    } else {
                        color = blockColor;
                    }

                } else {
                    pricePath.lineTo(x, closeY);
                    // A zero avgPrice is treated as missing, and the average line runs straight
                    // past such points.
                    if (data.avgPrice != 0) {
                        avgPath.lineTo(x, priceToY(data.avgPrice - basePrice));
                    }
                    float lastClose = minuteDataHelper.minuteList.get(i-1).closeFloat;
                    if (close > lastClose) {
                        color = redColor;

                    } else if (close < lastClose) {
                        color = greenColor;
                    } else {
                        color = blockColor;
                    }
                }

                DrawUtils.paintLine.setStrokeWidth(xInset);
                float vy = y + mainHeight + 2 * extraPadding + xAxisHeight;
                // Bars grow up from the bottom of the volume area. volumeToY treats volRate as a
                // fraction of the area height, so 1 reaches its top and 0.5 its middle.
                DrawUtils.drawLine(x, vy + volumeHeight, x, volumeToY(data.volRate), color, canvas);

                drawCampusMarker(canvas, x, closeY, data);
            }
            DrawUtils.drawPath(avgPath, avgColor, canvas);
            // The price line is drawn after the average line, so it lies on top where the two
            // meet.
            DrawUtils.drawPath(pricePath, lineColor, canvas);
            DrawUtils.paintPath.reset();
        }
        canvas.restore();
    }



    /**
     * In viewMode 2, a point with a nonzero campusType gets a translucent outer circle of radius
     * 8.5 and a solid dot of radius 3.4. Type 1 uses one colour pair and any other nonzero type
     * uses the other.
     */
    private void drawCampusMarker(Canvas canvas, float x, float y, MinuteBean data) {
        if (viewMode == 2 && (data.getCampusType() != 0)) {
            float r1 = 8.5f;
            float r2 = 3.4f;
            int color1 = data.getCampusType() == 1 ? 0xFFE01825 : 0xFF4990E2;
            int color2 = data.getCampusType() == 1 ? 0x44E01825 : 0x444990E2;


            DrawUtils.drawFillCircle(x, y, r1, color2, canvas);
            DrawUtils.drawPoint(x, y, r2, color1, canvas);
        }
    }

    /**
     * Labels sit at the vertical centre of the x-axis band. Five-day mode uses one label per fifth
     * of the width, and single-session mode uses three fixed times at the left edge, the centre
     * and the right edge.
     */
    private void drawTimeLabels(Canvas canvas) {
        float x = getPaddingLeft();
        float y = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding + xAxisHeight / 2;
        float off;

        canvas.save();
        if (isDaysMinute) {
            off = contentWidth / 5;
            x += off / 2;
            if (minuteDataHelper.dateLabels == null || minuteDataHelper.dateLabels.size() == 0) {
                if (!ValueUtil.isEmpty(minuteDataHelper.minuteList)) {
                    DrawUtils.paintNum.setColor(blackColor);
                    // x - off/2 is back at the left edge and x - off/2 + off*5 is the right edge,
                    // so the first and last times mark the ends of the data when no day labels
                    // exist yet.
                    DrawUtils.drawString(minuteDataHelper.minuteList.get(0).time, xTextSize, x - off / 2 + xInset, y, 1, 32, canvas);
                    DrawUtils.drawString(minuteDataHelper.minuteList.get(minuteDataHelper.minuteList.size() -1).time, xTextSize, x - off / 2 + off * 5, y, 2, 32, canvas);
                } else {
                    return;
                }
            } else {
                // valueAt walks the SparseArray in key order, so labels are placed left to right
                // from the centre of the first fifth, one per off.
                SparseArray<String> labels = minuteDataHelper.dateLabels;
                int size = labels.size();
                for (int i = 0; i < size; i++) {
                    String time = labels.valueAt(i);
                    DrawUtils.paintNum.setColor(blackColor);
                    DrawUtils.drawString(time, xTextSize, x, y + xInset, 4, 32, canvas);
                    x += off;
                }
            }
        } else {
            off = contentWidth / 2;
            DrawUtils.paintNum.setColor(blackColor);
            DrawUtils.drawString("09:30", xTextSize, x + xInset, y, 1, 32, canvas);
            DrawUtils.drawString("11:30", xTextSize, x + off, y, 4, 32, canvas);
            DrawUtils.drawString("15:00", xTextSize, x + off * 2, y, 2, 32, canvas);
        }
        canvas.restore();
    }

    /**
     * No bounds check: List.get throws for an index outside 0..size-1, so callers must pass a
     * valid index.
     */
    private MinuteBean getMinuteBean(int index) {
        return minuteDataHelper.minuteList.get(index);
    }

    /**
     * Keeps the current base price, so the zero line and the percentage scale stay as they were.
     */
    public void setMinuteData(List<MinuteBean> list) {
        minuteDataHelper.setData(list, minuteDataHelper.basePrice);
    }

    /**
     * Replaces the data together with a new base price, which becomes the zero line for priceToY
     * and for bar colouring.
     */
    public final void updateData(List<MinuteBean> list, float basePrice) {
        minuteDataHelper.setData(list, basePrice);
    }

    public final void updateDataWithClose(List<MinuteBean> data, float basePrice) {
        minuteDataHelper.setData(data, basePrice);
    }



    /**
     * Five days use 1205 slots and 6 gaps. Width 1080 with xInset 2 gives (1080-12)/1205 ≈ 0.89 px
     * per point. The layout request is posted, so the new itemWidth takes effect on the next
     * measure pass.
     */
    public void setIsDaysMinute(boolean isDaysMinute) {
        this.isDaysMinute = isDaysMinute;
        pointCount = isDaysMinute ? 241 * 5 : 241;
        gapCount = isDaysMinute ? 6 : 2;
        post(() -> requestLayout());
    }

    /**
     * These three setters only set processor flags. Nothing is redrawn until the next invalidate.
     */
    public void setToCalculateAvg(boolean calculateAvg) {
        minuteDataHelper.avgFromVolume = calculateAvg;
    }

    public void setToShowAvg(boolean showAvg) {
        minuteDataHelper.avgEnabled = showAvg;
    }
    public void setToCalculateMaxWithAvg(boolean calculateMaxWithAvg) {
        minuteDataHelper.avgAsExtremum = calculateMaxWithAvg;
    }

    /**
     * price is an offset from basePrice. Zero maps to the middle of the price lines, and
     * ±maxMinute maps to half of mainHeight. With mainHeight 400 and maxMinute 0.5, an offset of
     * +0.25 lands 100 px above the middle. Only the top is clamped.
     */
    private float priceToY(float price) {
        float baseY = getPaddingTop() + maHeight + extraPadding +mainHeight/2;
        float offsetY = mainHeight * price / (minuteDataHelper.maxMinute * 2);
        float y = baseY - offsetY;
        if (y < getPaddingTop() + maHeight) {
            y = getPaddingTop() + maHeight;
        }
        return y;
    }

    /**
     * Linear from the bottom of the volume area: 0 gives the bottom and 1 gives the top.
     */
    private float volumeToY(float val) {
        float maxYInPixels = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding + xAxisHeight + volumeHeight;
        return maxYInPixels - volumeHeight * val;
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    private boolean isPortrait() {
        Configuration config = getResources().getConfiguration();
        return config.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    private Bitmap loadBitmap(int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), resId, opts);
    }

    /**
     * Coordinates are rounded to whole pixels. Rect.contains includes the left and top edges and
     * excludes the right and bottom ones, and both the down point and the latest point must be
     * inside.
     */
    private boolean hitTest(float left, float top, float right, float bottom) {

        Rect rect = new Rect((int)(left + 0.5f), (int)(top + 0.5f), (int)(right + 0.5f), (int)(bottom + 0.5f));
        return rect.contains((int)(lastX + 0.5f), (int)(lastY + 0.5f)) && rect.contains((int)(downX + 0.5f), (int)(downY + 0.5f));
    }

    public void setLeaderPara(boolean isLeader) {
        leaderMode = isLeader;
        invalidate();
    }


    public void setOnMinuteBtnClickCallBack(OnMinuteBtnClickListener callBack) {
        minuteBtnListener = callBack;
    }

    public void setOnToKlineBtnClick(OnToKlineClickListener callBack) {
        toKlineListener = callBack;
    }


    public void setOnLongListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    /**
     * Paint order matters because later layers cover earlier ones: background, grid, lines and
     * bars, axis labels, the volume caption, time labels or title, buttons, and last the
     * crosshair.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        DrawUtils.setClip(0, 0, contentWidth + getPaddingLeft() + getPaddingRight(), maHeight + mainHeight + 2 * extraPadding + xAxisHeight + volumeHeight, canvas);
        LogUtils.d("屏幕区域 ---> width : " + (contentWidth + getPaddingLeft() + getPaddingRight()) + " height : " + (maHeight + mainHeight + 2 * extraPadding + xAxisHeight + volumeHeight));
        DrawUtils.drawFillRect(0, 0, contentWidth + getPaddingLeft() + getPaddingRight(), maHeight + mainHeight + 2 * extraPadding + xAxisHeight + volumeHeight + getPaddingTop() + getPaddingBottom(), bgColor, canvas);
        // The shared static paints keep state between draws. paintRect is reset before drawGrid
        // sets its own stroke width.
        DrawUtils.paintRect.reset();
        drawGrid(canvas);

        if (minuteDataHelper.minuteList != null && minuteDataHelper.minuteList.size() != 0) {
            if (isDaysMinute) {
                drawDays(canvas);
            } else {
                drawSegment(canvas, 0, minuteDataHelper.minuteList.size(), getPaddingLeft() + xInset, minuteDataHelper.basePrice);
            }
        }

        // 十字星
        if (isLongPressed) {
            // The data may have shrunk since the selection was made. The index is clamped back
            // into range, or the selection is dropped when the list is now empty.
            if (minuteDataHelper.minuteList != null && minuteDataHelper.minuteList.size() != 0) {
                int maxIndex = minuteDataHelper.minuteList.size() - 1;
                if (selectedIndex > maxIndex) {
                    selectedIndex = maxIndex;
                }
                if (selectedIndex < 0) {
                    selectedIndex =0;
                }
            } else {
                isLongPressed = false;
                selectedIndex = -1;
            }
        }

        float x = getPaddingLeft();
        float y = getPaddingTop() + maHeight + extraPadding;
        float[] values = new float[3];
        // Axis labels: basePrice + maxMinute at the top, basePrice in the middle, basePrice −
        // maxMinute at the bottom. The percentage labels on the right are symmetric.
        values[0] = minuteDataHelper.basePrice + minuteDataHelper.maxMinute;
        values[1] = minuteDataHelper.basePrice;
        values[2] = minuteDataHelper.basePrice - minuteDataHelper.maxMinute;

        // price的3个点
        DrawUtils.paintNum.setColor(redColor);
        // Max price at the top in red, basePrice at 2 × itemHeight (the middle of the four-unit
        // price lines) in black, and min price at the bottom in green. The matching ± percentages
        // are drawn at the right edge.
        DrawUtils.drawString(minuteDataHelper.formatPrice(values[0]), yTextSize, x + xInset, y + xInset, 1, 8, canvas);

        DrawUtils.paintNum.setColor(blackColor);
        DrawUtils.drawString(minuteDataHelper.formatPrice(values[1]), yTextSize, x + xInset, y + 2 * itemHeight, 1, 32, canvas);

        DrawUtils.paintNum.setColor(greenColor);
        DrawUtils.drawString(minuteDataHelper.formatPrice(values[2]), yTextSize, x + xInset, y + mainHeight - xInset, 1, 16, canvas);
        DrawUtils.paintNum.setColor(redColor);
        DrawUtils.drawString("+" + minuteDataHelper.formatPrice(minuteDataHelper.minuteMaxRate) + "%", yTextSize, x + contentWidth - xInset, y + xInset, 2, 8, canvas);

        DrawUtils.paintNum.setColor(greenColor);
        DrawUtils.drawString("-" + minuteDataHelper.formatPrice(minuteDataHelper.minuteMaxRate) + "%", yTextSize, x + contentWidth - xInset, y + mainHeight - xInset, 2, 16, canvas);

        // volume
        canvas.save();
        x = getPaddingLeft();
        y = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding;
        // Width of one character at xTextSize. It serves as the height of the caption background
        // and as the gap between caption pieces.
        float h = DrawUtils.stringWidthWithOneWord(xTextSize);//宽度
        y += xAxisHeight;
        x += xInset;

        // The labelled block lets a missing selected bean skip the caption with break, while the
        // code after the block still runs.
        volumeInfo:
        {
            MinuteBean minute;
            // Without a selection the caption shows the last minute. With no data at all it shows
            // a placeholder bean whose close is set to basePrice.
            if (!isLongPressed) {
                if (minuteDataHelper.minuteList == null || minuteDataHelper.minuteList.size() == 0) {
                    minute = new MinuteBean();
                    minute.setClose("" + minuteDataHelper.basePrice);
                } else {
                    minute = minuteDataHelper.minuteList.get(minuteDataHelper.minuteList.size() -1);
                }
            } else {
                minute = getMinuteBean(selectedIndex);
                if (minute == null) {
                    break volumeInfo;
                }
            }
            String volume = ValueUtil.formatVolume(minute.volume);
            String formattedAmount = ValueUtil.formatPrice(minute.balance);
            float lineNow = minute.closeFloat;
            int color;
            // Volume and amount are coloured by the close against basePrice, not against the
            // previous minute as the bars are.
            if (lineNow > minuteDataHelper.basePrice) {
                color = redColor;
            } else if (lineNow < minuteDataHelper.basePrice) {
                color = greenColor;
            } else {
                color = blockColor;
            }
            String msg = "量:" + volume + "额:" + formattedAmount;
            DrawUtils.paintNum.setTextSize(xTextSize);
            float msgWidth = DrawUtils.stringWidthWithPaint(msg, DrawUtils.paintNum);
            DrawUtils.drawFillRect(x, y + xInset, msgWidth, h, yMsgBgColor, canvas);
            DrawUtils.paintNum.setColor(blackColor);

            // 量：0.12万额：218.49万
            DrawUtils.drawString("量:", xTextSize, x, y + xInset, 1, 8, canvas);
            msgWidth = DrawUtils.stringWidthWithPaint("量:", DrawUtils.paintNum);
            x += msgWidth + h / 2;

            DrawUtils.paintNum.setColor(color);
            DrawUtils.drawString(volume, xTextSize, x, y + xInset, 1, 8, canvas);
            msgWidth = DrawUtils.stringWidthWithPaint(volume, DrawUtils.paintNum);
            x += msgWidth + h / 2;

            DrawUtils.paintNum.setColor(blackColor);
            DrawUtils.drawString("额:", xTextSize, x, y + xInset, 1, 8, canvas);
            msgWidth = DrawUtils.stringWidthWithPaint("额:", DrawUtils.paintNum);
            x += msgWidth + h / 2;

            DrawUtils.paintNum.setColor(color);
            DrawUtils.drawString(formattedAmount, xTextSize, x, y + xInset, 1, 8, canvas);
            DrawUtils.paintNum.setColor(blockColor);

            float xyTextSize = 8 / 9f * yTextSize;
            // maxVolume is printed at the top right of the volume area and half of it at the
            // midline, matching the linear scale of volumeToY.
            DrawUtils.drawString("" + minuteDataHelper.maxVolume, xyTextSize, getPaddingLeft() + contentWidth - xInset, y + xInset, 2, 8, canvas);
            DrawUtils.drawString("" + minuteDataHelper.maxVolume / 2, xyTextSize, getPaddingLeft() + contentWidth - xInset, y + volumeHeight / 2, 2, 32, canvas);
            canvas.restore();
        }

        // viewMode 2 shows a volume title in the x-axis band instead of time labels.
        if (viewMode == 2) {
            x = getPaddingLeft();
            y = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding + xAxisHeight / 2;
            DrawUtils.paintNum.setColor(blackColor);
            DrawUtils.drawString("成交量", xTextSize, x, y, 1, 32, canvas);
        } else {
            drawTimeLabels(canvas);
        }


        // Buttons appear only in portrait and never in full-screen mode. Their positions must
        // match the hit areas in ACTION_UP.
        if (isPortrait && viewMode != 1) {
            if (viewMode == 2) {
                h = DrawUtils.stringWidthWithOneWord(yTextSize);
                x = getPaddingLeft() + contentWidth - btnSize - h / 2 - xInset;
                y = getPaddingTop() + maHeight + mainHeight + extraPadding - h;
                DrawUtils.drawBitmap(toKlineBitmap, x, y - btnSize, btnSize, btnSize, canvas);
            } else {
                h = DrawUtils.stringWidthWithOneWord(yTextSize);
                x = getPaddingLeft() + contentWidth - btnSize - h / 2 - xInset;
                y = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding + xAxisHeight + volumeHeight - btnSize - h / 2 - xInset;
                DrawUtils.drawBitmap(fillScreenBitmap, x, y, btnSize, btnSize, canvas);
            }
        }


        // Draws a vertical line through the selected slot in both areas, a horizontal line at the
        // finger with a value box on the side away from the finger, and a time box in the x-axis
        // band.
        if (isLongPressed) {
            MinuteBean minute = getMinuteBean(selectedIndex);

            float left = getPaddingLeft();
            float top = getPaddingTop() + maHeight;
            int color;
            float paddingExtend = DisplayUtils.dp2px(2f);
            float msgBoxWidth;
            float msgBoxHeight;
            String msgText;

            float priceRangeTop = getPaddingTop() + maHeight;
            float priceRangeBottom = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding;
            float volumeRangeTop = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding + xAxisHeight;
            float volumeRangeBottom = getPaddingTop() + maHeight + mainHeight + 2 * extraPadding + xAxisHeight + volumeHeight;
            float width = contentWidth;

            // Clamps lastY between the top of the price area and the bottom of the volume area. A
            // finger in the x-axis band matches neither range below, so only the vertical lines
            // and the time box are drawn.
            if (lastY < priceRangeTop) {
                lastY = priceRangeTop;
            } else if (lastY > volumeRangeBottom) {
                lastY = volumeRangeBottom;
            }

            x = xInset + left + selectedIndex * itemWidth;
            y = lastY;
            // The price range includes its top edge and the volume range includes its bottom edge,
            // so the clamped extremes both still show a value box.
            boolean priceLine = (lastY >= priceRangeTop && lastY < priceRangeBottom);
            boolean volume = (lastY > volumeRangeTop && lastY <= volumeRangeBottom);
            Path path = new Path();
            DrawUtils.paintLine.setStrokeWidth(xInset);
            DrawUtils.drawLine(x, priceRangeTop, x, priceRangeBottom, blackColor, canvas);
            DrawUtils.drawLine(x, volumeRangeTop, x, volumeRangeBottom, blackColor, canvas);

            path.reset();


            if (priceLine || volume) {
                DrawUtils.drawLine(left, lastY, left + width, lastY, blackColor, canvas);

                if (isPortrait()) {
                    DrawUtils.drawPoint(x, lastY, 8, grayColor, canvas);
                } else {
                    DrawUtils.drawPoint(x, lastY, 5, grayColor, canvas);
                }

                // y轴上方背景方框绘制
                DrawUtils.paintNum.setTextSize(yTextSize);
                if (priceLine) {
                    // Inverse of priceToY: each pixel is worth 2 × maxMinute / mainHeight. For
                    // example, maxMinute 0.5 and mainHeight 400 give 0.0025 per pixel above the
                    // bottom line.
                    float diff = minuteDataHelper.maxMinute * 2 / mainHeight;
                    msgText = minuteDataHelper.formatPrice((diff * (top + mainHeight + extraPadding - y) + minuteDataHelper.basePrice - minuteDataHelper.maxMinute));

                    msgBoxWidth = DrawUtils.stringWidthWithPaint(msgText, DrawUtils.paintNum) + 2 * paddingExtend;
                    msgBoxHeight = DrawUtils.stringHeightWithPaint(msgText, DrawUtils.paintNum) + 2 * paddingExtend;

                    // Moves the box centre so the whole box stays inside the price area.
                    if (y >= priceRangeBottom - msgBoxHeight / 2) {
                        y = priceRangeBottom - msgBoxHeight / 2;
                    } else if (y <= priceRangeTop + msgBoxHeight / 2) {
                        y = priceRangeTop + msgBoxHeight / 2;
                    }

                    // Above the middle of the price area is red, below is green, and exactly on it
                    // is black.
                    if (lastY < (priceRangeTop + priceRangeBottom) / 2) {
                        color = redColor;
                    } else if (lastY > (priceRangeTop + priceRangeBottom) / 2) {
                        color = greenColor;
                    }  else {
                        color = blackColor;
                    }
                } else {
                    // Linear in the volume area: its top is maxVolume and its bottom is 0. With
                    // volumeHeight 200 and the finger 50 px below the top, this gives 0.75 ×
                    // maxVolume.
                    float val = (volumeRangeTop + volumeHeight -  lastY) * (minuteDataHelper.maxVolume - 0)/ volumeHeight + 0;
                    msgText = minuteDataHelper.formatPrice(val);
                    msgBoxWidth = DrawUtils.stringWidthWithPaint(msgText, DrawUtils.paintNum) + 2 * paddingExtend;
                    msgBoxHeight = DrawUtils.stringHeightWithPaint(msgText, DrawUtils.paintNum) + 2 * paddingExtend;

                    if (y >= volumeRangeBottom - msgBoxHeight / 2) {
                        y = volumeRangeBottom - msgBoxHeight / 2;
                    } else if (y <= volumeRangeTop + msgBoxHeight / 2) {
                        y = volumeRangeTop + msgBoxHeight / 2;
                    }

                    color = blackColor;
                }

                // A finger in the left half puts the box at the right edge and vice versa, so the
                // box is not covered by the finger.
                float boxLeft = lastX < width / 2 + left ? (left + width - msgBoxWidth) : left;
                DrawUtils.drawFillRect(boxLeft, y - msgBoxHeight / 2, msgBoxWidth, msgBoxHeight, whiteColor, canvas);
                DrawUtils.drawRect(boxLeft, y - msgBoxHeight / 2, msgBoxWidth, msgBoxHeight, blackColor, canvas);
                DrawUtils.paintNum.setColor(color);
                DrawUtils.drawString(msgText, yTextSize, boxLeft + msgBoxWidth / 2, y, 4, 32, canvas);
            }

            x = selectedIndex * itemWidth + xInset + getPaddingLeft();
            // x轴下方背景方框绘制
            DrawUtils.paintNum.setColor(whiteColor);
            DrawUtils.paintNum.setTextSize(xTextSize);

            // Single-session charts show the point's hms text, five-day charts show a formatted
            // date and time, and the text is empty when the bean has no time.
            msgText = "";
            if (minute != null) {
                if (!StringUtils.isEmpty(minute.time)) {
                    if (!isDaysMinute) {
                        msgText = minute.hms;
                    } else if (minute.getDate() != null) {
                        msgText = ValueUtil.formatDate(minute.getDate(), ValueUtil.YY_MD_HM);
                    }
                }
            }
            float xAxisWidth = DrawUtils.stringWidthWithPaint(msgText, DrawUtils.paintNum) + 2 * paddingExtend;
            float xAxisHeight = DrawUtils.stringHeightWithPaint(msgText, DrawUtils.paintNum) + 2 * paddingExtend;
            // The local xAxisHeight is the box height and this.xAxisHeight is the band height. The
            // box is centred vertically in the band just above the volume area.
            top = volumeRangeTop - this.xAxisHeight + (this.xAxisHeight - xAxisHeight) / 2;

            // Keeps the time box inside the content. With left 0, a box 60 wide and x 3, the
            // centre moves to 30.
            if (x - xAxisWidth / 2 < left) {
                x = left + xAxisWidth / 2;
            } else if (x + xAxisWidth / 2 > left + width) {
                x = left + width - xAxisWidth / 2;
            }

            DrawUtils.drawFillRect(x - xAxisWidth / 2, top, xAxisWidth, xAxisHeight, whiteColor, canvas);
            DrawUtils.drawRect(x - xAxisWidth / 2, top, xAxisWidth, xAxisHeight, blackColor, canvas);
            DrawUtils.paintNum.setColor(blackColor);
            DrawUtils.drawString(msgText, xTextSize, x, top + xAxisHeight / 2, 4, 32, canvas);
        }
    }
}
