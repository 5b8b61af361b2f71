package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class MyGroupsBean implements Serializable {

    private boolean allowDeleted;
    private int groupId;
    private String groupName;
    /**
     * A primitive boolean, so it reads false until setSelected is called.
     */
    private boolean selected;
    private List<StockSummaryBean> stocks;
    private int symbol;

    public boolean isAllowDeleted() {
        return allowDeleted;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<StockSummaryBean> getStocks() {
        return stocks;
    }

    public void setStocks(List<StockSummaryBean> stocks) {
        this.stocks = stocks;
    }

    public int getSymbol() {
        return symbol;
    }
}
