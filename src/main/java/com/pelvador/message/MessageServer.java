/*
 * Wraps a Socket.IO connection authenticated by a token in the query string, forwarding state
 * changes and the msg and joined events to one EventCallback. setToken must be called before
 * connect, and again after any disconnect, because both teardown methods clear the token. connect
 * builds a fresh socket, releases the old one, registers its fixed listeners and connects. Those
 * listeners drive mState, while on, off, join, leave and sendMsg pass straight through to the
 * current socket and do nothing without one.
 */
package com.pelvador.message;

import android.text.TextUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONObject;

public final class MessageServer implements ConnectServer {

    private static final String MSG_KEY = "msg";
    private static final String JOINED_KEY = "joined";
    private State mState = State.STATE_DISCONNECT;
    private Socket mSocket;
    private String mToken;
    private String url;
    private EventCallback mCallback;

    public final String getToken() {
        return mToken;
    }

    public final void setToken(String token) {
        mToken = token;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final void setEventCallback(EventCallback callback) {
        mCallback = callback;
    }

    @Override
    public final void connect(String url) {
        // Returns silently on an empty url or token and when already connected; a socket that is
        // still connecting is replaced by a new one.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mToken)) {
            return;
        }
        if (mState == State.STATE_CONNECTED) {
            return;
        }
        try {
            IO.Options opts = new IO.Options();
            // Automatic reconnection is off, so after a drop connect must be called again. The
            // WebSocket transport is tried before polling, and forceNew gives this socket its own
            // Manager instead of a shared one.
            opts.query = "token=" + mToken;
            opts.reconnection = false;
            opts.transports = new String[]{"websocket", "polling"};
            opts.forceNew = true;
            this.url = url;
            Socket socket = IO.socket(url, opts);
            // The new socket is created first, so a bad URL leaves the old one in place. The old
            // socket loses all listeners before closing, so its events cannot change this state.
            if (mSocket != null) {
                mSocket.off();
                mSocket.close();
            }
            mSocket = socket;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            // Calling the error listener directly sets STATE_DISCONNECT and notifies the callback,
            // just as a real connect error would.
            connect_error.call();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            connect_error.call();
            return;
        }
        mState = State.STATE_CONNECTIONG;
        if (mCallback != null) {
            mCallback.onStateChanged(State.STATE_CONNECTIONG);
        }

        mSocket.on(Socket.EVENT_CONNECT, connect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, connect_error);
        // A connect timeout is handled the same way as a connect error.
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, connect_error);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(MSG_KEY, msg);
        mSocket.on(JOINED_KEY, joined);
        mSocket.connect();
    }

    @Override
    public final void disconnect() {
        // Acts only on a connected socket; while a socket is still connecting nothing is torn
        // down, and disconnectForce covers that case. Listeners are removed first, so no
        // STATE_DISCONNECT callback is sent; the state is set directly.
        if (mSocket != null && mSocket.connected()) {
            mSocket.off(Socket.EVENT_CONNECT, connect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, connect_error);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, connect_error);
            mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            mSocket.off(MSG_KEY, msg);
            mSocket.off(JOINED_KEY, joined);
            mSocket.disconnect();
            mSocket.close();
            mSocket = null;
            url = "";
            mToken = "";
            mState = State.STATE_DISCONNECT;
        }
    }

    /**
     * Adds a listener to the current socket only, so it is lost when connect replaces the socket;
     * returns null when no socket is held.
     */
    public final Emitter on(String event, Emitter.Listener fn) {
        if (mSocket != null) {
            return mSocket.on(event, fn);
        }
        return null;
    }

    public final Emitter off(String event, Emitter.Listener fn) {
        if (mSocket != null) {
            return mSocket.off(event, fn);
        }
        return null;
    }

    /**
     * Removes every listener for the event, including the built-in msg or joined listener if that
     * name is given.
     */
    public final void off(String event) {
        if (mSocket != null) {
            List<Emitter.Listener> listeners = mSocket.listeners(event);
            for (Emitter.Listener fn : listeners) {
                mSocket.off(event, fn);
            }
        }
    }

    @Override
    public final void disconnectForce() {
        // Tears down whatever socket is held, connected or not; the fixed listeners are removed
        // only when it is connected.
        if (mSocket != null) {
            if (mSocket.connected()) {
                mSocket.off(Socket.EVENT_CONNECT, connect);
                mSocket.off(Socket.EVENT_CONNECT_ERROR, connect_error);
                mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, connect_error);
                mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.off(MSG_KEY, msg);
                mSocket.off(JOINED_KEY, joined);
            }
            mSocket.disconnect();
            mSocket.close();
            mSocket = null;
            url = "";
            mToken = "";
            mState = State.STATE_DISCONNECT;
        }
    }

    @Override
    public final State getState() {
        return mState;
    }

    public final void join(JSONObject obj) {
        if (mSocket != null) {
            mSocket.emit("join", obj);
        }
    }

    public final void leave(JSONObject obj) {
        if (mSocket != null) {
            mSocket.emit("leave", obj);
        }
    }

    public final void sendMsg(String dest, String msg) {
        if (mSocket != null) {
            mSocket.emit(dest, msg);
        }
    }

    public final void sendMsg(String dest, JSONObject msg) {
        if (mSocket != null) {
            mSocket.emit(dest, msg);
        }
    }

    private Emitter.Listener connect = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            mState = State.STATE_CONNECTED;
            if (mCallback != null) {
                mCallback.onStateChanged(State.STATE_CONNECTED);
            }
        }
    };
    private Emitter.Listener connect_error = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            mState = State.STATE_DISCONNECT;
            if (mCallback != null) {
                mCallback.onStateChanged(State.STATE_DISCONNECT);
            }
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            mState = State.STATE_DISCONNECT;
            if (mCallback != null) {
                mCallback.onStateChanged(State.STATE_DISCONNECT);
            }
        }
    };
    private Emitter.Listener msg = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Expects at least one argument; its string form is passed on.
            String obj = args[0].toString();
            if (mCallback != null) {
                mCallback.onMsg(obj);
            }
        }
    };
    /**
     * joined payloads go through the same onMsg as msg, so the callback cannot tell the two apart
     * by the call alone.
     */
    private Emitter.Listener joined = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            String obj = args[0].toString();
            if (mCallback != null) {
                mCallback.onMsg(obj);
            }
        }
    };
}
