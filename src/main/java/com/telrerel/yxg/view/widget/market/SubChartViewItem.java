/*
 * Builds and drives one sub-chart under a market chart. The constructor type decides which series
 * groups exist: trend volume bars, K-line volume bars, MACD bars with DIFF and DEA lines, three
 * KDJ lines, three RSI lines, all of them, or none. drawIndicators chooses which group the chart
 * view draws. Each data setter acts only when isIndexType matches; it stores the values and the
 * shared window, sets the Y range or a range listener, feeds the cross line and refreshes the info
 * text through showLineInfo. showLineInfo builds one HTML line for an indicator at an index,
 * clamping out-of-range indexes to the last point. Thread-local flags decide whether setters
 * refresh that text and which localized titles it uses.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情副视图实现类
 */
public class SubChartViewItem extends ChartViewItem {

    /**
     * 不设置时默认为-2
     */
    private static final int TYPE_SHOW_ALL = -2;

    /**
     * Selects which series groups exist and which setters act: 0 trend volume, 1 K-line volume, 2
     * MACD, 3 KDJ, 4 RSI, TYPE_SHOW_ALL for all of them, and -1 (from an unknown name) for none.
     */
    private int chartType;

    /**
     * Created only for type 0 or TYPE_SHOW_ALL; like every group the constructor did not build, it
     * stays null otherwise.
     */
    private TurnoverChartData trendTurnoverHistogram = null;
    /**
     * Created only for type 1 or TYPE_SHOW_ALL, and read directly by RefreshKlineTurnoverRunnable.
     */
    TurnoverChartData klineTurnoverHistogram = null;

    /**
     * MACD bars; with macdDiff and macdDea these exist only for type 2 or TYPE_SHOW_ALL, and this
     * series carries the MACD range listener.
     */
    private com.telrerel.yxg.view.widget.market.MacdView macdSeries = null;

    private com.telrerel.yxg.view.widget.market.BrokenLineChart macdDiff = null;
    private BrokenLineChart macdDea = null;

    /**
     * KDJ lines exist only for type 3 or TYPE_SHOW_ALL; the J line's window drives the range
     * listener and its values feed the cross line.
     */
    private BrokenLineChart kdjK = null;
    private BrokenLineChart kdjD = null;
    private BrokenLineChart kdjJ = null;

    /**
     * RSI lines exist only for type 4 or TYPE_SHOW_ALL; rsi3 drives the range listener and rsi1
     * feeds the cross line.
     */
    private BrokenLineChart rsi1 = null;
    private BrokenLineChart rsi2 = null;
    private BrokenLineChart rsi3 = null;

    /**
     * Both volume initializers set this to VOL, and the name-based constructor overwrites it
     * afterwards with the name it was given.
     */
    private String indexType;

    /**
     * Set while the trend volume setter refreshes the info line, so it reads trend volume entries.
     */
    private boolean trendVolumeInfo = false;

    /**
     * Uses TYPE_SHOW_ALL, so every series group is built and every setter acts.
     */
    public SubChartViewItem(Context context) {
        this(context, TYPE_SHOW_ALL);
    }

    /**
     * 初始化类型
     * @param context Context
     * @param type   指标显示副图类型
     */
    public SubChartViewItem(Context context, int type) {
        super(context);
        this.chartType = type;
        // Only the groups for the chosen type are created; any other number, such as -1, creates
        // none and leaves every series field null.
        if (type == 0) {
            initVolume();
        } else if (type == 1) {
            initKlineVolume();
        } else if (type == 2) {
            initMacd();
        } else if (type == 3) {
            initKdj();
        } else if (type == 4) {
            initRsi();
        } else if (type == TYPE_SHOW_ALL) {
            initVolume();
            initKlineVolume();
            initMacd();
            initKdj();
            initRsi();
        }
        // The cross line starts at index 0 with 30 visible points, 30 as both its lower and upper
        // visible count, and 60 as its point limit.
        CrossLine crossLineView = getCrossLine();
        crossLineView.setStartIndex(0);
        crossLineView.setMaxVisibleCount(30);
        crossLineView.minVisibleCount = 30;
        crossLineView.setVisibleCount(30);
        crossLineView.maxPointNum = 60;
        crossLineView.logTag = "SubChartView";
    }

