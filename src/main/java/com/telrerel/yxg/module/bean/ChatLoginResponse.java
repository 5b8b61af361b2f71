/*
 * Login response whose data object bundles room details: a CheckMsgIdInfo, the room's messages,
 * the room code, a room member, a target member, and a code and name pair. Only messages and
 * roomCode can be replaced after loading. Every other nested value has a getter but no setter, so
 * it is filled only from outside, for example by deserialization.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class ChatLoginResponse extends EntityBase implements Serializable {

    private DataBean data;
    /**
     * The top-level id has no setter and reads 0 unless it was filled by field-level means.
     */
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

        private CheckMsgIdInfo checkMsgIdInfo;
        /**
         * This fully qualified type is the same MessageBean that is imported above. The long form
         * does not name a different class.
         */
        private List<com.telrerel.yxg.db.chatSocket.MessageBean> messages;
        private String roomCode;
        private RoomMemberBean roomMember;
        /**
         * targetMember is typed as SenderBean, while roomMember is a RoomMemberBean. Code that
         * reads both must handle two different types.
         */
        private SenderBean targetMember;
        private String xueguanCode;
        private String xueguanName;

        public CheckMsgIdInfo getCheckMsgIdInfo() {
            return checkMsgIdInfo;
        }

        public List<com.telrerel.yxg.db.chatSocket.MessageBean> getMessages() {
            return messages;
        }

        /**
         * This swaps in the caller's list reference rather than copying it. Later edits to that
         * list are visible through getMessages.
         */
        public void setMessages(List<com.telrerel.yxg.db.chatSocket.MessageBean> messages) {
            this.messages = messages;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public RoomMemberBean getRoomMember() {
            return roomMember;
        }

        public SenderBean getTargetMember() {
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
