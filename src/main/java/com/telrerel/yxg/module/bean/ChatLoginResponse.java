package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class ChatLoginResponse extends EntityBase implements Serializable {

    private DataBean data;
    private int id;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public static class DataBean implements Serializable {

        private String checkMsgIdInfo;
        private List<com.telrerel.yxg.db.chatSocket.MessageBean> messages;
        private String roomCode;
        private CheckMsgIdInfo roomMember;
        private String targetMember;
        private String xueguanCode;
        private String xueguanName;

        public String getCheckMsgIdInfo() {
            return checkMsgIdInfo;
        }

        public List<com.telrerel.yxg.db.chatSocket.MessageBean> getMessages() {
            return messages;
        }

        public void setMessages(List<com.telrerel.yxg.db.chatSocket.MessageBean> messages) {
            this.messages = messages;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public CheckMsgIdInfo getRoomMember() {
            return roomMember;
        }

        public String getTargetMember() {
            return targetMember;
        }

        public String getXueguanCode() {
            return xueguanCode;
        }

        public String getXueguanName() {
            return xueguanName;
        }
    }
}