    /**
     * 根据指标名称初始化类型
     * @param context   Context
     * @param indexType 指标名称
     */
    public SubChartViewItem(Context context, String indexType) {
        // VOL maps to type 1 (K-line volume, not trend volume), MACD to 2, KDJ to 3 and RSI to 4;
        // any other name, including null, gives -1 and builds no series.
        this(context, "VOL".equals(indexType) ? 1 : "MACD".equals(indexType) ? 2 : "KDJ".equals(indexType) ? 3 : "RSI".equals(indexType) ? 4 : -1);
        // Assigned after this(...) returns, so the given name replaces the VOL that
        // initKlineVolume set.
        this.indexType = indexType;
    }

    // -- init indicator start ---

    private void initVolume() {
        // Trend bars get a fixed width of 3 and a spacing of 1.5, which the K-line bars do not
        // set; both histograms take the up colour twice, then the down colour.
        trendTurnoverHistogram = new TurnoverChartData();
        trendTurnoverHistogram.filled = true;
        trendTurnoverHistogram.colorBars = true;
        trendTurnoverHistogram.setDrawEnabled(true);
        trendTurnoverHistogram.setColors(getUpColor(), getUpColor(), getDownColor());
        trendTurnoverHistogram.barWidth = 3;
        trendTurnoverHistogram.barSpacing = 1.5f;
        trendTurnoverHistogram.maxCount = 30;
        // The MACD, KDJ and RSI initializers leave indexType alone, so a show-all view ends up
        // reporting VOL.
        setIndexType("VOL");
    }

    private void initKlineVolume() {
        klineTurnoverHistogram = new TurnoverChartData();
        klineTurnoverHistogram.filled = true;
        klineTurnoverHistogram.bordered = true;
        klineTurnoverHistogram.colorBars = true;
        klineTurnoverHistogram.setDrawEnabled(true);
        klineTurnoverHistogram.setColors(getUpColor(), getUpColor(), getDownColor());
        klineTurnoverHistogram.maxCount = 30;
        setIndexType("VOL");
    }

    private void initMacd() {
        macdSeries = new com.telrerel.yxg.view.widget.market.MacdView();
        macdSeries.reset();
        macdSeries.setColors(getUpColor(), getUpColor(), getDownColor());
        macdSeries.minCount = 30;
        // The DIFF and DEA line colours set here are read back from linePaint by showLineInfo, so
        // the info text uses the same colours as the drawn lines.
        macdDiff = new com.telrerel.yxg.view.widget.market.BrokenLineChart();
        macdDiff.drawFill = false;
        macdDiff.setLineColor(Color.parseColor("#24a9fe"));
        macdDea = new com.telrerel.yxg.view.widget.market.BrokenLineChart();
        macdDea.drawFill = false;
        macdDea.setLineColor(Color.parseColor("#9029fc"));
        macdDea.setDrawEnabled(true);
        macdDiff.setDrawEnabled(true);
        macdSeries.setDrawEnabled(true);
        macdDiff.minVisibleCount = 30;
        macdDea.minVisibleCount = 30;
    }

    private void initKdj() {
        kdjK = new com.telrerel.yxg.view.widget.market.BrokenLineChart();
        kdjK.drawFill = false;
        kdjK.setLineColor(Color.parseColor("#24a9fe"));
        kdjK.setAutoRange(true);
        kdjK.reverseScale = true;
        kdjD = new BrokenLineChart();
        kdjD.drawFill = false;
        kdjD.setLineColor(Color.parseColor("#FF5a00"));
        kdjD.setAutoRange(true);
        kdjD.reverseScale = true;
        kdjJ = new BrokenLineChart();
        kdjJ.drawFill = false;
        kdjJ.setLineColor(Color.parseColor("#9029fc"));
        kdjJ.setAutoRange(true);
        kdjJ.reverseScale = true;
        kdjK.setDrawEnabled(true);
        kdjD.setDrawEnabled(true);
        kdjJ.setDrawEnabled(true);
        kdjK.minVisibleCount = 30;
        kdjD.minVisibleCount = 30;
        kdjJ.minVisibleCount = 30;
    }

