package com.telrerel.yxg.view.trade.request.param;

/**
 * 资金账号查询参数
 */
public class LoginParams extends TradeSession {
    public LoginParams(TradeSession base) {
        super(base);
    }
}
