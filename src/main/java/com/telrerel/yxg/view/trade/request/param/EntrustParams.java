package com.telrerel.yxg.view.trade.request.param;

/**
 * 委托下单参数
 */
public class EntrustParams extends TradeSession {
    public String exchangeType;
    public String stockAccount;
    public String stockCode;
    public String stockType;
    public double entrustAmount;
    public double entrustPrice;
    public String entrustBs;
    public String entrustProp;
    public String orderPassword;
    public int orderPasswordUsed;
    public String checkOrderPrice;

    public EntrustParams(TradeSession base) {
        super(base);
    }
}
