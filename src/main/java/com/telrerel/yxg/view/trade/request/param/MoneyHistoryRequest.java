package com.telrerel.yxg.view.trade.request.param;

/**
 * 资金流水查询参数
 */
public class MoneyHistoryRequest extends AccountInfo {
    public int startDate;
    public int endDate;
    public String moneyType;

    public MoneyHistoryRequest(AccountInfo base) {
        super(base);
    }
}
