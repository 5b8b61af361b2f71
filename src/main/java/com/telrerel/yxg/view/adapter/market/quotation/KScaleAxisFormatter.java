/*
 * Formats the axes of a candlestick chart. Left price labels appear only on even lines and the
 * middle line. They come either from the caller-set labels or from ChartUtils over the visible
 * candles. Bottom labels appear only at the first and last nodes, as candle times shifted by the
 * market's time zone and printed in UTC with a pattern chosen by period. Row labels are always
 * empty.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.CoordinateScale.ScaleAdapter;
import com.telrerel.yxg.view.widget.market.CandleLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * K线图坐标轴刻度格式
 */
public final class KScaleAxisFormatter extends ScaleAdapter<CandleLine.CandleEntry> {

    private int marketCode;

    private int type;

    private int precision;

    public List<String> labels;

    public int period = 10;

    public KScaleAxisFormatter(int type, int marketCode, int precision) {
        super();
        this.type = type;
        this.marketCode = marketCode;
        this.precision = precision;
    }

    @Override
    public String formatLeftLabel(List<CandleLine.CandleEntry> valueList, int lowIndex, int visibleCount, int lineIndex, int lines) {
        if (lineIndex % 2 != 0 && lineIndex != lines / 2)
            return "";
        // Caller-set labels take over from the computed ones and are used whatever the visible
        // range is. Both kinds are indexed by lineIndex directly, not reversed.
        List<String> values = labels == null ? ChartUtils.getYLeftValues(valueList, lowIndex, visibleCount, lines, precision) : labels;
        return values.isEmpty() ? "" : NumberUtils.format(values.get(lineIndex), precision, true);
    }

    @Override
    public String formatBottomLabel(List<CandleLine.CandleEntry> pointValues, int lowIndex, int visibleCount, int nodeIndex, int nodes) {
        try {
            // The market offset is treated as hours and converted to milliseconds: an offset of 8
            // adds 28,800,000 ms. Adding it to each timestamp and then formatting in UTC prints
            // the market's wall-clock time whatever the device zone is.
            long rawOffset = MarketUtils.getTimeZone(BUtils.getApp(), marketCode) * 60L * 60L * 1000L;
            String pattern = getDatePattern();
            List<Long> dates = new ArrayList<>();
            for (CandleLine.CandleEntry pv : pointValues)
                dates.add(pv.getTimeMills() + rawOffset);
            int size = dates.size();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // nodePosition is the index of the last visible candle.
            int nodePosition = lowIndex + visibleCount - 1;
            // The first node is labeled only when lowIndex lies inside the data. Otherwise the
            // method falls through to an empty label.
            if (nodeIndex == 0 && size > lowIndex) {
                return sdf.format(new Date(dates.get(lowIndex)));
            } else if (nodeIndex == nodes - 1) {
                // The end is clamped to the last candle. With size 100, lowIndex 50 and
                // visibleCount 60, nodePosition is 109, and 110 >= 100 gives end 99.
                int end = nodePosition + 1 >= size ? (size - 1) : nodePosition;
                return sdf.format(new Date(dates.get(end)));
            }
        } catch (Exception e) {
            // Any failure, such as an empty list at the last node, is logged and yields an empty
            // label.
            LogUtils.e("KScaleAdapter", "getXBottomScaleString()>>" + e.toString());
        }
        return "";
    }

    /**
     * 通过K线周期返回时间轴刻度
     */
    public String getDatePattern() {
        // Periods 1, 2, 3, 5 and 6 add hours and minutes. Every other period, including the
        // default 10, prints the date only.
        if (period == 1 || period == 2
                || period == 3 || period == 5
                || period == 6) {
            return "yyyy/MM/dd HH:mm";
        } else {
            return "yyyy/MM/dd";
        }
    }

    @Override
    public String formatRowLabel(int rowIndex, int rows) {
        return "";
    }
}
