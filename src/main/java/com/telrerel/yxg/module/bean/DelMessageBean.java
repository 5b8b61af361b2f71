/*
 * Message record whose fields are split by access. id and pushMessage can only be read, while
 * evaluateVO, kindId, roomCode and traceId can only be written. publishTimeDesc is the one field
 * that can be both read and written. The write-only fields leave the object only through
 * field-level means such as serialization. Unset values stay null, 0 or false.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class DelMessageBean implements Serializable {

    private String evaluateVO;
    private int id;
    private int kindId;
    private String publishTimeDesc;
    private boolean pushMessage;
    private String roomCode;
    private int traceId;

    public void setEvaluateVO(String evaluateVO) {
        this.evaluateVO = evaluateVO;
    }

    public int getId() {
        return id;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getPublishTimeDesc() {
        return publishTimeDesc;
    }

    public void setPublishTimeDesc(String publishTimeDesc) {
        this.publishTimeDesc = publishTimeDesc;
    }

    public boolean isPushMessage() {
        return pushMessage;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTraceId(int traceId) {
        this.traceId = traceId;
    }
}
