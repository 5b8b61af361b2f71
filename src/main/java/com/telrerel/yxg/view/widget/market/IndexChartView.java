/*
 * Draws one indicator as a stack of child charts: dot lines, polylines, text, spaced bars,
 * unspaced candles and icons, each kept in a pool keyed by slot. setData clears every pool, then
 * reads the lines of an IndexResult in order and binds each one to the next free slot of its kind.
 * It creates a chart when a pool runs short. Range, touch and zoom setters pass their value to the
 * children, and several also cache it in fields so that applyConfig can set up charts created
 * later. Subclasses can change icons and polylines through the protected hooks.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.IndexCellBean;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个view 包含多个类型的图表，这个图表相对特殊，会根据协议有多条线，每条线又有不同的类型
 */
public class IndexChartView extends ChartBase2 {

    /**
     * Every cleared chart shares this single instance, so no chart may add to it.
     */
    private static final List<String> EMPTY_LIST = new ArrayList<>(0);
    /**
     * Cached by setRangeProvider so that applyConfig can give the provider to charts created after
     * it was set.
     */
    private ChartBase.RangeProvider callback;
    /**
     * Last value given to setMinVisibleCount, 30 until then; applyConfig hands it to each new
     * chart.
     */
    private int size = 30;
    /**
     * Last value given to setVisibleCount; bindIcon and bindLine use it and fall back to decimals
     * while it is 0.
     */
    private int width;
    /**
     * Last value given to setStartIndex, copied into charts created later.
     */
    private int startIndex;
    /**
     * Holds the value passed to setDecimalPlaces; -1 means none has been set, and applyConfig then
     * leaves a new chart's decimal places alone.
     */
    private int dotColor = -1;
    /**
     * Holds the value passed to setMaxVisibleCount; it is used for new charts and as the
     * visible-count fallback in bindIcon and bindLine.
     */
    int decimals;

    // 点图
    private SparseArray<DotChartView> lineItems = new SparseArray<>(5);

    // 线图
    private SparseArray<BrokenLineChart> polyLineItems = new SparseArray<>(8);

    // 文字
    private SparseArray<PointChart> textItems = new SparseArray<>(8);

    // 有间隔柱状图
    private SparseArray<TurnoverChartData> barItems = new SparseArray<>(8);

    // 无间隔柱状图
    private SparseArray<PaddedChart> candleItems = new SparseArray<>(8);

    /**
     * Icon markers, pooled and reused by slot like the other arrays.
     */
    private SparseArray<MarkerLayer> iconItems = new SparseArray<>(8);

    /**
     * Preallocates five slots of each kind. Each chart is registered as a child with drawing
     * disabled, so it counts toward no range until setData enables it. Field initializers have
     * already run, so applyConfig sees the default size of 30.
     */
    public IndexChartView() {
        for (int index = 0; index < 5; index++) {
            DotChartView line = createLine();
            BrokenLineChart polyLine = createPolyLine();
            PointChart text = createText();
            MarkerLayer icon = createIcon();
            lineItems.put(index, line);
            polyLineItems.put(index, polyLine);
            textItems.put(index, text);
            iconItems.put(index, icon);
        }
        for (int index = 0; index < 5; index++) {
            TurnoverChartData bar = createBar();
            PaddedChart candle = createCandle();
            barItems.put(index, bar);
            candleItems.put(index, candle);
        }
    }

    /**
     * Dot charts start red with a 1.5 stroke; bindLine replaces both.
     */
    private DotChartView createLine() {
        DotChartView line = new DotChartView();
        line.setLineColor(Color.RED);
        line.strokeWidthOverride = 1.5f;
        applyConfig(line);
        addChild(line);
        return line;
    }

    /**
     * Polylines draw no fill and get a fixed starting color, which bindPolyLine replaces with the
     * cell's color.
     */
    private BrokenLineChart createPolyLine() {
        BrokenLineChart polyLine = new BrokenLineChart();
        polyLine.drawFill = false;
        polyLine.setLineColor(parseColor("#d79e15"));
        applyConfig(polyLine);
        addChild(polyLine);
        return polyLine;
    }

    private PointChart createText() {
        PointChart text = new PointChart();
        text.valueLabel = "";
        text.setStrokeWidth(1.5f);
        applyConfig(text);
        addChild(text);
        return text;
    }

