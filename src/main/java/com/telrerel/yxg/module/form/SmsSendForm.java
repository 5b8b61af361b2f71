/*
 * Describes an SMS sending request with a mobile number, a regCode and an opCode. It also declares
 * one string constant for each verification-code purpose listed in the class's own comment. The
 * accessors store and return values unchanged.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 发送短信
 */
public class SmsSendForm extends BaseApiForm {

    /**
     * 短信验证码类型： signup:注册,signin::登录,bind_phone:绑定手机号,change_pwd:密码更改,forget_pwd:忘记密码,sms_cancel_verify:手机号所属账户注销申请,change_mobile：原手机号绑定的账户注销
     */
    public static final String SIGNUP = "signup";
    /**
     * Each constant is the literal value for one purpose named in the comment above; the setters
     * do not limit any field to these values.
     */
    public static final String SIGNIN = "signin";
    public static final String BIND_PHONE = "bind_phone";
    public static final String CHANGE_PWD = "change_pwd";
    public static final String FORGET_PWD = "forget_pwd";
    public static final String CANCEL_VERIFY = "sms_cancel_verify";
    public static final String CHANGE_MOBILE = "change_mobile";

    private String regCode;
    private String mobile;
    private String opCode;

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }


}
