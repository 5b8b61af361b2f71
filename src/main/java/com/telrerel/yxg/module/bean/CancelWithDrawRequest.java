/*
 * BaseApiForm subclass carrying one string, cancelWithDrawTicket, through a getter and setter; it
 * is null until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class CancelWithDrawRequest extends BaseApiForm {

    private String cancelWithDrawTicket;

    public String getCancelWithDrawTicket() {
        return cancelWithDrawTicket;
    }

    public void setCancelWithDrawTicket(String cancelWithDrawTicket) {
        this.cancelWithDrawTicket = cancelWithDrawTicket;
    }
}
