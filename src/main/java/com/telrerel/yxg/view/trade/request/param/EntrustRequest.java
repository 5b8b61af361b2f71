package com.telrerel.yxg.view.trade.request.param;

/**
 * 委托下单参数
 */
public class EntrustRequest extends TradeSession {
    public String password;
    public String token;
    public String exchangeType;
    public String stockCode;
    public String stockType;
    public double entrustAmount;
    public double entrustPrice;
    public String entrustBs;
    public String entrustNo;
    public String orderNo;
    public String entrustNoFirst;
    public String batchFlag;
    public String cancelType;
    public String checkOrderPrice;

    public EntrustRequest(TradeSession base) {
        super(base);
    }
}
