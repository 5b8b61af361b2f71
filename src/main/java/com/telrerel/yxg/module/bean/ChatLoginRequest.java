/*
 * BaseSocketForm subclass holding sender ids, a room code, recipient ids, a xueguanCode and
 * xueguanName pair and kindId, each through a plain getter and setter with no validation.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

import java.util.List;

public class ChatLoginRequest extends BaseSocketForm {

    private String fromQyUserId;//	字符串	用户id（企业微信）

    private String fromOpenId;//	字符串	用户的openid

    private String roomCode;// 学管师聊天Code

    /**
     * toOpenId is a list while toQyUserId is a single string; the setter stores the given list
     * reference, so later changes by the caller show here, and it is null until set.
     */
    private List<String> toOpenId;

    private String toQyUserId;

    private String xueguanCode;

    private String xueguanName;

    /**
     * An unset kindId reads as 0, so 0 cannot be told apart from a value never assigned.
     */
    private int kindId;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }

    public String getXueguanName() {
        return xueguanName;
    }

    public void setXueguanName(String xueguanName) {
        this.xueguanName = xueguanName;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getFromQyUserId() {
        return fromQyUserId;
    }

    public void setFromQyUserId(String fromQyUserId) {
        this.fromQyUserId = fromQyUserId;
    }

    public String getFromOpenId() {
        return fromOpenId;
    }

    public void setFromOpenId(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public List<String> getToOpenId() {
        return toOpenId;
    }

    public void setToOpenId(List<String> toOpenId) {
        this.toOpenId = toOpenId;
    }

    public String getToQyUserId() {
        return toQyUserId;
    }

    public void setToQyUserId(String toQyUserId) {
        this.toQyUserId = toQyUserId;
    }
}
