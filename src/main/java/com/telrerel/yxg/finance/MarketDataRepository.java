/*
 * Gathers the quote queries behind callback-style methods. Each call creates a new QuoteRequester
 * bound to the repository's LifecycleOwner and wraps the caller's ListUpdateCallback in a
 * ListDataAdapter. Most methods delegate straight to a requester method. postUpDownNums,
 * fetchTicks, fetchBrokerSet and fetchBlockSymbols instead build a frame with RequestBuilder and
 * post it to the requester's base URL with their own failure, error and success handlers. Several
 * methods chain requests: they fetch market info, a trade time or the block list first, then start
 * the real query inside that callback, forwarding empty and error outcomes to the caller.
 */
package com.telrerel.yxg.finance;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.request.HttpRequest;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.Block;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行情数据仓库：把各类行情请求委托给 {@link QuoteRequester}，结果经 ListDataAdapter 回调。
 */
public final class MarketDataRepository {

    /**
     * newRequester reads this on every call, so reassigning it affects only requests started
     * afterwards.
     */
    public LifecycleOwner owner;

    public MarketDataRepository(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    /**
     * 新建一个 {@link QuoteRequester}，绑定当前的 LifecycleOwner。
     */
    public final QuoteRequester newRequester() {
        // Each call returns a new requester instance, so no two fetch calls share one.
        return new QuoteRequester(this.owner);
    }

    /**
     * 请求交易中心的合约信息
     *
     * @param callback 回调
     */
    public final void fetchSymbols(List<SimpleStock> stocks, ListUpdateCallback<Symbol> callback) {
        // getsyminfo is not set on this path, and the request goes through requestSymbols.
        fetchSymbolsInternal(stocks, false, callback);
    }

    /**
     * 请求交易中心的合约信息（getsyminfo = 1）
     *
     * @param callback 回调
     */
    public final void fetchSymbolsWithSystemInfo(List<SimpleStock> stocks, ListUpdateCallback<Symbol> callback) {
        fetchSymbolsInternal(stocks, true, callback);
    }

    public final void fetchSymbolsInternal(List<SimpleStock> stocks, boolean systemInfo, ListUpdateCallback<Symbol> callback) {
        // A null or empty list returns at once and the callback is never invoked, so a caller
        // waiting on it gets no answer.
        if (stocks == null || stocks.size() == 0) {
            return;
        }
        Parameter parameter = new Parameter();
        // The stocks are added into the Parameter's list rather than assigned, so later changes to
        // the caller's list do not reach the request.
        parameter.stocks.addAll(stocks);
        QuoteRequester requester = newRequester();
        // getsyminfo is set to 1 only on this path, which also goes through requestSymbolsAsync
        // instead of requestSymbols.
        if (systemInfo) {
            parameter.getSystemInfo = 1;
            requester.requestSymbolsAsync(parameter, new ListDataAdapter<>(callback));
        } else {
            requester.requestSymbols(parameter, new ListDataAdapter(callback));
        }
    }

    /**
     * 交易中心排序行情
     *
     * @param callback 回调
     */
    public final void fetchSortedSymbols(List<SimpleStock> stocks, int sortFieldType, int begin, int count, int desc, int getQuote, ListUpdateCallback<Symbol> callback) {
        // Unlike fetchSymbolsInternal, there is no empty check here, and the caller's list object
        // itself becomes parameter.stocks.
        Parameter parameter = new Parameter();
        parameter.sortFieldType = sortFieldType;
        parameter.begin = begin;
        parameter.count = count;
        parameter.desc = desc;
        parameter.stocks = stocks;
        parameter.getQuote = getQuote;
        newRequester().requestQuotes(parameter, new ListDataAdapter(callback));
    }

    /**
     * 请求交易中心的市场涨跌数量
     *
     * @param listener 回调
     */
    public final void fetchUpDownNum(int position, ListUpdateCallback<UpDownNum> listener) {
        // The single position is wrapped in a one-element array, so the batch path serves both
        // cases.
        fetchUpDownNums(new int[]{position}, listener);
    }

    /**
     * 请求交易中心的市场涨跌数量
     *
     * @param listener 回调
     */
    public final void fetchUpDownNums(int[] positions, ListUpdateCallback<UpDownNum> listener) {
        newRequester().fetchUpDownNums(positions, new ListDataAdapter(listener));
    }

    /**
     * 以 POST 请求板块的涨跌数量
     *
     * @param blocks   块id
     * @param listener 回调
     */
    public final void postUpDownNums(int[] blocks, ListUpdateCallback<UpDownNum> listener) {
        QuoteRequester requester = newRequester();
        ListDataAdapter listener1 = new ListDataAdapter<>(listener);
        JSONArray array = new JSONArray();
        // A null blocks array still sends a frame, with an empty data array.
        if (blocks != null) {
            for (int position : blocks) {
                JsonParams params = new JsonParams();
                params.putInt("block", position);
                array.put(params.params);
            }
        }
        // The frame uses request type 69, reqid 1 and an empty session, and its data is one
        // {block} object per id. For example, blocks {3, 5} gives [{"block":3},{"block":5}].
        JSONObject json = RequestBuilder.buildRequestWithArray(69, 1, "", array);
        HttpRequest request = new HttpRequest();
        request.url = requester.baseUrl;
        HttpRequest bodyRequest = request.body(json.toString(), "application/json");
        // The requester's owner, plus failure and error handlers built on that requester, are
        // attached before build(). The success listener receives the wrapped callback.
        bodyRequest.lifecycleOwner = requester.lifecycleOwner;
        bodyRequest.failureCallback = new QuoteFailureCallback(requester);
        bodyRequest.errorCallback = new QuoteErrorCallback(requester);
        bodyRequest.build()
                .post()
                .execute(new UpDownSuccessListener(requester, listener1));
    }

    /**
     * 行情快照
     *
     * @param owner    绑定
     * @param callback 回调
     */
    public final void fetchMarketInfo(LifecycleOwner owner, int marketId, ListUpdateCallback<MarketInfo> callback) {
        // The owner argument goes to the requester call, while the requester itself is bound to
        // this.owner.
        newRequester().fetchMarketInfos(owner, new int[]{marketId}, new ListDataAdapter<>(callback));
    }

    /**
     * 请求分时数据
     *
     * @param callback 回调
     */
    public final void fetchTrendData(SimpleStock stock, String lastClose, int mktTimeSource, int mktTime, ListUpdateCallback<TrendDataSet> callback) {
        newRequester().fetchTrendDataSets(stock, lastClose, mktTimeSource, mktTime, new ListDataAdapter<>(callback));
    }

    /**
     * 反向排序分时数据
     *
     * @param owner    bind context
     * @param info     盘口信息，为null或来自缓存文件时自动请求该盘口信息
     * @param stock    合约
     * @param callback 回调
     */
    public final void fetchTrendDataWithInfo(LifecycleOwner owner, MarketInfo info, SimpleStock stock, ListUpdateCallback<TrendDataSet> callback) {
        QuoteRequester requester = newRequester();
        // Missing or cached info is refreshed first: a market-info request runs, and its first
        // entry drives the reversed trend request. Otherwise the given info is used directly.
        if (info == null || info.isFromCacheFile()) {
            requester.fetchMarketInfos(owner, new int[]{stock.marketId}, new CallbackAdapter<MarketInfo>() {
                @Override
                public final void callback(List<MarketInfo> dataList, int type, String errMsg) {
                    // An empty list or a non-zero type ends the chain, sending an empty list with
                    // that type and message through a new adapter.
                    if (dataList.size() <= 0 || type != 0) {
                        new ListDataAdapter<>(callback).callback(new ArrayList<>(0), type, errMsg);
                        return;
                    }
                    MarketInfo marketInfo = dataList.get(0);
                    // The refreshed path takes the trade day from the day field, while the direct
                    // path below uses getCurrentTradeDay().
                    requester.fetchReversedTrendDataSets(stock, marketInfo.day,
                            marketInfo.getFirstOpen(), marketInfo.getLastClose(), new ListDataAdapter<>(callback));
                }
            });
            return;
        }
        requester.fetchReversedTrendDataSets(stock, info.getCurrentTradeDay(),
                info.getFirstOpen(), info.getLastClose(), new ListDataAdapter(callback));
    }

    /**
     * 请求合约的K线数据
     *
     * @param stock     合约
     * @param dateStart 开始日期
     * @param callback  回调
     */
    private void fetchKline(SimpleStock stock, String kType, String dateStart, ListUpdateCallback<KlineDataSet> callback) {
        // The fixed arguments map by position onto those of fetchKlineData: klineReqMode 52,
        // getPoint 1, getTI 11 and halfKPerPage 2. dateStart is used as both the start and the end
        // date.
        newRequester().fetchKlines(stock, 52, kType, 1, 11, 2, dateStart, dateStart, new ListDataAdapter<>(callback));
    }

    /**
     * 请求合约的K线数据
     *
     * @param stockCode    合约
     * @param klineReqMode K线请求模式
     * @param klineType    K线周期
     * @param dateStart    开始日期
     * @param dateEnd      结束日期
     * @param callback     回调
     */
    public final void fetchKlineData(SimpleStock stockCode, int klineReqMode, String klineType, int getPoint, int getTI, int halfKPerPage, String dateStart, String dateEnd, ListUpdateCallback<KlineDataSet> callback) {
        newRequester().fetchKlines(stockCode, klineReqMode, klineType, getPoint, getTI, halfKPerPage, dateStart, dateEnd, new ListDataAdapter<>(callback));
    }

    /**
     * 请求合约的成交量K线数据
     *
     * @param stock     数据
     * @param dateStart 开始日期
     * @param callback  回调
     */
    public final void fetchVolumeKline(SimpleStock stock, String dateStart, ListUpdateCallback<KlineDataSet> callback) {
        // fetchKline is called only from here, with kline type "VOL".
        fetchKline(stock, "VOL", dateStart, callback);
    }

    /**
     * @param stock     合约
     * @param day       日期
     * @param timeValue 起始时间
     * @param timeCount 读取长度
     * @param callback  回调
     */
    public final void fetchTicks(SimpleStock stock, String day, int timeValue, int timeCount, ListUpdateCallback<TickSet> callback) {
        QuoteRequester requester = newRequester();
        ListDataAdapter<TickSet> listener = new ListDataAdapter<TickSet>(callback) {
            @Override
            public final void onBeforeCallback(List<TickSet> dataList, int type, String errMsg) {
                super.onBeforeCallback(dataList, type, errMsg);
                // An empty result passes through unchanged, and only the first TickSet is
                // filtered.
                if (dataList.size() > 0) {
                    TickSet ticks = dataList.get(0);
                    String tradeDay = day;
                    try {
                        // 非期货只保留属于请求交易日的成交
                        if (!Stocks.isFutures(ticks.market)) {
                            List<Tick> ticks1 = ticks.ticks;
                            int size = ticks1.size();
                            List<Tick> newList = new ArrayList<>(size);
                            PointSupplement instance = PointSupplement.getInstance();
                            // PointSupplement converts each tick's server time to a trading day,
                            // and both days go through DateTimeUtils.getTime before comparison.
                            // For example, of three ticks where one carries the previous day, two
                            // remain.
                            long time = DateTimeUtils.getTime(tradeDay);
                            for (int i = 0; i < size; i++) {
                                Tick tick = ticks1.get(i);
                                if (time == DateTimeUtils.getTime(instance.getDayByServerTime(tick.time))) {
                                    newList.add(tick);
                                }
                            }
                            // The list is replaced only after the whole loop finishes, so if a
                            // conversion throws, the catch leaves the original ticks in place.
                            ticks.ticks = newList;
                        }
                    } catch (Exception e) {
                        // Exceptions are only logged and are not passed to the callback.
                        e.printStackTrace();
                    }
                }
            }
        };
        JsonParams params = new JsonParams();
        params.putInt("market", stock.marketId);
        params.putString("code", stock.code);
        // timetype 2 is fixed here. timeValue becomes timevalue0 and timeCount becomes timevalue1,
        // sent as request type 151 with reqid 1.
        params.putInt("timetype", 2);
        params.putInt("timevalue0", timeValue);
        params.putInt("timevalue1", timeCount);
        params.putString("day", day);
        JSONObject json = RequestBuilder.buildRequestWithObject(151, 1, "", params.params);
        HttpRequest request = new HttpRequest();
        request.url = requester.baseUrl;
        HttpRequest bodyRequest = request.body(json.toString(), "application/json");
        bodyRequest.lifecycleOwner = requester.lifecycleOwner;
        bodyRequest.failureCallback = new TickFailureCallback(requester);
        bodyRequest.errorCallback = new TickErrorCallback(requester);
        bodyRequest.build()
                .post()
                .execute(new TickSuccessListener(requester, listener));
    }

    /**
     * @param stock       合约
     * @param symbolOCTime 交易时间
     * @param timeCount   所需分钟数
     * @param callback    回调
     */
    public final void fetchTicksByTradeTime(SimpleStock stock, SymbolOCTime symbolOCTime, int timeCount, ListUpdateCallback<TickSet> callback) {
        fetchMarketInfo(owner, stock.marketId, new ListCallbackAdapter<MarketInfo>() {
            @Override
            public final void onUpdateDataList(List<MarketInfo> dataList, int type, String errMsg) {
                // Only the first MarketInfo is read, at index 0. Stocks.getMinutes combines it
                // with the trade time to give the trading day and a time value, which is narrowed
                // to int for fetchTicks.
                Stocks.Result result = Stocks.getMinutes(dataList.get(0), symbolOCTime);
                fetchTicks(stock, result.getTradeDay(), (int) result.getTimeValue(), timeCount, callback);
            }

            @Override
            public final void onUpdateEmptyList(String errMsg) {
                if (callback != null) {
                    // Empty and error outcomes of the market-info step are forwarded when the
                    // callback is set, and the tick request is then never started.
                    callback.onUpdateEmptyList(errMsg);
                }
            }

            @Override
            public final void onUpdateError(int errType, String errMsg) {
                if (callback != null) {
                    callback.onUpdateError(errType, errMsg);
                }
            }
        });
    }

    /**
     * @param stock  合约
     * @param tradeTimeId 交易时间id
     * @param timeCount   所需分钟数
     * @param callback    回调
     */
    public final void fetchTicksByTradeTimeId(SimpleStock stock, int tradeTimeId, int timeCount, ListUpdateCallback<TickSet> callback) {
        SymbolOCTime tradeTime = MarketUtils.getTradeTime(tradeTimeId);
        // A network lookup happens only when no trade time is found for the id and the id is
        // positive. When none is found and the id is zero or less, null is passed on to
        // fetchTicksByTradeTime.
        if (tradeTime == null && tradeTimeId > 0) {
            fetchTradeTime(tradeTimeId, new ListCallbackAdapter<SymbolOCTime>() {
                @Override
                public final void onUpdateDataList(List<SymbolOCTime> dataList, int type, String errMsg) {
                    // The first returned trade time drives the next step, which itself fetches
                    // market info before the ticks, so up to three requests run in sequence.
                    fetchTicksByTradeTime(stock, dataList.get(0), timeCount, callback);
                }

                @Override
                public final void onUpdateEmptyList(String errMsg) {
                    if (callback != null) {
                        callback.onUpdateEmptyList(errMsg);
                    }
                }

                @Override
                public final void onUpdateError(int errType, String errMsg) {
                    if (callback != null) {
                        callback.onUpdateError(errType, errMsg);
                    }
                }
            });
        } else {
            fetchTicksByTradeTime(stock, tradeTime, timeCount, callback);
        }
    }

    /**
     * 请求合约的 Finance 数据
     *
     * @param callback 回调
     */
    public final void fetchFinance(SimpleStock stockCode, ListUpdateCallback<Finance> callback) {
        newRequester().fetchFinance(stockCode, new ListDataAdapter(callback));
    }

    /**
     * 请求多个合约的 Finance 数据
     *
     * @param callback 回调
     */
    public final void fetchFinanceList(List<SimpleStock> stocks, ListUpdateCallback<Finance> callback) {
        newRequester().fetchFinances(stocks, new ListDataAdapter(callback));
    }

    /**
     * 请求正股的关联窝轮统计
     *
     * @param code     正股代码
     * @param callback 回调
     */
    /**
     * 按筛选条件获取窝轮列表
     */
    public final void fetchWarrantList(WarrantFilter filter, ListUpdateCallback<Warrant> callback) {
        // The filter is passed unchanged to requestWarrantList.
        newRequester().requestWarrantList(filter, new ListDataAdapter<>(callback));
    }

    public final void getRelativeWarrantList(String code, ListUpdateCallback<RelativeWarrantOption> callback) {
        newRequester().requestRelativeWarrants(code, new ListDataAdapter<>(callback));
    }

    /**
     * @param blockIds 块id
     * @param keyword  关键字
     * @param callback 回调
     */
    public final void fetchSymbolsByIds(int[] blockIds, String keyword, ListUpdateCallback<Symbol> callback) {
        // The same keyword is used as the name, the code and the pyCode search term.
        fetchSymbolsByIdsWithArgs(blockIds, keyword, keyword, keyword, callback);
    }

    /**
     * @param blockIds 块id
     * @param name     名字
     * @param code     代码
     * @param pyCode   代码检索词
     * @param callback 回调
     */
    public final void fetchSymbolsByIdsWithArgs(int[] blockIds, String name, String code, String pyCode, ListUpdateCallback<Symbol> callback) {
        // All four search terms are forwarded as given.
        newRequester().searchSymbols(blockIds, name, code, pyCode, new ListDataAdapter(callback));
    }

    /**
     * @param stock  合约
     * @param callback 回调
     */
    public final void fetchBrokerSet(SimpleStock stock, ListUpdateCallback<BrokerSet> callback) {
        QuoteRequester requester = newRequester();
        ListDataAdapter listener = new ListDataAdapter<>(callback);
        JsonParams params = new JsonParams();
        params.putInt("market", stock.marketId);
        params.putString("code", stock.code);
        // pushflag comes from the stock's pushType. codecount is fixed at 1 for the single stock
        // and language at 0, sent as request type 76.
        params.putInt("pushflag", stock.pushType);
        params.putInt("codecount", 1);
        params.putInt("language", 0);
        JSONObject json = RequestBuilder.buildRequestWithObject(76, 1, "", params.params);
        HttpRequest request = new HttpRequest();
        request.url = requester.baseUrl;
        HttpRequest bodyRequest = request.body(json.toString(), "application/json");
        bodyRequest.lifecycleOwner = requester.lifecycleOwner;
        bodyRequest.failureCallback = new BrokerFailureCallback(requester);
        bodyRequest.errorCallback = new BrokerErrorCallback(requester);
        bodyRequest.build()
                .post()
                .execute(new BrokerSuccessListener(requester, listener));
    }

    /**
     * 请求板块内的合约报价(通过客户端过滤)
     *
     * 结果在客户端过滤：板块列表中第一个名称以code结尾的块，作为symbols进行查询
     *
     * @param stock         板块
     * @param beginPos      起始位置
     * @param count         请求数量(0为请求全部)
     * @param sortFieldType 排序字段类型
     * @param desc          是否降序
     * @param getQuote      是否获取盘口
     * @param callback      回调
     */
    public final void fetchBlockSymbols(SimpleStock stock, int beginPos, int count, int sortFieldType, int desc, int getQuote, ListUpdateCallback<Symbol> callback) {
        QuoteRequester requester = newRequester();
        ListDataAdapter listener = new ListDataAdapter<>(new ListCallbackAdapter<Block>() {
            @Override
            public final void onUpdateDataList(List<Block> dataList, int type, String errMsg) {
                // The blocks are scanned in order, and the code acts on the first one whose name
                // ends with the requested code; later matches are ignored.
                Iterator<Block> iterator = dataList.iterator();
                boolean contains = false;
                while (true) {
                    if (iterator.hasNext()) {
                        Block block = iterator.next();
                        if (block.name.endsWith(stock.code)) {
                            List<SimpleStock> arrayList = new ArrayList<>(1);
                            // A new SimpleStock pairs the block's id with the requested code and
                            // has idtype 3.
                            SimpleStock stock1 = new SimpleStock(block.blockId, stock.code);
                            stock1.idtype = 3;
                            arrayList.add(stock1);
                            Parameter parameter = new Parameter();
                            parameter.stocks = arrayList;
                            parameter.sortFieldType = sortFieldType;
                            parameter.desc = desc;
                            parameter.reqid = 53;
                            parameter.begin = beginPos;
                            // A count of 0 asks for the whole block. With symbolCount 120, count 0
                            // becomes 120, while count 20 stays 20.
                            parameter.count = count == 0 ? block.symbolCount : count;
                            parameter.getQuote = getQuote;
                            // reqid 53 and the caller's sort, begin and quote settings are passed
                            // to requestQuotes through a fresh adapter on the original callback.
                            requester.requestQuotes(parameter, new ListDataAdapter(callback));
                            contains = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!contains && callback != null) {
                    // When no block matches, the caller gets an empty-list callback whose message
                    // names the code.
                    callback.onUpdateEmptyList("no block end with \"" + stock.code + "\"");
                }
            }

            @Override
            public final void onUpdateEmptyList(String errMsg) {
                if (callback != null) {
                    callback.onUpdateEmptyList(errMsg);
                }
            }

            @Override
            public final void onUpdateError(int errType, String errMsg) {
                if (callback != null) {
                    callback.onUpdateError(errType, errMsg);
                }
            }
        });
        JsonParams params = new JsonParams();
        // The block list is requested with blockid 77, from position 0, for at most 100 entries,
        // as request type 63 with reqid 77. Only those returned blocks are searched for a match.
        params.putInt("blockid", 77);
        params.putInt("language", 0);
        params.putInt("beginpos", 0);
        params.putInt("count", 100);
        JSONObject json = RequestBuilder.buildRequestWithObject(63, 77, "", params.params);
        HttpRequest request = new HttpRequest();
        request.url = requester.baseUrl;
        HttpRequest bodyRequest = request.body(json.toString(), "application/json");
        bodyRequest.lifecycleOwner = requester.lifecycleOwner;
        bodyRequest.failureCallback = new BlockFailureCallback(requester);
        bodyRequest.errorCallback = new BlockErrorCallback(requester);
        bodyRequest.build()
                .post()
                .execute(new BlockSuccessListener(requester, listener));
    }

    /**
     * 请求交易时间
     *
     * @param tradeTimeIds 交易时间id
     * @param callback     回调
     */
    private void fetchTradeTimes(int[] tradeTimeIds, ListUpdateCallback<SymbolOCTime> callback) {
        // Trade times are requested as a batch through the requester. fetchTradeTime is the
        // single-id entry point.
        newRequester().requestTradeTimes(tradeTimeIds, new ListDataAdapter(callback));
    }

    /**
     * 请求交易时间
     *
     * @param tradeTimeId 交易时间id
     * @param callback    回调
     */
    public final void fetchTradeTime(int tradeTimeId, ListUpdateCallback<SymbolOCTime> callback) {
        // The single id is wrapped in a one-element array.
        fetchTradeTimes(new int[]{tradeTimeId}, callback);
    }
}
