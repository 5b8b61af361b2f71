package com.telrerel.yxg.view.adapter.market.quotation;

import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.widget.market.CoordinateScale.ScaleAdapter;

import java.util.Date;
import java.util.List;

/**
 * K线图.等右侧.Y轴格式，包括价格轴和百分比轴
 */
public final class ChartValueFormatter extends ScaleAdapter {

    public List<String> values = null;
    public List<String> percentValues = null;
    public List<Long> dates = null;
    private int decimals;

    public ChartValueFormatter(int decimals) {
        super();
        this.decimals = decimals;
    }

    @Override
    public String formatLeftLabel(List valueList, int lowIndex, int visibleCount, int lineIndex, int lines) {
        try {
            // The index is reversed. With 5 values, lineIndex 0 reads index 4 and lineIndex 4
            // reads index 0. A null list or an index out of range is caught below.
            int index = values.size() - 1 - lineIndex;
            return NumberUtils.format(values.get(index), decimals, true);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String formatRowLabel(int lineIndex, int lines) {
        try {
            int index = percentValues.size() - 1 - lineIndex;
            String str = NumberUtils.format(percentValues.get(index), decimals, true);
            return str + "%";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String formatBottomLabel(List valueList, int lowIndex, int visibleCount, int nodeIndex, int nodes) {
        // Bottom nodes are spread evenly over the visible window, and the multiplication happens
        // before the integer division. With lowIndex 10, visibleCount 60, nodes 4 and nodeIndex 2,
        // the index is 10 + 120 / 3 = 50. The last node lands on lowIndex + visibleCount, so a
        // date is shown only while that index is below dates.size().
        int index = lowIndex + visibleCount * nodeIndex / (nodes - 1);
        if (dates != null && dates.size() > index) {
            Date date = new Date(dates.get(index));
            return DateTimeUtils.formatMD.format(date);
        }
        return "";
    }
}
