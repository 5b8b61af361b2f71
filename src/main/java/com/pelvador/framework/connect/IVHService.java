/*
 * A message-connection participant: a channel id and an access token for joining, plus callbacks
 * for messages and connection state.
 */
package com.pelvador.framework.connect;

import com.pelvador.message.ConnectServer;

/**
 * 加入消息服务的业务：按频道接收消息和连接状态
 */
public interface IVHService {

    String getChannelId();

    String getAccessToken();

    void onMessage(String message);

    void onConnectStateChanged(ConnectServer.State state, int code);
}
