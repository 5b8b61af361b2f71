package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 持仓
 */
public class FundDetailItem implements Serializable {
    @SerializedName(value = "stock_code")
    public String stockCode;
    @SerializedName(value = "stock_namegb")
    public String stockNamegb;
    @SerializedName(value = "exchange_type")
    public String exchangeType;
    @SerializedName(value = "current_amount")
    public double currentAmount;
    @SerializedName(value = "enable_amount")
    public double enableAmount;
    @SerializedName(value = "cost_price")
    public double costPrice;
    @SerializedName(value = "new_price")
    public String newPrice;
    @SerializedName(value = "new_market_value")
    public String newMarketValue;
    @SerializedName(value = "float_value")
    public double floatValue;
    /**
     * 行情市场，-1 表示未知
     */
    public int market = -1;
}
