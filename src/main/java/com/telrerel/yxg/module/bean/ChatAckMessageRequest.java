package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ChatAckMessageRequest implements Serializable {

    private int msgId;
    private String roomCode;
    private int traceId;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTraceId(int traceId) {
        this.traceId = traceId;
    }
}
