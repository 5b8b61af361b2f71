/*
 * Builds and sends the trade gateway requests. Each public method copies fields of its request
 * object into a JsonParams and lets signParams append the operation number and produce the string
 * form. The method then passes that string, with appKey and the LifecycleOwner, to the shared
 * rsaClient. The reply goes to a ResultCallback subclass that maps the JSON into beans and reports
 * one list, code and message to the caller's CallbackAdapter. Operations 501-503 and 601-603 start
 * from accountParams and reuse the sibling list callbacks. Operations 203 and 302 use
 * Result2Callback, and the others mostly define anonymous callbacks of the same shape.
 */
package com.telrerel.yxg.view.trade.request;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.config.ApiUrls;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.network.net.http.BaseApiClient;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo;
import com.telrerel.yxg.view.trade.request.bean.FinancingInterestRate;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;
import com.telrerel.yxg.view.trade.request.bean.IPOPurchaseInfo;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;
import com.telrerel.yxg.view.trade.request.bean.DealInfo;
import com.telrerel.yxg.view.trade.request.bean.EntrustDetailRecord;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.request.bean.MoneyHistoryItem;
import com.telrerel.yxg.view.trade.request.bean.MoneyItem;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.CancelRequest;
import com.telrerel.yxg.view.trade.request.param.DealHistoryQueryRequest;
import com.telrerel.yxg.view.trade.request.param.DealQueryRequest;
import com.telrerel.yxg.view.trade.request.param.EntrustQuery;
import com.telrerel.yxg.view.trade.request.param.HistoryQuery;
import com.telrerel.yxg.view.trade.request.param.MoneyHistoryRequest;
import com.telrerel.yxg.view.trade.request.param.MoneyRequest;
import com.telrerel.yxg.view.trade.request.param.EntrustRequest;
import com.telrerel.yxg.view.trade.request.param.FundDetailRequest;
import com.telrerel.yxg.view.trade.request.param.OrderRequest;
import com.telrerel.yxg.view.trade.request.param.QueryRequest;
import com.telrerel.yxg.view.trade.request.param.TradeSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易请求
 */
public final class TradeRequests {
    /**
     * One client for all requests of this instance, built in the initializer below.
     */
    public final BaseApiClient rsaClient;
    /**
     * Passed as the first argument to every rsaClient.request here; it is public and not final, so
     * reassigning it changes what later calls send.
     */
    public String appKey;

    {
        // The instance initializer runs before any constructor finishes, so both fields are set
        // before a request method can be called.
        appKey = ApiUrls.getTransUrl();
        // Built from a fixed key string and the save_key path appended to the API base URL. The
        // URL is concatenated once here, so a later base-URL change does not reach this client.
        rsaClient = new BaseApiClient("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVReONFM9ZrOgDI0QoNTso1ruXKELSo3EXJPKJ8VuR/5sw3aN0uWYNpXb6hmsxuNktrZjtGlT9N9bZy1gnzekhMCzoqLn+7pkorpXZjcZGYd/EuGOXmvhDdrJ0qP5Iwt4+eX16B0vwNfNiXtphZJrv0LTcGC5jpV/IzI/MUT2+sQIDAQAB",
                HostUrls.getApiBaseUrl() + "/gateway/param/save_key") {
            // This anonymous client subclass reports isEncrypted as false.
            @Override
            public final boolean isEncrypted() {
                return false;
            }
        };
    }

    /**
     * Writes the operation number under "MF" and returns the params' string form, which every
     * method here passes as the second argument to rsaClient.request. Because it mutates params,
     * it runs after all other fields are added.
     */
    public static String signParams(JsonParams params, int operation) {
        params.putInt("MF", operation);
        return params.toString();
    }

    /**
     * Operation 203 sends only the session, branch, fund account, station and language fields.
     * Result2Callback wraps the reply, so the caller reads Result2.code for the outcome.
     */
    public final void queryClientInfo(TradeSession session, LifecycleOwner owner, CallbackAdapter<Result2> callback) {
        JsonParams params = new JsonParams();
        params.putString("session_no", session.sessionNo);
        params.putString("branch_no", session.branchNo);
        params.putString("fund_account", session.fundAccount);
        params.putString("op_station", session.opStation);
        params.putString("language_type", session.languageType);
        String encryptParams = signParams(params, 203);
        rsaClient.request(appKey, encryptParams, owner,
                new Result2Callback(callback));
    }

