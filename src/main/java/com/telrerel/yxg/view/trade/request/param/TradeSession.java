package com.telrerel.yxg.view.trade.request.param;

/**
 * 交易会话基础参数：每个交易请求都带上的会话字段
 */
public class TradeSession {
    /**
     * 会话号
     */
    public String sessionNo;
    /**
     * 营业部号
     */
    public String branchNo;
    /**
     * 资金账号
     */
    public String fundAccount;
    /**
     * 客户号
     */
    public String clientId;
    /**
     * 站点信息（设备标识）
     */
    public String opStation;
    /**
     * 语言类型
     */
    public String languageType;
    /**
     * 账号类型
     */
    public String accountType;

    public TradeSession() {
    }

    /**
     * 复制另一个会话的字段
     */
    public TradeSession(TradeSession session) {
        if (session != null) {
            this.sessionNo = session.sessionNo;
            this.branchNo = session.branchNo;
            this.fundAccount = session.fundAccount;
            this.clientId = session.clientId;
            this.opStation = session.opStation;
            this.languageType = session.languageType;
            this.accountType = session.accountType;
        }
    }

    public String getSessionNo() {
        return sessionNo;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public String getOpStation() {
        return opStation;
    }

    public String getLanguageType() {
        return languageType;
    }
}
