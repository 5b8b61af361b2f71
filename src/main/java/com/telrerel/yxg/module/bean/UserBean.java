/*
 * Holds a user's profile: names, mobile, icon, role and certification data, a media list, a survey
 * version and a vote state. Ten of the twenty-six fields have setters; the rest have getters only,
 * so nothing in the class assigns them.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

    /**
     * Read through getBindWx rather than an is-prefixed getter; an unset value is false.
     */
    private boolean bindWx;
    private String bio;
    private String categoryKey;
    private int certification;
    private String currEmoji;
    private String customerCode;
    private int detailId;
    private String iconUrl;
    /**
     * getMedias returns this list itself; it is null until filled, and there is no setter.
     */
    private List<MediaBean> medias;
    private String mobile;
    private String name;
    private String nickName;
    private String openId;
    /**
     * A boolean, so it cannot hold the password text; getPasswd and setPasswd move only this flag,
     * which starts false.
     */
    private boolean passwd;
    private String quaCertNo;
    private String qyUserId;
    private String realName;
    private String roleCode;
    /**
     * sender and target are Strings here, whereas VoteMessageResponse.VoteBean holds them as
     * SenderBean objects.
     */
    private String sender;
    /**
     * The spelling Verson is used in the field and in both accessors, so any code that names it
     * must use that spelling too.
     */
    private int surveyVerson;
    private String target;
    private String title;
    private int traceId;
    /**
     * A boxed Integer, unlike the int ids elsewhere, so it is null when never set, and assigning
     * getUserId() to an int then throws NullPointerException.
     */
    private Integer userId;
    private boolean voted;
    private String wxNickName;

    public boolean getBindWx() {
        return bindWx;
    }

    public void setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
    }

    public String getBio() {
        return bio;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public String getCurrEmoji() {
        return currEmoji;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean getPasswd() {
        return passwd;
    }

    public void setPasswd(boolean passwd) {
        this.passwd = passwd;
    }

    public String getQuaCertNo() {
        return quaCertNo;
    }

    public String getQyUserId() {
        return qyUserId;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getSender() {
        return sender;
    }

    public int getSurveyVerson() {
        return surveyVerson;
    }

    public void setSurveyVerson(int surveyVerson) {
        this.surveyVerson = surveyVerson;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public int getTraceId() {
        return traceId;
    }

    public Integer getUserId() {
        return userId;
    }

    public boolean isVoted() {
        return voted;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
