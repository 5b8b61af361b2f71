package com.telrerel.yxg.view.trade.request.param;

/**
 * 持仓查询参数
 */
public class FundDetailRequest extends AccountInfo {
    public String date;
    public String filter;
    public String queryDirection;
    public String queryMode;
    public int requestNum;
    public String positionStr;

    public FundDetailRequest(AccountInfo base) {
        super(base);
    }
}
