/*
 * Joins a webinar room and an interactive audio/video session, then runs publishing, chat and
 * hand-raising against both. initWebinarInfo either reuses a room VssRoomManager has already
 * entered or enters one with the webinar's tokens. It then fills webinarInfo from the room info,
 * initialises vhilss with the room's inav id and token, and registers an H5MessageChange listener.
 * enterRoom must follow, and the nested RoomListener turns session events into RoomCallback calls,
 * subscribing to each remote stream it sees. Publish, unpublish, raise-hand and invitation replies
 * go through VssRtcManager first and touch vhilss only on success. onDestroy releases everything
 * and leaves the webinar room only if this instance entered it.
 */
package com.pelvador.business_interactive;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.pelvador.beautify.VHBeautifyKit;
import com.pelvador.business.ChatServer;
import com.pelvador.business.ErrorCode;
import com.pelvador.business.H5MessageChange;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.CallBackLister;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.UserInfoRepository;
import com.pelvador.business.data.source.local.UserInfoLocalDataSource;
import com.pelvador.business.data.source.remote.UserInfoRemoteDataSource;
import com.pelvador.business.impl.PelvadorNetApiFactory;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.ilss.VHInteractive;
import com.pelvador.message.ConnectServer;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pelvador.com.vss2.CallBack;
import pelvador.com.vss2.VssSdk;
import pelvador.com.vss2.data.ResponseChatInfo;
import pelvador.com.vss2.data.ResponseRoomInfo;
import pelvador.com.vss2.module.chat.VssChatManager;
import pelvador.com.vss2.module.room.VssRoomManager;
import pelvador.com.vss2.module.rtc.VssRtcManager;

class InterActiveH5 extends Rtc {
    private static final String TAG = "VHILSSH5";
    protected Stream mLocalStream;//本地流
    private VHRenderView mLocalView;//本地视频画面
    /**
     * Snapshot of the room info taken in initData; enterRoom does nothing while it is still null.
     */
    private ResponseRoomInfo roomInfo;
    private H5MessageChange vssMessageLister;
    /**
     * Set only when this instance's own enterRoom call succeeded, so onDestroy leaves the webinar
     * room only in that case and never leaves one entered elsewhere.
     */
    private boolean leaveRoom = false;
    /**
     * A no-argument Handler binds to the Looper of the thread running the constructor, so
     * RoomListener's posted work runs on that thread; constructing on a thread without a Looper
     * throws.
     */
    private Handler handler;
    private VHInteractive vhilss;

    public InterActiveH5(Context mContext, boolean log, RoomCallback roomCallback, MessageServer.Callback messageCallback) {
        // RoomListener is wired in at construction, so every session event goes to it; the message
        // and connection listeners set next have empty bodies, and messageCallback reaches
        // H5MessageChange in initData instead.
        vhilss = new VHInteractive(mContext, new RoomListener(), log);
        vhilss.setOnMessageListener(new VHInteractive.OnMessageListener() {
            @Override
            public void onRefreshMembers(JSONObject message) {

            }

            @Override
            public void onRefreshMemberState() {

            }

            @Override
            public void onMessage(JSONObject message) {

            }
        });
        vhilss.setOnConnectChangedListener(new PelvadorConnectService.OnConnectStateChangedListener() {
            @Override
            public void onStateChanged(ConnectServer.State state, int i) {

            }
        });
        this.mContext = mContext;
        handler = new Handler();
        // Replaces the SimpleRoomCallBack default from Rtc; RoomListener reads this field each
        // time an event arrives.
        this.roomCallback = roomCallback;
        this.messageCallback = messageCallback;
    }

    public InterActiveH5(Context mContext, RoomCallback roomCallback, MessageServer.Callback messageCallback) {
        // Logging is on by default.
        this(mContext, true, roomCallback, messageCallback);
    }


