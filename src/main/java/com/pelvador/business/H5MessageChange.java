/*
 * Turns each raw IM message into callback events: it parses the text once, normalises the data and
 * context fields into objects, then branches on service_type. Bans, live start and end,
 * announcements, Q&A and hands-up switches also write into the WebinarInfo passed to the
 * constructor and report that same instance through dataChange before the matching event goes out.
 * Either callback may be null, and its events are then dropped; the WebinarInfo must not be, since
 * several branches write to it without a check.
 */
package com.pelvador.business;

import android.text.TextUtils;

import com.pelvador.business.data.WebinarInfo;
import com.pelvador.ims.VHIM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 把房间 IM 消息转换为聊天回调（{@link ChatServer.Callback}）和活动消息回调（{@link MessageServer.Callback}）。
 * <p>
 * 聊天（service_im）和上下线（Join / Leave）交给聊天回调；自定义消息（service_custom）和房间消息
 * （service_room）转换为 {@link MessageServer.MsgInfo}。禁言、开播、结束等会改变活动信息的消息会同步更新
 * {@link WebinarInfo} 并通过 {@link WebinarInfoChangeCallBack#dataChange} 通知。
 */
public class H5MessageChange implements VHIM.OnMessageListener {

    /**
     * 活动信息变化回调
     */
    public interface WebinarInfoChangeCallBack {

        void dataChange(WebinarInfo webinarInfo);

        void kickedOut();
    }

    private final MessageServer.Callback messageCallback;
    private final ChatServer.Callback chatCallback;
    private final WebinarInfo webinarInfo;
    private final WebinarInfoChangeCallBack changeCallBack;

    public H5MessageChange(MessageServer.Callback messageCallback, ChatServer.Callback chatCallback,
                           WebinarInfo webinarInfo, WebinarInfoChangeCallBack changeCallBack) {
        this.messageCallback = messageCallback;
        this.chatCallback = chatCallback;
        this.webinarInfo = webinarInfo;
        this.changeCallBack = changeCallBack;
    }

    @Override
    public void onMessage(String msg) {
        JSONObject object;
        // Text that is not a JSON object is dropped without any callback.
        try {
            object = new JSONObject(msg);
        } catch (JSONException e) {
            return;
        }
        String serviceType = object.optString("service_type");
        JSONObject data = readData(object);
        JSONObject context = readContext(object);
        // Any other service type, including a missing one, goes to dealRoom, which drops types it
        // does not know.
        if (VHIM.TYPE_CHAT.equals(serviceType)) {
            dealChat(object, data, context, msg);
        } else if (VHIM.TYPE_CUSTOM.equals(serviceType)) {
            MessageServer.MsgInfo info = new MessageServer.MsgInfo();
            info.event = MessageServer.MsgInfo.EVENT_CUSTOM;
            // The data object serialised again; when data is missing or unreadable this is "{}".
            info.content = data.toString();
            info.data = msg;
            fillSender(info, context, object);
            sendEvent(info);
        } else if (VHIM.TYPE_ONLINE.equals(serviceType)) {
            dealOnline(object, data, context, msg);
        } else {
            dealRoom(object, data, context, msg);
        }
    }

    @Override
    public void onChannelStatus(String msg) {
        // Channel-status text is always treated as a presence notice; text that does not parse is
        // only printed.
        try {
            JSONObject object = new JSONObject(msg);
            dealOnline(object, readData(object), readContext(object), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts data as a nested object or as a string holding JSON, e.g.
     * "data":"{\"type\":\"live_start\"}". Missing, empty or malformed data yields an empty object,
     * so callers can use opt reads without null checks.
     */
    private static JSONObject readData(JSONObject object) {
        Object data = object.opt("data");
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        if (data instanceof String && !TextUtils.isEmpty((String) data)) {
            try {
                return new JSONObject((String) data);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    /**
     * Same rules as readData, for the context field the sender's name, avatar and role are read
     * from.
     */
    private static JSONObject readContext(JSONObject object) {
        Object context = object.opt("context");
        if (context instanceof JSONObject) {
            return (JSONObject) context;
        }
        if (context instanceof String && !TextUtils.isEmpty((String) context)) {
            try {
                return new JSONObject((String) context);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    private void dealChat(JSONObject object, JSONObject data, JSONObject context, String raw) {
        String type = data.optString("type");
        String targetId = data.optString("target_id");
        // Ban and permit messages change the chat state of the room or of this user.
        if (VHIM.TYPE_DISABLE_ALL.equals(type) || VHIM.TYPE_PERMIT_ALL.equals(type)) {
            boolean forbid = VHIM.TYPE_DISABLE_ALL.equals(type);
            webinarInfo.chatAllForbid = forbid;
            // The combined flag joins the room-wide and the personal ban: a permit-all while
            // chatOwnForbid is true still leaves chatforbid true.
            webinarInfo.chatforbid = forbid || webinarInfo.chatOwnForbid;
            notifyChange();
            MessageServer.MsgInfo info = new MessageServer.MsgInfo();
            info.event = forbid ? MessageServer.MsgInfo.EVENT_CHAT_FORBID_ALL : MessageServer.MsgInfo.EVENT_CHAT_PERMIT_ALL;
            info.data = raw;
            sendEvent(info);
            return;
        }
        if (VHIM.TYPE_DISABLE.equals(type) || VHIM.TYPE_PERMIT.equals(type)) {
            boolean forbid = VHIM.TYPE_DISABLE.equals(type);
            // Only a ban aimed at this viewer, matched by join_id or user_id, changes the flags;
            // the event is sent for every target, with user_id set to it.
            if (TextUtils.equals(targetId, webinarInfo.join_id) || TextUtils.equals(targetId, webinarInfo.user_id)) {
                webinarInfo.chatOwnForbid = forbid;
                webinarInfo.chatforbid = forbid || webinarInfo.chatAllForbid;
                notifyChange();
            }
            MessageServer.MsgInfo info = new MessageServer.MsgInfo();
            info.event = forbid ? MessageServer.MsgInfo.EVENT_CHAT_FORBID : MessageServer.MsgInfo.EVENT_CHAT_PERMIT;
            info.user_id = targetId;
            info.data = raw;
            sendEvent(info);
            return;
        }
        // Ban and permit events above go out even without a chat callback; ordinary chat is
        // dropped here.
        if (chatCallback == null) {
            return;
        }
        ChatServer.ChatInfo chatInfo = new ChatServer.ChatInfo();
        chatInfo.event = ChatServer.eventMsgKey;
        chatInfo.msg_id = object.optString("msg_id");
        // optString with a fallback uses the fallback only when the key is absent, so sender_id
        // wins whenever present, even if empty.
        chatInfo.account_id = object.optString("sender_id", context.optString("third_party_user_id"));
        chatInfo.user_name = context.optString("nick_name", context.optString("nickname"));
        chatInfo.avatar = context.optString("avatar");
        chatInfo.role = context.optString("role_name");
        chatInfo.role_name = context.optString("role_name");
        chatInfo.time = object.optString("date_time");
        // Room id comes from channel, else channel_id.
        chatInfo.room = object.optString("channel", object.optString("channel_id"));
        chatInfo.type = type;
        chatInfo.msg = raw;
        ChatServer.ChatInfo.ChatData chatData = new ChatServer.ChatInfo.ChatData();
        chatData.type = type;
        chatData.text = data.optString("text_content");
        JSONArray images = data.optJSONArray("image_urls");
        // imageUrls stays null unless image_urls is a JSON array.
        if (images != null) {
            chatData.imageUrls = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                chatData.imageUrls.add(images.optString(i));
            }
        }
        chatInfo.msgData = chatData;
        chatCallback.onChatMessageReceived(chatInfo);
    }

    private void dealOnline(JSONObject object, JSONObject data, JSONObject context, String raw) {
        if (chatCallback == null) {
            return;
        }
        ChatServer.ChatInfo chatInfo = new ChatServer.ChatInfo();
        // The top-level event field wins over data.type; anything other than the leave type,
        // including an empty value, is reported as Join.
        String event = object.optString("event", data.optString("type"));
        chatInfo.event = VHIM.TYPE_LEAVE.equals(event) ? ChatServer.eventOfflineKey : ChatServer.eventOnlineKey;
        chatInfo.account_id = object.optString("sender_id", context.optString("third_party_user_id"));
        chatInfo.user_name = context.optString("nick_name", context.optString("nickname"));
        chatInfo.avatar = context.optString("avatar");
        chatInfo.role_name = context.optString("role_name");
        chatInfo.time = object.optString("date_time");
        chatInfo.msg = raw;
        ChatServer.ChatInfo.OnlineData onlineData = new ChatServer.ChatInfo.OnlineData();
        onlineData.role = chatInfo.role_name;
        // uv wins over data.concurrent_user, and 0 is used when neither is present; pv and
        // attend_count follow the same order.
        onlineData.concurrent_user = object.optInt("uv", data.optInt("concurrent_user"));
        onlineData.attend_count = object.optInt("pv", data.optInt("attend_count"));
        chatInfo.onlineData = onlineData;
        chatCallback.onChatMessageReceived(chatInfo);
    }

    /**
     * Room messages: the "type" field names the event.
     */
    private void dealRoom(JSONObject object, JSONObject data, JSONObject context, String raw) {
        // data.type is preferred over the top-level type; with neither this is an empty string,
        // never null, so the switch cannot throw and the message is dropped by default.
        String type = data.optString("type", object.optString("type"));
        MessageServer.MsgInfo info = new MessageServer.MsgInfo();
        info.type = type;
        info.data = raw;
        fillSender(info, context, object);
        switch (type) {
            case "live_start":
                webinarInfo.status = 1;
                // WebinarInfo is updated and reported before the event is sent, so a listener
                // reading it on the event already sees the new state.
                notifyChange();
                info.event = MessageServer.MsgInfo.EVENT_START_LIVE;
                break;
            case "live_over":
                webinarInfo.status = 3;
                notifyChange();
                info.event = MessageServer.MsgInfo.EVENT_OVER;
                break;
            case "room_announcement":
                info.event = MessageServer.MsgInfo.EVENT_NOTICE;
                info.content = data.optString("room_announcement_text");
                // A new Notice replaces the stored one, keeping text and push time together.
                WebinarInfo.Notice notice = new WebinarInfo.Notice();
                notice.content = info.content;
                notice.publish_release_time = data.optString("push_time");
                webinarInfo.notice = notice;
                notifyChange();
                break;
            case "sign_in_push":
                info.event = MessageServer.MsgInfo.EVENT_SIGN_IN;
                info.id = data.optString("sign_id");
                info.content = data.optString("sign_tips");
                break;
            case "room_kickout":
                // Only this viewer's join_id triggers kickedOut; the kick-out event is still sent
                // for any target.
                if (TextUtils.equals(data.optString("target_id"), webinarInfo.join_id)) {
                    if (changeCallBack != null) {
                        changeCallBack.kickedOut();
                    }
                }
                info.event = MessageServer.MsgInfo.EVENT_KICKOUT;
                info.user_id = data.optString("target_id");
                break;
            case "question_answer_open":
            case "question_answer_close":
                // Open maps to 1 and close to 0, and the same value is copied into info.status,
                // e.g. question_answer_close gives status 0.
                webinarInfo.question_status = "question_answer_open".equals(type) ? 1 : 0;
                notifyChange();
                info.event = MessageServer.MsgInfo.EVENT_QUESTION;
                info.status = webinarInfo.question_status;
                break;
            case "lottery_push":
                info.event = MessageServer.MsgInfo.EVENT_LOTTERY_START;
                info.id = data.optString("lottery_id");
                break;
            case "lottery_result_notice":
                info.event = MessageServer.MsgInfo.EVENT_LOTTERY_END;
                info.id = data.optString("lottery_id");
                info.content = data.optString("lottery_winners");
                break;
            case "questionnaire_push":
                info.event = MessageServer.MsgInfo.EVENT_SURVEY;
                info.id = data.optString("questionnaire_id");
                break;
            case "vrtc_connect_open":
            case "vrtc_connect_close":
                // hands_up is kept as the string "1" or "0", unlike question_status, which is an
                // int.
                webinarInfo.hands_up = "vrtc_connect_open".equals(type) ? "1" : "0";
                notifyChange();
                info.event = "vrtc_connect_open".equals(type) ? MessageServer.MsgInfo.EVENT_HANDSUP_OPEN : MessageServer.MsgInfo.EVENT_HANDSUP_CLOSE;
                break;
            case "vrtc_connect_invite":
                info.event = MessageServer.MsgInfo.EVENT_INVITE;
                info.user_id = data.optString("room_join_id");
                break;
            default:
                // Unknown room messages are not forwarded.
                return;
        }
        // Reached only by the named cases; default returns before this.
        sendEvent(info);
    }

    /**
     * Same sender fallbacks as dealChat: sender_id before third_party_user_id, nick_name before
     * nickname.
     */
    private static void fillSender(MessageServer.MsgInfo info, JSONObject context, JSONObject object) {
        info.user_id = object.optString("sender_id", context.optString("third_party_user_id"));
        info.nick_name = context.optString("nick_name", context.optString("nickname"));
        info.avatar = context.optString("avatar");
        info.role_name = context.optString("role_name");
        info.time = object.optString("date_time");
    }

    /**
     * A null message callback drops the event without notice.
     */
    private void sendEvent(MessageServer.MsgInfo info) {
        if (messageCallback != null) {
            messageCallback.onEvent(info);
        }
    }

    private void notifyChange() {
        if (changeCallBack != null) {
            // Passes the WebinarInfo reference held by this object.
            changeCallBack.dataChange(webinarInfo);
        }
    }
}
