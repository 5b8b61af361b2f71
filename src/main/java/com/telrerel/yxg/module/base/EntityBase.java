package com.telrerel.yxg.module.base;

import java.io.Serializable;

/**
 * Common head of the chat and service responses: a status code (0 means success), a message and,
 * for chat-room replies, the room code.
 */
public class EntityBase implements Serializable {

    private int code;
    private String msg;
    private String roomCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
