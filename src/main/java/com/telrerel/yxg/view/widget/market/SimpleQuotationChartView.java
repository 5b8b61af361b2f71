/*
 * Stacks a price area (child 0, overlaying a trend chart, a K-line chart and an index strip) above
 * the panels kept by SubChartManager. showTrendChart and showKlineChart flip mainIsTrend, which
 * getMainChartView, the height logic and both crossline callbacks read to decide which charts are
 * live. Data setters fill the main chart and named panels, reading the K-line window so panels
 * line up with candles. ChartTouchHandler turns touches into long-press crosshairs, element pan
 * and zoom, or flings replayed through the Scroller in computeScroll, while ChartScrollListener
 * mirrors crosshair positions across charts.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ViewTypeProvider;
import com.telrerel.yxg.chart.ChartPeriodType;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;
import com.telrerel.yxg.utils.market.IndexInChartHandler;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAxisFormatter;
import com.telrerel.yxg.view.adapter.market.quotation.VolumeAxisFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 行情详情用的折线图，K线图
 */
public class SimpleQuotationChartView extends LinearLayout {
    /**
     * 终端坐标点小数点后的位数
     */
    public int dec = 2;
    /**
     * 市场Id
     */
    public int marketId = -1;
    /**
     * Copy of the last ACTION_DOWN event, taken with MotionEvent.obtain so it outlives dispatch;
     * longPressRunnable replays it into the main crossline. It is set to null once a move passes
     * the touch slop, on ACTION_UP and after the long press has run, so a late long press can
     * receive null.
     */
    private MotionEvent pressEvent;
    /**
     * 主窗口点击
     */
    private OnClickListener mainClickListener;
    /**
     * 子窗口点击
     */
    private OnClickListener subClickListener;
    /**
     * Fling animator: ChartTouchHandler.computeFling starts it with a horizontal distance, and
     * computeScroll reads its current X on each frame and hands it to scrollCharts.
     */
    private Scroller scroller;
    public ViewTypeProvider calculator;

    /**
     * Owns the panels below the price area: firstItem is the single panel paired with the trend
     * chart, and getItemViews returns the named indicator panels shown with the K-line chart. It
     * also carries the context, the name lists and the index type that the skill methods read and
     * cache.
     */
    protected SubChartManager panelManager;
    /**
     * Controls the index strip inflated into the price area; only showKlineChart makes it visible,
     * while showTrendChart and buildLayout hide it.
     */
    private IndexInChartHandler indexHandler;
    /**
     * Set by setPriceData; applySymbol and refreshScale dereference it without a check, so
     * setPriceData must run before either of them.
     */
    public TrendHelper trendHelper;
    /**
     * Public so ShowKlineChartTask can reach it; it shares the price FrameLayout with trendChart
     * and is visible only in K-line mode.
     */
    public KlineChartViewItem klineChart;
    /**
     * 体现折线图，专属数据
     */
    private TrendChartViewItem trendChart;
    /**
     * 主窗口滑动监听(十字线)
     */
    private CrossLine.CrossLineListener crossLineListener;
    /**
     * 第二窗口滑动监听
     */
    private CrossLine.CrossLineListener secondaryCrossLineListener;
    /**
     * 主窗口滑动监听
     */
    private ChartTouchHandler mainTouchHandler;
    /**
     * 第二窗口滑动监听
     */
    private ChartTouchHandler subTouchHandler;

    /**
     * 主图高度
     */
    private int chartHeight = DisplayUtils.dp2px(180.0F);
    /**
     * 表高
     */
    private int subChartHeight = DisplayUtils.dp2px(90.0F);
    /**
     * Position of the last ACTION_DOWN in the touched chart view's coordinates; it is the
     * crosshair's first point and the origin for every slop and direction test while moving.
     */
    private float downX = 0.0F;
    private float downY = 0.0F;
    /**
     * 是否可移动
     */
    private boolean movable = false;
    /**
     * 是否可缩放
     */
    private boolean zoomable = false;
    /**
     * 主页面是否折线图
     */
    private boolean mainIsTrend = true;
    /**
     * 当前是否横屏状态
     */
    private boolean landscape = false;
    /**
     * Bound to the Looper of the thread that builds the view and used only to post and cancel
     * longPressRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Listener with isMainView true, attached to the trend chart's crossline and to firstItem's;
     * it acts only while mainIsTrend is set.
     */
    private ChartScrollListener mainCrossLineCallback = new ChartScrollListener(true);
    /**
     * Listener with isMainView false, attached to the K-line crossline; it acts only while the
     * K-line chart is the main view.
     */
    private ChartScrollListener klineCrossLineCallback = new ChartScrollListener(false);
    /**
     * Last period passed to setGlobalChartType and null until then; ChartTouchHandler reads it on
     * every event to choose which crosslines to align with the data on screen.
     */
    private ChartPeriodType chartType = null;
    /**
     * 解析长按事件
     */
    private Runnable longPressRunnable = new Runnable() {
        public final void run() {

            try {
                // pressEvent may already be null if a move cleared it; whatever this throws is
                // logged, and the finally block still places and enables the crosshair.
                SimpleQuotationChartView.this.getMainChartView().getCrossLine().onSingleTouch(pressEvent);
            } catch (Exception e) {
                LogUtils.log("Spc", "设置长按之后首次显示十字线内容异常。", e);
            } finally {
                ChartViewItem mainCharView = SimpleQuotationChartView.this.getMainChartView();
                mainCharView.getCrossLine().setTouchPoint(SimpleQuotationChartView.this.downX, SimpleQuotationChartView.this.downY);
                mainCharView.getCrossLine().setDrawEnabled(true);
                mainCharView.postInvalidate();

                // Only panels from getItemViews are updated here; firstItem is left as it is.
                for (SubChartViewItem subChartViewItem : SimpleQuotationChartView.this.panelManager.getItemViews()) {
                    subChartViewItem.getCrossLine().setTouchPoint(SimpleQuotationChartView.this.downX, SimpleQuotationChartView.this.downY);
                    subChartViewItem.getCrossLine().setDrawEnabled(true);
                    subChartViewItem.postInvalidate();
                }
                // Cleared so a later run cannot replay the same event.
                pressEvent = null;
            }

        }
    };

    /**
     * All three constructors end in initViews, so the view builds the same children whether
     * created in code or inflated from XML.
     */
    public SimpleQuotationChartView(Context context) {
        super(context);
        this.initViews(context);
    }

