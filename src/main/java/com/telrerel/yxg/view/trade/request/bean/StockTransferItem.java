package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 当日股票转移
 */
public class StockTransferItem implements Serializable {
    @SerializedName(value = "stock_code")
    public String stockCode;
    @SerializedName(value = "stock_namegb")
    public String stockNamegb;
    @SerializedName(value = "exchange_type")
    public String exchangeType;
    @SerializedName(value = "business_flag")
    public String businessFlag;
    @SerializedName(value = "business_name")
    public String businessName;
    @SerializedName(value = "amount")
    public double amount;
    @SerializedName(value = "business_date")
    public String businessDate;
}