    /**
     * Operation 302 copies every EntrustRequest field one to one, with amount and price as
     * doubles. Through Result2Callback the adapter sees successCode for any parsed reply, so a
     * rejected order shows only in Result2.code and message.
     */
    public final void submitEntrust(EntrustRequest e, LifecycleOwner owner,
                                    CallbackAdapter<Result2> callback) {
        JsonParams params = new JsonParams();
        params.putString("session_no", e.sessionNo);
        params.putString("branch_no", e.branchNo);
        params.putString("fund_account", e.fundAccount);
        params.putString("exchange_type", e.exchangeType);
        params.putString("stock_code", e.stockCode);
        params.putDouble("entrust_amount", e.entrustAmount);
        params.putDouble("entrust_price", e.entrustPrice);
        params.putString("batch_flag", e.batchFlag);
        params.putString("entrust_no_first", e.entrustNoFirst);
        params.putString("entrust_no", e.entrustNo);
        params.putString("cancel_type", e.cancelType);
        params.putString("op_station", e.opStation);
        params.putString("stock_type", e.stockType);
        params.putString("entrust_bs", e.entrustBs);
        params.putString("language_type", e.languageType);
        params.putString("check_order_price", e.checkOrderPrice);
        String encryptParams = signParams(params, 302);
        rsaClient.request(appKey, encryptParams, owner,
                new Result2Callback(callback));
    }

    /**
     * Operation 504 over FundDetailRequest passes query_direction, query_mode, request_num and
     * position_str as given; the anonymous callback below returns FundDetailItem rows.
     */
    public final void queryStockPositions(FundDetailRequest f, LifecycleOwner owner, CallbackAdapter<FundDetailItem> callback) {
        JsonParams params = new JsonParams();
        params.putString("branch_no", f.branchNo);
        // For the exchange_type rule below: stockCode "00700" with an empty exchangeType sends
        // "K", while an empty stockCode sends exchangeType as is, even when empty.
        params.putString("fund_account", f.fundAccount);
        // 有股票代码但未指定市场时使用 "K"
        params.putString("exchange_type", !TextUtils.isEmpty(f.stockCode) && TextUtils.isEmpty(f.exchangeType) ? "K" : f.exchangeType);
        params.putString("stock_account", f.stockAccount);
        params.putString("stock_code", f.stockCode);
        params.putString("query_direction", f.queryDirection);
        params.putString("query_mode", f.queryMode);
        params.putInt("request_num", f.requestNum);
        params.putString("position_str", f.positionStr);
        params.putString("op_station", f.opStation);
        params.putString("language_type", f.languageType);
        params.putString("session_no", f.sessionNo);
        String encryptParams = signParams(params, 504);
        // Same shape as the sibling list callbacks: rows with successCode and successMessage,
        // otherwise an empty list with maxValidCode and emptyDataMessage.
        rsaClient.request(appKey, encryptParams, owner,
                new ResultCallback<FundDetailItem>(callback) {
                    @Override
                    protected final void parseData(JsonObject result) {
                        // A null adapter makes parseData do nothing with the reply.
                        if (callback != null) {
                            List<FundDetailItem> dataList = new ArrayList<>();
                            // resultArray supplies the rows; the element type comes from the
                            // TypeToken below.
                            JsonArray resultElement = resultArray(result);
                            // An absent "result" element, or one that is empty, skips
                            // parsing and leaves the list empty.
                            if (resultElement != null && resultElement.size() > 0)
                                dataList = JsonUtil.toJsonToBeanList(resultElement,
                                        new TypeToken<List<FundDetailItem>>() {
                                        }.getType());
                            // A null list from the mapper falls through to this same empty branch.
                            if (dataList != null && dataList.size() > 0)
                                callback.callback(dataList, successCode, successMessage);
                            else
                                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
                        }
                    }
                });
    }

