/*
 * Draws a stock candlestick chart on one custom View: a price area with a label band above it, an
 * x-axis text band, one or two indicator panels below, a row of bitmap buttons and a long-press
 * crosshair. onMeasure splits the height into units (four for candles, two per panel), and
 * layoutRects turns the sizes into area origins that onDraw and the public value-to-Y helpers
 * read. onTouchEvent turns drags, flings and pinches into scroll and zoom calls on
 * KChartController, and treats a release without scroll or zoom as a tap on a flag, button or
 * panel. Scroll, zoom and crosshair state is kept in the shared KChartState (startIndex,
 * visibleCount, zoomOffset, longPressIndex). Renderers come from RendererFactory and are cached in
 * a static map shared by every instance, keyed by symbol, indicator key, name, period, fqType and
 * orientation.
 */
package com.telrerel.yxg.view.widget.kchart;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.selection.IndicatorSelection;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorUtils;
import com.telrerel.yxg.view.widget.kchart.indicator.CapitalTraceIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.MaIndicator;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;
import com.telrerel.yxg.view.widget.kchart.render.Renderer2;
import com.telrerel.yxg.view.widget.kchart.render.RendererFactory;
import com.telrerel.yxg.view.widget.kchart.view.KLineFlingHelper;

import java.util.List;

public class KChartCanvasView extends View {
    private long downTime = 0;
    /**
     * Finger distance from the previous pinch sample; each pinch move is compared against it and
     * then replaces it, so zoom follows the change since the last move rather than since the
     * gesture began.
     */
    private float pinchDistance;
    /**
     * Icons decoded once in the constructor as buttonSize squares, then handed out through the
     * getters near the end of the class.
     */
    private Bitmap eye, moon, sun, lighting, mine, money, redArrow;

    private Bitmap ldjcBuy, ldjcSell, rotate90Start, rotate91Start, rotate92Start;

    /**
     * Only stored and returned; setTitle also requests a redraw.
     */
    private String title = null;
    /**
     * Set whenever a move scrolls or a pinch zooms; the up/cancel branch reads it to decide
     * whether the release counts as a tap, then clears it for the next gesture.
     */
    private boolean zoomed;

    /**
     * While true, onTouchEvent swallows every event without acting and onDraw paints the loading
     * box over the candle area.
     */
    private boolean loading;

    /**
     * Told the next indicator when a landscape panel is tapped, and given the joined indicator
     * descriptions on every landscape draw.
     */
    private OnChartClickListener clickListener;

    /**
     * Receives the flag that handleFlagClick matched, after the flag has been marked as showing
     * its title.
     */
    private Consumer<VirtualFlagBean> gzbgClickListener;

    // 工具条衍生出来的功能标记 如展开 收起
    private boolean toolbarExpanded;

    /**
     * In landscape the main and sub indicator choices, and whether flags are enabled, come from
     * here; portrait reads them from chartState instead.
     */
    private IndicatorSelection indicatorControl;

    //canvasView宽度
    private float canvasWidth;

    /**
     * Sum of every vertical band, bottomHeight included; onDraw clips to and fills this height.
     */
    private float canvasHeight;

    // K线起始点
    private float kLeft;

    /**
     * Top edge of the candle area: the top padding plus the label band.
     */
    private float maTop;

    /**
     * Left edge shared by the candle area and both panels: the left padding plus leftWidth.
     */
    private float acLeft;

    /**
     * Top of the first panel, below the candle area with its two paddings and the x-axis text
     * band.
     */
    private float acTop;

    /**
     * Left edge of the second panel, equal to acLeft.
     */
    private float subLeft;

    /**
     * Top of the second panel: acTop plus one panel height plus the divider gap.
     */
    private float subTop;

    /**
     * Set by layoutRects to the same left edge as the other areas.
     */
    private float extraLeft;

    /**
     * Bottom of the second panel, computed in layoutRects.
     */
    private float extraBottom;

    // 按钮
    private float buttonTop;


    // ma标签栏高度
    private float maHeight;
    /**
     * Label band height before doubling: onMeasure sets maHeight to twice this in portrait when
     * MaIndicator.PERIODS has more than four entries.
     */
    private float maHeightBase;
    /**
     * kHeight is four units and acHeight two units of unitHeight in every branch of onMeasure.
     */
    private float kHeight, acHeight;
    /**
     * Gap between the two panels; for a chartType other than 0 it is taller and holds the
     * MACD/BOLL/KDJ tabs.
     */
    private float acDivHeight;
    /**
     * One share of the height left after fixed bands, divided into 2 * acCount + 4 shares: eight
     * in portrait, six in landscape.
     */
    private float unitHeight;
    /**
     * Unit height used when the parent does not fix the view height.
     */
    private float itemHeight;

    /**
     * Width of one tab slot in the divider; 0 for the standard chart type, where no tabs are
     * drawn.
     */
    private float paramWidth;

    // K线X轴文字高度
    private float xHeight;

    /**
     * Width of the plot area; item widths and button spacing are derived from it.
     */
    private float kWidth;
    /**
     * Width actually covered by candles: kWidth when there are more candles than slots, otherwise
     * visibleCount slots; the crosshair x is measured back from its right end.
     */
    private float paintWidth;
    // K线左边预留区
    private float leftWidth;

    // K线上下边留白
    private float klinePadding;

    /**
     * itemWidth is the drawn slot width and itemStep the pixels per candle used to turn touch x
     * and drag distance into candle counts; setItemWidth keeps itemStep at kWidth / (zoomOffset +
     * 60).
     */
    private float itemWidth, itemStep;

    /**
     * Only added to canvasHeight; no area starts inside it.
     */
    private float bottomHeight;


    private float lineSize;//一般线宽度
    private float lineSizeX;// 边框和网格的线宽度
    /**
     * Drag distance not yet turned into whole candles, carried from move to move so slow drags
     * still scroll.
     */
    private float scrollRemainder;

    private int bgColor;
    private int borderColor;
    private int fillColor;
    private int textColor;
    private int lineColor;
    private int highlightColor;
    private float yTextSize;
    private float xTextSize;

    /**
     * Public; follows the orientation, except that a chartType other than 0 forces the portrait
     * layout.
     */
    public boolean portrait;
    /**
     * downX/downY keep the ACTION_DOWN point; lastX/lastY follow the pointer, and a tap only
     * counts if both points fall inside the same rectangle.
     */
    private float downX, downY, lastX, lastY;

    /**
     * Side length in pixels of every icon and of each button hit area.
     */
    private int buttonSize;


    private Bitmap toBigger, toSmaller, toLeft, toRight, toOpen, toClose; // 放大 缩小 左移 右移 展开 收起
    private Bitmap fillScreen;// 全屏
    private Bitmap toMinute;// 分时

    /**
     * Mode 1 is entered only from ACTION_POINTER_DOWN with fingers more than 10 px apart; up and
     * cancel reset it to 0.
     */
    private int touchMode;// 0 初始 1 双指缩放 2 横向滑动 3 其他移动

    /**
     * Obtained on the first event of a gesture and recycled on up or cancel, so each gesture
     * measures its own velocity.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * 2 in portrait, 1 in landscape; it sets how many panel heights enter the height sums and the
     * unit split.
     */
    private int acCount;// 副图个数

    /**
     * Static, so every chart view shares one cache until clearRendererCache empties it.
     */
    private static ArrayMap<String, Renderer2> rendererCache = new ArrayMap<>();


    /**
     * Owns the scroller and the runnable that keeps scrolling after a fast release.
     */
    private KLineFlingHelper flingHelper;

    /**
     * Landscape drawing and flag taps read this selection; without it the landscape titles and sub
     * panel are skipped.
     */
    public void setIndicatorControl(IndicatorSelection control) {
        this.indicatorControl = control;
    }

    /**
     * Controller that owns scroll, zoom, indicator switching and data loading for this view.
     */
    public KChartController getChartPresenter() {
        return chartPresenter;
    }

    /**
     * Returns the indicator fetched on the most recent onDraw, or null before the first draw.
     */
    public KlineIndicator getkLineIndicator() {
        return kLineIndicator;
    }

    /**
     * kLineIndicator and maIndicator are fetched again on every onDraw; capitalTraceIndicator is
     * set only by landscape drawing with flags enabled.
     */
    private KlineIndicator kLineIndicator;
    private MaIndicator maIndicator;
    private CapitalTraceIndicator capitalTraceIndicator;

    /**
     * State object shared with the controller; created once in the constructor.
     */
    public KChartState getChartState() {
        return chartState;
    }

    private KChartState chartState;
    private KChartController chartPresenter;

    /**
     * Listener for landscape panel taps and indicator descriptions.
     */
    public void setClickMapListener(OnChartClickListener listener) {
        clickListener = listener;
    }

