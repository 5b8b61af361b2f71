/*
 * Forwards each received text frame to its SocketCallback after the base handling runs. Before
 * forwarding, it posts a main-thread task that clears the retry count and marks the connection
 * connected.
 */
package com.telrerel.yxg.network.chat;

import com.telrerel.lib_common.app.AppContext;

import okhttp3.WebSocket;

public final class MessageSocketListener extends ReconnectingSocketListener {


	public MessageSocketListener(SocketCallback listener) {
		super(listener);
	}

	@Override
	public final void onMessage(WebSocket webSocket, String text) {
		super.onMessage(webSocket, text);
		AppContext.getMainHandler().post(connectedTask);
		listener.onMessage(text);
	}
	
	/**
	 * Runs on the main handler, the same thread on which the delayed reconnect check reads state.
	 */
	private Runnable connectedTask = new Runnable() {
        @Override
        public void run() {
            retryCount = 0;
            state = ConnectionState.connected;
        }
    };
}