    /**
     * Bars start filled and all red; bindBar replaces the colors and the fill flag.
     */
    private TurnoverChartData createBar() {
        TurnoverChartData bar = new TurnoverChartData();
        bar.filled = true;
        bar.setColors(Color.RED, Color.RED, Color.RED);
        applyConfig(bar);
        addChild(bar);
        return bar;
    }

    /**
     * Candles start filled, with fixed up, down and border colors; bindCandle then sets all three
     * colors from the cell.
     */
    private PaddedChart createCandle() {
        PaddedChart candle = new PaddedChart();
        candle.setFilled(true);
        candle.upColor = Color.parseColor("#ffff00");
        candle.downColor = Color.parseColor("#ffff00");
        candle.borderColor = Color.parseColor("#0000ff");
        applyConfig(candle);
        addChild(candle);
        return candle;
    }

    private MarkerLayer createIcon() {
        MarkerLayer icon = new MarkerLayer();
        icon.valueLabel = "";
        icon.setStrokeWidth(1.5f);
        applyConfig(icon);
        addChild(icon);
        return icon;
    }

    /**
     * Copies this composite's cached state into a new child so that a chart created mid-use
     * matches the existing ones. The max and min it passes come from getMaxValue and getMinValue,
     * which count only enabled children. Drawing ends up disabled, so each bind method must enable
     * the chart itself.
     */
    private void applyConfig(ChartBase2 chart) {
        if (callback != null) {
            chart.setRangeProvider(callback);
        }
        if (dotColor != -1) {
            chart.setDecimalPlaces(dotColor);
        }
        chart.setMaxValue(getMaxValue());
        chart.setMinValue(getMinValue());
        chart.setTouchStartX(touchStartX);
        chart.setTouchStartY(touchStartY);
        chart.setMaxVisibleCount(decimals);
        chart.setStartIndex(startIndex);
        chart.setDrawEnabled(false);
        chart.setMinVisibleCount(size);
        chart.setVisibleCount(width);
        chart.setAutoRange(autoRange);
        chart.setPadding(paddingLeft, paddingBottom, paddingRight, paddingTop);
    }

    /**
     * Turns a 0x or 0X prefix into # before calling Color.parseColor, so "0xFF8800" becomes
     * "#FF8800". Null, empty or any other prefix gives the color_assist_text resource. A malformed
     * value after # makes Color.parseColor throw IllegalArgumentException, and setData's catch
     * absorbs it.
     */
    private static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            if (color.startsWith("0x")) {
                color = color.replace("0x", "#");
            } else if (color.startsWith("0X")) {
                color = color.replace("0X", "#");
            }

