/*
 * Carries four request values on top of whatever BaseApiForm supplies, through plain getters and
 * setters that perform no checks.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class MessageFreeBean extends BaseApiForm {
    /**
     * The int fields read 0 and boxCode reads null until their setters are called.
     */
    private int appCode;
    private String boxCode;
    private int inboxId;
    private int msgMode;

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public int getInboxId() {
        return inboxId;
    }

    public void setInboxId(int inboxId) {
        this.inboxId = inboxId;
    }

    public int getMsgMode() {
        return msgMode;
    }

    public void setMsgMode(int msgMode) {
        this.msgMode = msgMode;
    }
}
