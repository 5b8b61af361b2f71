/*
 * Wraps one MessageFree record in a data field on top of EntityBase, so a response parser fills
 * data and callers read it through getData. MessageFree is a flat holder of inbox fields whose
 * setters store values unchanged.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class MessageFreeEntity extends EntityBase {
    /**
     * getData returns null until setData or a parser assigns this field, so callers reading nested
     * values need a null check first.
     */
    private MessageFree data;

    public MessageFree getData() {
        return data;
    }

    public void setData(MessageFree data) {
        this.data = data;
    }

    /**
     * Declared static, so instances exist independently of any enclosing MessageFreeEntity.
     */
    public static class MessageFree {

        /**
         * accessDeny is an int rather than a boolean, and it reads 0 when never set.
         */
        private int accessDeny;
        private String accessKey;
        private int appCode;
        private String boxCode;
        private String iconName;
        private String iconUrl;
        /**
         * ifTop is the only boolean field. Its getter is named isIfTop, following the is-prefix
         * convention for booleans.
         */
        private boolean ifTop;
        private int inboxId;
        private String lastMessage;
        /**
         * lastRecvTime is kept as a raw string. No parsing or format check happens here, so any
         * time comparison has to parse it first.
         */
        private String lastRecvTime;
        private String lastSenderCode;
        private int msgMode;
        /**
         * seqIndex and totalUnread are plain ints with no range check, so negative values pass
         * through unchanged.
         */
        private int seqIndex;
        private String subTitle;
        private String title;
        private int totalUnread;

        public int getAccessDeny() {
            return accessDeny;
        }

        public void setAccessDeny(int accessDeny) {
            this.accessDeny = accessDeny;
        }

        public String getAccessKey() {
            return accessKey;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public int getAppCode() {
            return appCode;
        }

        public void setAppCode(int appCode) {
            this.appCode = appCode;
        }

        public String getBoxCode() {
            return boxCode;
        }

        public void setBoxCode(String boxCode) {
            this.boxCode = boxCode;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public boolean isIfTop() {
            return ifTop;
        }

        public void setIfTop(boolean ifTop) {
            this.ifTop = ifTop;
        }

        public int getInboxId() {
            return inboxId;
        }

        public void setInboxId(int inboxId) {
            this.inboxId = inboxId;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public void setLastMessage(String lastMessage) {
            this.lastMessage = lastMessage;
        }

        public String getLastRecvTime() {
            return lastRecvTime;
        }

        public void setLastRecvTime(String lastRecvTime) {
            this.lastRecvTime = lastRecvTime;
        }

        public String getLastSenderCode() {
            return lastSenderCode;
        }

        public void setLastSenderCode(String lastSenderCode) {
            this.lastSenderCode = lastSenderCode;
        }

        public int getMsgMode() {
            return msgMode;
        }

        public void setMsgMode(int msgMode) {
            this.msgMode = msgMode;
        }

        public int getSeqIndex() {
            return seqIndex;
        }

        public void setSeqIndex(int seqIndex) {
            this.seqIndex = seqIndex;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalUnread() {
            return totalUnread;
        }

        public void setTotalUnread(int totalUnread) {
            this.totalUnread = totalUnread;
        }
    }
}
