/*
 * Payment parameters for one pay call: app and partner ids, prepay id, nonce, timestamp, sign and
 * scope. It also holds the same service fields as OpenServiceBean (name, navi code, opened, pay
 * body, route code, title). Only state can be set; every other value is read-only here.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class PayParameterBean implements Serializable {

    private String appId;
    private String name;
    private String navi_code;
    private String nonceStr;
    private boolean opened;
    private String partnerId;
    private String payBody;
    private String prepayId;
    private String routeCode;
    private String scope;
    /**
     * Carried as received; this class neither computes nor checks the signature.
     */
    private String sign;
    private String state;
    /**
     * Kept as a string, so it is passed on unchanged with no numeric conversion.
     */
    private String timestamp;
    private String title;

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getNavi_code() {
        return navi_code;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public boolean isOpened() {
        return opened;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPayBody() {
        return payBody;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getRouteCode() {
        return routeCode;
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

    public String getTitle() {
        return title;
    }

    /**
     * An empty serializable nested type; the state field itself is a plain String.
     */
    public static class StateBean implements Serializable {
    }
}
