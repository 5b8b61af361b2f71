/*
 * Converts chat history from two response shapes, ChatListData and a list of ResponseChatInfo,
 * into the same ChatServer.ChatInfo list.
 */
package com.pelvador.business.core;

import com.pelvador.business.ChatServer;
import com.pelvador.vhss.data.ChatListData;

import java.util.List;

import pelvador.com.vss2.data.ResponseChatInfo;

/**
 * 聊天历史转换
 */
public interface IChatApi {

    List<ChatServer.ChatInfo> chatHistoryNew(ChatListData data);

    List<ChatServer.ChatInfo> chatHistoryOld(List<ResponseChatInfo> list);
}
