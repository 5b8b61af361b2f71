package com.telrerel.yxg.view.trade.request.param;

/**
 * 新股认购参数
 */
public class OrderRequest extends TradeSession {
    public String stockCode;
    public String exchangeType;
    public double entrustAmount;
    public double entrustDeposit;
    public double totalEntrustDeposit;
    public double depositRate;
    public String type;
    public String ipoEntrustFlag;

    public OrderRequest(TradeSession base) {
        super(base);
    }
}
