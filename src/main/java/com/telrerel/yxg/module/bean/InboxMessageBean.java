/*
 * Carries one message inside a message-center inbox: the owning inbox and its title, the message
 * id, the content parts (text, image, audio, action button, link), trace data, sender details and
 * read state. Apart from plain getters and setters, getSendTimeFormat turns the stored sentTime
 * text into a Date through TimeFormatUtils. toString prints most fields for logging.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.lib_common.util.common.TimeFormatUtils;

import java.util.Date;

/**
 * @apiNote 消息中心-收件箱数据实体Bean
 */
public class InboxMessageBean {

    private Integer inboxId;//邮箱ID

    /**
     * Long rather than long, so a message without an id holds null. Compare ids with equals, since
     * == on two Long objects outside the small cached range compares references.
     */
    private Long msgId;//推送消息ID

    private String title;//标题

    private String imageUrl;//图片URL

    private String audioUrl;//音频URL

    /**
     * Boxed Integer, so null means no audio length was given, which differs from a length of 0.
     */
    private Integer audioSeconds;//音频秒数

    private String opTitle;//操作按钮文字

    private String content;//主内容

    private String tips;//注释内容

    private String linkUrl;//链接URL

    private String msgKind;

    private String traceId;
    private String traceType;

    private String boxCode;//消息分类的code
    private String boxTitle;

    private Integer appCode;

    private String sender;

    private String senderUserId;

    private String senderAvatar;

    /**
     * Stored as the raw text received, and setSentTime replaces it without validation.
     * getSendTimeFormat parses it anew on every call, and nothing caches the resulting Date.
     */
    private String sentTime;
    private String sourceAgent;
    private String accessKey;

    /**
     * Null when no unread count was supplied; unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer inboxUnread;

    private YxgInfo yxgInfo;

    /**
     * Primitive boolean, so a message whose read flag was never set counts as unread (false).
     */
    private boolean ifRead;

    public YxgInfo getYxgInfo() {
        return yxgInfo;
    }

    public void setYxgInfo(YxgInfo yxgInfo) {
        this.yxgInfo = yxgInfo;
    }

    public Integer getInboxUnread() {
        return inboxUnread;
    }

    public void setInboxUnread(Integer inboxUnread) {
        this.inboxUnread = inboxUnread;
    }


    public String getSourceAgent() {
        return sourceAgent;
    }

    public void setSourceAgent(String sourceAgent) {
        this.sourceAgent = sourceAgent;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public Integer getInboxId() {
        return inboxId;
    }

    public void setInboxId(Integer inboxId) {
        this.inboxId = inboxId;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public Integer getAudioSeconds() {
        return audioSeconds;
    }

    public void setAudioSeconds(Integer audioSeconds) {
        this.audioSeconds = audioSeconds;
    }

    public String getOpTitle() {
        return opTitle;
    }

    public void setOpTitle(String opTitle) {
        this.opTitle = opTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMsgKind() {
        return msgKind;
    }

    public void setMsgKind(String msgKind) {
        this.msgKind = msgKind;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceType() {
        return traceType;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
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

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSentTime() {
        return sentTime;
    }

    /**
     * Parses sentTime with the pattern yyyy-MM-dd'T'HH:mm:ssXX. The pattern expects a four-digit
     * year, two-digit month and day, a literal T, a 24-hour time to the second, and a zone offset
     * in the +hhmm form with no colon. What comes back for text of another shape, such as an
     * offset with a colon or fractional seconds, depends on TimeFormatUtils.parseDate.
     */
    public Date getSendTimeFormat() {
        return TimeFormatUtils.parseDate(sentTime, "yyyy-MM-dd'T'HH:mm:ssXX");
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public boolean isIfRead() {
        return ifRead;
    }

    public void setIfRead(boolean ifRead) {
        this.ifRead = ifRead;
    }

    public String getBoxTitle() {
        return boxTitle;
    }

    public void setBoxTitle(String boxTitle) {
        this.boxTitle = boxTitle;
    }

    /**
     * Includes the content, trace and sender fields but not sourceAgent, accessKey, inboxUnread or
     * yxgInfo. sentTime is printed without quotes, unlike the other String fields, and null values
     * print as the word null.
     */
    @Override
    public String toString() {
        return "InboxMessageBean{" +
                "inboxId=" + inboxId +
                ", msgId=" + msgId +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioSeconds=" + audioSeconds +
                ", opTitle='" + opTitle + '\'' +
                ", content='" + content + '\'' +
                ", tips='" + tips + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", msgKind='" + msgKind + '\'' +
                ", traceId='" + traceId + '\'' +
                ", traceType='" + traceType + '\'' +
                ", boxCode='" + boxCode + '\'' +
                ", boxTitle='" + boxTitle + '\'' +
                ", appCode=" + appCode +
                ", sender='" + sender + '\'' +
                ", senderUserId='" + senderUserId + '\'' +
                ", senderAvatar='" + senderAvatar + '\'' +
                ", sentTime=" + sentTime +
                ", ifRead=" + ifRead +
                '}';
    }
}
