package com.telrerel.yxg.view.trade.request.param;

/**
 * 交易登录参数
 */
public class LoginRequest extends TradeSession {
    public String account;
    public String accountName;
    public String password;
    public boolean loginFlag;
    public boolean saveAccount;

    public LoginRequest(TradeSession base) {
        super(base);
    }
}
