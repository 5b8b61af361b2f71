/*
 * Holds a sort request for a watchlist group: the group, a market, a numeric symbol, a list of
 * symbols and a boolean top flag, all set through setters.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;
import java.util.List;

public class UserStockSortForm extends BaseApiForm implements Serializable {

    /**
     * Boxed so it can stay null, while the primitive fields default to 0 or false.
     */
    private Integer groupId;
    private int market;
    private int symbol;
    private List<String> symbols;
    private boolean top;

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
