/*
 * Request payload for chat history with the same fields as CallPhoneMessageRequest, except that
 * traceId is a String here. Values are written through setters, and only images and sendTs have
 * getters. A traceId taken from the int-typed classes must be converted to text first.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ChatHistoryMessageRequest implements Serializable {

    private String content;
    /**
     * cursorId, kindId, mid and msgId default to 0 when not set, with no separate marker for an
     * absent value.
     */
    private int cursorId;
    private String detailUrl;
    private String emojiName;
    private int fromOpenId;
    private int fromQyUserId;
    /**
     * setImages stores the caller's list reference, so changes to that list after the call still
     * reach this request.
     */
    private List<ImageBean> images;
    private int kindId;
    private String markJiepan;
    private int mid;
    private int msgId;
    private String publishTime;
    private String roomCode;
    private String score;
    /**
     * sendTs is an int, so any value above 2147483647 has to be narrowed by the caller, and it
     * wraps if it is too large.
     */
    private int sendTs;
    private String title;
    private int toQyUserId;
    private String traceId;
    private String video;
    private String xueguanCode;
    private String xueguanName;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCursorId(int cursorId) {
        this.cursorId = cursorId;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setFromOpenId(int fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public void setFromQyUserId(int fromQyUserId) {
        this.fromQyUserId = fromQyUserId;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public void setMarkJiepan(String markJiepan) {
        this.markJiepan = markJiepan;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getSendTs() {
        return sendTs;
    }

    public void setSendTs(int sendTs) {
        this.sendTs = sendTs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToQyUserId(int toQyUserId) {
        this.toQyUserId = toQyUserId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }

    public void setXueguanName(String xueguanName) {
        this.xueguanName = xueguanName;
    }
}
