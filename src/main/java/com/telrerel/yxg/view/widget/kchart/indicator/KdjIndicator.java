/*
 * Computes the KDJ oscillator for each cached kline and keeps one {K, D, J} row per kline index.
 * loadKlines fills the table from the last index toward index 0, so each row can use the row after
 * it as its previous value. getKlines hands out rows for an index range, and applyConfig scans the
 * visible window to set maxValue and minValue. The constructor and release both recompute the
 * table from the data manager.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * KDJ
 */
public final class KdjIndicator extends BaseIndicator {

    /**
     * Row i holds K, D and J for cachedKlines index i; loadKlines rebuilds it wholesale.
     */
    private List<float[]> kdjValues = new ArrayList<>();

    /**
     * Range of K, D and J across the window last passed to applyConfig.
     */
    public float maxValue, minValue;

    public KdjIndicator(final KChartDataManager dataManager, final String code, final String period, final String adjustType) {
        super(dataManager, "KDJ", code, period, adjustType);
        loadKlines();
    }

    @Override
    public void loadKlines() {
        super.cachedKlines = dataManager.getKlines(symbol, period, adjustType);

        if (super.cachedKlines == null) {
            return;
        }

        int size = super.cachedKlines.size();

        if (size == 0) {
            return;
        }

        float kdjValue[][] = new float[size][3];

        // The last row is the seed: K, D and J start at 0 there, and that row is never recomputed.
        kdjValue[size - 1][0] = 0;
        kdjValue[size - 1][1] = 0;
        kdjValue[size - 1][2] = 0;

        float nDayMaxLowest = 0;
        float nDayMaxHighest = 0;

        for (int index = size - 2; index >= 0; index--) {
            // The 9-bar window spans index to index + 8, cut short at the end of the list; on
            // count 0 the high and low reset to the bar itself.
            for (int count = 0; count < 9; count++) {
                if (count == 0) {
                    nDayMaxLowest = super.cachedKlines.get(index + count).lowFloat;
                    nDayMaxHighest = super.cachedKlines.get(index + count).highFloat;
                }

                if (index + count < size) {
                    if (nDayMaxLowest > super.cachedKlines.get(index + count).lowFloat) {
                        nDayMaxLowest = super.cachedKlines.get(index + count).lowFloat;
                    }

                    if (nDayMaxHighest < super.cachedKlines.get(index + count).highFloat) {
                        nDayMaxHighest = super.cachedKlines.get(index + count).highFloat;
                    }
                }
            }

            // RSV places the close within the window's low-high range on a 0-100 scale; a zero
            // range divides by 1 instead of 0.
            float rsv = (super.cachedKlines.get(index).closeFloat - nDayMaxLowest) * 100 / ((nDayMaxHighest - nDayMaxLowest) == 0f ? 1f : (nDayMaxHighest - nDayMaxLowest));

            // Smooths with weights 2/3 and 1/3 from the following row. Previous K 50, D 50 and RSV
            // 80 give K 60, D 53.33 and J = 3*60 - 2*53.33 = 73.33.
            float k = kdjValue[index + 1][0] * 2f / 3f + rsv / 3f;
            float d = kdjValue[index + 1][1] * 2f / 3f + k / 3f;
            float j = 3 * k - 2 * d;

            // Only J is clamped to 0..100; K and D are left as computed.
            if (j < 0) {
                j = 0;
            }

            if (j > 100) {
                j = 100;
            }

            kdjValue[index][0] = k;
            kdjValue[index][1] = d;
            kdjValue[index][2] = j;
        }

        this.kdjValues.clear();
        // Arrays.asList wraps the array of rows, so each list entry is the same float[] written
        // above.
        this.kdjValues.addAll(Arrays.asList(kdjValue));
    }

    @Override
    public void release() {
        loadKlines();
    }

    @Override
    public List getKlines(int startIndex, int stopIndex) {
        if (kdjValues == null || kdjValues.size() == 0) {
            loadKlines();
        }

        // Either sentinel returns the whole table rather than a slice.
        if (stopIndex == -1 || startIndex < 0) {
            return kdjValues;
        }

        // Only the end is clamped; the returned subList is a view backed by kdjValues.
        if (stopIndex + 1 >= kdjValues.size()) {
            stopIndex = kdjValues.size() - 1;
        }

        return kdjValues.subList(startIndex, stopIndex + 1);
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

        if (kdjValues.size() == 0) {
            maxValue = 0;
            minValue = 0f;
            return;
        }

        // Covers visibleCount rows from startIndex, stopping at the end of the table, and the
        // first row seeds both bounds. If startIndex is past the end, no row is read and the
        // previous bounds remain.
        for (int index = startIndex; index < startIndex + visibleCount; index++) {
            if (index >= kdjValues.size()) {
                break;
            }

            float[] kdj = kdjValues.get(index);

            if (index == startIndex) {
                maxValue = Math.max(Math.max(kdj[0], kdj[1]), kdj[2]);
                minValue = Math.min(Math.min(kdj[0], kdj[1]), kdj[2]);
            } else {
                maxValue = Math.max(Math.max(Math.max(kdj[0], kdj[1]), kdj[2]), maxValue);
                minValue = Math.min(Math.min(Math.min(kdj[0], kdj[1]), kdj[2]), minValue);
            }
        }
    }

    @Override
    public String getShortName() {
        return "KDJ(9,3,3)";
    }

    @Override
    public String getDescription() {
        return null;
    }
}
