/*
 * Receives market data callbacks and turns them into chart setup: it sets point counts on intraday
 * period types, computes Y ranges and label lists for the main chart and the KDJ, VOL, MACD, RSI
 * and index sub charts, and hands the data to SimpleQuotationChartView. Formatters for
 * time-sharing, turnover, price and K-line scales are built once in the constructor from the
 * stock's market, trade-time id and decimal places. Each update then overwrites their label
 * fields. The time-sharing and K-line handlers first check the callback's selected tab and drop
 * data meant for another tab. Sub-chart data is applied through chartView.post, and range
 * listeners rebuild labels when the chart reports a new visible range.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ChartContract;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.callback.MarketDataView;
import com.telrerel.yxg.chart.ChartPeriodType;
import com.telrerel.yxg.chart.StockBigChartManager;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.adapter.market.ChineseUnitFormatAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.ChartValueFormatter;
import com.telrerel.yxg.view.adapter.market.quotation.KScaleAxisFormatter;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAxisFormatter;
import com.telrerel.yxg.view.adapter.market.quotation.VolumeAxisFormatter;
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.ChartBase;
import com.telrerel.yxg.view.widget.market.MacdView;
import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;
import com.telrerel.yxg.view.widget.market.ShowKlineChartTask;
import com.telrerel.yxg.view.widget.market.TurnoverChartData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 图表数据回调接收处理
 *
 */
public class StockChartDataReceiver implements MarketDataView {

    private ChartContract callback;
    private SimpleQuotationChartView chartView;
    private SimpleStock simpleStock;
    private long volumeUnit;
    private int decimalPlaces;
    private boolean isHkMarket;
    private String[] numberUnits;
    private int tradeTimeId;
    private MarketAxisFormatter timeSharingAdapter;
    private VolumeAxisFormatter turnoverAdapter;
    private ChartValueFormatter priceAdapter;
    private KScaleAxisFormatter klineAdapter;

    /**
     * Market id, trade-time id and decimal places are read from the stock once and drive all later
     * formatting, so one receiver serves one stock. The callback must be non-null here because the
     * chart view is taken from it; later methods tolerate a null callback.
     */
    public StockChartDataReceiver(BaseStock baseStock, ChartContract callback) {
        this.simpleStock = baseStock.getSimpleStock();
        this.decimalPlaces = baseStock.dec;
        this.tradeTimeId = baseStock.tradeTimeId;
        this.callback = callback;
        this.isHkMarket = Stocks.isHKMarket(baseStock.marketId);
        // volumeUnit is the divisor applied to raw volume before labelling in updateSideList; a
        // zero unit would make those labels infinite or NaN.
        this.volumeUnit = MarketUtils.getShowVolumeUnit(BUtils.getApp(), baseStock.marketId);
        chartView = callback.getChartView();
        // These unit strings are passed to QuoteUtils.getAmount whenever amount labels are
        // formatted.
        numberUnits = chartView.getContext().getResources().getStringArray(R.array.number_unit);



        int marketId = baseStock.marketId;
        int stockType = Stocks.getStockType(marketId);
        // The time-sharing formatter takes both market and trade-time id, while the K-line
        // formatter uses the stock type derived from the market id.
        timeSharingAdapter = new MarketAxisFormatter(marketId, tradeTimeId, decimalPlaces);
        turnoverAdapter = new VolumeAxisFormatter(decimalPlaces);
        priceAdapter = new ChartValueFormatter(decimalPlaces);
        klineAdapter = new KScaleAxisFormatter(stockType, marketId, decimalPlaces);

        chartView.setMarketId(marketId);
    }

    @Override
    public final void showErrorWithArgs(int what, String desc, Object... args) {
        if (callback != null) {
            callback.onSuccess(what, desc, args);
        }
    }

    /**
     * Failures are forwarded with no extra arguments; without a callback they are silently
     * dropped.
     */
    @Override
    public final void showError(int what, String desc) {
        if (callback != null) {
            callback.onFailed(what, desc, null);
        }
    }

