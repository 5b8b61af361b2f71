/*
 * Builds the parameter objects for trade requests from the login state cached in
 * TradeAccountCache. createBaseRequest fills the device, language and account fields, and the
 * other methods build on its result before copying their arguments into the specific request.
 * Several methods store an argument in a field whose name differs from the parameter's name. The
 * mapping is therefore by position, and callers must pass values in that order.
 */
package com.telrerel.yxg.view.trade.request;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.CancelRequest;
import com.telrerel.yxg.view.trade.request.param.EntrustRequest;
import com.telrerel.yxg.view.trade.request.param.FundDetailRequest;
import com.telrerel.yxg.view.trade.request.param.OrderRequest;
import com.telrerel.yxg.view.trade.request.param.QueryRequest;
import com.telrerel.yxg.view.trade.request.param.TradeSession;

/**
 * 创建请求基础对象
 */
public final class RequestFactory {
    public static TradeSession createBaseRequest() {
        final TradeSession request = new TradeSession();
        request.opStation = Tools.get().getUUID();
        request.languageType = Tools.get().getLanguageType();
        // accountType is always 8 here; the login call in TradeRequests2 overrides it with its own
        // entrustWay argument.
        request.accountType = "8";
        final TAccountInfo accountInfo = TradeAccountCache.getAccountInfo();
        if (accountInfo != null) {
            // The selected account takes priority. The logged-in account's own fund account is
            // used only when nothing is selected or the selected account's number is empty. With
            // no account info at all, fundAccount, branchNo and sessionNo keep whatever
            // TradeSession starts with.
            String fundAccount = TradeAccountCache.getSelectedItem() != null ? TradeAccountCache.getSelectedItem().fundAccount : "";
            if (TextUtils.isEmpty(fundAccount)) {
                request.fundAccount = accountInfo.fundAccount;
            } else {
                request.fundAccount = fundAccount;
            }
            request.branchNo = accountInfo.branchNo;
            request.sessionNo = String.valueOf(accountInfo.sessionNo);
        }
        return request;
    }

    public static EntrustRequest createEntrustRequest(final String password, final String authKey, final EntrustInfo2 entrustInfo) {
        final TradeSession session = createBaseRequest();
        final EntrustRequest request = new EntrustRequest(session);
        request.password = password;
        request.token = authKey;
        request.exchangeType = entrustInfo.exchangeType;
        request.stockCode = entrustInfo.stockCode;
        request.stockType = entrustInfo.stockType;
        request.entrustAmount = entrustInfo.entrustAmount;
        request.entrustPrice = entrustInfo.entrustPrice;
        request.entrustBs = entrustInfo.entrustBS;
        request.entrustNo = entrustInfo.entrustNo;
        request.orderNo = entrustInfo.entrustNo;
        return request;
    }

    public static CancelRequest createCancelRequest(final String entrustNo, final String entrustBS, final String fundAccount) {
        final TAccountInfo accountInfo = TradeAccountCache.getAccountInfo();
        final TradeSession session = createBaseRequest();
        final CancelRequest request = new CancelRequest(session);
        // Arguments are stored by position: entrustNo goes into password and entrustBS into
        // moneyType.
        request.password = entrustNo;
        request.moneyType = entrustBS;
        request.remark = "";
        // An empty fundAccount argument keeps the one chosen by createBaseRequest.
        if (!TextUtils.isEmpty(fundAccount)) {
            request.fundAccount = fundAccount;
        }
        if (accountInfo != null) {
            request.exchangeType = accountInfo.exchangeType;
        }
        return request;
    }

    public static AccountInfo createFundRequest(final String exchangeType) {
        final TAccountInfo accountInfo = TradeAccountCache.getAccountInfo();
        final TradeSession base = createBaseRequest();
        // Without account info a bare AccountInfo is returned, not built on the base session.
        // Otherwise queryType is 999 and the exchangeType argument is stored as stockCode.
        if (accountInfo != null) {
            final AccountInfo fundRequest = new AccountInfo(base);
            fundRequest.queryType = 999;
            TradeAccountCache.getAccounts();
            // Unlike createBaseRequest there is no fallback here: with no selected account,
            // fundAccount becomes empty and replaces whatever the base session held.
            fundRequest.fundAccount = TradeAccountCache.getSelectedItem() != null ? TradeAccountCache.getSelectedItem().fundAccount : "";
            fundRequest.stockAccount = accountInfo.stockAccount;
            fundRequest.stockCode = exchangeType;
            fundRequest.queryFlag = "0";
            fundRequest.remark = "";
            fundRequest.exchangeType = accountInfo.exchangeType;
            return fundRequest;
        } else {
            return new AccountInfo();
        }
    }

    public static FundDetailRequest createFundDetailRequest(final String filter, final String date) {
        // filter is handed to createFundRequest as its exchangeType, so it ends up in stockCode.
        final AccountInfo fundRequest = createFundRequest(filter);
        final FundDetailRequest request = new FundDetailRequest(fundRequest);
        request.date = date;
        return request;
    }


    public static QueryRequest createQueryRequest(final String clientId, final String entrustBS, final String queryKey) {
        final TradeSession session = createBaseRequest();
        final QueryRequest request = new QueryRequest(session);
        request.clientId = clientId;
        // entrustBS is stored as exchangeType and queryKey as stockCode.
        request.exchangeType = entrustBS;
        request.stockCode = queryKey;
        return request;
    }

    public static OrderRequest createOrderRequest(final String marketAccountId, final String price, final String entrustBS, final int bondPriceSymbol, final double bondPrice, final double baoyongPrice, final double bondPrice2, final String entrustNo, final String tradeType, final String fundAccount) {
        final TradeSession session = createBaseRequest();
        final OrderRequest request = new OrderRequest(session);
        request.clientId = marketAccountId;
        // The mapping is positional: price becomes exchangeType, entrustBS stockCode,
        // bondPriceSymbol entrustAmount, bondPrice entrustDeposit, baoyongPrice
        // totalEntrustDeposit, bondPrice2 depositRate, entrustNo type and tradeType
        // ipoEntrustFlag.
        request.exchangeType = price;
        request.stockCode = entrustBS;
        request.entrustAmount = bondPriceSymbol;
        request.entrustDeposit = bondPrice;
        request.totalEntrustDeposit = baoyongPrice;
        request.depositRate = bondPrice2;
        request.type = entrustNo;
        request.ipoEntrustFlag = tradeType;
        if (!TextUtils.isEmpty(fundAccount)) {
            request.fundAccount = fundAccount;
        }
        return request;
    }
}
