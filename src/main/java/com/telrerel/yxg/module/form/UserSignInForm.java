package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class UserSignInForm extends BaseApiForm implements Serializable {

    private String mobile;
    private String smsCode;
    private String smsToken;
    private String trackId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
