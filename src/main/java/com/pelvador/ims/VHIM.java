/*
 * Wraps one chat channel: the instance keeps a channel id and access token, hands itself to
 * PelvadorSDK on join and leave, and gets pushed messages and connection changes back through the
 * IVHService methods. Incoming payloads are parsed in onMessage, URL-decoded when wrapped in a
 * "text" field, and routed to OnMessageListener. Sends build a JSON body and go through
 * VHAPI.sendMsg, while moderation and list queries go through VHIMApi. Each wraps the caller's
 * callback in SendCallback or GetCallback, which turn the reply's "code" field into success or
 * failure. Events arriving while no listener is set, including after leave, are dropped.
 */
package com.pelvador.ims;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.framework.VHAPI;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.ims.message.IVHMessage;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.message.ConnectServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel client that joins through PelvadorSDK, receives pushed messages and sends over HTTP. Every
 * user callback is posted to the main thread through mHandler.
 */
public class VHIM implements IVHService {

    private static final String TAG = VHIM.class.getSimpleName();

    /**
     * 文本消息
     */
    public static final String TYPE_TEXT = "text";

    /**
     * 图片消息
     */
    public static final String TYPE_IMAGE = "image";

    /**
     * 视频消息
     */
    public static final String TYPE_VIDEO = "video";

    /**
     * 链接消息
     */
    public static final String TYPE_LINK = "link";

    /**
     * 语音消息
     */
    public static final String TYPE_VOICE = "voice";

    /**
     * 禁言某人
     */
    public static final String TYPE_DISABLE = "disable";

    /**
     * 禁言全体
     */
    public static final String TYPE_DISABLE_ALL = "disable_all";

    /**
     * 解禁某人
     */
    public static final String TYPE_PERMIT = "permit";

    /**
     * 解禁全体
     */
    public static final String TYPE_PERMIT_ALL = "permit_all";

    /**
     * 聊天消息
     */
    public static final String TYPE_CHAT = "service_im";

    /**
     * 在线服务消息
     */
    public static final String TYPE_ONLINE = "service_online";

    /**
     * 用户进入房间后的欢迎语使用
     */
    public static final String TYPE_JOIN = "Join";
    /**
     * 用户离开房间的系统消息
     */
    public static final String TYPE_LEAVE = "Leave";

    /**
     * 自定义消息
     */
    public static final String TYPE_CUSTOM = "service_custom";

    private Handler mHandler;

    /**
     * Every send and query below uses these two values, except that sendMsg(IVHMessage) falls back
     * to them only when the message's own token or channel is empty. The SDK also reads them
     * through the IVHService getters.
     */
    private String mAccessToken;
    private String mChannelId;
    /**
     * Both listeners are nulled in leave(), and both dispatch methods check for null, so events
     * after leave are discarded rather than delivered.
     */
    private PelvadorConnectService.OnConnectStateChangedListener mOnConnectChangedListener;
    private OnMessageListener mMessageListener;

    /**
     * 消息接收回调接口
     */
    public interface OnMessageListener {
        /**
         * 接收到消息
         *
         * @param msg 消息内容，JSON 格式字符串，具体格式见文档
         */
        void onMessage(String msg);

        /**
         * 接收到频道状态消息（用户加入事件）
         *
         * @param msg 消息内容，JSON 格式字符串
         */
        void onChannelStatus(String msg);
    }

    /**
     * A message that arrives while no listener is set is parsed and then discarded; nothing is
     * queued for a listener set later.
     */
    public void setOnMessageListener(OnMessageListener listener) {
        mMessageListener = listener;
    }

    /**
     * 消息发送回调接口
     */
    public interface Callback {
        /**
         * 发送成功
         */
        void onSuccess();

        /**
         * 发送失败
         *
         * @param code 错误码
         * @param msg  错误提示
         */
        void onFailure(int code, String msg);
    }

    public interface ResultCallback {
        /**
         * 请求成功
         *
         * @param data 消息内容，JSON 格式，有要获取的数据
         */
        void onSuccess(String data);

        /**
         * 请求失败
         *
         * @param code 错误码
         * @param msg  错误提示
         */
        void onFailure(int code, String msg);
    }

