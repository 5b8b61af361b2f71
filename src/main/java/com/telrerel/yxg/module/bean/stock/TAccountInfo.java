/*
 * Receives a JSON object whose snake_case keys are bound to camelCase fields through
 * @SerializedName. Renaming a Java field leaves the JSON mapping intact, while changing an
 * annotation value changes which key is read.
 */
package com.telrerel.yxg.module.bean.stock;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TAccountInfo implements Serializable {
    @SerializedName("fund_account")
    public String fundAccount;
    @SerializedName("client_name")
    public String clientName;
    @SerializedName("bank_code")
    public String bankCode;
    @SerializedName("client_id")
    public String clientId;
    @SerializedName("exchange_type")
    public String exchangeType;
    @SerializedName("branch_no")
    public String branchNo;
    @SerializedName("exchange_name")
    public String exchangeName;
    /**
     * sessionNo, expiryDays and warningFlag are int, unlike the other fields, so a key that is
     * missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("session_no")
    public int sessionNo;
    @SerializedName("stock_account")
    public String stockAccount;
    @SerializedName("expiry_days")
    public int expiryDays;
    @SerializedName("sys_status_description")
    public String sysStatusDescription;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("sys_status")
    public String sysStatus;
    @SerializedName("warning_flag")
    public int warningFlag;
    @SerializedName("login_status")
    public String loginStatus;
}
