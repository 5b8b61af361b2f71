/*
 * Has no fields of its own and only nests TopMessageDataBean, which carries a message's data,
 * publish time, room code, score and trace id through read-only getters.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TopMessageInfo implements Serializable {

    public static class TopMessageDataBean implements Serializable {

        private String data;
        private String publishTime;
        private String roomCode;
        /**
         * The score is kept as a String.
         */
        private String score;
        private int traceId;

        public String getData() {
            return data;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getScore() {
            return score;
        }

        public int getTraceId() {
            return traceId;
        }
    }
}