    /**
     * Applies one-day time-sharing data. With a callback present, the data is dropped unless the
     * one-day tab is checked; with no callback it is always drawn. The one-day period type gets
     * its point count from a line count, so the X axis spans the whole session before the price
     * scale and data are set.
     */
    @Override
    public final void bindTrendHelper(TrendHelper trendHelper) {
        if (callback != null) {
            int selected = callback.getCheckedIndexId();
            if (selected == R.id.chart_one_day) {
                callback.updateDisplayChild();
            } else {
                return;
            }
        }
        // When Stocks.isHSMarket is true and tradeTimeId is not positive, the market info's line
        // count is used and only ONE_DAY is changed. This runs under the class lock, so it is
        // serialised across all receivers that mutate the shared period type.
        if (Stocks.isHSMarket(simpleStock.marketId) && tradeTimeId <= 0) {
            synchronized (StockChartDataReceiver.class) {
                ChartPeriodType chartPeriodType = chartView.getGlobalChartType();
                MarketInfo info = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                if (info != null && chartPeriodType == ChartPeriodType.ONE_DAY) {
                    chartPeriodType.setPointNum(info.getLineCount());
                    chartView.setGlobalChartType(chartPeriodType);
                }
            }
        } else {
            // Otherwise the line count comes from the market info when tradeTimeId is 0, or from
            // the trade-time entry for any other id. A count of 0 (missing info) leaves the period
            // type untouched. Example: an entry with 330 lines sets ONE_DAY, HK_ONE_DAY or
            // US_ONE_DAY to 330 points.
            synchronized (this) {
                ChartPeriodType chartPeriodType = chartView.getGlobalChartType();
                MarketInfo marketInfo = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                int lineCount = 0;
                SymbolOCTime oneDayData = MarketUtils.getTradeTime(tradeTimeId);
                if (tradeTimeId == 0) {
                    if (marketInfo != null) {
                        lineCount = marketInfo.getLineCount();
                    }
                } else if (oneDayData != null) {
                    lineCount = oneDayData.getLineCount();
                }
                if (lineCount != 0) {
                    if (chartPeriodType == ChartPeriodType.HK_ONE_DAY
                            || chartPeriodType == ChartPeriodType.US_ONE_DAY
                            || chartPeriodType == ChartPeriodType.ONE_DAY) {
                        chartPeriodType.setPointNum(lineCount);
                        chartView.setGlobalChartType(chartPeriodType);
                    }
                }
            }
        }
        // One-day charts have no day breaks, so any break list left by the five-day view is
        // cleared.
        chartView.setLineBreakList(null);
        int longitudeNum = 5;
        chartView.setLongitudeNum(longitudeNum);
        chartView.setMainLatitudeNum(3);
        chartView.setSubLatitudeNum(2);
        int latitudeNum = chartView.getMainLatitudeNumber();
        Map<String, List<String>> leftRightAxis = trendHelper.getTimeSharingScale(latitudeNum, decimalPlaces);
        // leftscale holds the price labels and rightscale the percentage labels. The first and
        // last entries of leftscale bound the main Y range, so an empty list would throw.
        List<String> leftAxis = leftRightAxis.get("leftscale");
        List<String> rightAxis = leftRightAxis.get("rightscale");
        timeSharingAdapter.values=leftAxis;
        timeSharingAdapter.percentValues=rightAxis;
        turnoverAdapter.volumeText=trendHelper.getMaxTurnover()+ "";
        chartView.setMainYRange(leftAxis.get(leftAxis.size() - 1), leftAxis.get(0));
        // The turnover sub chart spans from 0 to the helper's maximum turnover.
        chartView.setYRange(null, trendHelper.getMaxTurnover() + "", "0");
        chartView.setMainScaleDataAdapter(timeSharingAdapter);
        chartView.setScaleAdapter(null, turnoverAdapter);
        chartView.setPriceData(trendHelper);
    }

