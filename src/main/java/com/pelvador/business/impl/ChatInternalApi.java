/*
 * Converts chat history from two response shapes, the newer ChatListData list and the older
 * ResponseChatInfo list, into ChatServer.ChatInfo entries with the same field mapping. Both loops
 * mark each entry as a message event and pass the message body to toChatData, which parses it into
 * a ChatData. The new shape holds the body as an object, so Gson first turns it back into JSON
 * text; the old shape already holds text. Null input gives an empty list, never null.
 */
package com.pelvador.business.impl;

import com.google.gson.Gson;
import com.pelvador.business.ChatServer;
import com.pelvador.business.core.IChatApi;
import com.pelvador.vhss.data.ChatListData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pelvador.com.vss2.data.ResponseChatInfo;

/**
 * 把两代接口的聊天历史转换为 {@link ChatServer.ChatInfo}
 */
class ChatInternalApi implements IChatApi {

    /**
     * One Gson instance is reused for every conversion; a Gson instance can be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();

    @Override
    public List<ChatServer.ChatInfo> chatHistoryNew(ChatListData data) {
        List<ChatServer.ChatInfo> result = new ArrayList<>();
        // Returns an empty, mutable list for a null response or a null list, so callers can
        // iterate without checks.
        if (data == null || data.list == null) {
            return result;
        }
        for (ChatListData.ChatItem item : data.list) {
            ChatServer.ChatInfo info = new ChatServer.ChatInfo();
            info.event = ChatServer.eventMsgKey;
            info.msg_id = item.msg_id;
            info.account_id = item.third_party_user_id;
            info.user_name = item.nickname;
            info.avatar = item.avatar;
            // role_name fills both the role and the role_name fields of the entry.
            info.role = item.role_name;
            info.role_name = item.role_name;
            info.time = item.date_time;
            info.type = item.type;
            // A null body stays null, so toChatData returns only the item's type.
            info.msgData = toChatData(item.type, item.data == null ? null : GSON.toJson(item.data));
            result.add(info);
        }
        return result;
    }

    @Override
    public List<ChatServer.ChatInfo> chatHistoryOld(List<ResponseChatInfo> list) {
        List<ChatServer.ChatInfo> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (ResponseChatInfo item : list) {
            ChatServer.ChatInfo info = new ChatServer.ChatInfo();
            info.event = ChatServer.eventMsgKey;
            info.msg_id = item.msg_id;
            info.account_id = item.third_party_user_id;
            info.user_name = item.nickname;
            info.avatar = item.avatar;
            info.role = item.role_name;
            info.role_name = item.role_name;
            info.time = item.date_time;
            info.type = item.type;
            info.msgData = toChatData(item.type, item.data);
            result.add(info);
        }
        return result;
    }

    /**
     * The message body is a JSON object such as {"type":"text","text_content":"hi"}; images come
     * as "image_urls".
     */
    private static ChatServer.ChatInfo.ChatData toChatData(String type, String json) {
        ChatServer.ChatInfo.ChatData chatData = new ChatServer.ChatInfo.ChatData();
        chatData.type = type;
        // With no body, the ChatData carries only the given type and no text.
        if (json == null) {
            return chatData;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // The body's own "type" wins; the item type is used only when the body lacks one.
            chatData.type = obj.optString("type", type);
            // optString gives "" for absent keys, so after a successful parse text and target_id
            // are never null. For example, {"type":"image","image_urls":["a","b"]} gives text "",
            // target_id "" and imageUrls [a, b].
            chatData.text = obj.optString("text_content");
            chatData.target_id = obj.optString("target_id");
            JSONArray images = obj.optJSONArray("image_urls");
            // imageUrls stays unset unless the body has an image_urls array.
            if (images != null) {
                chatData.imageUrls = new ArrayList<>();
                for (int i = 0; i < images.length(); i++) {
                    chatData.imageUrls.add(images.optString(i));
                }
            }
        } catch (Exception e) {
            // A body that is not a JSON object is kept whole as the text; for example, the plain
            // string hi gives text "hi" with the item's type.
            chatData.text = json;
        }
        return chatData;
    }
}
