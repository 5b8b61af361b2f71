/*
 * Describes one stock to save, by market, name, symbol and trade code, together with the ids of
 * the groups it goes into; marketId is the only field with a getter.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;
import java.util.List;

public class UserStockSaveForm extends BaseApiForm implements Serializable {

    /**
     * Integer ids, while UserStockAddForm carries its single group id as a string.
     */
    private List<Integer> groupIds;
    private String marketId;
    private String name;
    private String symbol;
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

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
