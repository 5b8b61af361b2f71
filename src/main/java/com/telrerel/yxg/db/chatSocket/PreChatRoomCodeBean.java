/*
 * Serializable record linking a room code to a user's openId and qyUserId; PreChatRoomCodeDao
 * stores these rows and finds one by room code and openId.
 */
package com.telrerel.yxg.db.chatSocket;

import java.io.Serializable;

public class PreChatRoomCodeBean implements Serializable {
    private String qyUserId;//注册后的身份标识
    private String roomCode;
    private String openId;//注册后的身份标识

    public String getQyUserId() {
        return qyUserId;
    }

    public void setQyUserId(String qyUserId) {
        this.qyUserId = qyUserId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
