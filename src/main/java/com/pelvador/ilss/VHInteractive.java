/*
 * Wraps an RTC room with a server-side session: init fetches room info over HTTP and fills the
 * token, push URL and permission set, and later calls use that state. Call init first, since
 * enterRoom, publish, the request/kick actions and broadcastRoom all read the fields it fills.
 * Signalling messages reach onMessage, which can change mPermissions, unpublish, or leave the
 * room, and then passes the data to OnMessageListener. RTC room events go to the private delegate,
 * which reports some of them to the server and hands all of them on to the caller's RoomDelegate.
 * broadcastRoom keeps the server's broadcast state and the local mixer in step, and undoes the
 * server side if the local step fails.
 */
package com.pelvador.ilss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelvador.framework.PelvadorSDK;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.message.ConnectServer;
import com.pelvador.rtc.PelvadorRTC;
import com.pelvador.vhallrtc.client.FinishCallback;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps PelvadorRTC with a room-info request, a permission set and signalling messages. Most actions
 * check mPermissions first and silently do nothing when the entry is missing.
 */
public class VHInteractive extends PelvadorRTC implements IVHService {
    /**
     * init treats every mode except MODE_LIVE as RTC and forces the role to ROLE_HOST in that
     * case.
     */
    public static final String MODE_RTC = "rtc";
    public static final String MODE_LIVE = "live";

    /**
     * isPushAvailable refuses publishing only when the mode is MODE_LIVE and the role is
     * ROLE_AUDIENCE.
     */
    public static final String ROLE_HOST = "administrator";
    public static final String ROLE_AUDIENCE = "viewer";

    //MODE_RTC和MODE_LIVE 下admin和viewer的权限有所不同

    public static final String apply_inav_publish = "apply_inav_publish";//申请上麦
    /**
     * Most of these strings have two roles: each is a permission entry looked up in mPermissions
     * by an is...Available check, and also an inav_event value matched in onMessage.
     * force_leave_inav and inav_close are used only as events.
     */
    public static final String audit_inav_publish = "audit_inav_publish";//审核上麦申请
    public static final String askfor_inav_publish = "askfor_inav_publish";//邀请上麦
    public static final String kick_inav_stream = "kick_inav_stream";//下麦
    public static final String kick_inav = "kick_inav";//踢出房间
    public static final String force_leave_inav = "force_leave_inav";//强制退出
    public static final String inav_close = "inav_close";//关闭直播间

    /**
     * user_publish_callback is used only as an event. publish_inav_stream is the permission that
     * publish needs and that onMessage grants or revokes. publish_inav_another is the permission
     * that gates broadcastRoom and broadcastLayout.
     */
    public static final String user_publish_callback = "user_publish_callback";
    public static final String publish_inav_stream = "publish_inav_stream";
    public static final String publish_inav_another = "publish_inav_another";

    /**
     * Resolution indices that broadcastRoom passes to Room.getProfile. When no resolution is
     * given, broadcastRoom uses BROADCAST_VIDEO_PROFILE_720P_1 (5).
     */
    public static final int BROADCAST_VIDEO_PROFILE_480P_0 = 0;
    public static final int BROADCAST_VIDEO_PROFILE_480P_1 = 1;
    public static final int BROADCAST_VIDEO_PROFILE_540P_0 = 2;
    public static final int BROADCAST_VIDEO_PROFILE_540P_1 = 3;
    public static final int BROADCAST_VIDEO_PROFILE_720P_0 = 4;
    public static final int BROADCAST_VIDEO_PROFILE_720P_1 = 5;
    public static final int BROADCAST_VIDEO_PROFILE_960P_0 = 6;
    public static final int BROADCAST_VIDEO_PROFILE_960P_1 = 7;
    public static final int BROADCAST_VIDEO_PROFILE_1080P_0 = 8;
    public static final int BROADCAST_VIDEO_PROFILE_1080P_1 = 9;
    public static final int BROADCAST_VIDEO_PROFILE_480P_1_VERTICAL = 10;
    public static final int BROADCAST_VIDEO_PROFILE_540P_1_VERTICAL = 11;
    public static final int BROADCAST_VIDEO_PROFILE_720P_1_VERTICAL = 12;
    public static final int BROADCAST_VIDEO_PROFILE_1080P_1_VERTICAL = 13;

