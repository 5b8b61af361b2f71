/*
 * Request form on top of BaseApiForm holding an int flag, a medal id and an xgCode; each field is
 * private and reached only through its plain getter and setter.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

public class OnOffMedalForm extends BaseApiForm {

    private int flag;

    private int medalId;

    private String xgCode;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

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
