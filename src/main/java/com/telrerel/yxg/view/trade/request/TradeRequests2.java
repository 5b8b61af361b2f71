/*
 * Static entry points for trade calls. Each method builds its request through RequestFactory,
 * wraps the caller's ListUpdateCallback in a ListDataAdapter, and sends the request through a new
 * TradeRequests instance together with the LifecycleOwner. Login is the only call whose parameters
 * are assembled here field by field: it signs them and picks the primary or backup address itself.
 * Several calls read the cached account info from TradeAccountCache directly, so they must run
 * after a login has stored it.
 */
package com.telrerel.yxg.view.trade.request;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.config.ApiUrls;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.request.bean.FinancingInterestRate;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;
import com.telrerel.yxg.view.trade.request.param.CancelRequest;
import com.telrerel.yxg.view.trade.request.param.EntrustRequest;
import com.telrerel.yxg.view.trade.request.param.FundDetailRequest;
import com.telrerel.yxg.view.trade.request.param.LoginRequest;
import com.telrerel.yxg.view.trade.request.param.OrderRequest;
import com.telrerel.yxg.view.trade.request.param.QueryRequest;
import com.telrerel.yxg.view.trade.request.param.TradeSession;

public final class TradeRequests2 {
    /**
     * @param host     1 - 主地址  2 - 备用地址
     * @param account  登录账号
     * @param password 登录密码
     */
    private static void sendAccountLogin(final int host, final String account, final String password, final String entrustWay, LifecycleOwner owner, ListUpdateCallback<TAccountInfo> callback) {
        // The base request supplies op_station and language_type; its accountType is replaced by
        // entrustWay below.
        final TradeSession base = RequestFactory.createBaseRequest();
        final LoginRequest request = new LoginRequest(base);
        request.account = account;
        request.password = password;
        request.accountType = entrustWay;
        request.branchNo = "";
        request.loginFlag = true;
        // Each call creates its own TradeRequests, so the appKey chosen below applies to this
        // login only.
        final TradeRequests requests = new TradeRequests();
        ListDataAdapter<TAccountInfo> adapter = new ListDataAdapter<>(callback);
        JsonParams jsonParams = new JsonParams();
        jsonParams.putString("account", request.account);
        jsonParams.putString("password", request.password);
        jsonParams.putString("branch_no", request.branchNo);
        jsonParams.putString("account_type", request.accountType);
        jsonParams.putString("op_station", request.opStation);
        jsonParams.putString("language_type", request.languageType);
        // op_entrust_way is fixed to W and not taken from the request.
        jsonParams.putString("op_entrust_way", "W");
        String url = TradeRequests.signParams(jsonParams, 201);
        // Any host other than 1 or 2 leaves appKey as the new TradeRequests set it.
        if (host == 1) {
            requests.appKey = ApiUrls.getTransUrl();
        } else if (host == 2) {
            requests.appKey = HostUrls.getBackupApiUrl() + "/hs/trans/Handle.aspx";
        }
        requests.rsaClient.request(requests.appKey, url, owner, new AccountInfoCallback(adapter, request));
    }

    /**
     * @param host     1 - 主地址  2 - 备用地址
     * @param account  登录账号
     * @param password 登录密码
     */
    public static void sendAccountLogin(final int host, final String account, final String password, LifecycleOwner owner, ListUpdateCallback<TAccountInfo> callback) {
        // The public overload always logs in with entrustWay 8, which is sent as account_type.
        sendAccountLogin(host, account, password, "8", owner, callback);
    }

    /**
     * 查询客户端基础信息
     */
    public static void queryBaseInfo(LifecycleOwner owner, ListUpdateCallback<Result2> callback) {
        // Only the base session is sent; no account-specific fields are added.
        final TradeSession base = RequestFactory.createBaseRequest();
        new TradeRequests().queryClientInfo(base, owner, new ListDataAdapter(callback));
    }

    public static void submitEntrust(final String bondPriceUnit, final String stockList, final EntrustInfo2 entrustInfo, LifecycleOwner owner, ListUpdateCallback<Result2> callback) {
        // Arguments are positional: bondPriceUnit is passed as the password and stockList as the
        // authKey that becomes the token.
        final EntrustRequest request = RequestFactory.createEntrustRequest(bondPriceUnit, stockList, entrustInfo);
        new TradeRequests().submitEntrust(request, owner, new ListDataAdapter(callback));
    }