    /**
     * Applies five-day time-sharing data in the same way as bindTrendHelper, but only for the
     * five-day tab. Point counts are the line count times 5, and the helper supplies day break
     * points. Example: a line count of 241 gives 1205 points.
     */
    @Override
    public final void unbindTrendHelper(TrendHelper trendHelper) {
        // These timestamps become priceAdapter.dates, so the five-day formatter can label across
        // days.
        List<Long> labels = trendHelper.parseTimeSharingTimeMills();
        List<Integer> fivePoints = null;
        if (callback != null) {
            int selectedIndex = callback.getCheckedIndexId();
            if (selectedIndex == R.id.chart_five_day) {
                callback.updateDisplayChild();
                // Break points are taken only when the callback selected the five-day tab. With no
                // callback they stay null and no day breaks are drawn.
                fivePoints = trendHelper.getBreakPoints();
            } else {
                return;
            }
        }
        if (Stocks.isHSMarket(simpleStock.marketId) && tradeTimeId <= 0) {
            synchronized (StockChartDataReceiver.class) {
                ChartPeriodType chartPeriodType = chartView.getGlobalChartType();
                MarketInfo info = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                if (info != null && chartPeriodType == ChartPeriodType.FIVE_DAY) {
                    chartPeriodType.setPointNum(info.getLineCount() * 5);
                    chartView.setGlobalChartType(chartPeriodType);
                }
            }
        } else {
            synchronized (this) {
                ChartPeriodType chartPeriodType = chartView.getGlobalChartType();
                MarketInfo marketInfo = MarketUtils.get(chartView.getContext(), simpleStock.marketId);
                int lineCount = 0;
                SymbolOCTime oneDayData = MarketUtils.getTradeTime(tradeTimeId);
                if (tradeTimeId == 0) {
                    if (marketInfo != null) {
                        lineCount = marketInfo.getLineCount();
                    }
                } else if (oneDayData != null) {
                    lineCount = oneDayData.getLineCount();
                }
                if (lineCount != 0) {
                    if (
                        chartPeriodType == ChartPeriodType.HK_FIVE_DAY
                            || chartPeriodType == ChartPeriodType.US_FIVE_DAY
                            || chartPeriodType == ChartPeriodType.FIVE_DAY)
                             {
                        chartPeriodType.setPointNum(lineCount * 5);
                        chartView.setGlobalChartType(chartPeriodType);
                    }
                }
            }
        }
        chartView.setLineBreakList(fivePoints);
        // Five-day charts set six longitude lines separately for the main and sub charts, instead
        // of the single count of 5 used for one day.
        chartView.setMainLongitudeNum(6);
        chartView.setSubLongitudeNum(6);
        int latitudeNum = chartView.getMainLatitudeNumber();
        Map<String, List<String>> leftRightAxis = trendHelper.getTimeSharingScale(latitudeNum, decimalPlaces);
        List<String> leftAxis = leftRightAxis.get("leftscale");
        List<String> rightAxis = leftRightAxis.get("rightscale");
        priceAdapter.values=leftAxis;
        priceAdapter.percentValues=rightAxis;
        priceAdapter.dates=labels;
        chartView.setMainYRange(leftAxis.get(leftAxis.size() - 1)+"", leftAxis.get(0)+"");
        chartView.setYRange(null, trendHelper.getMaxTurnover() + "", "0");
        // Five days use priceAdapter, which also carries dates, instead of the time-sharing
        // formatter used for one day.
        chartView.setMainScaleDataAdapter(priceAdapter);
        chartView.setScaleAdapter(null, turnoverAdapter);
        chartView.setPriceData(trendHelper);
    }

    /**
     * Sets up the KDJ sub chart from the visible max and min over all three lines, widened by 5
     * percent. Max always moves up and min down, whatever their signs. Example: max 90, min -10
     * become 94.5 and -10.5.
     */
    @Override
    public final void updateThreeColumnList(List<String> kList, List<String> dList, List<String> jList, int pointCount, boolean isAutoFocus) {
        float[] kRange = computeRange(kList, pointCount, isAutoFocus);
        float[] dRange = computeRange(dList, pointCount, isAutoFocus);
        float[] jRange = computeRange(jList, pointCount, isAutoFocus);
        float[] top = {NumberUtils.max(kRange[0], dRange[0], jRange[0]), NumberUtils.min(kRange[1], dRange[1], jRange[1])};
        float max = top[0] >= 0f ? top[0] * 1.05f : top[0] * 0.95f;
        float min = top[1] >= 0f ? top[1] * 0.95f : top[1] * 1.05f;
        // The first middle label is max/2, not the midpoint (94.5 gives 47.25), while the range
        // listener below uses the true midpoint.
        List<String> labels = toPriceLabels(max, max / 2.0f, min);
        chartView.getContext();
        int dec = decimalPlaces;
        ChineseUnitFormatAdapter adapter = new ChineseUnitFormatAdapter(dec);
        adapter.setValues(labels);
        chartView.setScaleAdapter("KDJ", adapter);
        chartView.setYRange("KDJ", String.valueOf(max), String.valueOf(min));
        // When the chart reports a new range, labels and Y range are rebuilt from the reported
        // bounds without the 5 percent padding.
        ChartBase.OnRangeChangeListener listener = (float max1, float min1) -> {
            LogUtils.debug("StockChartDataReceiver>>KDJ", "max=" + max1 + ", min=" + min1);

            adapter.setValues(toPriceLabels(max1, (max1 + min1) / 2.0f, min1));
            chartView.setYRange("KDJ", String.valueOf(max1), String.valueOf(min1));
        };
        // Data is handed over in a posted runnable, so it is applied on the view's queue after the
        // scale and range set above.
        chartView.post(() -> chartView.setKdjData(kList, dList, jList, listener));
    }

