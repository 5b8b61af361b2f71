package com.telrerel.yxg.module.form;

import java.io.Serializable;

public class BindAccountForm implements Serializable {

    private String tradeCode;

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
