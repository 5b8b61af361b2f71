/*
 * Write-only request parameters: a language and a stock code, set through setters and never read
 * back here.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ProfileParams implements Serializable {

    private String language;
    private String stockCode;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
