/*
 * Socket request form that extends BaseSocketForm with the fields of one vote or emoji reaction:
 * trace id, emoji name, room code, mid, score, message id, send timestamp and publish time. All
 * fields are plain getter and setter pairs with no checks.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class VoteMessageRequest extends BaseSocketForm {

    //入口
    private String traceId;

    //1-7 赞-> 踩
    private String emojiName;

    //课程Id
    private String roomCode;

    //文章Id
    private String mid;

    //1- 建议入仓
    private int score;

    //消息id
    private int msgId;

    //时间戳
    private int sendTs;

    //点赞时间
    private String publishTime;

    //点赞时间
    public String getPublishTime() {
        return publishTime;
    }

    //点赞时间
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    //时间戳
    public int getSendTs() {
        // sendTs is a 32-bit int, so it holds values only up to 2147483647.
        return sendTs;
    }

    //时间戳
    public void setSendTs(int sendTs) {
        this.sendTs = sendTs;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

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

    public String getEmojiName() {
        return emojiName;
    }

    public void setEmojiName(String emojiName) {
        // emojiName is text even though its comment gives a 1-7 range, so a numeric choice must be
        // passed in string form.
        this.emojiName = emojiName;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
