/*
 * Holds the parameters of a request that marks a message box as read in one step. The box is given
 * both by a numeric inboxId and a string boxCode, the starting point by a message id and by a
 * cursor id, and traceId travels with the request for logging. The accessors only store and return
 * values, and toString renders every field.
 */
package com.telrerel.yxg.module.form;

import com.telrerel.yxg.module.base.BaseApiForm;

/**
 * 一键设置已读接口
 */
public class InboxReadForm extends BaseApiForm {
    //消息盒子类型
    private Integer inboxId;
    //id 起始位置
    private Long lastMessageId;
    //阿里游标id起始位置
    private Long lastCursorId;

    /**
     * Carries no description like its neighbours; it is stored and returned unchanged and also
     * appears in toString.
     */
    private String boxCode;
    //logId
    private String traceId;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public Integer getInboxId() {
        return inboxId;
    }

    public void setInboxId(Integer inboxId) {
        this.inboxId = inboxId;
    }

    public Long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(Long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public Long getLastCursorId() {
        return lastCursorId;
    }

    public void setLastCursorId(Long lastCursorId) {
        this.lastCursorId = lastCursorId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so inboxId 3 with a null
        // boxCode renders as "inboxId=3, ..., boxCode='null', ...".
        return "InboxReadForm{" +
                "inboxId=" + inboxId +
                ", lastMessageId=" + lastMessageId +
                ", lastCursorId=" + lastCursorId +
                ", boxCode='" + boxCode + '\'' +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
