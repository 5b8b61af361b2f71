/*
 * Receives connection state changes and incoming text messages from a ConnectServer.
 */
package com.pelvador.message;

/**
 * 长连接的状态和消息回调
 */
public interface EventCallback {

    void onStateChanged(ConnectServer.State state);

    void onMsg(String msg);
}