    private void initRsi() {
        rsi1 = new BrokenLineChart();
        rsi1.drawFill = false;
        rsi1.setLineColor(Color.parseColor("#24a9fe"));
        rsi1.setAutoRange(true);
        rsi2 = new BrokenLineChart();
        rsi2.drawFill = false;
        rsi2.setLineColor(Color.parseColor("#FF5a00"));
        rsi2.setAutoRange(true);
        rsi3 = new BrokenLineChart();
        rsi3.drawFill = false;
        rsi3.setLineColor(Color.parseColor("#9029fc"));
        rsi3.setAutoRange(true);
        rsi1.setDrawEnabled(true);
        rsi2.setDrawEnabled(true);
        rsi3.setDrawEnabled(true);
        rsi1.minVisibleCount = 30;
        rsi2.minVisibleCount = 30;
        rsi3.minVisibleCount = 30;
    }

    /**
     * Up uses the red colour resource and down the green one; every histogram and the MACD bars
     * take their colours from these two.
     */
    private int getUpColor() {
        return ChartUtils.getColor(R.color.color_red);
    }

    private int getDownColor() {
        return ChartUtils.getColor(R.color.color_green);
    }

    //--- init indicator end ---

    /**
     * 计算MACD副图的Y轴范围.
     *
     * <pre>
     * MACD副图:显示DIFF/DEA/MACD三条线.
     * 计算Y轴最大值时取了DIFF/DEA/MACD的最大值.
     * </pre>
     */
    private float computeMacdRange(int start, int should) {
        // Each getMaxMin result is read as [max, min] over the window; the method returns one
        // bound a so the Y axis can span -a..a, taken from the largest DIFF or DEA maximum and the
        // magnitudes of their minima.
        double[] diff = ChartUtils.getMaxMin(macdDiff.values, start, should);
        double[] dea = ChartUtils.getMaxMin(macdDea.values, start, should);

        double max = Math.max(diff[0], dea[0]);
        max = Math.max(max, Math.abs(diff[1]));
        max = Math.max(max, Math.abs(dea[1]));

        // Bars past the end of the list are skipped, so a window that runs beyond the bars only
        // uses the two lines.
        for (int i = start; i < start + should; i++) {
            if (i < macdSeries.bars.size()) {
                float v = macdSeries.bars.get(i).value;
                max = max > Math.abs(v) ? max : Math.abs(v);
            }
        }
        // Example: DIFF max 2, DEA min -3 and a bar of -4 give 4 * 1.05 = 4.2, so the axis runs
        // -4.2..4.2; a result of 0 makes the callers retry over every bar.
        return Math.abs((float) max) * 1.05f;
    }

    private static float[] computeSeriesRange(int start, int should,
                                              BrokenLineChart... series) {
        // Starts from opposite extremes so the first series replaces both bounds; both callers
        // pass three lines, so the loop always runs.
        double Max = -Float.MAX_VALUE;
        double Min = Float.MAX_VALUE;
        for (BrokenLineChart line : series) {
            double[] gg = ChartUtils.getMaxMin(line.values, start, should);
            Max = Math.max(gg[0], Max);
            Min = Math.min(gg[1], Min);
        }
        // Pads both ends outward by 5% whatever their sign: max 110 becomes 115.5, max -10 becomes
        // -9.5, min 20 becomes 19, min -5 becomes -5.25; a bound of exactly 0 stays 0.
        Max = Max >= 0 ? Max * 1.05f : Max * 0.95f;
        Min = Min >= 0 ? Min * 0.95f : Min * 1.05f;
        return new float[]{(float) Max, (float) Min};
    }

