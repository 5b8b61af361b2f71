package com.telrerel.yxg.view.trade.request.param;

/**
 * 当日委托查询参数
 */
public class EntrustQuery extends AccountInfo {
    public String keyword;

    public EntrustQuery(AccountInfo base) {
        super(base);
    }
}
