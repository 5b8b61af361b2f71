package com.telrerel.yxg.module.form;

import java.io.Serializable;

public class PasswordSignInForm implements Serializable {

    private String mobile;
    private String passwd;
    private String trackId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
