/*
 * Process-wide cache of kline bars, reports and indicator results for the chart, reached through
 * the single instance in Holder2. Kline lists are stored under a "symbol:period:adjust" key, the
 * same format BaseIndicator.getKey builds. mergeKlines folds each fetched batch into the list for
 * its key: bars whose time already exists are replaced, and the rest are added at the front or the
 * back. Each merge that stores bars sets dirty and records the key under its symbol. Indicator
 * lists and indicator data sit in their own maps, under keys made by joining the caller's strings
 * with no separator.
 */
package com.telrerel.yxg.view.widget.kchart.data;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.widget.kchart.model.KlineQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class KChartDataManager {
    /**
     * Every kline key merged so far for a symbol; only mergeKlines fills it.
     */
    private ArrayMap<String, Set<String>> keysBySymbol;
    /**
     * Bar lists keyed "symbol:period:adjust"; later merges change each stored list in place rather
     * than replacing it.
     */
    private ArrayMap<String, List<KlineBean>> klineCache;
    /**
     * Public; this class only reads it, in getReports.
     */
    public ArrayMap<String, List<ReportsBean>> reportCache;

    private ArrayMap<String, Long> timestampCache;
    private ArrayMap<String, List> indicatorListCache;
    private ArrayMap<String, ZyIndicatorData> indicatorDataCache;
    /**
     * Set by each mergeKlines call that stores bars; this class never clears it.
     */
    public boolean dirty;

    public final static class Holder2 {
        /**
         * Initialization-on-demand holder: the instance is built when Holder2 is first touched,
         * and JVM class initialization makes that happen exactly once.
         */
        public final static KChartDataManager instance = new KChartDataManager();
    }
    private KChartDataManager() {
        this.klineCache = new ArrayMap<>();
        this.reportCache = new ArrayMap<>();

        this.keysBySymbol = new ArrayMap<>();
        this.indicatorDataCache = new ArrayMap<>();
        this.indicatorListCache = new ArrayMap<>();

        this.timestampCache = new ArrayMap<>();
    }


    /**
     * Keyed by the three strings joined through buildKey; four-part list keys live in a separate
     * map, so the two kinds of entry cannot overwrite each other.
     */
    public final void putIndicatorData(String first, String second, String third, ZyIndicatorData data) {
        indicatorDataCache.put(buildKey(first, second, third), data);
    }

    public final ZyIndicatorData getIndicatorData(String first, String second, String third) throws NullPointerException {
        return indicatorDataCache.get(buildKey(first, second, third));
    }

    public final void putIndicatorList(String first, String second, String third, String fourth, List list) {
        this.indicatorListCache.put(buildKey(first, second, third, fourth), list);
    }

    public final List getIndicatorList(String first, String second, String third, String fourth) throws NullPointerException {
        return this.indicatorListCache.get(buildKey(first, second, third, fourth));
    }

    /**
     * Joins the parts with no separator, e.g. ("AB", "day", "MACD") gives "ABdayMACD"; a null part
     * becomes the text "null", as Java string concatenation does.
     */
    private static String buildKey(String... parts) {
        int length = parts.length;
        String key = "";
        for (int i = 0; i < length; i++) {
            key = key + parts[i];
        }
        return key;
    }

    public final List<ReportsBean> getReports(String key) {
        return this.reportCache.get(key);
    }

    /**
     * Returns the cached list itself, so later merges for the same key change what the caller
     * holds; null when nothing was merged for that key.
     */
    public final List<KlineBean> getKlines(String symbol, String period, String fq) {
        // An empty period or fq is only logged; the lookup still runs with whatever was passed in.
        if (TextUtils.isEmpty(period)) {
            LogUtils.e("KChartDataManager", "period is NULL");
        }
        if (TextUtils.isEmpty(fq)) {
            LogUtils.e("KChartDataManager", "fq is NULL");
        }
        return this.klineCache.get(symbol + ":" + period + ":" + fq);
    }


    /**
     * Returns the cache size for the key after merging, or 0 when the batch is null or empty or is
     * skipped.
     */
    public final int mergeKlines(KlineQuery klineQuery) {
        Object sizeText;
        List newKlines = klineQuery.klines;
        int i = 0;
        if (newKlines != null && newKlines.size() != 0) {
            int mergedSize;
            // Must match the key format used by getKlines and BaseIndicator.getKey, or merged bars
            // are never found.
            String key = klineQuery.symbol + ":" + klineQuery.period + ":" + klineQuery.adjustType;
            List cachedList = this.klineCache.get(key);
            StringBuilder sb = new StringBuilder("合并数据前 cacheList.size() ---> ");
            if (cachedList == null) {
                sizeText = "== null ";
            } else {
                sizeText = cachedList.size();
            }
            LogUtils.log(sb.append(sizeText).append(" key : ").append(key).
                    toString());
            // A lone "ex" bar cannot start a new cache entry: nothing is stored and 0 is returned.
            // Once an entry exists, single "ex" bars merge normally.
            if (cachedList == null && klineQuery.adjustType.equals("ex") && newKlines.size() == 1) {
                return 0;
            }
            // First batch for this key: the bars are copied into a new list, so the caller's list
            // is not the one kept.
            if (cachedList == null) {
                cachedList = new ArrayList();
                cachedList.addAll(newKlines);
                this.klineCache.put(key, cachedList);
            } else {
                KlineBean first = (KlineBean) cachedList.get(0);
                KlineBean last = (KlineBean) cachedList.get(cachedList.size() - 1);
                KlineBean newFirst = (KlineBean) newKlines.get(0);
                // Times are compared as case-insensitive strings, so they must sort
                // lexicographically in time order. The branch is chosen by comparing the last bar
                // of the batch with the last bar of the cache. With lists that run newest first
                // these are the oldest bars: cache [t3,t2,t1] and batch [t1,t0] take this branch
                // because t0 <= t1.
                if (((KlineBean) newKlines.get(newKlines.size() - 1)).time.compareToIgnoreCase(last.time) <= 0) {
                    List unmatched = new ArrayList();
                    int cacheIndex = cachedList.size() - 1;
                    // Scans the cache from its end. A batch bar with the same time replaces the
                    // cached bar in place, and batch bars older than the cached bar are moved to
                    // unmatched; add(0, …) keeps them in batch order. Each match or move removes
                    // the bar from newKlines, so the caller's list is emptied as it is consumed.
                    while (cacheIndex >= 0) {
                        KlineBean cached = (KlineBean) cachedList.get(cacheIndex);
                        int newIndex = newKlines.size() - 1;
                        while (newIndex >= 0) {
                            KlineBean incoming = (KlineBean) newKlines.get(newIndex);
                            if (cached.time.compareToIgnoreCase(incoming.time) == 0) {
                                cachedList.set(cacheIndex, incoming);
                                newKlines.remove(newIndex);
                                break;
                            }

                            if (cached.time.compareToIgnoreCase(incoming.time) > 0) {
                                unmatched.add(0, incoming);
                                newKlines.remove(newIndex);
                            }

                            newIndex--;
                        }

                        // Stops once every batch bar is placed. Trace for cache [t3,t2,t1] and
                        // batch [t1,t0]: at cached t1, t0 goes to unmatched and t1 replaces the
                        // cached t1. The batch is then empty, so unmatched [t0] is appended,
                        // giving [t3,t2,t1,t0].
                        if (newKlines.size() == 0) {
                            break;
                        }

                        cacheIndex--;
                    }

                    cachedList.addAll(unmatched);
                } else {
                    // The batch reaches past the last bar of the cache, so the cache is scanned
                    // from its start. Same-time bars are replaced, and batch bars newer than the
                    // cached bar move into unmatched. After a removal, k-- keeps the index on the
                    // element that shifted into place.
                    List unmatched = new ArrayList();
                    for (int j = 0; j < cachedList.size(); j++) {
                        KlineBean cached = (KlineBean) cachedList.get(j);
                        int k = 0;
                        while (k < newKlines.size()) {
                            KlineBean incoming = (KlineBean) newKlines.get(k);
                            if (cached.time.compareToIgnoreCase(incoming.time) == 0) {
                                cachedList.set(j, incoming);
                                newKlines.remove(k);
                                break;
                            }
                            else if (cached.time.compareToIgnoreCase(incoming.time) < 0) {
                                unmatched.add(incoming);
                                newKlines.remove(k);
                                k--;
                            }

                            k++;
                        }
                        if (newKlines.size() == 0) {
                            break;
                        }
                    }


                    // Unmatched bars go in front. Trace for cache [t3,t2,t1] and batch [t4,t3]: at
                    // cached t3, t4 moves to unmatched and t3 replaces the cached t3, giving
                    // [t4,t3,t2,t1].
                    cachedList.addAll(0, unmatched);
                }

            }
            this.dirty = true;
            // Records the key in the symbol's set; a HashSet ignores a key already present.
            Set<String> keys = this.keysBySymbol.get(klineQuery.symbol);
            if (keys == null) {
                keys = new HashSet<>();
                keys.add(key);
                this.keysBySymbol.put(klineQuery.symbol, keys);
            } else {
                keys.add(key);
            }
            LogUtils.log("合并数据后 cacheList.size() ---> " + cachedList.size());
            mergedSize = cachedList.size();
            return mergedSize;
        }

        return i;

    }
}