    /**
     * 显示指定的行情指标.
     *
     * @param indicator 行情指标.
     */
    public final void drawIndicators(int indicator) {
        // Only one group is drawn at a time; the case numbers match the constructor types, and any
        // other number falls back to the parent's chartSeries.
        chartView.clearChildren();
        switch (indicator) {
            case 0:
                chartView.addChild(trendTurnoverHistogram);
                break;
            case 1:
                chartView.addChild(klineTurnoverHistogram);
                break;
            case 2:
                chartView.addChild(macdDiff);
                chartView.addChild(macdDea);
                chartView.addChild(macdSeries);
                break;
            case 3:
                chartView.addChild(kdjK);
                chartView.addChild(kdjD);
                chartView.addChild(kdjJ);
                break;
            case 4:
                chartView.addChild(rsi1);
                chartView.addChild(rsi2);
                chartView.addChild(rsi3);
                break;
            default:
                chartView.addChild(chartSeries);
                break;
        }
    }

    /**
     * 更新成交数据
     *
     * @param entries 数据
     */
    public void setTrendTurnoverData(final List<TurnoverChartData.VolumeEntry> entries) {
        // Acts only for type 0 or TYPE_SHOW_ALL, and always resets the window to the first bar.
        if (isIndexType(0)) {
            trendTurnoverHistogram.data = entries;
            trendTurnoverHistogram.setStartIndex(0);
            // The info refresh is posted to the view's thread, so pendingFlag is read from that
            // thread's value, not the caller's. trendVolumeInfo makes showLineInfo read trend
            // volume even in a show-all view, and it is reset in finally. The last entry is shown;
            // an empty list gives index -1 and only the VOL label.
            post(new Runnable() {
                @Override
                public void run() {
                    Boolean b = ThreadLocalFlags.pendingFlag.get();
                    if (b == null || !b) {
                        trendVolumeInfo = true;
                        try {
                            showLineInfo("VOL", entries.size() - 1);
                        } finally {
                            trendVolumeInfo = false;
                        }
                    }
                }
            });

        }
    }

