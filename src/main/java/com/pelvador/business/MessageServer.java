/*
 * Defines the activity-message callback and the MsgInfo record H5MessageChange fills for custom
 * messages, room events and chat bans, all delivered through Callback.onEvent.
 */
package com.pelvador.business;

import android.view.View;

import java.util.List;

/**
 * 活动消息（上下麦、问答、公告、签到、抽奖、文档等）的回调定义
 */
public class MessageServer {

    /**
     * 消息回调
     */
    public interface Callback {

        void onEvent(MsgInfo msgInfo);

        void onMsgServerConnected();

        void onConnectFailed();

        void onMsgServerClosed();
    }

    /**
     * 一条活动消息。event 为事件编号，其余字段视事件而定。
     */
    public static class MsgInfo {
        /**
         * Codes 1 to 17 each have a branch in H5MessageChange that sets them; 64 and 65 lie
         * outside that run.
         */
        public static final int EVENT_START_LIVE = 1;
        public static final int EVENT_OVER = 2;
        public static final int EVENT_NOTICE = 3;
        public static final int EVENT_SIGN_IN = 4;
        public static final int EVENT_KICKOUT = 5;
        public static final int EVENT_CHAT_FORBID = 6;
        public static final int EVENT_CHAT_PERMIT = 7;
        public static final int EVENT_CHAT_FORBID_ALL = 8;
        public static final int EVENT_CHAT_PERMIT_ALL = 9;
        public static final int EVENT_QUESTION = 10;
        public static final int EVENT_LOTTERY_START = 11;
        public static final int EVENT_LOTTERY_END = 12;
        public static final int EVENT_SURVEY = 13;
        public static final int EVENT_HANDSUP_OPEN = 14;
        public static final int EVENT_HANDSUP_CLOSE = 15;
        public static final int EVENT_INVITE = 16;
        public static final int EVENT_CUSTOM = 17;
        public static final int EVENT_PC_SWITCH = 64;
        public static final int EVENT_DOC_ACTIVE = 65;

        public int event;
        /**
         * Which fields are filled depends on event: id holds the sign, lottery or questionnaire
         * id, content the notice text, sign tips or lottery winners, and user_id the sender or the
         * ban, kick-out or invite target.
         */
        public String id;
        public String type;
        public String content;
        public String msg;
        public String user_id;
        public String nick_name;
        public String avatar;
        public String role_name;
        public String time;
        /**
         * Set only for EVENT_QUESTION: 1 when Q&A opened, 0 when closed.
         */
        public int status;
        public int watchType;
        public View h5DocView;
        public List<String> list;
        /**
         * 原始消息 JSON
         */
        public String data;
    }
}
