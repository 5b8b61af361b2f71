/*
 * Runs a one-to-one audio and video call on top of the RTC room in PelvadorRTC, with server calls
 * made through VHInteractiveApi and call signals arriving over the SDK message channel. init must
 * succeed first: on the main thread it stores the room id, app id, room token and permission list
 * that later calls read. enterRoom then joins the RTC room and the message service. onMessage
 * turns invite and answer events from other users into listener calls, while OTOCall and the
 * answer methods send signals and block until the server replies. The room delegate subscribes
 * only to the stream of targetId, the current peer, starts publishing when that stream arrives and
 * stops when it leaves.
 */
package com.pelvador.ilss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelvador.framework.PelvadorSDK;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.message.ConnectServer;
import com.pelvador.rtc.PelvadorRTC;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-to-one interaction on top of PelvadorRTC. As an IVHService it also receives message-server
 * events, and permissions from init gate publishing and inviting.
 */
public class VHOTOInteractive extends PelvadorRTC implements IVHService {
    private static final String TAG = "VHOTOInteractive";

    /**
     * Sent as the type of a state change and matched against status in user_publish_callback
     * messages: 1 agree, 2 leave while publishing, 3 reject before publishing.
     */
    public static final int STATUS_AGREE = 1;
    public static final int STATUS_LEAVE = 2;
    public static final int STATUS_REJECT = 3;

    /**
     * askfor_inav_publish and user_publish_callback are matched as inav_event values in messages;
     * askfor_inav_publish and publish_inav_stream are also looked up in the permission set.
     */
    public static final String askfor_inav_publish = "askfor_inav_publish";
    public static final String user_publish_callback = "user_publish_callback";
    public static final String inav_close = "inav_close";
    public static final String publish_inav_stream = "publish_inav_stream";            //是否有推流权限
    /**
     * User id of the current peer. It is set by OTOCall or by an incoming invite, and it filters
     * answers, added streams and removed streams.
     */
    private String targetId = "";
    private String mRoomId = "";
    /**
     * Holds the app id given to init; getAccessToken returns it, and every server call passes it
     * as appId.
     */
    private String mAccessToken = "";
    /**
     * Room token taken from the init reply; it stays empty until init succeeds, and while empty,
     * enterRoom skips the RTC join.
     */
    private String TOKEN = "";
    /**
     * Filled on the main thread by init and read from any caller. Each successful init replaces
     * the entries of the one before.
     */
    private CopyOnWriteArraySet<String> mPermissions = new CopyOnWriteArraySet<>();
    /**
     * Main-looper handler, so init results reach the caller on the UI thread.
     */
    private Handler mHandler;

    /**
     * The room delegate is registered here, but it forwards events only once setOTOListener has
     * set a listener; events before that are not delivered.
     */
    public VHOTOInteractive(Context context) {
        super(context, true);
        setListener(roomDelegate);
        mHandler = new Handler(Looper.getMainLooper());
    }

    private OTOInteractiveListener listener;

    public void setOTOListener(OTOInteractiveListener listener) {
        this.listener = listener;
    }

