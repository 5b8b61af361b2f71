/*
 * BaseSocketForm subclass carrying a room code and an int kindId through getter and setter pairs;
 * roomCode is null and kindId 0 until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatLeaveRequest extends BaseSocketForm {
    /**
     * 学管师聊天Code
     */
    private String roomCode;

    private int kindId;

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

}
