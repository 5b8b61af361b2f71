package com.telrerel.yxg.module.form;

import java.io.Serializable;
import java.util.List;

public class StockStatusForm implements Serializable {

    private int groupId;
    private int market;
    private CharSequence symbol;
    private List<Object> symbols;
    private float top;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setSymbol(CharSequence symbol) {
        this.symbol = symbol;
    }

    public void setSymbols(List<Object> symbols) {
        this.symbols = symbols;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
