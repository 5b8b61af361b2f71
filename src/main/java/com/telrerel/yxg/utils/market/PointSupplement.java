/*
 * Fills gaps in an intraday minute chart so that every trading minute up to the server time has a
 * point. parseTrendDataList hands off to parseNightPlateTrendDataList, which takes the open/close
 * windows from the symbol's own trading times or else from the market's. It turns each minute into
 * a timestamp anchored on the trade day or the previous trade day, then walks those timestamps in
 * order, keeping matching server points and inserting copies of the last known price for the rest.
 * The remaining helpers work on minute offsets: whether a minute lies in a trading window, whether
 * a time falls in a clearing window, and which trade day a time belongs to.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.callback.OpenCloseValue;
import com.telrerel.yxg.callback.TimeSeriesData;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 补点相关方法
 *
 */
public class PointSupplement {
    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static PointSupplement OBJECT;

    private PointSupplement() {
    }


    public static PointSupplement getInstance() {
        if (null == OBJECT) {
            OBJECT = new PointSupplement();
        }
        return OBJECT;
    }

    /**
     * 分时图补点
     *
     * @param trendDataSet     后台提供的分时数据
     * @param code             股票代码
     * @param nightPlate       是否包含夜盘
     * @return 补齐的分时数据列表
     */
    public AbstractSet<TrendData> parseTrendDataList(Context context, TrendDataSet trendDataSet, int code, boolean nightPlate) {
        // 只要是交易时间段就补点
        return parseNightPlateTrendDataList(context, trendDataSet, code);
    }

