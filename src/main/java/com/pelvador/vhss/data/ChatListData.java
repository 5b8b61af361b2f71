/*
 * Chat history page that Gson fills from the data field: a total and the messages.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 聊天历史
 */
public class ChatListData {
    public int total;
    public List<ChatItem> list;

    public static class ChatItem {
        public String msg_id;
        public String type;
        public String third_party_user_id;
        public String nickname;
        public String avatar;
        public String role_name;
        public String date_time;
        /**
         * 消息内容 JSON，例如 {"text_content":"..."}
         */
        public Object data;
        /**
         * Typed as Object, so Gson fills this and data with maps, lists, strings or numbers as the
         * JSON dictates.
         */
        public Object context;
    }
}
