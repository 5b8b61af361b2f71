/*
 * Carries six string identifiers on top of BaseApiForm, each with a plain getter and setter and
 * null until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class PersonCardInfoRequest extends BaseApiForm {

    /**
     * Each identifier is independent: nothing here requires any of them or checks one against
     * another.
     */
    private String openId;
    private String customerCode;
    private String qyUserId;
    private String ziyuanId;
    private String salesQyUserId;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }

    /**
     * This field is declared between accessors rather than with the others, but it is still an
     * ordinary private field.
     */
    private String xueguanCode;
    public String getSalesQyUserId() {
        return salesQyUserId;
    }

    public void setSalesQyUserId(String salesQyUserId) {
        this.salesQyUserId = salesQyUserId;
    }


    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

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
}
