/*
 * Turns a confirmed order on a TradeOrderFragment into a trade request and hands the outcome back
 * to the fragment's onSubmitCallback as a Result2. OrderConfirmedStep is the entry point. When the
 * fragment is in entrust mode 1 and has an entrust loaded, it sends a modification carrying the
 * newly typed price and amount. Otherwise it builds, signs and sends a new-order request.
 * NewOrderCallback and ModifyOrderCallback turn the replies of those two requests into results,
 * and newResult builds results made locally, such as the unchanged-modification error.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.EntrustNoCallback;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.request.param.EntrustParams;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;

import java.util.List;

/**
 * Handles order submission and modification for {@link TradeOrderFragment}.
 */
public final class OrderSubmitter {

    TradeOrderFragment fragment;
    Context context;

    /**
     * The context is read once here, so getString always resolves against the context the fragment
     * had when this submitter was built.
     */
    OrderSubmitter(TradeOrderFragment fragment) {
        this.fragment = fragment;
        context = this.fragment.getContext();
    }

    final String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Create a Result2 instance for internal use.
     */
    static Result2 newResult(int code, String message) {
        // Codes used in this file are 0 for a new order accepted (message holds the first reply
        // string), -302 when a modification changes nothing, and -2019 for an empty new-order
        // reply; other codes come straight from request errors.
        Result2 r = new Result2();
        r.code = code;
        r.message = message;
        return r;
    }

    /**
     * 交易类型
     *
     * @return 交易类型
     */
    final String resolveTradeType() {
        // Markets 1, 1001, 2016 and 2021 always get trade type "0" whatever the fragment shows;
        // for example market 1001 returns "0" without reading the trade type name, while any other
        // market maps that name through Tools.getTradeTypeValue.
        if (fragment.getStock().market == 1
                || fragment.getStock().market == 1001
                || fragment.getStock().market == 2016
                || fragment.getStock().market == 2021) {
            return "0";
        }
        String tradeType = fragment.getTradeTypeName();
        return Tools.get().getTradeTypeValue(context, tradeType);
    }

    /**
     * Runs once the user confirms the order; the data, relId and dialogTitle arguments are not
     * read.
     */
    static final class OrderConfirmedStep implements NextStepCallback {
        final OrderSubmitter submitter;

        OrderConfirmedStep(OrderSubmitter submitter) {
            this.submitter = submitter;
        }

