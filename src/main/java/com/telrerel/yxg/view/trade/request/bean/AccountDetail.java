package com.telrerel.yxg.view.trade.request.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资金账户
 */
public class AccountDetail implements Serializable {
    @SerializedName(value = "fund_account")
    public String fundAccount;
    @SerializedName(value = "asset_prop")
    public String assetProp;
    @SerializedName(value = "asset_prop_description")
    public String assetPropDescription;
    @SerializedName(value = "main_flag")
    public String mainFlag;
}