    /**
     * Returns the points in chart order, since the LinkedHashSet keeps the insertion order of the
     * result list. Every generated minute rescans trendDataSet.trends, so the work grows with
     * minutes times server points.
     */
    private AbstractSet<TrendData> parseNightPlateTrendDataList(Context context, TrendDataSet trendDataSet, int code) {
        List<TrendData> trendDataList = trendDataSet.trends;
        AbstractSet<TrendData> tdSet = new LinkedHashSet<>();

        MarketInfo marketInfo = MarketUtils.get(context, trendDataSet.market);
        SymbolOCTime s = MarketUtils.getTradeTime(context, code);

        // Symbol-specific trading times win over the market's. marketInfo is still needed below
        // for tradeTimeList, which is why the early exit also checks it.
        TimeSeriesData series = (s == null ? marketInfo : s);

        final int scale = Stocks.getDecByMarket(trendDataSet.market);
        double preClose;
        // Futures use the previous settlement as the base price and other markets use the previous
        // close; leading filler points take this price.
        if (Stocks.isFutures(trendDataSet.market)) {
            preClose = trendDataSet.prevSettle;
        } else {
            preClose = trendDataSet.prevClose;
        }

        if (series == null || marketInfo == null) {
            // 没取到计算分时点的规则，则不进行补点
            tdSet.addAll(trendDataList);
            return tdSet;
        }

        // 要补点的数据使用trendDataSet里面自带的市场
        int dayOCTimeSize = (s == null ? marketInfo.ocTimeList.size() : s.times.size());

        // 作为填充分时图的初版数据
        List<String> timeOfOneDay = new ArrayList<>();

        // Locates the chart's day in the market's trade-day list so that the entry before it can
        // serve as the previous trade day.
        int tradeTimeIndex = -1;
        String currentTradeDay;
        for (int i = 0; i < marketInfo.tradeTimeList.size(); i++) {
            if (trendDataSet.day.equals(marketInfo.tradeTimeList.get(i))) {
                tradeTimeIndex = i;
                break;
            }
        }
        String day = trendDataSet.day;
        long dayStartUTC = DateTimeUtils.getTime(day);
        // -1 means the day is not listed and 0 means it is first in the list; both fall back to
        // the calendar day before, 86,400,000 ms earlier, whether or not that was a trading day.
        if (tradeTimeIndex <= 0) {
            // 往前推一天
            currentTradeDay = DateTimeUtils.getTime(dayStartUTC - 86400000L);
        } else {
            currentTradeDay = marketInfo.tradeTimeList.get(tradeTimeIndex - 1);
        }

        long currentDayStartUTC = DateTimeUtils.getTime(currentTradeDay);
        long serverTimeStampUTC = DateTimeUtils.getTime(trendDataSet.serverTime);

        // 以下开始生成交易时间段: 生成当前数据所在交易日的全部分时点列表
        for (int j = 0; j < dayOCTimeSize; j++) {
            int openTime;
            if (s == null) {
                openTime = marketInfo.ocTimeList.get(j).open;
            } else {
                openTime = s.times.get(j).open;
            }
            int closeTime = (s == null ? marketInfo.ocTimeList.get(j).close : s.times.get(j).close);
            // Windows are inclusive at both ends, so 570..690 yields 121 minutes. Negative minutes
            // are counted back from the end of the previous trade day: k = -180 gives previous day
            // start + 1260 minutes, which is 21:00.
            for (int k = openTime; k <= closeTime; k++) {
                long timeUTC;
                if (k < 0) { // 负数分钟属于前一个交易日
                    timeUTC = currentDayStartUTC + (k + 1440) * 1000 * 60;
                } else {
                    timeUTC = k * 1000 * 60 + dayStartUTC;
                }
                // Minutes later than the server time are left out, so a chart built during trading
                // stops at the current minute instead of running to the close.
                if (timeUTC <= serverTimeStampUTC) {
                    timeOfOneDay.add(DateTimeUtils.getTime(timeUTC));
                }
            }
        }
        // 以上生成交易时间段

        // 根据生成的交易时间段，将返回的数据拼接进去
        int trendDataSize = timeOfOneDay.size();
        List<TrendData> result = new ArrayList<>(trendDataSize);
        TrendData startItem = null;
        int startIndex = -1;
        for (int i = 0; i < trendDataSize; i++) {
            long pointTimeMills = DateTimeUtils.getTime(timeOfOneDay.get(i));
            boolean has = false;
            // Server points are matched by their minute offset, anchored the same way as the
            // generated minutes above. The
            // first match fixes startIndex, and every later gap copies the most recent match.
            Iterator<TrendData> iterator = trendDataSet.trends.iterator();
            while (iterator.hasNext()) {
                TrendData td = iterator.next();
                long fullTimeMills = td.getTimeMills() < 0 ? currentDayStartUTC + (td.getTimeMills() + 1440) * 1000 * 60 : dayStartUTC + td.getTimeMills() * 1000 * 60;
                if (pointTimeMills == fullTimeMills) {
                    result.add(td);
                    if (startIndex == -1) {
                        startIndex = i;
                    }
                    startItem = td;
                    has = true;
                    break;
                }
            }
            // A missing minute copies nowPrice and averagePrice from the latest matched point;
            // before any match they stay empty strings, and the previous-close pass below replaces
            // them.
            if (!has) {
                String nowPrice = "";
                String averagePrice = "";
                if (startItem != null) {
                    nowPrice = startItem.getNowPrice();
                    averagePrice = startItem.getAveragePrice();
                }
                long m;
                String day2;
                // Filler offsets are counted from the start of whichever day the minute's date
                // falls on, so a 21:00 minute on the previous trade day gets m = 1260, a positive
                // value, rather than the negative offset the server points use.
                if (DateTimeUtils.getDayByServerTime(timeOfOneDay.get(i)).equals(day)) {
                    day2 = day;
                    m = (DateTimeUtils.getTime(timeOfOneDay.get(i)) - DateTimeUtils.getTime(day)) / 60000L;
                } else { // 从前一个交易日开始
                    day2 = currentTradeDay;
                    m = (DateTimeUtils.getTime(timeOfOneDay.get(i)) - DateTimeUtils.getTime(currentTradeDay)) / 60000L;
                }
                TrendData td = new TrendData(m, nowPrice, day2);
                td.setAveragePrice(averagePrice);
                result.add(td);
            }
        }
        // If no server point matched, startIndex stays -1. The loop then fills every point with
        // the previous close.
        if (startIndex != 0) { // 如果最终的startIndex是0，就说明前面没有要补的点
            // Both fields get the same previous close, formatted with the market's decimal count;
            // points at or after startIndex keep their own prices.
            String price = QuoteUtils.getPrice(preClose, scale);
            String avgPrice = QuoteUtils.getPrice(preClose, scale);
            for (int k = 0; k < (startIndex == -1 ? result.size() : startIndex); k++) {
                result.get(k).setNowPrice(price);
                result.get(k).setAveragePrice(avgPrice);
            }
        }
        tdSet.addAll(result);
        return tdSet;
    }


    /**
     * 补齐第一个有效数据到0:01之间的数据
     *
     * @param series  日内交易时段
     * @param data    日内分时列表的第一条有效数据
     * @param i       第一条有效数据的时间
     * @param r       设置参考数据
     */
    private void append2End(TimeSeriesData series, TrendData data, long i, List<TrendData> r) {
        // 最后收盘时间 + 1 减去第一条有效数据的时间
        int floor = (int) (series.getLastClose() + 1 - i);

        // 将第一个有效数据添加至此
        r.add(data);
        // floor spans from i to one past the session's last close, so appendLostData stops after
        // the last closing minute. data itself is added first, and each filler builds on it.
        appendLostData(series, data, floor, i, r);
    }

    /**
     * 在有效交易时段内，用 data 的数据逐分钟补齐缺失的点
     */
    private void appendLostData(TimeSeriesData series, TrendData data, long floor, long i, List<TrendData> r) {
        // i1 starts one minute after data's time, and the loop condition i1 + i < i + floor
        // reduces to i1 < floor. Minutes whose offset i1 + i lies outside every window are
        // skipped. Each new point is copied from the previous one, so prices carry forward.
        long i1 = data.getTimeMills() + 1;
        long i2 = i + floor;
        for (; i1 + i < i2; i1++) {
            if (!validTrendData(series, i1 + i)) {
                continue;
            }
            TrendData w = new TrendData(data);
            w.setTimeMills(i1);
            r.add(w);
            data = w;
        }
    }


