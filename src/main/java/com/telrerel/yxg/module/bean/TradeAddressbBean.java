/*
 * Plain mutable holder for twelve text values of one trading entry: name, code, market,
 * channel_code, icon_url, open_summary, trade_summary, pro_name, open_url, buy_url, sell_url and
 * mode. Each field has one getter and one setter that return and store it unchanged, with no
 * checks, so every value is null until set and may be set to anything.
 */
package com.telrerel.yxg.module.bean;

public class TradeAddressbBean {

    private String name;
    private String code;
    /**
     * market is held as text here, while TrendDataSet and WarningBean in this package hold a
     * market id as int, so values from the two cannot be compared without converting one side.
     */
    private String market;
    private String channel_code;
    private String icon_url;
    private String open_summary;
    private String trade_summary;
    private String pro_name;
    /**
     * open_url, buy_url and sell_url match VendorBean's openUrl, buyUrl and sellUrl in role but
     * use snake_case names, so any copy between the two types must map each pair by name.
     */
    private String open_url;
    private String buy_url;
    private String sell_url;
    /**
     * mode is free text; nothing here limits it to a fixed set of values.
     */
    private String mode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getOpen_summary() {
        return open_summary;
    }

    public void setOpen_summary(String open_summary) {
        this.open_summary = open_summary;
    }

    public String getTrade_summary() {
        return trade_summary;
    }

    public void setTrade_summary(String trade_summary) {
        this.trade_summary = trade_summary;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getSell_url() {
        return sell_url;
    }

    public void setSell_url(String sell_url) {
        this.sell_url = sell_url;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
