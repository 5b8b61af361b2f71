/*
 * Draws a candlestick chart with indicator series overlaid in one chart view. It keeps one candle
 * layer plus one indicator layer per indicator type. The candle layer and every indicator layer
 * take their y range from computeMax and computeMin. Those take the candle high and low over the
 * window, derive y-axis labels from them, and then widen the range by each stored indicator
 * result. setIndexData replaces the stored results and binds each one while its layer is
 * temporarily the chart's config, then restores the candle layer. Setters push window start,
 * visible count and decimals to every indicator layer and the cross line.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.chart.StockBigChartManager;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.IndexCellBean;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.adapter.market.quotation.KScaleAxisFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class KlineChartViewItem extends ChartViewItem {

    // 指标界面定义
    private HashMap<String,IndexChartView> indexLines;
    /**
     * Candle layer. Its startIndex and visibleCount are the window that setIndexData copies to
     * each indicator layer and that getDrawCandleIndexAndScreenCount reports.
     */
    CandleLine candleLine;
    /**
     * Zero until setDefaultShowPointNumbers runs. While it is zero, createIndexLine leaves a new
     * layer's visible counts untouched.
     */
    private int defaultPointNumbers;
    //绘制柱子开始的索引
    private int drawPointIndex;

    /**
     * Results keyed by getSkillType. setIndexData clears and refills this map, and adjustExtremum
     * and showLineInfo walk it. Its contents therefore decide which indicators widen the y range
     * and which appear in the info text.
     */
    HashMap<String,IndexResult> indexResults;

    private ImageView iconView;
    private TextView titleView;

    public KlineChartViewItem(Context context) {
        // The data slice size defaults to 10 dp in pixels.
        this(context, ChartUtils.dp2px(context,10));
    }

    public KlineChartViewItem(Context context, int dataSliceSize) {
        super(context,true,dataSliceSize);

        int upColor = ChartUtils.getColor(R.color.color_red);
        int downColor = ChartUtils.getColor(R.color.color_green);

        candleLine = new CandleLine();
        chartView.setConfig(candleLine);
        candleLine.setDrawEnabled(true);
        candleLine.setAutoRange(true);

        // Up candles are drawn hollow in the red resource with a border of the same color, and
        // down candles in the green one.
        candleLine.hollow = true;
        candleLine.upColor = upColor;
        candleLine.borderColor= upColor;
        candleLine.downColor = downColor;
        candleLine.setStartIndex(0);
        candleLine.defaultVisibleCount = 30;
        // Returns {max, min} for the requested window. As a side effect it rewrites the axis
        // formatter's labels and the chart's y bounds from getYScaleList, which recomputes the
        // extremes for the candle layer's own window rather than the one passed in.
        candleLine.setRangeProvider((startIndex, count) -> {
            float max = computeMax(startIndex,count);
            float min = computeMin(startIndex,count);
            try {
                CoordinateScale coord = chartView.getCoordinates();
                CoordinateScale.ScaleAdapter adapter = coord.formatter;
                if (adapter instanceof KScaleAxisFormatter){
                    List<String> yScaleList = getYScaleList();
                    KScaleAxisFormatter kScaleAxisFormatter = (KScaleAxisFormatter) adapter;
                    kScaleAxisFormatter.labels = yScaleList;
                    // getYScaleList puts the max first and the min last. A parse or index failure
                    // is caught below and only printed, and the returned range is left intact.
                    chartView.setYMax(Float.parseFloat(yScaleList.get(0)));
                    chartView.setYMin(Float.parseFloat(yScaleList.get(yScaleList.size()-1)));
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            return new float[]{max, min};
        });

        // The cross line starts with min, max and visible counts all at 30, matching the candle
        // layer's defaultVisibleCount.
        CrossLine crossLine = getCrossLine();
        crossLine.setStartIndex(0);
        crossLine.setMaxVisibleCount(30);
        crossLine.minVisibleCount = 30;
        crossLine.setVisibleCount(30);
        crossLine.maxPointNum = 60;
        crossLine.logTag = "KlineChartView";
    }



    @Override
    protected final void initChart() {
        // chartSeries gets its own indicator layer from createIndexLine. The two maps start empty
        // and are filled per indicator type by setIndexData.
        chartSeries = createIndexLine();
        indexLines = new HashMap<>(3);
        indexResults = new HashMap<>(3);
    }

    /**
     * Builds an indicator layer with per-indicator display rules. The broken line is segmented
     * only for JANX. A TREND marker is highlighted green with placeAbove false when EData is "1",
     * and red and above otherwise. ICHI picks the sell or buy icon by isDrawUp. Any other case
     * falls through to the base icon. The range provider repeats the candle layer's logic, so both
     * end with the same y range for a window.
     */
    private IndexChartView createIndexLine() {
        IndexChartView indexLine = new IndexChartView() {
            @Override
            protected final void bindPolyLineExtra(BrokenLineChart line, String name) {
                if ("JANX".equals(name)) {
                    line.segmented = true;
                } else {
                    line.segmented = false;
                }
            }

            @Override
            protected final void bindIconExtra(IndexCellBean ic, MarkerLayer icon) {
                if ("TREND".equals(ic.skill)) {
                    if ("1".equals(ic.EData)) {
                        icon.highlightColor = Color.GREEN;
                        icon.highlight = true;
                    } else {
                        icon.highlightColor = Color.RED;
                        icon.highlight = true;
                    }
                }
            }

            @Override
            protected final int getIconResId(MarkerLayer icon, IndexCellBean ic, String name) {
                if ("ICHI".equals(name)) {
                    if (ic.isDrawUp()) {
                        return R.mipmap.icon_index_sell;
                    } else {
                        return R.mipmap.icon_index_buy;
                    }
                } else if ("TREND".equals(ic.skill)) {
                    if ("1".equals(ic.EData)) {
                        icon.placeAbove = false;
                        return R.mipmap.index_cyvivio_dtoc;
                    } else {
                        icon.placeAbove = true;
                        return R.mipmap.index_cyvivio_ktoc;
                    }
                }
                return super.getIconResId(icon, ic, name);
            }
        };
        indexLine.setAutoRange(true);
        indexLine.setRangeProvider((startIndex, count) -> {
            float max = computeMax(startIndex, count);
            float min = computeMin(startIndex, count);
            try {
                CoordinateScale coord = chartView.getCoordinates();
                CoordinateScale.ScaleAdapter adapter = coord.formatter;
                if (adapter instanceof KScaleAxisFormatter) {
                    List<String> yScaleList = getYScaleList();
                    KScaleAxisFormatter kScaleAxisFormatter = (KScaleAxisFormatter) adapter;
                    kScaleAxisFormatter.labels = yScaleList;
                    chartView.setYMax(Float.parseFloat(yScaleList.get(0)));
                    chartView.setYMin(Float.parseFloat(yScaleList.get(yScaleList.size() - 1)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return new float[]{max, min};
        });
        // The start comes from the last setDrawPointIndex call, 0 by default.
        if (defaultPointNumbers != 0) {
            indexLine.setMaxVisibleCount(defaultPointNumbers);
            indexLine.setVisibleCount(defaultPointNumbers);
        }
        indexLine.setMinVisibleCount(30);
        indexLine.setStartIndex(drawPointIndex);
        indexLine.setDrawEnabled(true);

        return indexLine;
    }

    @Override
    protected final View[] createExtraViews(Context context) {
        // A 15 dp icon and a full-width 11sp title. hideIconAndTitle hides both whenever line info
        // is shown.
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ChartUtils.dp2px(15)));
        iconView.setImageResource(R.mipmap.index_cyvivio_shake);

        titleView = new TextView(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(lp2);
        titleView.setTextSize(11);
        titleView.setText(R.string.index_cyvivio_kcgw);

        return new View[]{iconView, titleView};
    }

    /**
     * Gets the window's candle extremes from getKLineMaxMinValue as a two-element [max, min] list
     * and stores the max on the candle layer. It then builds y-scale labels for the config's
     * rowCount from max and min and takes the first label. With any other list size, the stored
     * max is kept. If there are no candles, start is past the end (e.g. start 40 with 35 candles),
     * or anything throws, the stored max is used. In every case adjustExtremum may still raise the
     * result.
     */
    private float computeMax(int start, int count) {
        float max = 0;
        try {
            List candles = candleLine.getCandles();
            if(candles != null && candles.size() > start){
                int period = candleLine.getConfig().rowCount;
                List<String> list = ChartUtils.getKLineMaxMinValue(candles, start, count, decimals);
                int size = list.size();
                max = candleLine.getMaxValue();
                if(size == 2){
                    candleLine.setMaxValue(NumberUtils.toFloat(list.get(0)));
                    List<String> labels = StockBigChartManager.calcYScaleLabels(period, NumberUtils.toFloat(list.get(0)),
                            NumberUtils.toFloat(list.get(size -1)));
                    max = NumberUtils.toFloat(labels.get(0));
                }
                return adjustExtremum(max,true,start,count);
            }
        } catch (Exception e) {
            LogUtils.error(getClass().getSimpleName(), "", e);
        }
        max = candleLine.getMaxValue();
        return adjustExtremum(max,true,start,count);
    }

    /**
     * Mirrors computeMax using element 1 and the last label. The failure path reads getYMin, which
     * is the candle layer's stored min.
     */
    private float computeMin(int start, int count) {
        float min = 0;
        try {
            List candles = candleLine.getCandles();
            if (candles != null && candles.size() > start) {
                int period = candleLine.getConfig().rowCount;
                List<String> list = ChartUtils.getKLineMaxMinValue(candles, start, count, decimals);
                int size = list.size();
                min = candleLine.getMinValue();
                if (size == 2) {
                    candleLine.setMinValue(NumberUtils.toFloat(list.get(1)));
                    List<String> labels = StockBigChartManager.calcYScaleLabels(period, NumberUtils.toFloat(list.get(0)),
                            NumberUtils.toFloat(list.get(size - 1)));
                    min = NumberUtils.toFloat(labels.get(labels.size() - 1));
                }
                return adjustExtremum(min,false,start,count);
            }
        } catch (Exception e) {
            LogUtils.error(getClass().getSimpleName(), "", e);
        }
        min = getYMin();
        return adjustExtremum(min,false,start,count);
    }

    /**
     * 重新计算极值
     */
    private float adjustExtremum(float extremum,boolean isMax,int startIndex, int count){

        // For the max, each result's window max can raise the running value, and that result's max
        // is then set to the running value. For the min, only results whose window min is above 0
        // take part. For example, a running 10.5 with indicator mins 9.8 and 0 gives 9.8, and the
        // zero is skipped.
        for (String indexName : indexResults.keySet()) {
            IndexResult indexResult = indexResults.get(indexName);
            if (indexResult == null) {
                continue;
            }
            if(isMax){
                extremum = Math.max(extremum,(float) indexResult.getMaxMin(startIndex, count,false)[0]);
                indexResult.setMax(extremum);
            }else {
                float min = (float) indexResult.getMaxMin(startIndex, count,false)[1];
                if(min > 0){
                    extremum = Math.min(extremum,min);
                    indexResult.setMin(extremum);
                }
            }
        }

        return extremum;
    }


    /**
     * Three labels for the candle layer's current window: max, midpoint and min. For example, max
     * 12.0 and min 10.0 give ["12.0", "11.0", "10.0"]. Each call recomputes both extremes, which
     * also rewrites the stored candle and indicator extremes.
     */
    public List<String> getYScaleList(){
        List<String> list = new ArrayList<>(3);
        int[] drawCandleIndexAndScreenCount = getDrawCandleIndexAndScreenCount();
        float max = computeMax(drawCandleIndexAndScreenCount[0], drawCandleIndexAndScreenCount[1]);
        float min = computeMin(drawCandleIndexAndScreenCount[0], drawCandleIndexAndScreenCount[1]);
        list.add(String.valueOf(max));
        list.add((max+min)/2 + "");
        list.add(String.valueOf(min));
        return list;
    }

    public int[] getDrawCandleIndexAndScreenCount(){
        if(candleLine != null){
            // The window is {startIndex, visibleCount}. The method returns null only when the
            // candle layer has not been created.
            return new int[]{candleLine.startIndex, candleLine.visibleCount};
        }
        return null;
    }

    /**
     * Replaces all indicator results. Every known layer is cleared first. Each holder with a
     * non-null result then gets the decimal count, is stored by skill type, and is bound to its
     * layer, which is created on first use. A later holder with the same skill type overwrites the
     * earlier one's result and data.
     */
    public final void setIndexData(List<IndexResultHolder> index, int dec) {

        chartView.getConfig();

        try {
            // Only the indicators given now stay: the others' results and lines are dropped.
            indexResults.clear();
            for (IndexChartView line : indexLines.values()) {
                line.clearData();
            }
            if (index != null && index.size() > 0) {
                // i walks every holder, while ii counts only usable ones. As a result, the first
                // usable holder, not index 0, becomes the current skill type.
                for (int i = 0, ii = 0, size = index.size(); i < size; ) {
                    IndexResultHolder holder = index.get(i);
                    if (holder == null || holder.indexResult == null) {
                        i++;
                        continue;
                    }
                    holder.indexResult.setDec(dec);

                    String indexName = holder.indexResult.getSkillType();
                    indexResults.put(indexName, holder.indexResult);
                    IndexChartView indexLine = indexLines.get(indexName);
                    if(ii == 0){
                        setCurrentSkillType(indexName);
                    }
                    if (indexLine == null) {
                        indexLine = createIndexLine();
                        indexLines.put(indexName, indexLine);
                    }
                    // The layer is the chart's config only while it is bound. The finally block
                    // puts the candle layer back even if binding throws.
                    chartView.setConfig(indexLine);

                    if (holder.indexResult != null) {
                        List<IndexCellBean> lines = holder.indexResult.lines;
                        //ICHI 设置默认颜色，依次循环使用5种颜色
                        if ("ICHI".equals(holder.indexResult.getSkillType())) {
                            String[] ichi_color = {"", "", "", "", ""};
                            int colorIndex = 0;
                            for (IndexCellBean line : lines) {
                                if (line.isLine() && TextUtils.isEmpty(line.LColor)) {
                                    line.LColor = ichi_color[colorIndex];
                                    // Only lines with no color of their own advance the index.
                                    // With seven such lines, the sixth reuses the first entry.
                                    colorIndex = (colorIndex + 1) % 5;
                                }
                            }
                        }
                        indexLine.setData(holder.indexResult, holder.indexResult.getSkillType());
                        //指标属于KLine 使用选定的k线开始索引
                        int startIndex = candleLine.startIndex;
                        indexLine.setStartIndex(startIndex);

                        // The indicator now scrolls with the candles. Every child then recomputes
                        // its range, which goes through the range providers above.
                        indexLine.setVisibleCount(candleLine.visibleCount);
                        indexLine.setAutoRange(true);
                        for (final ChartBase chart_i : chartView.getChildren()) {
                            chart_i.updateValueRange();
                        }
                        final int _start = startIndex;
                        // Line info for the last visible point is shown later on the UI thread,
                        // e.g. start 40 with 30 visible gives point 69. It is skipped when
                        // ThreadLocalFlags.pendingFlag is true on that thread. visibleCount is
                        // read when the runnable runs, not now.
                        post(() -> {
                            final Boolean pendingFlag = ThreadLocalFlags.pendingFlag.get();
                            if (pendingFlag == null || pendingFlag == false) {
                                showLineInfo(holder.indexResult.getSkillType(), _start + candleLine.visibleCount - 1);
                            }
                        });
                        postInvalidate();
                    }
                    i++;
                    ii++;
                }
            }
        } finally {
            this.chartView.setConfig(candleLine);

            if (index == null || index.size() == 0) {
                // With no indicators, the icon and title are hidden and the info text is emptied
                // on the UI thread.
                post(() -> {
                    hideIconAndTitle();
                    infoView.setText("");
                });
            }
        }
    }

    @Override
    public final void showLineInfo(String indexName, int index) {
        // Concatenates buildLineText for every stored result at the given point. If the joined
        // text with spaces removed is exactly "null", the info view is hidden. Otherwise the text
        // is rendered as HTML.
        Set<String> keys = indexResults.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : keys) {
            IndexResult indexResult = indexResults.get(key);
            String showEntry = buildLineText(indexResult, index, resolveTitle(key));
            stringBuilder.append(showEntry);
        }
        hideIconAndTitle();
        if (stringBuilder.toString().replace(" ", "").equals("null")) {
            infoView.setVisibility(GONE);
            return;
        }
        infoView.setText(Html.fromHtml(stringBuilder.toString()));
    }

    private void hideIconAndTitle(){
        if(titleView != null){
            titleView.setVisibility(GONE);
        }
        if(iconView != null){
            iconView.setVisibility(GONE);
        }
        // This also shows the info view, so showLineInfo has to hide it again afterwards when
        // there is nothing to show.
        infoView.setVisibility(VISIBLE);
    }

    public final CandleLine getCandleLine(){
        return candleLine;
    }
    /**
     * 获取最大值
     */
    public float getYMax() {
        return candleLine.getMaxValue();
    }

    /**
     * 获取最小值
     */
    public float getYMin() {
        return candleLine.getMinValue();
    }

    public void setDefaultShowPointNumbers(int defaultShowPointNumbers) {
        // The count is kept for layers created later, and it is applied as the max visible count
        // to existing layers and the cross line.
        this.defaultPointNumbers = defaultShowPointNumbers;
        applyToIndexLines(-1, -1, defaultShowPointNumbers);
        final CrossLine crossLine = chartView.getCrossLine();
        crossLine.setMaxVisibleCount(defaultShowPointNumbers);
    }

    public void setDrawPointIndex(int drawPointIndex) {
        // The start is kept for layers created later, and it is applied to existing layers and the
        // cross line.
        this.drawPointIndex = drawPointIndex;
        applyToIndexLines(drawPointIndex, -1, -1);
        final CrossLine crossLine = chartView.getCrossLine();
        crossLine.setStartIndex(drawPointIndex);
    }

    @Override
    public void setDec(int dec) {
        super.setDec(dec);
        // Decimal places reach every existing indicator layer and the candle layer.
        applyToIndexLines(-1, dec, -1);
        candleLine.setDecimalPlaces(dec);
    }

    //设置指数线的开始索引、小数位数和最大显示数量，-1 表示不修改
    private void applyToIndexLines(int startIndex, int dec, int maxPoint){
        for (String key : indexLines.keySet()) {
            IndexChartView line = indexLines.get(key);
            if (line == null) {
                continue;
            }
            // Because -1 is the "leave unchanged" marker, a start index or decimal count of -1
            // can't be set through this method.
            if (startIndex != -1) {
                line.setStartIndex(startIndex);
            }
            if (dec != -1) {
                line.setDecimalPlaces(dec);
            }
            if (maxPoint != -1) {
                line.setMaxVisibleCount(maxPoint);
            }
        }
    }

    public final int getShowCandleNums() {
        return candleLine.visibleCount;
    }

    @Override
    public final int getDrawPointIndex() {
        return this.candleLine.startIndex;
    }
}