    /**
     * 更新MACD数据
     */
    public final void setMacdData(final List<String> macdDiffValues, List<String> macdDeaValues,
                                  final List<MacdView.Bar> bars, int startIndex,
                                  int visibleCount, final ChartBase.OnRangeChangeListener listener) {
        // All three MACD parts get the same start and visible count, so bars and lines stay
        // aligned.
        if (isIndexType(2)) {
            macdDiff.values = macdDiffValues;
            macdDiff.setStartIndex(startIndex);
            macdDiff.setVisibleCount(visibleCount);
            macdDea.values = macdDeaValues;
            macdDea.setStartIndex(startIndex);
            macdDea.setVisibleCount(visibleCount);
            macdSeries.bars = bars;
            macdSeries.setStartIndex(startIndex);
            macdSeries.setVisibleCount(visibleCount);

            // On a range change the bound is recomputed for the bars' current window, or over all
            // bars when the reported yMax is 0. The listener always receives the symmetric pair
            // (a, -a), and nothing happens without a listener.
            macdSeries.rangeListener = new ChartBase.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(float yMax, float ymin) {
                    if (listener == null) {
                        return;
                    }
                    float a = computeMacdRange(macdSeries.startIndex,
                            macdSeries.visibleCount);
                    if (yMax == 0) {
                        a = computeMacdRange(0, bars.size());
                    }
                    listener.onRangeChanged(a, -a);
                }
            };
            setCurrentSkillType("MACD");
            // Same fallback at set time: a zero bound over the window, for example when every
            // value is 0, is recomputed over all bars, and if that is still 0 the axis is 0..0.
            float a = computeMacdRange(startIndex, visibleCount);
            if (a == 0) {
                a = computeMacdRange(0, bars.size());
            }

            chartView.setYMax(a);
            chartView.setYMin(-a);
            chartView.setCoordinateDataList(macdSeries.bars);
            chartView.postInvalidate();

            // pendingFlag is per thread; while it is set on the calling thread the info text is
            // left unchanged, otherwise it shows the last visible point, so start 100 with 30
            // visible gives index 129.
            Boolean b = ThreadLocalFlags.pendingFlag.get();
            if (b == null || !b) {
                showLineInfo("MACD", startIndex + visibleCount - 1);
            }
            // The cross line gets the bar values as strings made by float-to-string conversion,
            // one per bar, over the whole list rather than only the window.
            List<String> l = new ArrayList<>();
            for (int i = 0; i < bars.size(); i++) {
                l.add(bars.get(i).value + "");
            }

            getCrossLine().setDataList(l);
            postInvalidate();
        }
    }

    /**
     * 更新KDJ数据
     */
    public final void setKdjData(List<String> kdjKValues, List<String> kdjDValues,
                                 final List<String> kdjJValues, int startIndex,
                                 int visibleCount, final ChartBase.OnRangeChangeListener listener) {
        if (isIndexType(3)) {
            kdjK.values = kdjKValues;
            kdjK.setStartIndex(startIndex);
            kdjK.setVisibleCount(visibleCount);

            kdjD.values = kdjDValues;
            kdjD.setStartIndex(startIndex);
            kdjD.setVisibleCount(visibleCount);

            kdjJ.values = kdjJValues;
            kdjJ.setStartIndex(startIndex);
            kdjJ.setVisibleCount(visibleCount);
            // The values passed in are ignored; the listener receives the max and min over K, D
            // and J for J's current window, padded by computeSeriesRange.
            kdjJ.rangeListener = new ChartBase.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(float xScale, float trX) {
                    if (listener != null) {
                        float[] res = computeSeriesRange(kdjJ.startIndex,
                                kdjJ.visibleCount, kdjK, kdjD, kdjJ);
                        listener.onRangeChanged(res[0], res[1]);
                    }
                }
            };
            // Unlike the MACD setter, this sets no Y max or min on chartView.
            chartView.setCoordinateDataList(kdjJ.values);
            setCurrentSkillType("KDJ");

            Boolean b = ThreadLocalFlags.pendingFlag.get();
            if (b == null || !b) {
                showLineInfo("KDJ", startIndex + visibleCount - 1);
            }

            // J values drive both the cross line and the coordinates.
            getCrossLine().setDataList(kdjJValues);
            getCoordinates().data = kdjJValues;
            postInvalidate();
        }

    }

    /**
     * 更新RSI数据
     */
    public final void setRsiData(List<String> rsi1Values,
                                 List<String> rsi2Values, final List<String> rsi3Values,
                                 int startIndex, int visibleCount,
                                 final ChartBase.OnRangeChangeListener listener) {
        if (isIndexType(4)) {
            rsi1.values = rsi1Values;
            rsi1.setStartIndex(startIndex);
            rsi1.setVisibleCount(visibleCount);

            rsi2.values = rsi2Values;
            rsi2.setStartIndex(startIndex);
            rsi2.setVisibleCount(visibleCount);

            rsi3.values = rsi3Values;
            rsi3.setStartIndex(startIndex);
            rsi3.setVisibleCount(visibleCount);

            // Same as KDJ: the incoming values are ignored, and the padded max and min of all
            // three RSI lines over rsi3's window are reported.
            rsi3.rangeListener = new ChartBase.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(float xScale, float trX) {
                    if (listener != null) {
                        float[] res = computeSeriesRange(rsi3.startIndex,
                                rsi3.visibleCount, rsi1, rsi2, rsi3);
                        listener.onRangeChanged(res[0], res[1]);
                    }
                }
            };

            setCurrentSkillType("RSI");
            chartView.setCoordinateDataList(rsi3.values);

            Boolean b = ThreadLocalFlags.pendingFlag.get();
            if (b == null || !b) {
                showLineInfo("RSI", startIndex + visibleCount - 1);
            }

            // The cross line follows the first RSI line, while the coordinate list follows the
            // third.
            getCrossLine().setDataList(rsi1Values);
            postInvalidate();
        }
    }


    @Override
    public final void showLineInfo(final String skillType, final int index) {
        // The parent's handling runs first, then at most one branch builds the HTML and sets it on
        // infoView. Branches are tested in the order VOL, MACD, KDJ, RSI. Types 0 and 1 therefore
        // always show volume, other single-type views show their own indicator unless an earlier
        // branch's name is passed, and show-all or -1 views go by skillType alone.
        super.showLineInfo(skillType, index);
        if ("VOL".equals(skillType) || this.chartType == 1 || this.chartType == 0) {
            String key1 = "<font color=" + AppContext.getContext().getString(R.color.color_assist_text) + ">VOL\t\t</font>";
            String html = key1;
            try {
                List<TurnoverChartData.VolumeEntry> entries = null;
                // Type 0, or a refresh from the trend volume setter, reads trend volume. Every other
                // case reads K-line volume.
                if (this.chartType == 0 || trendVolumeInfo) {
                    // Type 0, or a refresh started by the trend volume setter, reads trend volume;
                    // every other case, including a type 1 view, reads K-line volume.
                    entries = trendTurnoverHistogram.data;
                } else {
                    entries = klineTurnoverHistogram.data;
                }
                // An index outside the data falls back to the last entry, so with 100 entries both
                // 129 and -1 read entry 99; an empty or null list throws, and the catch leaves
                // only the label.
                int tmpIndex = index >= 0 && index < entries.size() ? index : entries.size() - 1;
                double value = entries.get(tmpIndex).volume;
                boolean isHK = Stocks.isHKMarket(marketId);
                // The volume is divided by the market's display unit, then formatted with the HK
                // flag and the unit names from the number_unit array.
                double showVolumeUnit = MarketUtils.getShowVolumeUnit(getContext(), marketId);
                value = value / showVolumeUnit * 1.;
                html += QuoteUtils.getAmount(value, decimals, isHK, getContext().getResources().getStringArray(R.array.number_unit));
            } catch (Exception ignore) {
                // 数据异常时只显示已拼接的部分
            } finally {
                // Set in finally, so the view always shows whatever was built, even when a lookup
                // failed partway.
                infoView.setText(ChartUtils.fromHtml(html));
            }
            return;
        }
        if ("MACD".equals(skillType) || this.chartType == 2) {
            List<com.telrerel.yxg.view.widget.market.MacdView.Bar> bars = macdSeries.bars;
            List<String> macdDiffValues = macdDiff.values;
            List<String> macdDeaValues = macdDea.values;
            String colorD = ChartUtils.toStringColor(macdDiff.linePaint.getColor());//DIFF颜色
            String colorE = ChartUtils.toStringColor(macdDea.linePaint.getColor());//DEA颜色
            String html = "<font color=#666>" + getIndexTitle(skillType) + "\t\t</font>";
            try {
                // Clamped against the bar count only; DIFF and DEA are read at the same position,
                // so shorter line lists end the text after the label.
                int tmpIndex = index >= 0 && index < bars.size() ? index : bars.size() - 1;
                float value = bars.get(tmpIndex).value;
                html += "<font color=" + colorD + ">";
                html += "DIFF:";
                html += NumberUtils.format(macdDiffValues.get(tmpIndex), decimals, true);
                html += "</font>";

                html += "&nbsp;&nbsp;&nbsp;<font color=" + colorE + ">";
                html += "DEA:";
                html += NumberUtils.format(macdDeaValues.get(tmpIndex), decimals, true);
                html += "</font>";

                html += "&nbsp;&nbsp;&nbsp;<font color=" + "#FF5a00" + ">";
                html += "MACD:";
                html += NumberUtils.format(value, decimals, true);
                html += "</font>";
            } catch (Exception ignore) {
                // 数据异常时只显示已拼接的部分
            } finally {
                infoView.setText(ChartUtils.fromHtml(html));
            }
            return;
        }
        if ("KDJ".equals(skillType) || this.chartType == 3) {
            String colorK = ChartUtils.toStringColor(kdjK.linePaint.getColor());//K颜色
            String colorD = ChartUtils.toStringColor(kdjD.linePaint.getColor());//D颜色
            String colorJ = ChartUtils.toStringColor(kdjJ.linePaint.getColor());//J颜色
            String html = "<font color=" + AppContext.getContext().getString(R.color.color_assist_text) + ">" + getIndexTitle(skillType) + "\t\t</font>";
            try {
                List<String> kValues = this.kdjK.values;
                List<String> dValues = this.kdjD.values;
                List<String> jValues = this.kdjJ.values;
                // The index is checked against K only; a shorter D or J list cuts the text off at
                // that point.
                int tmpIndex = index >= 0 && index < kValues.size() ? index : kValues.size() - 1;
                html += "<font color=" + colorK + ">";
                html += "K:" + NumberUtils.format(kValues.get(tmpIndex), decimals, true);
                html += "</font>";

                html += "&nbsp;&nbsp;&nbsp;<font color=" + colorD + ">";
                html += "D:" + NumberUtils.format(dValues.get(tmpIndex), decimals, true);
                html += "</font>";

                html += "&nbsp;&nbsp;&nbsp;<font color=" + colorJ + ">";
                html += "J:" + NumberUtils.format(jValues.get(tmpIndex), decimals, true);
                html += "</font>";
            } catch (Exception ignore) {
                // 数据异常时只显示已拼接的部分
            } finally {
                infoView.setText(ChartUtils.fromHtml(html));
            }
            return;
        }
        if ("RSI".equals(skillType) || this.chartType == 4) {
            String colorRsi1 = ChartUtils.toStringColor(rsi1.linePaint.getColor());//rsi1颜色
            String colorRsi2 = ChartUtils.toStringColor(rsi2.linePaint.getColor());//rsi2颜色
            String colorRsi3 = ChartUtils.toStringColor(rsi3.linePaint.getColor());//rsi3颜色
            String html = "<font color=" + AppContext.getContext().getString(R.color.color_assist_text) + ">" + getIndexTitle(skillType) + "\t\t</font>";
            try {
                List<String> rsi1Values = this.rsi1.values;
                List<String> rsi2Values = this.rsi2.values;
                List<String> rsi3Values = this.rsi3.values;
                // Clamped against RSI1 only; an empty value shows -- instead of a number.
                int tmpIndex = index >= 0 && index < rsi1Values.size() ? index : rsi1Values.size() - 1;
                html += "<font color=" + colorRsi1 + ">";
                // Labels come from the localized index's parameter titles for positions 0, 1 and
                // 2, or fall back to the plain skill name.
                html += getIndexLabel(skillType, 0) + ":";
                html += TextUtils.isEmpty(rsi1Values.get(tmpIndex)) ? "--" : NumberUtils.format(rsi1Values.get(tmpIndex), decimals, true);
                html += "</font>";

                html += "&nbsp;&nbsp;&nbsp;<font color=" + colorRsi2 + ">";
                html += getIndexLabel(skillType, 1) + ":";
                html += TextUtils.isEmpty(rsi2Values.get(tmpIndex)) ? "--" : NumberUtils.format(rsi2Values.get(tmpIndex), decimals, true);
                html += "</font>";

                html += "&nbsp;&nbsp;&nbsp;<font color=" + colorRsi3 + ">";
                html += getIndexLabel(skillType, 2) + ":";
                html += TextUtils.isEmpty(rsi3Values.get(tmpIndex)) ? "--" : NumberUtils.format(rsi3Values.get(tmpIndex), decimals, true);
                html += "</font>";
            } catch (Exception ignore) {
                // 数据异常时只显示已拼接的部分
            } finally {
                infoView.setText(ChartUtils.fromHtml(html));
            }
        }
    }

    /**
     * 解析国际化指标标题.
     */
    private static String getIndexTitle(String title) {
        // Uses the group stored for the calling thread; without a group or a matching index, the
        // key passed in is returned unchanged.
        Group group = ThreadLocalFlags.currentGroup.get();
        if (group != null) {
            Index index = group.findIndexBy(title);
            if (index != null) {
                title = index.getTitle();
            }
        }
        return title;
    }

    /**
     * 解析国际化指标标签.
     */
    private static String getIndexLabel(String title, int type) {
        // Same lookup as getIndexTitle, but asks for the title that includes the parameter at
        // position type.
        Group group = ThreadLocalFlags.currentGroup.get();
        if (group != null) {
            Index index = group.findIndexBy(title);
            if (index != null) {
                title = index.getTitleWithParam(type);
            }
        }
        return title;
    }


    public int getShowPointNumber() {
        // The checks run from type 0 upward, so a show-all view returns the trend volume point
        // count, and types outside 0..4 return chartSeries.decimals.
        if (isIndexType(0)) {
            return trendTurnoverHistogram.pointNumber;
        } else if (isIndexType(1)) {
            return klineTurnoverHistogram.pointNumber;
        } else if (isIndexType(2)) {
            return macdSeries.maxCount;
        } else if (isIndexType(3)) {
            return kdjK.maxVisibleCount;
        } else if (isIndexType(4)) {
            return rsi1.maxVisibleCount;
        } else if (isIndexType(-1)) {
            return chartSeries.decimals;
        }
        return chartSeries.decimals;
    }

    /**
     * 设置默认的显示数据点.
     */
    public void setDefaultShowPointNumbers(int count) {

        // Every matching group gets the same maximum visible count; a show-all view updates all
        // five groups.
        if (isIndexType(0)) {
            trendTurnoverHistogram.setMaxVisibleCount(count);
        }

        if (isIndexType(2)) {
            macdDea.setMaxVisibleCount(count);
            macdDiff.setMaxVisibleCount(count);
            macdSeries.setMaxVisibleCount(count);
        }

        if (isIndexType(3)) {
            kdjK.setMaxVisibleCount(count);
            kdjD.setMaxVisibleCount(count);
            kdjJ.setMaxVisibleCount(count);
        }

        if (isIndexType(4)) {
            rsi1.setMaxVisibleCount(count);
            rsi2.setMaxVisibleCount(count);
            rsi3.setMaxVisibleCount(count);
        }

        if (isIndexType(1)) {
            klineTurnoverHistogram.setMaxVisibleCount(count);
        }
    }

    /**
     * 设置要绘制的Index.
     */
    public void setDrawPointIndex(int index) {
        // Only the volume and MACD windows move here; the KDJ and RSI start indexes change only
        // through their data setters.
        if (isIndexType(0)) {
            trendTurnoverHistogram.setStartIndex(index);
        }

        if (isIndexType(2)) {
            macdDiff.setStartIndex(index);
            macdDea.setStartIndex(index);
            macdSeries.setStartIndex(index);
        }

        if (isIndexType(1)) {
            klineTurnoverHistogram.setStartIndex(index);
        }
    }

    final boolean isIndexType(int checkType) {
        // A show-all view matches every type, so setters and lookups act on all of its groups.
        return chartType == checkType || chartType == TYPE_SHOW_ALL;
    }

    public final TurnoverChartData getTrendTurnoverHistogram() {
        return trendTurnoverHistogram;
    }

    public final TurnoverChartData getKlineTurnoverHistogram() {
        return klineTurnoverHistogram;
    }


    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    /**
     * Moves the K-line volume bars to the candles' window, refits their range, shows the volume of
     * the last visible bar and redraws.
     */
    static final class RefreshKlineTurnoverRunnable implements Runnable {
        private final SubChartViewItem item;
        private final int startIndex;
        private final int visibleCount;

        RefreshKlineTurnoverRunnable(SubChartViewItem item, int startIndex, int visibleCount) {
            this.item = item;
            this.startIndex = startIndex;
            this.visibleCount = visibleCount;
        }

        @Override
        public void run() {
            TurnoverChartData histogram = item.klineTurnoverHistogram;
            // Views built without the K-line group have no histogram, so the refresh does nothing
            // for them.
            if (histogram == null) {
                return;
            }
            histogram.setStartIndex(startIndex);
            histogram.setVisibleCount(visibleCount);
            // Called after the new start and count are set, so the range is computed for the new
            // window.
            histogram.updateValueRange();
            // Shows the last visible bar, so start 40 with 30 visible gives index 69.
            item.showLineInfo("VOL", startIndex + visibleCount - 1);
            item.postInvalidate();
        }
    }
}
