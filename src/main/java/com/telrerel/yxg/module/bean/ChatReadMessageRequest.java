/*
 * A request form built on BaseSocketForm that names a room by code and carries a total. It is
 * created empty and filled through setters.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class ChatReadMessageRequest extends BaseSocketForm {
    // 房间code
    private String roomCode;
    /**
     * Defaults to 0 until setTotal is called.
     */
    private int total;

    public ChatReadMessageRequest() {
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
