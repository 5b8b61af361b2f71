package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 委托
 */
public class EntrustInfo2 implements Serializable {
    @SerializedName(value = "entrust_no")
    public String entrustNo;
    @SerializedName(value = "stock_code")
    public String stockCode;
    @SerializedName(value = "stock_namegb")
    public String stockNamegb;
    @SerializedName(value = "stock_type")
    public String stockType;
    @SerializedName(value = "exchange_type")
    public String exchangeType;
    @SerializedName(value = "entrust_bs")
    public String entrustBS;
    @SerializedName(value = "entrust_prop")
    public String entrustProp;
    @SerializedName(value = "entrust_status")
    public String entrustStatus;
    @SerializedName(value = "entrust_status_description")
    public String entrustStatusDescription;
    @SerializedName(value = "entrust_amount")
    public double entrustAmount;
    @SerializedName(value = "entrust_price")
    public double entrustPrice;
    @SerializedName(value = "business_amount")
    public double businessAmount;
    @SerializedName(value = "business_price")
    public double businessPrice;
    @SerializedName(value = "init_date")
    public String initDate;
    @SerializedName(value = "entrust_time")
    public int entrustTime;
    @SerializedName(value = "remark")
    public String remark;
    /**
     * 行情市场，-1 表示未知
     */
    public int market = -1;
}
