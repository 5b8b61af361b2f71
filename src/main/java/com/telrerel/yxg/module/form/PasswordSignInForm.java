/*
 * Sign-in form that adds mobile, password and track id strings to BaseApiForm; all three are
 * write-only here.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class PasswordSignInForm extends BaseApiForm implements Serializable {

    private String mobile;
    private String passwd;
    /**
     * Set independently of mobile and password and stays null if never set.
     */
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
