/*
 * Request form for changing a password: mobile, password, SMS code and SMS token, each set
 * separately and with no getters.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class ChangePasswordForm extends BaseApiForm implements Serializable {

    private String mobile;
    private String passwd;
    private String smsCode;
    /**
     * Kept apart from smsCode; neither setter checks or fills the other.
     */
    private String smsToken;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
}
