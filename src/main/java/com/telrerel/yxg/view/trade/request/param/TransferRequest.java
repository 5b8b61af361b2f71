package com.telrerel.yxg.view.trade.request.param;

/**
 * 资金调拨参数
 */
public class TransferRequest extends TradeSession {
    public String inFundAccount;
    public String moneyType;
    public double balance;
    public String bankCode;
    public String checkType;
    public String remark;

    public TransferRequest(TradeSession base) {
        super(base);
    }
}
