/*
 * Holds five string identifiers for a person card request on top of the BaseApiForm fields. Each
 * one has a plain getter and setter, and nothing is validated here.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

public class PersonCardInfoForm extends BaseApiForm {
    /**
     * None of these identifiers is required or checked here, so any of them may still be null when
     * the form is read.
     */
    private String customerCode;
    private String qyUserId;
    private String ziyuanId;
    private String openId;
    private String salesQyUserId;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getQyUserId() {
        return qyUserId;
    }

    public void setQyUserId(String qyUserId) {
        this.qyUserId = qyUserId;
    }

    public String getZiyuanId() {
        return ziyuanId;
    }

    public void setZiyuanId(String ziyuanId) {
        this.ziyuanId = ziyuanId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSalesQyUserId() {
        return salesQyUserId;
    }

    public void setSalesQyUserId(String salesQyUserId) {
        this.salesQyUserId = salesQyUserId;
    }
}
