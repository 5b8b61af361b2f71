package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 历史资金流水
 */
public class MoneyHistoryItem implements Serializable {
    @SerializedName(value = "serial_no")
    public String serialNo;
    @SerializedName(value = "business_name")
    public String businessName;
    @SerializedName(value = "money_type")
    public String moneyType;
    @SerializedName(value = "balance")
    public double balance;
    @SerializedName(value = "business_date")
    public String businessDate;
}
