/*
 * Plain holder of user fields. PelvadorSDK treats the user as logged in only while user_id is
 * non-empty.
 */
package com.pelvador.business.data;

/**
 * 登录用户
 */
public class UserInfo {
    public String user_id;
    public String account;
    public String avatar;
    public String nick_name;
}
