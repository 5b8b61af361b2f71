/*
 * Formats the axes of a session chart. Left price labels are drawn from the caller-set values, on
 * the same even-or-middle lines as the candle chart and in reverse order. Percentage labels appear
 * only on the first and last row. Bottom labels are the session's open and close times, taken from
 * the market's configuration and an optional trade-time entry. Label text uses the assist text
 * color resource.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.CoordinateScale.ScaleAdapter;

import java.util.List;

/**
 * K线图.等右侧.Y轴格式，包括价格轴和百分比轴
 */
public final class MarketAxisFormatter extends ScaleAdapter {
    // 商品市场
    private int marketCode;
    // 商品类型
    private int stockType;
    // 交易时间代码
    private int tradeTimeCode;

    // 价格轴和百分比轴的值
    public List<String> values = null;
    public List<String> percentValues = null;
    // 精度
    private int precision;

    public MarketAxisFormatter(int marketCode,
                               int tradeTimeCode,
                               int precision) {
        super();
        this.marketCode = marketCode;
        this.tradeTimeCode = tradeTimeCode;
        this.precision = precision;
        this.stockType = Stocks.getStockType(marketCode);
    }

    @Override
    public String formatLeftLabel(List valueList, int lowIndex, int visibleCount, int lineIndex, int lines) {
        if (lineIndex % 2 != 0 && lineIndex != lines / 2)
            return "";
        if (values != null && values.size() > lineIndex) {
            int index = values.size() - 1 - lineIndex;
            return NumberUtils.format(values.get(index), precision, true);
        } else {
            return "";
        }
    }

    @Override
    public String formatRowLabel(int lineIndex, int lines) {
        int index;
        if (percentValues != null && percentValues.size() > lineIndex) {
            if (lineIndex == 0) {
                index = values.size() - 1;
                String percentValue = NumberUtils.format(percentValues.get(index), precision, true);
                return percentValue + "%";
            } else if (lineIndex == lines - 1) {
                index = 0;
                String percentValue = NumberUtils.format(percentValues.get(index), precision, true);
                return percentValue + "%";
            }
        }
        return "";
    }

    @Override
    public String formatBottomLabel(List valueList, int lowIndex, int visibleCount, int nodeIndex, int nodes) {
        // Only the two end nodes are labeled: the first with the opening time and the last with
        // the closing time.
        if (nodeIndex == 0) {
            return getSessionTime(true);
        } else if (nodeIndex == nodes - 1) {
            return getSessionTime(false);
        }
        return "";
    }

    /**
     * 获取市场开盘或收盘时间
     *
     * @param isFirst true取开盘时间，false取收盘时间
     * @return 时间字符串
     */
    private String getSessionTime(boolean isFirst) {
        // A trade-time entry, when one is found, supplies the open and close minutes in place of
        // the market's own. The market's trade day and time zone are used in both cases.
        MarketInfo marketInfo = MarketUtils.get(BUtils.getApp(), marketCode);
        SymbolOCTime tradeTime = MarketUtils.getTradeTime(BUtils.getApp(), tradeTimeCode);
        if (marketInfo != null) {
            if (tradeTime != null) {
                return formatTime(isFirst ? tradeTime.getFirstOpen() : tradeTime.getLastClose(), marketInfo.getCurrentTradeDay(), marketInfo.timeZone);
            } else {
                return formatTime(isFirst ? marketInfo.getFirstOpen() : marketInfo.getLastClose(), marketInfo.getCurrentTradeDay(), marketInfo.timeZone);
            }
        }
        // Without market info, both the open and the close label fall back to the fixed text
        // "9:30".
        return "9:30";
    }

    /**
     * @param minuteOfDay 分钟
     * @param date        日期
     * @param timeZone    时区（小时）
     * @return 时间字符串
     */
    private static String formatTime(int minuteOfDay, String date, int timeZone) {
        // The time is built from the trade day's base time, plus the minutes into the day, plus
        // the zone in hours. minuteOfDay 570 adds 34,200,000 ms, which is 9:30 past the base, and
        // timeZone 8 adds another 28,800,000 ms.
        long baseTime = DateTimeUtils.getDate(date);
        baseTime += (minuteOfDay * 60 * 1000);
        baseTime += (timeZone * 60 * 60 * 1000);
        return DateTimeUtils.convertToDate(baseTime, "HH:mm");
    }


    /**
     * This override sets the label color for every axis this formatter draws.
     */
    @Override
    public int getTextColor() {
        return ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text);
    }
}
