/*
 * Carries a mobile sign-in: the phone number, the SMS code with its token, a tracking id and an
 * invite code. Every field is written through a setter and none is read back here.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;
import java.io.Serializable;

public class UserSignInForm extends BaseApiForm implements Serializable {

    private String mobile;
    private String smsCode;
    /**
     * Set on its own; nothing in this form ties it to smsCode.
     */
    private String smsToken;
    private String trackId;
    /** 邀请码, sent on registration only. */
    private String inviteCode;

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

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