        @Override
        public final void nextStep(Object data, int relId, String dialogTitle) {
            OrderSubmitter orderSubmitter = this.submitter;
            TradeOrderFragment fragment = orderSubmitter.fragment;
            // Modification path, taken in entrust mode 1 with a loaded entrust; this branch always
            // returns, so the new-order code below runs only when this test fails.
            if (fragment.getEntrustMode() == 1 && fragment.getEntrustInfo() != null) {
                orderSubmitter = this.submitter;
                fragment = orderSubmitter.fragment;
                if (fragment.getEntrustMode() == 1 && fragment.getEntrustInfo() != null) {
                    double entrustPrice = Tools.get().toDouble(fragment.getInputPrice());
                    double entrustAmount = Tools.get().toDouble(fragment.getInputAmount());
                    EntrustInfo2 entrustInfo = fragment.getEntrustInfo();
                    // Exact double comparison: an order at 10.5 for 100 with inputs "10.5" and
                    // "100" reports -302 and sends nothing, while any change to either value sends
                    // the modification.
                    if (entrustInfo.entrustPrice == entrustPrice && entrustInfo.entrustAmount == entrustAmount) {
                        fragment.onSubmitCallback(OrderSubmitter.newResult(-302, Tools.get().getString(fragment.getContext(), R.string.trade_modify_order_err)));
                    } else {
                        // A copy of the entrust carries the new values, so the one returned by getEntrustInfo
                        // keeps the order's own price and amount when the modification fails.
                        EntrustInfo2 modified = new Gson().fromJson(new Gson().toJson(entrustInfo), EntrustInfo2.class);
                        modified.entrustPrice = entrustPrice;
                        modified.entrustAmount = entrustAmount;
                        TradeRequests2 entrustRequests = new TradeRequests2();
                        // submitEntrust is called on the class, and its reply goes to
                        // ModifyOrderCallback.
                        TradeRequests2.submitEntrust("0", "1", modified, fragment, new ModifyOrderCallback(orderSubmitter, fragment));
                    }
                }
                return;
            }
            // New-order path: price and amount are parsed from the input fields the same way as in
            // the modification path.
            String stockInfo = orderSubmitter.fragment.getStock().code;
            String BS = orderSubmitter.fragment.getBSType();
            String propType = orderSubmitter.resolveTradeType();
            double entrustPrice = Tools.get().toDouble(orderSubmitter.fragment.getInputPrice());
            double entrustAmount = Tools.get().toDouble(orderSubmitter.fragment.getInputAmount());
            String exchangeType = orderSubmitter.fragment.getExchangeType();
            TradeRequests2 entrustRequests = new TradeRequests2();
            NewOrderCallback submitterCallback2 = new NewOrderCallback(orderSubmitter, fragment);
            // Fields not set in this method, such as sessionNo, branchNo and fundAccount, come
            // from what EntrustParams takes from the base request and are copied into the map
            // below.
            EntrustParams param = new EntrustParams(RequestFactory.createBaseRequest());
            param.stockCode = stockInfo;
            param.entrustAmount = entrustAmount;
            param.entrustPrice = entrustPrice;
            param.entrustBs = BS;
            param.entrustProp = propType;
            // With orderPasswordUsed at 0 the password block further down is skipped, so no
            // order_password keys are sent.
            param.orderPasswordUsed = 0;
            TAccountInfo accountInfo = TradeAccountCache.getAccountInfo();
            // Without cached account info, exchange type, stock account and client id keep their
            // EntrustParams defaults.
            if (accountInfo != null) {
                param.exchangeType = exchangeType;
                param.stockAccount = accountInfo.stockAccount;
                param.clientId = accountInfo.clientId;
            }
            TradeRequests tradeRequests3 = new TradeRequests();
            ListDataAdapter listDataAdapter = new ListDataAdapter(submitterCallback2);
            // The keys are the request's field names and must match what the server expects.
            JsonParams params = new JsonParams();
            params.putObject("session_no", param.sessionNo);
            params.putObject("branch_no", param.branchNo);
            params.putObject("fund_account", param.fundAccount);
            params.putObject("op_station", param.opStation);
            params.putObject("language_type", param.languageType);
            params.putString("exchange_type", param.exchangeType);
            params.putObject("stock_account", param.stockAccount);
            params.putString("stock_code", param.stockCode);
            params.putDouble("entrust_amount", param.entrustAmount);
            params.putDouble("entrust_price", param.entrustPrice);
            params.putString("entrust_bs", param.entrustBs);
            params.putString("entrust_prop", param.entrustProp);
            params.putObject("stock_type", param.stockType);
            params.putObject("client_id", param.clientId);
            params.putObject("check_order_price", param.checkOrderPrice);
            if (param.orderPasswordUsed == 1) {
                params.putInt("order_password_used", param.orderPasswordUsed);
                params.putObject("order_password", param.orderPassword);
            }
            // signParams turns the map and the 301 code into the string passed to the request.
            String paramString = TradeRequests.signParams(params, 301);
            // The reply reaches NewOrderCallback through EntrustNoCallback and the list adapter.
            tradeRequests3.rsaClient.request(tradeRequests3.appKey, paramString, fragment, new EntrustNoCallback(listDataAdapter));
        }
    }

    /**
     * Translates the new-order reply, as delivered through EntrustNoCallback and ListDataAdapter,
     * into a Result2 for the fragment.
     */
    static final class NewOrderCallback implements ListUpdateCallback<String> {
        final OrderSubmitter submitter;

        final TradeOrderFragment fragment;

        NewOrderCallback(OrderSubmitter submitter, TradeOrderFragment fragment) {
            this.submitter = submitter;
            this.fragment = fragment;
        }

        @Override
        public final void onUpdateDataList(List<String> strings, int totalNum, String msg) {
            // Success carries code 0 and the first reply string as its message.
            this.fragment.onSubmitCallback(OrderSubmitter.newResult(0, strings.get(0)));
        }

        @Override
        public final void onUpdateEmptyList(String msg) {
            // An empty reply becomes code -2019 with the reply's message.
            this.fragment.onSubmitCallback(OrderSubmitter.newResult(-2019, msg));
        }

        @Override
        public final void onUpdateError(int errCode, String msg) {
            // Errors keep their code and message unchanged.
            this.fragment.onSubmitCallback(OrderSubmitter.newResult(errCode, msg));
        }
    }

    /**
     * Handles the modification reply; any callback not overridden here keeps ListCallbackAdapter's
     * behaviour.
     */
    static final class ModifyOrderCallback extends ListCallbackAdapter<Result2> {
        final OrderSubmitter submitter;

        final TradeOrderFragment fragment;

        ModifyOrderCallback(OrderSubmitter submitter, TradeOrderFragment fragment) {
            this.submitter = submitter;
            this.fragment = fragment;
        }

        @Override
        public final void onUpdateDataList(List<Result2> results, int totalNum, String msg) {
            // The server's first Result2 goes to the fragment as is, code and message included.
            this.fragment.onSubmitCallback(results.get(0));
        }

        @Override
        public final void onUpdateError(int errCode, String msg) {
            this.fragment.onSubmitCallback(OrderSubmitter.newResult(errCode, msg));
        }
    }
}
