/*
 * Builds signed chat and Q&A requests on BaseNetwork: each method turns its arguments into a
 * parameter map, signs it and posts it, and CoreNetCallback delivers either the whole response
 * text or a parsed ChatListData.
 */
package com.pelvador.vhss.network;

import android.text.TextUtils;

import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.ChatListData;
import com.pelvador.vhss.netutils.CoreNetCallback;

import java.util.HashMap;

/**
 * 聊天、问答相关接口请求类
 */
public class ChatNetworkRequest extends BaseNetwork {

    /**
     * 发送自定义消息
     *
     * @param roomId    房间id
     * @param channelId 频道id
     * @param body      消息内容 JSON
     */
    public static void sendCustomMessage(String roomId, String channelId, String body, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // Room ids are trimmed; the other text arguments are sent untrimmed, with null as empty.
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        params.put("channel_id", channelId == null ? "" : channelId);
        params.put("body", body == null ? "" : body);
        // The message type is fixed, so only the body varies between calls.
        params.put("type", "service_custom");
        // Untyped callback, so onSuccess gets the whole response text.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/message/send-custom-message"), new CoreNetCallback(callBack));
    }

    /**
     * 提交问题
     */
    public static void submitQuestion(String roomId, String content, CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        params.put("content", content == null ? "" : content);
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/qa/add"), new CoreNetCallback(callBack));
    }

    /**
     * 聊天历史
     *
     * @param page  页码，从 1 开始（0 按 1 处理）
     * @param limit 每页条数
     */
    public static void chatGetList(String roomId, int page, int limit, CallBack<ChatListData> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        // Pages become an offset: page 3 with limit 20 gives pos 40, and pages 0 and 1 both give
        // 0.
        params.put("pos", String.valueOf(Math.max(page - 1, 0) * limit));
        params.put("limit", String.valueOf(limit));
        // data is parsed into ChatListData; a reply without data ends in onError.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/chat/get-list"), new CoreNetCallback(callBack, ChatListData.class));
    }

    /**
     * 聊天敏感词；成功时回调整个响应文本，列表在 data.list
     */
    public static void getKeyword(String roomId, CallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "interacts/keyword/get-current-player-keyword"), new CoreNetCallback(callBack));
    }
}
