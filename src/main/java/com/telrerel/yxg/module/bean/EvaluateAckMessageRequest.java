/*
 * Holds a score for a customer-service reply, identified by traceId within roomCode, as a form
 * built on BaseSocketForm. score has no range check, so any int is stored as given. The fields
 * start as 0 and null until their setters are called.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

/**
 * 评价客服回复的消息
 */
public class EvaluateAckMessageRequest extends BaseSocketForm {
    private int score;
    private String traceId;
    private String roomCode;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }
}
