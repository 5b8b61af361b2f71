package com.telrerel.yxg.view.trade.request.param;

/**
 * 修改交易密码参数
 */
public class TradePasswordRequest extends TradeSession {
    public String password;
    public String newPassword;
    public String passwordType;

    public TradePasswordRequest(TradeSession base) {
        super(base);
    }
}
