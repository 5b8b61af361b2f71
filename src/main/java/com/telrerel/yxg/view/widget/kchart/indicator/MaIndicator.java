/*
 * Computes simple moving averages of closing prices over 5, 10, 20 and 60 entries for every cached
 * kline, one float[] per kline with one column per PERIODS entry. applyConfig scans the visible
 * window to set maxValue and minValue for vertical scaling, skipping the zeros that mark entries
 * without a full window. getKlines returns a slice of the averages aligned by index with the
 * klines.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 均线指标，覆盖在蜡烛图上
 */
public final class MaIndicator extends BaseIndicator {
    /**
     * ma周期
     */
    public static final int[] PERIODS = { 5, 10, 20, 60 };
    /**
     * 均线值
     */
    public List<float[]> maValues = new ArrayList<>();
    /**
     * 最大值
     */
    public float maxValue;
    /**
     * 最小值
     */
    public float minValue;

    /**
     * 均线指标
     * @param dataManager 数据管理器
     * @param symbol 股票代码
     * @param period 周期
     * @param adjustType 复权类型
     */
    public MaIndicator(KChartDataManager dataManager, String symbol, String period, String adjustType) {
        super(dataManager, "KLINE_MA", symbol, period, adjustType);
        // The averages are computed eagerly, so applyConfig and getKlines normally find data
        // ready.
        loadKlines();
    }

    @Override
    public void loadKlines() {
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);
        if (cachedKlines == null)
            return;
        int size = cachedKlines.size();
        if (size == 0)
            return;

        // Column i of each row holds the average for PERIODS[i]; rows keep the kline index.
        float result[][] = new float[size][PERIODS.length];
        for (int i = 0; i < PERIODS.length; i++) {
            if (PERIODS[i] == 0) {
                continue;
            }
            float total = 0;
            // The list is walked from the end toward 0 with a running sum. Each average covers
            // entry k and the PERIODS[i]-1 entries after it. With 6 entries and period 5, k=1
            // averages entries 1..5, then entry 5 is subtracted, and k=0 averages entries 0..4.
            for (int k = size - 1; k >= 0; k--) {
                total += cachedKlines.get(k).closeFloat;
                // Entries closer to the end than a full window stay 0; for 6 entries and period 5,
                // that is k=2..5.
                if (k <= size - PERIODS[i]) {
                    result[k][i] = total / PERIODS[i];
                    total -= cachedKlines.get(k + PERIODS[i] - 1).closeFloat;
                } else {
                    result[k][i] = 0;
                }
            }
        }
        maValues.clear();
        // The row arrays themselves go into maValues, so callers of getKlines see the same arrays.
        maValues.addAll(Arrays.asList(result));
    }

    @Override
    public void release() {
        loadKlines();
    }

    @Override
    public List getKlines(int startIndex, int endIndex) {
        if (maValues == null || maValues.size() == 0)
            loadKlines();
        return (endIndex != -1 && startIndex >= 0) ?
                maValues.subList(startIndex, (endIndex + 1 < maValues.size()) ? (endIndex + 1) : maValues.size()) :
                maValues;
    }

    @Override
    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public float getMinValue() {
        return minValue;
    }


    @Override
    public void applyConfig(KChartState config) {
        // startIndex must be below the number of averages, or the seed lookup below throws.
        if (maValues == null || maValues.size() == 0) {
            loadKlines();
        }
        if (maValues == null || maValues.size() == 0)
            return;
        int startIndex = config.startIndex;
        int visibleCount = config.visibleCount;

        for (int i = 0; i < PERIODS.length; i++) {
            if (i == 0) {
                // The seed is the 5-entry average at startIndex. If that value is a 0 placeholder,
                // minValue starts at 0, because the zero skip below only applies inside the loop.
                maxValue = maValues.get(startIndex)[i];
                minValue = maValues.get(startIndex)[i];
            }
            if (PERIODS[i] == 0) {
                continue;
            }
            for (int k = startIndex; k < visibleCount + startIndex; k++) {
                // The bound check lets startIndex + visibleCount run past the end of the data
                // without an exception.
                if (k < maValues.size() ) {
                    // 除去 0 值
                    if (maValues.get(k)[i] != 0) {
                        maxValue = (maxValue >= maValues.get(k)[i]) ? maxValue : maValues.get(k)[i];
                        minValue = (minValue <= maValues.get(k)[i]) ? minValue : maValues.get(k)[i];
                    }
                }
            }
        }
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getShortName() {
        return null;
    }
}
