package com.telrerel.yxg.view.trade.request.param;

/**
 * 股票转移查询参数
 */
public class StockTransferRequestParams extends AccountInfo {
    public String moneyType;
    public String serialNo;
    public String queryDirection;
    public String requestNum;
    public String positionStr;

    public StockTransferRequestParams(AccountInfo base) {
        super(base);
    }
}
