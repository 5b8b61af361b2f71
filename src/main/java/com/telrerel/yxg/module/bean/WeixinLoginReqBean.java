/*
 * Holds signed request parameters: app and partner ids, a prepay id, nonce, scope, signature,
 * state and timestamp. Only state has a setter.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class WeixinLoginReqBean implements Serializable {

    private int appId;
    private String nonceStr;
    private int partnerId;
    private int prepayId;
    private String scope;
    private String sign;
    private String state;
    /**
     * timestamp is a String while the ids above are ints, so an unset id reads 0 and an unset
     * timestamp reads null.
     */
    private String timestamp;

    public int getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public int getPrepayId() {
        return prepayId;
    }

    public String getScope() {
        return scope;
    }

    public String getSign() {
        return sign;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public static class StateBean implements Serializable {
    }
}
