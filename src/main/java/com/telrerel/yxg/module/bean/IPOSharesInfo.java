/*
 * Holds one IPO subscription record decoded from JSON by Gson. Each @SerializedName binds a
 * snake_case key to a public field, and there are no accessors, so callers read and write the
 * fields directly. The class implements Serializable, so the whole object can be written with Java
 * serialization.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Keys missing from the JSON leave the int and double fields at 0 and the String fields at null,
 * so a price or rate of 0 cannot be told apart from an absent one. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing a field changes
 * it.
 */
public class IPOSharesInfo implements Serializable {
    @SerializedName(value = "stock_code")
    public String stockCode;
    @SerializedName(value = "stock_name")
    public String stockName;
    @SerializedName(value = "exchange_type")
    public String exchangeType;
    @SerializedName(value = "exchange_name")
    public String exchangeName;
    @SerializedName(value = "money_type")
    public String moneyType;
    @SerializedName(value = "money_type_description")
    public String moneyTypeDescription;
    //申购开始日期
    @SerializedName(value = "app_begin_date")
    public int appBeginDate;
    //申购结束日期
    @SerializedName(value = "app_end_date")
    public int appEndDate;
    //H股上市日
    @SerializedName(value = "trade_date")
    public int tradeDate;
    //资金交收日
    @SerializedName(value = "close_date")
    public int closeDate;
    //融资计息开始日
    @SerializedName(value = "fin_begin_date")
    public int finBeginDate;
    //融资计息结束日
    @SerializedName(value = "fin_end_date")
    public int finEndDate;
    //认购数量上限
    @SerializedName(value = "max_order")
    public double maxOrder;
    //公司网址
    @SerializedName(value = "ipo_link")
    public String ipoLink;
    //价格下限
    @SerializedName(value = "min_price")
    public double minPrice;
    //价格上限
    @SerializedName(value = "max_price")
    public double maxPrice;
    //最终价格
    @SerializedName(value = "final_price")
    public double finalPrice;
    //定金比例
    @SerializedName(value = "deposit_rate")
    public double depositRate;
    //每手份数（买入股数）
    @SerializedName(value = "muliplesof")
    public double multiplesOf;
    //息率
    @SerializedName(value = "interest_rate")
    public double interestRate;
    //手续费用
    @SerializedName(value = "charge")
    public double charge;
    //佣金
    @SerializedName(value = "commission")
    public double commission;
    //最低保证利息
    @SerializedName(value = "min_financing_interest")
    public double minFinancingInterest;
    //印花税
    @SerializedName(value = "levy")
    public double levy;
    //交易征费
    @SerializedName(value = "tran_levy")
    public double tranLevy;
    //最大融资金额
    @SerializedName(value = "fin_max_amount")
    public double finMaxAmount;
    //最小融资金额
    @SerializedName(value = "fin_min_amount")
    public double finMinAmount;
    //最小融资利息
    @SerializedName(value = "fin_charge")
    public double finCharge;
    //每手股数
    @SerializedName(value = "buy_unit")
    public int buyUnit;
    //多少点截止认购 app_end_time
    @SerializedName(value = "app_end_time")
    public int appEndTime;
    //互联网的申购截止时间
    @SerializedName(value = "internet_cutofftime")
    public String internetCutofftime;

}