    /**
     * Builds the volume sub chart. Labels are the visible max volume divided by volumeUnit at top,
     * half and 0, while the Y range uses raw volume. Example: max 2,500,000 with unit 10,000
     * labels 250, 125 and 0 before QuoteUtils formatting.
     */
    @Override
    public final void updateSideList(List<TurnoverChartData.VolumeEntry> volumeList, int pointCount, boolean isAutoFocus) {
        int[] visibleRange = chartView.calcVisibleRange(pointCount, isAutoFocus, volumeList.size());
        float max = 0;
        int start = visibleRange[0];
        int end = visibleRange[1];
        for (int i = start; i < end; i++) {
            float volume = volumeList.get(i).volume;
            // The first visible entry seeds max, so an empty window (start equal to end) leaves
            // max at 0 and the axis at 0 to 0.
            if (i == start || volume > max) {
                max = volume;
            }
        }
        String maxVolume = String.valueOf(max);
        double volumeUnitMax = NumberUtils.toDouble(maxVolume) / ((double) volumeUnit);
        chartView.getContext();
        int dec = decimalPlaces;
        ChineseUnitFormatAdapter adapter = new ChineseUnitFormatAdapter(dec);
        List<String> labels = toAmountLabels(volumeUnitMax, volumeUnitMax / 2.0, 0);
        adapter.setValues(labels);
        ChartBase.OnRangeChangeListener listener = (float max1, float min1) -> {
            LogUtils.debug("StockChartDataReceiver>>VOL", "max=" + max1 + ", min=" + min1);
            // This listener refreshes only the labels; unlike the KDJ, MACD and RSI listeners it
            // does not reset the VOL Y range.
            adapter.setValues(toAmountLabels(max1 / (double) volumeUnit, max1 / 2.0 / volumeUnit, 0));
        };
        chartView.setScaleAdapter("VOL", adapter);
        chartView.setYRange("VOL", maxVolume, "0");
        chartView.post(() -> chartView.setVolumeData(volumeList, listener));
    }

    /**
     * Builds the MACD sub chart. Bar values are turned into strings so computeRange can scan them
     * together with DIF and DEA.
     */
    @Override
    public final void updateMarketList(List<String> difList, List<String> deaList, List<MacdView.Bar> macdList, int pointCount, boolean isAutoFocus) {
        List<String> macdValues = new ArrayList<>();
        for (MacdView.Bar bar : macdList) {
            macdValues.add(String.valueOf(bar.value));
        }
        float[] difRange = computeRange(difList, pointCount, isAutoFocus);
        float[] deaRange = computeRange(deaList, pointCount, isAutoFocus);
        float[] macdRange = computeRange(macdValues, pointCount, isAutoFocus);
        float[] top = {NumberUtils.max(difRange[0], deaRange[0], macdRange[0]), NumberUtils.min(difRange[1], deaRange[1], macdRange[1])};
        float max = top[0];
        float min = top[1];
        // The range is made symmetric about zero: the larger of max and |min| is padded by 5
        // percent and mirrored. Example: max 0.8, min -1.2 give 1.26 and -1.26, with a middle
        // label of 0.
        max = Math.abs(min) > max ? Math.abs(min) : max;
        max = max * 1.05f;
        min = -max;
        chartView.getContext();
        int dec = decimalPlaces;

        ChineseUnitFormatAdapter adapter = new ChineseUnitFormatAdapter(dec);

        List<String> labels = toAmountLabels(max, (max + min) / 2.0f, min);
        adapter.setValues(labels);
        chartView.setScaleAdapter("MACD", adapter);
        ChartBase.OnRangeChangeListener listener = (float max1, float min1) -> {
            // The listener keeps 0 as the middle label, matching the symmetric range.
            adapter.setValues(toAmountLabels(max1, 0, min1));
            chartView.setYRange("MACD", String.valueOf(max1), String.valueOf(min1));
        };
        chartView.post(() -> chartView.setMacdData(difList, deaList, macdList, listener));
    }

