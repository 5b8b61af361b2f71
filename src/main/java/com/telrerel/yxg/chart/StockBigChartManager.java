/*
 * Loads and maintains chart data for one stock. It fetches the intraday trend (today or multi-day
 * history) and candle data through MarketDataRepository, keeps the candles in one list guarded by
 * a ReentrantLock, computes main-chart and sub-chart indicators with IndexMathTool, and pushes
 * every result to marketView. loadType records which load was started last, and trend callbacks
 * drop responses that no longer match it. Pushed quotes arrive through updateRealtimeKline, which
 * uses the nested time calculator to either overwrite the last candle or append a new one, then
 * recomputes all indicators. Almost every call into marketView is wrapped in try/catch, so a
 * failing view call is printed and the data flow carries on.
 */
package com.telrerel.yxg.chart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.MarketDataView;
import com.telrerel.yxg.callback.OpenCloseValue;
import com.telrerel.yxg.callback.TimeSeriesData;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.CandleLineSet;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.module.bean.KParameter;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockChartBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.IndexMathTool;
import com.telrerel.yxg.utils.market.KlineType;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.utils.market.TrendHelper;
import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.MacdView;
import com.telrerel.yxg.view.widget.market.TurnoverChartData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 说明：K线、分时、主副图、基本属性、线程安全
 */
public final class StockBigChartManager {

    /**
     * Static, so it is shared by every instance: it serializes clearing and filling of both trend
     * data sets against reads in getTrendData across all managers.
     */
    private final static Object dataLock = new Object();

    //控制组件
    protected BaseActivity activity;
    /**
     * Public and assigned from outside; all output (data, status codes, errors) goes through it.
     */
    public MarketDataView marketView = null;

    //股票字段
    private int stockMarket;
    private String stockCode;
    /**
     * A value above 0 enables the per-symbol trade-time lookup in loadTrend, loadHistoryTrend and
     * updateRealtimeKline; otherwise market-wide times are used.
     */
    private int stockId;

    //线程安全
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Starts at -1; set to 1 by loadTrend, 2 by loadHistoryTrend, 3/4/5 by the day/week/month
     * loaders and 17 to 22 by the minute loaders. Trend callbacks compare it with 1 or 2 to
     * discard stale responses, and getTrendData uses it to pick a data set.
     */
    private int loadType = -1;

    // 最近一次请求的K线参数
    private KParameter kParameter;

    // MACD的DEA序列, 每次计算前清空
    private List<String> macdDeaList = new ArrayList<>();
    // MACD的DIF序列, 每次计算前清空
    private List<String> macdDifList = new ArrayList<>();
    // MACD柱状序列, 每次计算前清空
    private List<MacdView.Bar> macdHistList = new ArrayList<>();

    // 指标计算所用的周期类型
    private int calcPeriod = 7;

    /**
     * Cleared when a trend load starts or clearCandlesIf runs, and set to true once a trend
     * callback has bound its data.
     */
    private boolean requesting = false;

    // 当日分时数据
    private StockChartBean<TrendData> todayTrendBean;
    // 历史分时数据
    private StockChartBean<TrendData> historyTrendBean;

