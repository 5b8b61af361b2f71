/*
 * Sends JSON POST requests to the quote server at the URL captured on construction, using
 * lib-network's RequestBuilder, and turns each reply into beans handed to a CallbackAdapter.
 * Request bodies are built by the package's own RequestBuilder helper, a LifecycleOwner is
 * attached to every request, and replies are parsed in success lambdas or in separate listener
 * classes. Parsed results go out with code 0, empty results with 2018 and parse failures with an
 * empty list and -2018. Most methods answer transport failures and server errors only with
 * AppSettings.toggleVariant(), while postSymbolRequest, requestTradeTimes and the batched symbol
 * path also report them as 2018. Successful plain-symbol replies can start a follow-up trade-time
 * request whose results are cached in MarketUtils.
 */
package com.telrerel.yxg.finance;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrerel.lib_common.handler.HandlerHolder;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.KlineDataSet;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.module.bean.TrendData;
import com.telrerel.yxg.module.bean.TrendDataSet;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.module.bean.WarrantOption;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.IndexMathTool;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.CandleLine;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行情数据请求器。
 * 通过 lib-network RequestBuilder 向行情服务器发送 JSON 请求，
 * 解析响应并转换为 Bean 对象，以 CallbackAdapter 回调。
 */
public final class QuoteRequester {

    /**
     * Fixed at construction from AccountUtil.getQuotationUrl(); since the field is final, a later
     * change to that setting reaches only QuoteRequester instances created afterwards.
     */
    public final String baseUrl;
    /**
     * Public and mutable; every request method except fetchMarketInfos reads it when the request
     * is built, so reassigning it affects only requests started later.
     */
    public LifecycleOwner lifecycleOwner;

    QuoteRequester(LifecycleOwner lifecycleOwner) {
        this.baseUrl = AccountUtil.getQuotationUrl();
        this.lifecycleOwner = lifecycleOwner;
    }

    // ─── 分批请求 ──────────────────────────────────────────────────────

    /**
     * 在后台线程中分批请求行情，全部返回后通过 Handler 回调。
     *
     * @param parameter 请求参数
     * @param callback  回调
     */
    public final void requestSymbolsAsync(Parameter parameter, CallbackAdapter<Symbol> callback) {
        // Only hands the work to the ExecutorHolder pool; the caller returns at once and the
        // callback later runs through HandlerHolder's handler, not on the executor thread.
        ExecutorHolder.get().execute(() -> requestSymbolsInBatches(parameter, callback));
    }

    /**
     * Runs on the executor thread: splits the stock list, posts one request per batch, blocks on a
     * CountDownLatch sized to the batch count, then posts the outcome to the handler. Each batch's
     * success, failure or error hook counts the latch down once, so await returns after every
     * batch has answered in some way; a batch whose request never calls any hook keeps this thread
     * blocked, since await has no timeout.
     */
    private void requestSymbolsInBatches(Parameter parameter, CallbackAdapter<Symbol> callback) {
        List<Symbol> results = new ArrayList<>();
        int getSystemInfo = parameter.getSystemInfo;
        List<List<SimpleStock>> batches = splitStocks(parameter.stocks);
        CountDownLatch latch = new CountDownLatch(batches.size());
        // A one-element array so the lambdas below can clear it; any batch failure, server error
        // or parse exception sets it false and turns the whole result into 2018.
        boolean[] succeeded = {true};
        for (int i = 0; i < batches.size(); i++) {
            // Each batch gets a new Parameter carrying only getSystemInfo and that batch's stocks;
            // other fields of the caller's Parameter, such as reqid or session, are not carried
            // over.
            Parameter batchParameter = new Parameter();
            batchParameter.getSystemInfo = getSystemInfo;
            batchParameter.stocks.addAll(batches.get(i));
            // This is the package's own RequestBuilder helper building the body, distinct from the
            // lib-network RequestBuilder created on the next line.
            JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildSymbolRequest(batchParameter);
            RequestBuilder builder = new RequestBuilder();
            builder.url = this.baseUrl;
            RequestBuilder request = builder.body(json.toString(), "application/json");
            request.lifecycleOwner = this.lifecycleOwner;
            request.failureCallback = error -> onBatchFailure(succeeded, latch, error);
            request.errorCallback = (code, msg) -> onBatchError(succeeded, latch, code, msg);
            request.build().post().enqueue(o -> {
                JsonObject result = (JsonObject) o;
                // The latch is counted before parsing, so this batch counts as answered even when
                // the parsing below throws.
                latch.countDown();
                try {
                    int reqid = result.get("reqid").getAsInt();
                    JsonArray data = result.getAsJsonObject("data").getAsJsonArray("symbol");
                    String serverTime = result.get("servertime").getAsString();
                    int size = data.size();
                    List<Symbol> symbols = callback.createList(size);
                    for (int idx = 0; idx < size; idx++) {
                        // Batched replies always parse as plain Symbol, whatever bean type the
                        // caller expects.
                        Symbol item = JsonUtil.jsonToBean(data.get(idx).getAsJsonObject().toString(), symbolClassOf(0));
                        TouchInterceptState.isTouchBlocked();
                        // sortId is the position within this batch only, so with two batches of
                        // 500 the ids restart at 0 in the second batch and repeat across the
                        // merged list.
                        item.sortId = idx;
                        item.serverTime = serverTime;
                        item.reqId = reqid;
                        symbols.add(item);
                    }
                    // results is one ArrayList shared by every batch's success lambda; symbols are
                    // appended in the order the batches answer, not in batch order.
                    results.addAll(symbols);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure drops all of this batch's symbols, because addAll is
                    // skipped, and marks the whole request failed.
                    succeeded[0] = false;
                }
            });
        }
        try {
            latch.await();
            // After the latch reaches zero the outcome is posted to HandlerHolder's handler, so
            // the callback runs on that handler's thread rather than on the executor.
            HandlerHolder.getHandler().post(() -> deliverBatchResult(succeeded, results, callback));
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt while waiting reports failure with code 2018 without waiting for the
            // remaining batches.
            HandlerHolder.getHandler().post(() -> deliverBatchFailure(callback));
        }
    }

