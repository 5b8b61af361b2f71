/*
 * Result of joining: live token, webinar id and role name.
 */
package com.pelvador.vhss.data;

/**
 * 嘉宾 / 订阅用户加入活动的结果
 */
public class GuestJoinInfoData {
    public String live_token;
    public String webinar_id;
    public String role_name;
}
