/*
 * Wraps one CallPhoneMessageResponse. There is no no-argument constructor, so an instance always
 * starts with a response, which the setter can later replace.
 */
package com.telrerel.yxg.module.bean;

public class TouGuCallPhoneMessageBean {

    private CallPhoneMessageResponse response;

    public TouGuCallPhoneMessageBean(CallPhoneMessageResponse response) {
        this.response = response;
    }

    public CallPhoneMessageResponse getResponse() {
        return response;
    }

    public void setResponse(CallPhoneMessageResponse response) {
        this.response = response;
    }

}
