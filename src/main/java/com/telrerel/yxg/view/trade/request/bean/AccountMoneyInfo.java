package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资金信息
 */
public class AccountMoneyInfo implements Serializable {
    @SerializedName(value = "money_type")
    public String moneyType;
    @SerializedName(value = "asset")
    public double asset;
    @SerializedName(value = "market_value")
    public double marketValue;
    @SerializedName(value = "enable_balance")
    public double enableBalance;
    @SerializedName(value = "fetch_balance")
    public double fetchBalance;
    @SerializedName(value = "gf_fetch_balancet")
    public double gfFetchBalancet;
    @SerializedName(value = "frozen_balance")
    public double frozenBalance;
    @SerializedName(value = "cash_on_hold")
    public double cashOnHold;
    @SerializedName(value = "ledger_balance")
    public double ledgerBalance;
    @SerializedName(value = "margin_value")
    public double marginValue;
    @SerializedName(value = "transfer_balance")
    public double transferBalance;
    @SerializedName(value = "ipo_applying_balance")
    public double ipoApplyingBalance;
    @SerializedName(value = "ipo_balance")
    public String ipoBalance;
}
