/*
 * Keeps a single OkHttp WebSocket to a chat URL and reports its state changes and text messages to
 * one EventCallback. connect replaces any socket already held and moves to STATE_CONNECTIONG. The
 * listener then moves the state on open, close or failure. disconnect only closes the socket; the
 * close or failure callback that follows sets STATE_DISCONNECT.
 */
package com.pelvador.message;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class ChatServer implements ConnectServer {

    private static final String TAG = "ChatServer";
    private WebSocket ws;
    private State mState = State.STATE_DISCONNECT;
    private EventCallback mCallback;

    @Override
    public final void setEventCallback(EventCallback callback) {
        mCallback = callback;
    }

    @Override
    public final void connect(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any previous socket is torn down first, so at most one socket is held. Close and failure
        // reports from an older socket are ignored once a newer one is held.
        disconnect();
        mState = State.STATE_CONNECTIONG;
        if (mCallback != null) {
            mCallback.onStateChanged(State.STATE_CONNECTIONG);
        }
        // one time limit of 10 s, the other three set to 0
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(0L, TimeUnit.MILLISECONDS)
                .writeTimeout(0L, TimeUnit.MILLISECONDS)
                .pingInterval(0L, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        ws = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                mState = State.STATE_CONNECTED;
                if (mCallback != null) {
                    mCallback.onStateChanged(State.STATE_CONNECTED);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                if (mCallback != null) {
                    mCallback.onMsg(text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // Because disconnect sets ws to null, a close report that arrives after a user
                // disconnect is still applied and ends in STATE_DISCONNECT.
                if (ws != null && webSocket != ws) {
                    return;
                }
                mState = State.STATE_DISCONNECT;
                if (mCallback != null) {
                    mCallback.onStateChanged(State.STATE_DISCONNECT);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                if (ws != null && webSocket != ws) {
                    return;
                }
                mState = State.STATE_DISCONNECT;
                if (mCallback != null) {
                    mCallback.onStateChanged(State.STATE_DISCONNECT);
                }
            }
        });
        // The client serves only this one socket; shutting down its executor refuses new tasks,
        // while tasks already submitted still run.
        client.dispatcher().executorService().shutdown();
    }

    @Override
    public final synchronized void disconnect() {
        try {
            if (ws != null) {
                ws.send("closed by user");
                ws.close(1000, null);
                ws = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void disconnectForce() {
        disconnect();
    }

    @Override
    public final State getState() {
        return mState;
    }
}
