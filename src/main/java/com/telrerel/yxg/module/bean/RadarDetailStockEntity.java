/*
 * Links a symbol string and a market id to a Symbol object with its market data. Only the Symbol
 * can be replaced after creation.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class RadarDetailStockEntity implements Serializable {

    private String dzMarketId;
    private Symbol marketData;
    private String symbol;

    public String getDzMarketId() {
        return dzMarketId;
    }

    public Symbol getMarketData() {
        return marketData;
    }

    public void setMarketData(Symbol marketData) {
        this.marketData = marketData;
    }

    public String getSymbol() {
        return symbol;
    }
}
