/*
 * Wraps one time-sharing series for charting. The constructor computes the price range and a
 * fallback last close. The parse methods walk the data set into lists of timestamps, prices,
 * averages and volume entries. parseTimeSharingTimeMills also refills breakPoints with the index
 * where each new day starts, so it must run before getBreakPoints is read. appendTrend adds points
 * to the same set, while setMaxPrice and setMinPrice widen the range without rescanning.
 */
package com.telrerel.yxg.utils.market;

import com.telrerel.yxg.module.bean.StockChartBean;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.widget.market.TurnoverChartData;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrendHelper {
    private boolean isOneDay;
    private StockChartBean<TrendData> trendData;
    /**
     * Rebuilt by each parseTimeSharingTimeMills call; empty before the first call.
     */
    private List<Integer> breakPoints = new ArrayList<>();
    private double maxPrice;
    private double minPrice;
    private double lastClose;

    /**
     * lastClose and isOneDay are assigned before the range scan because
     * parseTimeSharingMaxMinPrice reads both fields.
     */
    public TrendHelper(StockChartBean<TrendData> trendData, double lastClose, boolean isOneDay) {
        this.trendData = trendData;
        this.isOneDay = isOneDay;
        this.lastClose = lastClose;
        //获取最大，最小值
        Map<String, String> priceMap = parseTimeSharingMaxMinPrice(trendData);
        this.maxPrice = NumberUtils.toDouble(priceMap.get("maxPrice"));
        this.minPrice = NumberUtils.toDouble(priceMap.get("minPrice"));
        // Example: max 10.5 and min 9.5 give a last close of 10.0.
        if (Double.isNaN(lastClose)) {//昨收不存在则暂时拿最大最小值的平均值来代替
            this.lastClose = (maxPrice + minPrice) / 2;
        }
    }

    /**
     * ChartUtils builds the scale from max, min and last close as strings. The first and last
     * "leftscale" entries are taken as the axis min and max and then recomputed with 30 as
     * spacing. Both new ends derive from values captured before either set call, so write order
     * does not matter. "leftscale" must exist and be non-empty.
     */
    public Map<String, List<String>> getTimeSharingScale(int fixed, int decimals) {
        Map<String, List<String>> timeSharingScale = ChartUtils.getTimeSharingScale(fixed, getMaxPrice() + "", getMinPrice() + "", getLastClose() + "");
        List<String> leftScale = timeSharingScale.get("leftscale");
        float maxValue = NumberUtils.toFloat(leftScale.get(leftScale.size() - 1));
        float minValue = NumberUtils.toFloat(leftScale.get(0));
        String max = NumberUtils.format(ChartUtils.calYMaxWithSpace(maxValue, minValue, fixed, 30), decimals, true);
        leftScale.set(0, NumberUtils.format(ChartUtils.calYMinWithSpace(maxValue, minValue, fixed, 30), decimals, true));
        leftScale.set(leftScale.size() - 1, max);
        timeSharingScale.put("leftscale", leftScale);
        return timeSharingScale;
    }

    /**
     * 解析最大成交量
     */
    private String parseTimeSharingMaxTurnover() {
        // Returns "" for null data; an empty set gives "0.0".
        if (trendData == null) {
            return "";
        }
        AbstractSet<TrendData> dataSet = trendData.getDataSet();
        int pos = 0;
        float maxTurnover = 0;
        float tempDefault = 0;
        try {
            Iterator<TrendData> iterator = dataSet.iterator();
            while (iterator.hasNext()) {
                TrendData trend = iterator.next();
                if (pos == 0) {
                    tempDefault = NumberUtils.toFloat(trend.getNowPrice());
                    maxTurnover = NumberUtils.toFloat(trend.getTurnover());
                } else {
                    // Written as a negated greater-than, so an equal turnover also replaces the
                    // running maximum.
                    if (!(maxTurnover > NumberUtils.toFloat(trend.getTurnover())))
                        maxTurnover = NumberUtils.toFloat(trend.getTurnover());
                }
                TurnoverChartData.VolumeEntry volumeEntry = new TurnoverChartData.VolumeEntry(NumberUtils.toFloat(trend.getNowPrice()) - tempDefault, NumberUtils.toFloat(trend.getTurnover()));
                tempDefault = NumberUtils.toFloat(trend.getNowPrice());
                pos++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception stops the scan, the maximum found so far is still returned.
        return String.valueOf(maxTurnover);
    }

    public List<Long> parseTimeSharingTimeMills() {
        if (trendData == null) {
            return new ArrayList<>(0);
        }
        AbstractSet<TrendData> dataSet = trendData.getDataSet();
        breakPoints.clear();
        int pos = 0;
        Calendar calendar;
        Calendar lastCalendar;
        List<Long> list = new ArrayList<>();
        calendar = Calendar.getInstance(Locale.CHINA);
        lastCalendar = Calendar.getInstance(Locale.CHINA);
        Iterator<TrendData> iterator = dataSet.iterator();
        while (iterator.hasNext()) {
            TrendData trend = iterator.next();
            // getTimeMills is treated as minutes: it is scaled to milliseconds and added to the
            // trade day by DateTimeUtils.getTime.
            long min = trend.getTimeMills();
            //按交易日换算成实际时间，并加上分钟对应的毫秒数
            long factTime = DateTimeUtils.getTime(trend.getTradeDay(), min * 60 * 1000);
            calendar.setTimeInMillis(factTime);
            list.add(factTime);
            if (pos == 0) {
                lastCalendar.setTimeInMillis(factTime);
            } else {
                //跨日时记录断点位置
                if (calendar.get(Calendar.DAY_OF_YEAR) != lastCalendar.get(Calendar.DAY_OF_YEAR)
                        || calendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR)) {
                    // lastCalendar moves only at a break, so it holds the current day's start.
                    // Example: days D, D, D+1, D+1 record break index 2. Year is compared too, so
                    // two dates with the same day-of-year in different years still count as a
                    // change.
                    breakPoints.add(pos);
                    lastCalendar.setTimeInMillis(factTime);
                }
            }
            pos++;
        }
        return list;
    }

    /**
     * 解析最新价
     */
    public List<String> parseTimeSharingPrice() {
        // Raw price strings in the data set's iteration order, unparsed.
        if (trendData == null) {
            return new ArrayList<>(0);
        }
        AbstractSet<TrendData> dataSet = trendData.getDataSet();
        List<String> list = new ArrayList<>();
        Iterator<TrendData> iterator = dataSet.iterator();
        while (iterator.hasNext()) {
            TrendData trend = iterator.next();
            list.add(trend.getNowPrice());
        }
        return list;
    }

    /**
     * 解析均价
     */
    public List<String> parseTimeSharingAverage() {
        // Raw average-price strings in the data set's iteration order.
        if (trendData == null) {
            return new ArrayList<>(0);
        }
        AbstractSet<TrendData> dataSet = trendData.getDataSet();
        List<String> list = new ArrayList<>();
        Iterator<TrendData> iterator = dataSet.iterator();
        while (iterator.hasNext()) {
            TrendData trend = iterator.next();
            list.add(trend.getAveragePrice());
        }
        return list;
    }

    /**
     * 解析成交量
     */
    public List<TurnoverChartData.VolumeEntry> parseTimeSharingTurnover() {
        if (trendData == null) {
            return new ArrayList<>(0);
        }
        AbstractSet<TrendData> dataSet = trendData.getDataSet();
        //起始值需要设定昨天收盘价，用于计算阶段的价格变动是上涨还是下跌
        int pos = 0;
        float tempDefault = 0;
        List<TurnoverChartData.VolumeEntry> list = new ArrayList<>();
        Iterator<TrendData> iterator = dataSet.iterator();
        while (iterator.hasNext()) {
            TrendData trend = iterator.next();
            if (pos == 0) {
                tempDefault = NumberUtils.toFloat(trendData.getYesterdayClose());
            }
            // Example: yesterday close 10 and prices 10.2, 10.1 give changes +0.2 then about -0.1,
            // each paired with that point's turnover.
            TurnoverChartData.VolumeEntry volumeEntry = new TurnoverChartData.VolumeEntry(NumberUtils.toFloat(trend.getNowPrice()) - tempDefault, NumberUtils.toFloat(trend.getTurnover()));
            list.add(volumeEntry);
            tempDefault = NumberUtils.toFloat(trend.getNowPrice());
            pos++;
        }
        return list;
    }

    /**
     * Each point contributes the higher and the lower of its price and average price. The first
     * point seeds both ends of the range, and later points only widen it. If no point is read, the
     * sentinels remain and both values are reported as "0.0".
     */
    private Map<String, String> parseTimeSharingMaxMinPrice(StockChartBean<TrendData> trendData) {
        if (trendData == null) {
            return new HashMap<>(0);
        }
        AbstractSet<TrendData> dataSet = trendData.getDataSet();
        double maxPrice = Double.MIN_VALUE;
        double minPrice = Double.MAX_VALUE;
        int pos = 0;
        Iterator<TrendData> iterator = dataSet.iterator();
        while (iterator.hasNext()) {
            TrendData trend = iterator.next();
            double price = NumberUtils.toDouble(trend.getNowPrice());
            double averagePrice = NumberUtils.toDouble(trend.getAveragePrice());
            //当日分时且价格为0时，用昨收价替代，昨收非法则用均价
            if (isOneDay && price == 0) {
                if (!QuoteUtils.illegal(lastClose)) {
                    price = lastClose;
                } else {
                    price = averagePrice;
                }
            }

            double flagMax, flagMin;
            if (price > averagePrice) {
                flagMax = price;
            } else {
                flagMax = averagePrice;
            }

            if (price > averagePrice) {
                flagMin = averagePrice;
            } else {
                flagMin = price;
            }

            // The first point seeds the range directly, without the positive check applied to
            // later minimums.
            if (pos == 0) {
                maxPrice = flagMax;
                minPrice = flagMin;
            } else {
                if (flagMax > maxPrice) {
                    maxPrice = flagMax;
                }
                //最小值需要过滤掉小于等于0的数据
                if (minPrice > flagMin && 0 < flagMin) {
                    minPrice = flagMin;
                }
            }
            pos++;
        }
        Map<String, String> map = new HashMap<>();
        map.put("maxPrice", maxPrice == Double.MIN_VALUE ? 0.0 + "" : maxPrice + "");
        map.put("minPrice", minPrice == Double.MAX_VALUE ? 0.0 + "" : minPrice + "");
        return map;
    }

    /**
     * Copies the set to an array to take the last element in iteration order; null when there is
     * no data.
     */
    public TrendData getLastTrendData() {
        if (trendData != null && trendData.getDataSet().size() > 0) {
            int size = trendData.getDataSet().size();
            if (size > 0) {
                return trendData.getDataSet().toArray(new TrendData[size])[size - 1];
            }
        }
        return null;
    }

    /**
     * maxPrice and minPrice are not recomputed here; the setters below widen them.
     */
    public void appendTrend(TrendData trendData) {
        if (this.trendData != null) {
            this.trendData.getDataSet().add(trendData);
        }
    }

    /**
     * Returns the live list, whose contents come from the last parseTimeSharingTimeMills call.
     */
    public List<Integer> getBreakPoints() {
        return breakPoints;
    }

    public boolean isOneDay() {
        return isOneDay;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    /**
     * Only widens the range, and NaN is ignored. Example: with max 10, a price of 9 keeps 10 and a
     * price of 11 sets 11.
     */
    public void setMaxPrice(double price) {
        if (Double.isNaN(price)) return;
        this.maxPrice = price > maxPrice ? price : maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * Only lowers the minimum; NaN is ignored.
     */
    public void setMinPrice(double price) {
        if (Double.isNaN(price)) return;
        this.minPrice = price < minPrice ? price : minPrice;
    }

    /**
     * Rescans the whole data set on every call.
     */
    public double getMaxTurnover() {
        return NumberUtils.toDouble(parseTimeSharingMaxTurnover());
    }

    public double getLastClose() {
        return lastClose;
    }
}
