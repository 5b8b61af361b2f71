/*
 * Loads the intraday minute series for one stock and keeps it in minuteBeans for a MinuteCallback;
 * it also loads recent ticks for a KTickCallback. requestTrend resolves the trading hours, cached
 * by MarketUtils or fetched, and then loadMarketInfo fetches market info. loadMarketInfo works out
 * the trade day and open/close bounds and fetches trend data into a TrendDataCallback.
 * requestLatestTrend goes through loadTrendData instead, which fetches market info and passes it
 * to fetchTrendDataWithInfo with a TrendRangeCallback. Both callbacks overwrite minuteBeans and
 * notify minuteDataListener; mergePushMinute then grows or updates a list from pushed quotes,
 * using the marketInfo that a load left behind.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.KTickCallback;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.MinuteCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;
import com.telrerel.yxg.module.bean.stock.MinuteBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description 分时数据控制类，用来获取分时的数据
 */
public final class TrendPusher {

    /**
     * lifecycle
     */
    LifecycleOwner lifecycleOwner;

    /**
     * Source of the market id, code, symbol and trade time id for every request; when it is null,
     * the public request methods return at once.
     */
    StockSummaryBean summary;

    /**
     * Called by both trend callbacks without a null check, so it must be set through the
     * three-argument constructor before a trend request completes.
     */
    MinuteCallback minuteDataListener;

    /**
     * Set by subscribeTicks and checked for null before each tick delivery.
     */
    KTickCallback tickListener;

    /**
     * Shared list that the trend callbacks clear and refill, then pass to minuteDataListener.
     */
    List<MinuteBean> minuteBeans = new ArrayList<>();

    String symbol;

    /**
     * Written only by TrendDataCallback from the summary's pre_close; TrendRangeCallback passes
     * its own baseline instead.
     */
    public float preClose;
    /**
     * Set when a market info fetch succeeds; createMinuteBean reads its timeZone, so
     * mergePushMinute needs a completed load before it appends a minute.
     */
    MarketInfo marketInfo;

    public TrendPusher(LifecycleOwner lifecycleOwner, StockSummaryBean summary) {
        // A null summary leaves every field unset, including lifecycleOwner.
        if(summary == null) {
            return;
        }

        this.lifecycleOwner = lifecycleOwner;
        this.summary = summary;
        this.symbol = summary.getSymbol();
    }

    /**
     * Same as the two-argument form, but also sets the listener that the trend requests report to;
     * a null summary leaves the listener unset too.
     */
    public TrendPusher(LifecycleOwner lifecycleOwner, StockSummaryBean summary, MinuteCallback minuteDataListener) {
        if(summary == null) {
            return;
        }

        this.lifecycleOwner = lifecycleOwner;
        this.summary = summary;
        this.symbol = summary.getSymbol();
        this.minuteDataListener = minuteDataListener;
    }

