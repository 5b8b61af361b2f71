/*
 * Computes per-bar moving averages of balanceLong for each window length in periods, truncated by
 * integer division, and stores one row per bar with one column per period. The constructor and
 * release both rebuild the rows through loadKlines. getKlines rebuilds them when empty and returns
 * all rows or a clamped slice, and applyConfig scans the visible rows to set maxValue and
 * minValue.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BalanceMovingAverage extends BaseIndicator {
    private List<long[]> lines = new ArrayList<>();
    /**
     * Shared by every instance; a change reaches the rows only on the next loadKlines, and a 0
     * entry leaves its column all zero.
     */
    public static int[] periods = {5, 10, 20};
    public long maxValue;
    public long minValue;

    public BalanceMovingAverage(KChartDataManager kChartDataManager, String symbol, String period, String adjustType) {
        super(kChartDataManager, "AC", symbol, period, adjustType);
        loadKlines();
    }

    @Override
    public final void loadKlines() {
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);
        if (cachedKlines == null || cachedKlines.size() == 0) {
            return;
        }
        long[][] newLines = new long[cachedKlines.size()][periods.length];
        int n;
        int i;
        long nowSum;
        // sliding-window average per period, walking from the last bar backwards
        for (int p = 0; p < periods.length; p++) {
            n = cachedKlines.size();
            if (periods[p] == 0) {
                continue;
            }
            nowSum = 0L;
            // nowSum holds bars i..n-1 until the window fills; from i = n - period down it holds
            // exactly bars i..i+period-1, and the topmost bar is dropped after each average. With
            // period 3 and balances 10, 20, 31 in a three-bar list, row 0 gets 61 / 3 = 20 and
            // rows 1 and 2 stay 0.
            for (i = n - 1; i >= 0; i--) {
                nowSum += cachedKlines.get(i).balanceLong;
                if (i <= n - periods[p]) {
                    newLines[i][p] = (nowSum / periods[p]);
                    nowSum -= cachedKlines.get(i + periods[p] - 1).balanceLong;
                } else {
                    newLines[i][p] = 0;
                }
            }
        }
        lines.clear();
        lines.addAll(Arrays.asList(newLines));
    }

    @Override
    public final void release() {
        loadKlines();

    }

    @Override
    public final List getKlines(int from, int to) {
        if (lines == null || lines.size() == 0) {
            loadKlines();
        }
        if (to == -1 || from < 0) {
            return lines;
        }
        // A to past the end is clamped to the last row; the slice is a view of lines, so it must
        // not be used after the next loadKlines clears that list.
        if (to + 1 >= lines.size()) {
            to = lines.size() - 1;
        }
        return lines.subList(from, to + 1);
    }

    @Override 
    public final String getShortName() {
        return null;
    }

    @Override 
    public final String getDescription() {
        return null;
    }

    @Override 
    public final float getMaxValue() {
        return 0;
    }

    @Override 
    public final float getMinValue() {
        return 0;
    }

    @Override 
    public final void applyConfig(KChartState state) {
        maxValue = Integer.MIN_VALUE;
        minValue = Integer.MAX_VALUE;
        int start = state.startIndex, n = state.visibleCount;
        for (int p = 0; p < periods.length; p++) {
            if (periods[p] == 0) {
                continue;
            }
            for (int i = start; i < start + n && i < lines.size(); i++) {
                long[] line = lines.get(i);
                // Zero cells, such as rows without a full window, are left out; if every visible
                // cell is zero, both bounds keep their Integer extremes.
                if (line[p] == 0) {
                    continue;
                }
                maxValue = maxValue < line[p] ? line[p] : maxValue;
                minValue = minValue > line[p] ? line[p] : minValue;
            }
        }
    }
}
