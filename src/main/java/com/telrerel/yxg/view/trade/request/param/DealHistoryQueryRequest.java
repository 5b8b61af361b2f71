package com.telrerel.yxg.view.trade.request.param;

/**
 * 历史成交查询参数
 */
public class DealHistoryQueryRequest extends AccountInfo {
    public int start;
    public int end;
    public String queryMode;

    public DealHistoryQueryRequest(AccountInfo base) {
        super(base);
    }
}
