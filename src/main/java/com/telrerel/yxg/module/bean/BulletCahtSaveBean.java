/*
 * BaseApiForm subclass carrying a room code and an int danMode through get/set pairs; unset, they
 * read as null and 0.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class BulletCahtSaveBean extends BaseApiForm {

    private String roomCode;

    private int danMode;

    public int getDanMode() {
        return danMode;
    }

    public void setDanMode(int danMode) {
        this.danMode = danMode;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

}