    /**
     * Returns {max, min} of the parsed values inside the window from calcVisibleRange. The first
     * visible value seeds both, so an empty window yields {0, 0}. Example: "3", "7", "5" give {7,
     * 3}.
     */
    private float[] computeRange(List<String> stringList, int pointCount, boolean isAutoFocus) {
        int[] visibleRange = chartView.calcVisibleRange(pointCount, isAutoFocus, stringList.size());
        float value;
        float max = 0;
        float min = 0;
        int start = visibleRange[0];
        int end = visibleRange[1];
        for (int i = start; i < end; i++) {
            value = NumberUtils.toFloat(stringList.get(i));
            if (i == start) {
                max = value;
                min = value;
            } else {
                if (value > max) {
                    max = value;
                }
                if (value < min) {
                    min = value;
                }
            }
        }
        return new float[]{max, min};
    }

    /**
     * Builds the RSI sub chart from three lines with the same 5 percent outward padding as KDJ,
     * but its first middle label is the true midpoint. Example: max 80, min 20 become 84 and 19,
     * with a middle label of 51.5.
     */
    @Override
    public final void updateTimeList(List<String> pList, List<String> dList, List<String> bList, int pointCount, boolean isAutoFocus) {
        float[] priceRange = computeRange(pList, pointCount, isAutoFocus);
        float[] brokerBuyRange = computeRange(dList, pointCount, isAutoFocus);
        float[] brokerSellRange = computeRange(bList, pointCount, isAutoFocus);
        float[] top = {NumberUtils.max(priceRange[0], brokerBuyRange[0], brokerSellRange[0]), NumberUtils.min(priceRange[1], brokerBuyRange[1], brokerSellRange[1])};
        float max = top[0];
        float min = top[1];
        max = max >= 0f ? max * 1.05f : max * 0.95f;
        min = min >= 0f ? min * 0.95f : min * 1.05f;
        chartView.getContext();
        int dec = decimalPlaces;
        ChineseUnitFormatAdapter adapter = new ChineseUnitFormatAdapter(dec);
        List<String> labels = toPriceLabels(max, (max + min) / 2.0f, min);
        adapter.setValues(labels);
        chartView.setScaleAdapter("RSI", adapter);
        chartView.setYRange("RSI", String.valueOf(max), String.valueOf(min));
        ChartBase.OnRangeChangeListener listener = (float max1, float min1) -> {
            adapter.setValues(toPriceLabels(max1, (max1 + min1) / 2.0f, min1));
            chartView.setYRange("RSI", String.valueOf(max1), String.valueOf(min1));
        };
        chartView.post(() -> chartView.setRsiData(pList, dList, bList, listener));
    }

    /**
     * Gives the K-line formatter the Y scale already on the view. Then, on the view queue, it
     * replaces MA prefixes with a dot, appends the calculator's holder when present and sets the
     * index data.
     */
    @Override
    public final void updateIndexList(List<CandleLine.CandleEntry> candleEntryList, List<IndexResultHolder> indexResultList, boolean isLoadMore) {
        // getYScaleList must be non-empty, because its first and last entries become the main Y
        // range.
        List<String> leftAxis = chartView.getYScaleList();
        klineAdapter.labels = leftAxis;
        chartView.setMainYRange(leftAxis.get(0), leftAxis.get(leftAxis.size() - 1));
        chartView.post(() -> {
            SimpleQuotationChartView view = chartView;
            List<IndexResultHolder> holders = indexResultList;
            // 将 MA 指标的前缀切换为大黑点
            if (holders != null && holders.size() > 0) {
                for (IndexResultHolder holder : holders) {
                    if (holder == null || holder.indexResult == null) {
                        continue;
                    }
                    if ("MA".equals(holder.indexResult.getSkillType())) {
                        holder.indexResult.setPrefix("●");
                    }
                }
            }
            // The calculator's holder is appended to the caller's list itself. A new one-element
            // list is created only when no list was passed.
            if (view.calculator != null) {
                view.klineChart.getCandleLine();
                IndexResultHolder holder = view.calculator.getViewModel();
                    if (holder != null) {
                    if (holders == null) {
                        holders = new ArrayList<>(1);
                    }
                    holders.add(holder);
                }
            }
            view.klineChart.setIndexData(holders, view.dec);
        });
    }

