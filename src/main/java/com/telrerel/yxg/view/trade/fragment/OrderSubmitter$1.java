package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.request.EntrustNoCallback;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.request.param.EntrustParams;

/**
 * Continues after order confirmation: with entrust mode 1 and existing entrust info it modifies
 * that order, otherwise it places a new one.
 */
final class OrderSubmitter$1 implements NextStepCallback {
  final OrderSubmitter this$0;

  OrderSubmitter$1(OrderSubmitter paramOrderSubmitter) {
    this.this$0 = paramOrderSubmitter;
  }
  
  @Override
  public final void nextStep(Object data, int relId, String dialogTitle) {
    OrderSubmitter orderSubmitter = this.this$0;
    TradeOrderFragment fragment = orderSubmitter.fragment;
    if (fragment.getEntrustMode() == 1 && fragment.getEntrustInfo() != null) {
      orderSubmitter = this.this$0;
      fragment = orderSubmitter.fragment;
      if (fragment.getEntrustMode() == 1 && fragment.getEntrustInfo() != null) {
        double entrustPrice = Tools.get().toDouble(fragment.getInputPrice());
        double entrustAmount = Tools.get().toDouble(fragment.getInputAmount());
        EntrustInfo2 entrustInfo = fragment.getEntrustInfo();
        // Exact double comparison. An unchanged price and amount is rejected locally with -302 and
        // the modify-order error text, and no request is sent.
        if (entrustInfo.entrustPrice == entrustPrice && entrustInfo.entrustAmount == entrustAmount) {
          fragment.onSubmitCallback(OrderSubmitter.newResult(-302, Tools.get().getString(fragment.getContext(), R.string.trade_modify_order_err)));
        } else {
          // The object returned by getEntrustInfo is updated in place before the request, so it
          // holds the new values even if the modification later fails.
          entrustInfo.entrustPrice = entrustPrice;
          entrustInfo.entrustAmount = entrustAmount;
          TradeRequests2 entrustRequests = new TradeRequests2();
          TradeRequests2.submitEntrust("0", "1", entrustInfo, fragment, new OrderSubmitter$3(orderSubmitter, fragment));
        } 
      } 
      // Mode 1 with entrust info always ends here, whether or not a request went out.
      return;
    } 
    String stockInfo = orderSubmitter.fragment.getStock().code;
    String BS = orderSubmitter.fragment.getBSType();
    String propType = orderSubmitter.resolveTradeType();
    double entrustPrice = Tools.get().toDouble(orderSubmitter.fragment.getInputPrice());
    double entrustAmount = Tools.get().toDouble(orderSubmitter.fragment.getInputAmount());
    String exchangeType = orderSubmitter.fragment.getExchangeType();
    TradeRequests2 entrustRequests = new TradeRequests2();
    OrderSubmitter$2 submitterCallback2 = new OrderSubmitter$2(orderSubmitter, fragment);
    EntrustParams param = new EntrustParams(RequestFactory.createBaseRequest());
    param.stockCode = stockInfo;
    param.entrustAmount = entrustAmount;
    param.entrustPrice = entrustPrice;
    param.entrustBs = BS;
    param.entrustProp = propType;
    // The flag is fixed at 0, so the order password block below is skipped on this path.
    param.orderPasswordUsed = 0;
    TAccountInfo accountInfo = TradeAccountCache.getAccountInfo();
    // Without a cached account, exchange type, stock account and client id keep the EntrustParams
    // defaults.
    if (accountInfo != null) {
      param.exchangeType = exchangeType;
      param.stockAccount = accountInfo.stockAccount;
      param.clientId = accountInfo.clientId;
    } 
    TradeRequests tradeRequests3 = new TradeRequests();
    ListDataAdapter listDataAdapter = new ListDataAdapter(submitterCallback2);
    JsonParams params = new JsonParams();
    // Session, branch and fund account come from the base request built by RequestFactory.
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
    // Signing happens after every field is added; the returned string, not params, is what gets
    // sent.
    String paramString = TradeRequests.signParams(params, 301);
    // The reply reaches OrderSubmitter$2 through EntrustNoCallback and the list adapter.
    tradeRequests3.rsaClient.request(tradeRequests3.appKey, paramString, fragment, new EntrustNoCallback(listDataAdapter));
  }
}
