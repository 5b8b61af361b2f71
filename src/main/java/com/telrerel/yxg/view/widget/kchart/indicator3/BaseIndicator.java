/*
 * Common base for chart indicators: it holds the shared data manager plus the symbol, period and
 * adjust type that pick one kline series. It serves bars by index from cachedKlines, which
 * subclasses fill in loadKlines. getKline calls loadKlines lazily whenever that list is null or
 * empty. filterByTime lines up indicator items with a list of bar times.
 */
package com.telrerel.yxg.view.widget.kchart.indicator3;

import com.telrerel.yxg.callback.TimeProvider;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicator implements Indicator2 {
    protected final KChartDataManager dataManager;
    
    protected final String symbol;
    protected final String period;
    protected final String adjustType;
    protected final String indicatorName;

    /**
     * Filled by subclasses in loadKlines; getKline treats null and empty alike and loads again.
     */
    protected List<KlineBean> cachedKlines;

    public BaseIndicator(KChartDataManager dataManager, String name, String symbol, String period, String adjustType) {
        this.dataManager = dataManager;
        this.indicatorName = name;
        this.symbol = symbol;
        this.period = period;
        this.adjustType = adjustType;
    }

    @Override
    public final KlineBean getKline(int i) {
        if (i < 0) {
            return null;
        }
        if (this.cachedKlines == null || this.cachedKlines.size() == 0) {
            loadKlines();
        }
        // An index past the end, or a load that left the list null, yields null rather than an
        // exception.
        return (this.cachedKlines == null || i >= this.cachedKlines.size()) ? null : this.cachedKlines.get(i);
    }

    // Walks both time-ordered lists and collects the items whose time is in the time list.
    protected static List filterByTime(List items, List<String> times, List result) {
        // An empty item list returns a fresh list instead of result, so callers must use the
        // return value.
        if (items.size() <= 0) {
            return new ArrayList();
        } else if (!(items.get(0) instanceof TimeProvider)) {
            throw new RuntimeException("指标列表子元素必须实现StockTimeListener接口");
        } else {
            int i = 0;
            int j = 0;
            // Both lists must be ascending under case-sensitive compareTo. For items at [a,b,d]
            // and times [b,c,d] the result is [b,d]: a is skipped as older, and c is skipped
            // because no item has it. Each match advances both sides, so two items at one time
            // both match only if that time appears twice in times.
            while (i < items.size() && j < times.size()) {
                TimeProvider t = (TimeProvider)items.get(i);

                if (t.getTime().compareTo(times.get(j)) == 0) {
                    result.add(t);
                    ++i;
                    ++j;
                } else if (t.getTime().compareTo(times.get(j)) <= 0) {
                    if (t.getTime().compareTo(times.get(j)) < 0) {
                        ++i;
                    }
                } else {
                    ++j;
                }
            }

            return result;
        }
    }

    @Override
    public final String getName() {
        return this.indicatorName;
    }
    public final String getAdjustType() {
        return this.adjustType;
    }

    public final String getPeriod() {
        return this.period;
    }
    @Override
    public final String getKey() {
        // Same "symbol:period:adjust" format KChartDataManager uses for its kline cache.
        return this.symbol + ":" + this.period + ":" + this.adjustType;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ":" + this.getKey();
    }
}
