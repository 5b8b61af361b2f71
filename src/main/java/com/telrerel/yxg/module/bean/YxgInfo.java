/*
 * Holds a message-like record with sender and target strings, title, category key, current emoji,
 * media list, vote flag, ids, and a xueguan code and name, all read-only through getters.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class YxgInfo implements Serializable {

    private String categoryKey;
    /**
     * A plain String here, while VoteMessageResponse.VoteBean keeps currEmoji as an EmojiBean.
     */
    private String currEmoji;
    private int detailId;
    private List<MediaBean> medias;
    /**
     * qyUserId, userId, detailId and traceId are ints that read 0 when unset; userId here differs
     * from UserBean.userId, which is a boxed Integer and reads null.
     */
    private int qyUserId;
    private String realName;
    private String sender;
    private String target;
    private String title;
    private int traceId;
    private int userId;
    private boolean voted;
    private String xueguanCode;
    private String xueguanName;

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCurrEmoji() {
        return currEmoji;
    }

    public int getDetailId() {
        return detailId;
    }

    public List<MediaBean> getMedias() {
        return medias;
    }

    public int getQyUserId() {
        return qyUserId;
    }

    public String getRealName() {
        return realName;
    }

    public String getSender() {
        return sender;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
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

    public String getXueguanCode() {
        return xueguanCode;
    }

    public String getXueguanName() {
        return xueguanName;
    }
}
