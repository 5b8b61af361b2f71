package com.telrerel.yxg.module.form;

import java.io.Serializable;
import java.util.List;

public class UserStockSaveForm implements Serializable {

    private List<Integer> groupIds;
    private String marketId;
    private String name;
    private CharSequence symbol;
    private String tradeCode;

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(CharSequence symbol) {
        this.symbol = symbol;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
