/*
 * Evaluation message that adds to EntityBase an id, a message list, a long publish time, a room
 * member, a score, a trace id and a nested DataBean. DataBean repeats score and traceId and adds a
 * roomCode, and only those nested fields and data itself have setters. The top-level fields are
 * filled only from outside, for example by deserialization.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class EvaluateMessage extends EntityBase implements Serializable {

    private DataBean data;
    private int id;
    private List<MessageBean> messages;
    /**
     * Unlike the String publishTime in the request classes, this one is a long, so it needs
     * conversion when it is moved between them.
     */
    private long publishTime;
    private RoomMemberBean roomMember;
    /**
     * The top-level score and DataBean.score are separate fields, and setting one leaves the other
     * unchanged.
     */
    private int score;
    private String traceId;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public List<MessageBean> getMessages() {
        return messages;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public RoomMemberBean getRoomMember() {
        return roomMember;
    }

    public int getScore() {
        return score;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * All three fields here can be read and written. roomCode and traceId are null and score is 0
     * until they are set.
     */
    public static class DataBean implements Serializable {

        private String roomCode;
        private int score;
        private String traceId;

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
    }
}
