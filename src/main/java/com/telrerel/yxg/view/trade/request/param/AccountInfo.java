package com.telrerel.yxg.view.trade.request.param;

/**
 * 账户查询参数
 */
public class AccountInfo extends TradeSession {
    public int queryType;
    public String stockAccount;
    public String stockCode;
    public String exchangeType;
    public String queryFlag;
    public String remark;

    public AccountInfo() {
    }

    public AccountInfo(TradeSession session) {
        super(session);
    }

    /**
     * 复制另一个账户查询参数的字段
     */
    public AccountInfo(AccountInfo info) {
        super(info);
        if (info != null) {
            this.queryType = info.queryType;
            this.stockAccount = info.stockAccount;
            this.stockCode = info.stockCode;
            this.exchangeType = info.exchangeType;
            this.queryFlag = info.queryFlag;
            this.remark = info.remark;
        }
    }
}
