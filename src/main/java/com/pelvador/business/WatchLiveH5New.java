/*
 * Runs viewing of a live room described by a WebinarInfoData payload. setWebinarInfo keeps the
 * room data from the first call that supplies it, reports whether playback may start, and joins
 * both the IM room and the VHOPS document channel. start() then builds a VHLivePlayer on first use
 * and plays by the room id and access token. innerListener passes player state, events and errors
 * on to the caller's listener and marks on webinarInfo which definitions the stream offers. Chat,
 * custom messages, questions, hand raising, invitations and chat history go through NewH5ImManager
 * or static network requests, and all but sendChat read room ids from roomInfo. destroy() releases
 * the player, leaves the document channel, and leaves the IM room only when no message listener is
 * left registered.
 */
package com.pelvador.business;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.impl.PelvadorNetApiFactory;
import com.pelvador.lss.play.VHLivePlayer;
import com.pelvador.message.ConnectServer;
import com.pelvador.ops.VHOPS;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.player.stream.play.impl.VHVideoPlayerView;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.ChatListData;
import com.pelvador.vhss.data.WebinarInfoData;
import com.pelvador.vhss.network.ChatNetworkRequest;
import com.pelvador.vhss.network.InteractNetworkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pelvador.com.vss2.module.room.callback.IVssCallBackListener;

/**
 * 新纯H5活动观看
 *
 */
class WatchLiveH5New extends Live {
    private static final String TAG = "WatchLiveH5";
    /**
     * Created on the first start() and set back to null by releasePlayer(); every accessor checks
     * it for null, so calls made before start() do nothing or return defaults.
     */
    private VHLivePlayer mPlayer;
    /**
     * Assigned once, from the first WebinarInfo whose data is non-null, and never replaced
     * afterwards; the room id, channel id and access token used by playback and requests come from
     * here.
     */
    private WebinarInfoData roomInfo;
    /**
     * Built once in initIM and reused on later calls; destroy() unregisters it from the shared
     * manager.
     */
    private H5MessageChange iMessageListener;

    /**
     * Document operation channel, created and joined in initDoc; the player listener also sets its
     * deal time when playback starts.
     */
    protected VHOPS vhops;

