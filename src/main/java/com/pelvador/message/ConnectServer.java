/*
 * Contract for a long-lived chat or message connection: set a callback, connect to a url,
 * disconnect normally or forcibly, and read the current state.
 */
package com.pelvador.message;

/**
 * 长连接服务（聊天 / 消息）
 */
public interface ConnectServer {

    /**
     * 连接状态
     */
    enum State {
        STATE_CONNECTIONG,
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_DISCONNECT
    }

    void setEventCallback(EventCallback callback);

    void connect(String url);

    void disconnect();

    void disconnectForce();

    State getState();
}
