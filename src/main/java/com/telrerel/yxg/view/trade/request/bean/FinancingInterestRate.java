package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 融资利率
 */
public class FinancingInterestRate implements Serializable {
    @SerializedName(value = "interest_rate")
    public double interestRate;
    @SerializedName(value = "financ_amount_begin")
    public double financAmountBegin;
    @SerializedName(value = "financ_amount_end")
    public double financAmountEnd;
}