    @Override
    public void initWebinarInfo(WebinarInfo webinarInfo, RequestCallback callback) {
        this.webinarInfo = webinarInfo;
        // Reuse path: when the shared manager already holds an entered room, no second enter
        // request is made and leaveRoom stays false.
        if (VssRoomManager.enter && VssRoomManager.getInstance().getRoomInfo() != null) {
            initData(callback);
        } else {
            // The room info passed to onSuccess is not read here; initData fetches it from
            // VssRoomManager, which is expected to hold it after a successful enter.
            VssRoomManager.getInstance().enterRoom(webinarInfo.vss_token, webinarInfo.vss_room_id, new CallBack<ResponseRoomInfo>() {
                @Override
                public void onSuccess(ResponseRoomInfo roomInfo) {
                    leaveRoom = true;
                    initData(callback);
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorNo, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Requires VssRoomManager to hold room info, since its fields are read without a null check.
     * The caller's callback reflects only the result of vhilss.init, while the message listener is
     * registered right after init is started, whatever its outcome.
     */
    private void initData(final RequestCallback callback) {
        roomInfo = VssRoomManager.getInstance().getRoomInfo();
        // Writes into the WebinarInfo object the caller passed in, so the caller sees the room's
        // user id and role too.
        webinarInfo.user_id = roomInfo.getThird_party_user_id();
        webinarInfo.role_name = roomInfo.getRole_name();
        vhilss.init(roomInfo.getInav_id(), roomInfo.getPaas_access_token(), new VHInteractive.InitCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
        // When H5MessageChange reports changed webinar data, the field is replaced, so later calls
        // such as enterRoom and sendQuestion read the new object; kickedOut has no effect here.
        vssMessageLister = new H5MessageChange(messageCallback, null, webinarInfo, new H5MessageChange.WebinarInfoChangeCallBack() {
            @Override
            public void dataChange(WebinarInfo info) {
                webinarInfo = info;
            }

            @Override
            public void kickedOut() {

            }
        });
        VssRoomManager.getInstance().setVssMessageListener(vssMessageLister);
    }

    @Override
    public void enterRoom() {
        if (webinarInfo == null) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        if (vhilss == null) {
            return;
        }
        // Join data for the session: the user id comes from webinarInfo.join_id, the nickname from
        // VssSdk and the role from the room info. If a put fails, the error is printed and
        // whatever was already added is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("join_uid", webinarInfo.join_id);
            json.put("join_uname", VssSdk.getInstance().getNickName());
            json.put("join_role", roomInfo.getRole_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        vhilss.enterRoom(json.toString());
    }

    @Override
    public void publish() {
        // The server-side publish request goes first and vhilss.publish runs only after it
        // succeeds; failure is only logged. Success is reported later through
        // RoomListener.onDidPublishStream.
        if (vhilss != null) {
            VssRtcManager.getInstance().publish(new CallBack() {
                @Override
                public void onSuccess(Object o) {
                    vhilss.publish();
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    Log.e(TAG, "publish  onError");
                }
            });
        }
    }

    @Override
    public void sendQuestion(String msgCont, RequestCallback callback) {
        // When no user is logged in, this returns without calling callback.
        if (!PelvadorSDK.isLogin()) {
            return;
        }
        UserInfoRepository repository = UserInfoRepository.getInstance(UserInfoRemoteDataSource.getInstance(), UserInfoLocalDataSource.getInstance());
        // Sends the question as the logged-in SDK user for the current webinar id.
        repository.sendQuestion(PelvadorSDK.user.user_id, webinarInfo.webinar_id, msgCont, callback);
    }

    @Override
    public void onRaiseHand(String msgCont, int status, RequestCallback callback) {
        // Each failed precondition has its own code: 20004 when not logged in, 20003 when there is
        // no webinar or join_id, and 20001 when there is no context.
        if (!PelvadorSDK.isLogin()) {
            callback.onError(20004, ErrorCode.ERROR_MSG_ISLOGIN);
            return;
        }
        if (webinarInfo == null || TextUtils.isEmpty(webinarInfo.join_id)) {
            callback.onError(20003, ErrorCode.ERROR_PARAM_STR);
            return;
        }
        if (mContext == null) {
            if (callback != null) {
                callback.onError(20001, ErrorCode.ERROR_MSG_INIT);
            }
            return;
        }
        // Status 1 sends a request; any other value, for example 0, cancels a pending one.
        if (status == 1) {
            VssRtcManager.getInstance().apply(new CallBack() {
                @Override
                public void onSuccess(Object o) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }


                @Override
                public void onError(int errorNo, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorNo, errorMsg);
                    }
                }
            });
        } else {
            VssRtcManager.getInstance().cancelApply(new CallBack() {
                @Override
                public void onSuccess(Object o) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorNo, errorMsg);
                    }
                }
            });
        }
    }

    @Override
    public void replyInvitation(String msgCont, int status, RequestCallback callback) {
        if (!PelvadorSDK.isLogin()) {
            callback.onError(20004, ErrorCode.ERROR_MSG_ISLOGIN);
            return;
        }
        if (webinarInfo == null || TextUtils.isEmpty(webinarInfo.join_id)) {
            callback.onError(20003, ErrorCode.ERROR_PARAM_STR);
            return;
        }
        // One adapter serves both branches and forwards the VSS result to callback.
        CallBack vssCallBack = new CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorNo, errorMsg);
                }
            }
        };
        // Status 1 accepts and 2 declines; any other value sends nothing and callback is never
        // called.
        if (status == 1) {
            VssRtcManager.getInstance().agreeInvite(vssCallBack);
        } else if (status == 2) {
            VssRtcManager.getInstance().rejectInvite(vssCallBack);
        }
    }

    @Override
    public void acquireChatRecord(int curPage, final ChatServer.ChatRecordCallback callback) {
        // Pages hold 20 records; curPage is sent as a string, for example 3 becomes "3". Results
        // are converted with chatHistoryOld before delivery.
        VssChatManager.getInstance().chatLists(String.valueOf(curPage), "20", "", new CallBack<List<ResponseChatInfo>>() {
            @Override
            public void onSuccess(List<ResponseChatInfo> list) {
                if (callback != null) {
                    callback.onDataLoaded(PelvadorNetApiFactory.createChatApi().chatHistoryOld(list));
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onFailed(i, s);
                }
            }
        });
    }

    @Override
    public void acquireChatRecord(boolean isBack, final ChatServer.ChatRecordCallback chatRecordCallback) {
        // Always reads the first page: 200 records when isBack is true, otherwise 20.
        VssChatManager.getInstance().chatLists("1", isBack ? "200" : "20", "", new CallBack<List<ResponseChatInfo>>() {
            @Override
            public void onSuccess(List<ResponseChatInfo> list) {
                if (chatRecordCallback != null) {
                    chatRecordCallback.onDataLoaded(PelvadorNetApiFactory.createChatApi().chatHistoryOld(list));
                }
            }

            @Override
            public void onError(int i, String s) {
                if (chatRecordCallback != null) {
                    chatRecordCallback.onFailed(i, s);
                }
            }
        });
    }

    @Override
    public void sendMsg(String msgCont, String nickName, final com.pelvador.vhss.CallBack callBack) {
        // Sent with an empty message type; success is reported with an empty string.
        VssRoomManager.getInstance().sendMsg(msgCont, "", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (callBack != null) {
                    callBack.onSuccess("");
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        });
    }

    @Override
    public void sendCustom(JSONObject data, RequestCallback callback) {
        // The JSON is serialised and sent with type "service_custom", so receivers can tell it
        // apart from plain chat sent with an empty type.
        VssRoomManager.getInstance().sendMsg(data.toString(), "service_custom", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * 下麦
     */
    @Override
    public void unpublish(final RequestCallback callback) {
        if (vhilss != null) {
            // Mirrors publish: the server side is told first, and only on success is the local
            // stream unpublished and callback notified.
            VssRtcManager.getInstance().unpublish("", new CallBack() {
                @Override
                public void onSuccess(Object o) {
                    vhilss.unpublish();
                    if (callback == null) {
                        return;
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    if (callback == null) {
                        return;
                    }
                    callback.onError(errorNo, errorMsg);
                }
            });
        }
    }

    @Override
    public void leaveRoom() {
        if (vhilss != null) {
            // Leaves only the audio/video session; the webinar room and message listener stay
            // until onDestroy.
            vhilss.leaveRoom();
        }
    }

    @Override
    public void switchCamera() {
        // Does nothing until setLocalView has built a local stream.
        if (vhilss != null && mLocalStream != null) {
            mLocalStream.switchCamera();
        }
    }

    @Override
    public Stream getLocalStream() {
        return mLocalStream;
    }

    /**
     * 设置本地视频画面
     */
    @Override
    public void setLocalView(VHRenderView renderView, Stream.PelvadorStreamType cameraIn, String localStreamTag) {
        // The view is stored before the stream is built, because initLocalStream attaches
        // mLocalView to the new stream.
        mLocalView = renderView;
        initLocalStream(cameraIn,localStreamTag);


    }

    /**
     * 初始化本地流
     */
    private void initLocalStream(Stream.PelvadorStreamType cameraIn,String localStreamTag) {
        // 释放旧的本地流
        try {
            // Any previous stream is detached and disposed first, so each setLocalView call leaves
            // exactly one live local stream. Exceptions are printed so that a failed release does
            // not stop the new stream from being built.
            if (mLocalStream != null) {
                mLocalStream.removeAllRenderView();
                mLocalStream.stopStats();
                mLocalStream.dispose();
                mLocalStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject userAttributesJson = new JSONObject();
        try {
            int frameResolution = 0;
            // Maps mDefinition to a capture size. For example, 3 gives 480x360 with bitrates of
            // 200, 400 and 600 kbps, while levels 0 to 2 set no bitrate keys. Negative or larger
            // values fall back to 192x144.
            switch (mDefinition) {
                case 0:
                    frameResolution = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
                case 1:
                    frameResolution = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution240x160.getValue();
                    break;
                case 2:
                    frameResolution = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution320x240.getValue();
                    break;
                case 3:
                    frameResolution = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution480x360.getValue();
                    userAttributesJson.put("minBitrateKbps", 200);
                    userAttributesJson.put("currentBitrateKbps", 400);
                    userAttributesJson.put("maxBitrateKbps", 600);
                    break;
                case 4:
                    frameResolution = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution570x432.getValue();
                    userAttributesJson.put("minBitrateKbps", 200);
                    userAttributesJson.put("currentBitrateKbps", 400);
                    userAttributesJson.put("maxBitrateKbps", 600);
                    break;
                case 5:
                    frameResolution = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution640x480.getValue();
                    userAttributesJson.put("minBitrateKbps", 200);
                    userAttributesJson.put("currentBitrateKbps", 400);
                    userAttributesJson.put("maxBitrateKbps", 600);
                    break;
                default:
                    frameResolution = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;

            }

            userAttributesJson.put("streamType", cameraIn.getValue());
            userAttributesJson.put("frameResolutionType", frameResolution);
            userAttributesJson.put("numSpatialLayers", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //如果jsonObject不为空  则覆盖前面的设置
        if (localStreamOption != null && !TextUtils.isEmpty(localStreamOption.optString("frameResolutionType"))) {
            mLocalStream = vhilss.createLocalStream(localStreamOption,localStreamTag);
        } else {
            mLocalStream = vhilss.createLocalStream(userAttributesJson,localStreamTag);
        }
        // The result of createLocalStream is used without a null check. Existing views are cleared
        // so mLocalView is never attached twice, and beautification is enabled only for streams
        // with video.
        if (mLocalStream.hasVideo()) {
            //如果有视频添加视频窗口
            mLocalStream.removeAllRenderView();
            VHBeautifyKit.getInstance().setBeautifyEnable(true);
            if (mLocalView != null) {
                mLocalStream.addRenderView(mLocalView);
            }
        }
    }


    /**
     * 设置设备状态
     */
    @Override
    public void switchDevice(int status, int mediaType, RequestCallback callBack) {
        // Both values are sent as decimal strings, and CallBackLister adapts the VSS callback to
        // callback.
        VssRtcManager.getInstance().setDeviceStatus(String.valueOf(status), String.valueOf(mediaType), new CallBackLister(callBack));
    }

    @Override
    public void onDestroy() {
        // Releases in order: the session, the local stream, the message listener, the webinar room
        // when owned, and finally the local view.
        if (vhilss != null) {
            vhilss.release();
        }
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
        }
        if (vssMessageLister != null) {
            VssRoomManager.getInstance().removeVssMessageListener(vssMessageLister);
        }
        if (leaveRoom) {
            VssRoomManager.leaveRoom();
        }
        if (mLocalView != null) {
            mLocalView.release();
            mLocalView = null;
        }
    }

    /**
     * Receives session events. Connect, error, publish, unpublish and status events go to
     * roomCallback on the thread that delivers them, while subscription and stream-removal
     * callbacks are posted to handler.
     */
    class RoomListener implements Room.RoomDelegate {

        @Override
        public void onDidConnect(Room room, JSONObject roomUserAttributes) {
            //订阅远端流
            for (Stream s : room.getRemoteStreams()) {
                room.subscribe(s);
            }
            roomCallback.onDidConnect();
        }

        @Override
        public void onReconnect(int currentCount, int totalCount) {

        }

        @Override
        public void onDidError(Room room, Room.VHRoomErrorStatus vhRoomErrorStatus, String message) {
            Log.e(TAG, " onDidError " + vhRoomErrorStatus);
            roomCallback.onDidError();
        }

        @Override
        public void onDidPublishStream(Room room, Stream stream) {
            Log.e(TAG, " onDidPublishStream " + stream);
            roomCallback.onDidPublishStream();
        }

        @Override
        public void onStreamMixed(JSONObject streamInfoObject) {

        }

        @Override
        public void onDidUnPublishStream(Room room, Stream stream) {
            Log.e(TAG, " onDidUnPublishStream " + stream);
            roomCallback.onDidUnPublishStream();
        }

        @Override
        public void onDidSubscribeStream(Room room, final Stream stream) {
            Log.e(TAG, " onDidSubscribeStream " + stream);
            // View creation and rendering setup run on the handler's thread. Existing views are
            // cleared so the stream renders only into the new view, which is handed to
            // roomCallback already attached.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VHRenderView view = new VHRenderView(mContext);
                    view.init(null, null);
                    stream.removeAllRenderView();
                    stream.addRenderView(view);
                    roomCallback.onDidSubscribeStream(stream, view);
                }
            });
        }

        @Override
        public void onDidUnSubscribeStream(Room room, Stream stream) {
            Log.e(TAG, " onDidUnSubscribeStream " + stream);
        }

        @Override
        public void onDidChangeStatus(Room room, Room.VHRoomStatus vhRoomStatus) {
            roomCallback.onDidRoomStatus(room, vhRoomStatus);
        }

        @Override
        public void onDidAddStream(Room room, Stream stream) {
            Log.e(TAG, " onDidAddStream " + stream);
            Log.e(TAG, "Stream Object: " + stream.getUserAttributes());
            // Every added stream is subscribed automatically, which leads to onDidSubscribeStream.
            room.subscribe(stream);
        }

        @Override
        public void onDidRemoveStream(final Room room, final Stream stream) {
            Log.e(TAG, " onDidRemoveStream " + stream);
            // Posted so that roomCallback sees removals on the same thread as subscriptions.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallback.onDidRemoveStream(room, stream);
                }
            });
        }

        @Override
        public void onDidUpdateOfStream(Stream stream, JSONObject streamInfoObject) {
            Log.e(TAG, " onDidUpdateOfStream " + stream);
        }
    }

}