            if (color.startsWith("#")) {
                return Color.parseColor(color);
            }
        }
        // 无法解析时使用默认颜色
        return ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text);
    }

    /**
     * Only makes the method final; unlike the other setters, it does not pass the flag on to the
     * children.
     */
    @Override
    public final void setDrawEnabled(boolean drawEnabled) {
        super.setDrawEnabled(drawEnabled);
    }

    /**
     * Touch, scroll and zoom events reach this chart first and then each child in order, so all
     * layers stay on the same data window.
     */
    @Override
    public final void onSingleTouch(MotionEvent event) {
        super.onSingleTouch(event);
        for (ChartBase child : children) {
            child.onSingleTouch(event);
        }
    }

    @Override
    public final void onScroll(float x, int dir) {
        super.onScroll(x, dir);
        for (ChartBase child : children) {
            child.onScroll(x, dir);
        }
    }

    @Override
    public final void onMultiTouch(MotionEvent event) {
        super.onMultiTouch(event);
        for (ChartBase child : children) {
            child.onMultiTouch(event);
        }
    }

    @Override
    public final void zoomOut(int startIndex) {
        super.zoomOut(startIndex);
        for (ChartBase child : children) {
            child.zoomOut(startIndex);
        }
    }

    @Override
    public final void zoomIn(int startIndex) {
        super.zoomIn(startIndex);
        for (ChartBase child : children) {
            child.zoomIn(startIndex);
        }
    }

    /**
     * The range setters push one shared value down so that every layer maps values to the same
     * vertical scale.
     */
    @Override
    public final void setMaxValue(float maxValue) {
        super.setMaxValue(maxValue);
        for (ChartBase child : children) {
            child.setMaxValue(maxValue);
        }
    }

    @Override
    public final void setMinValue(float minValue) {
        super.setMinValue(minValue);
        for (ChartBase child : children) {
            child.setMinValue(minValue);
        }
    }

    /**
     * Widens this chart's own maximum by each enabled child; with its own 10, an enabled child at
     * 12 and a disabled one at 50, the result is 12.
     */
    @Override
    public final float getMaxValue() {
        float max = super.getMaxValue();
        for (ChartBase child : children) {
            if (child.drawEnabled) {
                max = Math.max(max, child.getMaxValue());
            }
        }
        return max;
    }

    @Override
    public final float getMinValue() {
        float min = super.getMinValue();
        for (ChartBase child : children) {
            if (child.drawEnabled) {
                min = Math.min(min, child.getMinValue());
            }
        }
        return min;
    }

    /**
     * Also cached, so that charts created later by setData receive the provider through
     * applyConfig.
     */
    @Override
    public final void setRangeProvider(ChartBase.RangeProvider callback) {
        super.setRangeProvider(callback);
        this.callback = callback;
        for (ChartBase child : children) {
            child.setRangeProvider(callback);
        }
    }

    @Override
    public final void setTouchStartY(float touchStartY) {
        super.setTouchStartY(touchStartY);
        for (ChartBase child : children) {
            child.setTouchStartY(touchStartY);
        }
    }

    @Override
    public final void setTouchStartX(float touchStartX) {
        super.setTouchStartX(touchStartX);
        for (ChartBase child : children) {
            child.setTouchStartX(touchStartX);
        }
    }

    @Override
    public final void setVisibleCount(int count) {
        // Also cached in width, both for later charts and as the visible count of icons and dots.
        super.setVisibleCount(count);
        width = count;
        for (ChartBase child : children) {
            child.setVisibleCount(count);
        }
    }

    @Override
    public final void setDecimalPlaces(int decimalPlaces) {
        super.setDecimalPlaces(decimalPlaces);
        this.dotColor = decimalPlaces;
        for (ChartBase child : children) {
            child.setDecimalPlaces(decimalPlaces);
        }
    }

    /**
     * Unlike most setters, this neither calls super nor walks children; it reaches only the six
     * pools and caches the count in decimals.
     */
    @Override
    public final void setMaxVisibleCount(int maxCount) {
        this.decimals = maxCount;
        applyMaxVisibleCount(lineItems, maxCount);
        applyMaxVisibleCount(polyLineItems, maxCount);
        applyMaxVisibleCount(textItems, maxCount);
        applyMaxVisibleCount(barItems, maxCount);
        applyMaxVisibleCount(candleItems, maxCount);
        applyMaxVisibleCount(iconItems, maxCount);
    }

    /**
     * Takes the keys through BUtils.keys first, then looks each one up and skips null entries.
     */
    private static void applyMaxVisibleCount(SparseArray<? extends ChartBase2> items, int maxCount) {
        int[] keys = BUtils.keys(items);
        for (int key : keys) {
            ChartBase2 item = items.get(key);
            if (item != null) {
                item.setMaxVisibleCount(maxCount);
            }
        }
    }

    /**
     * Only enabled children recompute their range, matching getMaxValue and getMinValue.
     */
    @Override
    public final void updateValueRange() {
        super.updateValueRange();
        for (ChartBase child : children) {
            if (child.drawEnabled) {
                child.updateValueRange();
            }
        }
    }

    @Override
    public final void setStartIndex(int dataIndex) {
        this.startIndex = dataIndex;
        applyStartIndex(lineItems, dataIndex);
        applyStartIndex(polyLineItems, dataIndex);
        applyStartIndex(textItems, dataIndex);
        applyStartIndex(iconItems, dataIndex);
        applyStartIndex(barItems, dataIndex);
        applyStartIndex(candleItems, dataIndex);
    }

    private static void applyStartIndex(SparseArray<? extends ChartBase2> items, int dataIndex) {
        int[] keys = BUtils.keys(items);
        for (int key : keys) {
            ChartBase2 item = items.get(key);
            if (item != null) {
                item.setStartIndex(dataIndex);
            }
        }
    }

    /**
     * Any exception, such as one from parseColor or a short values array, is printed and stops
     * binding at that point; charts bound before it stay enabled. The string argument is only
     * passed on to bindPolyLineExtra, bindIcon and getIconResId.
     */
    public final void setData(IndexResult detailResponse , String l) {
        try {
            double[][] results = detailResponse.results;
            List<IndexCellBean> names = detailResponse.lines;
            if (results == null || names == null) {
                return;
            }
            // Each kind keeps its own counter, so the third text cell fills text slot 2 even if
            // line cells came before it.
            int polyIndex = 0;
            int textIndex = 0;
            int barIndex = 0;
            int backgroundIndex = 0;
            int iconDex = 0;
            int pointIndex = 0;
            // Only rows that have both a line description and data are drawn: 4 result rows and 6
            // lines give 4 iterations.
            int polySize = Math.min(results.length, names.size());
            clearData();
            for (int index = 0; index < polySize; index++) {
                // A cell that matches none of the kinds is skipped and uses no slot.
                IndexCellBean nameCell = names.get(index);
                if (nameCell.isLine()) {
                    List<String> datas = toStringList(results[index]);
                    bindPolyLine(nameCell, polyIndex, datas,l);
                    polyIndex++;
                } else if (nameCell.isText()) {
                    // Text slots grow on demand, like the other kinds do inside their bind
                    // methods.
                    PointChart text = textItems.get(textIndex);
                    if (text == null) {
                        text = createText();
                        textItems.put(textIndex, text);
                    }
                    textIndex++;
                    text.setDrawEnabled(true);
                    text.values = toStringList(results[index]);
                    // Thickness is scaled by 1.5, so thick 2 gives a stroke of 3.
                    text.setStrokeWidth(nameCell.getThick() * 1.5f);
                    text.setPaintColor(parseColor(nameCell.LColor));
                    text.valueLabel = nameCell.EData;
                } else if (nameCell.isStickLine()) {
                    // Stick lines with spacing become bars and the rest become candles; both read
                    // their numbers from the cell's values1 and values2, not from results.
                    if (nameCell.isStickLineHasSpace()) { // bar
                        bindBar(nameCell, barIndex);
                        barIndex++;
                    } else { // k-line
                        bindCandle(nameCell, backgroundIndex);
                        backgroundIndex++;
                    }
                } else if (nameCell.isIcon()) {
                    bindIcon(nameCell, iconDex, results[index],l);
                    iconDex++;
                } else if (nameCell.isDrawPoint()) {
                    bindLine(nameCell, pointIndex, results[index]);
                    pointIndex++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPolyLine(IndexCellBean nameCell, int polyIndex, List<String> datas,String tag) {
        BrokenLineChart polyLine = polyLineItems.get(polyIndex);
        if (polyLine == null) {
            polyLine = createPolyLine();
            polyLineItems.put(polyIndex, polyLine);
        }

        // The hook runs before the standard settings, so any stroke, values, visibility or line
        // color it sets is overwritten below.
        bindPolyLineExtra(polyLine,tag);

        // A thickness of 1 or less restores -1, the automatic width of a new polyline.
        if (nameCell.getThick() > 1) {
            // Thickness 3 gives a stroke of 4.5.
            polyLine.strokeWidthOverride = nameCell.getThick() * 1.5f;
        } else {
            polyLine.strokeWidthOverride = -1f;
        }
        polyLine.values = datas;
        polyLine.setDrawEnabled(true);
        int color = parseColor(nameCell.LColor);
        polyLine.setLineColor(color);
    }

    private void bindIcon(IndexCellBean nameCell, int polyIndex, double[] results, String l) {
        MarkerLayer icon = iconItems.get(polyIndex);
        if (icon == null) {
            icon = createIcon();
            iconItems.put(polyIndex, icon);
        }

        // The hook runs before the standard settings, so visibility, visible count, values,
        // stroke, auto range and paint color set there are overwritten below.
        bindIconExtra(nameCell,icon);

        List<String> datas = toStringList(results);
        icon.setDrawEnabled(true);
        // While no visible count has been set, the max visible count stands in.
        if (width == 0) {
            icon.setVisibleCount(decimals);
        } else {
            icon.setVisibleCount(width);
        }
        // The bitmap is decoded from resources on every bind; getIconResId also sets placeAbove,
        // so it has to run for each icon.
        icon.icon = BitmapFactory.decodeResource(BUtils.getApp().getResources(), getIconResId(icon, nameCell,l));
        icon.values = datas;
        icon.setStrokeWidth(nameCell.getThick() * 1.5f);
        icon.setAutoRange(autoRange);
        icon.setPaintColor(parseColor(nameCell.LColor));
    }

    private void bindLine(IndexCellBean nameCell, int polyIndex, double[] results) {
        DotChartView line = lineItems.get(polyIndex);
        if (line == null) {
            line = createLine();
            lineItems.put(polyIndex, line);
        }
        List<String> datas = toStringList(results);
        line.setDrawEnabled(true);
        if (width == 0) {
            line.setVisibleCount(decimals);
        } else {
            line.setVisibleCount(width);
        }
        line.values = datas;
        // Unlike bindPolyLine, there is no automatic-width case: every thickness is multiplied by
        // 1.5.
        line.strokeWidthOverride = nameCell.getThick() * 1.5f;
        line.setAutoRange(autoRange);
        line.setLineColor(parseColor((nameCell.LColor)));
    }

    /**
     * Empty hook for subclasses, called before bindIcon applies its own settings.
     */
    protected void bindIconExtra(IndexCellBean nameCell, MarkerLayer icon) {
    }

    /**
     * Empty hook for subclasses; it receives the same string argument that setData got.
     */
    protected void bindPolyLineExtra(BrokenLineChart polyLine, String l) {
    }

    /**
     * Overrides must set icon.placeAbove themselves, since this method is where it gets assigned.
     */
    protected int getIconResId(MarkerLayer icon, IndexCellBean nameCell, String l) {
        boolean drawUp = nameCell.isDrawUp();
        icon.placeAbove = drawUp;
        // 向上标记用卖出图标，否则用买入图标
        if (drawUp) {
            return R.mipmap.icon_index_sell2;
        } else {
            return R.mipmap.icon_index_buy2;
        }
    }

    private void bindBar(IndexCellBean nameCell, int barIndex) {
        TurnoverChartData bar = barItems.get(barIndex);
        if (bar == null) {
            bar = createBar();
            barItems.put(barIndex, bar);
        }

        int color = parseColor(nameCell.LColor);
        bar.setDrawEnabled(true);
        bar.setColors(color, color, color);
        // hollow is forced off on every bind, while filled follows the cell.
        bar.filled = nameCell.isStickLineFill();
        bar.setDashed(nameCell.isStickLineDash());
        bar.hollow = false;
        bar.data = buildBarSegments(nameCell, color);
    }

    private void bindCandle(IndexCellBean nameCell, int backgroundIndex) {
        PaddedChart candle = candleItems.get(backgroundIndex);
        if (candle == null) {
            candle = createCandle();
            candleItems.put(backgroundIndex, candle);
        }

        int color = parseColor(nameCell.LColor);
        candle.setDrawEnabled(true);
        candle.setColors(color, color, color);
        candle.setDashed(nameCell.isStickLineDash());
        candle.setFilled(nameCell.isStickLineFill());
        candle.setEntries(buildCandleData(nameCell));
    }

    /**
     * Each values1 entry becomes one bar running from the lower to the higher of its height and
     * its base. The base is the matching values2 entry only when ValueNum is at least 2, and 0
     * otherwise. Height 5 with base 8 gives a top of 8 and a bottom of 5; with no base, height -2
     * gives a top of 0 and a bottom of -2. Values at or above the invalid threshold count as 0.
     */
    private static List<TurnoverChartData.VolumeEntry> buildBarSegments(IndexCellBean nameCell, int color) {
        if (nameCell.values1 == null) {
            return new ArrayList<>(0);
        }
        int size = nameCell.values1.length;
        List<TurnoverChartData.VolumeEntry> entries = new ArrayList<>(size);
        double[] heightValues = nameCell.values1;
        double[] lowValues = nameCell.values2;
        // When split is true, values2 must be at least as long as values1; otherwise the indexing
        // throws and setData stops binding.
        boolean split = NumberUtils.toInt(nameCell.ValueNum) >= 2;
        for (int index = 0; index < size; index++) {
            double heightValue = heightValues[index];
            double low = 0;
            if (split) {
                double lowValue = lowValues[index];
                if (!(lowValue >= 1.40737488355327E14)) {
                    low = lowValue;
                }
            }

            if (heightValue >= 1.40737488355327E14) {
                heightValue = 0;
            }
            TurnoverChartData.VolumeEntry entry = new TurnoverChartData.VolumeEntry(color, (float) Math.max(heightValue, low), (float) Math.min(heightValue, low));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Returns no entries unless ValueNum is at least 2 and both arrays exist; the number of pairs
     * is the shorter array's length.
     */
    private static List<PaddedChart.PaddedEntry> buildCandleData(IndexCellBean nameCell) {
        int number = NumberUtils.toInt(nameCell.ValueNum);
        if (number < 2 || nameCell.values1 == null || nameCell.values2 == null) {
            return new ArrayList<>(0);
        }
        double[] low = nameCell.values1;
        double[] high = nameCell.values2;
        int count = Math.min(low.length, high.length);
        List<PaddedChart.PaddedEntry> entries = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            double low1 = low[index];
            double high1 = high[index];
            PaddedChart.PaddedEntry entry = new PaddedChart.PaddedEntry();
            // An invalid value in either array gives an all-zero entry instead of a skip, so the
            // later entries keep their index positions.
            if (low1 >= 1.40737488355327E14 || high1 >= 1.40737488355327E14) {
                entry.setClosePrice(0);
                entry.setOpenPrice(0);
                entry.setHeightPrice(0);
                entry.setLowPrice(0);
            } else {
                // Equal values would give a body of zero height, so the first is raised by 1/500
                // of itself: 10 and 10 become 10.02 and 10.
                if (low1 == high1) {
                    low1 = low1 + low1 / 500f;
                }
                // Which array holds the larger number does not matter: close and high get the
                // larger value, open and low the smaller.
                float max = (float) (low1 > high1 ? low1 : high1);
                float min = (float) (low1 > high1 ? high1 : low1);
                entry.setClosePrice(max);
                entry.setHeightPrice(max);
                entry.setOpenPrice(min);
                entry.setLowPrice(min);
            }
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Resets each pooled chart instead of removing it, so the charts and their child registration
     * are kept for the next setData. Bars and candles get fresh lists, and the others get the
     * shared EMPTY_LIST.
     */
    void clearData() {
        int[] keyList;
        keyList = BUtils.keys(polyLineItems);
        for (int key : keyList) {
            BrokenLineChart polyLine = polyLineItems.get(key);
            if (polyLine != null) {
                polyLine.values = EMPTY_LIST;
                polyLine.setDrawEnabled(false);
            }
        }
        keyList = BUtils.keys(lineItems);
        for (int key : keyList) {
            DotChartView line = lineItems.get(key);
            if (line != null) {
                line.values = EMPTY_LIST;
                line.setDrawEnabled(false);
            }
        }
        keyList = BUtils.keys(textItems);
        for (int key : keyList) {
            PointChart text = textItems.get(key);
            if (text != null) {
                text.values = EMPTY_LIST;
                text.valueLabel = "";
                text.setDrawEnabled(false);
            }
        }
        keyList = BUtils.keys(barItems);
        for (int key : keyList) {
            TurnoverChartData bar = barItems.get(key);
            if (bar != null) {
                bar.data = new ArrayList<>(0);
                bar.setDrawEnabled(false);
            }
        }
        keyList = BUtils.keys(candleItems);
        for (int key : keyList) {
            PaddedChart candle = candleItems.get(key);
            if (candle != null) {
                candle.setEntries(new ArrayList<>(0));
                candle.setDrawEnabled(false);
            }
        }
        keyList = BUtils.keys(iconItems);
        for (int key : keyList) {
            MarkerLayer icon = iconItems.get(key);
            if (icon != null) {
                icon.values = EMPTY_LIST;
                icon.setDrawEnabled(false);
            }
        }

    }

    /**
     * For example, {1.5, 2e14} becomes "1.5" and "0.0", since String.valueOf prints the zeroed
     * value as 0.0.
     */
    public static List<String> toStringList(double[] source) {
        List<String> values = new ArrayList<>(source.length);
        for (double va : source) {
            // 大于等于该阈值的值视为无效，按0处理
            if (va >= 1.40737488355327E14) {
                va = 0;
            }
            values.add(String.valueOf(va));
        }
        return values;
    }

    /**
     * Neither calls super nor changes this chart; it caches the count in size for applyConfig and
     * passes it on to the children.
     */
    @Override
    public final void setMinVisibleCount(int minCount) {
        this.size = minCount;
        for (ChartBase child : children) {
            child.setMinVisibleCount(minCount);
        }
    }

    @Override
    public final void setAutoRange(boolean autoRange) {
        // The inherited autoRange is also read by applyConfig, and by bindIcon and bindLine when
        // they bind.
        super.setAutoRange(autoRange);
        for (ChartBase child : children) {
            child.setAutoRange(autoRange);
        }
    }
}
