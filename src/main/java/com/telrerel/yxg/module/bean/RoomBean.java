/*
 * Plain data holder for a room summary: icon, title, last message title, room code, member and
 * online counts, a kind number, a status number and one boolean flag, each read and written
 * through its own accessor.
 */
package com.telrerel.yxg.module.bean;

public class RoomBean {

    private String iconUrl;
    /**
     * The int fields read as 0 until set, and nothing checks their range or that totalOnline stays
     * at or below totalMember.
     */
    private int kindId;
    private String lastMessageTitle;
    private String roomCode;
    private int statusId;
    private String title;
    private int totalMember;
    private int totalOnline;
    private boolean markJiepan;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getLastMessageTitle() {
        return lastMessageTitle;
    }

    public void setLastMessageTitle(String lastMessageTitle) {
        this.lastMessageTitle = lastMessageTitle;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public int getTotalOnline() {
        return totalOnline;
    }

    public void setTotalOnline(int totalOnline) {
        this.totalOnline = totalOnline;
    }

    /**
     * This boolean accessor uses the get prefix rather than is, which matters to any tool that
     * finds properties by accessor name.
     */
    public boolean getMarkJiepan() {
        return markJiepan;
    }

    public void setMarkJiepan(boolean markJiepan) {
        this.markJiepan = markJiepan;
    }
}
