/*
 * Plain holder for SMS verification data: the code, an operation code, an int id and a token, each
 * with its own getter and setter and no checks.
 */
package com.telrerel.yxg.module.bean;

/**
 * 内容: 短信验证码
 */
public class SmsBean {

    private String smsCode;
    private String opCode;
    /**
     * smsId is an int that reads as 0 until set, while the String fields read as null.
     */
    private int smsId;
    private String smsToken;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
}
