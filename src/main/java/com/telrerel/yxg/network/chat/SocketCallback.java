/*
 * Lets a socket listener request a reconnect and hand over received text.
 */
package com.telrerel.yxg.network.chat;

public interface SocketCallback {

	void reconnect();

	void onMessage(String message);
}
