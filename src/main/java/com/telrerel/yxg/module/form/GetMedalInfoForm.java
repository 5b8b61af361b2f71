/*
 * Request form on top of BaseApiForm carrying a medal id and an xgCode, each private behind a
 * plain getter and setter.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

public class GetMedalInfoForm extends BaseApiForm {

    private int medalId;

    private String xgCode;

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public String getXgCode() {
        return xgCode;
    }

    public void setXgCode(String xgCode) {
        this.xgCode = xgCode;
    }
}
