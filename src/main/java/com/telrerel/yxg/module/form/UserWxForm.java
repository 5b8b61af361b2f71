/*
 * Holds a code and its state, a country and a language, and the mobile, SMS code, SMS token and
 * tracking id of a user. Each field has its own setter, and state is the only one that can be read
 * back.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class UserWxForm extends BaseApiForm implements Serializable {

    private String code;
    private String country;
    private String lang;
    private String mobile;
    private String smsCode;
    private String smsToken;
    private String state;
    private String trackId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /**
     * An empty nested type; the form keeps state as a plain String, not as a StateBean.
     */
    public static class StateBean implements Serializable {
    }
}