    /**
     * Layout values are put unchanged into the broadcast config's layoutMode or passed to
     * setMixLayoutMode. When no layout is given, broadcastRoom uses
     * CANVAS_LAYOUT_PATTERN_TILED_5_1T4D (0x0D).
     */
    public static final int CANVAS_LAYOUT_PATTERN_GRID_1 = 0x00;
    public static final int CANVAS_LAYOUT_PATTERN_GRID_2_H = 0x01;
    public static final int CANVAS_LAYOUT_PATTERN_GRID_3_E = 0x02;
    public static final int CANVAS_LAYOUT_PATTERN_GRID_3_D = 0x03;
    public static final int CANVAS_LAYOUT_PATTERN_GRID_4_M = 0x04;
    public static final int CANVAS_LAYOUT_PATTERN_GRID_5_D = 0x05;
    public static final int CANVAS_LAYOUT_PATTERN_GRID_6_E = 0x06;
    public static final int CANVAS_LAYOUT_PATTERN_GRID_9_E = 0x07;
    public static final int CANVAS_LAYOUT_PATTERN_FLOAT_2_1DR = 0x08;
    public static final int CANVAS_LAYOUT_PATTERN_FLOAT_2_1DL = 0x09;
    public static final int CANVAS_LAYOUT_PATTERN_FLOAT_3_2DL = 0x0A;
    public static final int CANVAS_LAYOUT_PATTERN_FLOAT_6_5D = 0x0B;
    public static final int CANVAS_LAYOUT_PATTERN_FLOAT_6_5T = 0x0C;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_5_1T4D = 0x0D;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_5_1D4T = 0x0E;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_5_1L4R = 0x0F;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_5_1R4L = 0x10;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_6_1T5D = 0x11;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_6_1D5T = 0x12;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_9_1L8R = 0x13;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_9_1R8L = 0x14;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_13_1L12R = 0x15;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_17_1TL16GRID = 0x16;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_9_1D8T = 0x17;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_13_1TL12GRID = 0x18;
    public static final int CANVAS_LAYOUT_PATTERN_TILED_17_1TL16GRID_E = 0x19;
    public static final int CANVAS_LAYOUT_PATTERN_CUSTOM = 0x1B;

    public static final int CANVAS_LAYOUT_EX_PATTERN_GRID_12_E = 0x1C;
    public static final int CANVAS_LAYOUT_EX_PATTERN_GRID_16_E = 0x1D;
    public static final int CANVAS_LAYOUT_EX_PATTERN_FLOAT_2_1TR = 0x1E;
    public static final int CANVAS_LAYOUT_EX_PATTERN_FLOAT_2_1TL = 0x1F;

    private static final String TAG = "VHInteractive";
    /**
     * May be null; every use checks it first, so messages are dropped silently when no listener is
     * set.
     */
    private OnMessageListener mMessageListener;
    private PelvadorConnectService.OnConnectStateChangedListener mOnConnectChangedListener;

    /**
     * Bound to the main looper so that init's OkHttp callbacks, which arrive on a background
     * thread, call InitCallback on the main thread.
     */
    private Handler mHandler;
    /**
     * Set at the start of init, before the request succeeds, and then sent with every server call.
     * getMembers does nothing while it is empty.
     */
    private String mRoomId = "";//直播间ID
    /**
     * Assigned only when init gets code 200. Until then every VHInteractiveApi call sends the
     * empty string.
     */
    private String mAccessToken = "";//app key
    /**
     * The inav_token from init. enterRoom skips the RTC room entry while it is empty.
     */
    private String TOKEN = "";
    /**
     * Copied from broadcastReqId on a successful init, so it is null when the short init overloads
     * were used. broadcastRoom then fails early, because TextUtils.isEmpty treats null as empty.
     */
    private String mBroadcastId = "";//旁路直播ID
    private String mPushUrl = "";//旁路直播URL
    private String mMode = MODE_RTC;
    private String mRole = ROLE_HOST;

    /**
     * Replaced wholesale on each successful init and edited by onMessage. getPermissions returns
     * this same set, and iterating it works on a snapshot, so concurrent adds or removes do not
     * disturb a reader.
     */
    private CopyOnWriteArraySet<String> mPermissions = new CopyOnWriteArraySet<>();

    /**
     * The caller's delegate, which receives every room event the private delegate forwards. It may
     * be null.
     */
    private Room.RoomDelegate roomDelegate;

