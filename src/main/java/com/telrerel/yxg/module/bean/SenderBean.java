/*
 * Identifies a message sender by icon URL, name, open id, qy user id and user id, plus medal info.
 * The name, qy user id and user id can be rewritten.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class SenderBean implements Serializable {

    private String iconUrl;
    private SendMedalInfoBean medalInfo;
    private String name;
    private String openId;
    private String qyUserId;
    /**
     * A boxed Integer, so it stays null when unset rather than defaulting to 0 as an int would.
     */
    private Integer userId;

    public String getIconUrl() {
        return iconUrl;
    }

    public SendMedalInfoBean getMedalInfo() {
        return medalInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getQyUserId() {
        return qyUserId;
    }

    public void setQyUserId(String qyUserId) {
        this.qyUserId = qyUserId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
