/*
 * Runs one interactive room session on a VHInteractive client. From webinar data it joins the IM
 * chat room and starts the client; callers can then enter the room, publish or withdraw the local
 * camera stream, start a broadcast, and send chat, question, hand-raise, invitation and moderation
 * requests. initWebinarInfo must succeed first, because it fills roomInfo and the cached room,
 * channel and webinar ids that most later calls read. Room events arrive through the inner
 * RoomListener, which posts every roomCallbackV2 call to the main thread. In noDelay mode with
 * role "2", a VHOPS connection is joined after init and its operate events become MessageServer
 * events. onDestroy releases the client, local stream, render view, IM listener and VHOPS.
 */
package com.pelvador.business_interactive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.beautify.VHBeautifyKit;
import com.pelvador.business.ChatServer;
import com.pelvador.business.ErrorCode;
import com.pelvador.business.H5MessageChange;
import com.pelvador.business.MessageServer;
import com.pelvador.business.NewH5ImManager;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.core.IInteractiveNetApi;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.impl.PelvadorNetApiFactory;
import com.pelvador.business.support.VHSupportUtils;
import com.pelvador.business.utils.VHInternalUtils;
import com.pelvador.ilss.VHInteractive;
import com.pelvador.logmanager.L;
import com.pelvador.ops.VHOPS;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.ChatListData;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;
import com.pelvador.vhss.data.WebinarInfoData;
import com.pelvador.vhss.network.ActivityNetworkRequest;
import com.pelvador.vhss.network.ChatNetworkRequest;
import com.pelvador.vhss.network.InteractNetworkRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Implements the Rtc operations on top of a VHInteractive client; fields not declared here, such
  * as webinarInfo, roomCallback, roomCallbackV2, listener, mDefinition and localStreamOption, are
  * inherited and read or written here.
  */
 class InterActiveH5New extends Rtc {
    private static final String TAG = "VHILSSH5";
    private VHInteractive vhilss;
    /**
     * Bound to the main looper; every roomCallbackV2 notification and the successful init result
     * are posted through it, so callers receive them on the UI thread.
     */
    private Handler handler;
    /**
     * Fixed at construction; when true, init passes "live" and "administrator" to VHInteractive
     * instead of empty strings, and VHOPS can be joined for role "2".
     */
    private boolean noDelay;
    private VHRenderView mLocalView;
    protected Stream mLocalStream;
    /**
     * Set by initData from webinarInfo; most methods dereference it directly, so initWebinarInfo
     * must have run with non-null data first.
     */
    private WebinarInfoData roomInfo;
    /**
     * Created once by initIM and reused on later calls; onDestroy unregisters it from the shared
     * IM manager.
     */
    private H5MessageChange vssMessageLister;
    /**
     * Read only by onDestroy: when true, the IM room is left even if other listeners are still
     * registered.
     */
    protected boolean leaveRoom=false;
    /**
     * Set here only during noDelay init; leaveRoom and onDestroy leave it and reset it to null, so
     * it is not left twice.
     */
    protected VHOPS vhops;
    private IInteractiveNetApi mInteractiveApi;
    /**
     * Room, channel and webinar ids cached by initData for the mInteractiveApi delegations below;
     * they stay null until then.
     */
    private String mRoomId;
    private String mChannelId;
    private String mWebinarId;
    public InterActiveH5New(Context mContext, boolean debugMode, boolean noDelay, RoomCallback roomCallback, MessageServer.Callback messageCallback, ChatServer.Callback mChatCallback) {
        // RoomListener is handed to the client here, so room events reach this instance once the
        // client connects.
        this.vhilss = new VHInteractive(mContext, new RoomListener(), debugMode);
        this.mContext = mContext;
        handler = new Handler(Looper.getMainLooper());
        this.noDelay = noDelay;
        this.roomCallback = roomCallback;
        this.messageCallback = messageCallback;
        this.mChatCallback = mChatCallback;
        mInteractiveApi = PelvadorNetApiFactory.createInteractiveApi();
    }

     @Override
     public void initWebinarInfo(WebinarInfo webinarInfo, RequestCallback callback) {
         // webinarInfo is stored even when it carries no data, but initialization is then skipped
         // and the callback never fires.
         this.webinarInfo = webinarInfo;
         if (webinarInfo != null && webinarInfo.getWebinarInfoData() != null) {
             initData(callback);
         }
     }
     private void  initData(RequestCallback callback){
         roomInfo = webinarInfo.getWebinarInfoData();
         // Copies the join identity onto webinarInfo, so code reading user_id and role_name sees
         // this room's join values.
         webinarInfo.user_id = roomInfo.join_info.third_party_user_id;
         webinarInfo.role_name = roomInfo.join_info.role_name;
         //设置业务信息
         mRoomId = roomInfo.interact.room_id;
         mChannelId = roomInfo.interact.channel_id;
         mWebinarId = roomInfo.webinar.id;

         // IM is entered before the RTC client is initialized, and whether or not that
         // initialization later succeeds.
         initIM();
         // This wrapper posts success to the main thread again. The caller's onSuccess therefore
         // runs after two main-looper hops: one from initIlss and one here.
         initIlss(new RequestCallback() {
             @Override
             public void onSuccess() {
                 if (callback != null) {
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             callback.onSuccess();
                         }
                     });
                 }
             }

             @Override
             public void onError(int code, String msg) {
                 // Error code 30009 gets exactly one retry after a one-second pause. The retry
                 // hands the caller's callback straight to initIlss, so its outcome, including a
                 // second 30009, reaches the caller without another retry.
                 if(code == 30009){
                     // A separate thread keeps the one-second sleep off the thread that reported
                     // the error.
                     new Thread(new Runnable() {
                         @Override
                         public void run() {
                             try {
                                 Thread.sleep(1000);
                                 initIlss(callback);
                             } catch (InterruptedException e) {
                                 e.printStackTrace();
                                 // If the sleep is interrupted, the retry is abandoned and the
                                 // caller gets the original code and message.
                                 if (callback != null) {
                                     callback.onError(code,msg);
                                 }
                             }
                         }
                     }).start();
                     return;
                 }
                 if (callback != null) {
                     callback.onError(code,msg);
                 }
             }
         });
     }
    /**
     *初始化IM
     * 用于支持发送聊天，禁言、踢人、消息广播、聊天记录等功能
     */
    private void initIM(){
        // The guard keeps a single H5MessageChange across repeated initialization instead of
        // building a new one each time.
        if (vssMessageLister == null) {
            vssMessageLister = new H5MessageChange(messageCallback, this.mChatCallback, webinarInfo, new H5MessageChange.WebinarInfoChangeCallBack() {
                @Override
                public void dataChange(WebinarInfo webinarInfo) {
                    // Keeps this instance's webinarInfo in step with updates that H5MessageChange
                    // reports.
                    InterActiveH5New.this.webinarInfo = webinarInfo;
                }

                @Override
                public void kickedOut() {
                    // The kick-out is reported as event 20023 with a localized text through the
                    // inherited listener; nothing is torn down here.
                    if (listener != null) {
                        listener.onEvent(20023,PelvadorSDK.mContext.getString(R.string.error_login_more));
                    }
                }
            });
        }
        // enterRoom runs before setMessageListener on every initIM call, even when the listener
        // already existed.
        NewH5ImManager.getInstance().enterRoom(roomInfo);
        NewH5ImManager.getInstance().setMessageListener(vssMessageLister);
    }
    private void initIlss(RequestCallback callback){
        // inav_id, the access token and room_id all come from roomInfo.interact. The last two
        // strings depend on noDelay: "live" and "administrator" when it is set, empty strings
        // otherwise.
        this.vhilss.init(roomInfo.interact.inav_id, roomInfo.interact.paas_access_token, roomInfo.interact.room_id, noDelay ? "live" : "", noDelay ? "administrator" : "", new VHInteractive.InitCallback() {
            @Override
            public void onSuccess() {
                // VHOPS is joined only when noDelay is set and the join role_name equals "2"; its
                // events go to opsListener.
                if(noDelay && InterActiveH5New.this.roomInfo.getJoin_info()!=null && TextUtils.equals(InterActiveH5New.this.roomInfo.getJoin_info().role_name , "2")){
                    InterActiveH5New.this.vhops = new VHOPS(mContext, roomInfo.interact.channel_id, roomInfo.interact.room_id, roomInfo.interact.paas_access_token);
                    InterActiveH5New.this.vhops.setListener(opsListener);
                    InterActiveH5New.this.vhops.join();
                }
                // Success is posted to the main thread, but a failure below is delivered on
                // whatever thread the client uses for onFailure.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback!=null){
                            callback.onSuccess();
                        }
                    }
                });
                // When ssoBean is present with enabled equal to 1, ownerNoSpeak is sent after
                // success with no callback, so its result is not observed.
                if(roomInfo.ssoBean != null && roomInfo.ssoBean.enabled == 1){
                    InteractNetworkRequest.ownerNoSpeak(roomInfo.interact.room_id, null);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Failures skip the main-thread post and reach the caller directly.
                if(callback!=null){
                    callback.onError(i,s);
                }
            }
        });
    }
    //继续加入房间
    @Override
    public void enterRoom() {
        // Returns silently until initWebinarInfo has supplied room data.
        if (webinarInfo == null || this.roomInfo == null || this.vhilss == null) {
            return;
        }
        // The join identity is sent as a JSON string with join_uid, join_uname and join_role; a
        // JSONException is only printed, so a partial object can still be sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("join_uid", roomInfo.join_info.getJoin_id());
            jsonObject.put("join_uname", roomInfo.join_info.nickname);
            jsonObject.put("join_role", roomInfo.join_info.role_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        vhilss.enterRoom(jsonObject.toString());
    }

    @Override
    public void publish() {
        if (vhilss == null) {
            return;
        }
        if (roomInfo == null) {
            L.e(TAG, "sorry you have not init");
            return;
        }
        // A host publishes straight away; other roles first ask the server to let them speak and
        // publish only after that succeeds.
        if (roomInfo.getJoin_info()!=null && VHInternalUtils.isHost(roomInfo.getJoin_info().role_name)) {
            vhilss.publish();
            return;
        }
        // A failed speak request is only logged, and publish has no callback, so the caller is not
        // told.
        InteractNetworkRequest.speak(roomInfo.interact.room_id, new CallBack() {
            @Override
            public void onSuccess(Object response) {
                vhilss.publish();
            }

            @Override
            public void onError(int code, String msg) {
                L.e(TAG, "publish  onError");
            }
        });
    }

    //发布-输入输出取流数据
    @Override
    public void broadCastRoom(int layoutType, int maxBitrate, CallBack callback) {
        // Without a client, the call fails at once with code -1.
        if (vhilss == null) {
            if (callback != null) {
                callback.onError(-1, "no ");
            }
            return;
        }
        // SimpleCallback only forwards failures; an HTTP error status is reported below. For layout
        // type 1 the caller's success comes from liveStart. For any other type a successful
        // broadcast never reaches the caller.
        this.brodCastRoomInternal(layoutType, maxBitrate, new SimpleCallback(callback) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(response.code(), response.message());
                    }
                    return;
                }
                if (layoutType == 1) {
                    liveStart(callback);
                }
            }
        });
    }
    @Override
    public void broadCastRoom(int type, JSONObject jsonObject, CallBack callback) {
        if (vhilss == null) {
            if (callback != null) {
                callback.onError(-1, "no ");
            }
            return;
        }
        // Handles responses the same way as the other overload, but the caller supplies the
        // broadcast JSON instead of layout and bitrate values.
        SimpleCallback simpleCallback = new SimpleCallback(callback) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(response.code(), response.message());
                    }
                    return;
                }
                if (type == 1) {
                    liveStart(callback);
                }
            }
        };
        // The caller's jsonObject goes to the client unchanged.
        vhilss.broadcastRoom(type, jsonObject, simpleCallback);
    }


    /**
     * Builds the broadcast options from Room.getProfile(9), with the maxBitrate argument stored
     * under layoutMode and precast_pic_exist set to false.
     */
    private void  brodCastRoomInternal(int layoutType, int maxBitrate, SimpleCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("profile", Room.getProfile(9));
            jsonObject.put("layoutMode", maxBitrate);
            jsonObject.put("precast_pic_exist", false);//是否为预推流模式
            // The call sits inside the try, so an exception from the client becomes a failure just
            // like a JSON error.
            vhilss.broadcastRoom(layoutType, jsonObject, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if(callback!=null){
                // The exception is wrapped as an IOException, so SimpleCallback reports it as
                // onError(-1, message).
                callback.onFailure(null,new IOException(e.getMessage()));
            }
        }
    }

    @Override
    public void sendMsg(String msgCont, String nickname, CallBack callBack) {
        // Chat goes through the IM manager singleton rather than the RTC client.
        NewH5ImManager.getInstance().sendMsg(msgCont,nickname,callBack);
    }

    @Override
    public void sendCustom(final JSONObject value, final RequestCallback callback) {
        // Both roomInfo and its interact block are checked before the room and channel ids are
        // read.
        if(roomInfo==null||roomInfo.interact==null){
            callback.onError(-1,"no roomInfo");
            return;
        }
        // The JSON value is sent in its string form; the server's success or error is passed
        // through unchanged.
        ChatNetworkRequest.sendCustomMessage(roomInfo.interact.room_id, roomInfo.interact.channel_id, value.toString(), new CallBack() {
            @Override
            public void onSuccess(Object response) {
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

    @Override
    public void sendQuestion(String question, final RequestCallback callback) {
        // When not logged in, the method returns without calling the callback.
        if (!PelvadorSDK.isLogin()) {
            return;
        }
        ChatNetworkRequest.submitQuestion(roomInfo.interact.room_id, question, new CallBack() {
            @Override
            public void onSuccess(Object response) {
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

    @Override
    public void onRaiseHand(final String nickname, int isRaiseHand, final RequestCallback callback) {
        // Checks run in order: login (else 20004), then a non-empty join_id (else 20003), then a
        // context (else 20001).
        if (!PelvadorSDK.isLogin()) {
            callback.onError(20004, ErrorCode.ERROR_MSG_ISLOGIN);
            return;
        }
        if (!(webinarInfo == null || TextUtils.isEmpty(webinarInfo.join_id))) {
            if (mContext == null) {
                if (callback != null) {
                    callback.onError(20001, ErrorCode.ERROR_MSG_INIT);
                }
            } else {
                // Only 1 raises the hand; any other value, for example 0, sends cancelApply.
                if (isRaiseHand == 1) {
                    InteractNetworkRequest.apply(roomInfo.interact.room_id, new CallBack() {
                        @Override
                        public void onSuccess(Object response) {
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
                } else {
                    InteractNetworkRequest.cancelApply(roomInfo.interact.room_id, new CallBack() {
                        @Override
                        public void onSuccess(Object response) {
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
            }
            return;
        }
        callback.onError(20003, ErrorCode.ERROR_PARAM_STR);
    }

    @Override
    public void replyInvitation(final String nickname, int isReply, final RequestCallback callback) {
        if (!PelvadorSDK.isLogin()) {
            callback.onError(20004, ErrorCode.ERROR_MSG_ISLOGIN);
            return;
        }
        // Uses the same login and join_id checks as onRaiseHand, without the context check.
        if (webinarInfo == null || TextUtils.isEmpty(webinarInfo.join_id)) {
            callback.onError(20003, ErrorCode.ERROR_PARAM_STR);
            return;
        }

        // 1 agrees and 2 rejects; any other value sends nothing and leaves the callback uncalled.
        if (isReply == 1) {
            InteractNetworkRequest.agreeInvite(roomInfo.interact.room_id, new CallBack() {
                @Override
                public void onSuccess(Object response) {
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
        } else if (isReply == 2) {
            InteractNetworkRequest.rejectInvite(roomInfo.interact.room_id, new CallBack() {
                @Override
                public void onSuccess(Object response) {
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
    }

    @Override
    public void acquireChatRecord(int position, final ChatServer.ChatRecordCallback chatRecordCallback) {
        // position is passed as the page number with a fixed page size of 20; the raw list is
        // converted by the chat API's chatHistoryNew before delivery.
        ChatNetworkRequest.chatGetList(roomInfo.interact.room_id, position, 20, new CallBack<ChatListData>() {
            @Override
            public void onSuccess(ChatListData response) {
                if(chatRecordCallback!=null){
                    chatRecordCallback.onDataLoaded(PelvadorNetApiFactory.createChatApi().chatHistoryNew(response));
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(chatRecordCallback!=null){
                    chatRecordCallback.onFailed(code,msg);
                }
            }
        });
    }

    @Override
    public void acquireChatRecord(boolean allHistory, final ChatServer.ChatRecordCallback chatRecordCallback) {
        // Always reads page 1: 100 records when allHistory is true, otherwise 20.
        ChatNetworkRequest.chatGetList(roomInfo.interact.room_id, 1, allHistory ? 100 : 20, new CallBack<ChatListData>() {
            @Override
            public void onSuccess(ChatListData response) {
                if(chatRecordCallback!=null){
                    chatRecordCallback.onDataLoaded(PelvadorNetApiFactory.createChatApi().chatHistoryNew(response));
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(chatRecordCallback!=null){
                    chatRecordCallback.onFailed(code,msg);
                }
            }
        });
    }

    /**
     * Runs only after a successful broadcast with layout type 1; success is reported as
     * onSuccess(null).
     */
    private void liveStart(final CallBack callback) {
        // The empty string and "3" are fixed arguments sent with the webinar id.
        ActivityNetworkRequest.liveStart(roomInfo.webinar.id, "", "3", new CallBack() {
            @Override
            public void onSuccess(Object response) {
                if (callback != null) {
                    callback.onSuccess(null);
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

    @Override
    public void unpublish(final RequestCallback callback) {
        // With no client, the method returns and the callback never fires.
        if (vhilss == null) {
            return;
        }
        // A host unpublishes locally and succeeds at once. Other roles need the server to accept
        // ownerNoSpeak before the stream is withdrawn, so a server error leaves the stream
        // published.
        if(VHInternalUtils.isHost(roomInfo.getJoin_info().role_name)) {
            vhilss.unpublish();
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        InteractNetworkRequest.ownerNoSpeak(roomInfo.interact.room_id, new CallBack() {
            @Override
            public void onSuccess(Object response) {
                if (vhilss != null) {
                    vhilss.unpublish();
                }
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
     * Withdraws the local stream with no server request and no role check, unlike unpublish.
     */
    @Override
    public void unpublished() {
        if (vhilss != null) {
            vhilss.unpublish();
        }
    }

    @Override
    public void leaveRoom() {
        if (vhilss != null) {
            vhilss.leaveRoom();
        }
        // vhops is set to null after leaving, so onDestroy does not leave it a second time.
        if (vhops != null) {
            vhops.leave();
            vhops = null;
        }
    }

    @Override
    public void switchCamera() {
        if (vhilss == null || mLocalStream == null) {
            return;
        }
        mLocalStream.switchCamera();
    }

    @Override
    public Stream getLocalStream() {
        return this.mLocalStream;
    }

    /**
     * The view must be stored before the stream is rebuilt, because initLocalStream attaches
     * mLocalView to the new stream.
     */
    @Override
    public void setLocalView(VHRenderView renderView, Stream.PelvadorStreamType type, String attributes) {
        this.mLocalView = renderView;
        this.initLocalStream(type, attributes);
    }
    /**
     * Replaces any existing local stream with one built from mDefinition, or from
     * localStreamOption when that carries a non-empty frameResolutionType.
     */
    private void initLocalStream(Stream.PelvadorStreamType type, String attributes) {
        JSONObject json = new JSONObject();
        try {
            // Disposal errors are swallowed, so a failing old stream cannot stop the new one from
            // being created.
            if (this.mLocalStream != null) {
                this.mLocalStream.removeAllRenderView();
                this.mLocalStream.stopStats();
                this.mLocalStream.dispose();
                this.mLocalStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int frameResolutionValue;
            // mDefinition picks the frame resolution, and only 3, 4 and 5 also set a 200/400/600
            // kbps bitrate range. For example, 1 gives 240x160 with no bitrate keys, and any
            // unlisted value gives 192x144.
            switch (this.mDefinition) {
                case 0:
                    frameResolutionValue = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
                case 2:
                    frameResolutionValue = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution320x240.getValue();
                    break;
                case 1:
                    frameResolutionValue = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution240x160.getValue();
                    break;
                case 3:
                    frameResolutionValue = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution480x360.getValue();
                    json.put("minBitrateKbps", 200);
                    json.put("currentBitrateKbps", 400);
                    json.put("maxBitrateKbps", 600);
                    break;
                case 4:
                    frameResolutionValue = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution570x432.getValue();
                    json.put("minBitrateKbps", 200);
                    json.put("currentBitrateKbps", 400);
                    json.put("maxBitrateKbps", 600);
                    break;
                case 5:
                    frameResolutionValue = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution640x480.getValue();
                    json.put("minBitrateKbps", 200);
                    json.put("currentBitrateKbps", 400);
                    json.put("maxBitrateKbps", 600);
                    break;
                default:
                    frameResolutionValue = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
            }
            json.put("streamType", type.getValue());
            json.put("frameResolutionType", frameResolutionValue);
            // Uses one spatial layer, whereas the defaults of the public initLocalStream use two.
            json.put("numSpatialLayers", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // localStreamOption replaces the whole JSON, so the definition-based settings, including
        // streamType, are ignored when it is used.
        if (localStreamOption != null && !TextUtils.isEmpty(localStreamOption.optString("frameResolutionType"))) {
            this.mLocalStream = vhilss.createLocalStream(localStreamOption, injectAttributes(attributes));
        } else {
            this.mLocalStream = vhilss.createLocalStream(json, injectAttributes(attributes));
        }
        // Render views are cleared and beautify is turned on globally only for streams with video;
        // an audio-only stream gets no view.
        if (this.mLocalStream.hasVideo()) {
            this.mLocalStream.removeAllRenderView();
            VHBeautifyKit.getInstance().setBeautifyEnable(true);
            if (this.mLocalView != null) {
                this.mLocalStream.addRenderView(this.mLocalView);
            }
        }
    }
    /**
     * Adds avatar, nickName and role to the stream attributes unless the caller already set them.
     * For example, {"nickName":"A"} gains avatar and role but keeps A, and empty input starts from
     * {}.
     */
    private String injectAttributes(String attributes) {
        if (TextUtils.isEmpty(attributes)) {
            attributes = new JSONObject().toString();
        }
        try {
            JSONObject json = new JSONObject(attributes);
            if (!json.has("avatar")) {
                json.put("avatar", VHSupportUtils.getHeaderIcon(webinarInfo.getWebinarInfoData()));
            }
            if (!json.has("nickName")) {
                json.put("nickName", roomInfo.getJoin_info().getNickname());
            }
            if (!json.has("role")) {
                json.put("role", roomInfo.getJoin_info().getRole_name());
            }
            attributes = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing fails, the input comes back as given, or as {} when it was empty.
        return attributes;
    }

    @Override
    public void switchDevice(int i, int isRaiseHand, final RequestCallback callback) {
        // Both ints are sent as strings, with the local third_party_user_id as the target user.
        this.switchDevice(roomInfo.join_info.third_party_user_id, String.valueOf(i), String.valueOf(isRaiseHand), callback);
    }

    @Override
    public void onDestroy() {
        // Release order is client, local stream, IM listener and room, render view, then VHOPS.
        if (vhilss != null) {
            vhilss.release();
        }
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
        }
        if (vssMessageLister != null) {
            NewH5ImManager.getInstance().removeMessageListener(vssMessageLister);
        }
        // Unless leaveRoom is set, the IM room is left only when no listeners remain after this
        // one is removed, so other listeners sharing the IM manager keep receiving messages.
        if(leaveRoom){
            NewH5ImManager.getInstance().leaveRoom();
        }else{
            if (NewH5ImManager.getInstance().getMessageListenerListSize() <= 0) {
                NewH5ImManager.getInstance().leaveRoom();
            }
        }
        if (mLocalView != null) {
            mLocalView.release();
            mLocalView = null;
        }
        if (vhops != null) {
            vhops.leave();
            vhops = null;
        }
    }

    /**
     * Passes room events to both callback sets: roomCallback is mostly called on the event's own
     * thread, while every roomCallbackV2 call is posted to the main thread.
     */
    class RoomListener implements Room.RoomDelegate {

        /**
         * Created by the outer class in its constructor.
         */
        private RoomListener() {}

        @Override
        public void onDidConnect(final Room room, final JSONObject attributes) {
            //获取流并订阅
            for (Stream stream : room.getRemoteStreams()) {
                // Streams already in the room are subscribed on connect; streams that arrive later
                // are subscribed in onDidAddStream.
                room.subscribe(stream);
            }
            // roomCallback is told on the event thread, before the posted V2 call runs.
            roomCallback.onDidConnect();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidConnect(room,attributes);
                }
            });
            L.e(TAG, "onDidConnect");
        }

        @Override
        public void onDidError(final Room room, final Room.VHRoomErrorStatus status, final String msg) {
            roomCallback.onDidError();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidError(room, status, msg);
                }
            });
            L.e(TAG, "onDidError");
        }

        @Override
        public void onDidPublishStream(final Room room, final Stream stream) {
            roomCallback.onDidPublishStream();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidPublishStream(room, stream);
                }
            });
            L.e(TAG, "onDidPublishStream");
        }

        @Override
        public void onDidUnPublishStream(final Room room, final Stream stream) {
            roomCallback.onDidUnPublishStream();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidUnPublishStream(room, stream);
                }
            });
            L.e(TAG, "onDidUnPublishStream");
        }

        @Override
        public void onDidSubscribeStream(final Room room,final Stream stream) {
            // A new render view is made on the main thread and replaces any view on the stream
            // before roomCallback receives it. The V2 notice is posted afterwards, so it runs once
            // the view is attached.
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
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidSubscribeStream(room, stream);
                }
            });
            L.e(TAG, "onDidSubscribeStream");

        }
        @Override
        public void onDidUnSubscribeStream(final Room room,final Stream stream) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidUnSubscribeStream(room, stream);
                }
            });
            L.e(TAG, "onDidUnSubscribeStream");
        }
        @Override
        public void onDidChangeStatus(final Room room,final Room.VHRoomStatus status) {
            roomCallback.onDidRoomStatus(room, status);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidChangeStatus(room, status);
                }
            });
            L.e(TAG, "onDidChangeStatus");
        }

        @Override
        public void onDidAddStream(final Room room,final Stream stream) {
            // Each added stream is subscribed immediately, before the V2 notice is posted.
            room.subscribe(stream);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidAddStream(room, stream);
                }
            });
            L.e(TAG, "onDidAddStream");
        }

        @Override
        public void onDidRemoveStream(final Room room, final Stream stream) {
            // As in onDidSubscribeStream, roomCallback is posted to the main thread here rather
            // than called directly.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallback.onDidRemoveStream(room, stream);
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidRemoveStream(room, stream);
                }
            });
            L.e(TAG, "onDidRemoveStream");
        }

        @Override
        public void onDidUpdateOfStream(final Stream stream, final JSONObject msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onDidUpdateOfStream(stream, msg);
                }
            });
            L.e(TAG, "onDidUpdateOfStream");
        }

        @Override
        public void onReconnect(final int code, final int msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onReconnect(code, msg);
                }
            });
            L.e(TAG, "onReconnect");
        }

        @Override
        public void onStreamMixed(final JSONObject data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    roomCallbackV2.onStreamMixed(data);
                }
            });
            L.e(TAG, "onStreamMixed");
        }
    }
     /**
      * Adapts an okhttp callback to CallBack: transport failures become onError(-1, message), and
      * onResponse is empty so subclasses decide what a response means.
      */
     class SimpleCallback implements okhttp3.Callback{
        private CallBack mOriginCallback;
        public SimpleCallback(CallBack originCallback){
            mOriginCallback = originCallback;
        }
         @Override
         public void onFailure(Call call, IOException e) {
             if(mOriginCallback != null) {
                 // A null exception gets a fixed message, so the caller never receives null text.
                 mOriginCallback.onError(-1, e != null ? e.getMessage() : "broadcast is error,but not catch the error");
             }
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {

         }
     }

     /**
      * Turns VHOPS operate events into MessageServer events. TYPE_ACTIVE becomes event 65 with the
      * active view; TYPE_SWITCHOFF and TYPE_SWITCHON become event 64 with watchType 0 and 1. Other
      * channels and descriptions are dropped.
      */
     private VHOPS.EventListener opsListener = new VHOPS.EventListener() {
         @Override
         public void onEvent(String channelId, String desc, String response) {
             if(channelId.equals(VHOPS.KEY_OPERATE)){
                 MessageServer.MsgInfo msgInfo = null;
                 if(desc.equals(VHOPS.TYPE_ACTIVE)){
                     msgInfo = new MessageServer.MsgInfo();
                     msgInfo.event = 65;
                     // Read through the outer field, so it relies on vhops still being set when
                     // the event arrives.
                     msgInfo.h5DocView = InterActiveH5New.this.vhops.getActiveView();
                 } else if(desc.equals(VHOPS.TYPE_SWITCHOFF)){
                     msgInfo = new MessageServer.MsgInfo();
                     msgInfo.event = 64;
                     msgInfo.watchType = 0;
                 } else if(desc.equals(VHOPS.TYPE_SWITCHON)){
                     msgInfo = new MessageServer.MsgInfo();
                     msgInfo.event = 64;
                     msgInfo.watchType = 1;
                 }
                 // The event is dropped when messageCallback is null.
                 if(msgInfo!=null && messageCallback!=null){
                     messageCallback.onEvent(msgInfo);
                 }
             }
         }

         @Override
         public void onError(int type,int errCode, String message) {
             if(type == -1 || type == 101){
                 try {
                     JSONObject jsonObject = new JSONObject(message);
                     String msg = jsonObject.optString("msg");
                     String code = jsonObject.optString("cid");
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
             }
         }
     };

     /**
      * 创建本地流，json 为空时使用默认参数
      */
     @Override
     public Stream initLocalStream(JSONObject json, String attributes) {
         // Returns null without a client; otherwise the previous stream is disposed before a new
         // one is made.
         if (vhilss == null) {
             return null;
         }
         if (mLocalStream != null) {
             mLocalStream.stopStats();
             mLocalStream.dispose();
             mLocalStream = null;
         }
         // userId is resolved only when defaults are built; with a caller-supplied json it stays
         // empty.
         String userId = "";
         if (json == null) {
             json = new JSONObject();
             try {
                 userId = getUserId();
                 // Role "1" gets 640x480 with a 400/700/1000 kbps range; any other role gets
                 // 480x360 without bitrate keys. Both use audio and video with two spatial layers.
                 if ("1".equals(roomInfo.getJoin_info().getRole_name())) {
                     json.put("minBitrateKbps", 400);
                     json.put("currentBitrateKbps", 700);
                     json.put("maxBitrateKbps", 1000);
                     json.put("frameResolutionType", Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution640x480.getValue());
                 } else {
                     json.put("frameResolutionType", Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution480x360.getValue());
                 }
                 json.put("streamType", Stream.PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue());
                 json.put("numSpatialLayers", 2);
             } catch (Exception e) {
                 e.printStackTrace();
                 // mLocalStream was already cleared above, so this returns null.
                 return mLocalStream;
             }
         }
         mLocalStream = vhilss.createLocalStream(json, attributes);
         // The user id is filled in only when the created stream has none.
         if (TextUtils.isEmpty(mLocalStream.userId)) {
             mLocalStream.userId = userId;
         }
         return mLocalStream;
     }

     /**
      * Falls back in order: the webinar user's user_id, then join_id, then third_party_user_id. An
      * exception, for instance from a missing webinar or userinfo, is caught, and the id found so
      * far, possibly empty, is returned.
      */
     String getUserId() {
         String id = "";
         try {
             if (roomInfo != null) {
                 id = roomInfo.getWebinar().getUserinfo().user_id;
                 if (TextUtils.isEmpty(id)) {
                     id = roomInfo.getJoin_info().getJoin_id();
                 }
                 if (TextUtils.isEmpty(id)) {
                     id = roomInfo.getJoin_info().getThird_party_user_id();
                 }
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return id;
     }

     /**
      * These delegations pass the ids cached by initData to mInteractiveApi and hand the callback
      * through unchanged; calls made before initialization pass null ids.
      */
     @Override
     public void agreeApply(String userId, RequestCallback callback) {
         mInteractiveApi.agreeApply(mRoomId, userId,callback);
     }

     @Override
     public void rejectApply(String userId, RequestCallback callback) {
         mInteractiveApi.rejectApply(mRoomId,userId,callback);
     }

     @Override
     public void rejectInvite(RequestCallback callback) {
         mInteractiveApi.rejectInvite(mRoomId,callback);
     }

     @Override
     public void agreeInvite(RequestCallback callback) {
         mInteractiveApi.agreeInvite(mRoomId,callback);
     }

     @Override
     public void switchDevice(String userId, String doc, String pdf, RequestCallback callback) {
         mInteractiveApi.setDeviceStatus(mRoomId,userId,doc,pdf,callback);
     }

     /**
      * Documents are listed by webinar id as well as room id.
      */
     @Override
     public void getDocList(int pageNum, int pageSize, String docId, RequestDataCallbackV2<DocListInfoData> callback) {
         mInteractiveApi.getDocList(mWebinarId,mRoomId,pageNum,pageSize,docId,callback);
     }

     @Override
     public void setMainSpeaker(String userId, RequestCallback callback) {
         mInteractiveApi.setMainSpeaker(mRoomId,userId,callback);
     }

     @Override
     public void downMic(String userId, RequestCallback callback) {
         mInteractiveApi.downMic(mRoomId,userId,callback);
     }

     @Override
     public void invite(String userId, RequestCallback callback) {
         mInteractiveApi.inviteUserSpeak(mRoomId,userId,callback);
     }

     @Override
     public void getLimitUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
         mInteractiveApi.getLimitUserList(mRoomId,pageNum,pageSize,callback);
     }

     @Override
     public void getOnlineUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
         mInteractiveApi.getOnlineUserList(mRoomId,pageNum,pageSize,callback);
     }

     /**
      * Kick-out and ban also pass mChannelId alongside the room id.
      */
     @Override
     public void setKickOut(String uid, String third_party_user_id, RequestCallback callback) {
         mInteractiveApi.setKickOut(mRoomId,mChannelId,uid,third_party_user_id,callback);
     }

     @Override
     public void setBanned(String uid, String third_party_user_id, RequestCallback callback) {
         mInteractiveApi.setBanned(mRoomId,mChannelId,uid,third_party_user_id,callback);
     }

     @Override
     public void setUserNoSpeak(RequestCallback callback) {
         mInteractiveApi.setUserNoSpeak(mRoomId,callback);
     }

     @Override
     public void cancelApply(RequestCallback callback) {
         mInteractiveApi.cancelApply(mRoomId,callback);
     }

     @Override
     public void apply(RequestCallback callback) {
         // apply and cancelApply here use mInteractiveApi, while onRaiseHand sends the same kind
         // of request through InteractNetworkRequest after its login and join checks.
         mInteractiveApi.apply(mRoomId,callback);
     }

     @Override
     public void setHandsUp(String uid, RequestCallback callback) {
         mInteractiveApi.setHandsUp(mRoomId,uid,callback);
     }

     /**
      * Acts only on the current local stream and is ignored while none exists.
      */
     @Override
     public void setEnableBeautify(boolean beautify) {
         if (vhilss == null || mLocalStream == null) {
             return;
         }
         mLocalStream.setEnableBeautify(beautify);
     }

     /**
      * Uses the same guard as setEnableBeautify: ignored until a local stream exists.
      */
     @Override
     public void setBeautifyLevel(int level) {
         if (vhilss == null || mLocalStream == null) {
             return;
         }
         mLocalStream.setBeautifyLevel(level);
     }

}
