/*
 * Serves the raw klines for the chart and measures the visible window. getKlines reloads the list
 * from the data manager when it is empty or the manager's dirty flag is set, then hands out the
 * whole list or a slice. applyConfig reloads if needed, then scans the window given by the chart
 * state for the highest high, lowest low and largest volume and balance.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;

import java.util.List;

/**
 * K线.
 */
public final class KlineIndicator extends BaseIndicator {

    /**
     * 当前可视区域内最大价格.
     */
    public float maxPrice;

    /**
     * 当前可视区域内最小价格.
     */
    public float minPrice;

    /**
     * 当前可视区域内最大成交量.
     */
    public long maxVolume;

    /**
     * 当前可视区域内最大成交额.
     */
    public long maxBalance;

    /**
     * Copies of maxPrice and minPrice, taken at the end of applyConfig.
     */
    public float highest, lowest;

    public KlineIndicator(final KChartDataManager dataManager, final String code, final String period, final String adjustType) {
        super(dataManager, "KLINE", code, period, adjustType);
        loadKlines();
    }

    @Override
    public void loadKlines() {
        super.cachedKlines = dataManager.getKlines(symbol, period, adjustType);
    }

    @Override
    public void release() {
        loadKlines();
    }

    @Override
    public List getKlines(int startIndex, int stopIndex) {
        // Clearing dirty here consumes the shared flag, so any later reader of dataManager.dirty
        // sees false until the manager sets it again.
        if (cachedKlines == null || cachedKlines.size() == 0 || dataManager.dirty) {
            loadKlines();
            dataManager.dirty = false;
        }

        // Either sentinel returns the whole list.
        if (stopIndex == -1 || startIndex < 0) {
            return cachedKlines;
        }

        if (super.cachedKlines == null) {
            return super.cachedKlines;
        }

        // Only the end is clamped; the result is a subList view of cachedKlines.
        if (stopIndex + 1 >= super.cachedKlines.size()) {
            stopIndex = super.cachedKlines.size() - 1;
        }

        return super.cachedKlines.subList(startIndex, stopIndex + 1);
    }

    @Override
    public float getMaxValue() {
        // Both base-class bounds stay 0; price and volume ranges are published through the public
        // fields instead.
        return 0;
    }

    @Override
    public float getMinValue() {
        return 0f;
    }

    @Override
    public void applyConfig(KChartState config) {
        if (cachedKlines == null || cachedKlines.size() == 0) {
            loadKlines();
        }

        if (cachedKlines == null || cachedKlines.size() == 0) {
            return;
        }

        int startIndex = config.startIndex;
        int visibleCount = config.visibleCount;

        // Covers visibleCount bars from startIndex, cut at the list end; the first bar read resets
        // all four values. If startIndex is past the end, the fields keep their earlier values.
        for (int index = startIndex; index < startIndex + visibleCount && index < cachedKlines.size(); index++) {
            KlineBean kline = cachedKlines.get(index);

            float high = kline.highFloat;
            float low = kline.lowFloat;
            long volume = kline.volLong;
            long balance = kline.balanceLong;

            if (index == startIndex) {
                maxPrice = high;
                minPrice = low;
                maxVolume = volume;
                maxBalance = balance;
            } else {
                maxPrice = maxPrice >= high ? maxPrice : high;
                minPrice = minPrice <= low ? minPrice : low;
                maxVolume = Math.max(maxVolume, volume);
                maxBalance = Math.max(maxBalance, balance);
            }
        }

        this.highest = maxPrice;
        this.lowest = minPrice;
    }

    @Override
    public String getShortName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
