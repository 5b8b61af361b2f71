/*
 * Login result that Gson fills; AccountNetworkRequest.login stores its token when not empty.
 */
package com.pelvador.vhss.data;

/**
 * 登录用户信息
 */
public class VhssUserInfoData {
    public String user_id;
    public String nick_name;
    public String avatar;
    public String token;
}
