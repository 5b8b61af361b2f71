package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 当日成交
 */
public class DealInfo implements Serializable {
    @SerializedName(value = "stock_code")
    public String stockCode;
    @SerializedName(value = "stock_namegb")
    public String stockNamegb;
    @SerializedName(value = "exchange_type")
    public String exchangeType;
    @SerializedName(value = "money_type")
    public String moneyType;
    @SerializedName(value = "entrust_bs")
    public String entrustBs;
    @SerializedName(value = "business_amount")
    public double businessAmount;
    @SerializedName(value = "business_price")
    public double businessPrice;
    @SerializedName(value = "business_balance")
    public double businessBalance;
    @SerializedName(value = "business_time")
    public String businessTime;
}
