/*
 * Write-only payload holding a message id, a room code and a String trace id. With no getters,
 * these values leave the object only through field-level means such as serialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ChatAckMessageRequest implements Serializable {

    private int msgId;
    private String roomCode;
    private String traceId;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
