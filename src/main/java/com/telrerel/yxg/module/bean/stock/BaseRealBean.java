package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

/**
 * Identity of a real-time quote: name, symbol (e.g. "600000.SS"), market (e.g. "SS.ESA.M" or
 * "XX.MRI" for indexes) and trading status, all as received.
 */
public class BaseRealBean implements Serializable {

    private String name;
    private String symbol;
    private String market;
    private String status;

    public BaseRealBean() {
    }

    public BaseRealBean(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
