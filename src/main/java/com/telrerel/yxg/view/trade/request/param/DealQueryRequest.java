package com.telrerel.yxg.view.trade.request.param;

/**
 * 当日成交查询参数
 */
public class DealQueryRequest extends AccountInfo {
    public String mode;

    public DealQueryRequest(AccountInfo base) {
        super(base);
    }
}
