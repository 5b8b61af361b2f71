/*
 * Loads candlestick bars for one symbol and interval and hands them to a KLineCallback as
 * KlineBean lists. loadKline first looks in the shared KChartDataManager cache, keyed by symbol,
 * interval and adjust string, and answers from it at once. Otherwise it requests bars from the
 * current local time, converts each CandleEntry, reverses the order, merges the result into the
 * cache and reports it. loadMoreKline requests the next page from lastKlineTime, which each
 * successful load moves, and reports the whole cached series. The adjust strings "re" and "ex"
 * select request codes 1 and 2; "" and any other string send 0.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.KLineCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.model.KlineQuery;
import com.telrerel.yxg.view.widget.market.CandleLine.CandleEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KlineLoader {
    /**
     * Set from the adjust argument of each load call; left unchanged when that argument is none of
     * "", "re" or "ex".
     */
    private String adjustType;
    private String marketType;
    /**
     * The list last handed over from loadKline; after loadMoreKline it holds only the newest page.
     */
    List<KlineBean> klineList;
    private MarketDataRepository dataLoader;
    private String stockId;
    /**
     * Server time that starts the next loadMoreKline request; set from the cache's last bar or
     * from the response's first entry.
     */
    String lastKlineTime;
    private LifecycleOwner owner;
    /**
     * Read at call time; the fetch callbacks skip it when null.
     */
    KLineCallback listener;
    String symbol;
    String interval;

    public KlineLoader(LifecycleOwner lifecycleOwner, KLineCallback listener, String symbol, String interval, String stockId, String marketType) {
        this.listener = listener;
        this.symbol = symbol;
        this.interval = interval;
        this.stockId = stockId;
        this.marketType = marketType;
        this.owner = lifecycleOwner;
        this.dataLoader = new MarketDataRepository(lifecycleOwner);
    }

    // Maps an interval name to the period code used by the kline request.
    private static int getPeriodCode(String interval) {
        // Min120 keeps this starting value 7, and any name not in the switch gets 0, e.g. "Min3"
        // gives 0 and "Day7" gives 11. A null interval makes the string switch throw
        // NullPointerException.
        int p = 7;
        switch (interval) {
            case "Min120":
                break;
            case "Day1":
                p = 10;
                break;
            case "Day7":
                p = 11;
                break;
            case "Min1":
                p = 1;
                break;
            case "Min5":
                p = 2;
                break;
            case "Day30":
                p = 20;
                break;
            case "Min15":
                p = 5;
                break;
            case "Min30":
                p = 6;
                break;
            case "Min60":
                p = 3;
                break;
            default:
                p = 0;
                break;
        }
        return p;
    }

    /**
     * A cache hit calls getKLineData synchronously and sends no request. A miss fetches
     * asynchronously, and the listener later receives either the converted list or null for no
     * bars, empty or error.
     */
    public final void loadKline(String adjust) {
        int adjustCode = 0;
        // adjust must not be null, since equals is called on it.
        if (adjust.equals("")) {
            this.adjustType = null;
        } else if (adjust.equals("re")) {
            this.adjustType = "re";
            adjustCode = 1;
        } else if (adjust.equals("ex")) {
            this.adjustType = "ex";
            adjustCode = 2;
        }
        // The cache key uses the raw adjust argument, so "" and an unrecognised string are
        // separate entries even though both request code 0.
        List<KlineBean> cachedList = KChartDataManager.Holder2.instance.getKlines(this.symbol, this.interval, adjust);
        if (cachedList != null) {
            this.klineList = cachedList;
            // Relies on a cached list holding at least one bar; its last element is the same bar
            // the fetch path takes from the response head, and it keeps that bar's server time.
            this.lastKlineTime = cachedList.get(cachedList.size() - 1).serverTime;
            this.listener.getKLineData(this.klineList, this.interval);
            return;
        }
        // A new repository is made for each request with this.owner; stockId must parse as an int,
        // or parseInt throws NumberFormatException before any request is sent.
        new MarketDataRepository(this.owner).fetchKlineData(new SimpleStock(Integer.parseInt(this.stockId), this.marketType), 1000, null, adjustCode, getPeriodCode(this.interval), 2, DateTimeUtils.getLocalTime(), null, new ListUpdateCallback<KlineDataSet>() {
            @Override
            public final void onUpdateDataList(List<KlineDataSet> dataList, int size, String msg) {
                // Only the first data set is read; an empty dataList throws
                // IndexOutOfBoundsException here.
                KlineDataSet data = dataList.get(0);
                if (!StringUtils.isEmpty(data.klines)) {
                    KlineLoader.this.lastKlineTime = data.klines.get(0).getTime();
                    List<KlineBean> beans = new ArrayList<>();
                    for (CandleEntry entry : data.klines) {
                        KlineBean bean = new KlineBean();
                        bean.setHigh(String.valueOf(entry.getHeightPrice()));
                        bean.setLow(String.valueOf(entry.getLowPrice()));
                        bean.setOpen(String.valueOf(entry.getOpenPrice()));
                        bean.setClose(String.valueOf(entry.getClosePrice()));
                        bean.setVolume(String.valueOf(entry.getVolume()));
                        bean.setInterval(KlineLoader.this.interval);
                        bean.setSymbol(KlineLoader.this.symbol);
                        bean.setFq(adjust);
                        bean.setBalance(String.valueOf(entry.getAmount()));
                        bean.setTradeRate(String.valueOf(entry.getTradeRate()));
                        bean.serverTime = entry.getTime();
                        // Day1, Day7 and Day30 keep only the date in setTime, and every other
                        // interval keeps the time of day; serverTime keeps the raw entry time in
                        // both cases.
                        if (KlineLoader.this.interval.equals("Day1") || KlineLoader.this.interval.equals("Day30") || KlineLoader.this.interval.equals("Day7")) {
                            bean.setTime(DateTimeUtils.getLocalTime(entry.getTime(), "yyyy-MM-dd"));
                        } else {
                            bean.setTime(DateTimeUtils.getLocalTime(entry.getTime(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        beans.add(bean);
                    }
                    // beans gets one bean per kline, so after a response with klines this check
                    // passes.
                    if (!StringUtils.isEmpty(beans)) {
                        // Response entries [A, B, C] become beans [C, B, A], and that order is
                        // what is stored in the cache and reported.
                        Collections.reverse(beans);
                        KlineLoader.this.klineList = beans;
                        // The cache entry is keyed by symbol, interval and adjust, as in loadMoreKline.
                        KlineQuery cacheEntity = new KlineQuery(KlineLoader.this.klineList, KlineLoader.this.interval);
                        cacheEntity.adjustType = adjust;
                        cacheEntity.symbol = KlineLoader.this.symbol;
                        KChartDataManager.Holder2.instance.mergeKlines(cacheEntity);
                        if (KlineLoader.this.listener != null) {
                            KlineLoader.this.listener.getKLineData(KlineLoader.this.klineList, KlineLoader.this.interval);
                        }
                    }
                    return;
                }
                // A first data set without klines is reported as null too, and lastKlineTime stays
                // unchanged.
                if (KlineLoader.this.listener != null) {
                    KlineLoader.this.listener.getKLineData(null, KlineLoader.this.interval);
                }
            }

            // Empty and error results are also signalled by passing null to getKLineData.
            @Override
            public final void onUpdateEmptyList(String msg) {
                if (KlineLoader.this.listener != null) {
                    KlineLoader.this.listener.getKLineData(null, KlineLoader.this.interval);
                }
            }

            @Override
            public final void onUpdateError(int code, String msg) {
                if (KlineLoader.this.listener != null) {
                    KlineLoader.this.listener.getKLineData(null, KlineLoader.this.interval);
                }
            }
        });
    }

    /**
     * Fetches the page that starts at lastKlineTime and, on success, reports the whole cached
     * series through getMoreKLineData rather than only the new page. lastKlineTime is set by
     * loadKline or an earlier loadMoreKline; before either, null is sent as the start time.
     */
    public final void loadMoreKline(String adjust) {
        int adjustCode = 0;
        // Same adjust handling as loadKline: "re" gives 1, "ex" gives 2, and anything else gives
        // 0.
        if (adjust.equals("")) {
            this.adjustType = null;
        } else if (adjust.equals("re")) {
            this.adjustType = "re";
            adjustCode = 1;
        } else if (adjust.equals("ex")) {
            this.adjustType = "ex";
            adjustCode = 2;
        }
        new MarketDataRepository(this.owner).fetchKlineData(new SimpleStock(Integer.parseInt(this.stockId), this.marketType), 1000, null, adjustCode, getPeriodCode(this.interval), 2, this.lastKlineTime, null, new ListUpdateCallback<KlineDataSet>() {
            @Override
            public final void onUpdateDataList(List<KlineDataSet> dataList, int size, String msg) {
                // As in loadKline, an empty dataList throws here; a data set without klines is
                // dropped without telling the listener.
                KlineDataSet data = dataList.get(0);
                if (!StringUtils.isEmpty(data.klines)) {
                    // Moves the paging point to this page's first entry, so the next call asks
                    // from there.
                    KlineLoader.this.lastKlineTime = data.klines.get(0).getTime();
                    List<KlineBean> beans = new ArrayList<>();
                    for (CandleEntry entry : data.klines) {
                        KlineBean bean = new KlineBean();
                        bean.setHigh(String.valueOf(entry.getHeightPrice()));
                        bean.setLow(String.valueOf(entry.getLowPrice()));
                        bean.setOpen(String.valueOf(entry.getOpenPrice()));
                        bean.setClose(String.valueOf(entry.getClosePrice()));
                        bean.setVolume(String.valueOf(entry.getVolume()));
                        bean.setInterval(KlineLoader.this.interval);
                        bean.setSymbol(KlineLoader.this.symbol);
                        bean.setFq(adjust);
                        bean.setBalance(String.valueOf(entry.getAmount()));
                        bean.setTradeRate(String.valueOf(entry.getTradeRate()));
                        bean.serverTime = entry.getTime();
                        if (KlineLoader.this.interval.equals("Day1") || KlineLoader.this.interval.equals("Day30") || KlineLoader.this.interval.equals("Day7")) {
                            bean.setTime(DateTimeUtils.getLocalTime(entry.getTime(), "yyyy-MM-dd"));
                        } else {
                            bean.setTime(DateTimeUtils.getLocalTime(entry.getTime(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        beans.add(bean);
                    }
                    if (!StringUtils.isEmpty(beans)) {
                        Collections.reverse(beans);
                        // klineList now holds only this page; the listener gets the cached series
                        // below instead.
                        KlineLoader.this.klineList = beans;
                        KlineQuery cacheEntity = new KlineQuery(KlineLoader.this.klineList, KlineLoader.this.interval);
                        cacheEntity.adjustType = adjust;
                        cacheEntity.symbol = KlineLoader.this.symbol;
                        KChartDataManager.Holder2.instance.mergeKlines(cacheEntity);
                        if (KlineLoader.this.listener != null) {
                            // Read back after mergeKlines, so the listener gets the series as the
                            // cache now holds it for this symbol, interval and adjust.
                            List<KlineBean> fullList = KChartDataManager.Holder2.instance.getKlines(KlineLoader.this.symbol, KlineLoader.this.interval, adjust);
                            KlineLoader.this.listener.getMoreKLineData(fullList, KlineLoader.this.interval);
                        }
                    }
                }
            }

            // Empty and error results are ignored: the listener hears nothing and lastKlineTime is
            // unchanged, so a later call asks for the same page again.
            @Override
            public final void onUpdateEmptyList(String msg) {
            }

            @Override
            public final void onUpdateError(int code, String msg) {
            }
        });
    }
}
