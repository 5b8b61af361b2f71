/*
 * One stock's list-row summary as display strings plus a few numeric fields.
 * Symbol.toStockSummaryBean fills it from a live quote, formatting prices at the symbol's decimal
 * count and packing the first five ask and bid levels into the ask and bid strings; other callers
 * set fields through the setters. Most values are kept as text, so callers parse them back when
 * they need numbers. The bean can also nest beans of its own type through stocks.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class StockSummaryBean implements Serializable {

    public String allCapital;
    public String circCapital;
    /**
     * These doubles start as NaN so an unset value is distinguishable from a real 0; test with
     * Double.isNaN.
     */
    public double closeFloat = Double.NaN;
    public double highFloat = Double.NaN;
    public double lowFloat = Double.NaN;
    public double openFloat = Double.NaN;
    public double perPureAsset = Double.NaN;
    /**
     * Plain int, so unlike the NaN doubles above it starts at 0.
     */
    public int tradeRateFloat;
    /**
     * From Symbol.toStockSummaryBean: the first five ask levels as one comma list of price,volume
     * pairs (ten values), prices formatted at the symbol's decimals and a NaN volume written as 0;
     * bid has the same shape for the bid side.
     */
    private String ask;
    /**
     * Filled with String.valueOf of a double, so an amount of 1500 reads "1500.0" and an unknown
     * one "NaN"; volume is filled the same way.
     */
    private String balance;
    private String bid;
    private String change_amount;
    /**
     * Percent, not fraction: price 10.5 against a last close of 10 gives (0.5 / 10) * 100 = 5.0,
     * stored as "5.0"; a last close of 0 or NaN gives "NaN".
     */
    private String change_rate;
    private String circulation_value;
    private String close;
    private String code;
    private String current;
    private String groupId;
    private String groupName;
    private boolean HSGT;
    private boolean hasMarket;
    private String high;
    private String last_close;
    private String lastclose;
    private String low;
    private int market;
    private int marketId;
    private String market_value;
    private String name;
    private String now;
    private String open;
    private String pb;
    private String pe;
    private String postion;
    private String pre_close;
    private boolean pressed;
    private int rankId;
    private String riserate;
    private boolean selected;
    /**
     * Nested beans of this same type; null unless set.
     */
    private List<StockSummaryBean> stocks;
    /**
     * Symbol.toStockSummaryBean builds it as the code followed by Stocks.getMarkSuffix(market).
     */
    private String symbol;
    private String time;
    private String tradeCode;
    private int tradeTimeId;
    private String turnover_ratio;
    private String volume;

    /**
     * Sets the market from its text form, e.g. "1"; text that is not a number gives -1 (unknown).
     */
    public void setMarketId(String marketId) {
        // Trimming lets " 12 " parse to 12; a null argument throws inside the try and, like "1.5"
        // or "SH", ends in the catch.
        try {
            this.marketId = Integer.parseInt(marketId.trim());
        } catch (Exception e) {
            this.marketId = -1;
        }
    }

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getChange_amount() {
        return change_amount;
    }

    public void setChange_amount(String change_amount) {
        this.change_amount = change_amount;
    }

    public String getChange_rate() {
        return change_rate;
    }

    public void setChange_rate(String change_rate) {
        this.change_rate = change_rate;
    }

    public String getCirculation_value() {
        return circulation_value;
    }

    public void setCirculation_value(String circulation_value) {
        this.circulation_value = circulation_value;
    }

    public String getClose() {
        return close;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isHSGT() {
        return HSGT;
    }

    public boolean isHasMarket() {
        return hasMarket;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLast_close() {
        return last_close;
    }

    public String getLastclose() {
        return lastclose;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public int getMarket() {
        return market;
    }

    public int getMarketId() {
        return marketId;
    }

    /**
     * Int overload: stores the value as given, with no -1 mapping; Symbol.toStockSummaryBean uses
     * this one with its market number.
     */
    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNow() {
        return now;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getPb() {
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public String getPe() {
        return pe;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getPre_close() {
        return pre_close;
    }

    public void setPre_close(String pre_close) {
        this.pre_close = pre_close;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public String getRiserate() {
        return riserate;
    }

    public void setRiserate(String riserate) {
        this.riserate = riserate;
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

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTime() {
        return time;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    /**
     * Copied unchanged from the source Symbol when built by toStockSummaryBean.
     */
    public int getTradeTimeId() {
        return tradeTimeId;
    }

    public void setTradeTimeId(int tradeTimeId) {
        this.tradeTimeId = tradeTimeId;
    }

    public String getTurnover_ratio() {
        return turnover_ratio;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
