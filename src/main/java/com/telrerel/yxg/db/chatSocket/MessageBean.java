/*
 * Holds one chat message as Room columns, with nested lists and objects that the converters named
 * in @TypeConverters turn into text for storage. Room fills it through the no-argument constructor
 * and the setters and writes it through the getters, so each stored field needs the getter and
 * setter pair that MessageDao_Impl calls. Fields marked @Ignore hold only screen state and come
 * back at their defaults after a round trip through the database. The three nested classes are the
 * value types behind emojiListVOList, evaluateVO and relationMsg.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.telrerel.yxg.module.bean.AtInfoBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.SenderBean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 聊天室消息: one chat message as the socket and the history API deliver it, and as
 * MessageDao stores it. primaryKey is roomCode joined with id, set by MessageDbManager before a
 * save. Lists and nested beans are kept as JSON text.
 */
@Entity(tableName = "MessageBean")
@TypeConverters({EmojiListConverter.class, MediaBeanConverter.class, AtInfoConverter.class, MessageObjectConverter.class})
public class MessageBean implements Serializable {

    // Defaults to an empty string, so the @NonNull key never holds null on a new bean; until the
    // key is set, all unsaved beans share that empty key, and saving them would make each replace
    // the one before.
    @PrimaryKey
    @NonNull
    private String primaryKey = "";

    /**
     * 消息id from the server; ordering key of the queries
     */
    private int id;
    // The plain room code; the DAO queries filter on the roomId column instead, so this column
    // alone scopes no query.
    private String roomCode;
    /**
     * roomCode scoped to the logged-in user (see MessageDbManager); the DAO queries match it as roomId
     */
    @ColumnInfo(name = "roomId")
    private String roomOpenId;
    // roomType and to_roomType are compared with each other by the DAO: queryNewMessage,
    // queryHistoryMessage and getLoginMessage return only rows where the two are equal.
    private int roomType;
    private int to_roomType;
    // messageId 0 marks the rows getLoginMessage looks for and queryHistoryMessage leaves out;
    // deleteList also picks rows by this value (0, 1 or 3).
    private int messageId;
    // Type 0 is the only type whose like state updateMessageTotalUp changes; types 4 and 5 fall
    // under the age cutoff in deleteList.
    private int messageType;
    /**
     * 消息类型 (kind 2 carries its text in tips)
     */
    private int kindId;
    private String content;
    private String tips;
    private String title;
    private String thumbCdnUrl;
    private String detailId;
    private String categoryKey;
    private String traceId;
    /**
     * 毫秒时间戳 as text
     */
    private String publishTime;
    private long publishTimeDesc;
    // Compared with the cutoff in deleteList; older rows are removed only for the messageId and
    // messageType values listed there.
    private long createTime;
    /**
     * 入库时间
     */
    private long saveTime;
    private int userId;
    private int msgId;
    /**
     * 审核状态: 2 passed, 4 refused
     */
    private int checkStatus;
    private int markJiepan;
    // Booleans are stored as 0 or 1 and read back as true for any nonzero value.
    private boolean pushMessage;
    // The column is named isUpvote while the field is upvote; updateMessageTotalUp writes that
    // column together with upvoteNum.
    @ColumnInfo(name = "isUpvote")
    private boolean upvote;
    // The like count; getTotalUp and setTotalUp read and write this same field.
    private int upvoteNum;
    // updateMessageVersion changes this only when the stored value still equals the old version it
    // is given.
    private int versionId;
    // Rows with abandon 1 are removed by deleteMessage; -1 is set by updateQuoteMsg and
    // updateQuoteMsgList and then removed by deleteMsgList.
    private int abandon;
    // Matched against the message ids given to updateQuoteMsg, updateQuoteMsgList and
    // deleteMsgList, which act on the rows quoting those ids.
    private int quote;
    /**
     * whether the current user voted one of the emoji entries
     */
    private boolean voted;
    // Stored as one TEXT column through EmojiListConverter; medias and messageMediaVOS both go
    // through MediaBeanConverter, and sender, evaluateVO and relationMsg go through
    // MessageObjectConverter.
    private List<EmojiListVO> emojiListVOList;
    private List<MediaBean> medias;
    private List<MediaBean> messageMediaVOS;
    private List<AtInfoBean> atInfos;
    private SenderBean sender;
    private EvaluatorBean evaluateVO;
    private RelationMsg relationMsg;
    /**
     * UI state: the emoji row is expanded. Not stored.
     */
    @Ignore
    private boolean openMoreEmoji;
    /**
     * UI state: the score picked in the evaluate card before it is committed. Not stored.
     */
    @Ignore
    public int type;
    /**
     * UI state: which stars of the evaluate card were clicked before it is committed. Not stored.
     */
    @Ignore
    public boolean boolean_evaluate_imageview_one;
    // Flag for the second star; this one and the three below follow the first star's flag, one per
    // star, and none of them is stored.
    @Ignore
    public boolean boolean_evaluate_imageview_tow;
    @Ignore
    public boolean boolean_evaluate_imageview_three;
    @Ignore
    public boolean boolean_evaluate_imageview_four;
    @Ignore
    public boolean boolean_evaluate_imageview_five;

    @NonNull
    public String getPrimaryKey() {
        return primaryKey;
    }

