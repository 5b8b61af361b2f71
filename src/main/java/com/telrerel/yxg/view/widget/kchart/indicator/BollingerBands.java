/*
 * Builds Bollinger-style bands from closeFloat. Each bar i with a full window of bars
 * i..i+period2-1 gets {middle, upper, lower}: the window mean, and that mean plus and minus
 * deviationMultiplier population standard deviations. Rows without a full window stay zero.
 * loadKlines runs in the constructor and on release, getKlines rebuilds when empty and returns all
 * rows or a clamped slice, and applyConfig sets a visible range that covers both the bands and
 * each bar's high and low.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BollingerBands extends BaseIndicator {
    private List<float[]> bands = new ArrayList<>();
    /**
     * Both settings are shared by every instance and also feed getShortName; they reach the bands
     * only on the next loadKlines.
     */
    public static int period2 = 20;
    public static int deviationMultiplier = 2;
    public float maxValue;
    public float minValue;

    public BollingerBands(KChartDataManager kChartDataManager, String symbol, String period, String adjustType) {
        super(kChartDataManager, "BOLL", symbol, period, adjustType);
        loadKlines();
    }

    @Override
    public final void loadKlines() {
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);
        if (cachedKlines == null) {
            return;
        }
        int n = cachedKlines.size();
        if (n == 0) {
            return;
        }

        int p = period2;
        int k = deviationMultiplier;

        float[][] newBands = new float[n][3];

        // the trailing entries without a full window stay zero
        for (int i = 0; i < p; i++) {
            int index = n - 1 - i;
            if (index >= 0 && index < newBands.length) {
                newBands[index][0] = 0;
                newBands[index][1] = 0;
                newBands[index][2] = 0;
            }
        }

        // prices are scaled by 10 while computing mean and deviation
        for (int i = n - p; i >= 0; i--) {
            double nowSum = 0;
            double mean, deviation;
            float sd;

            for (int j = i; j <= i + p - 1; j++) {
                if (j >= 0 && j < cachedKlines.size()) {
                    nowSum += cachedKlines.get(j).closeFloat;
                }
            }
            mean = (float) (nowSum * 10 / p);

            deviation = 0.0f;
            for (int j = i; j <= i + p - 1; j++) {
                if (j >= 0 && j < cachedKlines.size()) {
                    double v = cachedKlines.get(j).closeFloat * 10.0 - mean;
                    deviation += v * v;
                }
            }
            boolean isOutList = deviation > 0;
            // The factors of 10 cancel. mean is ten times the average and deviation a hundred
            // times the summed squares, so sd is a hundred times the standard deviation, and up
            // and down come out ten times the band values and are divided again below. For closes
            // 1 and 3 with p = 2 and k = 2: mean 20, deviation 200, sd 100, deviationSd 20, giving
            // bands 2, 4 and 0. Equal closes give zero deviation and both bands equal the middle.
            sd = (float) Math.sqrt(Math.abs(deviation) * 100 / p);
            if (!isOutList) {
                sd *= -1;
            }

            float mb = (float) mean / 10;
            float deviationSd = k * sd;
            deviationSd = deviationSd / 10;
            float up = (float) (mean + deviationSd);
            float down = (float) (mean - deviationSd);

            if (i >= 0 && i < newBands.length) {
                newBands[i][0] = mb;
                newBands[i][1] = up / 10;
                newBands[i][2] = down / 10;
            }
        }
        bands.clear();
        bands.addAll(Arrays.asList(newBands));
    }

    @Override
    public final void release() {
        loadKlines();

    }

    @Override
    public final List getKlines(int from, int to) {
        if (bands.size() == 0) {
            loadKlines();
        }
        if (to == -1  || from < 0) {
            return bands;
        }
        if (to + 1 >= bands.size()) {
            to = bands.size() - 1;
        }
        return bands.subList(from, to + 1);
    }

    @Override
    public final String getShortName() {
        return "BOLL(" + period2 + "," + deviationMultiplier + ")";
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final float getMaxValue() {
        return maxValue;
    }

    @Override
    public final float getMinValue() {
        return minValue;
    }

    @Override
    public final void applyConfig(KChartState state) {
        int startIndex = state.startIndex;
        int visibleCount = state.visibleCount;
        // With no rows the range is 0 to 0; if startIndex is past the last row the loop never runs
        // and the previous bounds are kept.
        if (bands.size() == 0) {
            maxValue = minValue = 0;
            return;
        }
        for (int i = startIndex; i < startIndex + visibleCount && i < bands.size(); i++) {
            float[] point = bands.get(i);
            KlineBean priceData = getKline(i);
            // Zero placeholder bands have no window and are left out of the range.
            boolean hasBand = point[1] != 0 || point[2] != 0;
            // The first visible row seeds the range from its bands, or from the bar's own high and
            // low when it has none, and later rows only widen it. The bar's high and low are
            // folded in on every row so the candles stay inside the range.
            if (i == startIndex) {
                maxValue = hasBand ? point[1] : priceData.highFloat;
                minValue = hasBand ? point[2] : priceData.lowFloat;
                maxValue = maxValue >= priceData.highFloat ? maxValue : priceData.highFloat;
                minValue = minValue <= priceData.lowFloat ? minValue : priceData.lowFloat;
            } else {
                float max1 = !hasBand || maxValue >= point[1] ? maxValue : point[1];
                maxValue = max1;
                float min1 = !hasBand || minValue <= point[2] ? minValue : point[2];
                minValue = min1;
                maxValue = maxValue >= priceData.highFloat ? maxValue : priceData.highFloat;
                minValue = minValue <= priceData.lowFloat ? minValue : priceData.lowFloat;
            }
        }
    }
}
