/*
 * Extends BaseApiForm with a single fundAccount text field, which stays null until setFundAccount
 * is called, with no validation.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.base.BaseApiForm;

public class TradeTokenForm extends BaseApiForm {

    /**
     * 资金账户
     */
    private String fundAccount;


    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }
}
