package com.telrerel.yxg.view.trade.request.param;

/**
 * 历史委托查询参数
 */
public class HistoryQuery extends AccountInfo {
    public int startDate;
    public int endDate;

    public HistoryQuery(AccountInfo base) {
        super(base);
    }
}
