package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import java.io.Serializable;

public class ChatMessageResponse implements Serializable {

    private int code;
    private MessageBean data;
    private int id;
    private String msg;
    private String roomCode;

    public int getCode() {
        return code;
    }

    public MessageBean getData() {
        return data;
    }

    public int getId() {
        return id;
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
}
