/*
 * Message check result that adds status, ids, times, score and trace id to EntityBase, along with
 * a nested DataBean that has its own score and trace id. The two levels use opposite types: score
 * is a String at the top and an int in DataBean, and traceId is an int at the top and a String in
 * DataBean. Only data, primaryKey, roomOpenId and saveTime can be written.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;

public class CheckMessageBean extends EntityBase implements Serializable {

    private int checkStatus;
    private DataBean data;
    private int id;
    private String primaryKey;
    private String publishTime;
    private int roomOpenId;
    /**
     * saveTime has a setter but no getter, so it can be read back only by field-level means.
     */
    private String saveTime;
    /**
     * A String here, so compare it with DataBean.getScore only after converting one side to match
     * the other.
     */
    private String score;
    private int traceId;

    public int getCheckStatus() {
        return checkStatus;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRoomOpenId() {
        return roomOpenId;
    }

    public void setRoomOpenId(int roomOpenId) {
        this.roomOpenId = roomOpenId;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getScore() {
        return score;
    }

    public int getTraceId() {
        return traceId;
    }

    /**
     * The nested score and traceId default to 0 and null until their setters run or the values are
     * filled from outside.
     */
    public static class DataBean implements Serializable {

        private int score;
        private String traceId;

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
