/*
 * Describes one inbox in the message center: its identity, display texts and icon, unread count, a
 * preview of the latest message and its sender, and pinning and sequence data used for ordering.
 * JumpParamBean nests the jump settings an inbox may carry. Every field is reached through a
 * getter and setter that store and return the value as given, and toString renders part of the
 * fields for logging.
 */
package com.telrerel.yxg.module.bean;

import java.util.Date;

/**
 * @apiNote 消息中心-收件箱Bean实体类
 */
public class InboxBean {
    /**
     * Integer rather than int, so an inbox with no id keeps null instead of 0. Compare ids with
     * equals, because == on two Integer objects compares references outside the small cached
     * range.
     */
    private Integer inboxId;//收件箱邮箱ID
    private String title;//收件箱邮箱标题
    private String subTitle;//收件箱邮箱副标题
    private String iconName;//分类名称
    private String iconUrl;//图片路径
    /**
     * Primitive int, so an unset count is 0 and can go straight into arithmetic without a null
     * check.
     */
    private int totalUnread;//消息总数
    private String lastMessage;//最新消息
    /**
     * Kept as a Date, whereas InboxMessageBean keeps its send time as raw text that it parses on
     * each call.
     */
    private Date lastRecvTime;//最新消息接收时间
    private String boxCode;//消息分类的code
    private Integer appCode;
    private String lastSenderCode;//最新消息发送者的ID
    private String traceId;
    private YxgInfo yxgInfo;
    private JumpParamBean jumpParams;//可以为空
    /**
     * @apiNote 是否设置为置顶
     * true:置顶
     * false;取消置顶
     */
    private Boolean ifTop;

    /**
     * 序列
     */
    private Integer seqIndex;

    private String accessKey;

    public YxgInfo getYxgInfo() {
        return yxgInfo;
    }

    public void setYxgInfo(YxgInfo yxgInfo) {
        this.yxgInfo = yxgInfo;
    }

    /**
     * Nested holder for the jump parameters. Its field names use snake_case exactly as in the
     * sample object in its doc comment, and the accessor names follow them, e.g. getJump_type.
     */
    public static class JumpParamBean{
        /**
        {
        "access_deny": 0,
        "jump_type": "URL",
        "source_url": "1k",
        "guide_media": "String（引导媒体）",
        "category": "String（大类）"
        }
         */
        private int access_deny;
        /**
         * Kept as free text; nothing in this class checks it against a fixed set of values.
         */
        private String jump_type;
        private String source_url;
        private String guide_media;
        private String category;

        public int getAccess_deny() {
            return access_deny;
        }

        public void setAccess_deny(int access_deny) {
            this.access_deny = access_deny;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public String getGuide_media() {
            return guide_media;
        }

        public void setGuide_media(String guide_media) {
            this.guide_media = guide_media;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }

    public JumpParamBean getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(JumpParamBean jumpParams) {
        this.jumpParams = jumpParams;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Integer getInboxId() {
        return inboxId;
    }

    public void setInboxId(Integer inboxId) {
        this.inboxId = inboxId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Date getLastRecvTime() {
        return lastRecvTime;
    }

    public void setLastRecvTime(Date lastRecvTime) {
        this.lastRecvTime = lastRecvTime;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public Integer getAppCode() {
        return appCode;
    }

    public void setAppCode(Integer appCode) {
        this.appCode = appCode;
    }

    public String getLastSenderCode() {
        return lastSenderCode;
    }

    public void setLastSenderCode(String lastSenderCode) {
        this.lastSenderCode = lastSenderCode;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * Returns the boxed value, which is null when pinning was never set. Unboxing it straight into
     * a boolean then throws NullPointerException, so callers must treat null as its own case.
     */
    public Boolean getIfTop() {
        return ifTop;
    }

    public void setIfTop(Boolean ifTop) {
        this.ifTop = ifTop;
    }

    /**
     * Returns null when no sequence index was set, so sorting code must handle a null seqIndex
     * before comparing.
     */
    public Integer getSeqIndex() {
        return seqIndex;
    }

    public void setSeqIndex(Integer seqIndex) {
        this.seqIndex = seqIndex;
    }

    /**
     * Prints inboxId through traceId only; ifTop, seqIndex, accessKey, yxgInfo and jumpParams are
     * left out, so a logged InboxBean shows no pinning, ordering or jump data. A null String field
     * prints as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "InboxBean{" +
                "inboxId=" + inboxId +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", iconName='" + iconName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", totalUnread=" + totalUnread +
                ", lastMessage='" + lastMessage + '\'' +
                ", lastRecvTime=" + lastRecvTime +
                ", boxCode='" + boxCode + '\'' +
                ", appCode=" + appCode +
                ", lastSenderCode='" + lastSenderCode + '\'' +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
