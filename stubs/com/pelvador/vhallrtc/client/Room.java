package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.vhwebrtc.EglBase;
import org.vhwebrtc.PeerConnectionFactory;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the live-video SDK's interactive RTC client (com.pelvador.vhallrtc, native; not
 * available): an interactive room. Connecting always fails: the delegate hears onDidError with
 * VHRoomErrorUnavailable ("rtc unavailable") and the status VHRoomStatusError, on the main thread.
 * Broadcast and mix calls finish with the same error code; publish and subscribe do nothing.
 */
public class Room {

    public static final int ERROR_UNAVAILABLE = -1;
    public static final String MSG_UNAVAILABLE = "rtc unavailable";

    public enum VHRoomStatus {
        VHRoomStatusDisconnected,
        VHRoomStatusConnecting,
        VHRoomStatusConnected,
        VHRoomStatusReady,
        VHRoomStatusError
    }

    public enum VHRoomErrorStatus {
        VHRoomErrorClient,
        VHRoomErrorSignaling,
        VHRoomErrorUnavailable
    }

    public interface RoomDelegate {
        void onDidConnect(Room room, JSONObject data);

        void onDidError(Room room, VHRoomErrorStatus status, String message);

        void onDidPublishStream(Room room, Stream stream);

        void onDidUnPublishStream(Room room, Stream stream);

        void onDidSubscribeStream(Room room, Stream stream);

        void onDidUnSubscribeStream(Room room, Stream stream);

        void onDidChangeStatus(Room room, VHRoomStatus status);

        void onDidAddStream(Room room, Stream stream);

        void onDidRemoveStream(Room room, Stream stream);

        void onDidUpdateOfStream(Stream stream, JSONObject data);

        void onReconnect(int count, int total);

        void onStreamMixed(JSONObject data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Stream> remoteStreams = new ArrayList<>();
    private RoomDelegate delegate;
    private JSONObject reportLogData;
    private int reconnectTimes;

    public Room(Context context, String url, boolean hardEncode, EglBase eglBase, boolean mixStream, boolean hardDecode) {
    }

    /**
     * The broadcast profile for a layout number, as sent to the mixer.
     */
    public static String getProfile(int index) {
        return String.valueOf(index);
    }

    public void setRoomDeleagte(RoomDelegate delegate) {
        this.delegate = delegate;
    }

    public void setReportLogData(JSONObject data) {
        this.reportLogData = data;
    }

    public void setReconnectTimes(int times) {
        this.reconnectTimes = times;
    }

    public PeerConnectionFactory getPeerConnectionFactory() {
        return null;
    }

    public List<Stream> getRemoteStreams() {
        return remoteStreams;
    }

    public void connectWithEncodedToken(String token, String strategy) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onDidError(Room.this, VHRoomErrorStatus.VHRoomErrorUnavailable, MSG_UNAVAILABLE);
                    delegate.onDidChangeStatus(Room.this, VHRoomStatus.VHRoomStatusError);
                }
            }
        });
    }

    public void publish(Stream stream) {
    }

    public void unpublish() {
    }

    public void subscribe(Stream stream) {
    }

    public void unsubscribe(Stream stream) {
    }

    public void configRoomBroadCast(JSONObject config, String streamId, FinishCallback callback) {
        finish(callback);
    }

    public void setMixLayoutMode(int mode, String streamId, FinishCallback callback) {
        finish(callback);
    }

    public void startRoomBroadCast(String streamId, FinishCallback callback) {
        finish(callback);
    }

    public void stopRoomBroadCast(String streamId, FinishCallback callback) {
        finish(callback);
    }

    private void finish(final FinishCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(ERROR_UNAVAILABLE, MSG_UNAVAILABLE);
            }
        });
    }

    public void leave() {
        remoteStreams.clear();
    }

    public void dispose() {
        remoteStreams.clear();
        delegate = null;
    }
}