    /**
     * IPO认购
     */
    public final void submitIpoOrder(OrderRequest o, LifecycleOwner owner, CallbackAdapter<String> callback) {
        // Operation 303 sends the amount, deposit, total deposit and deposit rate as doubles,
        // together with type and ipo_entrust_flag. The reply is judged by its own "code" field,
        // not by a row list.
        JsonParams params = new JsonParams();
        params.putString("session_no", o.sessionNo);
        params.putString("branch_no", o.branchNo);
        params.putString("fund_account", o.fundAccount);
        params.putString("client_id", o.clientId);
        params.putString("exchange_type", o.exchangeType);
        params.putString("stock_code", o.stockCode);
        params.putString("op_station", o.opStation);
        params.putString("language_type", o.languageType);
        params.putDouble("entrust_amount", o.entrustAmount);
        params.putDouble("entrust_deposit", o.entrustDeposit);
        params.putDouble("total_entrust_deposit", o.totalEntrustDeposit);
        params.putDouble("deposit_rate", o.depositRate);
        params.putString("type", o.type);
        params.putString("ipo_entrust_flag", o.ipoEntrustFlag);
        String encryptParams = signParams(params, 303);
        // Unlike Result2Callback, this callback turns the server code into the adapter code,
        // counting only 0 as success.
        rsaClient.request(appKey, encryptParams, owner, new com.telrerel.yxg.view.trade.request.ResultCallback<String>(callback) {
            @Override
            protected final void parseData(JsonObject result) {
                if (callback != null) {
                    if (result.has("code")) {
                        // getAsInt reads the code as a number; a numeric string also converts
                        // through Gson.
                        int code = result.get("code").getAsInt();
                        String message = "";
                        // A JSON null message is treated as empty and is not read as a string.
                        if (present(result, "message"))
                            message = result.get("message").getAsString();
                        // Code 0 with message "ok" gives the list ["ok"] and message "ok"; code 0
                        // with no message uses successMessage for both.
                        if (code == 0) {
                            if (TextUtils.isEmpty(message)) {
                                message = successMessage;
                            }
                            // On success the single item is the message text itself, not a bean.
                            List<String> dataList = callback.createList(1);
                            dataList.add(message);
                            callback.callback(dataList, successCode, message);
                        } else {
                            List<String> dataList = callback.createList(0);
                            // Any other code gives an empty list and minValidCode. Code 5 with
                            // message "x" reports "x", while code 5 with no message reports
                            // parseErrorMessage.
                            if (TextUtils.isEmpty(message)) {
                                message = parseErrorMessage;
                            }
                            callback.callback(dataList, minValidCode, message);
                        }
                    } else {
                        // A reply lacking "code" is reported as a parse error.
                        List<String> dataList = callback.createList(0);
                        callback.callback(dataList, minValidCode, parseErrorMessage);
                    }
                }
            }
        });
    }

    /**
     * Operation 505 sends the QueryRequest identifiers and stock code; the anonymous callback
     * returns IPOSharesInfo rows.
     */
    public final void queryIpoShares(QueryRequest q, LifecycleOwner owner, CallbackAdapter<IPOSharesInfo> callback) {
        JsonParams params = new JsonParams();
        params.putString("session_no", q.sessionNo);
        params.putString("branch_no", q.branchNo);
        params.putString("fund_account", q.fundAccount);
        params.putString("client_id", q.clientId);
        params.putString("exchange_type", q.exchangeType);
        params.putString("stock_code", q.stockCode);
        params.putString("op_station", q.opStation);
        params.putString("language_type", q.languageType);
        String encryptParams = signParams(params, 505);
        rsaClient.request(appKey, encryptParams, owner,
                new com.telrerel.yxg.view.trade.request.ResultCallback<IPOSharesInfo>(callback) {
                    @Override
                    protected final void parseData(JsonObject result) {
                        if (callback != null) {
                            List<IPOSharesInfo> dataList = new ArrayList<>();
                            JsonArray resultElement = resultArray(result);
                            // The mapper runs only on a present, non-empty array, so the initial
                            // empty list covers the other cases.
                            if (resultElement != null && resultElement.size() > 0)
                                dataList = JsonUtil.toJsonToBeanList(resultElement,
                                        new TypeToken<List<IPOSharesInfo>>() {
                                        }.getType());
                            if (dataList != null && dataList.size() > 0)
                                callback.callback(dataList, successCode, successMessage);
                            else
                                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
                        }
                    }
                });
    }