    /**
     * Shared by every batch's failure hook: marks the whole request failed, releases this batch's
     * latch count and calls AppSettings.toggleVariant().
     */
    private static void onBatchFailure(boolean[] succeeded, CountDownLatch latch, Throwable error) {
        succeeded[0] = false;
        latch.countDown();
        AppSettings.toggleVariant();
    }

    /**
     * Same as onBatchFailure for server errors; the code and message are dropped.
     */
    private static void onBatchError(boolean[] succeeded, CountDownLatch latch, int code, String msg) {
        succeeded[0] = false;
        latch.countDown();
        AppSettings.toggleVariant();
    }

    /**
     * Delivers the merged list with code 0 only when no batch failed and at least one symbol
     * arrived, then starts the trade-time prefetch; otherwise the callback gets a fresh empty
     * list, code 2018 and a fixed message.
     */
    private void deliverBatchResult(boolean[] succeeded, List<Symbol> results, CallbackAdapter<Symbol> callback) {
        if (succeeded[0] && results.size() > 0) {
            callback.callback(results, 0, "");
            prefetchTradeTimes(results);
            return;
        }
        callback.callback(callback.createList(0), 2018, "\u884c\u60c5\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
    }

    /**
     * Same empty 2018 result and fixed message as the failure branch of deliverBatchResult.
     */
    private static void deliverBatchFailure(CallbackAdapter<Symbol> callback) {
        callback.callback(callback.createList(0), 2018, "\u884c\u60c5\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
    }

    // 每批最多 500 只
    private static List<List<SimpleStock>> splitStocks(List<SimpleStock> stocks) {
        // Lists under 500 come back as a single batch that is the caller's list itself; longer
        // ones are cut into consecutive subList views. For 1200 stocks the batches are [0,500),
        // [500,1000) and [1000,1200), the last one shortened because next becomes 1500, which
        // exceeds 1200. An empty list yields one empty batch, so the latch starts at 1 and one
        // request is still sent.
        List<List<SimpleStock>> batches = new CopyOnWriteArrayList<>();
        int size = stocks.size();
        int batchSize = 500;
        if (size < 500) {
            batches.add(stocks);
            return batches;
        }
        int next;
        for (int start = 0; start < stocks.size(); start = next) {
            next = start + 500;
            if (next > size) {
                batchSize = size - start;
            }
            batches.add(stocks.subList(start, start + batchSize));
        }
        return batches;
    }

    // ─── 核心请求方法 ──────────────────────────────────────────────────

    /**
     * 发送通用报价请求并解析为 Symbol 列表。
     *
     * @param json     请求 JSON 体
     * @param callback 回调
     * @param type     1=期权，其余按普通行情解析
     */
    public final void postSymbolRequest(JSONObject json, CallbackAdapter<Symbol> callback, int type) {
        // type picks the bean class through symbolClassOf. On network failure or error
        // AppSettings.toggleVariant() runs and the callback gets an empty list with code 2018.
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        // The event text keeps the reason; an error with code 404 and message x arrives as
        // 'request failed:404>>x'.
        request.failureCallback = error -> deliverRequestFailure(callback, "request failed:>>" + error);
        request.errorCallback = (code, msg) -> deliverRequestFailure(callback, "request failed:" + code + ">>" + msg);
        // The reply is parsed with an empty event, so success carries event '' and an empty reply
        // carries just 'empty data:'.
        request.build().post().enqueue(o -> parseSymbols((JsonObject) o, "", callback, type));
    }

    /**
     * Calls AppSettings.toggleVariant() even when callback is null, then, if a callback exists,
     * hands it a fresh empty list with code 2018 and the given event.
     */
    private static <T> void deliverRequestFailure(CallbackAdapter<T> callback, String event) {
        AppSettings.toggleVariant();
        if (callback != null) {
            callback.callback(callback.createList(0), 2018, event);
        }
    }

    // ─── 解析响应 ──────────────────────────────────────────────────────

    static Class<? extends Symbol> symbolClassOf(int type) {
        // The default label shares the case 0 body, so only type 1 maps to Option; 0, 2 or -1 all
        // give Symbol.
        switch (type) {
            default:
            case 0:
                return Symbol.class;
            case 1:
                return Option.class;
        }
    }

    /**
     * Shared parser for symbol replies. It reads reqid, servertime and data.symbol and builds one
     * bean per element of the class chosen by type. Each bean is stamped with its array index as
     * sortId, plus the server time and request id, before the list is delivered. An empty array
     * yields a fresh empty list with 2018 and 'empty data:' plus event, and any exception, such as
     * a missing reqid, yields -2018. A null adapter returns before anything is read.
     */
    final void parseSymbols(JsonObject json, String event, CallbackAdapter<Symbol> callbackAdapter, int type) {
        if (callbackAdapter == null) return;
        List<Symbol> result;
        try {
            Symbol item;
            int reqid = json.get("reqid").getAsInt();
            JsonArray data = json.getAsJsonObject("data").getAsJsonArray("symbol");
            String serverTime = json.get("servertime").getAsString();
            int size = data.size();
            result = callbackAdapter.createList(size);
            for (int idx = 0; idx < size; idx++) {
                JsonObject o = data.get(idx).getAsJsonObject();
                item = JsonUtil.jsonToBean(o.toString(), symbolClassOf(type));
                TouchInterceptState.isTouchBlocked();
                item.sortId = idx;
                item.serverTime = serverTime;
                item.reqId = reqid;
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackAdapter.callback(callbackAdapter.createList(0), -2018, "error parse:" + event + ">>" + e.getMessage());
            return;
        }
        if (result.size() > 0) {
            callbackAdapter.callback(result, 0, event);
            // 预取交易时间数据
            if (type == 0) {
                // This runs only after the callback has returned, so trade times missing from the
                // cache are requested after receivers already hold the list.
                prefetchTradeTimes(result);
            }
        } else {
            callbackAdapter.callback(callbackAdapter.createList(0), 2018, "empty data:" + event);
        }
    }

    /**
     * Keeps only positive tradeTimeIds whose MarketUtils.get lookup is null and requests them in
     * one call, with the TreeSet dropping repeats and sorting. Symbols with ids 7, 3, 0, 3 and 9,
     * where 9 is cached, produce ids [3, 7]; id 0 fails the > 0 test. Nothing is sent when every
     * id is cached or not positive.
     */
    private void prefetchTradeTimes(List<Symbol> result) {
        // 收集未被缓存的交易时间ID
        TreeSet<Integer> missingIds = new TreeSet<>();
        for (Symbol symbol : result) {
            if (symbol.tradeTimeId > 0) {
                Object cached = MarketUtils.get(symbol.tradeTimeId);
                if (cached == null) {
                    missingIds.add(symbol.tradeTimeId);
                }
            }
        }
        // 有尚未缓存的数据才需要请求
        if (!missingIds.isEmpty()) {
            int[] ids = new int[missingIds.size()];
            int i = 0;
            for (int id : missingIds) {
                ids[i++] = id;
            }
            // The callback must be non-null here because requestTradeTimes calls createList on it
            // without a null check.
            requestTradeTimes(ids, new CallbackAdapter<SymbolOCTime>() {
                @Override
                public final void callback(List<SymbolOCTime> result, int errorId, String event) {
                    // requestTradeTimes 内部已存入 MarketUtils 缓存
                }
            });
        }
    }

    // ─── 涨跌统计 ──────────────────────────────────────────────────────

    /**
     * 请求指定市场的涨跌数量统计数据（异步）。
     *
     * @param market   市场数组
     * @param callback 回调
     */
    final void fetchUpDownNums(int[] market, CallbackAdapter<UpDownNum> callback) {
        // The request lists one {market} object per entry; a null market array sends an empty list
        // instead of failing.
        JSONArray arr = new JSONArray();
        if (market != null) {
            for (int m : market) {
                JsonParams p = new JsonParams();
                p.putInt("market", m);
                arr.put(p.params);
            }
        }
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithArray(65, 1, "", arr);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            if (callback != null) {
                try {
                    // Reads data.res, whereas UpDownSuccessListener reads data itself as the
                    // array; inverted false makes block a copy of market. A reply without res
                    // reaches parseUpDownNums as null and ends as 2018 rather than -2018.
                    parseUpDownNums(result.getAsJsonObject("data").getAsJsonArray("res"), "", callback, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
                }
            }
        });
    }

    /**
     * 解析涨跌统计数据并回调。
     *
     * @param data     统计数组节点
     * @param event    错误事件描述
     * @param callback 回调
     * @param inverted true 时用 block 填充 market，否则用 market 填充 block
     */
    static void parseUpDownNums(JsonArray data, String event, CallbackAdapter<UpDownNum> callback, boolean inverted) {
        // callback must be non-null, and both callers check it before calling. A null or empty
        // array gives 2018 with 'empty data:' plus event.
        if (data == null || data.size() <= 0) {
            callback.callback(callback.createList(0), 2018, "empty data:" + event);
            return;
        }
        UpDownNum item;
        int size = data.size();
        List<UpDownNum> result = callback.createList(size);
        for (int idx = 0; idx < size; idx++) {
            JsonObject o = data.get(idx).getAsJsonObject();
            item = JsonUtil.jsonToBean(o.toString(), UpDownNum.class);
            // One field overwrites the other, so both end equal; with inverted true, {block 5,
            // market 0} gets market 5, and with false, {block 0, market 5} gets block 5.
            if (inverted) {
                item.market = item.block;
            } else {
                item.block = item.market;
            }
            result.add(item);
        }
        if (result.size() > 0) {
            callback.callback(result, 0, event);
        } else {
            callback.callback(result, 2018, "empty data:" + event);
        }
    }

    // ─── 财务数据 ──────────────────────────────────────────────────────

    /**
     * 批量请求财务数据（异步）。
     *
     * @param params   SimpleStock 列表
     * @param callback 回调
     */
    public final void fetchFinances(List<SimpleStock> params, CallbackAdapter<Finance> callback) {
        // Sends one {market, code} object per stock, and a null list sends an empty array. The
        // reply's data is read directly as an array with one Finance per element.
        JSONArray arr = new JSONArray();
        if (params != null) {
            for (SimpleStock param : params) {
                JsonParams p = new JsonParams();
                p.putInt("market", param.marketId);
                p.putString("code", param.code);
                arr.put(p.params);
            }
        }
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithArray(67, 1, "", arr);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            if (callback != null) {
                try {
                    String event = "";
                    JsonArray data = result.getAsJsonArray("data");
                    int size = data.size();
                    List<Finance> finances = callback.createList(size);
                    for (int idx = 0; idx < size; idx++) {
                        Finance item = JsonUtil.jsonToBean(data.get(idx).getAsJsonObject().toString(), Finance.class);
                        finances.add(item);
                    }
                    if (finances.size() > 0) {
                        callback.callback(finances, 0, event);
                    } else {
                        callback.callback(finances, 2018, "empty data:" + event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
                }
            }
        });
    }

    /**
     * 单个请求财务数据（异步）。
     *
     * @param params   SimpleStock
     * @param callback 回调
     */
    public final void fetchFinance(SimpleStock params, CallbackAdapter<Finance> callback) {
        // params must be non-null; its marketId and code form the single request object.
        int market = params.marketId;
        String code = params.code;

        JsonParams p = new JsonParams();
        p.putInt("market", market);
        p.putString("code", code);

        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(64, 1, "", p.params);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code2, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            if (callback != null) {
                try {
                    String event = "";
                    // Here data is a single object, unlike fetchFinances where it is an array, and
                    // the one Finance is delivered in a one-element list.
                    JsonObject data = result.getAsJsonObject("data");
                    // A null bean gives 2018; a missing data object makes toString throw, which
                    // gives -2018.
                    Finance item = JsonUtil.jsonToBean(data.toString(), Finance.class);
                    if (item != null) {
                        List<Finance> list = callback.createList(1);
                        list.add(item);
                        callback.callback(list, 0, event);
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data:" + event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
                }
            }
        });
    }

    // ─── 市场信息 ──────────────────────────────────────────────────────

    /**
     * 请求市场详细信息数据（异步），只取数组中的第一个市场。
     *
     * @param owner    LifecycleOwner
     * @param market   市场数组
     * @param callback 回调
     */
    final void fetchMarketInfos(LifecycleOwner owner, int[] market, CallbackAdapter<MarketInfo> callback) {
        // Only market[0] is sent, because the loop runs once for i = 0; {1, 2} requests market 1
        // alone, and a null or empty array throws before any request.
        JSONArray arr = new JSONArray();
        for (int i = 0; i <= 0; i++) {
            JsonParams p = new JsonParams();
            int m = market[i];
            p.putInt("market", m);
            arr.put(p.params);
        }
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithArray(50, 1, "", arr);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        // Uses the owner argument instead of the lifecycleOwner field.
        request.lifecycleOwner = owner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            MarketInfo item;
            if (callback != null) {
                // Parsing here sits outside any try block, so a reply without servertime or
                // data.market throws out of this lambda instead of reaching the callback as -2018.
                String serverTime = result.get("servertime").getAsString();
                JsonArray data = result.getAsJsonObject("data").getAsJsonArray("market");
                int size = data.size();
                List<MarketInfo> marketInfos = callback.createList(size);
                for (int idx = 0; idx < size; idx++) {
                    JsonObject node = data.get(idx).getAsJsonObject();
                    item = JsonUtil.jsonToBean(node.toString(), MarketInfo.class);
                    if (item != null) {
                        // Each non-null market is stamped with the server time and the trade day
                        // derived from it, marked as not from the cache file, and stored in
                        // MarketUtils under its market id before delivery; null beans are skipped.
                        item.serverTime = serverTime;
                        item.day = item.getCurrentTradeDay(serverTime);
                        item.setFromCacheFile(false);
                        MarketUtils.put(BUtils.getApp(), item.market, item);
                        marketInfos.add(item);
                    }
                }
                if (marketInfos.size() > 0) {
                    callback.callback(marketInfos, 0, "");
                } else {
                    callback.callback(marketInfos, 2018, "empty data:");
                }
            }
        });
    }

    // ─── 分时走势 ──────────────────────────────────────────────────────

    /**
     * 请求分时走势数据（命令 152，异步）。
     *
     * @param symbol   SimpleStock
     * @param session  session 标识
     * @param reqId    请求参数
     * @param pushFlag 请求参数
     * @param callback 回调
     */
    final void fetchTrendDataSets(SimpleStock symbol, String session, int reqId, int pushFlag, CallbackAdapter<TrendDataSet> callback) {
        // The whole data object becomes one TrendDataSet with points in server order, and the
        // reply's reqid is copied onto it.
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildTrendRequest(symbol, 152, reqId, pushFlag, session);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            if (callback != null) {
                try {
                    // A missing servertime or reqid throws before the day is parsed and reports
                    // -2018.
                    String serverTime = result.get("servertime").getAsString();
                    int reqid = result.get("reqid").getAsInt();
                    JsonObject data = result.getAsJsonObject("data");
                    List<TrendDataSet> list = callback.createList(1);
                    // parseTrendDataSet returns null on any parse problem, which lands in the 2018
                    // branch rather than -2018.
                    TrendDataSet item = parseTrendDataSet(data, serverTime, false);
                    if (item != null) {
                        item.reqId = reqid;
                        list.add(item);
                        callback.callback(list, 0, "");
                    } else {
                        callback.callback(list, 2018, "empty data:");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
                }
            }
        });
    }

    /**
     * 请求多日分时数据（命令 158，异步），响应数组按逆序解析。
     *
     * @param symbol   SimpleStock
     * @param session  session 标识
     * @param reqId    请求参数
     * @param pushFlag 请求参数
     * @param callback 回调
     */
    final void fetchReversedTrendDataSets(SimpleStock symbol, String session, int reqId, int pushFlag, CallbackAdapter<TrendDataSet> callback) {
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildTrendRequest(symbol, 158, reqId, pushFlag, session);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            if (callback != null) {
                try {
                    String serverTime = result.get("servertime").getAsString();
                    int reqid = result.get("reqid").getAsInt();
                    JsonArray data = result.getAsJsonArray("data");
                    int size = data.size();
                    List<TrendDataSet> list = callback.createList(size);
                    // Days are read from the last array element back to the first, and each day's
                    // points are also reversed, so data [d0, d1, d2] arrives as [d2, d1, d0].
                    for (int idx = size - 1; idx >= 0; idx--) {
                        TrendDataSet item = parseTrendDataSet(data.get(idx).getAsJsonObject(), serverTime, true);
                        // Days that fail to parse are dropped, so the list may be shorter than the
                        // array; only when every day fails does the callback get 2018.
                        if (item != null) {
                            item.reqId = reqid;
                            list.add(item);
                        }
                    }
                    if (!list.isEmpty()) {
                        callback.callback(list, 0, "");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data:");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
                }
            }
        });
    }

    // ─── 分时解析 ──────────────────────────────────────────────────────

    /**
     * 解析单日分时数据集，解析失败时返回 null。
     */
    static TrendDataSet parseTrendDataSet(JsonObject data, String serverTime, boolean reverse) {
        // Returns null when the bean is null or any field read throws, for instance on a missing
        // prevclose, prevsettle or market key; prevsettle is read even for markets that are not
        // futures.
        TrendDataSet tmp = null;
        try {
            TrendDataSet item = JsonUtil.jsonToBean(data.toString(), TrendDataSet.class);
            if (item != null) {
                item.serverTime = serverTime;
                JsonArray trends = data.getAsJsonArray("trend");
                double prevClosePrice = data.get("prevclose").getAsDouble();
                double prevsettle = data.get("prevsettle").getAsDouble();
                int market = data.get("market").getAsInt();
                // 期货市场使用结算价作为基准价
                if (Stocks.isFutures(market)) {
                    prevClosePrice = prevsettle;
                }
                // With 4 trend elements the forward pass reads indices 1, 2, 3 and the reverse
                // pass 3, 2, 1; an absent or empty array gives an empty list.
                if (trends == null || trends.size() <= 0) {
                    item.trends = new ArrayList<>(0);
                } else {
                    int trendSize = trends.size();
                    item.trends = new ArrayList<>(trendSize - 1);
                    // 两种顺序都跳过索引0
                    if (reverse) {
                        for (int idx = trendSize - 1; idx > 0; idx--) {
                            item.trends.add(parseTrendData(trends.get(idx).getAsJsonArray(), item.day, prevClosePrice));
                        }
                    } else {
                        for (int idx = 1; idx < trendSize; idx++) {
                            item.trends.add(parseTrendData(trends.get(idx).getAsJsonArray(), item.day, prevClosePrice));
                        }
                    }
                }
                tmp = item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * 解析单条分时数据元素。
     * 索引0=时间, 1=现价, 2=均价, 3、4 为字符串字段, 5=可选的比率。
     * 价格 <=0 或 >=0x7FFFFF 时替换为 prevClosePrice。
     *
     * @param tmp            分时数据 JSON 数组
     * @param tradeDate      交易日期
     * @param prevClosePrice 基准价（用于替换异常值）
     */
    private static TrendData parseTrendData(JsonArray tmp, String tradeDate, double prevClosePrice) {
        // A row that throws part way, for example one with only 4 elements, is still returned with
        // the fields set before the failure, so this method never returns null.
        TrendData item = new TrendData();
        try {
            item.setTradeDay(tradeDate);
            double p1 = tmp.get(1).getAsDouble();
            double p2 = tmp.get(2).getAsDouble();
            // With prevClosePrice 10.5, a price of 0, -1 or 8388607 (0x7FFFFF) becomes 10.5, while
            // 8388606 is kept.
            if (p1 <= 0 || p1 >= 0x7FFFFF) {
                p1 = prevClosePrice;
            }
            if (p2 <= 0 || p2 >= 0x7FFFFF) {
                p2 = prevClosePrice;
            }
            item.setTimeMills(tmp.get(0).getAsLong());
            // Prices are stored as strings from String.valueOf, so 10.5 becomes 10.5 and a whole
            // 12 becomes 12.0.
            item.setNowPrice(String.valueOf(p1));
            item.setAveragePrice(String.valueOf(p2));
            item.setTurnover(tmp.get(3).getAsString());
            item.setAmount(tmp.get(4).getAsString());
            // The sixth element is optional; a 5-element row leaves the trade rate at whatever a
            // new TrendData starts with.
            if (tmp.size() > 5) {
                item.setTradeRate((float) tmp.get(5).getAsDouble());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    // ─── K线数据 ───────────────────────────────────────────────────────

    /**
     * K线数据请求（异步）。
     * 解析时跳过 data["kline"] 的索引0。
     *
     * @param simple    SimpleStock
     * @param count     数量
     * @param skill     skill 字段
     * @param weight    weight 字段
     * @param klineType K线类型
     * @param timeType  时间类型
     * @param time0     起始时间
     * @param time1     结束时间
     * @param callback  回调
     */
    final void fetchKlines(SimpleStock simple, int count, String skill, int weight, int klineType, int timeType, String time0, String time1, CallbackAdapter<KlineDataSet> callback) {
        JsonParams p = new JsonParams();
        p.putInt("market", simple.marketId);
        p.putString("code", simple.code);
        p.putInt("pushflag", 0);
        p.putInt("klinetype", klineType);
        p.putInt("weight", weight);
        p.putInt("timetype", timeType);
        p.putString("time0", time0);
        p.putString("time1", time1);
        p.putInt("count", count);
        p.putString("skill", skill);
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(150, 1, "", p.params);
        // Stocks.getDecByMarket's value is taken once per request and passed to setType on every
        // candle.
        int type = Stocks.getDecByMarket(simple.marketId);

        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            int decimals = type;
            if (callback != null) {
                try {
                    String serverTime = result.get("servertime").getAsString();
                    JsonObject data = result.getAsJsonObject("data");
                    JsonArray klines = data.getAsJsonArray("kline");
                    // kline is removed from the reply before bean conversion, so KlineDataSet gets
                    // only the other data fields and the candles are built separately below.
                    data.remove("kline");
                    KlineDataSet item = JsonUtil.jsonToBean(data.toString(), KlineDataSet.class);
                    if (item != null) {
                        item.serverTime = serverTime;
                        // Zero or one elements yield no candles, because index 0 is never
                        // converted.
                        if (klines == null || klines.size() <= 1) {
                            item.klines = new ArrayList<>(0);
                        } else {
                            int klineSize = klines.size();
                            item.klines = new ArrayList<>(klineSize - 1);
                            // 从索引1开始，并传入前一根K线
                            for (int idx = 1; idx < klineSize; idx++) {
                                JsonArray curTmp = klines.get(idx).getAsJsonArray();
                                JsonArray preTmp = null;
                                // The first converted candle, idx 1, gets null as its predecessor
                                // even though element 0 exists; idx 2 gets element 1, and so on.
                                if (idx > 1) {
                                    preTmp = klines.get(idx - 1).getAsJsonArray();
                                }
                                // getCandleLineBean also receives idx, the position in the raw
                                // array, so the first candle is passed 1, not 0.
                                CandleLine.CandleEntry entry = IndexMathTool.getCandleLineBean(curTmp, idx, preTmp);
                                entry.setType(decimals);
                                item.klines.add(entry);
                            }
                        }
                        List<KlineDataSet> list = callback.createList(1);
                        list.add(item);
                        callback.callback(list, 0, "");
                    } else {
                        callback.callback(callback.createList(0), 2018, "empty data:");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
                }
            }
        });
    }

    /**
     * 代码/名称搜索（异步）。
     *
     * @param market    市场数组
     * @param code      代码
     * @param tradeCode 交易代码
     * @param name      名称
     * @param callback  回调
     */
    final void searchSymbols(int[] market, String code, String tradeCode, String name, CallbackAdapter<Symbol> callback) {
        JsonParams p = new JsonParams();
        JSONArray am = new JSONArray();
        // Each market id becomes {marketid: m}; a null or empty array sends an empty market list.
        if (market != null && market.length > 0) {
            for (int m : market) {
                JsonParams sm = new JsonParams();
                sm.putInt("marketid", m);
                am.put(sm.params);
            }
        }
        p.putObject("market", am);
        // A null or empty code, tradecode or name is sent as an empty string, never omitted or
        // null.
        p.putString("code", TextUtils.isEmpty(code) ? "" : code);
        p.putString("tradecode", TextUtils.isEmpty(tradeCode) ? "" : tradeCode);
        p.putString("name", TextUtils.isEmpty(name) ? "" : name);

        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(58, 1, "", p.params);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code2, msg) -> AppSettings.toggleVariant();
        // Replies go through parseSymbols as plain Symbol, so a successful search also triggers
        // the trade-time prefetch.
        request.build().post().enqueue(o -> parseSymbols((JsonObject) o, "", callback, 0));
    }

    /**
     * 排序行情列表（异步）。
     *
     * @param params   排序参数
     * @param callback 回调
     */
    public final void requestSortedQuotes(Parameter params, CallbackAdapter<Symbol> callback) {
        // type, desc and getquote are copied as objects from params; each stock contributes only
        // marketid and idtype, not its code.
        JsonParams p = new JsonParams();
        p.putObject("type", params.sortFieldType);
        p.putObject("desc", params.desc);
        p.putObject("getquote", params.getQuote);
        JSONArray ar = new JSONArray();
        if (params.stocks != null) {
            for (SimpleStock item : params.stocks) {
                JsonParams pnode = new JsonParams();
                pnode.putInt("marketid", item.marketId);
                pnode.putObject("idtype", item.idtype);
                ar.put(pnode.params);
            }
        }
        p.putObject("market", ar);
        // reqid and session come from params, unlike the fixed 1 and empty session used by several
        // other requests here.
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(66, params.reqid, params.session, p.params);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        // Unlike requestQuotes, this does not go through postSymbolRequest, so failures reach only
        // AppSettings.toggleVariant() and the callback stays silent.
        request.build().post().enqueue(o -> parseSymbols((JsonObject) o, "", callback, 0));
    }

    // ─── 成交统计 ──────────────────────────────────────────────────────

    /**
     * 成交统计数据请求（异步）。
     * dealcount 数组元素注入 market/code 字段。
     *
     * @param symbol    SimpleStock
     * @param opentime  timevalue0
     * @param closetime timevalue1
     * @param tradeDate 交易日期
     * @param callback  回调
     */
    public final void requestDealStatistics(SimpleStock symbol, int opentime, int closetime, String tradeDate, CallbackAdapter<DealStatistics> callback) {
        JsonParams p = new JsonParams();
        p.putInt("market", symbol.marketId);
        p.putString("code", symbol.code);
        p.putInt("timetype", 0);
        p.putInt("timevalue0", opentime);
        p.putInt("timevalue1", closetime);
        p.putString("day", tradeDate);
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(78, 1, "", p.params);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            if (callback != null) {
                try {
                    String event = "";
                    JsonObject data = result.getAsJsonObject("data");
                    // market, code and dealcount are all required; a missing one throws and
                    // reports -2018.
                    int market = data.get("market").getAsInt();
                    String code = data.get("code").getAsString();
                    JsonArray counts = data.getAsJsonArray("dealcount");
                    int listSize = counts.size();
                    List<DealStatistics> list = callback.createList(listSize);
                    for (int idx = 0; idx < listSize; idx++) {
                        JsonObject node = counts.get(idx).getAsJsonObject();
                        DealStatistics item = JsonUtil.jsonToBean(node.toString(), DealStatistics.class);
                        // Every dealcount row gets the outer data's market and code, overwriting
                        // whatever the bean mapping set.
                        item.market = market;
                        item.code = code;
                        list.add(item);
                    }
                    if (list.size() != 0) {
                        callback.callback(list, 0, event);
                    } else {
                        callback.callback(list, 2018, "empty data:" + event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse exception here uses the 'empty data:>>' prefix with -2018, so only
                    // the code tells it apart from the empty case.
                    callback.callback(callback.createList(0), -2018, "empty data:>>" + e.getMessage());
                }
            }
        });
    }

    // ─── 交易时间缓存 ──────────────────────────────────────────────────

    /**
     * 交易时间请求（异步）。
     * 解析 SymbolOCTime 列表并存入 MarketUtils 缓存。
     *
     * @param ids      交易时间ID数组
     * @param callback 回调
     */
    final void requestTradeTimes(int[] ids, CallbackAdapter<SymbolOCTime> callback) {
        // buildTradeTimeRequest gets the ids as given; prefetchTradeTimes passes them sorted and
        // without repeats.
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildTradeTimeRequest(ids);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> deliverRequestFailure(callback, "request failed:>>" + error);
        request.errorCallback = (code, msg) -> deliverRequestFailure(callback, "request failed:" + code + ">>" + msg);
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            // callback is used without a null check, both for results and in the catch, so it must
            // be non-null; only the failure and error paths through deliverRequestFailure tolerate
            // null.
            CallbackAdapter cb = callback;
            try {
                JsonArray data = result.getAsJsonObject("data").getAsJsonArray("tradetime");
                int size = data.size();
                List<SymbolOCTime> times = cb.createList(size);
                for (int idx = 0; idx < size; idx++) {
                    JsonObject node = data.get(idx).getAsJsonObject();
                    // Each entry needs id and time; a missing one aborts the whole reply with
                    // -2018, while entries already put into MarketUtils stay cached.
                    int id = node.get("id").getAsInt();
                    JsonArray timeArr = node.getAsJsonArray("time");
                    // 取第一个 time 项并绑定 tradeTimeId
                    if (timeArr.size() > 0) {
                        // Later entries of time are ignored, and an id with an empty time array is
                        // neither delivered nor cached, so prefetchTradeTimes will request it
                        // again the next time it sees that id.
                        JsonObject firstTime = timeArr.get(0).getAsJsonObject();
                        SymbolOCTime symbolOC = JsonUtil.jsonToBean(firstTime.toString(), SymbolOCTime.class);
                        symbolOC.tradeTimeId = id;
                        times.add(symbolOC);
                        // The cache key is the trade-time id, the same key prefetchTradeTimes
                        // checks with MarketUtils.get.
                        MarketUtils.put(BUtils.getApp(), id, symbolOC);
                    }
                }
                if (times.size() > 0) {
                    cb.callback(times, 0, "");
                } else {
                    cb.callback(times, 2018, "empty data:");
                }
            } catch (Exception e) {
                cb.callback(cb.createList(0), -2018, "empty data:>>" + e.getMessage());
            }
        });
    }

    // ─── 窝轮 ──────────────────────────────────────────────────────────

    /**
     * 请求窝轮数据（异步）。
     *
     * @param simpleStocks SimpleStock 列表
     * @param callback     回调
     */
    public final void requestWarrants(List<SimpleStock> simpleStocks, CallbackAdapter<SymbolWarrant> callback) {
        // simpleStocks, and callback once the reply arrives, must both be non-null; each stock
        // contributes a {market, code} object.
        JSONArray arr = new JSONArray();
        for (SimpleStock simpleStock : simpleStocks) {
            JsonParams param = new JsonParams();
            param.putInt("market", simpleStock.marketId);
            param.putString("code", simpleStock.code);
            arr.put(param.params);
        }
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithArray(82, 82, "", arr);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            try {
                String serverTime = result.get("servertime").getAsString();
                JsonArray data = result.getAsJsonObject("data").getAsJsonArray("symbol");
                int size = data.size();
                List<SymbolWarrant> list = callback.createList(size);
                for (int i = 0; i < size; i++) {
                    JsonObject node = data.get(i).getAsJsonObject();
                    SymbolWarrant item = JsonUtil.jsonToBean(node.toString(), SymbolWarrant.class);
                    item.serverTime = serverTime;
                    list.add(item);
                }
                if (list.size() > 0) {
                    callback.callback(list,0,"");
                } else {
                    callback.callback(list,2018,"empty data:");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
            }
        });
    }

    /**
     * 按筛选条件请求窝轮列表（异步）。条件（正股、类型、到期日、排序、分页及各项区间）由
     * WarrantFilter.getData() 给出；返回的 data.symbol 逐项解析为 Warrant。
     *
     * @param filter   筛选条件
     * @param callback 回调
     */
    public final void requestWarrantList(WarrantFilter filter, CallbackAdapter<Warrant> callback) {
        // filter.getData() supplies the whole request object; the reply is parsed as in
        // WarrantSuccessListener, except that an empty array reports 'empty data:' with 2018.
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(84, 84, "", filter.getData());
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code, msg) -> AppSettings.toggleVariant();
        request.build().post().enqueue(o -> {
            JsonObject result = (JsonObject) o;
            try {
                JsonArray data = result.getAsJsonObject("data").getAsJsonArray("symbol");
                int size = data.size();
                List<Warrant> list = callback.createList(size);
                for (int i = 0; i < size; i++) {
                    list.add(JsonUtil.jsonToBean(data.get(i).getAsJsonObject().toString(), Warrant.class));
                }
                if (list.size() > 0) {
                    callback.callback(list, 0, "");
                } else {
                    callback.callback(list, 2018, "empty data:");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(callback.createList(0), -2018, "error parse:>>" + e.getMessage());
            }
        });
    }

    /**
     * 请求正股的关联窝轮统计（异步），结果为 Turbine、Ushikuma、Option 三项。
     *
     * @param code     正股代码
     * @param callback 回调
     */
    public final void requestRelativeWarrants(String code, CallbackAdapter<RelativeWarrantOption> callback) {
        JsonParams p = new JsonParams();
        p.putString("code", code);
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(83, 1, "", p.params);
        RequestBuilder builder = new RequestBuilder();
        builder.url = baseUrl;
        RequestBuilder request = builder.body(json.toString(), "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.failureCallback = error -> AppSettings.toggleVariant();
        request.errorCallback = (code2, msg) -> AppSettings.toggleVariant();
        // The reply is handled by RelativeWarrantSuccessListener, which calls
        // parseRelativeWarrantOption once per section.
        request.build().post().enqueue(new RelativeWarrantSuccessListener(this, callback));
    }

    /**
     * 解析某一类关联统计。
     *
     * @param item   目标对象
     * @param data   JSON 数据节点
     * @param valid  有效数量字段名
     * @param action 动作数量字段名
     */
    static void parseRelativeWarrantOption(RelativeWarrantOption item, JsonObject data, String valid, String action) {
        // Fills the counts first and the symbols last; if anything throws, symbols becomes an
        // empty list, but any count already read stays. With valid present and action missing,
        // validCount is set, actionCount keeps its prior value and symbols is empty. A null data
        // section throws at once and leaves both counts untouched.
        try {
            item.validCount = data.get(valid).getAsInt();
            item.actionCount = data.get(action).getAsInt();
            JsonArray symArr = data.getAsJsonArray("symbol");
            List<WarrantOption> list = JsonUtil.jsonToBeanList(symArr, WarrantOption.class);
            item.symbols = list == null ? new ArrayList<>(0) : list;
        } catch (Exception e) {
            item.symbols = new ArrayList<>(0);
        }
    }

    // ─── 分类行情 ──────────────────────────────────────────────────────

    /**
     * 按分类请求行情数据（带 beginpos 和 count 分页，异步）。
     *
     * @param params   参数（含排序类型、分页等）
     * @param callback 回调
     */
    public final void requestQuotes(Parameter params, CallbackAdapter<Symbol> callback) {
        // Same body as requestSortedQuotes plus beginpos and count for paging.
        JsonParams p = new JsonParams();
        p.putObject("type", params.sortFieldType);
        p.putObject("desc", params.desc);
        p.putObject("beginpos", params.begin);
        p.putObject("count", params.count);
        p.putObject("getquote", params.getQuote);

        JSONArray ar = new JSONArray();
        if (params.stocks != null) {
            for (SimpleStock item : params.stocks) {
                JsonParams pnode = new JsonParams();
                pnode.putInt("marketid", item.marketId);
                pnode.putObject("idtype", item.idtype);
                ar.put(pnode.params);
            }
        }
        p.putObject("market", ar);
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithObject(53, params.reqid, params.session, p.params);
        postSymbolRequest(json, callback,0);
    }

    // ─── 按代码请求行情 ────────────────────────────────────────────────

    /**
     * 按代码列表请求行情数据（异步）。
     *
     * @param params   参数（含代码列表）
     * @param callback 回调
     */
    public final void requestSymbols(Parameter params, final CallbackAdapter<Symbol> callback) {
        JSONArray ar = new JSONArray();
        // A null or empty stock list sends an empty array; each stock contributes {market, code}.
        if (params.stocks != null && params.stocks.size() > 0) {
            for (SimpleStock item : params.stocks) {
                JsonParams pnode = new JsonParams();
                pnode.putInt("market", item.marketId);
                pnode.putString("code", item.code);
                ar.put(pnode.params);
            }
        }
        // reqid and session come from params, and postSymbolRequest parses the reply as plain
        // Symbol.
        JSONObject json = com.telrerel.yxg.finance.RequestBuilder.buildRequestWithArray(51, params.reqid, params.session, ar);
        postSymbolRequest(json, callback, 0);
    }
}
