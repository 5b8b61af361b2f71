package com.telrerel.yxg.view.trade.request.param;

/**
 * 撤单/资金查询参数
 */
public class CancelRequest extends TradeSession {
    public String password;
    public String moneyType;
    public String exchangeType;
    public String remark;

    public CancelRequest(TradeSession base) {
        super(base);
    }
}
