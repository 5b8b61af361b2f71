/*
 * Builds a two-line band from 35- and 45-entry moving averages of closing prices. computeBands
 * emits one row per kline holding both averages, a fill color and the kline time. loadKlines
 * stores those rows in bandData, aligned by index with the cached klines. getRange returns slices
 * of the rows for drawing, getKlines returns slices of the klines, and findIndex locates a time in
 * the cached klines. The indicator has no value range of its own: its max and min are 0.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.graphics.Color;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势带指标
 */
public final class TrendBandIndicator extends BaseIndicator {
    private List<Object[]> bandData = new ArrayList<>();

    /**
     * 趋势带指标
     */
    public TrendBandIndicator(KChartDataManager dataManager, String symbol, String period, String adjustType) {
        // No data is loaded here; getRange and getKlines load on first use.
        super(dataManager, "i_zxcp_c", symbol, period, adjustType);
    }

    /**
     * sIndex is clamped to the last row and eIndex to the row count, since subList excludes
     * eIndex.
     */
    public List getRange(int sIndex, int eIndex) {
        // An empty band list triggers one reload; if it is still empty afterwards, an empty list
        // is returned.
        if (StringUtils2.isEmpty(bandData)) {
            loadKlines();
        }
        if (StringUtils2.isEmpty(bandData)) {
            return new ArrayList<>();
        }
        if (eIndex > bandData.size()) {
            eIndex = bandData.size();
        }
        if (sIndex >= bandData.size()) {
            sIndex = bandData.size() - 1;
        }
        return bandData.subList(sIndex, eIndex);
    }

    @Override
    public void loadKlines() {
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);
        if (cachedKlines == null) return;
        if (cachedKlines.size() == 0) return;
        // bandData is cleared only after klines were found, so a failed reload keeps the previous
        // rows.
        bandData.clear();
        bandData.addAll(computeBands(cachedKlines));
    }

    public static List computeBands(List<KlineBean> klines) {
        // A null input gives an empty list; an empty input also yields no rows.
        if (klines == null) return new ArrayList<>();
        List resultList = new ArrayList();
        int[] periods = {35, 45}; // 35,45为默认周期
        int size = klines.size();
        float result[][] = new float[size][periods.length];
        int allCloseNum = klines.size();
        for (int i = 0; i < periods.length; i++) {
            float total = 0;
            for (int k = allCloseNum - 1; k >= 0; k--) {
                total += klines.get(k).closeFloat;
                // This is the same trailing-window sum as MaIndicator: each average covers entry k
                // and the following period-1 entries, and entries without a full window stay 0.
                // With 40 klines, the 45-column is all 0 and the 35-column has values only at
                // k=0..5.
                if (k <= allCloseNum - periods[i]) {
                    result[k][i] = total / periods[i];
                    total -= klines.get(k + periods[i] - 1).closeFloat;
                } else {
                    result[k][i] = 0;
                }
            }
        }
        for (int i = 0; i < result.length; i++) {
            float h1 = result[i][0];
            float h2 = result[i][1];
            float p = klines.get(i).closeFloat;
            // Row layout: [35-average, 45-average, 0, color int, time].
            Object[] row = new Object[5];
            row[0] = h1;
            row[1] = h2;
            row[2] = 0;
            // Both branches for each outcome of the close-versus-45-average test assign the same
            // color. So the color depends only on whether the close is above the 45-entry average,
            // and the 35/45 comparison has no effect.
            if (h1 > h2 && p > h2) {
                row[3] = Color.parseColor("#A6FF6400");
            } else if (h1 <= h2 && p > h2) {
                row[3] = Color.parseColor("#A6FF6400");
            } else if (h1 > h2 && p <= h2) {
                row[3] = Color.parseColor("#A60000FF");
            } else if (h1 <= h2 && p <= h2) {
                row[3] = Color.parseColor("#A60000FF");
            }
            row[4] = klines.get(i).time;
            resultList.add(row);
        }
        return resultList;
    }

    @Override
    public void release() {
        loadKlines();
    }

    @Override
    public List getKlines(int startIndex, int endIndex) {
        if (cachedKlines == null || cachedKlines.size() == 0) {
            loadKlines();
        }
        // If a reload still found no klines, the method returns an empty list instead of null.
        if (cachedKlines == null) {
            return new ArrayList<>();
        }
        // The slice includes endIndex and is capped at the list size, as in the other indicators.
        // An endIndex of -1 or a negative startIndex returns the whole list.
        return (endIndex != -1 && startIndex >= 0)
            ?
           cachedKlines.subList(startIndex, (endIndex + 1 < cachedKlines.size())
            ? (endIndex + 1) :
                cachedKlines.size()) : cachedKlines;
    }

    public int findIndex(String openTime) {
        // The method returns -1 without searching when nothing is cached; otherwise it returns
        // whatever the binary search over the cached klines returns.
        if (cachedKlines == null || cachedKlines.size() == 0) return -1;
        int index = SearchUtils.binarySearchIndex(openTime, cachedKlines);
        return index;
    }

    @Override
    public float getMaxValue() {
        return 0;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    @Override
    public void applyConfig(KChartState config) {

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