    /**
     * Passes true as the log flag. this.delegate is already assigned here, because field
     * initializers run right after super() and before the rest of the constructor body.
     */
    public VHInteractive(Context context, Room.RoomDelegate delegate) {
        super(context, true);
        roomDelegate = delegate;
        setListener(this.delegate);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化开启数据统计接口
     * @param context
     * @param delegate
     * @param logEnabled 是否开启数据打点接口
     */
    public VHInteractive(Context context, Room.RoomDelegate delegate, boolean logEnabled) {
        // Same setup as the two-argument constructor, but the caller chooses whether data
        // reporting is enabled.
        super(context,logEnabled);
        roomDelegate = delegate;
        setListener(this.delegate);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setOnMessageListener(OnMessageListener listener) {
        mMessageListener = listener;
    }

    public void setOnConnectChangedListener(PelvadorConnectService.OnConnectStateChangedListener listener) {
        mOnConnectChangedListener = listener;
    }

    /**
     * 获取房间信息
     *
     * @param roomId  房间ID
     * @param appKey  第三方appKey
     * @param callback 回调
     */
    public void init(String roomId, String appKey, InitCallback callback) {
        // Uses a null broadcast task ID, so a later broadcastRoom fails with the
        // missing-broadcast-info error.
        init(roomId, appKey, null, callback);
    }

    /**
     * 获取房间信息
     *
     * @param roomId           房间ID
     * @param appKey           第三方appKey
     * @param broadcastReqId   旁路创建的任务ID
     * @param initializeCallback 回调
     */
    public void init(String roomId, final String appKey, final String broadcastReqId, InitCallback initializeCallback) {
        // Defaults to MODE_RTC and ROLE_HOST.
        init(roomId, appKey, broadcastReqId, MODE_RTC, ROLE_HOST, initializeCallback);
    }

    /**
     * 获取房间信息
     *
     * @param roomId           房间ID
     * @param appKey           第三方appKey
     * @param broadcastReqId   旁路创建任务ID
     * @param mode             模式：MODE_RTC/MODE_LIVE
     * @param role             角色：ROLE_HOST/ROLE_AUDIENCE
     * @param initializeCallback 回调
     */
    public void init(String roomId, final String appKey, final String broadcastReqId, String mode, String role, final InitCallback initializeCallback) {
        mRoomId = roomId;
        mMode = mode;
        mRole = role;
        // A null or empty mode becomes MODE_RTC. Any mode other than MODE_LIVE then forces host:
        // for example, mode "rtc" with role "viewer" leaves mRole as "administrator".
        if (TextUtils.isEmpty(mode)) mMode = MODE_RTC;
        if (!mMode.equals(MODE_LIVE)) mRole = ROLE_HOST;

        // Both callbacks run on an OkHttp thread, and each one posts its result through mHandler.
        VHInteractiveApi.getRoomInfo(roomId, appKey, broadcastReqId, mode, role,new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure is tracked as "-1" and reported to the caller as code -1.
                L.e(TAG, e.getMessage());
                trackInitEvent("-1");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != initializeCallback) {
                            initializeCallback.onFailure(-1, "error network,please try later！");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, on the background thread, because reading it is I/O. An
                // OkHttp body can be consumed only once, so the string is captured before posting.
                final String content = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject msg = new JSONObject(content);
                            String errorMsg = msg.optString("msg");
                            // optInt returns 0 when "code" is missing, so such a reply takes the
                            // failure branch with code 0.
                            int code = msg.optInt("code");
                            if (code == 200) {
                                mAccessToken = appKey;
                                mBroadcastId = broadcastReqId;
                                JSONObject obj = msg.optJSONObject("data");
                                // getString throws when inav_token or pushUrl is missing, which
                                // leads to the JSONException branch. By then mAccessToken and
                                // mBroadcastId have already been assigned.
                                TOKEN = obj.getString("inav_token");
                                mPushUrl = obj.getString("pushUrl");
                                JSONObject log_info = obj.optJSONObject("log_info");
                                JSONArray array = obj.optJSONArray("permission");
                                // The set is cleared first, so only this session's entries remain.
                                mPermissions.clear();
                                if(array!=null&&array.length()>0){
                                    for (int i = 0;i<array.length();i++){
                                        mPermissions.add((String) array.get(i));
                                    }
                                }
                                // LogInfo is a shared singleton. setDataReport gets a new
                                // JSONObject parsed from its string form, not the singleton
                                // itself.
                                LogInfo.getInstance().roomId = mRoomId;
                                if(log_info!=null){
                                    LogInfo.getInstance().initBaseData(log_info);
                                }
                                setDataReport(new JSONObject(LogInfo.getInstance().toString()));
                                // onSuccess runs before the success is tracked, and both run on
                                // the main thread.
                                if (null != initializeCallback) {
                                    initializeCallback.onSuccess();
                                }
                                trackInitEvent();
                            } else {
                                if (null != initializeCallback) {
                                    initializeCallback.onFailure(code, errorMsg);
                                }
                                // The server error is tracked as "code:msg". For example, code 401
                                // with msg "bad key" is tracked as "401:bad key".
                                trackInitEvent(code+":"+errorMsg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is reported as code -1 but tracked as "-2", which
                            // keeps it apart from network failures.
                            e.printStackTrace();
                            if (null != initializeCallback) {
                                initializeCallback.onFailure(-1, "Request data exception");
                            }
                            trackInitEvent("-2");
                        }
                    }
                });


            }
        });
    }

    /**
     * 为统计、日志上报添加额外的信息
     * @param extraData ：JSON格式字符串
     */
    public void addExtraLogParam(String extraData) {
        // The string is stored on the LogInfo singleton, so it applies to every later report, not
        // only to this instance.
        LogInfo.getInstance().setExtraData(extraData);
    }
    /**
     * 进入互动直播
     *
     * @param channel           用户所在渠道
     */
    public void enterRoom(String channel) {
        // Without a token from a successful init, only the PelvadorSDK join happens, not the RTC room
        // entry.
        if (!TextUtils.isEmpty(TOKEN)) {
            super.enterRoom(TOKEN, channel);
        }
        // The PelvadorSDK join happens even when the RTC entry was skipped, so signalling messages
        // can still reach onMessage.
        PelvadorSDK.getInstance().join(this);
    }

    /**
     * 发布本地的音视频流
     */
    @Override
    public void publish() {
        // Checks both the publish_inav_stream permission and the live-audience rule in
        // isPushAvailable.
        if (isPushAvailable()) {
            super.publish();
        } else {
            Log.e(TAG, "Do not have publish permission.");
        }
    }

    /**
     * 停止发布自己的流
     */
    @Override
    public void unpublish() {
        // After stopping locally, it tells the server with state code 2, but only if a local
        // stream exists. The same report is sent with 1 from onDidPublishStream and with 3 from
        // refusePublish.
        super.unpublish();
        if (null != mLocalStream) {
            VHInteractiveApi.onStateChanged(mRoomId, mAccessToken, String.valueOf(mLocalStream.streamId), 2, null);
        }
    }

    /**
     * 离开直播间
     */
    @Override
    public void leaveRoom() {
        // Leaves the RTC room first, then the SDK session, then tells the server.
        super.leaveRoom();
        PelvadorSDK.getInstance().leave(this);
        VHInteractiveApi.onLeave(mRoomId, mAccessToken);
    }

    /**
     * 申请上麦
     *
     * @param callback 回调
     */

    public void requestPublish(Callback callback) {
        // Without the apply_inav_publish permission nothing is sent and the callback is never
        // called. The other permission-gated request methods below behave the same way.
        if (isReqPushAvailable()) {
            VHInteractiveApi.reqPush(mRoomId, mAccessToken, callback);
        }
    }



    /**
     * 审核申请上麦请求
     *
     * @param thirdPartyId
     * @param status
     * @param callback
     */
    public void checkPublishRequest(String thirdPartyId, int status, Callback callback) {
        // Needs the audit_inav_publish permission. status is passed to the server unchanged.
        if (isCheckReqAvailable()) {
            VHInteractiveApi.checkPushReq(mRoomId, mAccessToken, thirdPartyId, status, callback);
        }
    }

    /**
     * 邀请上麦
     *
     * @param thirdPartyId
     * @param callback
     */
    public void invitePublish(String thirdPartyId, Callback callback) {
        // Needs the askfor_inav_publish permission.
        if(isInviteAvailable()){
            VHInteractiveApi.invitePush(mRoomId, mAccessToken, thirdPartyId, callback);
        }
    }


    /**
     * 不开始上麦
     */
    public void refusePublish() {
        // Sends no request when there is no local stream.
        if (null != mLocalStream) {
            VHInteractiveApi.onStateChanged(mRoomId, mAccessToken, String.valueOf(mLocalStream.streamId), 3, null);
        }
    }

    /**
     * 踢出流：下麦
     *
     * @param thirdPartyId
     * @param callback
     */
    public void kickoutStream(String thirdPartyId, Callback callback) {
        // Needs the kick_inav_stream permission. The fixed value 1 is passed to the server as
        // given.
        if(isKickoutStreamAvailable()){
            VHInteractiveApi.kickoutPush(mRoomId, mAccessToken, thirdPartyId, 1, callback);
        }
    }

    /**
     * 踢出房间
     *
     * @param thirdPartyId
     * @param callback
     */
    public void kickoutRoom(String thirdPartyId, Callback callback) {
        // Needs the kick_inav permission.
        if(isKickoutRoomAvailable()){
            VHInteractiveApi.kickoutRoom(mRoomId, mAccessToken, thirdPartyId, 1, callback);
        }
    }

    /**
     * 强制离开房间
     *
     * @param thirdPartyId thirdPartyId == null:用户退出房间
     * @param callback
     */
    public void forceLeaveRoom(String thirdPartyId, Callback callback) {
        // Has no permission check. A null ID is replaced with the current SDK user's own ID.
        thirdPartyId = thirdPartyId == null ? PelvadorSDK.getInstance().getmUserId() : thirdPartyId;
        VHInteractiveApi.forceLeaveRoom(mRoomId, mAccessToken, thirdPartyId, callback);
    }

    /**
     * 开始直播间旁路
     * @param type 1：开启 2：结束
     * @param callback 回调
     */
    public void broadcastRoom(int type, Callback callback) {
        // These overloads fill in defaults and end in the JSONObject overload; the chain goes
        // through profile 5, layout 0x0D and isPrecast false.
        broadcastRoom(type, BROADCAST_VIDEO_PROFILE_720P_1,CANVAS_LAYOUT_PATTERN_TILED_5_1T4D,callback);
    }

    /**
     * 开始直播间旁路
     * @param type 1：开启 2：结束
     * @param layoutMode 布局
     * @param callback 回调
     */
    public void broadcastRoom(int type, int layoutMode,Callback callback) {
        broadcastRoom(type, BROADCAST_VIDEO_PROFILE_720P_1,layoutMode,callback);
    }

    /**
     * 开始直播间旁路
     * @param type 1：开启 2：结束
     * @param resolution 视频分辨率
     * @param layoutMode 布局
     * @param callback 回调
     */
    public void broadcastRoom(int type, int resolution,int layoutMode,Callback callback) {
        broadcastRoom(type, resolution,layoutMode,false,callback);
    }
    /**
     * 开始直播间旁路
     * @param type 1：开启 2：结束
     * @param resolution 视频分辨率
     * @param layoutMode 布局
     * @param callback 回调
     */
    public void broadcastRoom(int type, int resolution,int layoutMode,boolean isPrecast,Callback callback) {
        // Builds the mixer config. If building it fails, the callback gets onFailure with a null
        // Call, and no server request is made.
        JSONObject config = new JSONObject();
        try {
            config.put("profile", Room.getProfile(resolution));
            config.put("layoutMode", layoutMode);
            config.put("precast_pic_exist", isPrecast);
            broadcastRoom(type,config,callback);
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != callback){
                callback.onFailure(null,new IOException(e.getMessage()));
            }
        }
    }

    /**
     * 开始直播间旁路
     *
     * @param type 1：开启 2：结束
     * @param config 参数
     * @param callback 回调
     */
    public void broadcastRoom(final int type, final JSONObject config, final Callback callback) {
        // Checks both preconditions before any network call. Each failure reaches the callback as
        // an IOException with a null Call.
        if (TextUtils.isEmpty(mBroadcastId) || TextUtils.isEmpty(mPushUrl)) {
            if (null != callback){
                callback.onFailure(null,new IOException("未设置旁路信息"));
            }
            return;
        }

        if(!isBrocastRoomAvailable()){
            if (null != callback){
                callback.onFailure(null,new IOException("请开通设置旁路权限"));
            }
            return;
        }
        // The server is told first and the local mixer is changed afterwards, once the server has
        // agreed. Only types 1 and 2 change the local mixer; for any other type the server response
        // goes straight to the callback.
        VHInteractiveApi.onBrocast(mRoomId, mAccessToken, mBroadcastId, type, new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                if (null != callback) {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (type == 1 || type == 2) {
                    // 服务端未同意（HTTP 错误或 code 非 200）时不改动本地混流，失败交给回调。
                    // The body is only peeked, so a caller told of success can still read it.
                    int code = response.code();
                    String msg = response.message();
                    if (response.isSuccessful()) {
                        try {
                            JSONObject result = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                            // When HTTP succeeds, the body's own code replaces the HTTP status.
                            // For example, HTTP 200 with body code 403 fails with the body's msg.
                            // A failed HTTP status such as 500 fails with the HTTP message.
                            code = result.optInt("code");
                            msg = result.optString("msg");
                        } catch (JSONException e) {
                            code = -1;
                            msg = "Request data exception";
                        }
                    }
                    if (code != 200) {
                        // The response is closed here because the callback never receives it on
                        // this path.
                        response.close();
                        if (null != callback) {
                            callback.onFailure(call, new IOException(msg));
                        }
                        return;
                    }
                }
                if (type == 1) {//打开直播间旁路
                    try {
                        // Adds publishUrl to the caller's own config object, so that object is
                        // changed.
                        config.put("publishUrl", mPushUrl);
                        configRoomBroadCast(config, null, new FinishCallback() {
                            @Override
                            public void onFinish(int code, String msg) {
                                if (code != 200) {//失败
                                    // The local mixer failed after the server had agreed to start,
                                    // so type 2 is sent to undo the server state. That request
                                    // gets no callback.
                                    VHInteractiveApi.onBrocast(mRoomId, mAccessToken, mBroadcastId, 2, null);
                                    response.close();
                                    if (null != callback) {
                                        callback.onFailure(null, new IOException(msg));
                                    }
                                } else {
                                    if (null != callback) {
                                        try {
                                            // Success hands the server's response to the callback,
                                            // which then owns it.
                                            callback.onResponse(call, response);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        response.close();
                        if (null != callback) {
                            callback.onFailure(call, new IOException(e.getMessage()));
                        }
                    }
                } else if (type == 2) {//关闭直播间旁路
                    stopRoomBroadCast(null, new FinishCallback() {
                        @Override
                        public void onFinish(int code, String msg) {
                            if (code != 200) {//失败
                                // The mixer stop failed after the server had agreed to stop, so
                                // type 1 is sent to restore the server state.
                                VHInteractiveApi.onBrocast(mRoomId, mAccessToken, mBroadcastId, 1, null);
                                response.close();
                                if (null != callback) {
                                    callback.onFailure(null, new IOException(msg));
                                }
                            } else {
                                if (null != callback) {
                                    try {
                                        callback.onResponse(call, response);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                } else if (null != callback) {
                    // For types other than 1 and 2 the server response is passed through
                    // untouched, or closed if no one will read it.
                    callback.onResponse(call, response);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 设置布局
     *
     * @param layoutMode
     * @param callback
     */
    public void broadcastLayout(int layoutMode, final Callback callback) {
        // Checks only the broadcast permission, not mBroadcastId or mPushUrl.
        if (!isBrocastRoomAvailable()) {
            if (null != callback) {
                callback.onFailure(null, new IOException("请开通设置旁路权限"));
            }
            return;
        }
        setMixLayoutMode(layoutMode, null, new FinishCallback() {
            @Override
            public void onFinish(int code, String msg) {
                if (code!= 200){
                    if (null != callback) {
                        callback.onFailure(null, new IOException(msg));
                    }
                }else{
                    if (null != callback) {
                        try {
                            // On success the callback receives null for both the Call and the
                            // Response, so it must not read either.
                            callback.onResponse(null, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the live set, not a copy, so a caller that changes it also changes every permission
     * check.
     */
    public Set<String> getPermissions() {
        return mPermissions;
    }

    @Override
    public String getChannelId() {
        return mRoomId;
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int errorCode) {
        if (mOnConnectChangedListener != null) {
            mOnConnectChangedListener.onStateChanged(state, errorCode);
        }
    }

    @Override
    public void onMessage(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Log.i(TAG, "onMsg:" + msg);
        try {

            JSONObject object = new JSONObject(msg);
            String event = object.optString("event");

            if (mMessageListener != null) {
                mMessageListener.onRefreshMemberState();
            }

            if (event.equals("Inav")) {//互动直播相关
                // getJSONObject and getString throw when data or inav_event is missing. The catch
                // below then drops the whole message after onRefreshMemberState has already fired.
                JSONObject data = object.getJSONObject("data");

                String inav_event = data.getString("inav_event");
                String uid = data.optString("third_party_user_id");
                // An inav_event value that matches none of these cases is ignored.
                switch (inav_event) {
                    case apply_inav_publish://申请上麦通知
                        // A request from another user is shown only to users who hold the audit
                        // permission. The user's own request is never shown back to them.
                        if (!uid.equals(PelvadorSDK.getInstance().mUserId)) {
                            if (isCheckReqAvailable()) {
                                if (mMessageListener != null) {
                                    mMessageListener.onMessage(data);
                                }
                            }
                        }
                        break;
                    case audit_inav_publish://移出+ 审核上麦申请
                        if (uid.equals(PelvadorSDK.getInstance().mUserId)) {
                            // status 1 grants publish_inav_stream and any other value revokes it.
                            // If status is missing, getInt throws and the listener is not told.
                            int status = data.getInt("status");
                            if (status == 1) {
                                mPermissions.add(publish_inav_stream);
                            } else {
                                mPermissions.remove(publish_inav_stream);
                            }
                            if (mMessageListener != null) {
                                mMessageListener.onMessage(data);
                            }
                        }
                        break;
                    case askfor_inav_publish://邀请上麦
                        if (uid.equals(PelvadorSDK.getInstance().mUserId)) {
                            // An invitation grants publish_inav_stream at once, before the user
                            // has answered.
                            mPermissions.add(publish_inav_stream);
                            if (mMessageListener != null) {
                                mMessageListener.onMessage(data);
                            }
                        }
                        break;
                    case kick_inav_stream://下麦
                        if (uid.equals(PelvadorSDK.getInstance().mUserId)) {
                            // unpublish runs first, so the server gets the state-2 report. The
                            // publish permission is then removed so that a later publish is
                            // refused.
                            unpublish();
                            mPermissions.remove(publish_inav_stream);
                            if (mMessageListener != null) {
                                mMessageListener.onMessage(data);
                            }
                        }
                        break;
                    case kick_inav://踢出房间
                        if (uid.equals(PelvadorSDK.getInstance().mUserId)) {
                            // The permission is removed before leaving, and leaving also notifies
                            // the server through leaveRoom.
                            mPermissions.remove(publish_inav_stream);
                            leaveRoom();
                            if (mMessageListener != null) {
                                mMessageListener.onMessage(data);
                            }
                        }
                        break;
                    case force_leave_inav://强制退出
                        if (uid.equals(PelvadorSDK.getInstance().mUserId)) {
                            // Unlike kick_inav, this leaves mPermissions unchanged.
                            leaveRoom();
                            if (mMessageListener != null) {
                                mMessageListener.onMessage(data);
                            }
                        }
                        break;
                    case user_publish_callback://旁路通知
                        // Forwarded for every user, with no uid check.
                        if (mMessageListener != null) {
                            mMessageListener.onMessage(data);
                        }
                        break;
                    case inav_close://直播间关闭
                        // Every client leaves, whatever the uid.
                        leaveRoom();
                        if (mMessageListener != null) {
                            mMessageListener.onMessage(data);
                        }
                        break;
                }

            } else {//成员信息
                JSONObject data = null;
                String text = object.optString("text");
                if(!TextUtils.isEmpty(text)){
                    // A non-empty text field is URL-decoded and parsed as the member data.
                    // Otherwise the whole message object is passed on.
                    data = new JSONObject(URLDecoder.decode(object.optString("text")));
                }else{
                    data = object;
                }
                if (mMessageListener != null) {
                    mMessageListener.onRefreshMembers(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getMembers(Callback callback) {
        // Returns without calling the callback when init has not set a room ID.
        if (TextUtils.isEmpty(mRoomId)) return;
        VHInteractiveApi.getRoomMember(mRoomId, mAccessToken, callback);
    }

    /**
     * Each check below is a plain lookup in mPermissions, so its answer changes as soon as init or
     * onMessage edits the set.
     */
    public boolean isKickoutStreamAvailable() {
        return mPermissions != null && mPermissions.contains(kick_inav_stream);
    }

    public boolean isKickoutRoomAvailable() {
        return mPermissions != null && mPermissions.contains(kick_inav);
    }

    public boolean isBrocastRoomAvailable() {
        return mPermissions != null && mPermissions.contains(publish_inav_another);
    }

    /**
     * Empty until init succeeds.
     */
    public String getToken() {
        return TOKEN;
    }

    public boolean isReqPushAvailable() {
        return mPermissions != null && mPermissions.contains(apply_inav_publish);
    }

    public boolean isPushAvailable() {
        // A live-mode audience member can never publish, even when the permission is present.
        if(mMode.equals(MODE_LIVE)&&mRole.equals(ROLE_AUDIENCE)) return false;//活动直播仅主持人可上麦
        return mPermissions != null && mPermissions.contains(publish_inav_stream);
    }

    public boolean isInviteAvailable() {
        return mPermissions != null && mPermissions.contains(askfor_inav_publish);
    }

    public boolean isCheckReqAvailable() {
        return mPermissions != null && mPermissions.contains(audit_inav_publish);
    }

    /**
     * Both methods run on the main thread. onFailure gets -1 for network or JSON errors and
     * otherwise the server's code.
     */
    public interface InitCallback {
        void onSuccess();

        void onFailure(int code, String errorMsg);
    }


    /**
     * onRefreshMemberState fires for every parsed message, onRefreshMembers for messages other
     * than Inav, and onMessage for the Inav events that pass their uid and permission checks.
     */
    public interface OnMessageListener {
        public void onRefreshMemberState();

        public void onRefreshMembers(JSONObject data);

        public void onMessage(JSONObject data);

    }

    /**
     * Installed on the RTC layer by the constructors. Each method forwards to roomDelegate when it
     * is set.
     */
    private Room.RoomDelegate delegate = new Room.RoomDelegate() {
        @Override
        public void onDidConnect(Room room, JSONObject msg) {
            if (roomDelegate != null) {
                roomDelegate.onDidConnect(room, msg);

            }
        }

        @Override
        public void onDidError(Room room, Room.VHRoomErrorStatus status, String error) {
            if (roomDelegate != null) {
                roomDelegate.onDidError(room, status, error);

            }
        }


        @Override
        public void onDidPublishStream(Room room, Stream stream) {
            // Reports state code 1 to the server with the local stream's ID, not the ID of the
            // stream in the parameter, before forwarding.
            VHInteractiveApi.onStateChanged(mRoomId, mAccessToken, String.valueOf(mLocalStream.streamId), 1, null);
            if (roomDelegate != null) {
                roomDelegate.onDidPublishStream(room, stream);
            }
        }

        @Override
        public void onDidUnPublishStream(Room room, Stream stream) {
            if (roomDelegate != null) {
                roomDelegate.onDidUnPublishStream(room, stream);
            }
        }


        @Override
        public void onDidSubscribeStream(Room room, Stream stream) {
            if (roomDelegate != null) {
                roomDelegate.onDidSubscribeStream(room, stream);
            }
        }

        @Override
        public void onDidUnSubscribeStream(Room room, Stream stream) {
            if (roomDelegate != null) {
                roomDelegate.onDidUnSubscribeStream(room, stream);

            }
        }

        @Override
        public void onDidChangeStatus(Room room, Room.VHRoomStatus status) {
            if (roomDelegate != null) {
                roomDelegate.onDidChangeStatus(room, status);

            }
        }

        @Override
        public void onDidAddStream(Room room, Stream stream) {
            if (roomDelegate != null) {
                roomDelegate.onDidAddStream(room, stream);

            }
        }

        @Override
        public void onDidRemoveStream(Room room, Stream stream) {
            if (roomDelegate != null) {
                roomDelegate.onDidRemoveStream(room, stream);

            }
        }

        @Override
        public void onDidUpdateOfStream(Stream stream, JSONObject msg) {
            if (roomDelegate != null) {
                roomDelegate.onDidUpdateOfStream(stream, msg);

            }

        }

        @Override
        public void onReconnect(int count,int maxCount) {
            if (roomDelegate != null) {
                roomDelegate.onReconnect(count,maxCount);
            }
        }

        @Override
        public void onStreamMixed(JSONObject msg) {
            if (roomDelegate != null) {
                roomDelegate.onStreamMixed(msg);
            }
        }
    };

    @Override
    public void release() {
        // After the RTC resources are released, leaves PelvadorSDK and notifies the server, the same
        // as leaveRoom does.
        super.release();
        PelvadorSDK.getInstance().leave(this);
        VHInteractiveApi.onLeave(mRoomId, mAccessToken);
    }
    /**
     * Failure tracking: records err on the LogReporter singleton, then collects event "2007" with
     * the false flag and the room ID.
     */
    private void trackInitEvent(String err){
        JSONObject extendParams = new JSONObject();
        try {
            extendParams.put("inavId",mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().setErr(err);
        LogReporter.getInstance().onCollection("2007",false,extendParams);
    }

    /**
     * Success tracking uses the same event ID and room ID, but with no error and no flag.
     */
    private void trackInitEvent(){
        JSONObject extendParams = new JSONObject();
        try {
            extendParams.put("inavId",mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().onCollection("2007",extendParams);
    }
}
