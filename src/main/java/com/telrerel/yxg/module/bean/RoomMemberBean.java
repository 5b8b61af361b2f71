/*
 * Describes one user's membership in one room: permission flags, role and read state. It carries
 * both the nested MemberBean and RoomBean objects and their bare userId and roomId numbers. Each
 * value is set and read on its own, and nothing ties the numbers to the nested objects.
 */
package com.telrerel.yxg.module.bean;

/**
 * 房间用户信息
 */
public class RoomMemberBean {

    /**
     * canRemove and canTalk read as false on an instance built without setting them.
     */
    private boolean canRemove;
    private boolean canTalk;
    private MemberBean member;
    private String readTime;
    /**
     * roleId, roomId, totalUnread, userId and allowDan are ints that read as 0 when unset, so 0
     * cannot be told apart from a missing value.
     */
    private int roleId;
    private RoomBean room;
    private int roomId;
    private int totalUnread;
    private int userId;
    private int allowDan;
    /** Whether this member may chat privately in the room. */
    private boolean privateChat;

    public boolean isCanRemove() {
        return canRemove;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    public boolean isCanTalk() {
        return canTalk;
    }

    public void setCanTalk(boolean canTalk) {
        this.canTalk = canTalk;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Returns the stored reference itself, so changes made through it also show up in this member.
     */
    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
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

    public int getAllowDan() {
        return allowDan;
    }

    public void setAllowDan(int allowDan) {
        this.allowDan = allowDan;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }
}