    /**
     * 主动调用后端接口，完成分时数据的获取，在完成转换后，回调minuteDataListener
     */
    public final void requestTrend() {
        if(summary == null) {
            return;
        }
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        // A positive trade time id means the stock has its own trading hours; otherwise null hours
        // are passed and the market's bounds are used.
        if (summary.getTradeTimeId() > 0) {
            SymbolOCTime mTradingTime = MarketUtils.getTradeTime(summary.getTradeTimeId());
            //交易时间数据不存在，从网络API获取
            if (mTradingTime == null) {
                // Empty and error results fall back to null hours, so the market info load always
                // follows; a data result must hold at least one element, since list.get(0) is read
                // unchecked.
                repository.fetchTradeTime(summary.getTradeTimeId(), new ListCallbackAdapter<SymbolOCTime>() {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> list, int type, String propertyName) {
                        SymbolOCTime ocTime = list.get(0);
                        loadMarketInfo(summary.getMarketId(), summary.getCode(), ocTime);
                    }

                    @Override
                    public void onUpdateEmptyList(String propertyName) {
                        loadMarketInfo(summary.getMarketId(), summary.getCode(), null);
                    }

                    @Override
                    public void onUpdateError(int type, String errorMsg) {
                        loadMarketInfo(summary.getMarketId(), summary.getCode(), null);
                    }
                });
            } else {
                //交易时间数据存在，则直接获取数据
                loadMarketInfo(summary.getMarketId(), summary.getCode(), mTradingTime);
            }
        } else {
            //此交易市场无需交易时间，直接获取数据
            loadMarketInfo(summary.getMarketId(), summary.getCode(), null);
        }
    }

    /**
     * If the market info fetch is empty or fails, nothing happens and the listener is never
     * called.
     */
    final void loadMarketInfo(int marketId, String code, SymbolOCTime ocTime) {
        // A fresh repository per call; the anonymous callback captures it to issue the trend
        // fetch.
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        repository.fetchMarketInfo(lifecycleOwner, marketId, new ListCallbackAdapter<MarketInfo>() {
            @Override
            public void onUpdateDataList(List<MarketInfo> list, int type, String propertyName) {
                marketInfo = list.get(0);
                if (summary == null) {
                    return;
                }
                // The open and close bounds come from the stock's own hours when known, else from
                // the market info.
                int min = ocTime == null ? marketInfo.getFirstOpen() : ocTime.getFirstOpen();
                int max = ocTime == null ? marketInfo.getLastClose() : ocTime.getLastClose();
                // PointSupplement derives the trade day to request from the server time, the
                // market info and the hours.
                String day = PointSupplement.getInstance().getTradeDay(marketInfo.serverTime, marketInfo, ocTime);
                PointSupplement.getInstance().isTradeTime(marketInfo, marketInfo.serverTime);
                // Results go to a new TrendDataCallback holding this pusher and the freshly
                // fetched market info.
                repository.fetchTrendData(new SimpleStock(marketId, code), day, min, max, new TrendDataCallback(TrendPusher.this, marketInfo));
            }

            @Override
            public void onUpdateEmptyList(String propertyName) {
            }

            @Override
            public void onUpdateError(int type, String errorMsg) {
            }
        });
    }

    /**
     * 主动调用后端接口，获取当日最新的分时数据
     */
    public final void requestLatestTrend() {
        if(summary == null) {
            return;
        }
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        // Every path, including empty and failed trade time fetches, ends in loadTrendData.
        if(summary.getTradeTimeId() > 0) {
            SymbolOCTime mTradingTime = MarketUtils.getTradeTime(summary.getTradeTimeId());
            if(mTradingTime == null) {
                //交易时间数据不存在，从网络API获取
                repository.fetchTradeTime(summary.getTradeTimeId(), new ListCallbackAdapter<SymbolOCTime>(){
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> list, int type, String propertyName) {
                        list.get(0);
                        loadTrendData();
                    }

                    @Override
                    public void onUpdateEmptyList(String propertyName) {
                        loadTrendData();
                    }

                    @Override
                    public void onUpdateError(int type, String errorMsg) {
                        loadTrendData();
                    }
                });

            }else {
                loadTrendData();
            }
        }else {
            //不存在交易时间
            loadTrendData();
        }

    }

    /**
     * Fetches market info and then the latest trend data with it; as in loadMarketInfo, an empty
     * or failed market info fetch ends the chain silently.
     */
    final void loadTrendData() {
        if (summary == null) {
            return;
        }

        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        SimpleStock simpleStock = new SimpleStock(summary.getMarketId(), summary.getCode());
        repository.fetchMarketInfo(lifecycleOwner, summary.getMarketId(), new ListCallbackAdapter<MarketInfo>() {
            @Override
            public void onUpdateDataList(List<MarketInfo> list, int type, String propertyName) {
                marketInfo = list.get(0);
                SimpleStock simpleStock = new SimpleStock(summary.getMarketId(), summary.getCode());
                if (summary == null) {
                    return;
                }
                PointSupplement.getInstance().isTradeTime(marketInfo, marketInfo.serverTime);
                // fetchTrendDataWithInfo receives the whole MarketInfo instead of an explicit day
                // and bounds, and TrendRangeCallback handles the result.
                repository.fetchTrendDataWithInfo(lifecycleOwner, marketInfo, simpleStock, new TrendRangeCallback(TrendPusher.this, marketInfo));
            }

            @Override
            public void onUpdateEmptyList(String propertyName) {

            }

            @Override
            public void onUpdateError(int type, String errorMsg) {

            }
        });
    }

    /**
     * The listener is stored before the fetch because tickCallback reads the field when data
     * arrives, so a later call also redirects any pending response.
     */
    public final void subscribeTicks(KTickCallback tickListener) {
        if (summary == null) {
            return;
        }
        this.tickListener = tickListener;
        MarketDataRepository repository = new MarketDataRepository(lifecycleOwner);
        repository.fetchTicksByTradeTimeId(
            new SimpleStock(summary.getMarketId(), summary.getCode()),
            summary.getTradeTimeId(),
            20,
            tickCallback);
    }

    /**
     * Converts only the first TickSet into display rows; empty and error results are ignored.
     */
    ListUpdateCallback<TickSet> tickCallback = new ListUpdateCallback<TickSet>() {
        @Override
        public void onUpdateDataList(List<TickSet> list, int type, String propertyName) {
            if (!StringUtils.isEmpty(list)) {
                List<KTickSeriesBean> tickSeries = new ArrayList<>();
                // Unit suffixes come from the number_unit string array and are passed to the
                // volume and amount formatters.
                String[] units = AppContext.getContext().getResources().getStringArray(R.array.number_unit);
                for (Tick tick : list.get(0).ticks) {
                    KTickSeriesBean tickSeriesBean = new KTickSeriesBean();
                    // Volume is divided by 100 before formatting, while amount is formatted as
                    // received.
                    tickSeriesBean.setVolume(QuoteUtils.getVolume(tick.volume / 100d, 2, false, units));
                    tickSeriesBean.setBalance(QuoteUtils.getAmount(tick.amount, 2, false, units));
                    tickSeriesBean.setDirection(tick.flag);
                    // Prices keep 3 decimals for funds and 2 otherwise.
                    tickSeriesBean.setPrice(QuoteUtils.getPrice(tick.price, Stocks.isFund(summary.getMarketId()) ? 3 : 2));
                    tickSeriesBean.setSymbol(symbol);
                    // The market's time zone in hours is looked up for every tick; with 8, an
                    // offset of 28,800,000 ms is passed to DateTimeUtils.getTime before formatting
                    // as HH:mm.
                    int diff = MarketUtils.getTimeZone(AppContext.getContext(), summary.getMarketId());
                    tickSeriesBean.setTime(DateTimeUtils.convertToDate(DateTimeUtils.getTime(tick.time, diff * 60 * 60 * 1000), "HH:mm"));
                    tickSeries.add(tickSeriesBean);
                }
                // Rows are still built when no listener is set; they are just not delivered.
                if (tickListener != null) {
                    tickListener.onKTickSeries(tickSeries);
                }
            }
        }

        @Override
        public void onUpdateEmptyList(String propertyName) {

        }

        @Override
        public void onUpdateError(int errorType, String errorMsg) {

        }
    };

    /**
     * 推送微更新分时图数据
     *
     * @param destList     原始集合
     * @param symbol       推送的数据
     * @return 返回的处理过的集合
     */
    public final List<MinuteBean> mergePushMinute(List<MinuteBean> destList, Symbol symbol) {
        String serverTime = symbol.serverTime;
        String reqDay = PointSupplement.getInstance().getDayByServerTime(serverTime);
        long localCurrentMin = DateTimeUtils.getTime(serverTime);
        long currentMin = DateTimeUtils.getTime(reqDay);
        // Minute index since the start of reqDay, counted from 1: a server time 5,430,000 ms after
        // that start gives 90 whole minutes plus one, so 91.
        int minute = (int) ((localCurrentMin - currentMin) / 60000) + 1;
        // destList must be non-null, since size() is read before the empty check; for an empty
        // list lastIndex is -1 but is not used.
        int lastIndex = destList.size() - 1;
        if (!StringUtils.isEmpty(destList)) {
            MinuteBean lastBean = destList.get(lastIndex);
            long min = lastBean.timeMills;
            // Compared with the last bean's minute index: a larger one appends a bean, an equal
            // one updates the last bean, and a smaller one only logs a warning. A jump of several
            // minutes appends a single bean and leaves the minutes in between unfilled.
            if (minute > min) {
                //需要创建一个新的minute,并fork上一个数据,再更新
                MinuteBean newBean = createMinuteBean(minute, reqDay, symbol, lastBean);
                destList.add(newBean);
            } else if (minute == min) {//time相同，更新最后一个bean
                //更新最后一个bean
                updateMinuteBean(lastBean, symbol);
            } else {
                //小于已有的最后一个，则真的有问题
                LogUtils.warn("push trend 推送时间比最一根分时线要小，时间异常。");
            }
        }
        // The same list is mutated and returned.
        return destList;
    }

    /**
     * Forks the last bean's price, range, average, last close, symbol and interval, and resets
     * volume, balance and trade rate to zero. It then applies the push on top, so the new minute's
     * volume starts from this quote alone.
     */
    private MinuteBean createMinuteBean(long minute, String reqDay, Symbol symbol, MinuteBean lastBean) {
        MinuteBean newBean = new MinuteBean();
        newBean.setCurrent(lastBean.getCurrent());
        newBean.setClose(lastBean.current + "");
        newBean.setHigh(lastBean.getHigh());
        newBean.setLast_close(lastBean.getLast_close());
        newBean.setLow(lastBean.getLow());
        newBean.setVolume("0");
        newBean.setSymbol(lastBean.getSymbol());
        newBean.setAvg(lastBean.getAvg());
        newBean.setBalance("0");
        newBean.setInterval(lastBean.getInterval());
        newBean.setTradeRate("0");
        // The clock time uses the same formula as the trend callbacks: the trade day start, plus
        // the market's time zone hours, plus the minute index in ms.
        long m = DateTimeUtils.getDate(reqDay) + marketInfo.timeZone * 3600000 + minute * 60000;
        newBean.setTime(DateTimeUtils.formatFullWithSecond24.format(new Date(m)));
        newBean.tradeDay = reqDay;
        newBean.timeMills = minute;
        updateMinuteBean(newBean, symbol);
        // 1440 is the number of minutes in a day; a larger index is only logged, and the bean is
        // still returned.
        if (minute >= 1440) {
            LogUtils.e("TREND_PUSH", "minute>>" + minute);
        }
        return newBean;
    }

    /**
     * Applies one push to a bean and skips each field whose value QuoteUtils.illegal rejects.
     * Volume and balance accumulate rather than replace: price 10.5 with currVolume 200 adds 2,100
     * to the balance.
     */
    private static void updateMinuteBean(MinuteBean newBean, Symbol symbol) {
        if (!QuoteUtils.illegal(symbol.price)) {
            newBean.setCurrent((float) symbol.price);
        }
        if (!QuoteUtils.illegal(symbol.average)) {
            newBean.setAvg((float) symbol.average);
        }
        if (!QuoteUtils.illegal(symbol.currVolume)) {
            newBean.setVolume(NumberUtils.toDouble(newBean.getVolume()) + QuoteUtils.getVolume(symbol.currVolume, 100L) + "");
            if (!QuoteUtils.illegal(symbol.price)) {
                // Balance is added to only when both the volume and the price are legal.
                newBean.setBalance(NumberUtils.toDouble(newBean.getBalance()) + symbol.price * symbol.currVolume + "");
            }
        }
    }
}
