/*
 * Serializable holder of login session state: a session id, jwt, cms and sc token strings, a login
 * ops string, a UserBean, an account cancel status and ticket, and many int fields for badges,
 * tabs and animation. Each getter returns and each setter stores one field with no checks or
 * derived values, so strings and user stay null and ints stay 0 until set. Java serialization of
 * an instance also writes user, so when it is set UserBean must be serializable for that to
 * succeed.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class LoginSessionBean implements Serializable {

    /**
     * Every int field defaults to 0, so an unset field reads the same as a received 0.
     */
    private int badgeHome;
    private int badge;
    private int badgeLearn;
    private int badgeDiscovery;
    //讨论字段
    private int badge_11;
    /**
     * Stored exactly as given; no setter trims, checks or combines them.
     */
    private String sessionId;
    private String jwt;
    private String loginOps;
    private String cmsToken;
    //资讯
    private int badge_20;
    //专栏
    private int badge_30;
    //学堂字段
    private int badge_31;
    private int badge_10;
    private int discovery;
    //学堂字段
    private int learn;
    private int home;
    private String scToken;
    //大V榜单视频课程
    private int badge_50;
    //视频动画
    private int action;
    //消息曝光卡片
    private int badge_62;
    // 账号注销标识
    private int cancelStatus;

    //注销页面如果登录失败取消注销按钮传入这个字段调登录接口定时
    private String cancelWithDrawTicket;

    public int getLearn() {
        return learn;
    }

    public void setLearn(int learn) {
        this.learn = learn;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    /**
     * The badge_N accessors keep the underscore in their names, e.g. getBadge_11 and setBadge_11
     * for badge_11.
     */
    public int getBadge_11() {
        return badge_11;
    }

    public void setBadge_11(int badge_11) {
        this.badge_11 = badge_11;
    }

    public int getBadge_10() {
        return badge_10;
    }

    public void setBadge_10(int badge_10) {
        this.badge_10 = badge_10;
    }

    public int getBadge_20() {
        return badge_20;
    }

    public void setBadge_20(int badge_20) {
        this.badge_20 = badge_20;
    }

    public int getBadge_31() {
        return badge_31;
    }

    public void setBadge_31(int badge_31) {
        this.badge_31 = badge_31;
    }

    public int getDiscovery() {
        return discovery;
    }

    public void setDiscovery(int discovery) {
        this.discovery = discovery;
    }

    public int getBadge_30() {
        return badge_30;
    }

    public void setBadge_30(int badge_30) {
        this.badge_30 = badge_30;
    }

    public int getBadge_50() {
        return badge_50;
    }

    public void setBadge_50(int badge_50) {
        this.badge_50 = badge_50;
    }


    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Declared among the methods but part of the serialized state like the other fields; null
     * until setUser.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getLoginOps() {
        return loginOps;
    }

    public void setLoginOps(String loginOps) {
        this.loginOps = loginOps;
    }

    public String getCmsToken() {
        return cmsToken;
    }

    public void setCmsToken(String cmsToken) {
        this.cmsToken = cmsToken;
    }

    public int getBadgeDiscovery() {
        return badgeDiscovery;
    }

    public void setBadgeDiscovery(int badgeDiscovery) {
        this.badgeDiscovery = badgeDiscovery;
    }

    public int getBadgeHome() {
        return badgeHome;
    }

    public void setBadgeHome(int badgeHome) {
        this.badgeHome = badgeHome;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getBadgeLearn() {
        return badgeLearn;
    }

    public void setBadgeLearn(int badgeLearn) {
        this.badgeLearn = badgeLearn;
    }

    public String getScToken() {
        return scToken;
    }

    public void setScToken(String scToken) {
        this.scToken = scToken;
    }

    public int getBadge_62() {
        return badge_62;
    }

    public void setBadge_62(int badge_62) {
        this.badge_62 = badge_62;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getCancelWithDrawTicket() {
        return cancelWithDrawTicket;
    }

    public void setCancelWithDrawTicket(String cancelWithDrawTicket) {
        this.cancelWithDrawTicket = cancelWithDrawTicket;
    }
}
