/*
 * Computes three relative strength series (6, 12 and 24 periods) from close-to-close changes.
 * Gains and absolute changes are each smoothed, and RSI is gain*100/absolute change. The series is
 * built from the last kline toward index 0, so each row depends on the row after it. applyConfig
 * scans the visible window across all three columns to set maxValue and minValue. getKlines
 * returns a slice aligned by index with the klines.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RSI 相对强弱指数
 */
public final class RsiIndicator extends BaseIndicator {
    /**
     * RSI 相对强弱指数
     */
    private List<float[]> rsiValues = new ArrayList<>();
    /**
     * RSI 最大值
     */
    public float maxValue;
    /**
     * RSI 最小值
     */
    public float minValue;

    /**
     * RSI 相对强弱指数
     */
    public RsiIndicator(KChartDataManager dataManager, String symbol, String period, String adjustType) {
        super(dataManager, "RSI", symbol, period, adjustType);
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
        // There is one row per kline, and the columns correspond to the 6, 12 and 24 periods.
        // UPIntv holds smoothed gains, and abs_UPIntv_diff holds smoothed absolute changes.
        float[][] rsiTmpArr = new float[size][3];
        float[][] UPIntv = new float[size][3];
        float[][] abs_UPIntv_diff = new float[size][3];
        {
            KlineBean klineBean = cachedKlines.get(size - 1);
            UPIntv[size - 1][0] = 0;
            UPIntv[size - 1][1] = 0;
            UPIntv[size - 1][2] = 0;
            abs_UPIntv_diff[size - 1][0] = 0;
            abs_UPIntv_diff[size - 1][1] = 0;
            abs_UPIntv_diff[size - 1][2] = 0;
            // The last kline has no change to measure, so its smoothed values start at 0 and its
            // RSI is set to 100.
            rsiTmpArr[size - 1][0] = 100;
            rsiTmpArr[size - 1][1] = 100;
            rsiTmpArr[size - 1][2] = 100;
        }
        for (int i = size - 2; i >= 0; i--) {
            float UP = cachedKlines.get(i).closeFloat;
            float PRE_UP = cachedKlines.get(i + 1).closeFloat;
            // The change is this close minus the close at the next index. Only the positive part
            // counts as a gain, while the absolute change feeds the denominator.
            float diff = UP - PRE_UP;
            UPIntv[i][0] = smooth(Math.max(diff, 0), 6F, UPIntv[i + 1][0]);
            UPIntv[i][1] = smooth(Math.max(diff, 0), 12F, UPIntv[i + 1][1]);
            UPIntv[i][2] = smooth(Math.max(diff, 0), 24F, UPIntv[i + 1][2]);
            abs_UPIntv_diff[i][0] = smooth(Math.abs(diff), 6F, abs_UPIntv_diff[i + 1][0]);
            abs_UPIntv_diff[i][1] = smooth(Math.abs(diff), 12F, abs_UPIntv_diff[i + 1][1]);
            abs_UPIntv_diff[i][2] = smooth(Math.abs(diff), 24F, abs_UPIntv_diff[i + 1][2]);
            // When the smoothed absolute change is 0 (no movement so far), the RSI at the next
            // index is carried over instead of dividing by zero.
            float rsi_1 = abs_UPIntv_diff[i][0] == 0 ? rsiTmpArr[i + 1][0] : (UPIntv[i][0] * 100) / abs_UPIntv_diff[i][0];
            float rsi_2 = abs_UPIntv_diff[i][1] == 0 ? rsiTmpArr[i + 1][1] : (UPIntv[i][1] * 100) / abs_UPIntv_diff[i][1];
            float rsi_3 = abs_UPIntv_diff[i][2] == 0 ? rsiTmpArr[i + 1][2] : (UPIntv[i][2] * 100) / abs_UPIntv_diff[i][2];
            rsiTmpArr[i][0] = rsi_1 < 0 ? 0 : rsi_1;
            rsiTmpArr[i][1] = rsi_2 < 0 ? 0 : rsi_2;
            rsiTmpArr[i][2] = rsi_1 < 0 ? 0 : rsi_3;
        }
        rsiValues.clear();
        rsiValues.addAll(Arrays.asList(rsiTmpArr));
    }

    /**
     * This is a weighted average giving the new value weight 1 out of n: x=8, n=6, y=2 gives (8 +
     * 10)/6 = 3.
     */
    private static float smooth(float x, float n, float y) {
        return (x * 1 + (n - 1) * y) / n;
    }

    @Override
    public void release() {
        loadKlines();
    }

    @Override
    public List getKlines(int startIndex, int endIndex) {
        if (rsiValues == null || rsiValues.size() == 0)
            loadKlines();
        return (endIndex != -1 && startIndex >= 0) ? rsiValues.subList(startIndex, (endIndex + 1 < rsiValues.size())
                ? (endIndex + 1) : rsiValues.size()) : rsiValues;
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
        int startIndex = config.startIndex;
        int visibleCount = config.visibleCount;
        // With no values, the range is 0. Otherwise, if startIndex is at or past the end, the loop
        // does not run and the previous max and min remain.
        if (rsiValues.size() == 0) {
            maxValue = minValue = 0;
            return;
        }
        for (int i = startIndex; i < startIndex + visibleCount && i < rsiValues.size(); i++) {
            float[] item = rsiValues.get(i);
            if (i == startIndex) {
                // The first row in the window seeds the range from all three columns; later rows
                // only widen it.
                maxValue = Math.max(Math.max(item[0], item[1]), item[2]);
                minValue = Math.min(Math.min(item[0], item[1]), item[2]);
            } else {
                maxValue = Math.max(Math.max(Math.max(item[0], item[1]), item[2]), maxValue);
                minValue = Math.min(Math.min(Math.min(item[0], item[1]), item[2]), minValue);
            }
        }
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getShortName() {
        // The fixed label matches the 6, 12 and 24 smoothing periods used in loadKlines.
        return "RSI(6,12,24)";
    }
}