    // Room reads the key back through this setter; the column is NOT NULL, so a stored row never
    // passes null here.
    public void setPrimaryKey(@NonNull String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomOpenId() {
        return roomOpenId;
    }

    public void setRoomOpenId(String roomOpenId) {
        this.roomOpenId = roomOpenId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getTo_roomType() {
        return to_roomType;
    }

    public void setTo_roomType(int to_roomType) {
        this.to_roomType = to_roomType;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbCdnUrl() {
        return thumbCdnUrl;
    }

    public void setThumbCdnUrl(String thumbCdnUrl) {
        this.thumbCdnUrl = thumbCdnUrl;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getPublishTimeDesc() {
        return publishTimeDesc;
    }

    public void setPublishTimeDesc(long publishTimeDesc) {
        this.publishTimeDesc = publishTimeDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getMarkJiepan() {
        return markJiepan;
    }

    public void setMarkJiepan(int markJiepan) {
        this.markJiepan = markJiepan;
    }

    public boolean isPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(boolean pushMessage) {
        this.pushMessage = pushMessage;
    }

    public boolean isUpvote() {
        return upvote;
    }

    public void setUpvote(boolean upvote) {
        this.upvote = upvote;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public void setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    /** The message's like count (the same as upvoteNum). */
    public int getTotalUp() {
        return upvoteNum;
    }

    // Writes upvoteNum, so whichever of setTotalUp and setUpvoteNum runs last decides the stored
    // like count.
    public void setTotalUp(int totalUp) {
        this.upvoteNum = totalUp;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public int getAbandon() {
        return abandon;
    }

    public void setAbandon(int abandon) {
        this.abandon = abandon;
    }

    public int getQuote() {
        return quote;
    }

    public void setQuote(int quote) {
        this.quote = quote;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public List<EmojiListVO> getEmojiListVOList() {
        return emojiListVOList;
    }

    public void setEmojiListVOList(List<EmojiListVO> emojiListVOList) {
        this.emojiListVOList = emojiListVOList;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediaBean> medias) {
        this.medias = medias;
    }

    public List<MediaBean> getMessageMediaVOS() {
        return messageMediaVOS;
    }

    public void setMessageMediaVOS(List<MediaBean> messageMediaVOS) {
        this.messageMediaVOS = messageMediaVOS;
    }

    public List<AtInfoBean> getAtInfos() {
        return atInfos;
    }

    public void setAtInfos(List<AtInfoBean> atInfos) {
        this.atInfos = atInfos;
    }

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public EvaluatorBean getEvaluateVO() {
        return evaluateVO;
    }

    public void setEvaluateVO(EvaluatorBean evaluateVO) {
        this.evaluateVO = evaluateVO;
    }

    public RelationMsg getRelationMsg() {
        return relationMsg;
    }

    public void setRelationMsg(RelationMsg relationMsg) {
        this.relationMsg = relationMsg;
    }

    // Returns the same field as isVoted; the DAO reads and writes voted through isVoted and
    // setVoted.
    @Ignore
    public boolean getVoted() {
        return voted;
    }

    public boolean isOpenMoreEmoji() {
        return openMoreEmoji;
    }

    public void setOpenMoreEmoji(boolean openMoreEmoji) {
        this.openMoreEmoji = openMoreEmoji;
    }

    /**
     * 表情投票项: an emoji, how many users chose it, and whether the current user is one of them.
     */
    public static class EmojiListVO implements Serializable {
        /**
         * One entry of the list held as text in emojiListVOList; its fields travel only inside
         * that text and are not columns.
         */
        private String emojiName;
        private int totalUp;
        private boolean voted;

        public String getEmojiName() {
            return emojiName;
        }

        public void setEmojiName(String emojiName) {
            this.emojiName = emojiName;
        }

        public int getTotalUp() {
            return totalUp;
        }

        public void setTotalUp(int totalUp) {
            this.totalUp = totalUp;
        }

        /**
         * getVoted and isVoted return the same field.
         */
        public boolean getVoted() {
            return voted;
        }

        public boolean isVoted() {
            return voted;
        }

        public void setVoted(boolean voted) {
            this.voted = voted;
        }
    }

    /**
     * 评价: the score the user gave a service message; status 0 not yet committed, 1 committed.
     */
    public static class EvaluatorBean implements Serializable {
        /**
         * score and status travel inside the evaluateVO text column, so changing them on disk
         * means saving the whole message again.
         */
        private int score;
        private int status;
        private String traceId;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }
    }

    /**
     * 关联消息: the article, video or file a message links to.
     */
    public static class RelationMsg implements Serializable {
        /**
         * The linked item's own kindId, separate from the message's kindId; the whole object is
         * stored as text in relationMsg.
         */
        private int kindId;
        private String title;
        private String content;
        private String detailId;
        private String categoryKey;
        private String thumbCdnUrl;
        /**
         * A nested media list kept inside the relationMsg text, not in the message's medias
         * column.
         */
        private List<MediaBean> medias;

        public int getKindId() {
            return kindId;
        }

        public void setKindId(int kindId) {
            this.kindId = kindId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getCategoryKey() {
            return categoryKey;
        }

        public void setCategoryKey(String categoryKey) {
            this.categoryKey = categoryKey;
        }

        public String getThumbCdnUrl() {
            return thumbCdnUrl;
        }

        public void setThumbCdnUrl(String thumbCdnUrl) {
            this.thumbCdnUrl = thumbCdnUrl;
        }

        public List<MediaBean> getMedias() {
            return medias;
        }

        public void setMedias(List<MediaBean> medias) {
            this.medias = medias;
        }
    }
}