    /**
     * Takes the owner before the request, unlike most methods here; operation 507 returns
     * EntrustInfo rows, with the usual empty-list outcome.
     */
    public final void queryIpoStatus(LifecycleOwner owner, QueryRequest q, CallbackAdapter<EntrustInfo> callback) {
        JsonParams params = new JsonParams();
        params.putString("session_no", q.sessionNo);
        params.putString("branch_no", q.branchNo);
        params.putString("fund_account", q.fundAccount);
        params.putString("client_id", q.clientId);
        params.putString("exchange_type", q.exchangeType);
        params.putString("stock_code", q.stockCode);
        params.putString("op_station", q.opStation);
        params.putString("language_type", q.languageType);
        String encryptParams = signParams(params, 507);
        rsaClient.request(appKey, encryptParams, owner,
                new com.telrerel.yxg.view.trade.request.ResultCallback<EntrustInfo>(callback) {
                    @Override
                    protected final void parseData(JsonObject result) {
                        if (callback != null) {
                            List<EntrustInfo> dataList = new ArrayList<>();
                            JsonArray resultElement = resultArray(result);
                            // An absent or empty array leaves the list empty, so the adapter gets
                            // maxValidCode and emptyDataMessage.
                            if (resultElement != null && resultElement.size() > 0)
                                dataList = JsonUtil.toJsonToBeanList(resultElement,
                                        new TypeToken<List<EntrustInfo>>() {
                                        }.getType());
                            if (dataList != null && dataList.size() > 0)
                                callback.callback(dataList, successCode, successMessage);
                            else
                                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
                        }
                    }
                });
    }

    /**
     * Same fields and argument order as queryIpoStatus, but with operation 508 and
     * FinancingInterestRate rows.
     */
    public final void queryIpoLimit(LifecycleOwner owner, QueryRequest q, CallbackAdapter<FinancingInterestRate> callback) {
        JsonParams params = new JsonParams();
        params.putString("session_no", q.sessionNo);
        params.putString("branch_no", q.branchNo);
        params.putString("fund_account", q.fundAccount);
        params.putString("client_id", q.clientId);
        params.putString("exchange_type", q.exchangeType);
        params.putString("stock_code", q.stockCode);
        params.putString("op_station", q.opStation);
        params.putString("language_type", q.languageType);
        String encryptParams = signParams(params, 508);
        rsaClient.request(appKey, encryptParams, owner,
                new com.telrerel.yxg.view.trade.request.ResultCallback<FinancingInterestRate>(callback) {
                    @Override
                    protected final void parseData(JsonObject result) {
                        if (callback != null) {
                            List<FinancingInterestRate> dataList = new ArrayList<>();
                            JsonArray resultElement = resultArray(result);
                            // The same rule holds for FinancingInterestRate rows: the mapper only
                            // sees a present, non-empty array.
                            if (resultElement != null && resultElement.size() > 0)
                                dataList = JsonUtil.toJsonToBeanList(resultElement,
                                        new TypeToken<List<FinancingInterestRate>>() {
                                        }.getType());
                            if (dataList != null && dataList.size() > 0)
                                callback.callback(dataList, successCode, successMessage);
                            else
                                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
                        }
                    }
                });
    }

