package com.telrerel.yxg.view.trade.request.param;

/**
 * 新股查询参数
 */
public class QueryRequest extends TradeSession {
    public String stockCode;
    public String exchangeType;

    public QueryRequest(TradeSession base) {
        super(base);
    }
}
