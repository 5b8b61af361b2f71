/*
 * Holds the parameters of a stock-status request: a group, a market, one symbol or a list of
 * symbols, and a top value. Every field is filled through its own setter, and only the symbol list
 * can be read back.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;
import java.util.List;

public class StockStatusForm extends BaseApiForm implements Serializable {

    private int groupId;
    private int market;
    private String symbol;
    private List<String> symbols;
    /**
     * Stored as a float, while UserStockSortForm keeps its top as a boolean.
     */
    private float top;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public List<String> getSymbols() {
        return symbols;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
