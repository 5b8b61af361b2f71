/*
 * Intraday trend chart with two line elements that share one point spacing and draw no point
 * markers: a price line with a blue gradient fill and an unfilled average line. setPriceData
 * clears the chart, adds both lines again, loads the price and average series from TrendHelper,
 * resets both start indexes to 0, and passes the price series to the chart's coordinate data.
 * setLineBreakList and setDefaultShowPointNumbers apply the same setting to both lines, and
 * updateCrossLine copies the price line's visible count, start index and half its point spacing
 * into the cross line.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.TrendHelper;

import java.util.List;

public class TrendChartViewItem extends ChartViewItem {
    private BrokenLineChart priceLine = new BrokenLineChart();
    private BrokenLineChart averageLine;

    public TrendChartViewItem(Context context) {
        // Default spacing is 10dp converted to pixels through ChartUtils.
        this(context, ChartUtils.dp2px(context, 10));
    }

    public TrendChartViewItem(Context context, int spacing) {
        super(context, true, spacing);
        priceLine.setSpacing(spacing);
        priceLine.drawFill = true;
        int gradientStartColor = Color.parseColor("#3264FF");
        int gradientEndColor = Color.parseColor("#69A5FF");

        priceLine.setLineColor(gradientStartColor);
        priceLine.drawFill = true;
        priceLine.gradientStartColor = gradientStartColor;
        priceLine.gradientEndColor = gradientEndColor;
        // An alpha of 30 out of 255 makes the fill close to 12% opaque under the line.
        priceLine.fillPaint.setAlpha(30);

        priceLine.setDrawPoints(false);
        priceLine.strokeWidthOverride = 2.5f;
        priceLine.setAntiAlias(true);

        averageLine = new BrokenLineChart();
        averageLine.setSpacing(spacing);

        averageLine.drawFill = false;
        averageLine.setLineColor(Color.parseColor("#d79e15"));
        averageLine.setDrawPoints(false);
        averageLine.strokeWidthOverride = 2.5f;
        averageLine.setAntiAlias(true);

        // Starts the cross line at index 0, the same start index setPriceData gives both lines.
        CrossLine crossLine = getCrossLine();
        crossLine.setStartIndex(0);
        crossLine.logTag = "TrendChartView";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both lines receive the same list reference, so later changes to that list affect both.
     */
    public void setLineBreakList(List<Integer> lineBreakIndexList) {
        if (priceLine != null) {
            priceLine.breakIndices = lineBreakIndexList;
        }
        if (averageLine != null) {
            averageLine.breakIndices = lineBreakIndexList;
        }
    }

    @Override
    protected final boolean isTitleVisible() {
        return false;
    }

    @Override
    protected final void openIndexSettings(String id) {
    }

    @Override
    public final int getDrawPointIndex() {
        // Follows the price line only; the average line's start index is not read.
        return priceLine.startIndex;
    }

    public final void setDefaultShowPointNumbers(int defaultShowPointNumbers) {
        priceLine.setMaxVisibleCount(defaultShowPointNumbers);
        averageLine.setMaxVisibleCount(defaultShowPointNumbers);
    }

    public void setPriceData(TrendHelper trendHelper) {
        // Clearing first keeps repeated calls from adding the two lines to the chart more than
        // once.
        chartView.clearElements();
        chartView.addElement(priceLine);
        chartView.addElement(averageLine);

        List<String> data = trendHelper.parseTimeSharingPrice();
        priceLine.values = data;
        priceLine.setStartIndex(0);

        averageLine.values = trendHelper.parseTimeSharingAverage();
        averageLine.setStartIndex(0);

        // The coordinate list comes from the price series alone, not from the average series.
        chartView.setCoordinateDataList(data);
    }

    /**
     * Copies current values only, so it must run again after the price line's visible count, start
     * index or spacing changes.
     */
    public final void updateCrossLine() {
        chartView.getCrossLine().maxPointNum = priceLine.visibleCount;
        chartView.getCrossLine().setStartIndex(priceLine.startIndex);
        // A point spacing of 20 gives an offset of 10, half a point gap.
        chartView.getCrossLine().offset = priceLine.pointSpacing / 2f;
    }

    public final BrokenLineChart getPriceLineElement() {
        return priceLine;
    }
}
