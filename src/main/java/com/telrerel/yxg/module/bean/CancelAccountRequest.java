/*
 * Write-only payload for an account cancellation made of five strings: reason, feedback, mobile
 * number, SMS code and SMS token. There are no getters, so the values are read only by field-level
 * means such as serialization. Any field that is never set stays null.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CancelAccountRequest implements Serializable {

    private String cancelReason;
    private String feedback;
    private String mobile;
    private String smsCode;
    private String smsToken;

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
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
}
