package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新股认购记录
 */
public class IPOPurchaseInfo implements Serializable {
    //股票代码
    @SerializedName(value = "stock_code")
    public String stockCode;
    //股票名称
    @SerializedName(value = "stock_name")
    public String stockName;
    //资金账号
    @SerializedName(value = "fund_account")
    public String fundAccount;
    //认购类型：0 现金，1 融资
    @SerializedName(value = "type")
    public String type;
    //认购类型描述
    @SerializedName(value = "type_description")
    public String typeDescription;
    //申购数量
    @SerializedName(value = "entrust_amount")
    public int entrustAmount;
    //申购金额
    @SerializedName(value = "entrust_deposit")
    public double entrustDeposit;
    //申购总金额
    @SerializedName(value = "total_entrust_deposit")
    public double totalEntrustDeposit;
    //定金比例
    @SerializedName(value = "deposit_rate")
    public double depositRate;
    //交易费用
    @SerializedName(value = "charge")
    public double charge;
    //融资利息
    @SerializedName(value = "financing_amount")
    public double financingAmount;
    //融资利率
    @SerializedName(value = "ipo_int_rate")
    public double ipoIntRate;
    //融资计息开始日
    @SerializedName(value = "fin_begin_date")
    public int finBeginDate;
    //融资计息结束日
    @SerializedName(value = "fin_end_date")
    public int finEndDate;
    //申购状态
    @SerializedName(value = "status")
    public int status;
    //审批状态
    @SerializedName(value = "status_check")
    public String statusCheck;
    //中签数量
    @SerializedName(value = "deal_amount")
    public int dealAmount;
    //持仓成本
    @SerializedName(value = "final_amount")
    public double finalAmount;
    //显示的状态
    @SerializedName(value = "final_status")
    public String finalStatus;
    //显示的中签数量
    @SerializedName(value = "final_detail_amount")
    public String finalDetailAmount;
    //申购日期 yyyyMMdd
    @SerializedName(value = "init_date")
    public int initDate;
    //网上认购截止时间 yyyy-MM-dd HH:mm:ss
    @SerializedName(value = "internet_cutofftime")
    public String internetCutofftime;

    /**
     * 复制另一条认购记录的全部字段
     */
    public void copy(IPOPurchaseInfo other) {
        this.stockCode = other.stockCode;
        this.stockName = other.stockName;
        this.fundAccount = other.fundAccount;
        this.type = other.type;
        this.typeDescription = other.typeDescription;
        this.entrustAmount = other.entrustAmount;
        this.entrustDeposit = other.entrustDeposit;
        this.totalEntrustDeposit = other.totalEntrustDeposit;
        this.depositRate = other.depositRate;
        this.charge = other.charge;
        this.financingAmount = other.financingAmount;
        this.ipoIntRate = other.ipoIntRate;
        this.finBeginDate = other.finBeginDate;
        this.finEndDate = other.finEndDate;
        this.status = other.status;
        this.statusCheck = other.statusCheck;
        this.dealAmount = other.dealAmount;
        this.finalAmount = other.finalAmount;
        this.finalStatus = other.finalStatus;
        this.finalDetailAmount = other.finalDetailAmount;
        this.initDate = other.initDate;
        this.internetCutofftime = other.internetCutofftime;
    }
}