    public KChartCanvasView(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is inflated from XML, which lets the styled attribute pick the chart
     * type.
     */
    public KChartCanvasView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartCanvasView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Ensures onDraw is called for this view even though it sets no background drawable.
        setWillNotDraw(false);

        // Chart type read from the first styled attribute; 0 is the standard chart, any other
        // value the compact portrait variant with tabs.
        int value = 0;

        if (null != attrs) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.KChartCanvasView);
            value = arr.getInt(0, 0);
            // The same background color is read in both branches; the attribute only affects the
            // chart type.
            bgColor = ContextCompat.getColor(AppContext.getContext(), R.color.charts_color_bg);
            arr.recycle();
        } else {
            bgColor = ContextCompat.getColor(AppContext.getContext(), R.color.charts_color_bg);
        }

        // Square screens and unknown orientation both count as portrait here, since only landscape
        // is excluded.
        portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        bottomHeight = getResources().getDimension(R.dimen.charts_kchart_canvas_bottom_height);
        if (portrait) {
            maHeightBase = getResources().getDimension(R.dimen.charts_height_ma);
        } else {
            // Landscape uses a fixed 22 dp label band instead of the dimension resource.
            maHeightBase = DisplayUtils.dp2px(22.0F);
        }

        maHeight = maHeightBase;
        itemHeight = getResources().getDimension(R.dimen.charts_height_item);
        xHeight = getResources().getDimension(R.dimen.charts_height_x);
        klinePadding = getResources().getDimension(R.dimen.charts_padding);
        // Starting width only; onMeasure and refreshPaintWidth replace it once the real width is
        // known.
        itemWidth = getResources().getDimension(R.dimen.kline_width_item);
        itemStep = itemWidth;


        lineSize = getResources().getDimension(R.dimen.charts_line_size);
        lineSizeX = getResources().getDimension(R.dimen.charts_line_size_x);
        scrollRemainder = 0f;
        borderColor = ColorPalette.COLOR_BORDER;
        fillColor = ColorPalette.COLOR_BLOCK;
        textColor = ColorPalette.textColor;
        lineColor = ColorPalette.COLOR_LINE;
        highlightColor = ColorPalette.COLOR_LINE_HLT;
        yTextSize = getResources().getDimension(R.dimen.charts_text_size_y);
        xTextSize = getResources().getDimension(R.dimen.charts_text_size_z);

        // Standard type: portrait shows two panels and no price column, landscape one panel plus a
        // left column of width charts_width_y.
        if (value == 0) {
            acDivHeight = getResources().getDimension(R.dimen.charts_height_ac_divider_normal);
            paramWidth = 0;
            if (portrait) {
                leftWidth = 0;
                acCount = 2;
            } else {
                leftWidth = getResources().getDimension(R.dimen.charts_width_y);
                acCount = 1;
            }
        } else {
            // Compact type: always laid out as portrait with two panels, whatever the screen
            // orientation.
            portrait = true;
            leftWidth = 0;
            acCount = 2;
            // This sets the text size on the shared static paint as a side effect before
            // measuring.
            DrawUtils.paintNum.setTextSize(xTextSize * 8 / 7);
            // Each tab slot is the width of "MACD" at 8/7 of the x text size plus five times 3 dp;
            // the same enlarged size is used when the tabs are drawn.
            paramWidth = DrawUtils.stringWidthWithPaint("MACD", DrawUtils.paintNum) + DisplayUtils.dp2px(3.0F) * 5;
            acDivHeight = getResources().getDimension(R.dimen.charts_height_ac_divider_bigger);
        }

        // Scales with screen width by integer math: a 1080 px wide screen gives 65 px, a 720 px
        // screen gives 46800 / 1080 = 43 px.
        buttonSize = Tool.getScreenWidth(AppContext.getContext()) * 65 / 1080;
        toBigger = decodeScaledBitmap(R.mipmap.charts_to_bigger, buttonSize, buttonSize);
        toSmaller = decodeScaledBitmap(R.mipmap.charts_to_smaller, buttonSize, buttonSize);
        toLeft = decodeScaledBitmap(R.mipmap.charts_to_left, buttonSize, buttonSize);
        toRight = decodeScaledBitmap(R.mipmap.charts_to_right, buttonSize, buttonSize);
        toOpen = decodeScaledBitmap(R.mipmap.charts_to_open, buttonSize, buttonSize);
        toClose = decodeScaledBitmap(R.mipmap.charts_to_close, buttonSize, buttonSize);
        fillScreen = decodeScaledBitmap(R.mipmap.charts_to_fill_sceen, buttonSize, buttonSize);

        toMinute = decodeScaledBitmap(R.mipmap.charts_to_minute, buttonSize, buttonSize);

        eye = decodeScaledBitmap(R.mipmap.eye, buttonSize, buttonSize);

        sun = decodeScaledBitmap(R.mipmap.sun, buttonSize, buttonSize);

        moon = decodeScaledBitmap(R.mipmap.circle, buttonSize, buttonSize);

        lighting = decodeScaledBitmap(R.mipmap.light, buttonSize, buttonSize);

        mine = decodeScaledBitmap(R.mipmap.mine, buttonSize, buttonSize);

        money = decodeScaledBitmap(R.mipmap.money, buttonSize, buttonSize);
        redArrow = decodeScaledBitmap(R.mipmap.ic_red_arrow, buttonSize, buttonSize);
        ldjcBuy = decodeScaledBitmap(R.mipmap.icon_ldjc_buy, buttonSize, buttonSize);
        ldjcSell = decodeScaledBitmap(R.mipmap.icon_ldjc_sell, buttonSize, buttonSize);
        rotate90Start = decodeScaledBitmap(R.mipmap.icon_rotate_90_start, buttonSize, buttonSize);
        rotate91Start = decodeScaledBitmap(R.mipmap.icon_rotate_90_start, buttonSize, buttonSize);
        rotate92Start = decodeScaledBitmap(R.mipmap.icon_rotate_90_start, buttonSize, buttonSize);
        // State must exist before the controller, which is constructed with both this view and the
        // state.
        chartState = new KChartState();
        chartState.portrait = portrait;
        chartState.chartType = value;


        chartPresenter = new KChartController(this, chartState);
        flingHelper = new KLineFlingHelper(this);
    }


    /**
     * Callback for taps on capital-trace flags.
     */
    public void setGzbgClickListener(Consumer<VirtualFlagBean> consumer) {
        gzbgClickListener = consumer;
    }

    /**
     * Turns the measured sizes into area origins; onMeasure ends with it and onDraw starts with
     * it. With zero padding, maHeight 40, kHeight 400, klinePadding 10, xHeight 20, acHeight 200
     * and acDivHeight 30: maTop 40, acTop 480, subTop 710, extraBottom 910.
     */
    private void layoutRects() {
        canvasWidth = kWidth + leftWidth + getPaddingLeft() + getPaddingRight();
        // Counts acHeight once per panel, so landscape with one panel is shorter by one panel
        // height.
        canvasHeight = maHeight + kHeight + klinePadding * 2 + xHeight + acHeight * acCount + acDivHeight + getPaddingBottom() + getPaddingTop() + bottomHeight;

        kLeft = getPaddingLeft() + leftWidth;
        maTop = getPaddingTop() + maHeight;
        acLeft = getPaddingLeft() + leftWidth;
        subLeft = getPaddingLeft() + leftWidth;
        acTop = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + xHeight;
        subTop = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + xHeight + acHeight + acDivHeight;
        extraLeft = getPaddingLeft() + leftWidth;
        extraBottom = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + xHeight + acHeight + acDivHeight + acHeight;
    }

    /**
     * Runs 800 ms after a press inside the candle area and maps lastX to a candle index counting
     * from the right end. With startIndex 10, visibleCount 60, left 0, itemStep 12 and lastX 30:
     * 10 + 60 - 1 - 2 = 67; the right end gives startIndex itself.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d("KChartCanvasView", (Object) "postDelayed LongPressRunnable now");
            chartState.longPressed = true;
            float left = getPaddingLeft() + leftWidth;
            int startIndex = chartState.startIndex;
            int chartIndex = chartState.visibleCount + startIndex - 1 - (int) ((lastX - left) / itemStep);
            setLongPressIndex(chartIndex);
        }
    };

    /**
     * Clears the crosshair; setLongPressIndex(-1) also resets longPressed and tells the
     * controller.
     */
    private Runnable cancelLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d("KChartCanvasView", (Object) "postDelayed mCancleLongPressRunnable now");
            chartState.longPressed = false;
            setLongPressIndex(-1);
        }
    };
    /**
     * Upper bound passed to computeCurrentVelocity on release.
     */
    private int maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();

    /**
     * Every event is consumed (returns true), so the view keeps the whole gesture; whether the
     * parent may intercept is switched case by case through requestDisallowInterceptTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During loading the parent is allowed to take the gesture and nothing else happens.
        if (loading) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        // Bounds of the candle area used to decide where long presses may start.
        float left = getPaddingLeft() + leftWidth;
        float top = getPaddingTop() + maHeight;
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        int startIndex = chartState.startIndex;
        int totalKSize = chartState.totalKSize;
        // Every event, including the first, is fed to the tracker so the release velocity covers
        // the whole gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        // Masking drops the pointer index bits, so a second finger arrives as ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {


            case MotionEvent.ACTION_DOWN: {
                // A new touch hides the flag popup and stops any running fling before anything
                // else.
                hideFlagPopup();
                if (flingHelper.flingRunnable != null && flingHelper.chart != null) {
                    flingHelper.chart.removeCallbacks(flingHelper.flingRunnable);
                }

                LogUtils.d("触摸事件  ---->  ACTION_DOWN");
                // Each gesture starts in mode 0 with down and last points at the touch.
                touchMode = 0;
                lastX = event.getX();
                lastY = event.getY();
                downY = event.getY();
                downX = event.getX();

                // Inside the candle area with no crosshair shown, a long press is armed for 800 ms
                // and any leftover crosshair is cleared right away; if a crosshair is shown, a
                // touch anywhere dismisses it.
                if (touchX > left && touchX < left + kWidth && touchY > top && touchY < top + kHeight + klinePadding * 2 && !chartState.longPressed) {
                    removeCallbacks(longPressRunnable);
                    postDelayed(cancelLongPressRunnable, 0);

                    postDelayed(longPressRunnable, 800);
                } else if (chartState.longPressed) {
                    removeCallbacks(longPressRunnable);
                    postDelayed(cancelLongPressRunnable, 0);
                }

                // Keeps the parent from intercepting until the move direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                LogUtils.d("触摸事件  ---->  ACTION_MOVE");
                LogUtils.d("KChartCanvasView", (Object) "============onTouchEvent ACTION_MOVE================");
                boolean isLongPressed = chartState.longPressed;
                int longPressIndex = chartState.longPressIndex;

                int showLen = chartState.visibleCount;

                // Single-finger modes; pinch mode 1 is handled further down.
                if (touchMode == 0 || touchMode == 2 || touchMode == 3) {
                    float x = event.getX();
                    float y = event.getY();

                    // moveX keeps its sign to give scroll direction; moveY is only a magnitude for
                    // comparing direction.
                    int moveX = (int) (x - lastX);
                    int moveY = (int) Math.abs(y - lastY);
                    lastX = event.getX();
                    lastY = event.getY();

                    LogUtils.d("KChartCanvasView", (Object) ("onTouchEvent start isLongPressed= " + isLongPressed));
                    // With the crosshair shown, dragging moves it instead of scrolling; a pointer
                    // above the candle area or below the last panel hides it.
                    if (isLongPressed) {
                        if (touchX > left) {
                            if (lastY < top || lastY > top + kHeight + klinePadding * 2 + xHeight + acHeight * acCount + acDivHeight) {
                                LogUtils.d("KChartCanvasView", (Object) "onTouchEvent onKLineLongPressedMoving -1");
                                setLongPressIndex(-1);
                            } else {
                                LogUtils.d("KChartCanvasView", (Object) ("onTouchEvent onKLineLongPressedMoving " + longPressIndex));
                                // Same right-to-left index mapping as longPressRunnable, with
                                // setLongPressIndex clamping it to the visible range.
                                int chartIndex = showLen + startIndex - 1 - (int) ((lastX - left) / itemStep);
                                setLongPressIndex(chartIndex);
                            }
                            touchMode = 3;
                            LogUtils.d("KChartCanvasView", (Object) "onTouchEvent mTouchMode= TOUCH_MOVE_STATUS");
                        }

                    } else {
                        // 累计不足一根K线宽度的滑动距离
                        scrollRemainder += moveX;
                        // Whole candles to scroll. With itemStep 12 and moves of 5 px, the
                        // remainder goes 5, 10, 15; at 15 stepLen becomes 1 and 3 px carry over.
                        // One 30 px move from a zero remainder gives 2 candles with 6 px left.
                        int stepLen = (int) (moveX / itemStep);
                        if (Math.abs(scrollRemainder) >= itemStep) {
                            stepLen = (int) (scrollRemainder / itemStep);
                            scrollRemainder -= stepLen * itemStep;
                        }

                        // Scrolls only when this move is more horizontal than vertical and the
                        // finger has moved at least one candle from the down point; the pending
                        // long press is cancelled first.
                        if (Math.abs(moveX) > moveY && Math.abs(lastX - downX) >= itemStep) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            removeCallbacks(longPressRunnable);
                            postDelayed(cancelLongPressRunnable, 0);

                            // Marks the gesture as a scroll so the release is not treated as a
                            // tap.
                            zoomed = true;
                            scrollKline(stepLen);
                            touchMode = 2;
                        } else {
                            touchMode = 3;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        // This last call decides interception for the move: a mostly vertical move
                        // lets the parent take over, otherwise the chart keeps the gesture.
                        if (Math.abs(moveX) < moveY) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                } else if (touchMode == 1) {
                    // Pinch: the change in finger distance since the last move, divided by
                    // itemStep, is the number of candles to zoom.
                    lastX = event.getX();
                    lastY = event.getY();
                    float moveDis = calcPinchDistance(event);
                    float offsetDis = moveDis - pinchDistance;

                    // Only changes between 20 and 200 px count; bigger jumps are ignored, but the
                    // baseline below is still updated. With itemStep 12, +50 px zooms by 4.
                    if (offsetDis > 20 && offsetDis < 200) {
                        LogUtils.d("放大了n根K线  n ---->  " + (int) (offsetDis / itemStep));
                        zoomed = true;
                        zoomKline((int) (offsetDis / itemStep));
                    } else if (offsetDis < -20 && offsetDis > -200) {
                        LogUtils.d("缩小了n根K线  n ---->  " + (int) (offsetDis / itemStep));
                        zoomed = true;
                        // A shrink of less than one candle still zooms by -1: -15 px with itemStep
                        // 12 truncates to 0, so the sign of the offset is passed instead.
                        if ((int) (offsetDis / itemStep) == 0) {
                            zoomKline((int) (Math.abs(offsetDis) / offsetDis));
                        } else {
                            zoomKline((int) (offsetDis / itemStep));
                        }
                    }
                    // The new distance becomes the baseline for the next move.
                    pinchDistance = moveDis;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                LogUtils.d("触摸事件  ---->  ACTION_POINTER_DOWN");
                lastX = event.getX();
                lastY = event.getY();
                LogUtils.d("KChartCanvasView", (Object) "============onTouchEvent ACTION_POINTER_DOWN================");
                //判断是否双指缩放
                pinchDistance = calcPinchDistance(event);
                if (pinchDistance > 10f) {
                    touchMode = 1;
                    LogUtils.d("KChartCanvasView", (Object) "onTouchEvent mTouchMode= TOUCH_MUTI_STATUS");
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Any second finger cancels the pending long press and clears the crosshair.
                removeCallbacks(longPressRunnable);
                postDelayed(cancelLongPressRunnable, 0);
                LogUtils.d("KChartCanvasView", (Object) "onTouchEvent postDelayed mCancleLongPressRunnable 0");
                break;
            }

            case MotionEvent.ACTION_UP: {
                removeCallbacks(longPressRunnable);
                LogUtils.d("触摸事件  ---->  ACTION_UP");
                lastX = event.getX();
                lastY = event.getY();
                // Velocity in pixels per second, capped at the system fling maximum.
                mVelocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velX = mVelocityTracker.getXVelocity();

                // Starts a fling only for a release faster than 100 px/s with no crosshair shown.
                if (!chartState.longPressed && Math.abs(velX) > 100) {// 移动的速度大于一定值 && 不是长按
                    LogUtils.d("ACTION_UP ==> 起飞时的速度 " + Math.abs(velX));

                    // The fling runs in pixel offsets: with startIndex 20 and itemStep 12 it
                    // starts at 240, may go down to -240, and up to totalKSize * itemStep, for 500
                    // candles 6000.
                    float start = startIndex * itemStep; // startOffset/itemStep = startIndex
                    int min = -(int) start;
                    int max = (int) (totalKSize * itemStep);
                    flingHelper.lastX = start;
                    // Drops any fling still running so two runnables never drive the scroller at
                    // once.
                    if (flingHelper.flingRunnable != null) {
                        flingHelper.chart.removeCallbacks(flingHelper.flingRunnable);
                        flingHelper.flingRunnable = null;
                    }
                    if (flingHelper.scroller == null) {
                        flingHelper.scroller = ScrollerCompat.create(flingHelper.chart.getContext());
                    }
                    LogUtils.d(" 准备开始滚动  xStart = " + start + " velocityX = " + velX + " minOffset= " + min + " maxoffset= " + max);
                    flingHelper.scroller.fling(Math.round(start), 0, Math.round(velX), 0, min, max, 0, 0);
                    // computeScrollOffset is true while the fling is still moving; the runnable is
                    // then posted for the next animation frame.
                    if (flingHelper.scroller.computeScrollOffset()) {
                        flingHelper.flingRunnable = flingHelper.new FlingRunnable(flingHelper.chart);
                        ViewCompat.postOnAnimation(flingHelper.chart, flingHelper.flingRunnable);
                    }
                }

                // Releases the tracker before falling into the cancel branch.
                recycleVelocityTracker();
            }
            // 没有break,顺序执行下面的代码，将TouchMode改为初始值
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP falls through to here. Mode reset and the tracker release therefore
                // run for both up and cancel; flag or button hit testing runs only for an up
                // without scroll or zoom. recycleVelocityTracker is
                // null-safe, so calling it again after ACTION_UP does nothing.
                LogUtils.d("触摸事件  ---->  ACTION_CANCEL");
                // zoomed is true after any scroll or pinch in this gesture, so those releases
                // never reach the button or flag hit tests.
                boolean tapped = !zoomed && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
                zoomed = false;
                touchMode = 0;
                LogUtils.d("onTouchEvent mTouchMode= TOUCH_COMMON_STATUS");
                lastX = event.getX();
                lastY = event.getY();

                // The long press is disarmed on every release.
                removeCallbacks(longPressRunnable);
                if (!tapped) {
                    // No button is pressed, but a shown crosshair still clears after 2.5 s.
                    if (chartState.longPressed) {
                        postDelayed(cancelLongPressRunnable, 2500);
                    }
                } else if (!handleFlagClick()) {
                    handleTouchButton();
                }

                recycleVelocityTracker();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return true;
    }

    /**
     * Returns true when the tap hits a flag's rectangle or its circle, marking that flag and
     * passing it to gzbgClickListener. It only has flags after landscape drawing with flags
     * enabled, and a tap lower than maHeight + kHeight + 2 * klinePadding + xHeight + acHeight
     * (measured without top padding) matches no flag.
     */
    private boolean handleFlagClick() {
        if (capitalTraceIndicator == null || !indicatorControl.isGzldEnabled())
            return false;
        List<VirtualFlagBean> flags = capitalTraceIndicator.flags;
        if (flags == null || flags.size() == 0) {
            return false;
        }
        for (VirtualFlagBean flag : flags) {
            float rectLeft = flag.getRectBean().getLeft();
            float rectRight = flag.getRectBean().getRight();
            float rectTop = flag.getRectBean().getTop();
            float rectBottom = flag.getRectBean().getBottom();
            float rectLeft2 = flag.getCircleBean().getLeft();
            float rectRight2 = flag.getCircleBean().getRight();
            float rectTop2 = flag.getCircleBean().getTop();
            float rectBottom2 = flag.getCircleBean().getBottom();
            if (lastY > maHeight + kHeight + klinePadding * 2 + xHeight + acHeight) {
                continue;
            }
            if (isTouchInArea(rectLeft, rectTop, rectRight, rectBottom) || isTouchInArea(rectLeft2, rectTop2, rectRight2, rectBottom2)) {
                // Marks the flag so its title is drawn on the next frame, which postInvalidate
                // requests.
                flag.setShowingTitle(true);
                postInvalidate();
                if (gzbgClickListener != null) {
                    gzbgClickListener.accept(flag);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Landscape only: hides the popup view set by setDialog_gzbg_title and clears the
     * showing-title mark on every flag. Runs on each ACTION_DOWN and on detach.
     */
    public final void hideFlagPopup() {
        if (!portrait && gzbgLayout != null) {
            gzbgLayout.setVisibility(GONE);
            if (capitalTraceIndicator == null)
                return;
            List<VirtualFlagBean> flags = capitalTraceIndicator.flags;
            if (flags == null || flags.size() == 0) {
                return;
            }
            for (VirtualFlagBean flag : flags) {
                if (flag.isShowingTitle()) {
                    flag.setShowingTitle(false);
                }
            }
        }
    }

    /**
     * Handles a tap that did not hit a flag. Landscape: a tap in the first panel cycles the sub
     * indicator. Portrait: a tap in the button row runs that button; a tap in a panel switches
     * that panel's indicator.
     */
    private void handleTouchButton() {
        LogUtils.d("KChartCanvasView", (Object) "onTouchEvent mTouchMode= onTouchBtn");

        // Buttons sit just above the bottom padding of the candle area; btnTop is the same y that
        // onDraw uses as buttonTop.
        float btnBottom = getPaddingTop() + maHeight + kHeight + klinePadding;
        float btnTop = btnBottom - buttonSize;
        float btnLeft = getPaddingLeft() + leftWidth;
        // Button slots are spaced kWidth / 7 apart from the left edge: with kWidth 700 the hit
        // areas start at 0, 100, 200, 300, 400 and 500.
        float singlePlus = kWidth / 7;
        removeCallbacks(longPressRunnable);
        if (chartState.longPressed) {
            postDelayed(cancelLongPressRunnable, 2500);
            LogUtils.d("KChartCanvasView", (Object) "postDelayed mCancleLongPressRunnable 0");
        }
        if (!portrait) {
            // Bottom of the only landscape panel.
            float acBottom = btnBottom + klinePadding + xHeight + acHeight;
            // Landscape also requires the pointer not to have moved at all between down and up.
            if (lastX == downX && downY == lastY && isTouchInArea(btnLeft, acBottom - acHeight, kWidth + btnLeft, acBottom)) {
                // 点击副图切换到下一个指标
                int index;
                // Finds the current sub indicator in SUB_INDICATORS and moves to the next one,
                // wrapping to the first; an unknown current value gives index -1 and so also
                // starts at the first entry.
                for (index = 0; index < IndicatorUtils.SUB_INDICATORS.length; index++) {
                    if (IndicatorUtils.SUB_INDICATORS[index].equals(indicatorControl.getSubIndicator())) {
                        break;
                    }
                }
                if (index == IndicatorUtils.SUB_INDICATORS.length) {
                    index = -1;
                }
                int nextIndex = index + 1;
                if (nextIndex == IndicatorUtils.SUB_INDICATORS.length || nextIndex == -1) {
                    nextIndex = 0;
                }
                String indicatorType = IndicatorUtils.SUB_INDICATORS[nextIndex];
                if (clickListener != null) {
                    clickListener.clickBottomCanvas(indicatorType);
                }
                chartPresenter.switchIndicator(indicatorType);
            }
            return;
        }
        // Portrait path repeats the crosshair timeout scheduling from above before the button
        // tests.
        removeCallbacks(longPressRunnable);
        if (chartState.longPressed) {
            postDelayed(cancelLongPressRunnable, 2500);
            LogUtils.d("KChartCanvasView", (Object) "postDelayed mCancleLongPressRunnable 0");
        }
        // First slot: full-screen request sent to the controller's listener, when one is set.
        if (isTouchInArea(btnLeft, btnTop, btnLeft + buttonSize, btnBottom)) {// 左起第1个
            LogUtils.d("KChartCanvasView", (Object) "mTouchMode Fill Sreen btn");
            if (chartPresenter.listener != null) {
                chartPresenter.listener.onFillScreenClick(chartState);
            }
        } else if (isTouchInArea(btnLeft + singlePlus * 1, btnTop, btnLeft + singlePlus * 1 + buttonSize, btnBottom)) {// 左起第2个
            if (toolbarExpanded) {// 当前已展开
                LogUtils.d("KChartCanvasView", (Object) "mTouchMode bigger btn");
                zoomKline(5);
            } else {
                LogUtils.d("KChartCanvasView", (Object) "mTouchMode open btn");
                toolbarExpanded = true;
                postInvalidate();
            }
        } else if (isTouchInArea(btnLeft + singlePlus * 2, btnTop, btnLeft + singlePlus * 2 + buttonSize, btnBottom)) {// 左起第3个
            if (toolbarExpanded) {// 当前已展开
                zoomKline(-5);
            } else {
                LogUtils.d("KChartCanvasView", (Object) "mTouchMode Not Touch Button 4 area");
            }
        } else if (isTouchInArea(btnLeft + singlePlus * 3, btnTop, btnLeft + singlePlus * 3 + buttonSize, btnBottom)) {// 左起第4个
            if (toolbarExpanded) {// 当前已展开
                scrollKline(5);
            } else {
                LogUtils.d("KChartCanvasView", (Object) "mTouchMode Not Touch Button 5 area");
            }
        } else if (isTouchInArea(btnLeft + singlePlus * 4, btnTop, btnLeft + singlePlus * 4 + buttonSize, btnBottom)) {// 左起第5个
            if (toolbarExpanded) {// 当前已展开
                scrollKline(-5);
            } else {
                LogUtils.d("KChartCanvasView", (Object) "mTouchMode Not Touch Button 6 area");
            }
        } else if (isTouchInArea(btnLeft + singlePlus * 5, btnTop, btnLeft + singlePlus * 5 + buttonSize, btnBottom)) {// 左起第6个
            if (toolbarExpanded) {// 当前已展开
                toolbarExpanded = false;
                postInvalidate();
            } else {
                LogUtils.d("KChartCanvasView", (Object) "mTouchMode Not Touch Button 7 area");
            }
        } else if (isTouchInArea(btnLeft, btnBottom, btnLeft + kWidth, btnBottom + acHeight * acCount + acDivHeight)) {// K线下面的副图
            // 这里假设交易量副图的固定高度占一个条目
            String indicatorType = "VOL";
            // Below the first panel's bottom edge, so the tap belongs to the second panel.
            if (lastY > (btnBottom + klinePadding + xHeight + acHeight)) {// 点击第二个副图
                int index;
                for (index = 0; index < IndicatorUtils.OSCILLATOR_INDICATORS.length; index++) {
                    String item = IndicatorUtils.OSCILLATOR_INDICATORS[index];
                    if (item.equals(chartState.secondSubIndicator)) {
                        break;
                    }
                }
                // An unknown current value is treated as index 0, so the cycle moves to the second
                // entry. With three entries, index 2 wraps to 0.
                if (index == IndicatorUtils.OSCILLATOR_INDICATORS.length) {
                    index = 0;
                }

                int nextIndex = index + 1;
                if (nextIndex == IndicatorUtils.OSCILLATOR_INDICATORS.length) {
                    nextIndex = 0;
                }
                indicatorType = IndicatorUtils.OSCILLATOR_INDICATORS[nextIndex];

            } else {// 点击交易量副图
                // VOL switches to AC; any other value, AC included, switches back to VOL.
                if ("VOL".equals(chartState.subIndicator)) {
                    indicatorType = "AC";
                }
            }
            chartPresenter.switchIndicator(indicatorType);
        } else {
            LogUtils.d("KChartCanvasView", (Object) "mTouchMode Not Touch Button");
        }
    }

    /**
     * True only when both the down point and the last point fall inside the rectangle, so a press
     * that slides out of a button does not trigger it. Coordinates are rounded to the nearest
     * pixel, and Rect.contains includes the left and top edges but not the right and bottom.
     */
    private boolean isTouchInArea(float rectLeft, float rectTop, float rectRight, float rectBottom) {

        LogUtils.d("KChartCanvasView", (Object) ("mTouchMode Last top" + rectTop + " " + downY + " " + lastY + " " + rectBottom));
        LogUtils.d("KChartCanvasView", (Object) ("mTouchMode Last left" + rectLeft + " " + downX + " " + lastX + " " + rectRight));
        Rect rect = new Rect((int) (rectLeft + 0.5f), (int) (rectTop + 0.5f), (int) (rectRight + 0.5f), (int) (rectBottom + 0.5f));

        if (rect.contains((int) (lastX + 0.5f), (int) (lastY + 0.5f))) {
            LogUtils.d("KChartCanvasView", (Object) "mTouchMode Last in area");
            if (rect.contains((int) (downX + 0.5f), (int) (downY + 0.5f))) {
                LogUtils.d("KChartCanvasView", (Object) "mTouchMode Last in area");
                return true;
            }
        }
        LogUtils.d("KChartCanvasView", (Object) "mTouchMode not in area");
        return false;
    }

    /**
     * Positive n zooms in, negative zooms out, by n candles; the controller owns the limits.
     */
    private void zoomKline(int n) {
        chartPresenter.zoomKline(n);
    }

    /**
     * Returns whatever the controller reports for the scroll.
     */
    public final boolean scrollKline(int n) {
        return chartPresenter.scrollKline(n);
    }

    /**
     * 设置长按到的K线的索引
     */
    private void setLongPressIndex(final int klineIndex) {

        // -1 is the sentinel that clears the crosshair; any other index is clamped to the visible
        // window. With startIndex 10 and visibleCount 60, 75 becomes 69 and 5 becomes 10.
        int startIndex = chartState.startIndex;
        int showLen = chartState.visibleCount;

        if (klineIndex == -1) {
            chartState.longPressed = false;
            chartState.longPressIndex = -1;
            chartPresenter.onKLineLongPress(this, chartState, -1);
        } else {
            int tempIndex = klineIndex;
            if (tempIndex < startIndex) {
                tempIndex = startIndex;
            } else {
                if (tempIndex > startIndex + showLen - 1) {
                    tempIndex = startIndex + showLen - 1;
                }
            }
            chartState.longPressed = true;
            chartState.longPressIndex = tempIndex;
            chartPresenter.onKLineLongPress(this, chartState, tempIndex);
        }
        // Posts the redraw so the crosshair moves or disappears on the next frame.
        postInvalidate();
    }

    /**
     * Fixes the plot width and the height split, then lays out the areas. With an exact width of
     * 1080, no padding, leftWidth 0 and 60 visible candles, kWidth is 1080 and itemWidth 18;
     * refreshPaintWidth then recomputes itemWidth from the zoom slot count.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int noned = chartState.visibleCount;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthValue = MeasureSpec.getSize(widthMeasureSpec);

        int measuredWidth = widthValue;
        if (widthMode == MeasureSpec.EXACTLY) {
            kWidth = widthValue - getPaddingLeft() - getPaddingRight() - (int) (leftWidth + 0.5f);
            itemWidth = itemStep = kWidth / noned;
        } else {
            // Unconstrained width: the candles at their current item width decide the width, which
            // AT_MOST then caps.
            kWidth = itemWidth * noned;

            measuredWidth = (int) (kWidth + leftWidth + 0.5f) + getPaddingLeft() + getPaddingRight();

            if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(measuredWidth, widthValue);
            }

            // When the cap applied, the candle width is recomputed to fill exactly the allowed
            // width.
            if (measuredWidth == widthValue) {
                kWidth = measuredWidth - getPaddingLeft() - getPaddingRight() - (int) (leftWidth + 0.5f);
                itemWidth = itemStep = kWidth / noned;
            }
        }

        refreshPaintWidth();
        LogUtils.d("KChartCanvasView", (Object) ("measureWidth: " + measuredWidth));

        // Doubling makes room for a second line of MA labels when there are more than four
        // periods.
        if (MaIndicator.PERIODS.length > 4 && portrait) {
            maHeight = maHeightBase * 2;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);

        int measuredHeight;
        // Exact height: the space after the fixed bands is split into shares. Portrait, 1200 px,
        // no padding, maHeight 80, klinePadding 10, xHeight 20, acDivHeight 40: 1200 - 160 = 1040,
        // divided by 8 is 130, so kHeight 520 and acHeight 260.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightValue;
            if (portrait) {
                unitHeight = measuredHeight - getPaddingTop() - getPaddingBottom() - (int) (maHeight + klinePadding * 2 + xHeight + 0.5f + acDivHeight);
            } else {
                // Landscape leaves the divider out of the subtraction and divides by 6 for its
                // single panel.
                unitHeight = measuredHeight - getPaddingTop() - getPaddingBottom() - (int) (maHeight + klinePadding * 2 + xHeight + 0.5f);
            }

            unitHeight = unitHeight / (2 * acCount + 4);
            kHeight = 4 * unitHeight;
            acHeight = 2 * unitHeight;


        } else {
            // Without an exact height the fixed itemHeight sets the unit and the bands give the
            // height.
            unitHeight = itemHeight;
            kHeight = 4 * itemHeight;
            acHeight = 2 * itemHeight;
            measuredHeight = getPaddingBottom() + getPaddingTop() + (int) (maHeight + klinePadding * 2 + kHeight + xHeight + acHeight * acCount + acDivHeight + 0.5f);

            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, heightValue);
            }

            // If AT_MOST cut the height, the units are redone from the allowed height as in the
            // exact case.
            if (measuredHeight == heightValue) {
                unitHeight = measuredHeight - getPaddingTop() - getPaddingBottom() - (int) (maHeight + klinePadding * 2 + xHeight + acDivHeight + 0.5f);
                unitHeight = unitHeight / (2 * acCount + 4);

                kHeight = 4 * unitHeight;
                acHeight = 2 * unitHeight;
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);

        // Origins must follow the new sizes before the next draw or touch reads them.
        layoutRects();
    }

    /**
     * The zoom decides the slot count: zoomOffset + 60. With zoomOffset -20 there are 40 slots; 25
     * candles give visibleCount 25 and paintWidth 25 slots, while 500 candles give visibleCount 40
     * and paintWidth kWidth.
     */
    public final void refreshPaintWidth() {
        int size = chartState.totalKSize;
        int kNum = chartState.zoomOffset + 60;
        if (size <= kNum) {
            chartState.visibleCount = size;
            setItemWidth(getKWidth() / kNum);
            setPaintWidth(getItemWidth() * chartState.visibleCount);
        } else {
            chartState.visibleCount = kNum;
            setItemWidth(getKWidth() / kNum);
            setPaintWidth(getKWidth());
        }
        LogUtils.d("refreshPaintWidth() ---> " + " kWidth : " + getKWidth() + " showLen : " + chartState.visibleCount + " itenWidth : " + itemWidth);
    }

    /**
     * Draw order: background and frames, grid, candle labels and bodies, indicator titles, price
     * axis with MA and sub labels, buttons, crosshair, then the loading box on top.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        // Recomputed each frame so any size change since measure is picked up.
        layoutRects();

        DrawUtils.setClip(0, 0, canvasWidth, canvasHeight, canvas);

        // Indicators are fetched from the factory on every frame and given the current state
        // before drawing.
        kLineIndicator = (KlineIndicator) findIndicator("KLINE");
        kLineIndicator.applyConfig(getChartState());
        maIndicator = (MaIndicator) findIndicator("KLINE_MA");
        maIndicator.applyConfig(getChartState());


        DrawUtils.drawFillRect(0, 0, canvasWidth, canvasHeight, bgColor, canvas);
        // 清空遮罩
        DrawUtils.paintRect.reset();

        // Candle area height including the top and bottom padding.
        final float height1 = kHeight + klinePadding * 2;

        // Frames for the candle area and the first panel, filled then outlined.
        DrawUtils.paintRect.setStrokeWidth(lineSizeX);
        DrawUtils.drawFillRect(kLeft, maTop, kWidth, height1, fillColor, canvas);
        DrawUtils.drawRect(kLeft, maTop, kWidth, height1, borderColor, canvas);

        DrawUtils.drawFillRect(acLeft, acTop, kWidth, acHeight, fillColor, canvas);
        DrawUtils.drawRect(acLeft, acTop, kWidth, acHeight, borderColor, canvas);

        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        DrawUtils.paintPath.setColor(borderColor);
        Path path = new Path();
        // 画网格线

        float sx = kLeft + kWidth;

        // Dashes of 8 px on, 8 px off, with a phase of 1.
        DashPathEffect effect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);

        final float yStep0 = height1 / 4;
        for (int i = 1; i < 4; i++) {
            if (i % 2 == 0) {
                DrawUtils.paintPath.setPathEffect(null);

                if ((portrait && i == 2)) {
                    DrawUtils.paintPath.setPathEffect(effect);
                }
            } else {
                DrawUtils.paintPath.setPathEffect(effect);
            }


            path.moveTo(kLeft, maTop + yStep0 * i);
            path.lineTo(sx, maTop + yStep0 * i);
            DrawUtils.drawPath(path, borderColor, canvas);
            path.reset();
        }

        // Dashed midline through the first panel.
        DrawUtils.paintPath.setPathEffect(effect);
        final float acY1 = acTop + acHeight / 2;
        path.moveTo(acLeft, acY1);
        path.lineTo(sx, acY1);
        DrawUtils.drawPath(path, borderColor, canvas);
        path.reset();
        // Portrait only: frame for the second panel and a dashed line one unit below its top,
        // which is its midline since a panel is two units tall.
        if (portrait) {
            DrawUtils.drawFillRect(subLeft, subTop, kWidth, acHeight, fillColor, canvas);
            DrawUtils.drawRect(subLeft, subTop, kWidth, acHeight, borderColor, canvas);

            path.moveTo(subLeft, subTop + unitHeight);
            path.lineTo(subLeft + kWidth, subTop + unitHeight);
            DrawUtils.drawPath(path, borderColor, canvas);
            path.reset();

            DrawUtils.paintPath.setStrokeWidth(lineSizeX);
            DrawUtils.paintPath.setPathEffect(null);

            // K线区底边和第二副图顶边的实线
            float[] dividerYs = {maTop + height1, subTop};
            for (int i = 0; i < 2; i++) {
                final float y = dividerYs[i];
                path.moveTo(subLeft, y);
                path.lineTo(subLeft + kWidth, y);
                DrawUtils.drawPath(path, borderColor, canvas);
                path.reset();
            }
        }

        // Resets the shared path paint so renderers do not inherit the dash effect or stroke.
        DrawUtils.paintPath.reset();
        //绘制蜡烛
        drawRendererByName(canvas, "KLINE");
        // Candle bodies are drawn with renderer.draw after their labels, through the same renderer
        // cache.
        drawIndicator(canvas, kLineIndicator);
        // Also draws MA and sub indicators and may trigger data loading.
        drawIndicatorTitles(canvas);

        // 绘制轴标签
        drawPriceAxis(canvas);

        // 竖屏绘制全屏 放大 缩小 左移 右移 展开/收起 按钮
        if (portrait) {
            // Buttons are drawn half a character width plus a line width right of the plot edge.
            float maxNameW = DrawUtils.stringWidthWithOneWord(yTextSize);
            buttonTop = getPaddingTop() + maHeight + kHeight + klinePadding - buttonSize;

            float btnleft2 = getPaddingLeft() + leftWidth + maxNameW / 2 + lineSizeX;
            float btnPlus = kWidth / 7;

            // Standard chart: collapsed shows full screen and expand; expanded shows full screen,
            // zoom in, zoom out, the two scroll buttons and collapse, in the kWidth / 7 slots.
            if (chartState.chartType == 0) {
                if (!toolbarExpanded) {
                    DrawUtils.drawBitmap(fillScreen, btnleft2, buttonTop, buttonSize, buttonSize, canvas);
                    DrawUtils.drawBitmap(toOpen, btnleft2 + btnPlus * 1, buttonTop, buttonSize, buttonSize, canvas);
                } else {
                    DrawUtils.drawBitmap(fillScreen, btnleft2, buttonTop, buttonSize, buttonSize, canvas);
                    DrawUtils.drawBitmap(toBigger, btnleft2 + btnPlus * 1, buttonTop, buttonSize, buttonSize, canvas);
                    DrawUtils.drawBitmap(toSmaller, btnleft2 + btnPlus * 2, buttonTop, buttonSize, buttonSize, canvas);
                    DrawUtils.drawBitmap(toLeft, btnleft2 + btnPlus * 3, buttonTop, buttonSize, buttonSize, canvas);
                    DrawUtils.drawBitmap(toRight, btnleft2 + btnPlus * 4, buttonTop, buttonSize, buttonSize, canvas);
                    DrawUtils.drawBitmap(toClose, btnleft2 + btnPlus * 5, buttonTop, buttonSize, buttonSize, canvas);
                }
            } else {


                // Compact type: a single minute button at the right edge of the plot.
                float btnleft3 = getPaddingLeft() + leftWidth + kWidth - buttonSize - lineSizeX;

                // 分时刷新
                DrawUtils.drawBitmap(toMinute, btnleft3, buttonTop, buttonSize, buttonSize, canvas);

                // Tabs in the divider: MACD, BOLL and KDJ centred in successive paramWidth slots,
                // with a line under the slot of the current second sub indicator.
                if (acDivHeight != 0) {
                    float x0 = getPaddingLeft() + leftWidth;
                    float y0 = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + xHeight + acHeight;
                    float y = y0 + acDivHeight / 2;
                    DrawUtils.paintNum.setColor(textColor);
                    float texsize = xTextSize * 8 / 7;
                    float dx = x0 + paramWidth / 2;
                    DrawUtils.drawString("MACD", texsize, dx, y, 4, 32, canvas);
                    dx += paramWidth;
                    DrawUtils.drawString("BOLL", texsize, dx, y, 4, 32, canvas);
                    dx += paramWidth;
                    DrawUtils.drawString("KDJ", texsize, dx, y, 4, 32, canvas);
                    // 当前选中的参数下划线
                    String curType = chartState.secondSubIndicator;
                    DrawUtils.paintLine.setStrokeWidth(lineSizeX * 3 / 2);
                    if ("MACD".equals(curType)) {
                        DrawUtils.drawLine(x0, y0 + acDivHeight, x0 + paramWidth, y0 + acDivHeight, lineColor, canvas);
                    } else if ("BOLL".equals(curType)) {
                        DrawUtils.drawLine(x0 + paramWidth, y0 + acDivHeight, x0 + paramWidth * 2, y0 + acDivHeight, lineColor, canvas);
                    } else if ("KDJ".equals(curType)) {
                        DrawUtils.drawLine(x0 + paramWidth * 2, y0 + acDivHeight, x0 + paramWidth * 3, y0 + acDivHeight, lineColor, canvas);
                    } else {
                        LogUtils.e("KChartCanvasView", "paintParaBtn====>" +
                                "kline type error !");
                    }
                }
            }
        }

        // 绘制十字线
        int totalKSize = chartState.totalKSize;

        // The crosshair is drawn only when data exists and a long press is active.
        if (totalKSize != 0) {
            boolean isLongPressed = chartState.longPressed;
            int longPressIndex = chartState.longPressIndex;
            if (isLongPressed) {
                canvas.save();

                int startIndex = chartState.startIndex;

                float x2 = getPaddingLeft() + leftWidth;
                float y0d = maTop;
                float y0e = kHeight + y0d + klinePadding * 2;
                float y1s = acTop;
                float maxx = getPaddingLeft() + leftWidth + kWidth;
                float y1e = acTop + acHeight * acCount + acDivHeight;

                // Clamps the stored lastY itself into the candle-to-last-panel range, so the
                // horizontal line stays on the chart.
                if (lastY < y0d) {
                    lastY = y0d;
                } else if (lastY > y1e) {
                    lastY = y1e;
                }
                // Index startIndex sits at the right end of the painted candles. With paintWidth
                // 720, index 15, startIndex 10 and itemWidth 12: 720 - 60 - 6 = 654.
                float lineX = x2 + getPaintWidth()
                        - (longPressIndex - startIndex) * itemWidth - itemWidth / 2;

                float lineY = lastY;
                float distance2 = DisplayUtils.dp2px(2.0F);

                // The x-axis band between the candle area and the first panel is in neither range,
                // so only the vertical line and time label are drawn there.
                boolean isInMainFigure = lastY >= y0d && lastY < y0e;
                boolean isInAcFigure = lastY > y1s && lastY <= y1e;

                Path path2 = new Path();
                DrawUtils.paintPath.setStrokeWidth(lineSizeX);
                path2.moveTo(lineX, y0d);// 垂线
                path2.lineTo(lineX, y0e);
                path2.moveTo(lineX, y1s);// 垂线
                path2.lineTo(lineX, y1e);
                DrawUtils.drawPath(path2, textColor, canvas);
                path2.reset();

                // Horizontal line, point and value box appear only when the pointer is over the
                // candle area or a panel.
                if (isInMainFigure || isInAcFigure) {

                    // 水平线
                    path2.moveTo(x2, lastY);
                    path2.lineTo(maxx, lastY);
                    DrawUtils.drawPath(path2, textColor, canvas);
                    path2.reset();

                    if (portrait) {
                        DrawUtils.drawPoint(lineX, lastY, 8f, highlightColor, canvas);
                    } else {
                        DrawUtils.drawPoint(lineX, lastY, 6f, highlightColor, canvas);
                    }
                    // 开始绘制Y值

                    DrawUtils.paintNum.setColor(textColor);
                    DrawUtils.paintNum.setTextSize(yTextSize);

                    String yStr;
                    float fw, fh;
                    if (isInMainFigure) {
                        float max = kLineIndicator.maxPrice;
                        float min = kLineIndicator.minPrice;
                        // Linear price at the pointer, measured up from the bottom of the kHeight
                        // region. With max 110, min 100, kHeight 200 and the pointer 50 px above
                        // that bottom: 10 / 200 * 50 + 100 = 102.5.
                        yStr = ValueUtil.formatPrice((max - min) / kHeight * (getPaddingTop() + maHeight + kHeight + klinePadding - lastY) + min);
                        fw = DrawUtils.stringWidthWithPaint(yStr, DrawUtils.paintNum);
                        fw += distance2 * 2;
                        fh = DrawUtils.stringHeightWithPaint(yStr, DrawUtils.paintNum);
                        fh += distance2 * 2;

                        // Keeps the value box, of height fh, entirely inside the candle area.
                        lineY = lineY < y0e - fh / 2 ? (lineY > y0d + fh / 2 ? lineY : y0d + fh / 2) : y0e - fh / 2;// 设置上下边界
                    } else {
                        float y0 = getPaddingTop() + maHeight + kHeight + klinePadding * 2 + xHeight;
                        if (portrait) {
                            float largestVol;
                            float smallestVol;
                            float h0;
                            // Portrait first panel uses mainMax/mainMin and shows a whole number;
                            // the second panel uses subMax/subMin, measured up from its own
                            // bottom, and formats as a price.
                            if (lastY < (y0 + acHeight)) {
                                LogUtils.d("KChartCanvasView", (Object) ("dealLongPressedYStrInParaminter " +
                                        "mLastY < y0 + acHeigh"));
                                largestVol = chartState.mainMax;
                                smallestVol = chartState.mainMin;
                                h0 = y0 + acHeight - lastY;
                                yStr = "" + (long) ((largestVol - smallestVol) * h0 / acHeight + smallestVol);
                                LogUtils.d("竖直方向上第一个指标图内  yStr : " + yStr + " max : " + largestVol + " min : " + smallestVol);
                            } else {
                                LogUtils.d("KChartCanvasView", (Object) "dealLongPressedYStrInParaminter mLastY > y0 + acHeigh");
                                largestVol = chartState.subMax;
                                smallestVol = chartState.subMin;
                                h0 = y0 + acHeight * 2 + acDivHeight - lastY;
                                yStr = ValueUtil.formatPrice((largestVol - smallestVol) * h0 / acHeight + smallestVol);

                            }
                            LogUtils.d("KChartCanvasView", (Object) ("dealLongPressedYStrInParaminter max= " + largestVol + " min= " + smallestVol + " h0= " + h0));
                        } else {
                            float largestVol = chartState.mainMax;
                            float smallestVol = chartState.mainMin;
                            LogUtils.d("kChartState.getMaxLongPressed() ----> " + largestVol + "" +
                                    "kChartState.getMinLongPressed() ----> " + smallestVol);
                            float h0 = y0 + acHeight - lastY;
                            yStr = ValueUtil.formatPrice(h0 * (largestVol - smallestVol) / acHeight + smallestVol);
                        }
                        LogUtils.d("这里是绘制长按时的Y轴提示信息 yStr ---> " + yStr);
                        fw = DrawUtils.stringWidthWithPaint(yStr, DrawUtils.paintNum);
                        fw += distance2 * 2;
                        fh = DrawUtils.stringHeightWithPaint(yStr, DrawUtils.paintNum);
                        fh += distance2 * 2;
                        // Keeps the box inside the span from the first panel's top to the last
                        // panel's bottom.
                        lineY = lineY < y1e - fh / 2 ? (lineY > y1s + fh / 2 ? lineY : y1s + fh / 2) : y1e - fh / 2;// 设置上下边界
                    }

                    // 响应式文字布局
                    float fx = lineX < x2 + kWidth / 2 ? maxx - fw : x2;
                    float fy = lineY - fh / 2;
                    DrawUtils.drawFillRect(fx, fy, fw, fh, fillColor, canvas);
                    DrawUtils.drawRect(fx, fy, fw, fh, textColor, canvas);
                    DrawUtils.drawString(yStr, yTextSize, fx + fw / 2, lineY, 4, 32,
                            canvas);
                }

                // The time label sits in the x-axis band, starting at the bottom of the candle
                // area.
                float yT = y1s - xHeight;
                DrawUtils.paintNum.setTextSize(xTextSize);
                DrawUtils.paintNum.setColor(textColor);

                String xStr = kLineIndicator.getKline(longPressIndex).time;

                float fw2 = DrawUtils.stringWidthWithPaint(xStr, DrawUtils.paintNum);
                fw2 += distance2 * 2;
                float fh2 = DrawUtils.stringHeightWithPaint(xStr, DrawUtils.paintNum);
                fh2 += distance2 * 2;

                // Moves the label centre so the whole label stays between the plot edges.
                if (lineX - fw2 / 2 < x2) {
                    lineX = x2 + fw2 / 2;
                } else if (lineX + fw2 / 2 > maxx) {
                    lineX = maxx - fw2 / 2;
                }
                float xT = lineX - fw2 / 2;
                DrawUtils.drawFillRect(xT, yT, fw2, fh2, fillColor, canvas);
                DrawUtils.drawRect(xT, yT, fw2, fh2, textColor, canvas);
                DrawUtils.drawString(xStr, xTextSize, lineX, yT + fh2 / 2, 4, 32, canvas);
                // 绘制x轴标签

                canvas.restore();
            }

        }

        canvas.save();
        //绘制loading,一般第一次时调用绘制
        if (loading) {
            float size = xTextSize;
            float x = getPaddingLeft() + kWidth / 2;
            float y = getPaddingTop() + maHeight + klinePadding + kHeight / 2;
            String text = "加载中...";

            DrawUtils.paintNum.setTextSize(size);

            float h0 = DrawUtils.stringHeightWithPaint(size) * 2;
            float w0 = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum) * 3 / 2f;

            float left = x - w0 / 2;// 背景的左上角
            float top = y - h0 / 2;

            DrawUtils.drawFillRect(left, top, w0, h0, borderColor, canvas);
            DrawUtils.paintRect.setStrokeWidth(lineSize);
            DrawUtils.drawRect(left, top, w0, h0, textColor, canvas);

            DrawUtils.paintNum.setColor(textColor);
            DrawUtils.drawString(text, size, x, y, 4, 32, canvas);

            // 清空遮罩
            DrawUtils.paintNum.reset();
            DrawUtils.paintRect.reset();
        }
        canvas.restore();
    }

    /**
     * Draws the top and bottom price labels, then the MA and sub indicator labels. The range is
     * widened by the padding: max 110, min 100, kHeight 200 gives 0.05 per px, so with
     * klinePadding 10 the top reads 110.5 and the bottom 110.5 - 4 * 2.75 = 99.5.
     */
    private void drawPriceAxis(final Canvas canvas) {
        float x2 = getPaddingLeft() + leftWidth;
        float y0 = getPaddingTop() + maHeight;

        DrawUtils.paintNum.setColor(textColor);
        float klineMax = kLineIndicator.maxPrice;                    //k线最大
        float klineMin = kLineIndicator.minPrice;
        float chaWertMultiCwh = (klineMax - klineMin) / kHeight;
        float klineMaxFixed = klineMax + chaWertMultiCwh * klinePadding;
        final float stepValue = (kHeight + klinePadding * 2) / 4;

        float yStep = chaWertMultiCwh * stepValue;

        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                float disY = -lineSizeX;
                DrawUtils.drawString(ValueUtil.formatPrice(klineMaxFixed - yStep * 0), yTextSize, x2 + lineSizeX, y0 + stepValue * 0 - disY, 1, 8, canvas);
            } else {
                DrawUtils.drawString(ValueUtil.formatPrice(klineMaxFixed - yStep * 4), yTextSize, x2 + lineSizeX, y0 + stepValue * 4 - 0, 1, 16, canvas);
            }

        }

        // Portrait draws MA labels and both sub panels' labels from chartState.
        if (portrait) {
            drawRendererByName(canvas, "KLINE_MA");
            drawIndicatorByName(canvas, chartState.subIndicator);
            drawIndicatorByName(canvas, chartState.secondSubIndicator);
        } else {
            // Landscape draws the selected sub indicator's labels; MA labels only when KLINE_MA is
            // selected, otherwise the day volume text when the state has one.
            IndicatorSelection indicatorControl = this.indicatorControl;
            if (indicatorControl != null) {
                drawIndicatorByName(canvas, indicatorControl.getSubIndicator());
                boolean needdrawMa = true;
                for (String name : this.indicatorControl.selectedIndicators) {
                    if ("KLINE_MA".equals(name)) {
                        needdrawMa = false;
                        drawRendererByName(canvas, "KLINE_MA");
                        break;
                    }
                }
                if (needdrawMa) {
                    if (getChartState() != null && getChartState().dayVolume != null) {
                        DrawUtils.paintNum.setColor(ColorPalette.COLOR_LINE_HLT);
                        String volume = "量 : " + getChartState().dayVolume;
                        float startX = getPaddingLeft() + leftWidth;
                        float startY = getPaddingTop() + maHeight - 17;
                        DrawUtils.drawString(volume, xTextSize, startX, startY - lineSizeX - lineSizeX, 1, 16, canvas);
                    }
                }
            }
        }

    }

    /**
     * Sets the shared number paint to the x text size before the labels are drawn.
     */
    private void drawIndicatorByName(Canvas canvas, String name) {
        getPaddingLeft();
        getPaddingTop();

        DrawUtils.stringWidthWithOneWord(xTextSize);

        DrawUtils.paintNum.setTextSize(xTextSize);

        drawRendererByName(canvas, name);
    }


    /**
     * Gets the indicator from the factory, then reuses or creates the cached renderer for it and
     * draws only its labels; an unknown name returns null and draws nothing.
     */
    private void drawRendererByName(final Canvas canvas, final String name) {
        Indicator2 indicator = IndicatorFactory.createIndicator(name, getChartState(), portrait);
        if (indicator == null) {
            return;
        }
        // The key joins symbol, indicator key, name, period, fqType and orientation, so a renderer
        // is reused only for the same stock, period, adjustment type and layout.
        String key = getChartState().symbol + ":" + indicator.getKey() + ":" + name + ":" + getChartState().period + ":" + getChartState().fqType + ":" + portrait;
        Renderer2 renderer = rendererCache.get(key);
        if (renderer != null) {
            renderer.drawLabels(getChartState(), canvas);
            return;
        }
        renderer = RendererFactory.create(name, indicator, this);
        rendererCache.put(key, renderer);
        renderer.drawLabels(getChartState(), canvas);
    }

    /**
     * Draws the bodies of MA and sub indicators and asks the controller to load sub indicator data
     * on every draw pass. Landscape also joins the non-empty descriptions of the main indicators
     * and flags, separated by spaces, and passes them to the listener.
     */
    private void drawIndicatorTitles(final Canvas canvas) {
        if (portrait) {
            drawIndicator(canvas, maIndicator);
            drawIndicator(canvas, findIndicator(chartState.subIndicator));
            drawIndicator(canvas, findIndicator(chartState.secondSubIndicator));
            getChartPresenter().loadIndicatorData(chartState.subIndicator);
            getChartPresenter().loadIndicatorData(chartState.secondSubIndicator);
        } else {
            IndicatorSelection indicatorControl = this.indicatorControl;
            if (indicatorControl != null) {
                List<String> indicatorList = indicatorControl.getMainIndicators();
                StringBuilder builder = new StringBuilder();
                for (String indicatorType : indicatorList) {
                    Indicator2 indicator = findIndicator(indicatorType);
                    drawIndicator(canvas, indicator);
                    String des = indicator.getDescription();

                    if (TextUtils.isEmpty(des)) {
                        continue;
                    }
                    builder.append(des);
                    builder.append(" ");
                }
                if (this.indicatorControl.isGzldEnabled()) {
                    // Only with flags enabled is capitalTraceIndicator set, which later makes flag
                    // taps possible.
                    Indicator2 indicator2 = findIndicator("i_gzld");
                    capitalTraceIndicator = (CapitalTraceIndicator) indicator2;
                    drawIndicator(canvas, indicator2);
                    String des = indicator2.getDescription();
                    if (!TextUtils.isEmpty(des)) {
                        builder.append(des);
                        builder.append(" ");
                    }
                }

                if (clickListener != null) {
                    clickListener.showIndicatorNum(builder.toString());
                }
                drawIndicator(canvas, findIndicator(this.indicatorControl.getSubIndicator()));
                getChartPresenter().loadIndicatorData(this.indicatorControl.getSubIndicator());
            }
        }

    }

    /**
     * Same cache as drawRendererByName but keyed with indicator.getName(), and it calls draw for
     * the body rather than drawLabels.
     */
    private void drawIndicator(final Canvas canvas, final Indicator2 indicator) {

        String key = getChartState().symbol + ":" + indicator.getKey() + ":" + indicator.getName() + ":" + getChartState().period + ":" + getChartState().fqType + ":" + portrait;

        Renderer2 renderer = rendererCache.get(key);
        if (renderer != null) {
            renderer.draw(getChartState(), canvas);
            return;
        }

        renderer = RendererFactory.create(indicator.getName(), indicator, this);
        rendererCache.put(key, renderer);
        renderer.draw(getChartState(), canvas);
    }

    /**
     * A thin call to the factory with the current state and orientation; onDraw reaches it several
     * times per frame.
     */
    private Indicator2 findIndicator(String type) {
        return IndicatorFactory.createIndicator(type, getChartState(), portrait);
    }

    /**
     * 根据k线指标的指定值和区域最大值画出指定值的Y坐标
     *
     * @param vx 指标值
     * @return Y坐标
     */
    public final float priceToY(float vx) {
        float y0 = maTop + klinePadding;
        float maxVol, minVol;
        KlineIndicator kLineIndicator = this.kLineIndicator;
        // Before the first draw there is no indicator, so the range starts at 0 to 0.
        if (kLineIndicator != null) {
            maxVol = kLineIndicator.maxPrice;
            minVol = this.kLineIndicator.minPrice;
        } else {
            maxVol = 0;
            minVol = 0;
        }
        MaIndicator maIndicator = this.maIndicator;

        // A positive MA minimum widens the range to include the MA lines, so they stay inside the
        // candle area.
        if (null != maIndicator && maIndicator.minValue > 0) {
            if (this.maIndicator.maxValue > maxVol) {
                maxVol = this.maIndicator.maxValue;
            }
            if (this.maIndicator.minValue < minVol) {
                minVol = this.maIndicator.minValue;
            }
        }

        // Linear map inside the padded plot. With max 110, min 100 and kHeight 200, the value 105
        // lands at y0 + 100.
        // A flat range maps every value to the bottom edge, which avoids a zero divisor.
        if (maxVol == minVol) {
            return y0 + kHeight;
        }
        final float h0 = (vx - minVol) / (maxVol - minVol);
        return y0 + kHeight - h0 * kHeight;
    }

    /**
     * 根据指定值和给定的最大值、最小值算出它在K线区域内的Y坐标
     */
    public final float valueToYInRange(float vx, float maxValue, float minValue) {
        // Same linear map as priceToY with the caller's range. With max 50, min 10 and kHeight
        // 400, the value 30 lands at y0 + 200.
        float y0 = maTop + klinePadding;
        if (maxValue == minValue) {
            return y0 + kHeight;
        }
        final float h0 = (vx - minValue) / (maxValue - minValue);
        return y0 + kHeight - h0 * kHeight;
    }

    /**
     * 根据指标值、区域的最大值、最小值、是否选中画出指定位置
     *
     * @param vx       指定值
     * @param maxVolKs 最大值
     * @param minVolKs 最小值
     * @param selected 是否选中
     * @return Y坐标
     */
    public final float valueToY(float vx, float maxVolKs, float minVolKs, boolean selected) {
        // Unselected values map into the first panel; selected ones start at subTop, the second
        // panel. With acTop 480, acHeight 200 and acDivHeight 30, the second panel starts at 710.
        float y0 = acTop;
        if (selected) {
            y0 += acHeight + acDivHeight;
        }
        // A flat range puts every value on the panel's bottom edge and avoids dividing by zero.
        if (maxVolKs == minVolKs) {
            return y0 + acHeight;
        }
        final float h0 = (vx - minVolKs) / (maxVolKs - minVolKs);
        return y0 + acHeight - h0 * acHeight;
    }

    /**
     * 根据指标值、区域的最大值、最小值画出指定位置
     *
     * @param vx       指定值
     * @param maxVolKs 最大值
     * @param minVolKs 最小值
     * @return Y坐标
     */
    public final float valueToY(float vx, float maxVolKs, float minVolKs) {
        // Maps into the first panel.
        return valueToY(vx, maxVolKs, minVolKs, false);
    }

    /**
     * 根据event 方法两个触控点之间的距离
     */
    private static float calcPinchDistance(MotionEvent event) {
        // Uses pointers 0 and 1 only; fingers at (0,0) and (30,40) give 50. A single pointer gives
        // 0.
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Safe to call more than once: after the first call the field is null and nothing happens.
     */
    private void recycleVelocityTracker() {
        VelocityTracker tracker = mVelocityTracker;
        if (tracker != null) {
            // Return a VelocityTracker object back to be re-used by others.
            tracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 根据资源Id返回符合要求的图片
     *
     * @param resId  资源ID
     * @param width  宽度
     * @param height 高度
     * @return Bitmap对象
     */
    private static Bitmap decodeScaledBitmap(final int resId, final int width,
                                             final int height) {
        // The first decode only reads the image size into options; in that mode BitmapFactory
        // returns no bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeResource(
                AppContext.getContext().getResources(), resId, options);

        options.inJustDecodeBounds = false;
        calculateInSampleSize(options, width, height);
        // RGB_565 stores two bytes per pixel and keeps no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return BitmapFactory.decodeResource(
                AppContext.getContext().getResources(), resId, options);
    }

    /**
     * 计算图片缩放比例
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqwidth, int reqheight) {

        // Divides the smaller side by its requested size and rounds: 130 x 100 against 65 x 65
        // gives round(100 / 65) = 2. Returns 1 when the image fits both sizes.
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSimpleSize = 1;
        if (height > reqheight || width > reqwidth) {
            if (width > height) {
                inSimpleSize = Math.round((float) height / reqheight);
            } else {
                inSimpleSize = Math.round((float) width / reqwidth);
            }
        }
        return inSimpleSize;
    }

    /**
     * Static: clears the renderers for every chart view at once; each is rebuilt on its next draw.
     */
    public static void clearRendererCache() {
        if (null != rendererCache) {
            rendererCache.clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the flag popup when the view leaves the window.
        hideFlagPopup();

    }

    /**
     * Called only from this view: on landscape panel taps, and with the joined indicator
     * descriptions on each landscape draw.
     */
    public interface OnChartClickListener {

        void clickBottomCanvas(String indicatorType);

        void showIndicatorNum(String indicatorNum);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the title and requests a redraw.
     */
    public void setTitle(String title) {
        this.title = title;
        postInvalidate();
    }


    /**
     * Called by refreshPaintWidth; the crosshair position uses this value.
     */
    public void setPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
    }

    public float getPaintWidth() {
        return paintWidth;
    }

    /**
     * itemStep is always recomputed as kWidth / (zoomOffset + 60), not taken from the argument;
     * the two match when refreshPaintWidth calls this.
     */
    public void setItemWidth(float newItemWidth) {
        itemWidth = newItemWidth;
        itemStep = kWidth / (chartState.zoomOffset + 60);
        postInvalidate();
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public float getKHeight() {
        return kHeight;
    }

    public float getKWidth() {
        return kWidth;
    }

    /**
     * Measures and lays out the view again, so the areas follow the current indicator selection.
     */
    public void relayout() {
        requestLayout();
        postInvalidate();
    }

    /**
     * Does not redraw by itself; the flag takes effect on the next draw and the next touch event.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public float getLeftWidth() {
        return leftWidth;
    }

    public float getLineSizeX() {
        return lineSizeX;
    }

    /**
     * Reads the resource on each call, so it returns the configured size whatever lineSizeX holds.
     */
    public float getDefaultLineSizeX() {
        return getResources().getDimension(R.dimen.charts_line_size_x);
    }

    public float getLineSize() {
        return lineSize;
    }

    public float getMaHeight() {
        return maHeight;
    }

    public float getKlinePadding() {
        return klinePadding;
    }

    public float getXTextSize() {
        return xTextSize;
    }

    public float getYTextSize() {
        return yTextSize;
    }

    public float getKXHeight() {
        return xHeight;
    }

    public float getAcHeight() {
        return acHeight;
    }

    public float getAcDivHeight() {
        return acDivHeight;
    }

    public float getBottomHeight() {
        return bottomHeight;
    }

    /**
     * Icon getters; each returns the bitmap decoded in the constructor, or the one set later.
     */
    public Bitmap getEyeBitmap() {
        return eye;
    }

    public Bitmap getMoonBitmap() {
        return moon;
    }

    public Bitmap getRedArrowBitmap() {
        return redArrow;
    }

    public Bitmap getSunBitmap() {
        return sun;
    }

    public Bitmap getMineBitmap() {
        return mine;
    }

    public Bitmap getMoneyBitmap() {
        return money;
    }
    public Bitmap getLdjcBuyBitmap() {
        return ldjcBuy;
    }
    public Bitmap getLdjcSellBitmap() {
        return ldjcSell;
    }
    public Bitmap getLdjcRotate90StartBitmap() {
        return rotate90Start;
    }
    public Bitmap getLdjcRotate91StartBitmap() {
        return rotate91Start;
    }
    public Bitmap getLdjcRotate92StartBitmap() {
        return rotate92Start;
    }

    public Bitmap getLightingBitmap() {
        return lighting;
    }


    /**
     * Replaces the eye icon; the previous bitmap is not recycled here.
     */
    public void setEyeBitmap(Bitmap bitmap) {
        this.eye = bitmap;

    }

    /**
     * Popup view for flag titles; this class only hides it, in hideFlagPopup.
     */
    private RelativeLayout gzbgLayout;
    /**
     * Stores the popup view that hideFlagPopup hides in landscape.
     */
    public void setDialog_gzbg_title(RelativeLayout view) {
        gzbgLayout = view;
    }
}
