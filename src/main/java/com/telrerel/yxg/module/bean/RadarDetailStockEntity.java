package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class RadarDetailStockEntity implements Serializable {

    private String dzMarketId;
    private Symbol marketData;
    private CharSequence symbol;

    public String getDzMarketId() {
        return dzMarketId;
    }

    public Symbol getMarketData() {
        return marketData;
    }

    public void setMarketData(Symbol marketData) {
        this.marketData = marketData;
    }

    public CharSequence getSymbol() {
        return symbol;
    }
}
