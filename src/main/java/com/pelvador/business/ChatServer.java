/*
 * Defines the chat callback interfaces and the ChatInfo message shape that H5MessageChange fills;
 * chat text and join or leave notices all arrive through Callback.onChatMessageReceived and are
 * told apart by ChatInfo.event.
 */
package com.pelvador.business;

import java.util.List;

/**
 * 聊天消息的回调定义
 */
public class ChatServer {

    /**
     * eventMsgKey, eventOnlineKey and eventOfflineKey are the values H5MessageChange writes to
     * ChatInfo.event for chat text, arrivals and departures.
     */
    public static final String eventMsgKey = "msg";
    public static final String eventCustomKey = "custom_broadcast";
    public static final String eventOnlineKey = "Join";
    public static final String eventOfflineKey = "Leave";
    public static final String eventQuestion = "question";

    /**
     * 聊天回调
     */
    public interface Callback {

        void onChatServerConnected();

        void onConnectFailed();

        void onChatMessageReceived(ChatInfo chatInfo);

        void onChatServerClosed();
    }

    /**
     * 聊天历史回调
     */
    public interface ChatRecordCallback {

        void onDataLoaded(List<ChatInfo> list);

        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * 一条聊天消息
     */
    public static class ChatInfo {
        public String event;
        public String msg_id;
        public String account_id;
        public String user_name;
        public String avatar;
        public String role;
        public String role_name;
        public String time;
        public String room;
        public String type;
        /**
         * Set for chat text only, while onlineData is set only for join and leave notices, so
         * check event before reading either.
         */
        public ChatData msgData;
        public OnlineData onlineData;
        public QuestionData questionData;
        /**
         * 原始消息 JSON
         */
        public String msg;

        public static class ChatData {
            public String text;
            public String type;
            public List<String> imageUrls;
            public String target_id;
        }

        public static class OnlineData {
            public String role;
            /**
             * Taken from the message's uv field, falling back to concurrent_user in its data;
             * attend_count likewise prefers pv.
             */
            public int concurrent_user;
            public int attend_count;
            public int tracksNum;
            public boolean is_gag;
        }

        public static class QuestionData {
            public String id;
            public String nick_name;
            public String content;
            public String join_id;
            public String created_at;
            public String type;
            /**
             * Nests the same type, so an answer may itself carry an answer.
             */
            public QuestionData answer;
        }
    }
}