    /**
     * Operation 402 sends the CancelRequest's password, money type and exchange type, plus an
     * empty operator_no. The reply is read as an array of AccountMoneyInfo, unlike
     * SingleBeanCallback, which builds one bean from the whole object.
     */
    public final void queryCapitalInfo(CancelRequest c, LifecycleOwner owner, CallbackAdapter<AccountMoneyInfo> callback) {
        JsonParams params = new JsonParams();
        params.putString("session_no", c.sessionNo);
        params.putString("password", c.password);
        params.putString("exchange_type", c.exchangeType);
        params.putString("money_type", c.moneyType);
        // operator_no is sent as an empty string on every call rather than taken from the request.
        params.putString("operator_no", "");
        params.putString("branch_no", c.branchNo);
        params.putString("fund_account", c.fundAccount);
        params.putString("op_station", c.opStation);
        params.putString("language_type", c.languageType);
        String encryptParams = signParams(params, 402);
        rsaClient.request(appKey, encryptParams, owner,
                new com.telrerel.yxg.view.trade.request.ResultCallback<AccountMoneyInfo>(callback) {
                    @Override
                    protected final void parseData(JsonObject result) {
                        if (callback != null) {
                            List<AccountMoneyInfo> dataList = new ArrayList<>();
                            JsonArray resultElement = resultArray(result);
                            if (resultElement != null && resultElement.size() > 0)
                                dataList = JsonUtil.toJsonToBeanList(resultElement,
                                        new TypeToken<List<AccountMoneyInfo>>() {
                                        }.getType());
                            // No rows, or a null mapper result, give maxValidCode and
                            // emptyDataMessage with an empty list.
                            if (dataList != null && dataList.size() > 0)
                                callback.callback(dataList, successCode, successMessage);
                            else
                                callback.callback(callback.createList(0), maxValidCode, emptyDataMessage);
                        }
                    }
                });
    }

    /**
     * Account fields shared by the list queries below: session, branch, fund and stock account,
     * client, exchange type and stock code.
     */
    private static JsonParams accountParams(AccountInfo a) {
        // A new JsonParams is built per call, so one query's extra fields never reach another.
        // EntrustQuery, DealQueryRequest, MoneyRequest, HistoryQuery, DealHistoryQueryRequest and
        // MoneyHistoryRequest are all passed here as AccountInfo.
        JsonParams params = new JsonParams();
        params.putString("session_no", a.sessionNo);
        params.putString("branch_no", a.branchNo);
        params.putString("fund_account", a.fundAccount);
        params.putString("client_id", a.clientId);
        params.putString("stock_account", a.stockAccount);
        params.putString("exchange_type", a.exchangeType);
        params.putString("stock_code", a.stockCode);
        params.putString("op_station", a.opStation);
        params.putString("language_type", a.languageType);
        return params;
    }

    /**
     * 当日委托，operation 501. Rows come from the "result" element as EntrustInfo2.
     */
    public final void getEntrustList(LifecycleOwner owner, EntrustQuery q, CallbackAdapter<EntrustInfo2> callback) {
        // Adds the keyword to the shared fields; HoldingListCallback does the mapping.
        JsonParams params = accountParams(q);
        params.putString("keyword", q.keyword);
        // signParams is called inline after the keyword is set, so MF is still added last.
        rsaClient.request(appKey, signParams(params, 501), owner, new HoldingListCallback(callback));
    }

    /**
     * 当日成交，operation 502. Rows come from the "result" element as DealInfo.
     */
    public final void dealList(DealQueryRequest q, LifecycleOwner owner, CallbackAdapter<DealInfo> callback) {
        // query_mode comes from the request's mode field; FundListCallback maps the rows.
        JsonParams params = accountParams(q);
        params.putString("query_mode", q.mode);
        rsaClient.request(appKey, signParams(params, 502), owner, new FundListCallback(callback));
    }

    /**
     * 当日资金流水，operation 503. Rows come from the "result" element as MoneyItem.
     */
    public final void queryFundInfo(MoneyRequest q, LifecycleOwner owner, CallbackAdapter<MoneyItem> callback) {
        // Adds money_type to the shared fields; PositionListCallback maps the rows.
        JsonParams params = accountParams(q);
        params.putString("money_type", q.moneyType);
        rsaClient.request(appKey, signParams(params, 503), owner, new PositionListCallback(callback));
    }