    @Override
    public String getDefinition() {
        // Returns an empty string, not null, when no player exists yet.
        return mPlayer != null ? mPlayer.getDpi() : "";
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void mute() {
        if (mPlayer != null) {
            mPlayer.mute();
        }
    }

    @Override
    public void unMute() {
        if (mPlayer != null) {
            mPlayer.unmute();
        }
    }

    @Override
    public void setPCSwitchDefinition()  //手机直播后的清晰度
    {
        if(mPlayer != null)
        {
            mPlayer.pushMsgInfo();
        }
    }

    @Override
    public void setDefinition(String definition) {
        if (mPlayer != null) {
            mPlayer.setDPI(definition);
        }
    }

    WatchLiveH5New(WatchLive.Builder b) {
        // Only copies settings from the builder; no player, IM room or document channel exists
        // until setWebinarInfo and start() run.
        super();
        this.context = b.context;
        this.videoContainer = b.videoContainer;
        this.listener = b.listener;
        this.videoView = b.videoView;
        this.buffSeconds = b.buffSeconds;
        this.connectTimeout = b.connectTimeout;
        this.messageCallback = b.messageCallback;
        this.chatCallback = b.chatCallback;

    }

    @Override
    protected void setWebinarInfo(WebinarInfo webinarInfoTmp) {
        // Calling super first stores the new data in webinarInfo, which judgeHostDirector and the
        // H5MessageChange created in initIM read.
        super.setWebinarInfo(webinarInfoTmp);
        // Only the first call that brings room data initialises IM and documents; later calls,
        // such as the one made from dataChange, skip that work but still refresh the VR and
        // watermark fields below.
        if (roomInfo == null) {
            roomInfo = webinarInfoTmp.getWebinarInfoData();
            if (roomInfo != null) {
                if (listener != null && roomInfo != null) {
                    // Room type 1, or a host who is also director, gets init event -256; anyone
                    // else gets error -17. IM and documents are joined in both cases.
                    if (roomInfo.webinar.type == 1 || judgeHostDirector()) {
                        listener.onEvent(-256, context.getString(R.string.event_init_play_success));
                    } else {
                        listener.onError(-17, -17, context.getString(R.string.no_playing));
                    }
                }
                initIM();
                initDoc();
            } else {
                if (listener != null) {
                    listener.onEvent(20202, PelvadorSDK.mContext.getString(R.string.error_video_msg_init));
                }
            }
        } else {
            if (listener != null) {
                listener.onEvent(20202, PelvadorSDK.mContext.getString(R.string.error_video_msg_init));
            }
        }
        // VR视频
        VR = webinarInfoTmp.is_publish_vr == 1 ? true : false;
        // Dereferenced without a check, so webinarInfoTmp.watermark must be non-null; these values
        // are applied only when start() calls setWaterMark on the player.
        waterMarkUrl = webinarInfoTmp.watermark.imgUrl;
        waterMarkGravity = webinarInfoTmp.watermark.imgPosition;
        waterMarkAlpha = webinarInfoTmp.watermark.imgAlpha;
    }

    private boolean judgeHostDirector() {
        // True only when role_name is exactly "1" and is_director is 1; start() repeats the same
        // test inline for its status check.
        String roleName = webinarInfo.role_name;
        return TextUtils.equals("1", roleName) && webinarInfo.is_director == 1;
    }

    private void initDoc() {
        // The null guard makes the channel join at most once per instance; the listener is
        // attached before join() so events raised while joining still arrive.
        if (vhops == null) {
            vhops = new VHOPS(context, roomInfo.interact.channel_id, roomInfo.interact.room_id, roomInfo.interact.paas_access_token);
            vhops.setListener(opsListener);
            vhops.join();
        }
    }

    private void initIM() {

        // The manager is a shared singleton, so any room it is already in is left before this room
        // is entered.
        NewH5ImManager.getInstance().leaveRoom();
        NewH5ImManager.getInstance().enterRoom(roomInfo);
        if (iMessageListener == null) {
            iMessageListener = new H5MessageChange(messageCallback, chatCallback, webinarInfo, new H5MessageChange.WebinarInfoChangeCallBack() {
                @Override
                public void dataChange(WebinarInfo webinarInfo) {
                    // Updated info goes back through setWebinarInfo; because roomInfo is already
                    // set, that call only refreshes the base data, VR and watermark.
                    setWebinarInfo(webinarInfo);
                }

                @Override
                public void kickedOut() {
                    if (listener != null) {
                        listener.onEvent(20023, PelvadorSDK.mContext.getString(R.string.error_login_more));
                    }
                }
            });
        }
        // Registered on every call so the shared manager delivers messages and connection changes
        // for this instance.
        NewH5ImManager.getInstance().setMessageListener(iMessageListener);
        NewH5ImManager.getInstance().setVssCallBackListener(iVssCallBackListener);

    }

    //聊天回调
    private IVssCallBackListener iVssCallBackListener = new IVssCallBackListener() {
        @Override
        public void onStateChanged(ConnectServer.State state, int stateCode) {
            // Maps IM connection states to chatCallback; STATE_CONNECTING and any state not listed
            // produce no callback.
            switch (state) {
                case STATE_CONNECTING:
                    break;
                case STATE_CONNECTED:
                    if (chatCallback != null) {
                        chatCallback.onChatServerConnected();
                    }
                    break;
                case STATE_DISCONNECT:
                    if (chatCallback != null) {
                        chatCallback.onChatServerClosed();
                    }
                    break;
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Every IM error, whatever its code, reaches chatCallback as a connection failure.
            Log.e("pelvador_", "im onError  " + msg);
            if (chatCallback != null) {
                chatCallback.onConnectFailed();
            }
        }
    };
    /**
     * Turns document operations into MessageServer.MsgInfo events: TYPE_ACTIVE gives event 65
     * carrying the drawing view, TYPE_SWITCHOFF gives event 64 with watchType 0, and TYPE_SWITCHON
     * gives event 64 with watchType 1; any other op or type sends nothing.
     */
    private VHOPS.EventListener opsListener = new VHOPS.EventListener() {
        @Override
        public void onEvent(String op, String type, String value) {
            if (op.equals(VHOPS.KEY_OPERATE)) {
                MessageServer.MsgInfo msgInfo = null;
                if (type.equals(VHOPS.TYPE_ACTIVE)) {//收到切换画笔模式消息回调
                    msgInfo = new MessageServer.MsgInfo();
                    msgInfo.event = 65;
                    msgInfo.h5DocView = vhops.getActiveView();//取得画笔模式view，并设置好大小和位置，即可加到界面进行显示。
                } else if (type.equals(VHOPS.TYPE_SWITCHOFF)) {//关闭PC直播回调
                    msgInfo = new MessageServer.MsgInfo();
                    msgInfo.event = 64;
                    msgInfo.watchType = 0;

                } else if (type.equals(VHOPS.TYPE_SWITCHON)) {//打开PC直播回调
                    msgInfo = new MessageServer.MsgInfo();
                    msgInfo.event = 64;
                    msgInfo.watchType = 1;
                }
                if (msgInfo != null && messageCallback != null) {
                    messageCallback.onEvent(msgInfo);
                }
            }
        }

        @Override
        public void onError(int code, int msgId, String cid) {
            if (code == 101) {
                try {
                    JSONObject obj = new JSONObject(cid);
                    String msg = obj.optString("msg");
                    String node = obj.optString("cid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void start() {
        // isAvaliable() is checked before anything else; on failure error 20202 is reported and no
        // player is built.
        if (!isAvaliable()) {
            if (listener != null) {
                listener.onError(20202, 0, context.getString(R.string.error_video_msg_init));
            }
            return;
        }
        // Status 1 may play; any other status may play only for a host director. Example: status 2
        // with role_name "2" fails here with error 20209, and the message is filled from
        // getStatusStr().
        if (webinarInfo.status != 1 && (!TextUtils.equals("1", webinarInfo.role_name) || webinarInfo.is_director != 1)) {
            if (listener != null) {
                listener.onError(20209, 0, String.format(context.getString(R.string.playing_status), webinarInfo.getStatusStr()));
            }
            return;
        }
        // The player is built once, with the size taken from the container first, and is reused
        // across stop() and start() until releasePlayer() clears it.
        if (mPlayer == null) {
            if (videoContainer != null) {
                initWH(videoContainer.getWidth(), videoContainer.getHeight());
            }
            mPlayer = new VHLivePlayer.Builder().videoPlayer(videoView).bufferSeconds(buffSeconds).connectTimeout(connectTimeout).listener(innerListener).build();
        }
        // If roomInfo is still null, nothing plays and no error is reported; if the player is
        // already playing, start returns without restarting or reapplying the watermark.
        if (mPlayer != null && roomInfo != null) {
            if (mPlayer.isPlaying()) {
                return;
            }
            mPlayer.start(roomInfo.interact.room_id, roomInfo.interact.paas_access_token);
            mPlayer.setWaterMark(waterMarkUrl,waterMarkGravity,waterMarkAlpha);
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void destroy() {
        // Order matters: the player is released and the document channel left first, then this
        // listener is removed, and the IM room is left only when the shared manager has no
        // listeners remaining, so another user of the manager keeps its room.
        releasePlayer();
        if (vhops != null) {
            vhops.leave();
        }
        NewH5ImManager.getInstance().removeMessageListener(iMessageListener);
        if (NewH5ImManager.getInstance().getMessageListenerListSize() <= 0) {
            NewH5ImManager.getInstance().leaveRoom();
        }


    }

    private VHPlayerListener innerListener = new VHPlayerListener() {
        @Override
        public void onStateChanged(Constants.State state) {
            if (listener != null) {
                // On START the document channel's deal time is set to the player's reported buffer
                // time plus 2500; this happens only when a listener is set, because both steps sit
                // inside the listener check.
                if (state == Constants.State.START && vhops != null) {
                    vhops.setDealTime(mPlayer.getRealityBufferTime() + 2500);
                }
                listener.onStateChanged(state);
            }
        }

        @Override
        public void onEvent(int event, String msg) {
            // For event -261, msg is a JSON array of definition names; each recognised name sets
            // valid to 1 on the matching webinarInfo entry, for example ["HD","360p"] marks HD and
            // SD. Unknown names are ignored, flags are never cleared, and the event is forwarded
            // below whether or not parsing succeeded.
            if (event == -261) {
                // ["UHD","HD","SD"]
                try {
                    JSONArray definitions = new JSONArray(msg);
                    if (definitions.length() > 0) {
                        for (int i = 0; i < definitions.length(); i++) {
                            String definition = (String) definitions.opt(i);
                            switch (definition) {
                                case "A":
                                case "a":
                                    webinarInfo.A.valid = 1;
                                    break;
                                case "SD":
                                case "360p":
                                    webinarInfo.SD.valid = 1;
                                    break;
                                case "HD":
                                case "480p":
                                    webinarInfo.HD.valid = 1;
                                    break;
                                case "UHD":
                                case "720p":
                                    webinarInfo.UHD.valid = 1;
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (listener != null) {
                listener.onEvent(event, msg);
            }
        }

        @Override
        public void onError(int what, int extra, String msg) {
            if (listener != null) {
                listener.onError(what, extra, msg);
            }
        }

    };

    @Override
    public boolean setVideoBackgroundColor(int color) {
        // Returns true only when videoView is a VHVideoPlayerView; a missing or different view
        // reports error 20001 and returns false.
        if (videoView != null) {
            if (videoView instanceof VHVideoPlayerView) {
                ((VHVideoPlayerView) videoView).setVideoBackgroundColor(color);
                return true;
            } else {
                if (listener != null) {
                    listener.onError(20001, 0, PelvadorSDK.mContext.getString(R.string.error_video_view));
                }
            }
        } else {
            if (listener != null) {
                listener.onError(20001, 0, PelvadorSDK.mContext.getString(R.string.error_video_view));
            }
        }
        return false;
    }

    @Override
    public boolean setVideoBackgroundImage(Bitmap bitmap) {
        // Same rules as setVideoBackgroundColor: only a VHVideoPlayerView accepts the image,
        // anything else reports 20001 and returns false.
        if (videoView != null) {
            if (videoView instanceof VHVideoPlayerView) {
                ((VHVideoPlayerView) videoView).setVideoBackgroundImage(bitmap);
                return true;
            } else {
                if (listener != null) {
                    listener.onError(20001, 0, PelvadorSDK.mContext.getString(R.string.error_video_view));
                }
            }
        } else {
            if (listener != null) {
                listener.onError(20001, 0, PelvadorSDK.mContext.getString(R.string.error_video_view));
            }
        }
        return false;
    }

    @Override
    public void startPlay(String url) {
        // Does nothing until start() has created a player.
        if (mPlayer != null) {
            mPlayer.startPlay(url);
        }
    }

    @Override
    public void releasePlayer() {
        // Setting the field to null makes the next start() build a fresh player.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void connectChatServer() {
        // 新纯H5的聊天不需要自己连接，根据房间连接情况进行连接
    }

    /**
     * 发送聊天消息
     *
     * @param msg
     * @param callback
     */
    @Override
    public void sendChat(String msg, final RequestCallback callback) {
        // Sent through the shared IM manager with an empty second argument; success and failure
        // are relayed to the callback, which may be null.
        NewH5ImManager.getInstance().sendMsg(msg, "", new CallBack() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) {
                    callback.onError(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void sendCustom(JSONObject customObject, final RequestCallback callback) {
        // Needs roomInfo to be set; the custom object is sent as its JSON text to the room and
        // channel ids.
        ChatNetworkRequest.sendCustomMessage(roomInfo.interact.room_id, roomInfo.interact.channel_id, customObject.toString(), new CallBack() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 发送提问消息，未登录时不发送
     *
     * @param msg
     */
    @Override
    public void sendQuestion(String msg, final RequestCallback callback) {
        // When not logged in, the method returns without calling the callback at all.
        if (!PelvadorSDK.isLogin()) {
            return;
        }
        ChatNetworkRequest.submitQuestion(roomInfo.interact.room_id, msg, new CallBack() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) {
                    callback.onError(errorCode, msg);
                }
            }
        });

    }

    /**
     * Left empty because the chat connection follows the room joined in initIM.
     */
    @Override
    public void disconnectChatServer() {


    }

    @Override
    public void connectMsgServer() {

    }

    @Override
    public void disconnectMsgServer() {

    }

    /**
     * 操作举手连麦
     *
     * @param msg    不使用该字段
     * @param mode   操作类型，1申请举手; 其他取消举手
     * @param result
     */

    @Override
    public void onRaiseHand(String msg, int mode, final RequestCallback result) {
        // Checks run in order: login, then join_id, then context; the first two call result
        // without a null check, so result must be non-null for them. Mode 1 sends an apply
        // request, any other mode cancels.
        if (!PelvadorSDK.isLogin()) {
            result.onError(20004, ErrorCode.ERROR_MSG_ISLOGIN);
            return;
        }
        if (webinarInfo == null || TextUtils.isEmpty(webinarInfo.join_id)) {
            result.onError(20003, ErrorCode.ERROR_PARAM_STR);
            return;
        }
        if (context == null) {
            if (result != null) {
                result.onError(20001, ErrorCode.ERROR_MSG_INIT);
            }
            return;
        }
        if (mode == 1) {
            InteractNetworkRequest.apply(roomInfo.interact.room_id, new CallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (result != null) {
                        result.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (result != null) {
                        result.onError(errorCode, msg);
                    }
                }
            });
        } else {
            InteractNetworkRequest.cancelApply(roomInfo.interact.room_id, new CallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (result != null) {
                        result.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (result != null) {
                        result.onError(errorCode, msg);
                    }
                }
            });
        }
    }

    @Override
    public void replyInvitation(String qid, int modth, final RequestCallback result) {
        // modth 1 accepts and 2 rejects the invitation; any other value sends nothing and never
        // calls result.
        if (!PelvadorSDK.isLogin()) {
            result.onError(20004, ErrorCode.ERROR_MSG_ISLOGIN);
            return;
        }
        if (webinarInfo == null || TextUtils.isEmpty(webinarInfo.join_id)) {
            result.onError(20003, ErrorCode.ERROR_PARAM_STR);
            return;
        }
        if (modth == 1) {//同意邀请
            InteractNetworkRequest.agreeInvite(roomInfo.interact.room_id, new CallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (result != null) {
                        result.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (result != null) {
                        result.onError(errorCode, msg);
                    }
                }
            });
        } else if (modth == 2) {//拒绝邀请
            InteractNetworkRequest.rejectInvite(roomInfo.interact.room_id, new CallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (result != null) {
                        result.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (result != null) {
                        result.onError(errorCode, msg);
                    }
                }
            });
        }

    }

    @Override
    public void acquireChatRecord(final int pos, final ChatServer.ChatRecordCallback chatRecordCallback) {
        // pos is passed as the page to fetch with 20 records per page, and the reply is converted
        // through chatHistoryNew before it is delivered.
        ChatNetworkRequest.chatGetList(roomInfo.interact.room_id, pos, 20, new CallBack<ChatListData>() {
            @Override
            public void onSuccess(ChatListData data) {
                if (chatRecordCallback != null) {
                    chatRecordCallback.onDataLoaded(PelvadorNetApiFactory.createChatApi().chatHistoryNew(data));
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
    public void acquireChatRecord(boolean isNuberLimit, final ChatServer.ChatRecordCallback chatRecordCallback) {
        // Always fetches the first page, with 100 records when isNuberLimit is true and 20
        // otherwise.
        int limitNumber = isNuberLimit ? 100 : 20;
        ChatNetworkRequest.chatGetList(roomInfo.interact.room_id, 1, limitNumber, new CallBack<ChatListData>() {
            @Override
            public void onSuccess(ChatListData data) {
                if (chatRecordCallback != null) {
                    chatRecordCallback.onDataLoaded(PelvadorNetApiFactory.createChatApi().chatHistoryNew(data));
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
    public void setScaleType(int type) {
        // The base class stores the type, and the video view, if present, gets it as its draw
        // mode.
        super.setScaleType(type);
        if (videoView != null) {
            videoView.setDrawMode(type);
        }
    }

    @Override
    public String getOriginalUrl() {
        // Returns the player's original URL only when cast_screen is 1 and a player exists;
        // otherwise null.
        if (webinarInfo.getCast_screen() == 1 && mPlayer != null) {
            return mPlayer.getOriginalUrl();
        }
        return null;
    }
}
