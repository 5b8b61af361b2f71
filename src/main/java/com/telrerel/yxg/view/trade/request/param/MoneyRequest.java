package com.telrerel.yxg.view.trade.request.param;

/**
 * 资金查询参数
 */
public class MoneyRequest extends AccountInfo {
    public String moneyType;

    public MoneyRequest(AccountInfo base) {
        super(base);
    }
}