    @Override
    public String getChannelId() {
        return mRoomId;
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * 服务器连接状态回调
     */
    @Override
    public void onConnectStateChanged(ConnectServer.State state, int num) {
        // Only events with num equal to 1 reach the listener; other num values are ignored, and so
        // is any state outside the three handled here.
        if (listener != null && num == 1) {
            switch (state) {
                case STATE_CONNECTED:
                    listener.onServerConnected();
                    break;
                case STATE_DISCONNECT:
                    listener.onServerDisConnected();
                    break;
                case STATE_CONNECTIONG:
                    listener.onServerConnecting();
                    break;
            }
        }

    }

    @Override
    public void onMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (listener != null) {
            try {
                JSONObject data = new JSONObject(msg);
                String event = data.optString("event");
                // optString returns an empty string when event is absent, so a missing field fails
                // the match instead of throwing.
                if (event.equals(VHInteractiveApi.TYPE_INAV)) {
                    // The outer third_party_user_id is the sender; the one read from inside data
                    // is the user the invite is meant for.
                    String third_party_user_id = data.optString("third_party_user_id");
                    data = data.optJSONObject("data");
                    // getString throws when inav_event is missing, so the message ends in the
                    // catch below and nothing is delivered.
                    String inav_event = data.getString("inav_event");
                    String askfor_third_user_id = data.optString("third_party_user_id");
                    //非自己的事件
                    if (!PelvadorSDK.getInstance().getmUserId().equals(third_party_user_id)) {
                        switch (inav_event) {
                            case askfor_inav_publish:         //被邀请推流
                                // An invite for another user is ignored; an invite for the local
                                // user is passed to the listener, and then its sender becomes the
                                // peer.
                                if (PelvadorSDK.getInstance().getmUserId().equals(askfor_third_user_id)) {
                                    listener.onOTOCall(third_party_user_id);
                                    targetId = third_party_user_id;
                                }

                                break;
                            case user_publish_callback:
                                //被邀请人的回调事件
                                if (third_party_user_id.equals(targetId)) {
                                    int status = data.optInt("status");
                                    if (status == STATUS_AGREE) {
                                        listener.onOTOPositiveAnswer();
                                    } else if (status == STATUS_LEAVE) {
                                        listener.onOTOCallEnd();
                                    } else if (status == STATUS_REJECT) {
                                        listener.onOTONegativeAnswer();
                                    }
                                }
                                break;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches room info with mode rtc and role administrator; both outcomes are handed to the main
     * thread, and the stored state changes only on code 200.
     */
    public void init(final String roomId, final String appId, VHInteractive.InitCallback callback) {
        VHInteractiveApi.getRoomInfo(roomId, appId, null, "rtc", "administrator", new
                Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        L.e(TAG, e.getMessage());
                        // Network failures are tracked as -1; a reply that cannot be parsed is
                        // tracked as -2 further down.
                        trackInitEvent("-1");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(-1, "error network,please try later！");
                                }
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here on the OkHttp thread, and only the resulting
                        // string is passed to the main thread for parsing.
                        final String result = response.body().string();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject mResult = new JSONObject(result);
                                    String msg = mResult.optString("msg");
                                    int code = mResult.optInt("code");
                                    if (code == 200) {
                                        // Set only on success, so a failed init keeps the values
                                        // of the last good one.
                                        mRoomId = roomId;
                                        mAccessToken = appId;
                                        JSONObject data = mResult.optJSONObject("data");
                                        // getString throws when inav_token is absent, which sends
                                        // even a code-200 reply to the data-error branch, with
                                        // mRoomId and mAccessToken already updated.
                                        TOKEN = data.getString("inav_token");

                                        JSONArray array = data.optJSONArray("permission");
                                        // Cleared before refilling so permissions from an earlier
                                        // init do not carry over; an absent or empty array leaves
                                        // the set empty, and then isPushAvailable and
                                        // isInviteAvailable both return false.
                                        mPermissions.clear();
                                        if (array != null && array.length() > 0) {
                                            for (int i = 0; i < array.length(); i++) {
                                                mPermissions.add((String) array.get(i));
                                            }
                                        }
                                        LogInfo.getInstance().roomId = mRoomId;
                                        setDataReport(new JSONObject(LogInfo.getInstance().toString()));
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                        // Success is tracked after the caller's callback has run.
                                        trackInitEvent();
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure(code, msg);
                                        }
                                        // A reply with code 403 and msg denied, for example, is
                                        // tracked as "403:denied".
                                        trackInitEvent(code + ":" + msg);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onFailure(-1, "Request data exception");
                                    }
                                    trackInitEvent("-2");
                                }
                            }
                        });
                    }

                });
    }

    /**
     * The message-service join runs even when TOKEN is empty, so without a successful init this
     * object receives messages but never enters the RTC room.
     */
    public void enterRoom(String attributes) {
        if (!TextUtils.isEmpty(TOKEN)) {
            super.enterRoom(TOKEN, attributes);
        }
        PelvadorSDK.getInstance().join(this);
    }

    /**
     * targetId changes before the permission check, so a refused call still replaces the peer.
     * Blocks the calling thread until the server replies; returns 1 for a code-200 reply and -1
     * for no permission, a network error or any other code.
     */
    public int OTOCall(String userId) {
        targetId = userId;
        if (isInviteAvailable()) {
            ServerReply reply = new ServerReply();
            VHInteractiveApi.invitePush(mRoomId, mAccessToken, userId, reply);
            return reply.await();
        }
        return -1;
    }

    public int OTOPositiveAnswer() {
        return OTOAnswer(STATUS_AGREE);
    }

    /**
     * A publishing local stream means the call was under way, so hanging up is sent as
     * STATUS_LEAVE; otherwise the call is turned down with STATUS_REJECT.
     */
    public int OTONegativeAnswer() {
        if (mLocalStream != null && mLocalStream.isPublish) {
            return OTOAnswer(STATUS_LEAVE);
        } else {
            return OTOAnswer(STATUS_REJECT);
        }

    }

    /**
     * Local publish state changes first, then the server is told with the local stream id, or an
     * empty id when no local stream has been created yet (a call rejected before the camera was
     * set up). super.publish skips the permission check in publish().
     */
    private int OTOAnswer(final int answer) {
        // Only STATUS_AGREE starts publishing; STATUS_LEAVE and STATUS_REJECT both go through
        // super.unpublish.
        if (answer == STATUS_AGREE) {
            super.publish();
        } else {
            super.unpublish();
        }

        ServerReply reply = new ServerReply();
        VHInteractiveApi.onStateChanged(mRoomId, mAccessToken, mLocalStream == null ? "" : String.valueOf(mLocalStream.streamId), answer, reply);
        // Blocks in the same way as OTOCall; a caller on the main thread stalls until OkHttp calls
        // back.
        return reply.await();
    }

    /**
     * Waits for the server's answer to an invite or a state change: 1 when the reply is HTTP 200
     * with code 200, else -1. The response is closed in every case.
     */
    private static final class ServerReply implements Callback {
        /**
         * Count of one, released by whichever callback runs, after result has been written.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        /**
         * volatile so a value written on the OkHttp thread is seen by the thread waiting in await;
         * it stays -1 unless a good reply arrives.
         */
        private volatile int result = -1;

        @Override
        public void onFailure(Call call, IOException e) {
            L.e(TAG, e.getMessage());
            latch.countDown();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                if (response.code() == 200) {
                    String content = response.body().string();
                    try {
                        JSONObject data = new JSONObject(content);
                        if (data.optInt("code") == 200) {
                            result = 1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                // Kept in finally so that a body read that throws still releases the waiter; an
                // HTTP 500 reply, for example, skips parsing, counts down, and await returns -1.
                response.close();
                latch.countDown();
            }
        }

        int await() {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early with the interrupt flag restored; result may
                // then still be -1 because the reply has not been handled.
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * Fixed options: audio and video, bitrate from 1200 to 1900 kbps starting at 1500, two spatial
     * layers, and frameResolutionType 3.
     */
    public Stream createLocalStream(String attributes) {
        JSONObject streamOption = new JSONObject();
        try {
            streamOption.put("frameResolutionType", 3);
            streamOption.put("minBitrateKbps", 1200);
            streamOption.put("currentBitrateKbps", 1500);
            streamOption.put("maxBitrateKbps", 1900);
            streamOption.put("streamType", Stream.PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue());
            streamOption.put("numSpatialLayers", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.createLocalStream(streamOption, attributes);
    }


    @Override
    public void publish() {
        // Without publish_inav_stream in the permissions, nothing is published and only an error
        // is logged. A local stream must already exist, because its id is read for the
        // STATUS_AGREE report that goes to VHAPI's default callback.
        if (isPushAvailable()) {
            super.publish();
            VHInteractiveApi.onStateChanged(mRoomId, mAccessToken, String.valueOf(mLocalStream.streamId), STATUS_AGREE, null);
            return;
        }
        Log.e(TAG, "Do not have publish permission.");
    }

    /**
     * 取消推流，同时更新推流状态
     */
    @Override
    public void unpublish() {
        // Always reports STATUS_LEAVE, whether or not the stream was publishing; with no local
        // stream (a side that only watched the peer) the stream id is empty.
        super.unpublish();
        VHInteractiveApi.onStateChanged(mRoomId, mAccessToken, mLocalStream == null ? "" : String.valueOf(mLocalStream.streamId), STATUS_LEAVE, null);
    }

    /**
     * 离开房间，并通知服务器
     */
    @Override
    public void leaveRoom() {
        // Leaves the RTC room first, then the message service, then queues the server notice
        // without waiting for it; mRoomId and the permissions are kept.
        super.leaveRoom();
        PelvadorSDK.getInstance().leave(this);
        VHInteractiveApi.onLeave(mRoomId, mAccessToken);

    }

    public void getMembers(Callback callback) {
        // Before a successful init there is no room id, and the method returns without ever
        // calling callback.
        if (TextUtils.isEmpty(mRoomId)) {
            return;
        }
        VHInteractiveApi.getRoomMember(mRoomId, mAccessToken, callback);
    }

    public boolean isPushAvailable() {
        // Reads the set filled by init, so it returns false before init has succeeded.
        return mPermissions != null && mPermissions.contains(publish_inav_stream);
    }

    public boolean isInviteAvailable() {
        return mPermissions != null && mPermissions.contains(askfor_inav_publish);
    }

    /**
     * The failure variant sets the error string on the shared reporter before collecting; the
     * variant with no argument collects success under the same id.
     */
    private void trackInitEvent(String errString) {
        JSONObject map = new JSONObject();
        try {
            map.put("inavId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().setErr(errString);
        LogReporter.getInstance().onCollection("2007", false, map);
    }


    private void trackInitEvent() {
        JSONObject map = new JSONObject();
        try {
            map.put("inavId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().onCollection("2007", map);
    }

    /**
     * 一对一互动事件回调
     */
    public interface OTOInteractiveListener {
        /**
         * 收到对方的呼叫
         */
        void onOTOCall(String userId);

        /**
         * 对方接受呼叫
         */
        void onOTOPositiveAnswer();

        void onOTONegativeAnswer();

        void onOTOCallEnd();

        /**
         * 订阅到对方的流
         */
        void onDidAddStream(Stream stream);

        /**
         * 房间成功连接
         */
        void onRoomDidConnect();

        /**
         * 房间连接失败
         */
        void onRoomConnectError();

        /**
         * 房间连接重连
         */
        void onRoomReconnect();

        /**
         * 消息服务器已连接
         */
        void onServerConnected();

        void onServerDisConnected();

        void onServerConnecting();
    }


    /**
     * Only onDidSubscribeStream posts to the main thread; the other callbacks call the listener on
     * whatever thread delivers them.
     */
    private Room.RoomDelegate roomDelegate = new Room.RoomDelegate() {
        @Override
        public void onDidConnect(Room room, JSONObject streamId) {
            Log.i(TAG, "onDidConnect");
            if (listener != null) {
                listener.onRoomDidConnect();
            }
        }

        @Override
        public void onDidChangeStatus(Room room, Room.VHRoomStatus status) {

        }

        @Override
        public void onDidError(Room room, Room.VHRoomErrorStatus status, String message) {
            Log.i(TAG, "onDidError");
            if (listener != null) {
                listener.onRoomConnectError();
            }
        }

        @Override
        public void onDidPublishStream(Room room, Stream stream) {

        }

        @Override
        public void onDidUnPublishStream(Room room, Stream stream) {

        }

        @Override
        public void onDidSubscribeStream(Room room, final Stream stream) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDidAddStream(stream);
                    }
                });
            }
        }

        @Override
        public void onDidUnSubscribeStream(Room room, Stream stream) {
            Log.e(TAG, "onDidUnSubscribeStream: ");
            // Losing any subscription stops local publishing and reports STATUS_LEAVE, whoever
            // owned the stream.
            unpublish();
        }

        @Override
        public void onDidAddStream(Room room, Stream stream) {
            // Streams from users other than the peer are neither subscribed nor answered with
            // publishing.
            if (!targetId.equals(stream.userId)) {
                return;
            }
            try {
                // dual is set on the peer's stream option before subscribing; a JSON error is only
                // logged, and the subscribe still goes ahead.
                stream.streamOption.put("dual", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            room.subscribe(stream);
            // Goes through this class's publish(), so the permission check applies; with no local
            // stream, nothing is published.
            if (mLocalStream != null && !mLocalStream.isPublish) {
                //没有推流则开始推流
                publish();
            }
        }

        @Override
        public void onDidRemoveStream(Room room, Stream stream) {
            Log.e(TAG, "onDidRemoveStream: ");

            // Only the peer's stream leaving ends local publishing and sends STATUS_LEAVE to the
            // server.
            if (targetId.equals(stream.userId)) {
                unpublish();
            }

        }

        @Override
        public void onDidUpdateOfStream(Stream stream, JSONObject message) {

        }

        @Override
        public void onStreamMixed(JSONObject streamInfo) {

        }

        @Override
        public void onReconnect(final int remainingAttemptTimes, final int remainingLostConnectTime) {
            // Every reconnect attempt is passed on, without the remaining-attempt and
            // remaining-time values.
            if (listener != null) {
                listener.onRoomReconnect();
            }
        }
    };

}