    /**
     * candleList and klineTimeCalc must be created here, because clearCandles, copyCandles and
     * updateRealtimeKline dereference them without creating them.
     */
    public StockBigChartManager(BaseActivity activity, int market, String code, int stockId) {
        this.activity = activity;
        this.stockMarket = market;
        this.stockCode = code;
        this.stockId = stockId;
        this.todayTrendBean = new StockChartBean<>();
        this.historyTrendBean = new StockChartBean<>();
        this.candleList = new ArrayList<>();
        this.klineTimeCalc = new KlineTimeCalc();
        // Registers a local receiver for the given action and keeps the registration in the public
        // broadcastRegister field.
        broadcastRegister = BroadcastRegister.registerLocal(activity, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 指标参数变更的广播目前不做处理
            }
        }, "broadcast.action.CHANGE_INDEX_PARAM_FROM_KLINE");
    }

    /**
     * Clears the candles, then resolves trading hours before requesting today's trend: it uses the
     * cached per-symbol open/close times, fetches them if absent, and falls back to null
     * (market-wide times) when the fetch is empty or fails or when there is no stockId.
     */
    public final void loadTrend() {
        clearCandles();
        MarketDataRepository repository = new MarketDataRepository(activity);
        if (stockId > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(stockId);
            if (symbolOCTime == null) {
                repository.fetchTradeTime(stockId, new ListCallbackAdapter<SymbolOCTime>() {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> dataList, int status, String message) {
                        // Only the first returned entry is used as the trading-hours source.
                        SymbolOCTime timeInfo = dataList.get(0);
                        loadTrendByTime(timeInfo);
                    }

                    @Override
                    public void onUpdateEmptyList(String message) {
                        // A null time info makes requestTrend take the first open and last close
                        // from MarketInfo instead.
                        loadTrendByTime(null);
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                        loadTrendByTime(null);
                    }
                });
            } else {
                loadTrendByTime(symbolOCTime);
            }
        } else {
            loadTrendByTime((SymbolOCTime) null);
        }
        // The trend success callback ignores data unless loadType is 1, so this assignment has to
        // be in place before that callback runs.
        loadType = 1;
        requesting = false;
    }

    /**
     * Uses the cached MarketInfo unless it is missing or was read from a cache file, in which case
     * it fetches a fresh one first. An empty fetch reports -4 and a failed fetch reports -3 to the
     * view, and no trend request follows either.
     */
    private void loadTrendByTime(SymbolOCTime timeInfo) {
        final MarketDataRepository repository = new MarketDataRepository(activity);
        MarketInfo marketInfo = MarketUtils.get(stockMarket);
        if (marketInfo == null || marketInfo.isFromCacheFile()) {
            //NOTE 先从服务器获取 ==> 做计算, 再更新数据
            repository.fetchMarketInfo(activity, stockMarket, new ListCallbackAdapter<MarketInfo>() {
                @Override
                public void onUpdateDataList(List<MarketInfo> dataList, int status, String message) {
                    // The freshly fetched market info, not the cached one, drives this trend
                    // request.
                    MarketInfo marketInfo = dataList.get(0);
                    requestTrend(repository, marketInfo, timeInfo);
                }

                @Override
                public void onUpdateEmptyList(String message) {
                    try {
                        marketView.showError(-4, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUpdateError(int code, String message) {
                    try {
                        marketView.showError(-3, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Stops here so requestTrend runs only from the fetch callback, with server data.
            return;
        }
        requestTrend(repository, marketInfo, timeInfo);
    }

    /**
     * Converts the candles to turnover entries and sends them to the side chart, forwarding
     * newCount and isReset. A null or empty candle list or an empty conversion returns before the
     * VOL status is sent.
     */
    public final void updateVolume(List<CandleLine.CandleEntry> candleList, int newCount, boolean isReset) {
        if (candleList == null || candleList.size() == 0) {
            return;
        }
        List<TurnoverChartData.VolumeEntry> volumeEntryList = IndexMathTool.getTurnoverList(candleList);
        if (volumeEntryList == null || volumeEntryList.isEmpty()) {
            return;
        }
        notifyStatus(2, "VOL");
        try {
            marketView.updateSideList(volumeEntryList, newCount, isReset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes KDJ with the current calcPeriod; result rows 0, 1 and 2 become the K, D and J
     * string lists. Any exception while computing or reading the result is logged, and three empty
     * lists are then pushed so the sub chart still gets an update.
     */
    public final void updateKdj(List<CandleLine.CandleEntry> candleList, int newCount, boolean isReset) {
        try {
            IndexResult kdjIndexResult = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleList, "KDJ", calcPeriod));

            double[][] resultArray = kdjIndexResult.results;
            int len = resultArray[0].length;

            List<String> kList = new ArrayList<>(len);
            List<String> dList = new ArrayList<>(len);
            List<String> jList = new ArrayList<>(len);

            for (int i = 0; i < len; i++) {
                // Any value above 100000 is replaced by the previous value of the same row, or by
                // 0 at index 0. Because the previous value may itself be a replacement, a run is
                // flattened: row [50, 200000, 300000, 60] becomes [50, 50, 50, 60].
                if(i==0&&resultArray[0][0]>100000.0){
                    resultArray[0][0] = 0;
                }else if (i>0&&resultArray[0][i]>100000.0){
                    resultArray[0][i] = resultArray[0][i-1];
                }
                if(i==0&&resultArray[1][0]>100000.0){
                    resultArray[1][0] = 0;
                }else if (i>0&&resultArray[1][i]>100000.0){
                    resultArray[1][i] = resultArray[1][i-1];
                }
                if(i==0&&resultArray[2][0]>100000.0){
                    resultArray[2][0] = 0;
                }else if (i>0&&resultArray[2][i]>100000.0){
                    resultArray[2][i] = resultArray[2][i-1];
                }
                // String concatenation gives Double.toString output, so 0 becomes "0.0".
                kList.add(resultArray[0][i] + "");
                dList.add(resultArray[1][i] + "");
                jList.add(resultArray[2][i] + "");
            }
            //通知副图显示
            notifyStatus(4, "KDJ");
            applyKdjLines(kList, dList, jList, newCount, isReset);

        } catch (Exception e) {
            LogUtils.error("StockBigChartManager", "处理KDJ指标异常：" + e.toString(), e);
            applyKdjLines(new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0), newCount, isReset);
        }
    }


    /**
     * Computes MACD into the three reusable field lists: row 0 is DIF, row 1 is DEA and row 2
     * becomes histogram bars cast to float. The MACD status is sent only on success, but the
     * finally block always pushes the lists, so after an exception the view receives whatever rows
     * were filled before it.
     */
    public final void updateMacd(List<CandleLine.CandleEntry> candleList, int newCount, boolean isReset) {
        if (candleList == null || candleList.size() == 0) {
            return;
        }
        try {
            IndexResult macdIndexResult = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleList, "MACD", calcPeriod));
            double[][] resultArray = macdIndexResult.results;

            // Clearing first keeps the reused field lists from growing across calls.
            macdDeaList.clear();
            macdDifList.clear();
            macdHistList.clear();

            for (int i = 0; i < resultArray[0].length; i++) {
                if(i==0&&resultArray[0][0]>100000.0){
                    resultArray[0][0] = 0;
                }else if (i>0&&resultArray[0][i]>100000.0){
                    resultArray[0][i] = resultArray[0][i-1];
                }
                if(i==0&&resultArray[1][0]>100000.0){
                    resultArray[1][0] = 0;
                }else if (i>0&&resultArray[1][i]>100000.0){
                    resultArray[1][i] = resultArray[1][i-1];
                }
                if(i==0&&resultArray[2][0]>100000.0){
                    resultArray[2][0] = 0;
                }else if (i>0&&resultArray[2][i]>100000.0){
                    resultArray[2][i] = resultArray[2][i-1];
                }
                macdDifList.add(resultArray[0][i] + "");
                macdDeaList.add(resultArray[1][i] + "");
                macdHistList.add(new MacdView.Bar((float) resultArray[2][i]));
            }
            notifyStatus(3, "MACD");
        } catch (Exception e) {
            LogUtils.error("StockBigChartManager","解析MACD指标异常。",e);
        } finally {
            applyMacdLines(macdDifList, macdDeaList, macdHistList, newCount, isReset);
        }
    }

    /**
     * Computes RSI; rows 0, 1 and 2 fill the lists named rsi6, rsi12 and rsi24, with the same
     * over-100000 replacement rule as KDJ. Rows 1 and 2 are read at every index of row 0, so they
     * must be at least as long.
     */
    public final void updateRsi(List<CandleLine.CandleEntry> candleList, int newCount, boolean isReset) {
        try {
            IndexResult rsiIndexResult = IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleList, "RSI", calcPeriod));

            List<String> rsi6List = new ArrayList<>();
            List<String> rsi12List = new ArrayList<>();
            List<String> rsi24List = new ArrayList<>();

            double[][] resultArray = rsiIndexResult.results;
            // A null or empty result returns inside the try, so nothing is pushed and the view
            // keeps its previous RSI lines; only the catch path sends empty lists.
            if (resultArray == null
                    || resultArray.length == 0
                    || resultArray[0] == null
                    || resultArray[0].length <= 0) {
                return;
            }

            for (int i = 0; i < resultArray[0].length; i++) {
                if(i==0&&resultArray[0][0]>100000.0){
                    resultArray[0][0] = 0;
                }else if (i>0&&resultArray[0][i]>100000.0){
                    resultArray[0][i] = resultArray[0][i-1];
                }
                rsi6List.add(resultArray[0][i] + "");
                if(i==0&&resultArray[1][0]>100000.0){
                    resultArray[1][0] = 0;
                }else if (i>0&&resultArray[1][i]>100000.0){
                    resultArray[1][i] = resultArray[1][i-1];
                }
                rsi12List.add(resultArray[1][i] + "");
                if(i==0&&resultArray[2][0]>100000.0){
                    resultArray[2][0] = 0;
                }else if (i>0&&resultArray[2][i]>100000.0){
                    resultArray[2][i] = resultArray[2][i-1];
                }
                rsi24List.add(resultArray[2][i] + "");
            }
            notifyStatus(5, "RSI");
            applyRsiLines(rsi6List, rsi12List, rsi24List, newCount, isReset);

        } catch (Exception e) {
            LogUtils.error("StockBigChartManager", "处理RSI指标异常：" + e.toString(), e);
            applyRsiLines(new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0), newCount, isReset);
        }
    }


    /**
     * Requests older candles for paging. It copies the last request, sets beginTime to the
     * earliest held candle's time (or the local time when none are held) and marks the request as
     * not first, so refreshModelView prepends the response. secondIndex becomes skill, mainSkill
     * is cleared, and mainIndexList is stored as subSkillList, which drives the sub-chart loop.
     */
    public final void loadKlineBefore(int screenType, int screenCount,
                                      String secondIndex, List<String> mainIndexList) {
        KParameter param = new KParameter();
        // Working on a copy leaves kParameter unchanged until requestKline copies this request
        // back into it.
        param.copy(this.kParameter);

        lock.lock();
        try {

            // Read under the lock, like every other access to candleList.
            if (candleList != null && candleList.size() > 0) {
                param.beginTime = candleList.get(0).getTime();
            } else {
                param.beginTime = ChartUtils.getLocalTime();
            }
        } finally {
            lock.unlock();
        }

        param.isFirst = false;
        param.drawCandleIndex = screenType;
        param.screenCount = screenCount;
        param.skill = secondIndex;
        param.mainSkill = null;
        param.subSkillList = mainIndexList;

        requestKline(param);
    }


    /**
     * Each loader sets a calcPeriod and loadType pair before requesting: here 7 and 3. calcPeriod
     * later reaches computeTechIndex for sub-chart indicators and KlineType.getKlineTypeByIndex in
     * setMainSkill.
     */
    public final void loadDayKline(KParameter parameter) {
        calcPeriod = 7;
        loadType = 3;
        requestKline(parameter);
    }

    public final void loadWeekKline(KParameter parameter) {
        calcPeriod = 8;
        loadType = 4;
        requestKline(parameter);
    }

    public final void loadMonthKline(KParameter parameter) {
        calcPeriod = 9;
        loadType = 5;
        requestKline(parameter);
    }

    public final void loadMinute1Kline(KParameter parameter) {
        calcPeriod = 1;
        loadType = 17;
        requestKline(parameter);
    }

    /**
     * calcPeriod and loadType do not rise together across the minute loaders: 4 pairs with 22,
     * while 3 pairs with 21 and 5 with 19.
     */
    public final void loadMinute4Kline(KParameter parameter) {
        calcPeriod = 4;
        loadType = 22;
        requestKline(parameter);
    }

    public final void loadMinute2Kline(KParameter parameter) {
        calcPeriod = 2;
        loadType = 18;
        requestKline(parameter);
    }

    public final void loadMinute5Kline(KParameter parameter) {
        calcPeriod = 5;
        loadType = 19;
        requestKline(parameter);
    }

    public final void loadMinute6Kline(KParameter parameter) {
        calcPeriod = 6;
        loadType = 20;
        requestKline(parameter);
    }

    public final void loadMinute3Kline(KParameter parameter) {
        calcPeriod = 3;
        loadType = 21;
        requestKline(parameter);
    }

    /*
     * ========================================================
     *  K线
     * ========================================================
     */

    private void requestKline(KParameter parameter) {
        // Keeps a copy of the latest request, created on first use, because paging, setMainSkill
        // and realtime updates all read kParameter.
        if (this.kParameter == null) {
            this.kParameter = new KParameter();
        }
        kParameter.copy(parameter);
        //NOTE 首次加载时清空已有K线
        clearCandlesIf(parameter.isFirst);

        // Each request builds its own repository around the activity.
        final MarketDataRepository repository = new MarketDataRepository(activity);
        SimpleStock simpleStock = new SimpleStock(stockMarket, stockCode);

        // The callback captures this request's parameter rather than kParameter, so each response
        // is merged and drawn with the settings it was requested with.
        repository.fetchKlineData(simpleStock, parameter.count, parameter.skill,
                parameter.weight,
                parameter.klineType,
                parameter.timeType,
                parameter.beginTime,
                parameter.endTime, createKlineCallback(parameter));
    }

    /**
     * Candles are dropped only for a first load, so paged responses merge into the existing list;
     * requesting is reset in both cases.
     */
    private void clearCandlesIf(boolean isFirst) {
        if (isFirst) {
            clearCandles();
        }
        requesting = false;
    }

    /**
     * When parameter.callback is non-null, the response is neither drawn nor reported as an error
     * here. Otherwise empty klines report -4 with a no-data message, and non-empty ones are merged
     * and drawn before the Kline status is sent.
     */
    private ListUpdateCallback<KlineDataSet> createKlineCallback(final KParameter parameter) {
        return new ListUpdateCallback<KlineDataSet>() {
            @Override
            public void onUpdateDataList(List<KlineDataSet> dataList, int status, String message) {
                // Only the first data set is used.
                KlineDataSet dataSet = dataList.get(0);
                if (dataSet.klines == null || dataSet.klines.size() == 0) {
                    if (parameter.callback == null) {
                        try {
                            marketView.showError(-4, "暂无数据");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                if (parameter.callback != null) {
                    return;
                }
                List<CandleLine.CandleEntry> candles = dataSet.klines;
                // refreshModelView rethrows failures as RuntimeException, which is not caught
                // here, so the status below is skipped and the exception leaves the callback.
                refreshModelView(candles, parameter);
                notifyStatus(1, "Kline");
            }


            @Override
            public void onUpdateEmptyList(String message) {
                if (parameter.callback == null) {
                    try {
                        marketView.showError(-4, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onUpdateError(int code, String message) {
                if (parameter.callback == null) {
                    try {
                        marketView.showError(code, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }


    /**
     * Scratch calculator that updateRealtimeKline refills before every use, under the manager's
     * lock. From a tick time it derives the time of the candle the tick belongs to, using period
     * and timeMode in milliseconds and the trading sessions in tradeTimeInfo.
     */
    static final class KlineTimeCalc {
        /**
         * Set when the first open minute is a multiple of 60; it only matters for hourly candles
         * when no session bucket is found.
         */
        boolean isHourAligned = true;
        MarketInfo marketInfo;
        /**
         * Per-symbol trading times when available, otherwise the market info, as chosen in
         * updateRealtimeKline.
         */
        TimeSeriesData tradeTimeInfo;

        // 推送数据的时间
        long time;

        // 最后一根K线的时间
        long lastTime;

        // K线周期（毫秒）
        long period;
        // 周期类型（毫秒）
        long timeMode;
        // 1分钟K线的时间偏移
        long sessionOffset;

        /**
         * Dispatches on timeMode: one-minute mode returns the tick time plus sessionOffset, day
         * mode goes to getDayKlineTime, and every other mode goes to session bucketing.
         */
        final long getCurrentKlineTime() {

            if (this.timeMode == 60000L) {
                // sessionOffset equals period only when period is 60000, so a one-minute tick at
                // 10:04:30 becomes 10:05:30, and dividing by period in the caller gives the bucket
                // of the candle ending at 10:05.
                return this.time + sessionOffset;
            }

            if (this.timeMode == 86400000L) {
                return getDayKlineTime();
            }

            return getSessionKlineTime();
        }

        /**
         * Measures whole minutes since the start of the trade day. A tick later than the sessions'
         * last close is moved to the next day's start only when there is a night session;
         * otherwise the tick time plus sessionOffset is returned.
         */
        private long getDayKlineTime() {
            long tradeDayTime = getTradeDayStart();
            int diff = (int) ((this.time - tradeDayTime) / 60000L);

            long time = this.time + sessionOffset;
            // Example: trade day starting at 00:00 with lastClose 900 and a tick at 21:05 gives
            // diff 1265 > 900, so with a night session the candle time becomes the start of the
            // following day.
            if (tradeTimeInfo != null && diff > tradeTimeInfo.getLastClose()) {
                if (tradeTimeInfo.hasNightPlate()) {
                    // 夜盘收盘后归入下一个交易日
                    time = tradeDayTime + 86400000L;
                }
            }
            return time;
        }

        /**
         * Returns the end time of the tick's candle. When findSessionIndex finds the candle's end
         * minute, the result is the trade-day start plus that many minutes; otherwise it falls
         * back to rounding epoch time up to the next boundary.
         */
        final long getSessionKlineTime() {
            long currTime = (this.time / period) * period;
            int nameIndex = 0;
            if (timeMode == 3600000L) {
                nameIndex = findSessionIndex(nameIndex);
                if (nameIndex == -1) {
                    long tt;
                    if (!isHourAligned) { // 开盘不在整点, 按半小时对齐
                        tt = this.time;
                        // Half-hour rounding when the open is not on the hour: a tick at 10:45
                        // floors to 10:30 and adds one hour, giving 11:30; a tick at 10:15 floors
                        // to 10:00 and adds half an hour, giving 10:30.
                        if (tt % timeMode >= 1800000L) { // 超过半小时
                            currTime = tt / 1800000L * 1800000L + 3600000L;
                        } else {
                            currTime = tt / 1800000L * 1800000L + 1800000L;
                        }
                    } else {// 正点
                        // On-the-hour rounding: 10:15 floors to 10:00 and then moves to 11:00, the
                        // end of the hour.
                        currTime = (currTime / timeMode) * timeMode + timeMode;
                    }
                } else {
                    // nameIndex * 60000 is int arithmetic; session minutes, even shifted by a day,
                    // stay far below the int overflow point.
                    currTime = getTradeDayStart() + nameIndex * 60000;
                }
            } else {

                // Non-hourly modes use the same session lookup, falling back to rounding up to the
                // next multiple of timeMode.
                nameIndex = findSessionIndex(nameIndex);
                if (nameIndex == -1) {
                    currTime = (currTime / timeMode) * timeMode + timeMode;
                } else {
                    currTime = getTradeDayStart() + nameIndex * 60000;
                }
            }
            return currTime;
        }

        /**
         * 按交易时段计算当前K线的结束分钟, 无法确定时返回-1
         */
        private int findSessionIndex(int correction) {

            // The labelled loop reruns the whole scan with every session bound shifted 1440
            // minutes later when the tick lies past the last close and a night session exists. On
            // the rerun, a tick minute below the shifted first open returns -1 at the first
            // session, which ends the loop.
            sessionLoop:
            while (true) {
                if (this.tradeTimeInfo == null) {
                    return -1;
                }

                // currM is the tick's minute of the day, and period here is the candle length in
                // minutes taken from timeMode (for example 3600000 gives 60), not the outer period
                // field.
                int count = this.tradeTimeInfo.getOCTimeCount();
                int currM = (int) Stocks.getMinute(DateTimeUtils.getTime(this.time));
                int period = (int) (this.timeMode / 60000L);

                LogUtils.log("servertime=" + currM + ", period=" + period);
                //NOTE 上一时段最后一根K线的结束与开始时间
                int kTime = -1;
                // kTime and oTime hold the end and start of the last, possibly short, candle of
                // the previous session; both start at -1.
                int oTime = -1;
                // loop counts the sessions visited, so the last session can be recognized below.
                for (int index = 0, loop = 0; index < count; index++) {
                    OpenCloseValue oc = this.tradeTimeInfo.findOCTimeBy(index);
                    if (oc == null) {
                        return -1;
                    }
                    int open = oc.getOpen() + correction;
                    int close = oc.getClose() + correction;

                    loop++;
                    // A tick before the first session opens returns -1, and the caller falls back
                    // to plain rounding.
                    if (index == 0) {
                        if (currM < open) {//如果在空闲时间
                            return -1;
                        }
                    } else {
                        // If the previous session's last candle was shorter than a period, it
                        // extends into this session. Example with period 60 and a 555–690 session:
                        // buckets end at 615, 675 and then 690 (clamped), so kLen is 15; at a next
                        // open of 780 the extension runs to 825, a tick at 800 returns 690, and
                        // bucketing restarts from 825.
                        int kLen = kTime - oTime;
                        boolean suit = (kLen == period);
                        if (!suit) {
                            //NOTE 上一时段不足一个周期, 需要延展到本时段
                            int delayTime = open + (period - kLen);

                            //NOTE 当前时间在延展范围内, 就用上一个K线的结束时间
                            if (currM >= open && currM < delayTime) {
                                return kTime;
                            }

                            open = delayTime;
                        }
                    }

                    // An open of -1 sets both markers to -1, so the next session sees kLen 0 and
                    // extends by a whole period.
                    if (open == -1) {
                        kTime = oTime = open;
                        continue;
                    }

                    //NOTE 逐个周期向后推移
                    while (true) {

                        //NOTE 下一个K线时间
                        kTime = open + period;
                        // The tick falls in the bucket [open, open + period); the bucket end is
                        // returned, clamped to the session close.
                        if (currM >= open && currM < kTime) {
                            if (kTime >= close) {
                                return close;
                            }
                            return kTime;
                        } else if (!(currM < close || loop != count)) {
                            if (tradeTimeInfo.hasNightPlate()) {
                                correction += 24 * 60;
                                continue sessionLoop;
                            } else {
                                // Without a night session, ticks after the last close join the
                                // final candle: last close 900 and a tick at minute 902 return
                                // 900.
                                return close;
                            }

                        }
                        // The final bucket of a session is clamped to close, and kTime keeps that
                        // close for the next session's extension check. A tick in a gap between
                        // sessions matches no bucket and ends at -1.
                        if (kTime >= close) {
                            kTime = close;
                            break;
                        }

                        open = kTime;
                    }

                    // Remembers where the session's last bucket started.
                    oTime = open;
                }

                return -1;
            }

        }

        /**
         * Asks marketInfo which trade day the tick belongs to and parses that string back to
         * milliseconds. Without market info, or if parsing fails, it floors to a multiple of
         * 86400000, which is midnight UTC rather than local midnight.
         */
        private long getTradeDayStart() {
            if (this.marketInfo != null) {
                // Formatting and parsing use the device time zone and default locale, and the
                // string returned by getCurrentTradeDay must match this pattern or the fallback is
                // taken.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.getDefault());
                String date = sdf.format(new Date(this.time));
                //NOTE >>> 获取当前属于哪一个交易日
                date = this.marketInfo.getCurrentTradeDay(date);

                long tradeDayTime = 0;
                try {
                    Date d = sdf.parse(date);
                    tradeDayTime = d.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    tradeDayTime = (this.time / 86400000L) * 86400000L;
                }
                return tradeDayTime;
            } else {
                return (this.time / 86400000L) * 86400000L;
            }
        }

    }

    /**
     * One reused instance; updateRealtimeKline recreates it if null.
     */
    private KlineTimeCalc klineTimeCalc;

    /*
     * ========================================================
     *  趋势/分时
     * ========================================================
     */

    private void requestTrend(
            MarketDataRepository repository,
            MarketInfo marketInfo,
            SymbolOCTime timeArea) {
        // Per-symbol session bounds win over market-wide ones; both are passed as begin and end of
        // the trend request.
        int begin = (timeArea == null) ? marketInfo.getFirstOpen() : timeArea.getFirstOpen();
        int end = (timeArea == null) ? marketInfo.getLastClose() : timeArea.getLastClose();
        String serverTime = marketInfo.serverTime;
        //交易日期
        String date = PointSupplement.getInstance().getTradeDay(serverTime, marketInfo, timeArea);
        SimpleStock simpleStock = new SimpleStock(stockMarket, stockCode);
        // The response is applied only while loadType is still 1.
        repository.fetchTrendData(simpleStock, date, begin, end, new ListUpdateCallback<TrendDataSet>() {
            @Override
            public void onUpdateDataList(List<TrendDataSet> dataList, int status, String message) {
                // Drops the response if another kind of load has started since this request.
                if (loadType != 1) {
                    return;
                }
                // Clearing and refilling under dataLock keeps getTrendData from reading a
                // half-filled set.
                synchronized (dataLock) {
                    todayTrendBean.getDataSet().clear();
                    // When no quote is needed, the set stays empty but a helper is still bound
                    // below, so the chart shows an empty trend.
                    if (SubscribeUtils.needQuote(activity, stockMarket)) {
                        // Only the first data set is used.
                        TrendDataSet trendDataSet = dataList.get(0);
                        //返回根据趋势点补位的数据
                        PointSupplement pointSupplement = PointSupplement.getInstance();

                        //昨日收盘价
                        todayTrendBean.setYesterdayClose(String.valueOf(trendDataSet.prevClose));

                        long CN_HKdeviation;
                        //港股的时间偏移目前也为0
                        if (SubscribeUtils.isLevel2() || !Stocks.isHKMarket(stockMarket))
                            CN_HKdeviation = 0;
                        else
                            CN_HKdeviation = 0;

                        // The server time is parsed and reformatted with the same pattern after
                        // subtracting CN_HKdeviation, and the result replaces
                        // trendDataSet.serverTime before the clear-time check uses it.
                        String serverTimeString = trendDataSet.serverTime;
                        long _serverTime = DateTimeUtils.convert2Time(serverTimeString,"yyyy-M-d H:m:s");
                        trendDataSet.serverTime = DateTimeUtils.convertToDate(_serverTime-CN_HKdeviation,"yyyy-M-d H:m:s");
                        //不在空闲时间才可以数据补位
                        if (!pointSupplement.isInClearTime(marketInfo.getCurrentTradeDay(trendDataSet.serverTime), trendDataSet.serverTime, marketInfo.openTime, begin)) {
                            // Points are parsed with gap filling (flag true for today) only
                            // outside clear time; inside it, the set stays empty.
                            AbstractSet<TrendData> trendDataList = pointSupplement.parseTrendDataList(activity, trendDataSet, stockId, true);
                            todayTrendBean.getDataSet().addAll(trendDataList);
                        }
                    }
                }
                //通知已经获取到数据
                notifyStatus(0, "Trend");
                // The previous close comes from the bean, which keeps the value from this or an
                // earlier successful response.
                double yesPrice = NumberUtils.toDouble(todayTrendBean.getYesterdayClose());
                TrendHelper trendHelper = new TrendHelper(todayTrendBean, yesPrice, true);
                try {
                    marketView.bindTrendHelper(trendHelper);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requesting = true;
            }

            // An empty response is handled as error -1 with the message prefixed.
            @Override
            public void onUpdateEmptyList(String message) {
                //没有数据，等同于访问失败。
                onUpdateError(-1, "没有分时数据" + message);
            }

            @Override
            public void onUpdateError(int code, String message) {
                // A failure still clears the set and binds a helper over the empty data, so the
                // old trend is removed before the error is shown.
                synchronized (dataLock) {
                    todayTrendBean.getDataSet().clear();
                    //通知已经获取到数据
                    notifyStatus(0, "Trend");
                    double yesPrice = NumberUtils.toDouble(todayTrendBean.getYesterdayClose());
                    TrendHelper trendHelper = new TrendHelper(todayTrendBean, yesPrice, true);
                    try {
                        marketView.bindTrendHelper(trendHelper);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    requesting = true;
                }
                try {
                    marketView.showError(code, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resolves trading hours the same way as loadTrend, but every branch ends in
     * loadHistoryTrendData, which reads the market info directly; loadType 2 gates the history
     * callback.
     */
    public final void loadHistoryTrend() {
        clearCandles();
        final MarketDataRepository repository = new MarketDataRepository(activity);
        if (stockId > 0) {
            SymbolOCTime symbolOCTime = MarketUtils.getTradeTime(stockId);
            if (symbolOCTime == null) {
                repository.fetchTradeTime(stockId, new ListCallbackAdapter<SymbolOCTime>() {
                    @Override
                    public void onUpdateDataList(List<SymbolOCTime> dataList, int status, String message) {
                        dataList.get(0);
                        loadHistoryTrendData();
                    }

                    @Override
                    public void onUpdateEmptyList(String message) {
                        loadHistoryTrendData();
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                        loadHistoryTrendData();
                    }
                });
            } else {
                loadHistoryTrendData();
            }
        } else {
            loadHistoryTrendData();
        }
        loadType = 2;
        requesting = false;
    }

    /**
     * Fetches several days of trend data using the cached MarketInfo. On success, each day's
     * points are sorted by time, gap-filled with the history flag false and added to
     * historyTrendBean, which is bound through unbindTrendHelper with a NaN previous close.
     */
    final void loadHistoryTrendData() {
        final MarketDataRepository repository = new MarketDataRepository(activity);
        SimpleStock simpleStock = new SimpleStock(stockMarket, stockCode);
        MarketInfo marketInfo = MarketUtils.get(stockMarket);
        repository.fetchTrendDataWithInfo(activity, marketInfo, simpleStock, new ListUpdateCallback<TrendDataSet>() {
            @Override
            public void onUpdateDataList(List<TrendDataSet> dataList, int status, String message) {
                if (loadType != 2) {
                    return;
                }
                synchronized (dataLock) {
                    historyTrendBean.getDataSet().clear();
                    if (SubscribeUtils.needQuote(activity, stockMarket)) {
                        //返回根据趋势点补位的数据
                        PointSupplement pointSupplement = PointSupplement.getInstance();
                        // 遍历每一天的数据
                        for (TrendDataSet trendDataSet : dataList) {
                            // 趋势点按时间排序
                            if(trendDataSet.trends != null){
                                // Sorts in place in ascending time; Long.compare avoids the
                                // overflow that subtracting two long millisecond values cast to
                                // int could cause.
                                Collections.sort(trendDataSet.trends, new Comparator<TrendData>() {
                                    @Override
                                    public int compare(TrendData o1, TrendData o2) {
                                        return Long.compare(o1.getTimeMills(), o2.getTimeMills());
                                    }
                                });
                            }

                            AbstractSet<TrendData> trendDataList = pointSupplement.parseTrendDataList(activity, trendDataSet, stockId, false);

                            historyTrendBean.getDataSet().addAll(trendDataList);
                        }
                    }

                }
                //通知已经获取到数据
                notifyStatus(0, "Trend");
                TrendHelper trendHelper = new TrendHelper(historyTrendBean, Double.NaN, false);
                try {
                    marketView.unbindTrendHelper(trendHelper);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                requesting = true;
            }

            @Override
            public void onUpdateEmptyList(String message) {
                // Empty goes through onUpdateError, which always shows -3 whatever code it is
                // given.
                onUpdateError(-4, message);
            }

            @Override
            public void onUpdateError(int code, String message) {
                synchronized (dataLock) {
                    historyTrendBean.getDataSet().clear();
                    //通知已经获取到数据
                    notifyStatus(0, "Trend");
                    TrendHelper trendHelper = new TrendHelper(historyTrendBean, Double.NaN, false);
                    try {
                        marketView.unbindTrendHelper(trendHelper);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requesting = true;
                }
                try {
                    marketView.showError(-3, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /** 根据最大值和最小值计算左侧刻度 **/
    public static Map<String, List<String>> calcYScale(int count, String max, String min){
        // Builds count labels from the top down. The maximum is padded by ChartUtils, the minimum
        // is derived from it and clamped at 0, and the step is (maxM - minM) / (count - 1).
        // "rightscale" is always an empty list. A count of 1 divides by zero in float (Infinity or
        // NaN, no exception), and a count of 0 gives an empty list.
        float maxV = NumberUtils.toFloat(max);
        float minV = NumberUtils.toFloat(min);
        float maxM = ChartUtils.calYMaxWithSpace(maxV,minV,count);
        float minM = ChartUtils.calYMinWithSpace(maxM,minV,count);
        if(minM < 0)
            minM = 0;
        // Example: count 5, maxM 100 and minM 20 give a step of 20 and labels "100.0", "80.0",
        // "60.0", "40.0", "20.0".
        float yUnitDist = (maxM - minM)/(count - 1);
        List<String> yScale = new ArrayList<>();
        for(int j = 0 ; j < count ; j ++){
            float value = maxM - j * yUnitDist;
            yScale.add(""+value);
        }
        Map<String,List<String>> disMap = new HashMap<>();
        disMap.put("leftscale",yScale);
        disMap.put("rightscale",new ArrayList<String>());
        return disMap;
    }


    /**
     * Runs the scale twice: the second pass takes the first pass's top and bottom labels as its
     * max and min, so padding is applied to already padded bounds. count must be at least 1 for
     * the last-label lookup.
     */
    public static List<String> calcYScaleLabels(int count, float max, float min){
        Map<String, List<String>> scaleMap = calcYScale(count, String.valueOf(max), String.valueOf(min));
        List<String> scaleList = scaleMap.get("leftscale");
        Map<String, List<String>> stringListMap = calcYScale(count, scaleList.get(0), scaleList.get(scaleList.size() - 1));
        List<String> leftscale = stringListMap.get("leftscale");
        return leftscale;
    }


    /**
     * Reads today's set for loadType 1 and the history set for 2; any other load returns null.
     */
    public final TrendData getTrendData(int index) {
        if (loadType == 1) {
            synchronized (dataLock) {
                return findTrendData(todayTrendBean.getDataSet(), index);
            }
        }
        if (loadType == 2) {
            synchronized (dataLock) {
                return findTrendData(historyTrendBean.getDataSet(), index);
            }
        }
        return null;
    }

    /**
     * Copies the set to an array in its iteration order and returns the element at index. An index
     * outside the range returns null, as does any exception; each call costs a full copy.
     */
    private static TrendData findTrendData(AbstractSet<TrendData> set, int index) {
        try {
            TrendData[] array = set.toArray(new TrendData[set.size()]);
            for (int i = 0, len = array.length; i < len; i++) {
                if (i == index) {
                    return array[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * ========================================================
     *  主副图刷新
     * ========================================================
     */

    /**
     * 合并新获取的K线, 再刷新主图与副图
     */
    private void refreshModelView(List<CandleLine.CandleEntry> candles, KParameter parameter) {
        // Merges a response into candleList under the lock. Paging walks the response backwards
        // and inserts each unknown key at the front: held [C, D] plus response [A, B, C] skips C,
        // then gives [B, C, D] and [A, B, C, D], with size 2. A first load adopts the response
        // list itself. size is then passed on as the count of added candles.
        int klineType = parameter.klineType;
        String skill = parameter.skill;
        List<String> mainSkillList = parameter.mainSkillList;
        boolean isFirst = parameter.isFirst;
        try {
            lock.lock();
            int size;
            try {
                if (!isFirst) {//加在头
                    // copyCandles takes the same lock again, which ReentrantLock allows for the
                    // thread that holds it.
                    Map<String, CandleLine.CandleEntry> map = TransferUtils.newCandleCopy(copyCandles());
                    size = 0;
                    for (int i = candles.size() - 1; i >= 0; i--) {
                        CandleLine.CandleEntry entry = candles.get(i);
                        if (!map.containsKey(entry.getKey())) {
                            candleList.add(0, entry);
                            size++;
                        }
                    }
                    // The response list is emptied and candles now refers to the shared list, so
                    // indicators below cover all held candles.
                    candles.clear();
                    candles = candleList;
                } else {
                    this.candleList = candles;
                    size = candles.size();
                }
            } catch (Exception e) {
                LogUtils.error("StockBigChartManager", "追加/添加K线异常。" + e.getMessage());
                // A merge failure counts as nothing added and takes the early return.
                size = 0;
            } finally {
                lock.unlock();
            }

            // 没有新增K线时返回, 首次加载时清空视图
            if (size == 0) {
                // Only a first load with no candles clears the view; an empty page leaves it as it
                // is.
                if (isFirst) {
                    try {
                        marketView.clearAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // Main indicators use the type derived from klineType, while sub-chart indicators use
            // calcPeriod.
            int indexType = IndexMathTool.getIndexKlineType(klineType);
            //NOTE 主图指标
            if (mainSkillList == null) {
                mainSkillList = new ArrayList<>(3);
            }
            List<IndexResultHolder> mainIndexResultList = new ArrayList<>(3);
            // An exception stops the loop, leaving only the indicators computed before it.
            try {
                for (String memberId : mainSkillList) {
                    IndexResultHolder holder = IndexMathTool.getMainIndex(candles, memberId, indexType);
                    if (holder != null) {
                        mainIndexResultList.add(holder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            applyKlineData(candles, mainIndexResultList, klineType, size, isFirst);

            //副图
            List<String> subSkillList = parameter.subSkillList;
            // Each entry of subSkillList gets its own sub chart; without entries, the single skill
            // is used, and a null skill makes the switch throw, which is wrapped below.
            if (subSkillList != null && subSkillList.size() > 0) {
                for (final String item : subSkillList) {
                    applySubSkill(candles, item, size, isFirst);
                }
            } else {
                applySubSkill(candles, skill, size, isFirst);
            }
        } catch (Exception e) {
            // Every failure leaves as a RuntimeException carrying the original message.
            throw new RuntimeException("解析K线失败 >>" + e.getMessage(), e);
        }
    }

    /**
     * Formats candle times with a day pattern, then lets the view decide through checkListState
     * whether to accept the list before the indicators are sent. Unlike the sub-chart apply
     * methods, failures here, including a null view, are rethrown as RuntimeException.
     */
    private void applyKlineData(List<CandleLine.CandleEntry> list, List<IndexResultHolder> indexList, int klineType, int candleAdded, boolean isFirst) {
        try {
            String timeFormat = "yyyy-MM-dd";
            ChartUtils.getCandleTime(list, timeFormat);
            if (marketView.checkListState(list, klineType, candleAdded, isFirst)) {
                marketView.updateIndexList(list, indexList, isFirst);
            }
        } catch (Exception e) {
            throw new RuntimeException("更新K线数据异常 >>" + e.getMessage(), e);
        }
    }

    /**
     * KDJ lines go to updateThreeColumnList; view failures are printed and swallowed.
     */
    private void applyKdjLines(List<String> kList, List<String> dList, List<String> jList, int candleAdded, boolean isFirst) {
        try {
            marketView.updateThreeColumnList(kList, dList, jList, candleAdded, isFirst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MACD lines and bars go to updateMarketList; view failures are printed and swallowed.
     */
    private void applyMacdLines(List<String> macdDifList, List<String> macdDeaList, List<MacdView.Bar> macdHistList,
                                int candleAdded, boolean isFirst) {
        try {
            marketView.updateMarketList(macdDifList, macdDeaList, macdHistList, candleAdded, isFirst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RSI lines go to updateTimeList; view failures are printed and swallowed.
     */
    private void applyRsiLines(List<String> rsi6List, List<String> rsi12List, List<String> rsi24List, int candleAdded, boolean isFirst) {
        try {
            marketView.updateTimeList(rsi6List, rsi12List, rsi24List, candleAdded, isFirst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guarded by lock. It is replaced on a first load, prepended by paging, and updated or
     * appended by realtime ticks.
     */
    private List<CandleLine.CandleEntry> candleList;


    /**
     * Clears in place, keeping the same list object.
     */
    private void clearCandles() {
        try {
            lock.lock();
            candleList.clear();
        } finally {
            lock.unlock();
        }

    }

    /**
     * An index at or past the end leaves mCandle null, while a negative index makes get throw out
     * of this method.
     */
    public final CandleLineSet getCandleLine(int index) {

        CandleLineSet candleLineSet = new CandleLineSet();

        try {

            lock.lock();
            if (index < candleList.size()) {
                candleLineSet.mCandle = candleList.get(index);
            }
        } finally {
            lock.unlock();
        }

        return candleLineSet;
    }

    /**
     * Recomputes the main indicators on a snapshot and redraws with 0 added candles. kParameter
     * must already exist because it is dereferenced. getMainIndex receives calcPeriod, while the
     * type derived from it goes to applyKlineData. With no candles, only mainSkill is stored.
     * Holders are added even when null.
     */
    public final void setMainSkill(String skill, List<String> currMainIndexList) {

        List<CandleLine.CandleEntry> copyList = copyCandles();
        //状态被改变
        kParameter.mainSkill = skill;
        int indexType = KlineType.getKlineTypeByIndex(calcPeriod);
        if (copyList.size() > 0) {
            List<IndexResultHolder> mainIndexResultList = new ArrayList<>(currMainIndexList.size());
            kParameter.mainSkillList = currMainIndexList;
            //主图刷新
            for (String member : currMainIndexList) {
                mainIndexResultList.add(IndexMathTool.getMainIndex(copyList, member, calcPeriod));
            }

            applyKlineData(copyList, mainIndexResultList, indexType, 0, false);
        }
    }

    /*
     * ========================================================
     *  指标/技术指标
     * ========================================================
     */

    private void applySubSkill(List<CandleLine.CandleEntry> candleList, String item, int candleAdded, boolean isFirst) {
        // VOL, MACD, RSI and KDJ have their own methods that receive candleAdded and isFirst. The
        // other names go through applyIndex with status codes 11 to 16, and any unlisted name gets
        // 17. A null item throws when the switch evaluates it.
        switch (item) {
            case "VOL":
                updateVolume(candleList, candleAdded, isFirst);
                break;

            case "MACD":
                updateMacd(candleList, candleAdded, isFirst);
                break;

            case "RSI":
                updateRsi(candleList, candleAdded, isFirst);
                break;

            case "KDJ":
                updateKdj(candleList, candleAdded, isFirst);
                break;

            case "CR":
                applyIndex(candleList, "CR", 14, "CR");
                break;

            case "KD":
                applyIndex(candleList, "KD", 11, "KD");
                break;

            case "PSY":
                applyIndex(candleList, "PSY", 13, "PSY");
                break;

            case "ASI":
                applyIndex(candleList, "ASI", 12, "ASI");
                break;

            case "VR":
                applyIndex(candleList, "VR", 15, "VR");
                break;

            case "BRAR":
                applyIndex(candleList, "BRAR", 16, "BRAR");
                break;

            default:
                // Unlisted names are passed straight to computeTechIndex as the indicator name.
                applyIndex(candleList, item, 17, item);
                break;
        }
    }

    /**
     * Sends the status before the result, and neither when computeIndex returns null.
     */
    public final void applyIndex(List<CandleLine.CandleEntry> candleList, String item, int state, String indexName) {
        IndexResult indexResult = computeIndex(candleList, item);
        if (indexResult != null) {
            //保持状态
            notifyStatus(state, indexName);
            notifyIndexResult(indexResult, item);
        }
    }

    /**
     * Returns null for a null or empty list; otherwise computes with the current calcPeriod.
     */
    private IndexResult computeIndex(List<CandleLine.CandleEntry> candleList, String item) {
        if (candleList == null || candleList.size() <= 0) {
            return null;
        }

        return IndexMathTool.getIndexResult(IndexMathTool.computeTechIndex(candleList, item, calcPeriod));
    }

    /**
     * Sends a status code and indicator name through showErrorWithArgs: 0 for trend, 1 for Kline,
     * 2 to 5 for VOL, MACD, KDJ and RSI, and 11 to 17 from applySubSkill.
     */
    private void notifyStatus(int status, String code) {
        try {
            marketView.showErrorWithArgs(status, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only view call here with an explicit null check.
     */
    private void notifyIndexResult(final IndexResult indexResult, final String code) {
        try {
            if (marketView != null) {
                marketView.updateIndexResult(indexResult, code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the local broadcast registration made in the constructor.
     */
    public BroadcastRegister broadcastRegister;

    /*
     * ========================================================
     *  K线数据访问/实时更新
     * ========================================================
     */
    public final boolean hasCandles() {
        // Reports whether any candle is held, read under the lock.
        try {
            lock.lock();
            return candleList != null && candleList.size() > 0;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a shallow snapshot: the list is new, but its entries are shared, so later in-place
     * updates to an entry are visible through the copy.
     */
    public final List<CandleLine.CandleEntry> copyCandles() {
        try {
            lock.lock();
            List<CandleLine.CandleEntry> list;
            if (candleList != null && candleList.size() > 0) {
                list = new ArrayList<>(candleList.size());
                list.addAll(candleList);
            } else {
                list = new ArrayList<>(0);
            }
            return list;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Applies a pushed quote to the candles while holding the lock throughout, including the
     * redraw. Ticks are ignored when the period is at most one second, no request or candles
     * exist, the minute is outside valid trading time or the symbol pushes nothing. The tick then
     * either overwrites the last candle or appends a new one.
     */
    public final void updateRealtimeKline(Symbol symbolObj, long klineTime, long timeIndicator, int[] bottomStatus) {
        KParameter parameter;
        try {
            // The request is read before the lock is taken.
            parameter = this.kParameter;

            lock.lock();
            // 周期不超过1秒时不处理
            if (klineTime <= 1000L) {

                return;
            }

            if (klineTimeCalc == null) {
                klineTimeCalc = new KlineTimeCalc();
            }

            if (parameter == null || candleList == null || candleList.size() <= 0) {

                return;
            }

            boolean isFull;
            List<CandleLine.CandleEntry> candleList = this.candleList;
            int candleCount = candleList.size();
            // bottomStatus needs at least two elements. With 100 candles and [60, 40], 60 + 40 ≥
            // 100 gives isFull true, which becomes isDrawFromStart for the redraw.
            if (bottomStatus[0] + bottomStatus[1] >= candleCount) {
                isFull = true;
            } else {
                isFull = false;
            }
            // The tick time and the last candle's time are both parsed with the same pattern.
            long symbolTime = DateTimeUtils.convert2Time(symbolObj.time,"yyyy-M-d H:m:s");
            CandleLine.CandleEntry candleEntry = candleList.get(candleCount - 1);
            long lastTime = DateTimeUtils.convert2Time(candleEntry.getTime(),"yyyy-M-d H:m:s");

            boolean isSameCandle;
            //K线计算引擎
            {
                MarketInfo marketInfo1 = MarketUtils.get(activity, symbolObj.market);
                String time = symbolObj.time;
                //校验数据是不是真实有用的数据
                TimeSeriesData target;
                // Per-symbol trading times are preferred for validating the tick minute; market
                // info is the fallback.
                TimeSeriesData timeInfo = MarketUtils.getTradeTime(BUtils.getApp(), stockId);
                if (timeInfo != null) {
                    target = timeInfo;
                } else {
                    target = marketInfo1;
                }

                if (!PointSupplement.getInstance().validTrendData(target, Stocks.getMinute(time))
                        || symbolObj.isPushingNothing()) {
                    return;
                }
                SymbolOCTime timeInfo1 = MarketUtils.getTradeTime(stockId);
                int firstOpenTime;
                if (timeInfo1 != null) {
                    firstOpenTime = timeInfo1.getFirstOpen();
                } else if (marketInfo1 != null) {
                    firstOpenTime = marketInfo1.getFirstOpen();
                } else {
                    firstOpenTime = 90;//默认值
                }

                // Fills the shared calculator with this tick's data before any of its time methods
                // run.
                KlineTimeCalc week = this.klineTimeCalc;
                week.tradeTimeInfo = timeInfo1 != null ? timeInfo1 : marketInfo1;
                week.marketInfo = marketInfo1;
                week.time = symbolTime;
                week.lastTime = lastTime;
                week.period = klineTime;

                week.timeMode = timeIndicator;
                // Only a one-minute period gets an offset equal to the period.
                week.sessionOffset = klineTime != 60000L ? 0 : klineTime;

                // 首次开盘在整点时, 小时K线按整点划分
                boolean isHour = firstOpenTime % 60 == 0;
                // Example: a first open at minute 570 is not a multiple of 60, so hourly candles
                // use half-hour rounding; 540 would give hour alignment.
                week.isHourAligned = isHour;

                long currLong;
                long lastLong;
                // One-minute mode compares bucket numbers: period 60000, last candle at 10:05:00
                // and a tick at 10:04:30 shifted to 10:05:30 give the same bucket. Day mode
                // compares date strings, and other modes compare the session end time with the
                // last candle's time.
                if (week.timeMode == 60000L) {
                    currLong = (week.getCurrentKlineTime()) / week.period;
                    lastLong = (week.lastTime) / week.period;
                    // A zero bucket number never counts as the same candle.
                    isSameCandle = (currLong == lastLong && currLong != 0);
                } else if (week.timeMode == 86400000L) {
                    String now = DateTimeUtils.convertToDate(week.getCurrentKlineTime(),"yyyy-MM-dd");
                    String last = DateTimeUtils.convertToDate(week.lastTime,"yyyy-MM-dd");
                    isSameCandle = TextUtils.equals(now, last);
                } else {
                    isSameCandle = (week.getSessionKlineTime() == week.lastTime);
                }
            }
            if (isSameCandle) {//NOTE 覆盖列表尾的值, server时间与最后的k线时间相同
                // The last candle takes the tick's values and the computed candle time, not the
                // raw tick time.
                long time = this.klineTimeCalc.getCurrentKlineTime();
                candleEntry.update(symbolObj);
                candleEntry.setTime(DateTimeUtils.getTime(time));
                candleEntry.setTimeMills(time);
                LogUtils.debug("test","同一根K线 time="+time+"/"+DateTimeUtils.getTime(time)+"/"+DateTimeUtils.convertToDate(time, "yyyy-M-d h:m:s"));
                LogUtils.debug("test","同一根K线："+symbolObj.getShowString()+candleEntry.getShowString());
            } else {//NOTE 新增一个列表尾
                KlineTimeCalc calc = this.klineTimeCalc;

                boolean addK;
                // A new candle is added only if the tick's candle is strictly later than the last
                // one. An older tick changes nothing, but the indicators are still recomputed
                // below for every tick that passes the filters.
                if (calc.timeMode == 60000L) {
                    long currTime = (calc.getCurrentKlineTime());
                    long currLong = (currTime) / calc.period;
                    long lastLong = (calc.lastTime) / calc.period;
                    LogUtils.debug("test","serverTime="+currTime+"/"+DateTimeUtils.getTime(currTime)
                            +",lastKlineTime="+calc.lastTime+"/"+DateTimeUtils.getTime(calc.lastTime)
                            +",timeMode="+calc.period);
                    LogUtils.debug("test","dayTime="+currLong+", lastKlineDayTime="+lastLong);
                    addK = (currLong > lastLong);
                } else if (calc.timeMode == 86400000L) {
                    String now = DateTimeUtils.convertToDate(calc.getCurrentKlineTime(),"yyyy-MM-dd");
                    String last = DateTimeUtils.convertToDate(calc.lastTime,"yyyy-MM-dd");
                    addK = !TextUtils.equals(now, last) && (DateTimeUtils.convert2Time(now,"yyyy-MM-dd") > DateTimeUtils.convert2Time(last,"yyyy-MM-dd"));
                } else {
                    addK = (calc.getSessionKlineTime() > calc.lastTime);
                }

                if (addK) {
                    long currTime = (calc.getCurrentKlineTime());
                    CandleLine.CandleEntry candleEntry1 = new CandleLine.CandleEntry();
                    // The new candle is seeded from the tick together with the previous candle's
                    // yesterday price, close price and type.
                    candleEntry1.updateForAddition(symbolObj, candleEntry.getYesterdayPrice(), candleEntry.getClosePrice(), candleEntry.getType());
                    candleEntry1.setTime(DateTimeUtils.getTime(currTime));
                    candleEntry1.setTimeMills(currTime);
                    candleList.add(candleEntry1);
                    LogUtils.debug("test","新一根K线 time="+currTime+"/"+DateTimeUtils.getTime(currTime)+"/"+DateTimeUtils.convertToDate(currTime, "yyyy-M-d h:m:s"));
                    LogUtils.debug("test","新一根K线："+symbolObj.getShowString()+candleEntry1.getShowString());
                }
            }
            //计算主图/副图/技术指标
            applyKlineParameter(candleList, parameter, isFull);

        } finally {
            lock.unlock();
        }
    }

    /**
     * Recomputes all indicators over the full list with 0 added candles. A null or empty main list
     * throws inside the try, and the catch turns it into an empty result list, so only candles are
     * drawn. Any failure while computing a main indicator also yields an empty list. Sub charts
     * follow the same subSkillList-or-skill rule as refreshModelView.
     */
    private void applyKlineParameter(List<CandleLine.CandleEntry> list, KParameter parameter, boolean isDrawFromStart) {
        List<String> currMainIndexList = parameter.mainSkillList;
        int klineType = parameter.klineType;
        String skill = parameter.skill;
        int calcType = IndexMathTool.getIndexKlineType(klineType);

        List<IndexResultHolder> mainIndexResultList;
        try {
            if (currMainIndexList != null && currMainIndexList.size() > 0) {
                mainIndexResultList = new ArrayList<>(currMainIndexList.size());
                for (String memberId : currMainIndexList) {
                    mainIndexResultList.add(IndexMathTool.getMainIndex(list, memberId, calcType));
                }
            } else {
                throw new NullPointerException("main skill list null or size=0");
            }
        } catch (Exception e) {
            mainIndexResultList = new ArrayList<>(0);
        }

        applyKlineData(list, mainIndexResultList, klineType, 0, isDrawFromStart);

        //副图
        if (parameter.subSkillList != null && parameter.subSkillList.size() > 0) {
            for (final String item : parameter.subSkillList) {
                applySubSkill(list, item, 0, isDrawFromStart);
            }
        } else {
            applySubSkill(list, skill, 0, isDrawFromStart);
        }
    }

}
