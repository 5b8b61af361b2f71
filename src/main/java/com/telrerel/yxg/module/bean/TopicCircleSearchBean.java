/*
 * Wraps a search result on top of EntityBase: a DataBean with a list of chat MessageBean objects
 * and a sender map, plus medias, a sender string and a UserBean. Only data and the two DataBean
 * fields have setters; the rest are read-only.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TopicCircleSearchBean extends EntityBase implements Serializable {

    private DataBean data;
    private List<MediaBean> medias;
    private String sender;
    private UserBean user;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public String getSender() {
        return sender;
    }

    public UserBean getUser() {
        return user;
    }

    public static class DataBean implements Serializable {

        private List<com.telrerel.yxg.db.chatSocket.MessageBean> messages;
        /**
         * Keys are boxed Integers, so a lookup with an int such as get(7) autoboxes to Integer 7;
         * a missing key gives null.
         */
        private HashMap<Integer, SenderBean> senderMap;

        public List<com.telrerel.yxg.db.chatSocket.MessageBean> getMessages() {
            return messages;
        }

        public void setMessages(List<com.telrerel.yxg.db.chatSocket.MessageBean> messages) {
            this.messages = messages;
        }

        public HashMap<Integer, SenderBean> getSenderMap() {
            return senderMap;
        }

        public void setSenderMap(HashMap<Integer, SenderBean> senderMap) {
            this.senderMap = senderMap;
        }
    }
}
