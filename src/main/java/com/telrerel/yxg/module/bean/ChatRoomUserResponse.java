/*
 * Describes a chat room's member setup: two room-wide flags plus a list of TeacherBean entries.
 * Each entry gives a room id, an unread total, a push flag, a read time and a nested
 * MemberInfoBean profile. All three classes implement Serializable so the whole tree can be
 * written as one object, which Java serialization allows only when every nested object reached
 * through non-transient fields is itself Serializable.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ChatRoomUserResponse implements Serializable {
    private boolean openAllMember;
    /**
     * Stays null until setTeacherList is called, so callers should check it before iterating.
     */
    private List<TeacherBean> teacherList;
    private boolean customChat;

    public boolean isOpenAllMember() {
        return openAllMember;
    }

    public void setOpenAllMember(boolean openAllMember) {
        this.openAllMember = openAllMember;
    }

    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherBean> teacherList) {
        this.teacherList = teacherList;
    }

    public boolean isCustomChat() {
        return customChat;
    }

    public void setCustomChat(boolean customChat) {
        this.customChat = customChat;
    }

    /**
     * No serialVersionUID is declared here, so Java computes one from the class shape. Adding or
     * removing a field changes that value and stops previously serialized instances from being
     * read back.
     */
    public static class TeacherBean implements Serializable{

        private int roomId;
        /**
         * Primitive ints default to 0 when no value was set.
         */
        private int totalUnread;
        /**
         * TeacherBean keeps its own userId beside member.userId. These are separate fields, and
         * nothing in this class keeps them equal.
         */
        private int userId;
        private boolean openPush;
        private MemberInfoBean member;
        /**
         * isHasAll is the field, and the accessors are isHasAll and setHasAll, which gives the
         * bean-style property name hasAll.
         */
        private boolean isHasAll = false;
        /**
         * Kept as a string, so any parsing into a time is up to the caller.
         */
        private String readTime;
        /**
         * An int rather than a boolean, so any value passes through unchanged.
         */
        private int allowDan;
        public int getAllowDan() {
            return allowDan;
        }

        public void setAllowDan(int allowDan) {
            this.allowDan = allowDan;
        }
        public String getReadTime() {
            return readTime;
        }

        public void setReadTime(String readTime) {
            this.readTime = readTime;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getTotalUnread() {
            return totalUnread;
        }

        public void setTotalUnread(int totalUnread) {
            this.totalUnread = totalUnread;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isOpenPush() {
            return openPush;
        }

        public void setOpenPush(boolean openPush) {
            this.openPush = openPush;
        }

        public MemberInfoBean getMember() {
            return member;
        }

        public void setMember(MemberInfoBean member) {
            this.member = member;
        }


        public boolean isHasAll() {
            return isHasAll;
        }

        public void setHasAll(boolean hasAll) {
            isHasAll = hasAll;
        }

        /**
         * Profile of the member behind a TeacherBean. userId is an int, while openId and qyUserId
         * are strings and must be compared with equals.
         */
        public static class MemberInfoBean implements Serializable {

            private String mobile;
            private String name;
            private String openId;
            private int userId;
            private String iconUrl;
            private String qyUserId;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOpenId() {
                return openId;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public String getQyUserId() {
                return qyUserId;
            }

            public void setQyUserId(String qyUserId) {
                this.qyUserId = qyUserId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