    public SimpleQuotationChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public SimpleQuotationChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    /**
     * Besides this view, redraws the chart getMainChartView returns for the current mode,
     * firstItem and every named panel; ChartRefreshRunnable and the touch handler rely on this
     * fan-out.
     */
    public void postInvalidate() {
        super.postInvalidate();
        this.getMainChartView().postInvalidate();
        this.panelManager.firstItem.postInvalidate();
        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.postInvalidate();
        }

    }

    /**
     * Order matters: panelManager must exist before addChildViews and setCoordinateLineColor reach
     * its items, and buildLayout runs before addChildViews so the price area becomes child 0 ahead
     * of the panels. The touch handlers are created here but attached only by setToucheAble(true).
     */
    private void initViews(Context context) {
        // The main chart sits on top and the panels stack below it.
        this.setOrientation(VERTICAL);
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw run.
        this.setWillNotDraw(false);
        if (!TextUtils.isEmpty((CharSequence) null) && !TextUtils.isEmpty((CharSequence) null)) {
            this.panelManager = new SubChartManager(context, 1, true);
            this.panelManager.reset();
        } else {
            this.panelManager = new SubChartManager(context);
        }

        // The tag string decides on ACTION_UP which click listener fires: the main one for the
        // price charts, the sub one for the panels.
        this.mainTouchHandler = new ChartTouchHandler(context, "mainView");
        this.subTouchHandler = new ChartTouchHandler(context, "subView");
        this.scroller = new Scroller(context);
        this.buildLayout(context);
        this.addChildViews();
        // Runs last because it writes the grid color of both main charts, firstItem and every
        // named panel, which all exist only from here on.
        this.setCoordinateLineColor(Color.parseColor("#EEEEEE"));
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Builds the price area: a FrameLayout of chartHeight holding the trend and K-line charts at
     * full size on top of each other plus the index strip, appended as this view's first child,
     * which setChartHeight later finds with getChildAt(0).
     */
    private void buildLayout(Context context) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, this.chartHeight);
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(layoutParams);
        this.trendChart = new TrendChartViewItem(context, ChartUtils.dp2px(context, 10));
        this.klineChart = new KlineChartViewItem(context, ChartUtils.dp2px(context, 10));
        this.indexHandler = new IndexInChartHandler(context);
        int lineColor = Color.parseColor("#BCBCBC");
        // Each main chart's crossline reports to its own callback, so crosshair moves on the trend
        // chart update firstItem and those on the K-line chart update the named panels.
        this.trendChart.getCrossLine().listener = this.mainCrossLineCallback;
        this.trendChart.getCrossLine().setCrossLineColor(lineColor);
        this.trendChart.getCrossLine().setCircleColor(lineColor);
        this.klineChart.getCrossLine().listener = this.klineCrossLineCallback;
        this.klineChart.getCrossLine().setCrossLineColor(lineColor);
        this.klineChart.getCrossLine().setCircleColor(lineColor);
        View indexView = this.indexHandler.inflate();
        FrameLayout.LayoutParams trendParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams klineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // FrameLayout draws children in add order, so the K-line chart lies over the trend chart
        // and the index strip over both; visibility decides which chart is seen.
        layout.addView(this.trendChart, trendParams);
        layout.addView(this.klineChart, klineParams);
        // Pins the index strip to the bottom-start corner, offset by the margins below.
        indexParams.gravity = Gravity.START | Gravity.BOTTOM;
        indexParams.bottomMargin = UIUtils.dp2px(context, 7.0F);
        indexParams.leftMargin = UIUtils.dp2px(context, 5.0F);
        layout.addView(indexView, indexParams);
        this.addView(layout);
        // The strip starts hidden; only showKlineChart makes it visible.
        this.hideIndexInChart();
    }

    public final void showIndexInChart() {
        if (this.indexHandler != null) {
            this.indexHandler.visible();
        }

    }

    public final void hideIndexInChart() {
        if (this.indexHandler != null) {
            this.indexHandler.invisible();
        }

    }

    public final void showTrendChart() {
        // Set first so getMainChartView and both crossline callbacks switch to the trend chart.
        // firstItem stays visible while named panels are hidden, and updateHeight(true) sizes the
        // view for the price area plus one panel.
        this.mainIsTrend = true;
        this.trendChart.setVisibility(View.VISIBLE);
        this.trendChart.showLoading();
        this.klineChart.setVisibility(View.GONE);
        this.panelManager.firstItem.setVisibility(View.VISIBLE);
        this.panelManager.firstItem.showLoading();

        for (SubChartViewItem item : this.panelManager.getItemViews()) {
            item.showLoading();
            item.setVisibility(View.GONE);
        }
        this.updateHeight(true);
        this.hideIndexInChart();
    }

    public final void showKlineChart() {
        // Mirror of showTrendChart: the trend chart and firstItem are hidden, every named panel is
        // shown with a loading state, and updateHeight(false) grows the view by one panel height
        // per panel.
        this.mainIsTrend = false;
        this.trendChart.setVisibility(View.GONE);
        this.panelManager.firstItem.setVisibility(View.GONE);
        this.klineChart.setVisibility(View.VISIBLE);
        this.klineChart.showLoading();

        for (SubChartViewItem item : this.panelManager.getItemViews()) {
            item.showLoading();
            item.setVisibility(View.VISIBLE);
        }
        this.updateHeight(false);
        this.showIndexInChart();
    }

    public ChartViewItem getMainChartView() {
        return this.mainIsTrend ? this.trendChart : this.klineChart;
    }

    public void setOnCandleLineScrollListener(CandleLine.LandscapeInvokeListenerBase listener) {
        // Only the K-line chart's candle line gets the listener; when it has none the call does
        // nothing.
        CandleLine candleLine = this.klineChart.getCandleLine();
        if (candleLine != null) {
            candleLine.scrollListener = listener;
        }

    }

    public void setOnItemCheckListener(IndexInChartHandler.OnItemCheckListener listener) {
        if (this.indexHandler != null) {
            this.indexHandler.setOnItemCheckListener(listener);
        }

    }

    private void addChildViews() {
        // firstItem is added right after the price area, then the named panels in list order.
        setupSubItem(this.panelManager.firstItem, mainCrossLineCallback);
        this.addView(this.panelManager.firstItem);
        List<SubChartViewItem> itemViews = this.panelManager.getItemViews();
        // With no named panel yet, one named VOL is created so K-line mode starts with a volume
        // panel; the list is read again so it includes it.
        if (itemViews.size() == 0) {
            this.panelManager.addSubChart("VOL", true);
            itemViews = this.panelManager.getItemViews();
        }

        if (itemViews.size() > 0) {
            for (SubChartViewItem itemView : itemViews) {
                // Named panels get no crossline listener; their crosshair info is driven from the
                // K-line callback instead.
                setupSubItem(itemView, (CrossLine.CrossLineListener) null);
                this.addView(itemView);
            }
        }

    }

    /**
     * Splits a total height between the price area and one panel. Example: 600 gives
     * subChartHeight 200 and chartHeight 400; 601 gives 200 and 401 because of integer division.
     * Child 0 and every panel are resized, but this view's own height changes only at the next
     * updateHeight. A total under 3 yields a zero panel height, and panels then keep their old
     * size. Exceptions are printed and swallowed, leaving any fields already set.
     */
    public final void setChartHeight(int height) {
        try {
            this.chartHeight = height;
            this.subChartHeight = this.chartHeight / 3;
            this.chartHeight -= this.subChartHeight;
            View mainLayout = this.getChildAt(0);
            LayoutParams layoutParams = (LayoutParams) mainLayout.getLayoutParams();
            layoutParams.height = this.chartHeight;
            mainLayout.setLayoutParams(layoutParams);
            mainLayout.postInvalidate();
            SubChartManager subChartManager = this.panelManager;
            int itemHeight = this.subChartHeight;
            if (itemHeight > 0) {
                subChartManager.itemHeight = itemHeight;
                SubChartManager.setItemHeight(subChartManager.firstItem, itemHeight);
                for (SubChartViewItem item : subChartManager.getItemViews()) {
                    SubChartManager.setItemHeight(item, itemHeight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新图高
     */
    private void updateHeight(boolean isActivity) {
        // Sets this view's layout height to the price area plus panels: one panel when isActivity
        // is true, otherwise one per panel. Example: chartHeight 400, subChartHeight 200 and 3
        // panels give 1000 in K-line mode and 600 in trend mode. The panel count is taken now, the
        // heights when the posted runnable runs; without layout params nothing changes.
        int count = this.panelManager.getCount();
        this.post(new Runnable() {
            public final void run() {
                int height = SimpleQuotationChartView.this.chartHeight;
                int itemHeight = SimpleQuotationChartView.this.subChartHeight;
                height += !isActivity ? count * itemHeight : itemHeight;
                ViewGroup.LayoutParams layoutParams = SimpleQuotationChartView.this.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = height;
                    SimpleQuotationChartView.this.requestLayout();
                }
            }
        });
    }

    private static void setupSubItem(SubChartViewItem item, CrossLine.CrossLineListener listener) {
        // Shared panel styling: the crossline shows neither value label nor circle, and the grid
        // gets the light line color with 2 rows and 5 columns. The listener may be null, in which
        // case the panel's crossline reports to nobody.
        item.getCrossLine().listener = listener;
        item.getCrossLine().showValueLabel = false;
        item.getCrossLine().showCircle = false;
        item.getCrossLine().setCrossLineColor(Color.parseColor("#BCBCBC"));
        int lineColor = Color.parseColor("#EEEEEE");
        item.getCoordinates().setVLineColor(lineColor);
        item.getCoordinates().setHLineColor(lineColor);
        item.getCoordinates().rowCount = 2;
        item.getCoordinates().columnCount = 5;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void clearCandleFlag() {
        this.klineChart.getCandleLine().candleFlag = false;
    }

    /**
     * 设置分割线列表
     */
    public void setLineBreakList(List<Integer> list) {
        this.trendChart.setLineBreakList(list);
    }

    public void setPriceData(final TrendHelper trendHelper) {
        // Lists are parsed on the calling thread; crossline data, shifted timestamps and volume
        // strings are set synchronously below, while showing the charts and swapping panel
        // visibility is posted. The posted part shows firstItem and hides named panels whatever
        // mode is current.
        this.trendHelper = trendHelper;
        final List turnoverList = trendHelper.parseTimeSharingTurnover();
        final List<String> priceList = trendHelper.parseTimeSharingPrice();
        final SubChartViewItem firstItem = this.panelManager.firstItem;
        // Posted, so this runs after the rest of the method has finished, on the view's UI thread.
        this.post(new Runnable() {
            public final void run() {
                SimpleQuotationChartView.this.trendChart.showChart();
                SimpleQuotationChartView.this.trendChart.setPriceData(trendHelper);
                SubChartManager subChartManager = SimpleQuotationChartView.this.panelManager;
                subChartManager.firstItem.setVisibility(View.VISIBLE);
                Iterator iterator = subChartManager.getItemViews().iterator();

                while (iterator.hasNext()) {
                    SubChartViewItem item = (SubChartViewItem) iterator.next();
                    item.setVisibility(View.GONE);
                }
                firstItem.showChart();
                firstItem.drawIndicators(0);
                firstItem.setTrendTurnoverData(turnoverList);
                firstItem.getChartViewImp().setCoordinateDataList(turnoverList);

            }
        });

        try {
            // getTimeZone's result is treated as hours: a value of 8 becomes an offset of
            // 28,800,000 ms, added to every timestamp below.
            int timeZoneOffset = MarketUtils.getTimeZone(this.getContext(), this.marketId) * 3600000;
            List<Long> mills = trendHelper.parseTimeSharingTimeMills();
            List<Long> result = new ArrayList<>(mills.size());

            for (Long mill : mills) {
                result.add(mill + (long) timeZoneOffset);
            }

            // The source list is cleared after its values are copied into result.
            mills.clear();
            CrossLine crossLine = this.trendChart.getCrossLine();
            // The crossline pairs each price string with the shifted timestamp at the same index
            // and formats times with this pattern.
            crossLine.setDataList(priceList);
            crossLine.timestamps = result;
            crossLine.timeFormat = "MM/dd HH:mm";
            List chartDataList = new ArrayList<>();

            // Each turnover entry is cast to VolumeEntry and its volume turned into a string for
            // firstItem's crossline labels; an entry of another type throws and is caught below,
            // skipping the redraws.
            for (int i = 0; i < turnoverList.size(); ++i) {
                chartDataList.add("" + ((TurnoverChartData.VolumeEntry) turnoverList.get(i)).volume);
            }
            firstItem.getCrossLine().setDataList(chartDataList);
            this.trendChart.postInvalidate();
            firstItem.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final TrendData buildTrendData(long timeMills, String tradeDay, Symbol symbol, TrendData trendData) {
        // Builds a new TrendData from the given one via its constructor, stamps time and trade
        // day, then merges the symbol's live fields; a time of 1440 or more is only logged and the
        // data is still returned.
        final TrendData newData = new TrendData(trendData);
        newData.setTimeMills(timeMills);
        newData.setTradeDay(tradeDay);
        this.applySymbol(newData, symbol);
        if (timeMills >= 1440L) {
            LogUtils.e("TREND_PUSH", "minute>>" + timeMills);
        }
        return newData;
    }

    public final void applySymbol(TrendData trendData, Symbol symbol) {
        // Each field is skipped when QuoteUtils.illegal rejects it. A legal price is also passed
        // to trendHelper's max and min setters.
        if (!QuoteUtils.illegal(symbol.price)) {
            trendData.setNowPrice(String.valueOf(symbol.price));
            this.trendHelper.setMaxPrice(symbol.price);
            this.trendHelper.setMinPrice(symbol.price);
        }

        if (!QuoteUtils.illegal(symbol.average)) {
            trendData.setAveragePrice(String.valueOf(symbol.average));
        }

        if (!QuoteUtils.illegal(symbol.currVolume)) {
            // Turnover accumulates: a stored "1000" plus currVolume 50 becomes "1050.0". Amount
            // adds price times volume, so "20000" with price 10.5 and volume 50 becomes "20525.0";
            // it changes only when both price and volume pass.
            trendData.setTurnover(String.valueOf(NumberUtils.toDouble(trendData.getTurnover()) + symbol.currVolume));
            if (!QuoteUtils.illegal(symbol.price)) {
                trendData.setAmount(String.valueOf(NumberUtils.toDouble(trendData.getAmount()) + symbol.price * symbol.currVolume));
            }
        }

    }

    public final void refreshScale() {
        // Builds axis labels from trendHelper for the main chart's latitude count and dec. The
        // last leftscale entry becomes the main Y max and the first the Y min, so the list must
        // not be empty.
        Map scaleMap = this.trendHelper.getTimeSharingScale(this.getMainLatitudeNumber(), this.dec);
        List leftScale = (List) scaleMap.get("leftscale");
        List rightScale = (List) scaleMap.get("rightscale");

        try {
            // The cast assumes the main chart's formatter is a MarketAxisFormatter; any other type
            // throws and is printed, leaving the labels as they were.
            MarketAxisFormatter adapter = (MarketAxisFormatter) this.getMainChartView().getCoordinates().formatter;
            adapter.values = leftScale;
            adapter.percentValues = rightScale;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // firstItem's volume axis shows the helper's maximum turnover as its label.
            VolumeAxisFormatter adapter = (VolumeAxisFormatter) this.panelManager.firstItem.getChartViewImp().getCoordinates().formatter;
            adapter.volumeText = this.trendHelper.getMaxTurnover() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setMainYRange((String) leftScale.get(leftScale.size() - 1), (String) leftScale.get(0));
        // A null name sends the range to firstItem whenever getItemView returns null for it; the
        // volume axis runs from 0 to the maximum turnover.
        this.setYRange((String) null, this.trendHelper.getMaxTurnover() + "", "0");
        // setPriceData runs again so the trend chart and firstItem redraw with the new scales.
        this.setPriceData(this.trendHelper);
    }

    public List<String> getYScaleList() {
        return this.klineChart.getYScaleList();
    }

    public final int[] calcVisibleRange(int whatevs, boolean first, int max) {
        // Returns {start, end} of a candle range bounded by max, from the K-line chart's draw
        // index and screen count. First call: the window ends at max, e.g. max 300 with 60 on
        // screen gives {240, 300}, and 400 on screen gives {0, 300}. Later calls shift start by
        // whatevs and end at start plus screen count when that fits: start 100, whatevs 20 and 60
        // on screen give {120, 180}; a shifted start of 260 gives {260, 300}.
        int[] indexAndCount = this.klineChart.getDrawCandleIndexAndScreenCount();
        int start = indexAndCount[0];
        int screenCount = indexAndCount[1];
        if (first) {
            if (screenCount <= max) {
                start = max - screenCount;
                if (start < 0) {
                    start = 0;
                }
            } else {
                start = 0;
            }
        } else {
            start += whatevs;
            int end = screenCount + start;
            if (end <= max) {
                max = end;
            }
        }

        return new int[]{start, max};
    }

    public final void setVolumeData(List<TurnoverChartData.VolumeEntry> dataList, ChartBase.OnRangeChangeListener listener) {
        // Fills the panel named VOL; without one nothing happens.
        SubChartViewItem item = this.panelManager.getItemView("VOL");
        if (item != null) {
            item.showChart();
            item.drawIndicators(1);
            int drawPointIndex = this.klineChart.getDrawPointIndex();
            int showCandleNums = this.klineChart.getShowCandleNums();
            // The histogram is set up only when the panel reports index type 1; it starts at the
            // K-line draw index with the same visible count so bars line up with candles, and its
            // refresh is posted to the panel.
            if (item.isIndexType(1)) {
                item.klineTurnoverHistogram.data = dataList;
                item.klineTurnoverHistogram.setStartIndex(drawPointIndex);
                item.klineTurnoverHistogram.setVisibleCount(showCandleNums);
                item.klineTurnoverHistogram.rangeListener = listener;
                item.setCurrentSkillType("VOL");
                item.post(new SubChartViewItem.RefreshKlineTurnoverRunnable(item, drawPointIndex, showCandleNums));
            }

            // Coordinate data and crossline strings are set whether or not the histogram was set
            // up.
            item.getChartViewImp().setCoordinateDataList(dataList);
            List crossLineData = new ArrayList();

            for (int i = 0; i < dataList.size(); ++i) {
                crossLineData.add("" + ((TurnoverChartData.VolumeEntry) dataList.get(i)).volume);
            }

            item.getCrossLine().setDataList(crossLineData);
        }

    }

    public final void setKdjData(List<String> kList, List<String> dList, List<String> jList, ChartBase.OnRangeChangeListener listener) {
        // The K-line window is read first so the KDJ panel starts at the same index and shows as
        // many points as the candles; dec is applied before the data. Without a KDJ panel nothing
        // happens.
        int showCandle = this.klineChart.getShowCandleNums();
        int drawPointIndex = this.klineChart.getDrawPointIndex();
        SubChartViewItem item = this.panelManager.getItemView("KDJ");
        if (item != null) {
            item.setDec(this.dec);
            item.showChart();
            item.setKdjData(kList, dList, jList, drawPointIndex, showCandle, listener);
        }

    }

    public final void setRsiData(List<String> rsi1, List<String> rsi2, List<String> rsi3, ChartBase.OnRangeChangeListener listener) {
        // Same flow as setKdjData, for the panel named RSI.
        int showCandle = this.klineChart.getShowCandleNums();
        int drawPointIndex = this.klineChart.getDrawPointIndex();
        SubChartViewItem item = this.panelManager.getItemView("RSI");
        if (item != null) {
            item.setDec(this.dec);
            item.showChart();
            item.setRsiData(rsi1, rsi2, rsi3, drawPointIndex, showCandle, listener);
        }

    }

    public final void setMacdData(List<String> diff, List<String> dea, List<MacdView.Bar> barData, ChartBase.OnRangeChangeListener listener) {
        // Same flow for the MACD panel, which also gets drawIndicators(2) before its data.
        int drawPointIndex = this.klineChart.getDrawPointIndex();
        int showCandle = this.klineChart.getShowCandleNums();
        SubChartViewItem item = this.panelManager.getItemView("MACD");
        if (item != null) {
            item.setDec(this.dec);
            item.showChart();
            item.drawIndicators(2);
            item.setMacdData(diff, dea, barData, drawPointIndex, showCandle, listener);
        }

    }

    public void setMainScaleDataAdapter(CoordinateScale.ScaleAdapter adapter) {
        // Applies to whichever main chart is current; the other main chart keeps its adapter.
        this.getMainChartView().getChartViewImp().setCoordinateScaleAdapter(adapter);
    }

    public final void setScaleAdapter(String name, CoordinateScale.ScaleAdapter adapter) {
        // A name with no panel falls back to firstItem.
        SubChartViewItem subChartViewItem = this.panelManager.getItemView(name);
        if (subChartViewItem == null) {
            subChartViewItem = this.panelManager.firstItem;
            subChartViewItem.getChartViewImp().setCoordinateScaleAdapter(adapter);
            subChartViewItem.postInvalidate();
        } else {
            subChartViewItem.getChartViewImp().setCoordinateScaleAdapter(adapter);
            subChartViewItem.postInvalidate();
        }

    }

    /**
     * 设置横向坐标个数
     *
     * @param number 个数
     */
    public void setLongitudeNum(int number) {
        // Sets the same count on the current main chart, firstItem and each named panel.
        this.setMainLongitudeNum(number);
        this.setSubLongitudeNum(number);
    }

    /**
     * 设置主图横向坐标个数
     *
     * @param number 个数
     */
    public void setMainLongitudeNum(int number) {
        this.getMainChartView().getChartViewImp().setCoordinateLongitudeNum(number);
        this.getMainChartView().postInvalidate();
    }

    /**
     * 设置第二图横向坐标个数
     *
     * @param number 个数
     */
    public void setSubLongitudeNum(int number) {
        View subChartView;
        this.panelManager.firstItem.getChartViewImp().setCoordinateLongitudeNum(number);
        this.panelManager.firstItem.postInvalidate();

        // The loop's update step runs after the body, so each panel is invalidated right after its
        // count is set.
        for (Iterator<SubChartViewItem> subChartViewItemIterator = this.panelManager.getItemViews().iterator(); subChartViewItemIterator.hasNext(); subChartView.postInvalidate()) {
            SubChartViewItem subChartViewItem = subChartViewItemIterator.next();
            subChartView = subChartViewItem;
            subChartViewItem.getChartViewImp().setCoordinateLongitudeNum(number);
        }

    }

    /**
     * 设置纵坐标传值个数
     */
    public void setMainLatitudeNum(int index) {
        this.getMainChartView().getChartViewImp().setCoordinateLatitudeNum(index);
        this.getMainChartView().postInvalidate();
    }

    public void setSubLatitudeNum(int index) {
        View subChartView;
        // Same pattern as setSubLongitudeNum, for the vertical count.
        this.panelManager.firstItem.getChartViewImp().setCoordinateLatitudeNum(index);
        this.panelManager.firstItem.postInvalidate();

        for (Iterator<SubChartViewItem> subChartViewItemIterator = this.panelManager.getItemViews().iterator(); subChartViewItemIterator.hasNext(); subChartView.postInvalidate()) {
            SubChartViewItem subChartViewItem = subChartViewItemIterator.next();
            subChartView = subChartViewItem;
            subChartViewItem.getChartViewImp().setCoordinateLatitudeNum(index);
        }

    }

    public int getMainLatitudeNumber() {
        // refreshScale passes this count to trendHelper to decide how many scale labels to build.
        return this.getMainChartView().getChartViewImp().getLatitudeNumber();
    }

    /**
     * 设置大图坐标范围
     */
    public final void setMainYRange(String max, String min) {
        // Float.parseFloat throws on null or non-numeric text, so both strings must be numbers; if
        // min fails, max has already been set. setYRange parses with NumberUtils.toFloat instead.
        this.getMainChartView().getChartViewImp().setYMax(Float.parseFloat(max));
        this.getMainChartView().getChartViewImp().setYMin(Float.parseFloat(min));
        this.getMainChartView().getChartViewImp().postInvalidate();
    }

    public final void setYRange(String appName, String max, String min) {
        // appName is a panel name; when no panel matches, the range goes to firstItem.
        SubChartViewItem item = this.panelManager.getItemView(appName);
        if (item == null) {
            item = this.panelManager.firstItem;
            item.getChartViewImp().setYMax(NumberUtils.toFloat(max));
            item.getChartViewImp().setYMin(NumberUtils.toFloat(min));
            item.postInvalidate();
        } else {
            item.getChartViewImp().setYMax(NumberUtils.toFloat(max));
            item.getChartViewImp().setYMin(NumberUtils.toFloat(min));
            item.postInvalidate();
        }

    }

    public void setGlobalChartType(ChartPeriodType chartType) {
        // Stored before the switch, so the touch handler sees it, and a null type is stored and
        // then throws at the switch. Types outside the listed cases are only stored.
        this.chartType = chartType;
        int showNum;
        switch (chartType) {
            case US_ONE_DAY:
            case HK_ONE_DAY:
            case ONE_DAY:
                // getPointNum sets both how many points the trend chart shows and how far its
                // crossline can move.
                showNum = chartType.getPointNum();
                this.trendChart.setDefaultShowPointNumbers(showNum);
                this.trendChart.getCrossLine().setMaxVisibleCount(showNum);
                SubChartViewItem firstItem = this.panelManager.firstItem;
                firstItem.drawIndicators(0);
                firstItem.setDefaultShowPointNumbers(showNum);
                this.trendChart.postInvalidate();
                firstItem.postInvalidate();
                break;
            case US_FIVE_DAY:
            case HK_FIVE_DAY:
            case FIVE_DAY:
                showNum = chartType.getPointNum();
                this.trendChart.setDefaultShowPointNumbers(showNum);
                this.trendChart.getCrossLine().setMaxVisibleCount(showNum);
                firstItem = this.panelManager.firstItem;
                firstItem.drawIndicators(0);
                firstItem.setDefaultShowPointNumbers(showNum);
                this.trendChart.postInvalidate();
                break;
            case K_DAY_BIG:
            case K_DAY_SMALL:
                // Day and minute candles share applyCandleType; week and month candles repeat its
                // steps inline.
                this.applyCandleType(chartType);
                break;
            case K_WEEK_BIG:
            case K_WEEK_SMALL:
                // Same steps as applyCandleType: the candle line restarts at index 0 and every
                // named panel gets the same point count and draw index.
                CandleLine candleLine = this.klineChart.getCandleLine();
                int pointNum = chartType.getPointNum();
                candleLine.setMaxVisibleCount(pointNum);
                candleLine.setStartIndex(0);
                this.klineChart.setDefaultShowPointNumbers(pointNum);
                this.klineChart.setDrawPointIndex(pointNum);
                this.klineChart.postInvalidate();

                for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
                    subChartViewItem.setDefaultShowPointNumbers(pointNum);
                    subChartViewItem.setDrawPointIndex(pointNum);
                    subChartViewItem.postInvalidate();
                }
                break;
            case K_MONTH_BIG:
            case K_MONTH_SMALL:
                candleLine = this.klineChart.getCandleLine();
                showNum = chartType.getPointNum();
                candleLine.setMaxVisibleCount(showNum);
                candleLine.setStartIndex(0);
                this.klineChart.setDrawPointIndex(showNum);
                this.klineChart.setDefaultShowPointNumbers(showNum);
                this.klineChart.postInvalidate();

                for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
                    subChartViewItem.setDefaultShowPointNumbers(showNum);
                    subChartViewItem.setDrawPointIndex(showNum);
                    subChartViewItem.postInvalidate();
                }
                break;
            case K_MINUTES_BIG:
            case K_MINUTES_SMALL:
                this.applyCandleType(chartType);
                break;
            default:
        }

    }

    public ChartPeriodType getGlobalChartType() {
        return this.chartType;
    }

    public void setSubChartType(ChartPeriodType type) {
        // Passes true so the affected panel shows a loading state, unlike applySkillTypes.
        this.applyChartType(type, true);
    }

    /**
     * 按名称选择指标。传入名称和枚举值key相同，传入null不显示
     */
    public final void applySkillTypes(HashMap<String, ChartPeriodType> typeHashMap) {
        // Only names of existing panels are looked up, so map keys without a panel are ignored and
        // panels missing from the map stay as they are.
        for (String skill : this.panelManager.getSubChartNames()) {
            ChartPeriodType type = typeHashMap.get(skill);
            if (type != null) {
                if (type == ChartPeriodType.OTHERS || type == ChartPeriodType.OTHERS_SMALL) {
                    // The panel name is stored on the enum constant; as a single shared instance
                    // it carries the last name set, and applyChartType right after reads it back
                    // through getSkill to find this panel.
                    type.setSkill(skill);
                }
                this.applyChartType(type, false);
            }
        }
    }

    private void applyChartType(ChartPeriodType chartType, boolean showLoading) {
        // Any type other than the KDJ, VOL, MACD and RSI pairs, period types included, goes to
        // applyOtherSkill, which looks the panel up by getSkill.
        switch (chartType) {
            case KDJ_SMALL:
            case KDJ:
                this.applyKdj(chartType, showLoading);
                break;
            case VOL_SMALL:
            case VOL:
                this.applyVolume(showLoading);
                break;
            case MACD_SMALL:
            case MACD:
                this.applyMacd(chartType, showLoading);
                break;
            case RSI_SMALL:
            case RSI:
                this.applyRsi(chartType, showLoading);
                break;
            default:
                this.applyOtherSkill(chartType, showLoading);
        }

    }

    private void applyVolume(boolean showLoading) {
        // Volume keeps its default point count; only the indicator mode and the redraw change.
        SubChartViewItem item = this.panelManager.getItemView("VOL");
        if (item != null) {
            if (showLoading) {
                item.showLoading();
            }

            item.drawIndicators(1);
            item.postInvalidate();
        }

    }

    private void applyKdj(ChartPeriodType chartType, boolean showLoading) {
        // Each apply method looks up its panel by a fixed name, does nothing when it is absent,
        // and sets the same indicator code that the matching data setter uses.
        int pointNum = chartType.getPointNum();
        SubChartViewItem item = this.panelManager.getItemView("KDJ");
        if (item != null) {
            if (showLoading) {
                item.showLoading();
            }

            item.drawIndicators(3);
            item.setDefaultShowPointNumbers(pointNum);
            item.postInvalidate();
        }

    }

    private void applyMacd(ChartPeriodType chartType, boolean showLoading) {
        SubChartViewItem item = this.panelManager.getItemView("MACD");
        if (item != null) {
            if (showLoading) {
                item.showLoading();
            }

            item.drawIndicators(2);
            item.setDefaultShowPointNumbers(chartType.getPointNum());
            item.postInvalidate();
        }

    }

    private void applyRsi(ChartPeriodType chartType, boolean showLoading) {
        int pointNum = chartType.getPointNum();
        SubChartViewItem item = this.panelManager.getItemView("RSI");
        if (item != null) {
            if (showLoading) {
                item.showLoading();
            }

            item.drawIndicators(4);
            item.setDefaultShowPointNumbers(pointNum);
            item.postInvalidate();
        }

    }

    private void applyOtherSkill(ChartPeriodType chartType, boolean showLoading) {
        // Panels of other skills use indicator code -1, the same code setIndexResult uses when
        // filling them.
        SubChartViewItem item = this.panelManager.getItemView(chartType.getSkill());
        if (item != null) {
            if (showLoading) {
                item.showLoading();
            }

            item.drawIndicators(-1);
            item.setDefaultShowPointNumbers(chartType.getPointNum());
            item.postInvalidate();
        }

    }

    private void applyCandleType(ChartPeriodType chartType) {
        // Restarts the candle line at index 0 with pointNum visible candles and gives the K-line
        // chart and each named panel the same default count and draw index, so panels stay aligned
        // with candles; firstItem is not touched.
        int pointNum = chartType.getPointNum();
        CandleLine candleLine = this.klineChart.getCandleLine();
        candleLine.setStartIndex(0);
        candleLine.setMaxVisibleCount(pointNum);
        this.klineChart.setDefaultShowPointNumbers(pointNum);
        this.klineChart.setDrawPointIndex(pointNum);
        this.klineChart.postInvalidate();

        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.setDefaultShowPointNumbers(pointNum);
            subChartViewItem.setDrawPointIndex(pointNum);
            subChartViewItem.postInvalidate();
        }

    }

    public void setCoordinateLineColor(int color) {
        // Both main charts are colored whatever the current mode, so switching modes keeps the
        // color.
        this.trendChart.getChartViewImp().setCoordinateLineColor(color);
        this.klineChart.getChartViewImp().setCoordinateLineColor(color);
        this.panelManager.firstItem.getChartViewImp().setCoordinateLineColor(color);

        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.getChartViewImp().setCoordinateLineColor(color);
        }

    }

    public void setToucheAble(boolean enable) {
        // Main charts share one handler and panels share the other, so moved and fling state is
        // kept per group, not per view. Panels added later by addSkill get no handler until this
        // is called again.
        if (enable) {
            this.trendChart.getChartViewImp().setOnTouchListener(this.mainTouchHandler);
            this.klineChart.getChartViewImp().setOnTouchListener(this.mainTouchHandler);
            this.panelManager.firstItem.getChartViewImp().setOnTouchListener(this.subTouchHandler);

            for (SubChartViewItem item : this.panelManager.getItemViews()) {
                item.getChartViewImp().setOnTouchListener(this.subTouchHandler);
            }
        } else {
            this.trendChart.getChartViewImp().setOnTouchListener(null);
            this.klineChart.getChartViewImp().setOnTouchListener(null);
            this.panelManager.firstItem.getChartViewImp().setOnTouchListener(null);
            for (SubChartViewItem item : this.panelManager.getItemViews()) {
                item.getChartViewImp().setOnTouchListener(null);
            }
        }
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void computeScroll() {
        // Called by the framework while drawing; as long as the fling runs, the Scroller's current
        // X, moving from 0 toward the fling distance, is fed to scrollCharts and another frame is
        // requested.
        if (this.scroller.computeScrollOffset()) {
            this.scrollCharts((float) this.scroller.getCurrX(), this.landscape ? 8 : 5);
            this.invalidate();
        }

    }

    /**
     * 设置十字线移动监听
     */
    public void setOnCrossLineMoveListener(CrossLine.CrossLineListener listener) {
        // One listener serves both modes: the main callback forwards trend moves and the K-line
        // callback forwards candle moves to it.
        this.crossLineListener = listener;
        this.secondaryCrossLineListener = listener;
    }

    public void setSubViewOnClickListener(OnClickListener l) {
        this.subClickListener = l;
    }

    public void setMainViewOnClickListener(OnClickListener l) {
        this.mainClickListener = l;
    }

    public void setMarketId(int marketId) {
        // Propagated to every chart whatever mode is shown, and stored for setPriceData's time
        // zone lookup.
        this.marketId = marketId;
        this.klineChart.setMarketId(marketId);
        this.trendChart.setMarketId(marketId);
        this.panelManager.firstItem.setMarketId(this.marketId);

        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.setMarketId(marketId);
        }

    }

    public final void zoomInCharts() {
        // Applies to the K-line chart and named panels only; the trend chart and firstItem are
        // left as they are.
        this.klineChart.resetDecimalMode();
        this.klineChart.postInvalidate();

        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.resetDecimalMode();
            subChartViewItem.postInvalidate();
        }

    }

    public final void zoomOutCharts() {
        // Same scope as zoomInCharts: only the K-line chart and named panels change.
        this.klineChart.setRawMode();
        this.klineChart.postInvalidate();

        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.setRawMode();
            subChartViewItem.postInvalidate();
        }

    }

    /**
     * 滚动图形
     */
    public final void scrollCharts(float index, int fixCount) {
        // The same index and fixCount go to the K-line chart and each named panel so panels move
        // with the candles; computeScroll calls this during a fling.
        this.klineChart.setScale(index, fixCount);
        this.klineChart.postInvalidate();

        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.setScale(index, fixCount);
            subChartViewItem.postInvalidate();
        }

    }

    public void setDec(int dec) {
        // Reaches both main charts, their crosslines, firstItem and every named panel so axes and
        // crosshair values use one decimal count; the setters for KDJ, RSI, MACD and index results
        // also read the stored value.
        this.dec = dec;
        if (this.trendChart != null) {
            this.trendChart.setDec(dec);
            if (this.trendChart.getCrossLine() != null) {
                this.trendChart.getCrossLine().setDecimalPlaces(dec);
            }
        }

        if (this.klineChart != null) {
            this.klineChart.setDec(dec);
            if (this.klineChart.getCrossLine() != null) {
                this.klineChart.getCrossLine().setDecimalPlaces(dec);
            }
        }

        this.panelManager.firstItem.setDec(dec);

        for (SubChartViewItem subChartViewItem : this.panelManager.getItemViews()) {
            subChartViewItem.setDec(dec);
        }

    }

    public int[] getDrawCandleIndexAndScreenCount() {
        return this.klineChart.getDrawCandleIndexAndScreenCount();
    }

    public final void setIndexResult(IndexResult result, String name) {
        // The result gets dec before it reaches the panel, and the panel uses the K-line visible
        // count and draw index so the indicator lines up with candles. Without a panel of that
        // name nothing happens.
        int showCandleNums = this.klineChart.getShowCandleNums();
        int drawPointIndex = this.klineChart.getDrawPointIndex();
        result.setDec(this.dec);
        SubChartViewItem item = this.panelManager.getItemView(name);
        if (item != null) {
            item.showChart();
            item.setDec(this.dec);
            item.drawIndicators(-1);
            item.updateData(result, name, showCandleNums, drawPointIndex);
            item.postInvalidate();
        }

    }

    public final boolean addSkill(String name, boolean isAppend) {
        // Returns whether the manager added the panel. A new panel is styled like the others,
        // appended at the bottom of this view, and the height is recomputed for K-line mode
        // whatever mode is shown.
        boolean result = true;
        boolean added = this.panelManager.addSubChart(name, isAppend);
        if (added) {
            SubChartViewItem item = this.panelManager.getItemView(name);
            setupSubItem(item, (CrossLine.CrossLineListener) null);
            this.addView(item);
            this.updateHeight(false);
        }

        if (!added) {
            result = false;
        }

        return result;
    }

    public final void removeSkill(String name) {
        // Passes true so the manager updates its cache; only an actual removal triggers the height
        // update.
        boolean removeSubChart = this.panelManager.removeSubChart(name, true);
        if (removeSubChart) {
            this.updateHeight(false);
        }

    }

    /**
     * Removes the sub chart added last; with no named sub chart nothing changes.
     */
    public final void removeCurrentSkill() {
        List<String> skills = getSkillList();
        if (skills == null || skills.isEmpty()) {
            return;
        }
        // An empty last name is skipped, so nothing is removed even when earlier names exist.
        String current = skills.get(skills.size() - 1);
        if (!TextUtils.isEmpty(current)) {
            removeSkill(current);
        }
    }

    /**
     * Moves the K-line window back to the newest candles.
     */
    public final void resetChart() {
        if (this.klineChart == null) {
            return;
        }
        // Only CandleLine elements of the K-line chart get the new start; panels are not touched
        // here.
        for (ChartBase child : this.klineChart.getChartViewImp().getChildren()) {
            if (child instanceof CandleLine) {
                ((CandleLine) child).setStart(Integer.MAX_VALUE);
            }
        }
        this.klineChart.postInvalidate();
    }

    public final void removeSkillOption(String name, boolean updateCache) {
        // Same as removeSkill, except the caller decides whether the manager updates its cache.
        boolean removeSubChart = this.panelManager.removeSubChart(name, updateCache);
        if (removeSubChart) {
            this.updateHeight(false);
        }

    }

    public final void removeSkillFromCache(String name, boolean removeFlag) {
        // Drops a name from the main chart list, persisting the remaining list when removeFlag is
        // set, and removes the stored index result for that name from the K-line chart. An empty
        // or null name changes nothing; a name missing from the list still has its result removed.
        SubChartManager subChartManager = this.panelManager;
        if (!TextUtils.isEmpty(name) && subChartManager.mainChartNames.contains(name)) {
            subChartManager.mainChartNames.remove(name);
            if (removeFlag) {
                IndexCacheUtils.writeMainChart(subChartManager.context, subChartManager.mainChartNames, "");
            }
        }

        KlineChartViewItem klineChart = this.klineChart;
        if (!TextUtils.isEmpty(name)) {
            klineChart.indexResults.remove(name);
        }
    }

    public final boolean containsMainSkill(String skill) {
        SubChartManager subChartManager = this.panelManager;
        // Checks subChartNames, the panel name list; an empty skill returns false.
        return !TextUtils.isEmpty(skill) && subChartManager.subChartNames.contains(skill);
    }

    public List<String> getSkillList() {
        return this.panelManager.getSubChartNames();
    }

    public List<String> getMainSkillList() {
        SubChartManager subChartManager = this.panelManager;
        // The list is filled from the filtered cache only while it is empty, so if the cache
        // yields nothing the next call reads it again; a copy is returned so callers cannot change
        // the manager's list.
        if (subChartManager.mainChartNames.size() == 0) {
            List<String> cachedSkills = IndexCacheUtils.readMainChart(subChartManager.context);
            List<String> filteredSkills = IndexCacheUtils.filterSkillFromCommonMap(subChartManager.context, cachedSkills, true);
            subChartManager.mainChartNames.addAll(filteredSkills);
        }
        ArrayList<String> list = new ArrayList<>(subChartManager.mainChartNames.size());
        list.addAll(subChartManager.mainChartNames);
        return list;
    }

    public List<String> getMainSkillListOnly() {
        SubChartManager subChartManager = this.panelManager;
        // Copy of the in-memory list with no cache read; empty until getMainSkillList has loaded
        // it or names were added.
        ArrayList<String> list = new ArrayList<>(subChartManager.mainChartNames.size());
        list.addAll(subChartManager.mainChartNames);
        return list;
    }

    public String getMainIndexType() {
        SubChartManager subChartManager = this.panelManager;
        // Once non-empty, the stored index type is kept in the manager; getNewMainIndexType reads
        // storage every time instead.
        if (!TextUtils.isEmpty(subChartManager.mainIndexType)) {
            return subChartManager.mainIndexType;
        }
        subChartManager.mainIndexType = IndexCacheUtils.readNewMainIndexType(subChartManager.context);
        return subChartManager.mainIndexType;
    }

    public String getNewMainIndexType() {
        return IndexCacheUtils.readNewMainIndexType(this.panelManager.context);
    }

    public final void removeSubSkill(String skill, boolean updateCache) {
        this.panelManager.setMainChart(skill, updateCache);
    }

    public final int getWeightType() {
        // Read from and written to IndexCacheUtils storage, not kept on the view.
        return IndexCacheUtils.readWeightType(this.panelManager.context);
    }

    public final void setWeightType(int weightType) {
        IndexCacheUtils.writeWeightType(this.panelManager.context, weightType);
    }

    public final String getWeightLabel(int type) {
        // Maps 1 to the forward label, 2 to the backward label and 0 to the none label; type 2
        // matches index 1 and returns the backward text. Other values return an empty string.
        Resources resources = this.getResources();
        String[] weightTexts = new String[]{resources.getString(R.string.forward_weight), resources.getString(R.string.backward_weight), resources.getString(R.string.none_weight)};
        String[] weightTypes = new String[]{"1", "2", "0"};
        return findWeightLabel(weightTexts, weightTypes, String.valueOf(type));
    }

    private static String findWeightLabel(String[] weightText, String[] weightTypeOfString, String weightTypeString) {
        int labelIndex = 0;

        // labelIndex always equals i, so the text at the matching position is returned; both
        // arrays need at least three entries.
        for (int i = 0; i < 3; ++i) {
            if (weightTypeOfString[i].equals(weightTypeString)) {
                return weightText[labelIndex];
            }

            ++labelIndex;
        }

        return "";
    }

    public void setLandscapeState(boolean landScape) {
        this.landscape = landScape;
    }

    public void setICalculateChart(ViewTypeProvider calculator) {
        this.calculator = calculator;
    }

    /**
     * Touch listener serving either the main charts (tag mainView) or the panels (tag subView). It
     * keeps the velocity tracker, whether the finger passed the slop, and whether the last drag
     * was horizontal; the down point, pressEvent and long-press timer live on the outer view.
     */
    final class ChartTouchHandler implements View.OnTouchListener {

        private String viewTag;
        private VelocityTracker velocityTracker;
        private boolean moved = false;
        private boolean horizontalSwipe = false;

        int touchSlop;

        private int minFlingVelocity;

        ChartTouchHandler(Context context, String viewTag) {
            this.viewTag = viewTag;
            ViewConfiguration configuration = ViewConfiguration.get(context);
            this.touchSlop = configuration.getScaledTouchSlop();
            // Three times the system minimum, so only fast swipes start a fling.
            this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 3;
        }

        /**
         * Per event: align crosslines with the data on screen, handle down, move, up or cancel,
         * dismiss the crosshair on a second pointer, then route the event either to chart elements
         * for pan and zoom or to the crosslines, and redraw. Returns true for every event, so the
         * touched view receives the whole gesture.
         */
        public final boolean onTouch(View view, MotionEvent event) {
            // Obtained lazily at the start of a gesture and recycled at up or cancel, so each
            // gesture has its own samples.
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }

            this.velocityTracker.addMovement(event);
            LogUtils.log("SQC", (Object) ("action=" + event.getAction()));
            float x;
            float y;
            CrossLine subCrossLine;
            // Trend periods take the else branch and K-line periods the inner branch; a null
            // chartType passes the outer test but no inner one, so no crossline is aligned.
            if (SimpleQuotationChartView.this.chartType != ChartPeriodType.ONE_DAY && SimpleQuotationChartView.this.chartType != ChartPeriodType.FIVE_DAY && SimpleQuotationChartView.this.chartType != ChartPeriodType.HK_ONE_DAY && SimpleQuotationChartView.this.chartType != ChartPeriodType.HK_FIVE_DAY && SimpleQuotationChartView.this.chartType != ChartPeriodType.US_ONE_DAY && SimpleQuotationChartView.this.chartType != ChartPeriodType.US_FIVE_DAY) {
                if (SimpleQuotationChartView.this.chartType == ChartPeriodType.K_DAY_BIG
                        || SimpleQuotationChartView.this.chartType == ChartPeriodType.K_WEEK_BIG
                        || SimpleQuotationChartView.this.chartType == ChartPeriodType.K_MONTH_BIG
                        || SimpleQuotationChartView.this.chartType == ChartPeriodType.K_MINUTES_BIG
                        || SimpleQuotationChartView.this.chartType == ChartPeriodType.K_DAY_SMALL
                        || SimpleQuotationChartView.this.chartType == ChartPeriodType.K_WEEK_SMALL
                        || SimpleQuotationChartView.this.chartType == ChartPeriodType.K_MONTH_SMALL
                        || SimpleQuotationChartView.this.chartType == ChartPeriodType.K_MINUTES_SMALL) {
                    CandleLine candleLine = SimpleQuotationChartView.this.klineChart.getCandleLine();
                    CrossLine klineCrossLine = SimpleQuotationChartView.this.klineChart.getCrossLine();
                    // The K-line crossline copies the candle line's window and price range; offset
                    // is half a candle width, so an itemWidth of 12 gives 6 and the crosshair
                    // lands on candle centres.
                    klineCrossLine.maxPointNum = candleLine.visibleCount;
                    klineCrossLine.setStartIndex(candleLine.startIndex);
                    klineCrossLine.setVisibleCount(candleLine.visibleCount);
                    klineCrossLine.offset = candleLine.itemWidth / 2.0F;
                    klineCrossLine.setMaxValue(candleLine.getMaxValue());
                    klineCrossLine.setMinValue(candleLine.getMinValue());
                    Iterator itemIterator = SimpleQuotationChartView.this.panelManager.getItemViews().iterator();

                    while (itemIterator.hasNext()) {
                        SubChartViewItem item = (SubChartViewItem) itemIterator.next();
                        subCrossLine = item.getCrossLine();
                        subCrossLine.maxPointNum = candleLine.visibleCount;
                        subCrossLine.setVisibleCount(candleLine.visibleCount);
                        subCrossLine.offset = candleLine.itemWidth / 2.0F;
                        // Panels use their own Y range rather than the candle prices, but the same
                        // window and offset as the candles.
                        subCrossLine.setMaxValue(item.getChartViewImp().getYMax());
                        subCrossLine.setMinValue(item.getChartViewImp().getYMin());
                        subCrossLine.setStartIndex(candleLine.startIndex);
                    }
                }
            } else {
                // In trend mode only firstItem's crossline is aligned, to the price line's window
                // and half its point spacing.
                SimpleQuotationChartView.this.trendChart.updateCrossLine();
                BrokenLineChart priceLine = SimpleQuotationChartView.this.trendChart.getPriceLineElement();
                SubChartViewItem firstItem = SimpleQuotationChartView.this.panelManager.firstItem;
                CrossLine firstCrossLine = firstItem.getCrossLine();
                firstCrossLine.maxPointNum = priceLine.visibleCount;
                firstCrossLine.setVisibleCount(priceLine.visibleCount);
                firstCrossLine.offset = priceLine.pointSpacing / 2.0F;
                firstCrossLine.setStartIndex(priceLine.startIndex);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The framework reuses the original event after dispatch, so a copy is kept for
                // longPressRunnable.
                SimpleQuotationChartView.this.pressEvent = MotionEvent.obtain(event);
                SimpleQuotationChartView.this.handler.postDelayed(SimpleQuotationChartView.this.longPressRunnable, 200L);
                SimpleQuotationChartView.this.downX = event.getX();
                SimpleQuotationChartView.this.downY = event.getY();
                view.performClick();
                // Claims the gesture for the chart: the shared flag and these local broadcasts
                // announce that scroll views and swipe refresh should not intercept while the
                // finger is down.
                TouchInterceptState.setInterceptNeeded(false);
                AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Disallow ScrollView Intercept");
                AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Disallow SwipeRefresh Intercept");
                LogUtils.log("SQC", (Object) "onActionDown");
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                x = event.getX() - SimpleQuotationChartView.this.downX;
                y = event.getY() - SimpleQuotationChartView.this.downY;
                float absX = Math.abs(x);
                float absY = Math.abs(y);
                boolean overSlop = absX > (float) this.touchSlop || absY > (float) this.touchSlop;
                boolean vertical = false;
                // A drag counts as vertical when |dy| is at least factor times |dx|. Portrait uses
                // 4: dx 10 with dy 45 is vertical, with dy 35 it is not; landscape uses 3, so dy
                // 35 already counts.
                int factor = SimpleQuotationChartView.this.landscape ? 3 : 4;
                if (absX < absY && absY >= factor * absX) {
                    vertical = true;
                }

                // Past the slop the gesture is a move: no click fires on up, and a pending long
                // press loses its saved event.
                if (overSlop) {
                    this.moved = true;
                    SimpleQuotationChartView.this.pressEvent = null;
                }

                if (overSlop) {
                    // Direction matters only while the crosshair is hidden; once it shows, the
                    // chart keeps the gesture.
                    if (!SimpleQuotationChartView.this.getMainChartView().getCrossLine().drawEnabled) {
                        if (vertical) {
                            this.horizontalSwipe = false;
                            // In landscape trend mode a vertical drag shows the crosshair at the
                            // down point and cancels the long press; otherwise the drag is handed
                            // back to the scrolling parents.
                            if (SimpleQuotationChartView.this.landscape && SimpleQuotationChartView.this.mainIsTrend) {
                                ChartViewItem mainChartView = SimpleQuotationChartView.this.getMainChartView();
                                mainChartView.getCrossLine().setTouchPoint(SimpleQuotationChartView.this.downX, SimpleQuotationChartView.this.downY);
                                mainChartView.getCrossLine().setDrawEnabled(true);
                                mainChartView.postInvalidate();
                                Iterator itemIterator = SimpleQuotationChartView.this.panelManager.getItemViews().iterator();

                                while (itemIterator.hasNext()) {
                                    SubChartViewItem item = (SubChartViewItem) itemIterator.next();
                                    item.getCrossLine().setTouchPoint(SimpleQuotationChartView.this.downX, SimpleQuotationChartView.this.downY);
                                    item.getCrossLine().setDrawEnabled(true);
                                    item.postInvalidate();
                                }

                                SimpleQuotationChartView.this.handler.removeCallbacks(SimpleQuotationChartView.this.longPressRunnable);
                            } else {
                                TouchInterceptState.setInterceptNeeded(true);
                                AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Allow ScrollView Intercept");
                                AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Allow SwipeRefresh Intercept");
                            }
                        } else {
                            // horizontalSwipe enables computeFling. In trend mode a horizontal
                            // drag shows the crosshair at once and cancels the long press; in
                            // K-line mode it is left to the element routing below. Parents stay
                            // blocked either way.
                            this.horizontalSwipe = true;
                            if (SimpleQuotationChartView.this.mainIsTrend) {
                                ChartViewItem mainChartView = SimpleQuotationChartView.this.getMainChartView();
                                mainChartView.getCrossLine().setTouchPoint(SimpleQuotationChartView.this.downX, SimpleQuotationChartView.this.downY);
                                mainChartView.getCrossLine().setDrawEnabled(true);
                                mainChartView.postInvalidate();
                                Iterator itemIterator = SimpleQuotationChartView.this.panelManager.getItemViews().iterator();

                                while (itemIterator.hasNext()) {
                                    SubChartViewItem item = (SubChartViewItem) itemIterator.next();
                                    item.getCrossLine().setTouchPoint(SimpleQuotationChartView.this.downX, SimpleQuotationChartView.this.downY);
                                    item.getCrossLine().setDrawEnabled(true);
                                    item.postInvalidate();
                                }

                                SimpleQuotationChartView.this.handler.removeCallbacks(SimpleQuotationChartView.this.longPressRunnable);
                            }

                            TouchInterceptState.setInterceptNeeded(false);
                            AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Disallow ScrollView Intercept");
                            AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Disallow SwipeRefresh Intercept");
                        }
                    } else {
                        // With the crosshair already shown, parents stay blocked so the crosshair
                        // can follow the finger.
                        TouchInterceptState.setInterceptNeeded(false);
                        AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Disallow ScrollView Intercept");
                        AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Disallow SwipeRefresh Intercept");
                    }
                }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Up ends the gesture: the current main chart's, firstItem's and each named
                // panel's crosslines receive it, a click fires if no move passed the slop, and
                // parents may intercept again.
                SimpleQuotationChartView.this.handler.removeCallbacks(SimpleQuotationChartView.this.longPressRunnable);
                SimpleQuotationChartView.this.getMainChartView().getCrossLine().onSingleTouch(event);
                SimpleQuotationChartView.this.panelManager.firstItem.getCrossLine().onSingleTouch(event);

                for (SubChartViewItem item : SimpleQuotationChartView.this.panelManager.getItemViews()) {
                    item.getCrossLine().onSingleTouch(event);
                }

                if ("mainView".equals(this.viewTag) && !this.moved && SimpleQuotationChartView.this.mainClickListener != null) {
                    // The main listener receives the current main chart view; the sub listener
                    // receives the panel view that was touched.
                    SimpleQuotationChartView.this.mainClickListener.onClick(SimpleQuotationChartView.this.getMainChartView());
                }

                if ("subView".equals(this.viewTag) && !this.moved && SimpleQuotationChartView.this.subClickListener != null) {
                    SimpleQuotationChartView.this.subClickListener.onClick(view);
                }

                this.moved = false;
                SimpleQuotationChartView.this.pressEvent = null;
                TouchInterceptState.setInterceptNeeded(true);
                AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Allow ScrollView Intercept");
                AppUtil.sendLocalBroadcast(SimpleQuotationChartView.this.getContext(), "Allow SwipeRefresh Intercept");
                // The fling is started before the tracker is recycled, since computeFling reads
                // it.
                this.computeFling();
                this.recycleTracker();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cancel resets the move flag and may fling, but fires no click and sends no allow
                // broadcasts.
                this.moved = false;
                this.computeFling();
                this.recycleTracker();
            }

            if (event.getPointerCount() >= 2) {
                // A second finger dismisses the crosshair: a synthetic event with action 1
                // (MotionEvent.ACTION_UP) at (0, 0) goes to the crosslines and the long press is
                // cancelled.
                MotionEvent cancelEvent = MotionEvent.obtain(0L, 0L, 1, 0.0F, 0.0F, 0);
                SimpleQuotationChartView.this.handler.removeCallbacks(SimpleQuotationChartView.this.longPressRunnable);
                SimpleQuotationChartView.this.getMainChartView().getCrossLine().onSingleTouch(cancelEvent);
                SimpleQuotationChartView.this.panelManager.firstItem.getCrossLine().onSingleTouch(cancelEvent);

                for (SubChartViewItem item : SimpleQuotationChartView.this.panelManager.getItemViews()) {
                    item.getCrossLine().onSingleTouch(cancelEvent);
                }
            }

            // Read after the move handling above, so a drag that just enabled the crosshair is
            // routed to it within this same event.
            boolean crossLineHidden = !SimpleQuotationChartView.this.getMainChartView().getCrossLine().drawEnabled;
            // While the crosshair is hidden, any event beyond the slop from the down point cancels
            // the long press and keeps the current main chart's, firstItem's and each named
            // panel's crossline disabled.
            if (crossLineHidden && (Math.abs(event.getX() - SimpleQuotationChartView.this.downX) > (float) this.touchSlop || Math.abs(event.getY() - SimpleQuotationChartView.this.downY) > (float) this.touchSlop)) {
                SimpleQuotationChartView.this.handler.removeCallbacks(SimpleQuotationChartView.this.longPressRunnable);
                SimpleQuotationChartView.this.getMainChartView().getCrossLine().setDrawEnabled(false);
                SimpleQuotationChartView.this.panelManager.firstItem.getCrossLine().setDrawEnabled(false);
                for (SubChartViewItem item : SimpleQuotationChartView.this.panelManager.getItemViews()) {
                    item.getCrossLine().setDrawEnabled(false);
                }
            }

            // Pan and zoom go to the main chart's elements and to each named panel's crossline and
            // elements; firstItem's elements receive nothing here.
            if (crossLineHidden && (SimpleQuotationChartView.this.movable || SimpleQuotationChartView.this.zoomable)) {
                Iterator childIterator = SimpleQuotationChartView.this.getMainChartView().getChartViewImp().getChildren().iterator();

                ChartBase child;
                while (childIterator.hasNext()) {
                    child = (ChartBase) childIterator.next();
                    if (SimpleQuotationChartView.this.zoomable) {
                        child.onMultiTouch(event);
                    }

                    if (SimpleQuotationChartView.this.movable) {
                        child.onSingleTouch(event);
                    }
                }

                if (SimpleQuotationChartView.this.zoomable) {
                    SimpleQuotationChartView.this.getMainChartView().getCrossLine().onMultiTouch(event);
                }

                for (SubChartViewItem item : SimpleQuotationChartView.this.panelManager.getItemViews()) {
                    if (SimpleQuotationChartView.this.zoomable) {
                        item.getCrossLine().onMultiTouch(event);
                    }

                    for (ChartBase itemChild : item.getChartViewImp().getChildren()) {
                        if (SimpleQuotationChartView.this.zoomable) {
                            itemChild.onMultiTouch(event);
                        }

                        if (SimpleQuotationChartView.this.movable) {
                            itemChild.onSingleTouch(event);
                        }
                    }
                }
            } else if (!crossLineHidden) {
                // With the crosshair shown, the event moves it on the main chart, firstItem and
                // every named panel instead of panning.
                SimpleQuotationChartView.this.getMainChartView().getCrossLine().onSingleTouch(event);
                SimpleQuotationChartView.this.panelManager.firstItem.getCrossLine().onSingleTouch(event);

                for (SubChartViewItem item : SimpleQuotationChartView.this.panelManager.getItemViews()) {
                    item.getCrossLine().onSingleTouch(event);
                }
            }

            SimpleQuotationChartView.this.postInvalidate();
            return true;
        }

        private void computeFling() {
            // Velocity is in pixels per second. Only a horizontal swipe faster than
            // minFlingVelocity flings, over touchSlop times 10 pixels (240 for a slop of 24) in
            // 600 ms, or 800 ms in landscape. A rightward swipe (positive velocity) scrolls to
            // -distance and a leftward one to +distance; computeScroll then replays the Scroller's
            // X.
            VelocityTracker tracker = this.velocityTracker;
            tracker.computeCurrentVelocity(1000);
            int velocityX = (int) tracker.getXVelocity();
            int distance = this.touchSlop * 10;
            int duration = SimpleQuotationChartView.this.landscape ? 800 : 600;
            if (velocityX > this.minFlingVelocity) {
                if (this.horizontalSwipe) {
                    SimpleQuotationChartView.this.scroller.startScroll(0, 0, -distance, 0, duration);
                    SimpleQuotationChartView.this.invalidate();
                }
            } else if (velocityX < -this.minFlingVelocity && this.horizontalSwipe) {
                SimpleQuotationChartView.this.scroller.startScroll(0, 0, distance, 0, duration);
                SimpleQuotationChartView.this.invalidate();
            }

        }

        private void recycleTracker() {
            // Returns the tracker to the pool and clears the field so the next gesture obtains a
            // fresh one.
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }

        }
    }

    /**
     * Mirrors the crosshair index onto the charts of one mode: the isMainView instance serves the
     * trend chart and firstItem, the other the K-line chart and named panels. Each instance
     * ignores callbacks while the other mode is shown.
     */
    final class ChartScrollListener implements CrossLine.CrossLineListener {
        private final boolean isMainView;
        private String cachedIndexType;

        ChartScrollListener(boolean isMainView) {
            this.isMainView = isMainView;
        }

        public final void onTouchIndex(int touchIndex, int offsetX) {
            // The index is touchIndex plus offsetX, floored at 0: touchIndex 5 with offsetX -8
            // gives 0. Outside listeners still receive the raw pair.
            int index = touchIndex + offsetX;
            if (index < 0) {
                index = 0;
            }

            if (this.isMainView) {
                if (SimpleQuotationChartView.this.mainIsTrend) {
                    if (SimpleQuotationChartView.this.crossLineListener != null) {
                        SimpleQuotationChartView.this.crossLineListener.onTouchIndex(touchIndex, offsetX);
                    }

                    CrossLine trendCrossLine = SimpleQuotationChartView.this.trendChart.getCrossLine();
                    trendCrossLine.setDrawEnabled(true);
                    SubChartViewItem firstItem = SimpleQuotationChartView.this.panelManager.firstItem;
                    firstItem.getCrossLine().setDrawEnabled(true);
                    firstItem.showLineInfo(firstItem.getIndexType(), index);
                    firstItem.postInvalidate();
                }
            } else if (!SimpleQuotationChartView.this.mainIsTrend) {
                if (SimpleQuotationChartView.this.secondaryCrossLineListener != null) {
                    SimpleQuotationChartView.this.secondaryCrossLineListener.onTouchIndex(touchIndex, offsetX);
                }

                // The main index type is read from storage once per touch and reused on later
                // moves; onTouchRelease clears it.
                if (TextUtils.isEmpty(this.cachedIndexType)) {
                    this.cachedIndexType = IndexCacheUtils.readNewMainIndexType(SimpleQuotationChartView.this.panelManager.context);
                }

                SimpleQuotationChartView.this.klineChart.showLineInfo(this.cachedIndexType, index);
                Iterator itemIterator = SimpleQuotationChartView.this.panelManager.getItemViews().iterator();

                while (itemIterator.hasNext()) {
                    SubChartViewItem item = (SubChartViewItem) itemIterator.next();
                    item.getCrossLine().setDrawEnabled(true);
                    item.showLineInfo(item.getIndexType(), index);
                    item.postInvalidate();
                }
            }

        }

        /**
         * Hides the crosshair on the current mode's charts and resets the info they show. The
         * finally block clears the cached index type even when a mode check returns early.
         */
        public final void onTouchRelease() {

            try {
                if (this.isMainView) {
                    if (!SimpleQuotationChartView.this.mainIsTrend) {
                        return;
                    }

                    if (SimpleQuotationChartView.this.crossLineListener != null) {
                        SimpleQuotationChartView.this.crossLineListener.onTouchRelease();
                    }

                    SimpleQuotationChartView.this.trendChart.getCrossLine().setDrawEnabled(false);
                    SubChartViewItem firstItem = SimpleQuotationChartView.this.panelManager.firstItem;
                    firstItem.getCrossLine().setDrawEnabled(false);
                    firstItem.showLineInfo(firstItem.getIndexType(), 1000000);
                    firstItem.postInvalidate();
                } else {
                    if (SimpleQuotationChartView.this.mainIsTrend) {
                        return;
                    }

                    if (SimpleQuotationChartView.this.secondaryCrossLineListener != null) {
                        SimpleQuotationChartView.this.secondaryCrossLineListener.onTouchRelease();
                    }

                    CandleLine candleLine = SimpleQuotationChartView.this.klineChart.getCandleLine();
                    // Points the info at the last visible candle: start 40 with 60 visible gives
                    // 99.
                    int lastIndex = candleLine.startIndex + candleLine.visibleCount - 1;
                    // Read fresh here; the value cached by onTouchIndex is not used.
                    String mainIndexType = IndexCacheUtils.readNewMainIndexType(SimpleQuotationChartView.this.panelManager.context);
                    SimpleQuotationChartView.this.klineChart.showLineInfo(mainIndexType, lastIndex);

                    for (SubChartViewItem item : SimpleQuotationChartView.this.panelManager.getItemViews()) {
                        item.getCrossLine().setDrawEnabled(false);
                        item.showLineInfo(item.getIndexType(), lastIndex);
                        item.postInvalidate();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.cachedIndexType = null;
            }

        }
    }

    /**
     * Redraws the main chart and every panel once the new scales are set.
     */
    public static final class ChartRefreshRunnable implements Runnable {
        /**
         * Held strongly, so a queued runnable keeps the view reachable until it runs; run calls
         * the overridden postInvalidate, which reaches every chart.
         */
        private final SimpleQuotationChartView view;

        public ChartRefreshRunnable(SimpleQuotationChartView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.postInvalidate();
        }
    }
}
