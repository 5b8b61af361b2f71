/*
 * Base WebSocket listener that schedules a reconnect through its SocketCallback whenever the
 * socket fails or closes. Each attempt is delayed by retryCount times 10 seconds, capped at 120
 * seconds, and runs only if state is still disconnect when the delay ends. Subclasses reset
 * retryCount and mark the connection connected when traffic arrives.
 */
package com.telrerel.yxg.network.chat;

import android.util.Log;

import com.telrerel.lib_common.app.AppContext;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public abstract class ReconnectingSocketListener extends WebSocketListener {

  protected int retryCount = 0;
  protected ConnectionState state = ConnectionState.disconnect;

  protected SocketCallback listener;

  public ReconnectingSocketListener(SocketCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    super.onOpen(webSocket, response);
  }

  @Override
  public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
    scheduleReconnect();
    super.onFailure(webSocket, throwable, response);
  }

  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    super.onClosed(webSocket, code, reason);
    scheduleReconnect();
  }

  private void scheduleReconnect() {
    state = ConnectionState.disconnect;
    Log.i("socket", "tryreconnect");
    long max = 120000L, interval;
    // With retryCount 0 the delay is 0 ms, with 3 it is 30000 ms, and from 12 upward it stays at
    // 120000 ms.
    interval = Math.min(retryCount * 10000, max);

    AppContext.getMainHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Log.i("socket", "tryreconnect" + state);
        // Skips the reconnect if a message arrived during the delay and set state to connected;
        // retryCount still grows either way.
        if (listener != null && state == ConnectionState.disconnect) {
          listener.reconnect();
        }
        retryCount++;
      }
    }, interval);
  }

  public enum ConnectionState {
    connected, disconnect
  }
}
