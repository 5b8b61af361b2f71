/*
 * Carries a vote or emoji reaction result on top of EntityBase: an outer id plus a VoteBean
 * holding the message, sender and target, room, score, up count, and the current and previous
 * emoji. EmojiBean pairs an emoji name with a count. Inside VoteBean only msg and roomCode can be
 * set; everything else is read through getters.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VoteMessageResponse extends EntityBase implements Serializable {

    private VoteBean data;
    /**
     * Separate from VoteBean.id, so getId() here and getData().getId() can differ.
     */
    private int id;

    public VoteBean getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public static class VoteBean implements Serializable {

        private String categoryKey;
        private int code;
        /**
         * currEmoji and oldEmoji share the EmojiBean type, so each gives a name and a count;
         * either may be null when not set.
         */
        private EmojiBean currEmoji;
        private String data;
        private int detailId;
        private int id;
        private List<MediaBean> medias;
        private int messageId;
        private List<MessageBean> messages;
        private String msg;
        private EmojiBean oldEmoji;
        private List<String> otherEmojiName;
        /**
         * A map keyed by String whose values are lists of boxed Integers, so an entry such as [3,
         * 5] holds Integer objects and a missing key gives null.
         */
        private Map<String, List<Integer>> otherEmojiUserMap;
        private String publishTime;
        /**
         * qyUserId is an int here but a String in TeacherBean and UserBean, so matching across
         * them needs a conversion.
         */
        private int qyUserId;
        private String realName;
        private String roomCode;
        private RoomMemberBean roomMember;
        private String score;
        /**
         * sender and target are SenderBean objects here, unlike the String fields of the same
         * names in UserBean and YxgInfo.
         */
        private SenderBean sender;
        private SenderBean target;
        private String title;
        /**
         * A primitive int that reads 0 when unset, whereas EmojiBean.totalUp is a boxed Integer
         * that reads null.
         */
        private int totalUp;
        private int traceId;
        private int userId;
        private boolean voted;

        public String getCategoryKey() {
            return categoryKey;
        }

        public int getCode() {
            return code;
        }

        public EmojiBean getCurrEmoji() {
            return currEmoji;
        }

        public String getData() {
            return data;
        }

        public int getDetailId() {
            return detailId;
        }

        public int getId() {
            return id;
        }

        public List<MediaBean> getMedias() {
            return medias;
        }

        public int getMessageId() {
            return messageId;
        }

        public List<MessageBean> getMessages() {
            return messages;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public EmojiBean getOldEmoji() {
            return oldEmoji;
        }

        public List<String> getOtherEmojiName() {
            return otherEmojiName;
        }

        public Map<String, List<Integer>> getOtherEmojiUserMap() {
            return otherEmojiUserMap;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getQyUserId() {
            return qyUserId;
        }

        public String getRealName() {
            return realName;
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

        public String getScore() {
            return score;
        }

        public SenderBean getSender() {
            return sender;
        }

        public SenderBean getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalUp() {
            return totalUp;
        }

        public int getTraceId() {
            return traceId;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isVoted() {
            return voted;
        }

        /** An emoji vote: its name and the emoji's total count after the vote. */
        public static class EmojiBean implements Serializable {

            private String emojiName;
            private Integer totalUp;

            public String getEmojiName() {
                return emojiName;
            }

            public Integer getTotalUp() {
                return totalUp;
            }
        }
    }
}
