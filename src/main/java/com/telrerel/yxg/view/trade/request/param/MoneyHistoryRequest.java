package com.telrerel.yxg.view.trade.request.param;

/**
 * 资金流水查询参数
 */
public class MoneyHistoryRequest extends AccountInfo {
    public String startDate;
    public String endDate;
    public String moneyType;

    public MoneyHistoryRequest(AccountInfo base) {
        super(base);
    }
}
