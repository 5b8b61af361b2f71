package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新股认购委托
 */
public class EntrustInfo implements Serializable {
    @SerializedName(value = "entrust_amount")
    public int entrustAmount;
    @SerializedName(value = "entrust_price")
    public double entrustPrice;
    @SerializedName(value = "entrust_deposit")
    public double entrustDeposit;
}
