/*
 * Pairs a market number with a security code; the setters and getters keep the values unchanged.
 */
package com.telrerel.yxg.module.bean;

public class StockPlateBean {

    private int Market;
    private String Code;

    public int getMarket() {
        return Market;
    }

    public void setMarket(int Market) {
        this.Market = Market;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }
}