    public String getDayByServerTime(String serverTimeStamp) {
        return DateTimeUtils.getDayByServerTime(serverTimeStamp);
    }


    /**
     * closePrice is a minute offset; the result is true when the series has an open/close window
     * containing it.
     */
    public boolean validTrendData(TimeSeriesData series, long closePrice) {
        return findOCTimeBy(series, closePrice) != null; // closePrice表示的是自交易日0点开始的分钟数
    }

    /**
     * This method and getOCTimePointClose return -1 when no window holds the minute; otherwise
     * they return that window's bound.
     */
    private int getOCTimePointOpen(MarketInfo marketInfo, long timeMills) {
        OpenCloseValue value = findOCTimeBy(marketInfo, timeMills);
        return value != null ? value.getOpen() : -1; // 表示没有开盘
    }

    private int getOCTimePointClose(MarketInfo marketInfo, long timeMills) {
        OpenCloseValue value = findOCTimeBy(marketInfo, timeMills);
        return value != null ? value.getClose() : -1; // 表示没有收盘
    }

    private OpenCloseValue findOCTimeBy(TimeSeriesData marketInfo, long timeMills) {
        return marketInfo.findOCTimeBy(timeMills);
    }


    /**
     * 检查当前的日期是否是交易时间
     *
     * @param dateStr 当前的时间
     * @return true: 是;  false: 否
     */
    public boolean isTradeTime(MarketInfo marketInfo, String dateStr) {
        // A null market or an empty time string counts as not trading.
        if (null == marketInfo || TextUtils.isEmpty(dateStr)) {
            return false;
        }
        // The offset is measured from midnight of the trade day; for example, 09:35 on that day
        // gives m = 575.
        long day0UTC = DateTimeUtils.getTime(marketInfo.getCurrentTradeDay(dateStr));  // 当前交易日的0点
        long dateUTC = DateTimeUtils.getTime(dateStr);   // 当前的时间
        long m = (dateUTC - day0UTC) / 60000L;
        return this.validTrendData(marketInfo, m);
    }

    /**
     * 判断现在的时间是否在清盘时间
     *
     * @param currentTradeDay 当前主要交易时间
     * @param current         当前时间
     * @param startTime       清盘开始时间（秒）
     * @param closedTime      清盘结束时间（分钟）
     * @return true：在清盘时间  false：不在清盘时间
     */
    public boolean isInClearTime(String currentTradeDay, String current, long startTime, int closedTime) {
        if (TextUtils.isEmpty(currentTradeDay) || TextUtils.isEmpty(current)) {
            return false;
        }

        String tradeDay = getDayByServerTime(current);
        long tradeDateUTC = DateTimeUtils.getTime(currentTradeDay);
        long tradeTimeUTC = DateTimeUtils.getTime(tradeDay);

        long currentTime = (DateTimeUtils.getTime(current) - tradeTimeUTC) / 60000L;
        // startTime is in seconds and closedTime is in minutes, and integer division drops
        // leftover seconds. For example, startTime 30600 gives 510, so a current time of 08:35
        // (515) with closedTime 540 is in the clearing window, while 09:00 (540) is not.
        long start = startTime / 60;
        // This is true only when current falls on the calendar day that currentTradeDay names;
        // comparing the two midnights checks this.
        if (tradeDateUTC == tradeTimeUTC && (currentTime >= start && currentTime < closedTime)) {
            return true;
        }
        return false;
    }

    /**
     * 获取交易日时间，夜盘时间算作下一个交易日
     *
     * @param trendTime  分时时间
     * @param marketInfo 市场信息
     * @return 交易日
     */
    public String getTradeDay(String trendTime, MarketInfo marketInfo, SymbolOCTime time) {
        long trendTimeUTC = DateTimeUtils.getTime(trendTime);//分时时间
        long min = Stocks.getMinute(trendTime);
        // Night-session membership uses the symbol's times when they are given, but
        // isBetweenTwoTradeDay always asks the market.
        boolean has_night_time = time == null ? marketInfo.inNightPlateTime(min) : time.inNightPlateTime(min);
        boolean hasNight = time == null ? marketInfo.hasNightPlate() : time.hasNightPlate();
        if (has_night_time || (hasNight && marketInfo.isBetweenTwoTradeDay(trendTime))) {
            // Night-session times and times between two trade days roll forward to the next trade
            // day; the time is re-formatted with seconds before the lookup.
            return marketInfo.getNextTradeDay(DateTimeUtils.formatFullWithSecond.format(new Date(trendTimeUTC)));
        }
        return marketInfo.getCurrentTradeDay(trendTime);
    }

}