    /**
     * Applies a K-line data set when its period code matches the checked tab, returning false
     * otherwise and true once applied. Codes: day 10, week 11, month 20, 1-minute 1, 3-minute 4,
     * 5-minute 2, 15-minute 5, 30-minute 6, 60-minute 3. Any other tab, or a null callback,
     * accepts every period.
     */
    @Override
    public final boolean checkListState(List<CandleLine.CandleEntry> entryList, int period, int pointCount, boolean isAutoFocus) {
        if (callback != null) {
            int checked = callback.getCheckedIndexId();
            if (checked == R.id.chart_day_k) {
                if (period != 10) {
                    return false;
                }
            } else if (checked == R.id.chart_week_k) {
                if (period != 11) {
                    return false;
                }
            } else if (checked == R.id.chart_month_k) {
                if (period != 20) {
                    return false;
                }
            } else if (checked == R.id.chart_1minute_k) {
                if (period != 1) {
                    return false;
                }
            } else if (checked == R.id.chart_3minute_k) {
                if (period != 4) {
                    return false;
                }
            } else if (checked == R.id.chart_5minute_k) {
                if (period != 2) {
                    return false;
                }
            } else if (checked == R.id.chart_15minute_k) {
                if (period != 5) {
                    return false;
                }
            } else if (checked == R.id.chart_30minute_k) {
                if (period != 6) {
                    return false;
                }
            } else if (checked == R.id.chart_60minute_k) {
                if (period != 3) {
                    return false;
                }
            }
        }
        int longitudeNum = 5;
        chartView.setLongitudeNum(longitudeNum);
        chartView.setMainLatitudeNum(3);
        chartView.setSubLatitudeNum(2);
        int latitudeNum = chartView.getMainLatitudeNumber();

        // Scans the visible candles for the highest high and the lowest positive low. After
        // seeding, lows of 0 or below are ignored, but the seed candle's low is taken as it is.
        float maxPrice = 0;
        float minPrice = 0;
        int[] visibleRange = chartView.calcVisibleRange(pointCount, isAutoFocus, entryList.size());
        int start = visibleRange[0];
        int end = visibleRange[1];
        for (int i = start; i < end; i++) {
            CandleLine.CandleEntry candle = entryList.get(i);
            float high = candle.getHeightPrice();
            float low = candle.getLowPrice();
            if (i == start || i == 0) {
                maxPrice = high;
                minPrice = low;
            } else {
                if (high > maxPrice) {
                    maxPrice = high;
                }
                if (low < minPrice && low > 0) {
                    minPrice = low;
                }
            }
        }
        // The scale is computed twice. The second pass feeds the first pass's top and bottom
        // labels back in, so the final scale comes from those bounds rather than the raw prices.
        List<String> leftAxis = (List<String>) StockBigChartManager.calcYScale(latitudeNum, String.valueOf(maxPrice), String.valueOf(minPrice)).get("leftscale");
        leftAxis = (List<String>) StockBigChartManager.calcYScale(latitudeNum, leftAxis.get(0), leftAxis.get(leftAxis.size() - 1)).get("leftscale");

        // The raw extremes (indices 0 and 1) set the chart's data max and min, while the scale
        // bounds (2 and 3) set the main Y range.
        String[] leftScales = {String.valueOf(maxPrice), String.valueOf(minPrice), leftAxis.get(0), leftAxis.get(leftAxis.size() - 1)};
        klineAdapter.period=(period);
        chartView.getDrawCandleIndexAndScreenCount();
        chartView.setMainScaleDataAdapter(klineAdapter);
        chartView.setMainYRange(leftScales[2], leftScales[3]);
        chartView.getMainChartView().getChartViewImp().setDataMax(NumberUtils.toFloat(leftScales[0]));
        chartView.getMainChartView().getChartViewImp().setDataMin(NumberUtils.toFloat(leftScales[1]));
        // The pattern is read after the period is assigned, so the cross line's time format
        // matches this data set.
        String pattern = klineAdapter.getDatePattern();
        chartView.post(new SimpleQuotationChartView.ChartRefreshRunnable(chartView));
        chartView.clearCandleFlag();
        // The candle line starts at the calculator's page start only when that fits the list. A
        // negative start, or one that would run past the end, falls back to the visible range
        // start. Example: 300 entries, 60 visible and page start 260 give 320 > 300, so
        // kLineRange[0] is used.
        int[] kLineRange = chartView.calcVisibleRange(pointCount, isAutoFocus, entryList.size());
        CandleLine candleLine = chartView.klineChart.getCandleLine();
        if (candleLine != null) {
            candleLine.setEntries(entryList);
            int lastStart = kLineRange[0];
            if (chartView.calculator != null) {
                int count = candleLine.visibleCount;
                int pageStart = chartView.calculator.getStartIndex();
                if (pageStart < 0 || count + pageStart > entryList.size()) {
                    pageStart = kLineRange[0];
                }
                lastStart = pageStart;
            }
            candleLine.setStart(lastStart);
        }
        chartView.post(new ShowKlineChartTask(chartView));
        int size = entryList.size();
        List<String> candleList = new ArrayList<>(size);
        List<Long> timeList = new ArrayList<>(size);
        // Cross-line timestamps are shifted by the market's time-zone difference in hours; for
        // example, 8 adds 28,800,000 ms.
        int diffTimeZone = MarketUtils.getTimeZone(chartView.getContext(), chartView.marketId);

        for (CandleLine.CandleEntry candleEntry : entryList) {
            candleList.add(candleEntry.getClosePrice() + "");
            long mills = candleEntry.getTimeMills() + (3600000 * diffTimeZone);
            timeList.add(mills);
        }
        // The cross line gets close prices as strings plus the shifted times, and the coordinates
        // get the raw entries.
        chartView.klineChart.getCrossLine().setDataList(candleList);
        chartView.klineChart.getCrossLine().timestamps = timeList;
        chartView.klineChart.getCrossLine().timeFormat = pattern;
        chartView.klineChart.getCoordinates().data = entryList;
        // 重新绘制
        chartView.getMainChartView().postInvalidate();
        if (callback != null) {
            callback.updateSkillColorOfMain();
        }
        return true;
    }

