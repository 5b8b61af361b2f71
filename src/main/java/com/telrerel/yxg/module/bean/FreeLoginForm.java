/*
 * Request form for a sign-in call. opCode fixes the operation as signin and md5 starts with a
 * preset value. operator, opToken and clientToken stay null until they are set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class FreeLoginForm extends BaseApiForm {
    public String operator  ;
    public String md5 = "YOUR_APP_SIGNATURE_MD5";
    public String opCode = "signin";
    public String opToken ;
    public String clientToken ;
}