    /**
     * 历史委托，operation 601, dates as yyyyMMdd numbers. Rows come as EntrustDetailRecord.
     */
    public final void getEntrustHistoryList(LifecycleOwner owner, HistoryQuery q, CallbackAdapter<EntrustDetailRecord> callback) {
        // Dates go as ints read from startDate and endDate; OrderListCallback maps the rows.
        JsonParams params = accountParams(q);
        params.putInt("start_date", q.startDate);
        params.putInt("end_date", q.endDate);
        rsaClient.request(appKey, signParams(params, 601), owner, new OrderListCallback(callback));
    }

    /**
     * 历史成交，operation 602, dates as yyyyMMdd numbers. Rows come as DealHistoryInfo.
     */
    public final void historyList(DealHistoryQueryRequest q, LifecycleOwner owner, CallbackAdapter<DealHistoryInfo> callback) {
        // Unlike HistoryQuery, this request keeps its dates in start and end and adds query_mode;
        // DealListCallback maps the rows.
        JsonParams params = accountParams(q);
        params.putString("query_mode", q.queryMode);
        params.putInt("start_date", q.start);
        params.putInt("end_date", q.end);
        rsaClient.request(appKey, signParams(params, 602), owner, new DealListCallback(callback));
    }

    /**
     * 历史资金流水，operation 603, dates as yyyyMMdd numbers. Rows come as MoneyHistoryItem.
     */
    public final void queryMoneyHistory(MoneyHistoryRequest q, LifecycleOwner owner, CallbackAdapter<MoneyHistoryItem> callback) {
        // Adds money_type plus the two int dates; CashListCallback maps the rows.
        JsonParams params = accountParams(q);
        params.putString("money_type", q.moneyType);
        params.putInt("start_date", q.startDate);
        params.putInt("end_date", q.endDate);
        rsaClient.request(appKey, signParams(params, 603), owner, new CashListCallback(callback));
    }

    /**
     * 我的新股认购，operation 506. Rows come from the "result" element as IPOPurchaseInfo.
     */
    public final void queryMyIPOInfo(String clientId, String exchangeType, String stockCode, LifecycleOwner owner, ListUpdateCallback<IPOPurchaseInfo> callback) {
        // Session fields come from RequestFactory.createBaseRequest() rather than a request
        // object, and no stock_account is sent, unlike accountParams.
        TradeSession session = RequestFactory.createBaseRequest();
        JsonParams params = new JsonParams();
        params.putString("session_no", session.sessionNo);
        params.putString("branch_no", session.branchNo);
        params.putString("fund_account", session.fundAccount);
        // clientId, exchangeType and stockCode come straight from the method arguments.
        params.putString("client_id", clientId);
        params.putString("exchange_type", exchangeType);
        params.putString("stock_code", stockCode);
        params.putString("op_station", session.opStation);
        params.putString("language_type", session.languageType);
        // The ListUpdateCallback is wrapped in a ListDataAdapter so ClientListCallback can report
        // through the CallbackAdapter type it takes.
        rsaClient.request(appKey, signParams(params, 506), owner, new ClientListCallback(new ListDataAdapter<>(callback)));
    }

    /**
     * Wraps a reply's code and message into one Result2; used by queryClientInfo and
     * submitEntrust.
     */
    public static final class Result2Callback extends com.telrerel.yxg.view.trade.request.ResultCallback<Result2> {
        public Result2Callback(CallbackAdapter<Result2> callback) {
            super(callback);
        }

        @Override
        protected final void parseData(JsonObject result) {
            if (callback != null) {
                // A new Result2 is built per reply, so earlier replies are not shared.
                Result2 e = new Result2();
                // Every reply handled here is expected to carry a numeric "code".
                e.code = result.get("code").getAsInt();
                // A JSON null message becomes an empty string, so Result2.message is never taken
                // from it.
                String message = present(result, "message") ? result.get("message").getAsString() : "";
                e.message = message;
                List<Result2> dataList = callback.createList(1);
                dataList.add(e);
                // The adapter's code and message ignore e.code: code 7 still arrives as
                // successCode with "Success", so callers must read Result2.code.
                callback.callback(dataList, successCode, "Success");
            }
        }

        /**
         * Delegates straight to ResultCallback.dispatchResult, so behavior matches the parent.
         */
        @Override
        public final void dispatchResult(int code, String message) {
            super.dispatchResult(code, message);
        }
    }
}
