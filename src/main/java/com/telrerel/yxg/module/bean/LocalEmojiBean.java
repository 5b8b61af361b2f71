/*
 * Read-only serializable record of one emoji: name, status, type, vote, image URL and update time,
 * with the int status and type left at 0 unless filled by reflection or deserialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class LocalEmojiBean implements Serializable {

    private String emojiName;
    private int emojiStatus;
    private int emojiType;
    private String emojiVote;
    private String imgUrl;
    private String updateTime;

    public String getEmojiName() {
        return emojiName;
    }

    public int getEmojiStatus() {
        return emojiStatus;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public String getEmojiVote() {
        return emojiVote;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
