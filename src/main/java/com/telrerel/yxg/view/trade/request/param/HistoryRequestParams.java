package com.telrerel.yxg.view.trade.request.param;

/**
 * 历史资金流水查询参数
 */
public class HistoryRequestParams extends AccountInfo {
    public String startDate;
    public String endDate;
    public String moneyType;
    public String serialNo;
    public String queryDirection;
    public String requestNum;
    public String positionStr;

    public HistoryRequestParams(AccountInfo base) {
        super(base);
    }
}
