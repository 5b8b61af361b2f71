package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 历史委托
 */
public class EntrustDetailRecord implements Serializable {
    @SerializedName(value = "stock_code")
    public String stockCode;
    @SerializedName(value = "stock_name")
    public String stockName;
    @SerializedName(value = "stock_namegb")
    public String stockNamegb;
    @SerializedName(value = "exchange_type")
    public String exchangeType;
    @SerializedName(value = "entrust_bs")
    public String entrustBS;
    @SerializedName(value = "entrust_amount")
    public double entrustAmount;
    @SerializedName(value = "entrust_price")
    public double entrustPrice;
    @SerializedName(value = "business_amount")
    public double businessAmount;
    @SerializedName(value = "entrust_status_description")
    public String entrustStatusDescription;
    @SerializedName(value = "entrust_date")
    public int entrustDate;
    @SerializedName(value = "entrust_time")
    public int entrustTime;
}