    /**
     * Clears the candle flags and, through the callback, stops any candle-line scroll in progress.
     */
    @Override
    public final void clearAll() {
        chartView.clearCandleFlag();
        if (callback != null) {
            callback.cancelCandleLineScroll();
        }
    }

    /**
     * getMaxMin gives {max, min} for the chosen index. Both are stored back on the result and set
     * as that sub chart's Y range before the result is posted to the view.
     */
    @Override
    public final void updateIndexResult(IndexResult indexResult, String selectedIndex) {
        double[] maxMin = indexResult.getMaxMin(selectedIndex);
        indexResult.setMaxMin(maxMin[0], maxMin[1]);
        chartView.setYRange(selectedIndex, "" + maxMin[0], "" + maxMin[1]);
        chartView.post(() -> chartView.setIndexResult(indexResult, selectedIndex));
    }

    /**
     * Formats each value with QuoteUtils.getAmount using the stock's decimals, its HK flag and the
     * unit strings. Null or no values give an empty list.
     */
    private List<String> toAmountLabels(double... values) {
        List<String> labels = new ArrayList<>();
        if (values != null && values.length > 0) {
            for (double value : values) {
                labels.add(QuoteUtils.getAmount(value, decimalPlaces, isHkMarket, numberUnits) + "");
            }
        }
        return labels;
    }

    /**
     * Formats each value as a price with the stock's decimal places. Null or no values give an
     * empty list.
     */
    private List<String> toPriceLabels(double... values) {
        List<String> labels = new ArrayList<>();
        if (values != null && values.length > 0) {
            for (double value : values) {
                labels.add(QuoteUtils.getPrice(value, decimalPlaces) + "");
            }
        }
        return labels;
    }

}
