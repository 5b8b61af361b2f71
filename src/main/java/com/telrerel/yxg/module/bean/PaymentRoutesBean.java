/*
 * Holds one payment route as plain mutable properties, with an optional nested list of child
 * routes in trans_way so a route can group others, and a selected flag for marking a choice. Every
 * method only reads or writes its own field, and the string fields stay null until set.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class PaymentRoutesBean {
    /**
     * Pay-way code strings are public and static, so they can be read without an instance.
     */
    public static final String PAY_WAY_WEIXIN = "weixin-app";
    public static final String PAY_WAY_ALIPAY = "alipay-app";
    public static final String PAY_WAY_TRANS = "trans";

    private String routeCode;


    /**
     * Child routes of the same type make the bean recursive. The list is null until set, so
     * callers must check it before iterating.
     */
    private List<PaymentRoutesBean> trans_way;

    /**
     * Selection state starts as false for a new instance, and only setSelected changes it.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<PaymentRoutesBean> getTrans_way() {
        return trans_way;
    }

    public void setTrans_way(List<PaymentRoutesBean> trans_way) {
        this.trans_way = trans_way;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    private String iconName;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getSeqIndex() {
        return seqIndex;
    }

    public void setSeqIndex(int seqIndex) {
        this.seqIndex = seqIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String plat;
    private String remark;
    private String scene;
    /**
     * As a primitive int, the ordering index reads 0 when never set, so an unset index looks the
     * same as an explicit 0.
     */
    private int seqIndex;
    private String title;

}
