/*
 * Room member response. The data list holds ChatRoomMemberInfoBean items, each wrapping one member
 * that has an icon URL, a name and an openId. Reaching a name takes getData, then an element's
 * getMember, then getName, and each step can return null. Here checkMsgIdInfo is a plain String
 * and roomMember is typed CheckMsgIdInfo, which is not how ChatLoginResponse.DataBean types its
 * fields of those names.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class ChatRoomMemberResponse extends EntityBase implements Serializable {

    private String checkMsgIdInfo;
    private List<ChatRoomMemberInfoBean> data;
    private CheckMsgIdInfo roomMember;
    private String xueguanCode;
    private String xueguanName;

    public String getCheckMsgIdInfo() {
        return checkMsgIdInfo;
    }

    public List<ChatRoomMemberInfoBean> getData() {
        return data;
    }

    /**
     * setData stores the caller's list directly, so edits to that list change what getData
     * returns.
     */
    public void setData(List<ChatRoomMemberInfoBean> data) {
        this.data = data;
    }

    public CheckMsgIdInfo getRoomMember() {
        return roomMember;
    }

    public String getXueguanCode() {
        return xueguanCode;
    }

    public String getXueguanName() {
        return xueguanName;
    }

    public static class ChatRoomMemberInfoBean implements Serializable {

        /**
         * member has no setter and stays null unless it is filled from outside.
         */
        private MemberInfoBean member;

        public MemberInfoBean getMember() {
            return member;
        }

        public static class MemberInfoBean implements Serializable {

            private String iconUrl;
            private String name;
            private String openId;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getName() {
                return name;
            }

            public String getOpenId() {
                return openId;
            }
        }
    }
}
