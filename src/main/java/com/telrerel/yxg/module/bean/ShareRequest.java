/*
 * A request to share content to rooms. It holds a title, content, detail id and URL, thumbnail
 * URL, category key and kind id, plus the room codes and trace ids. Every field has a getter and a
 * setter, so callers build the request one field at a time.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ShareRequest implements Serializable {

    private String categoryKey;
    private String content;
    private String detailId;
    private String detailUrl;
    /**
     * A primitive int, so it is 0 when never set.
     */
    private int kindId;
    /**
     * Null until set; the class does not create an empty list, so readers must check for null.
     */
    private List<String> roomCodes;
    private String thumbCdnUrl;
    private String title;
    /**
     * Set independently of roomCodes; nothing here keeps the two lists the same length.
     */
    private List<String> traceIds;

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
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

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public List<String> getRoomCodes() {
        return roomCodes;
    }

    public void setRoomCodes(List<String> roomCodes) {
        this.roomCodes = roomCodes;
    }

    public String getThumbCdnUrl() {
        return thumbCdnUrl;
    }

    public void setThumbCdnUrl(String thumbCdnUrl) {
        this.thumbCdnUrl = thumbCdnUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTraceIds() {
        return traceIds;
    }

    public void setTraceIds(List<String> traceIds) {
        this.traceIds = traceIds;
    }
}