    /**
     * State changes are forwarded unchanged from onConnectStateChanged and run on whatever thread
     * calls that method.
     */
    public void setOnConnectChangedListener(PelvadorConnectService.OnConnectStateChangedListener listener) {
        mOnConnectChangedListener = listener;
    }

    /**
     * 构造函数
     *
     * @param channel 唯一频道标识符
     * @param accessToken 开发者的accessToken
     */
    public VHIM(String channel, String accessToken) {
        mChannelId = channel;
        mAccessToken = accessToken;
        // Built from the main looper, so posted results run on the main thread whichever thread
        // created this instance.
        mHandler = new Handler(Looper.getMainLooper());
        // Reports the channel id to LogReporter as soon as the instance exists, before any join.
        this.trackInitEvent();
    }

    /**
     * Registers this instance with the SDK; the boolean is whatever PelvadorSDK.join returns and
     * is not checked here.
     */
    public boolean join() {
      return  PelvadorSDK.getInstance().join(this);
    }

    public boolean leave() {
        // Listeners are cleared before the SDK leave call, so even if that call returns false, no
        // later message or state change reaches the old listeners.
        mMessageListener = null;
        mOnConnectChangedListener = null;
      return  PelvadorSDK.getInstance().leave(this);
    }


    @Override
    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public void onMessage(String message) {
        // Null or empty pushes are ignored without reaching any listener.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            // optString returns an empty string when "text" is absent, so only payloads that wrap
            // their content in "text" are decoded, and the decoded string then replaces the whole
            // message.
            String msg = object.optString("text");
            if(!TextUtils.isEmpty(msg)) {
                message = URLDecoder.decode(msg);
            }
            L.e(TAG, "onMessage: "+message);
            // Re-parses the possibly decoded message. If the decoded text is not a JSON object,
            // the JSONException below swallows it and no listener is called. Example:
            // {"text":"%7B%22event%22%3A%22Join%22%7D"} decodes to {"event":"Join"} and goes to
            // onChannelStatus.
            object = new JSONObject(message);
            // The listeners are called directly rather than through mHandler, so they run on the
            // thread that delivered the message.
            if (mMessageListener != null) {
                // The comparison is exact and case-sensitive, so only an event of "Join" counts as
                // channel status; everything else falls through to the service_type check.
                if (object.has("event") && object.optString("event").equals(TYPE_JOIN)
                ){
                    mMessageListener.onChannelStatus(message);
                } else if(!"service_document".equals(object.optString("service_type"))){ // 文档类消息不回调
                    mMessageListener.onMessage(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int errorCode) {
        if (mOnConnectChangedListener != null) {
            mOnConnectChangedListener.onStateChanged(state, errorCode);
        }
    }

    /**
     * 发送消息，仅限文本消息
     *
     * @param msg      消息内容
     * @param callback 回调接口
     */
    public void sendMsg(String msg,final Callback callback){

        // Produces {"type":"text","text_content":msg}, the same body sendMsg(msg, TYPE_TEXT, "",
        // callback) would build, posted as TYPE_CHAT.
        JSONObject object = new JSONObject();
        try {
            object.put("type", TYPE_TEXT);
            object.put("text_content",msg);
        }catch (JSONException e){
            e.printStackTrace();
        }
        VHAPI.sendMsg(object.toString(), mAccessToken, TYPE_CHAT, mChannelId, "", new SendCallback(callback));
    }

    /**
     * 自定义发送数据
     *
     * @param message  消息对象，token 或频道为空时使用当前实例的值
     * @param callback 回调接口
     */
    public void sendMsg(IVHMessage message, final Callback callback) {
        // With a null body the message is only logged and the callback is never invoked, so the
        // caller gets neither success nor failure.
        if(message.getBody()!=null) {
            String token = message.getAccessToken();
            String channelId = message.getChannelId();
            // TextUtils.isEmpty treats null and "" alike, so either value in the message selects
            // this instance's token or channel. Room id, no-audit flag and context pass through
            // unchanged.
            VHAPI.sendMsg(message.getBody().getBodyStr(),TextUtils.isEmpty(token)?mAccessToken:token, message.getMessageType(),
                    TextUtils.isEmpty(channelId)?mChannelId:channelId, message.getRoomId(),message.getNoAudit(),message.getContext(), new SendCallback(callback));
        }else {
            L.e(TAG,"body is null,please check your message ");
        }

    }

    /**
     * 根据知会人员发送消息
     *
     * @param msg      消息内容
     * @param uid      知会人员
     * @param callback 回调接口
     */
    public void sendMsgWithContext(String msg, String uid, final Callback callback) {
        // An empty or null uid makes this identical to a plain text send, because sendMsg takes
        // the uid branch only for a non-empty value.
        sendMsg(msg,TYPE_TEXT,uid,callback);
    }


    /**
     * 发送消息
     *
     * @param msg      消息内容
     * @param type     消息类型
     * @param uid      知会人员
     * @param callback 回调接口
     */
    public void sendMsg(String msg, String type, String uid, final Callback callback) {

        // The type field and the switch both fall back to text for a null or empty type, so the
        // stored type and the content key always agree.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(type)) {
                object.put("type", type);
            } else {
                object.put("type", TYPE_TEXT);
            }

            // Each content type stores msg under its own key. Types without a case, such as
            // disable_all, permit_all or an unknown string, give a body holding only "type", and
            // msg is dropped. Example: type "link", msg "u" gives {"type":"link","link_url":"u"}.
            switch (TextUtils.isEmpty(type) ? TYPE_TEXT : type) {
                case TYPE_TEXT:
                    object.put("text_content", msg);
                    break;
                case TYPE_LINK:
                    object.put("link_url", msg);
                    break;
                case TYPE_IMAGE:
                    object.put("image_url", msg);
                    break;
                case TYPE_VIDEO:
                    object.put("video_url", msg);
                    break;
                case TYPE_VOICE:
                    object.put("voice_url", msg);
                    break;
                case TYPE_DISABLE:
                    object.put("target_id", msg);
                    break;
                case TYPE_PERMIT:
                    object.put("target_id", msg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Without a uid the shorter VHAPI.sendMsg overload is used; with one, the overload taking
        // the extra "0" and uid arguments is called instead.
        if (TextUtils.isEmpty(uid)){
            VHAPI.sendMsg(object.toString(), mAccessToken, TYPE_CHAT, mChannelId, "", new SendCallback(callback));
        }else {
            VHAPI.sendMsg(object.toString(), mAccessToken, TYPE_CHAT, mChannelId, "", "0",uid, new SendCallback(callback));
        }
    }


    /**
     * 发送消息
     *
     * @param msg      消息内容
     * @param type     消息类型
     * @param callback 回调接口
     */
    public void sendMsg(String msg, String type, final Callback callback) {
        // Passing "" as uid sends every call from here through the no-uid branch.
        sendMsg(msg, type, "", callback);
    }

    /**
     * 发送图文消息
     *
     * @param msg      消息内容
     * @param uri      图片地址列表
     * @param callback 回调接口
     */
    public void sendImageText(String msg, List<String> uri,final Callback callback) {

        // The type is the literal "image", matching TYPE_IMAGE, but the list goes under
        // "image_urls" with a "text_content" caption, unlike the single "image_url" built by
        // sendMsg. Example: msg "hi", uri [a,b] gives
        // {"type":"image","text_content":"hi","image_urls":["a","b"]}.
        JSONObject object = new JSONObject();

        try {
            JSONArray urls = new JSONArray(uri);
            object.put("type", "image");
            object.put("text_content", msg);
            object.put("image_urls", urls);

        }catch (JSONException e){
            e.printStackTrace();
        }



        VHAPI.sendMsg(object.toString(), mAccessToken, TYPE_CHAT, mChannelId, "", new SendCallback(callback));
    }

    /**
     * 发送自定义消息，自定义的消息类型
     *
     * @param msg      消息内容
     * @param callback 回调接口
     */
    public void sendCustomMsg(String msg, final Callback callback) {
        // msg is sent as the raw body with no JSON wrapping, and the service type is TYPE_CUSTOM
        // rather than TYPE_CHAT.
        VHAPI.sendMsg(msg, mAccessToken, TYPE_CUSTOM, mChannelId, "", new SendCallback(callback));
    }

    /**
     * 设置禁言或者解禁禁言
     * @param type     操作类型
     * @param targetId 目标用户，仅 disable 和 permit 时使用
     * @param callback 回调接口
     */
    public void setChannelMsg(String type, String targetId, final Callback callback) {
        // VHIMApi.setChannel adds target_id only when type is disable or permit, so targetId is
        // ignored for the _all variants and any other type.
        VHIMApi.setChannel(mChannelId,type,targetId, mAccessToken, new SendCallback(callback));
    }

    /**
     * 获取用户ID列表
     * @param page     页码
     * @param limit    每页数量
     * @param callback 回调接口
     */
    public void getUserList(int page,int limit, final ResultCallback callback){
        // On success GetCallback hands the caller the reply's "data" object as a string.
        VHIMApi.getUserIdList(mChannelId, mAccessToken,page,limit,new GetCallback(callback));

    }

    /**
     * 获取消息历史列表
     * @param status    请求参数 type
     * @param page      页码
     * @param limit     每页数量
     * @param userIds   请求参数 filter_status
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param msgType   消息类型
     * @param auditType 审核状态
     * @param callback  回调接口
     */
    public void getHistoryList(String status, int page, int limit,String userIds,String startTime,
                               String endTime, String msgType, String auditType,final ResultCallback callback){
        // Arguments map one-to-one onto form fields in VHIMApi.getHistoryList; nothing is checked
        // or defaulted here.
        VHIMApi.getHistoryList(mChannelId,status,page,limit,userIds,startTime,endTime,msgType,auditType,
                mAccessToken,new GetCallback(callback));

    }

    /**
     * An inner class rather than a static one, so it can reach the outer mHandler. A null Callback
     * is allowed: failures are then ignored and responses are closed unread.
     */
    class SendCallback implements okhttp3.Callback{

        private Callback callback;

        public SendCallback(Callback back){
            callback = back;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            // The IOException is not passed on; every transport failure reaches the caller as code
            // -1 with a fixed text.
            if(callback!=null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1,"error network,please try later！");
                    }
                });

            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if(callback!=null){
                //拿到响应资源
                final String result = response.body().string();
                // The body was read on the OkHttp thread just above, so the posted Runnable only
                // parses an in-memory string on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A missing "code" reads as 0 and is reported as a failure with
                                // code 0. An empty or non-JSON body is reported as a failure with
                                // code -1.
                                final int code = object.optInt("code");
                                // Only code 200 counts as success; any other value, including the
                                // server's own error codes, goes to onFailure with the reply's
                                // "msg" text.
                                if (code != 200) {
                                    //错误的
                                    final String msg = object.optString("msg");
                                    callback.onFailure(code, msg);

                                } else {
                                        callback.onSuccess();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure(-1, "error response,please try later！");
                            }
                        } else {
                            callback.onFailure(-1, "error response,please try later！");
                        }
                    }
                });
            } else {
                // Closing frees the connection OkHttp holds for a body nobody reads.
                response.close();
            }

        }
    }

    /**
     * Same flow as SendCallback, except that success carries the reply's data back to the caller.
     */
    class GetCallback implements okhttp3.Callback{

        private ResultCallback callback;

        public GetCallback(ResultCallback back){
            callback = back;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if( callback!=null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1,"error network,please try later！");
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if(callback!=null){
                //拿到响应资源
                final String result = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                final int code = object.optInt("code");
                                // optJSONObject yields null when "data" is missing or not an
                                // object, and success is then reported with an empty string.
                                // Example: {"code":200,"data":{"n":1}} gives
                                // onSuccess("{\"n\":1}"), while {"code":200,"data":[1]} gives
                                // onSuccess("").
                                final JSONObject data=object.optJSONObject("data");
                                if (code != 200) {
                                    //错误的
                                    final String msg = object.optString("msg");
                                    callback.onFailure(code, msg);

                                } else {
                                    callback.onSuccess(data != null ? data.toString() : "");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure(-1, "error response,please try later！");
                            }
                        } else {
                            callback.onFailure(-1, "error response,please try later！");
                        }
                    }
                });
            } else {
                // As in SendCallback, an unread response is closed to free its connection.
                response.close();
            }
        }
    }



    // 私有方法管理


    private void trackInitEvent() {
        // Only the channel id is reported. If the put fails, the error is printed and the event is
        // still sent with whatever the map holds.
        JSONObject jsonMap = new JSONObject();
        try {
            jsonMap.put("channelId", mChannelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().onCollection("2006", jsonMap);
    }


}
