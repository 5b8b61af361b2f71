package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 历史成交
 */
public class DealHistoryInfo implements Serializable {
    @SerializedName(value = "stock_code")
    public String stockCode;
    @SerializedName(value = "stock_namegb")
    public String stockNamegb;
    @SerializedName(value = "symbol_name")
    public String symbolName;
    @SerializedName(value = "exchange_type")
    public String exchangeType;
    @SerializedName(value = "exchange_name")
    public String exchangeName;
    @SerializedName(value = "entrust_bs")
    public String entrustBs;
    @SerializedName(value = "business_amount")
    public double businessAmount;
    @SerializedName(value = "business_price")
    public double businessPrice;
    @SerializedName(value = "business_balance")
    public double businessBalance;
    @SerializedName(value = "init_date")
    public String initDate;
}
