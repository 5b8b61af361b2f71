/*
 * Computes MACD from closing prices: fast (12) and slow (26) exponential averages, their
 * difference, a 9-period signal line, and a histogram of twice the gap between difference and
 * signal. The series is seeded at the last kline and computed backwards, then reversed, so
 * macdValues lines up by index with the klines. applyConfig scans the visible window of
 * difference, signal and histogram to set maxValue and minValue for scaling. getShortName builds
 * its label once from the three periods.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD（异同移动平均线）
 */
public final class MacdIndicator extends BaseIndicator {
    /**
     * MACD值
     */
    private List<float[]> macdValues = new ArrayList<>();
    /**
     * MACD周期
     */
    private static int FAST_PERIOD = 12;
    /**
     * MACD周期
     */
    private static int SLOW_PERIOD = 26;
    /**
     * MACD周期
     */
    private static int SIGNAL_PERIOD = 9;
    /**
     * MACD名称
     */
    private String label;
    /**
     * MACD最大值
     */
    public float maxValue;
    /**
     * MACD最小值
     */
    public float minValue;

    /**
     * MACD指标
     */
    public MacdIndicator(KChartDataManager dataManager, String symbol, String period, String adjustType) {
        super(dataManager, "MACD", symbol, period, adjustType);
        loadKlines();
    }

    @Override
    public void loadKlines() {
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);
        if (cachedKlines == null)
            return;
        if (cachedKlines.size() == 0)
            return;

        int fastPeriod = FAST_PERIOD;
        int slowPeriod = SLOW_PERIOD;
        int signalPeriod = SIGNAL_PERIOD;
        int klineListSize = cachedKlines.size();
        KlineBean latestKLineBean = cachedKlines.get(klineListSize - 1);
        // The seed row uses the last kline's close for both averages, and 0 for difference, signal
        // and histogram. Row layout: [fast EMA, slow EMA, difference, signal, histogram].
        float[] ema = new float[]{ latestKLineBean.closeFloat, latestKLineBean.closeFloat,
                latestKLineBean.closeFloat - latestKLineBean.closeFloat, latestKLineBean.closeFloat - latestKLineBean.closeFloat,
                latestKLineBean.closeFloat - latestKLineBean.closeFloat};
        List<float[]> emaList = new ArrayList<>();// 保存集合
        emaList.add(ema);
        // Each step blends the previous row with the current close as (prev*(n-1) +
        // close*2)/(n+1). For the fast average: prev 10, close 11.3 gives (110 + 22.6)/13 = 10.2.
        for (int i = klineListSize - 2, size = 1; i >= 0; i--, size++) {
            KlineBean kLineBean = cachedKlines.get(i);
            float[] item = emaList.get(size - 1);
            float ema12_q = (item[0] * (fastPeriod - 1) + kLineBean.closeFloat * 2) / (fastPeriod + 1);
            float ema26_q = (item[1] * (slowPeriod - 1) + kLineBean.closeFloat * 2) / (slowPeriod + 1);
            float diff_q = ema12_q - ema26_q;
            // The signal line smooths the difference with the same formula over 9 periods.
            float dea_q = (item[3] * (signalPeriod - 1) + diff_q * 2) / (signalPeriod + 1);
            emaList.add(new float[]{ema12_q, ema26_q, diff_q, dea_q, 2 * (diff_q - dea_q)});
        }
        macdValues.clear();
        // emaList runs from the last kline backwards, so it is copied in reverse to restore kline
        // order.
        for (int i = emaList.size() - 1; i >= 0; i--) {
            macdValues.add(emaList.get(i));
        }
    }

    @Override
    public void release() {
        loadKlines();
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
        if (macdValues.size() == 0) {
            // With no values, the range collapses to 0 and the loop below does not run.
            maxValue = minValue = 0;
        }
        int size = macdValues.size();
        int startIndex = config.startIndex;
        int endIndex = startIndex + config.visibleCount;
        // The scan ends at startIndex + visibleCount or at the list size, whichever is smaller.
        if (macdValues.size() > endIndex) {
            size = endIndex;
        }
        for (int i = startIndex; i < size && i < macdValues.size(); i++) {
            float[] item = macdValues.get(i);
            if (i == startIndex) {
                // Zero is always included, so the scaled range keeps the zero line visible. Only
                // difference, signal and histogram take part; the two averages do not.
                maxValue = Math.max(Math.max(Math.max(item[2], item[3]), item[4]), 0);
                minValue = Math.min(Math.min(Math.min(item[2], item[3]), item[4]), 0);
            } else {
                maxValue = Math.max(Math.max(Math.max(Math.max(item[2], item[3]), item[4]), 0), maxValue);
                minValue = Math.min(Math.min(Math.min(Math.min(item[2], item[3]), item[4]), 0), minValue);
            }
        }
    }

    @Override
    public List getKlines(int startIndex, int endIndex) {
        if (macdValues == null || macdValues.size() == 0)
            loadKlines();
        return (endIndex != -1 && startIndex >= 0) ?
                macdValues.subList(startIndex, (endIndex + 1 < macdValues.size()) ?
                        (endIndex + 1) : macdValues.size()) : macdValues;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getShortName() {
        // The label is built on first use and cached.
        if (label == null)
            label = "MACD(" + FAST_PERIOD + "," + SLOW_PERIOD + "," + SIGNAL_PERIOD + ")";
        return label;
    }
}