    public static void submitCancel(final String entrustNo, final String entrustBS, final String fundAccount, LifecycleOwner owner, ListUpdateCallback<AccountMoneyInfo> callback) {
        // The cancel request goes out through queryCapitalInfo, and its callback is typed for
        // AccountMoneyInfo.
        final CancelRequest request = RequestFactory.createCancelRequest(entrustNo, entrustBS, fundAccount);
        new TradeRequests().queryCapitalInfo(request, owner, new ListDataAdapter(callback));
    }

    public static void queryFundDetailWithFilter(final String begDate, final String endDate, final String exchangeType, LifecycleOwner owner, ListUpdateCallback<FundDetailItem> callback) {
        // begDate is passed as the filter argument and endDate as the date, so begDate reaches
        // stockCode through createFundRequest; the exchangeType argument is then set as the
        // request's own filter.
        final FundDetailRequest request = RequestFactory.createFundDetailRequest(begDate, endDate);
        final TradeRequests requests = new TradeRequests();
        request.filter = exchangeType;
        requests.queryStockPositions(request, owner, new ListDataAdapter(callback));
    }

    public static void queryFundDetail(final String begDate, final String endDate, LifecycleOwner owner, ListUpdateCallback<FundDetailItem> callback) {
        // Passing null leaves request.filter null.
        queryFundDetailWithFilter(begDate, endDate, null, owner, callback);
    }

    public static void queryIpoShares(final String queryKey, final String entrustBS, LifecycleOwner owner, ListUpdateCallback<IPOSharesInfo> callback) {
        // Account info is read only when logged in; otherwise the clientId sent is empty.
        final QueryRequest request = RequestFactory.createQueryRequest(TradeAccountCache.isLoggedIn() ? TradeAccountCache.getAccountInfo().clientId : "", entrustBS, queryKey);
        new TradeRequests().queryIpoShares(request, owner, new ListDataAdapter(callback));
    }

    /**
     * Requires cached account info: getAccountInfo() is dereferenced without a login check, so if
     * none is cached a NullPointerException is thrown.
     */
    public static void queryStockList(LifecycleOwner owner, final String tradeType, ListUpdateCallback<EntrustInfo> callback) {
        // The exchange type is fixed to "K", and tradeType is sent as stockCode.
        final QueryRequest request = RequestFactory.createQueryRequest(TradeAccountCache.getAccountInfo().clientId, "K", tradeType);
        new TradeRequests().queryIpoStatus(owner, request, new ListDataAdapter(callback));
    }

    public static void queryStockDetail(LifecycleOwner owner, final String bondStockCode, ListUpdateCallback<FinancingInterestRate> callback) {
        // Same lookup as queryStockList with bondStockCode as stockCode, sent through
        // queryIpoLimit; it also needs cached account info.
        final QueryRequest request = RequestFactory.createQueryRequest(TradeAccountCache.getAccountInfo().clientId, "K", bondStockCode);
        new TradeRequests().queryIpoLimit(owner, request, new ListDataAdapter<>(callback));
    }

    /**
     * The cached account's clientId fills clientId, so account info must exist before this call; a
     * non-empty fundAccount replaces the base request's value.
     */
    public static void submitOrder(final String marketAccountId, final int price, final double bondPriceSymbol, final double bondPrice, final double baoyongPrice, final String entrustNo, final String tradeType, final String baseEquivalence, final String fundAccount, LifecycleOwner owner, ListUpdateCallback<String> callback) {
        // Arguments are positional. baseEquivalence becomes exchangeType, marketAccountId
        // stockCode, price entrustAmount, bondPriceSymbol entrustDeposit, bondPrice
        // totalEntrustDeposit, baoyongPrice depositRate, entrustNo type and tradeType
        // ipoEntrustFlag. Keep this order when changing either signature.
        final OrderRequest request = RequestFactory.createOrderRequest(TradeAccountCache.getAccountInfo().clientId, baseEquivalence, marketAccountId, price, bondPriceSymbol, bondPrice, baoyongPrice, entrustNo, tradeType, fundAccount);
        new TradeRequests().submitIpoOrder(request, owner, new ListDataAdapter(callback));
    }

}
