/*
 * Plays a time-shifted live stream for one room. start checks the room id and token and fetches
 * room info over HTTP, and getData turns the reply into a dispatch URL, a default-server JSON
 * string and a CDN priority that go to MPlayer together with a delay. Events and errors reach the
 * listener on the main thread through a Handler. The instance joins the SDK at construction, which
 * lets it receive connect-state changes and room messages, and it leaves on release. Most playback
 * calls go straight to MPlayer, while several interface methods do nothing or return fixed values.
 */
package com.pelvador.lss.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;

import com.pelvador.framework.PelvadorSDK;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.lss.VHLssApi;
import com.pelvador.message.ConnectServer;
import com.pelvador.player.Constants;
import com.pelvador.player.MPlayer;
import com.pelvador.player.VHPlayer;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.player.stream.play.IVHAudioPlayer;
import com.pelvador.player.stream.play.IVHVideoPlayer;
import com.pelvador.player.vod.VodPlayerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from Builder, because the constructor is private.
 */
public class VHTimeShiftPlayer implements IVHService , VHPlayer {

    private static final String TAG = "VHTimeShiftPlayer";

    /**
     * True from the start of a room-info request until its response or failure has been handled; a
     * start call made in that window is dropped without any callback.
     */
    private boolean mLoading = false;
    private MPlayer mPlayer;
    private String mRoomId;
    private String mAccessToken;
    /**
     * The whole room-info response JSON with its data field replaced by the default_server object;
     * getData sets it.
     */
    private String mDefaultURLS;
    /**
     * Set by getData; a non-empty value means room info has loaded at least once, which is what
     * resumeAble checks.
     */
    private String mDispatchURL;
    /**
     * Bound to the main looper so listener and view callbacks run on the main thread, even though
     * the HTTP callback and the watermark download run on other threads.
     */
    private Handler mDispatcher;
    private Context mContext;
    private VHPlayerListener mListener;
    private PelvadorConnectService.OnConnectStateChangedListener mOnConnectChangedListener;
    /**
     * Passed to MPlayer.startPlay; the two-argument start sets it to 90.
     */
    private int delay;
    private VodPlayerView vodPlayerView;
    private String waterMarkUrl = "";
    private float waterMarkAlpha = 1.0f;
    /**
     * Zero means no watermark position, and start only loads a watermark when this is non-zero; 1
     * to 4 select a corner in setWaterMark().
     */
    private int waterMarkGravity = 0;
    private int live_duration;
    private long getRommInfoStartTime;
    /**
     * Stays true unless the room info carries a projection_screen object.
     */
    private boolean enable_projection_screen = true;
    private String mCDNPriority = "";

    /**
     * set listener of the contect state callback
     * @param listener
     */
    public void setOnConnectChangedListener(PelvadorConnectService.OnConnectStateChangedListener listener) {
        mOnConnectChangedListener = listener;
    }

    /**
     * get the stream time duration
     * @return
     */
    public int getLive_duration() {
        return live_duration;
    }

    /**
     * Joining the SDK is what routes onMessage and onConnectStateChanged here; release must run to
     * leave again.
     */
    private VHTimeShiftPlayer(Context context){
        this.mPlayer = new MPlayer(context,3);
        this.mContext = context;
        mDispatcher = new Handler(Looper.getMainLooper());
        PelvadorSDK.getInstance().join(this);
    }

    /**
     * set the params and start play
     * @param roomId
     * @param accessToken
     */
    public void start(String roomId, String accessToken) {
        start(roomId, accessToken,90);
    }

    /**
     * set the params and start play
     * @param roomId
     * @param accessToken
     * @param delay delay time
     */
    public void start(String roomId, String accessToken,int delay) {
        // Empty input is only logged; the listener gets no event or error.
        if(TextUtils.isEmpty(roomId) || TextUtils.isEmpty(accessToken)){
            L.e(TAG,"roomId or accessToken should not be null");
            return;
        }
        this.delay = delay;
        // Playback does not begin here; it begins in the response callback once room info has been
        // parsed.
        disPatchURL(roomId,accessToken);
    }

    @Override
    public Constants.State getState() {
        return mPlayer.getState();
    }

    /**
     *  set LiveView for play
     * @param view
     */
    public void setDisplay(VodPlayerView view) {
        if(view==null) return;
        // The view's context replaces the constructor's one and later supplies resources for the
        // watermark drawable.
        this.mContext = view.getContext();
        this.vodPlayerView = view;
        // After release mPlayer is null, so the view is stored but not handed to any player.
        if(this.mPlayer!=null)
            this.mPlayer.setDisplay(view);
    }

    @Override
    public void startPlay(String url) {
        mPlayer.startPlay(url);
    }

    public boolean resumeAble(){
        // Returns true once a room-info response has produced a dispatch URL.
        if (TextUtils.isEmpty(mDispatchURL))
            return false;
        else
            return true;
    }

    /**
     * set resolution for this stream
     */
    public void setDPI(String  definition){
        this.mPlayer.setDefinition(definition);
    }

    /**
     * enable or disable realtime subtitles
     * @param realTime
     */
    public void setRealtimeSubtitle(boolean realTime){
        this.mPlayer.setRealtimeSubtitle(realTime);
    }

    /**
     * get current resolution
     * @return
     */
    public String getDpi(){
        return mPlayer.mDispatcher.mCurrentDPI;
    }

    public void pushMsgInfo() {
        mPlayer.pushMsgInfo();
    }

    /**
     * play stop
     */
    @Override
    public void stop() {
        mPlayer.stop();
    }

    /**
     * player pause
     */
    @Override
    public void pause(){
        mPlayer.pause();
    }

    /**
     * player resume
     */
    @Override
    public void resume(){
        mPlayer.resume();
    }

    /**
     * player release
     */
    @Override
    public void release() {
        // Leaving the SDK first stops incoming messages, and clearing both listeners keeps stop
        // from raising callbacks. Methods that call mPlayer without a null check must not be used
        // after this.
        PelvadorSDK.getInstance().leave(this);
        mListener = null;
        mPlayer.setListener(null);
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;

    }

    /**
     * add custom params to log file
     * @param extraData custom params
     */
    public void addExtraLogParam(String extraData){
        LogInfo.getInstance().setExtraData(extraData);
    }

    /**
     * 是否正在播放
     * @return true/false
     */
    @Override
    public boolean isPlaying() {
        // The null check lets this be called after release, returning false.
        if (this.mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Required by VHPlayer but ignored; video goes through the VodPlayerView given to
     * setDisplay(VodPlayerView).
     */
    @Override
    public void setVideoPlayer(IVHVideoPlayer video) {

    }

    @Override
    public void setAudioPlayer(IVHAudioPlayer audio) {

    }

    @Override
    public void setDisplay(SurfaceView glVideoView) {

    }

    /**
     * 播放事件、错误监听设置
     *
     * @param l
     */
    @Override
    public void setListener(VHPlayerListener l) {
        this.mListener = l;
        this.mPlayer.setListener(l);
    }

    /**
     * set draw mode of video
     * @param mode
     */
    @Override
    public void setDrawMode(int mode){
        mPlayer.setDrawMode(mode);
    }
    @Override
    public void prepare(String url) {

    }

    @Override
    public void setLogParam(String param) {

    }

    /**
     * Ignores the argument and always returns 1; duration, position and seeking below are likewise
     * fixed or empty.
     */
    @Override
    public float setSpeed(float speed) {
        return 1;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void seekto(long time) {

    }

    /**
     * Room id from the last disPatchURL call, null before any start.
     */
    @Override
    public String getChannelId() {
        return mRoomId;
    }

    @Override
    public String getAccessToken(){
        return mAccessToken;
    }

    public int getRealityBufferTime(){
        return mPlayer.getRealityBufferTime();
    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int code){
        // Connect-state changes are dropped when no listener has been set.
        if(mOnConnectChangedListener!=null){
            mOnConnectChangedListener.onStateChanged(state,code);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Only messages whose service_type is service_room are handled, and their data field is a
        // JSON string parsed a second time. Example:
        // {"service_type":"service_room","data":"{\"type\":\"live_over\"}"} leads to
        // sendEvent(-273, "{\"type\":\"live_over\"}").
        if(TextUtils.isEmpty(msg)){
            return;
        }

        try {
            JSONObject oMessage = new JSONObject(msg);
            String sType = oMessage.optString("service_type");
            if(TextUtils.isEmpty(sType)){
                return;
            }else if(!sType.equals("service_room")){
                return;
            }

            String data = oMessage.optString("data");
            // A missing data field gives an empty string, which org.json rejects with a
            // JSONException that the catch below prints.
            JSONObject ojData = new JSONObject(data);
            String liveType = ojData.optString("type");
            if(!TextUtils.isEmpty(liveType)) {
                if (liveType.equals("live_start")) {
                    sendEvent( -272, ojData.toString());
                } else if (liveType.equals("live_over")) {
                    sendEvent(-273, ojData.toString());
                }else if (liveType.equals("live_converted")) {
                    // live_converted sends no listener event; MPlayer is asked to push its message
                    // info instead.
                    mPlayer.pushMsgInfo();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * get the play url
     */
    public String getOriginalUrl(){
        if(mPlayer!=null){
            return mPlayer.getOriginalUrl();
        }else {
            return null;
        }
    }

    private void disPatchURL(final String roomId, final String accessToken){
        if(mLoading){
            return;
        }
        mLoading = true;
        // Start time for the elapsed-time log in onResponse.
        getRommInfoStartTime = System.currentTimeMillis();
        Log.e(TAG, "disPatchURL: getRoomInfo Start:" + getRommInfoStartTime);
        mRoomId = roomId;
        mAccessToken = accessToken;
        // OkHttp runs this callback on its own thread, which is why the results are posted through
        // mDispatcher.
        VHLssApi.getWatchLiveInfo(roomId,accessToken,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mLoading = false;
                trackInitEvent("-1");
                // mLoading is cleared so a later start can retry; the failure goes to onEvent with
                // -1, not to onError.
                sendEvent(-1,"error network,please try later！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long useTime = System.currentTimeMillis() - getRommInfoStartTime;
                Log.e(TAG, "disPatchURL: getRoomInfo useTime:" + useTime);
                String string;
                try {
                    // If reading the body fails, onFailure resets mLoading and reports the
                    // failure.
                    string = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // getData reports its own errors, so nothing more is sent here when it returns
                // false.
                boolean result = getData(string,roomId,accessToken);
                if(result){
                    sendEvent(-256, "init success");
                    // release may have nulled mPlayer while the request was in flight, so each
                    // step checks again.
                    if (mPlayer != null) {
                        sendEvent(-266, String.valueOf(mPlayer.mDispatcher.support_live_subtitle));
                    }

                    if (mPlayer != null) {
                        start();
                    }
                }

                // Cleared only after start() has run, so a start call made meanwhile cannot begin
                // a second request.
                mLoading = false;
            }
        });
    }

    private void start() {
        if (mPlayer == null)
            return;
        // The log parameters must be set before startPlay so that the new session carries them.
        mPlayer.setLogParam(LogInfo.getInstance().toString());
        mPlayer.startPlay(mDispatchURL,mDefaultURLS,mCDNPriority,delay);
        // The watermark loads only when a position came from the server or from setWaterMark and a
        // view is attached.
        if(waterMarkGravity!=0 && vodPlayerView != null) {
            setWaterMark();
        }
    }


    /**
     * Returns true only for code 200 with live_type 1 and stream_status 1 (or absent) when parsing
     * completes. On success it also fills LogInfo, the URLs, the watermark fields, the projection
     * flag and the CDN priority.
     */
    private boolean getData(String string, String roomId,String accessToken) {
        boolean isGetData = false;
        try {
            JSONObject jsonObject = new JSONObject(string);
            String msg = jsonObject.optString("msg");
            int code = jsonObject.optInt("code");
            if(code==200) {
                JSONObject  json = jsonObject.optJSONObject("data");
                // Without default_server, the later defaultServer.optString throws a
                // NullPointerException, which the catch below turns into "room info parse error".
                JSONObject  defaultServer = json.optJSONObject("default_server");
                JSONObject logInfo = json.optJSONObject("log_info");
                int liveType = json.optInt("live_type",0);
                // A missing live_type reads as 0 and is rejected like any value other than 1.
                if(liveType != 1){
                    sendError(-1,"not support time shift");
                    trackInitEvent(code+":"+"not support time shift");
                    return false;
                }
                int streamStatus = 1;
                if(json.has("stream_status")){//回源 没有这个key 默认流为 开启
                    streamStatus = json.optInt("stream_status");
                }
                if(streamStatus == 1){//流状态：1-开启
                    LogInfo.getInstance().roomId = roomId;
                    if(logInfo != null)
                        LogInfo.getInstance().initBaseData(logInfo);
                }else{
                    // A stopped stream is reported through onEvent with -275, not through onError.
                    sendEvent(-275 ,"There is no stream push !");
                    trackInitEvent();
                    return false;
                }
                int realtime = json.optInt("live_subtitle",0);
                int delay_params = json.optInt("live_delay",0);
                if (mPlayer != null) {
                    // Read back in onResponse to send event -266 with "true" or "false".
                    mPlayer.mDispatcher.support_live_subtitle = realtime == 1;
                }
                String dispatchServer = json.optString("dispatch_server");
                String rand = defaultServer.optString("rand");
                int appType = json.optInt("app_type");
                live_duration = json.optInt("live_duration");
                // Values are joined without URL-encoding. Example: dispatch_server "S", room "r1",
                // rand "x", app_type 2, live_subtitle 1, live_delay 0 give
                // "S/api/dispatch_play?webinar_id=r1&rand=x&uid=id&bu=1&app_type=2&is_subtitle=1&is_delay_stream=0".
                mDispatchURL = dispatchServer + "/api/dispatch_play?webinar_id=" + roomId + "&rand=" + rand + "&uid=id&bu=1&app_type="+appType+"&is_subtitle="+realtime+"&is_delay_stream="+delay_params;
                // Changes the parsed response in place, so mDefaultURLS keeps code and msg with
                // data swapped for default_server.
                jsonObject.put("data", defaultServer);
                mDefaultURLS = jsonObject.toString();
                L.i(TAG, "mDefaultURLS:" + mDefaultURLS);
                JSONObject water = json.optJSONObject("watermark");
                // Server values override only when the url is non-empty or the position is
                // positive; otherwise values from setWaterMark(url, gravity, alpha) remain.
                String url = water == null ? "" : water.optString("url");
                if(!TextUtils.isEmpty(url)){
                    waterMarkUrl = url;
                }
                int position = water == null ? 0 : water.optInt("position");
                if(position > 0 ){
                    waterMarkGravity = position;
                }
                JSONObject projectionScreen = json.optJSONObject("projection_screen");//pc端推屏开关
                if(projectionScreen != null){
                    enable_projection_screen = projectionScreen.optBoolean("enable",true);
                }
                mCDNPriority = json.optString("cdn_priority", "");
                isGetData = true;
                trackInitEvent();
            }else {
                // A non-200 reply passes the server's msg to onError with -1 and is tracked as
                // "code:msg".
                sendError(-1,msg);
                trackInitEvent(code+":"+msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendError(-1,"room info parse error");
            trackInitEvent("-2");
        }

        return isGetData;
    }

    /**
     * get pc screen share status
     */
    public boolean  getProjectionScreen(){
        return enable_projection_screen;
    }
    /**
     * mListener is read when the Runnable runs, so events still queued when release nulls it are
     * dropped.
     */
    private void sendEvent(final int event , final String msg){
        mDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if(mListener!=null)
                    mListener.onEvent(event, msg);
            }
        });
    }

    /**
     * Calls onError with the given code, 0 as the second argument and msg.
     */
    private void sendError(final int event , final String msg){
        mDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if(mListener!=null)
                    mListener.onError(event, 0, msg);
            }
        });
    }


    /**
     * Only stores the values, which take effect at the next internal start. An empty url or a
     * non-positive gravity keeps the previous value, while alpha is always replaced.
     */
    public void setWaterMark(String url, int gravity, float alpha) {
        if(!TextUtils.isEmpty(url)){
            waterMarkUrl = url;
        }
        if(gravity > 0){
            waterMarkGravity = gravity;
        }
        waterMarkAlpha = alpha;

    }
    private void setWaterMark() {
        // The download runs on a new thread with 5-second connect and read timeouts, and the
        // result is applied on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url_town = null;
                    url_town = new URL(waterMarkUrl);
                    HttpURLConnection conn;
                    if("https".equalsIgnoreCase(url_town.getProtocol())){
                        conn = (HttpsURLConnection)url_town.openConnection();
                    }else{
                        conn = (HttpURLConnection)url_town.openConnection();
                    }

                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    Bitmap bm;
                    try {
                        InputStream is = conn.getInputStream();
                        try {
                            bm = BitmapFactory.decodeStream(is);
                        } finally {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // The drawable is built off the main thread from mContext resources; only
                    // applying it to the view is posted.
                    final Drawable drawable = new BitmapDrawable(mContext.getResources(), bm);
                    mDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            if(vodPlayerView!=null) {
                                vodPlayerView.setWaterMark(drawable);
                                vodPlayerView.setWaterMarkAlpha(waterMarkAlpha);
                                // Any other value leaves the view's current watermark gravity
                                // unchanged.
                                switch (waterMarkGravity) {// 1:左上  2:右上  3:右下   4:左下
                                    case 1:
                                        vodPlayerView.setWaterMarkGravity(Gravity.LEFT);
                                        break;
                                    case 2:
                                        vodPlayerView.setWaterMarkGravity(Gravity.RIGHT);
                                        break;
                                    case 3:
                                        vodPlayerView.setWaterMarkGravity(Gravity.RIGHT | Gravity.BOTTOM);
                                        break;
                                    case 4:
                                        vodPlayerView.setWaterMarkGravity(Gravity.LEFT | Gravity.BOTTOM);
                                        break;
                                    default:
                                }
                            }
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     *  设置播放器重连时间
     *  */
    public void setmConnectTimeout(int mConnectTimeout) {
        // Goes straight to MPlayer, so this must not be called after release.
        mPlayer.setmConnectTimeout(mConnectTimeout);
    }

    /**
     *  设置播放器重连次数
     *  */
    public void setmReconnectTimes(int mReconnectTimes) {
        mPlayer.setmReconnectTimes(mReconnectTimes);
    }

    /**
     *  设置播放器缓存时间
     *  */
    public void setmBufferSeconds(int mBufferSeconds) {
        mPlayer.setmBufferSeconds(mBufferSeconds);
    }

    /** 解码模式 */
    private void setmDecodeMode(int mDecodeMode) {
        mPlayer.setmDecodeMode(mDecodeMode);
    }

    /** 流类型 */
    private void setmStreamType(int mStreamType) {
        mPlayer.setmStreamType(mStreamType);
    }

    /**
     * Records a failed init as collection 2003 with the given error code and the room id.
     */
    private void trackInitEvent(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().setErr(code);
        LogReporter.getInstance().onCollection("2003", false, jsonObject);
    }

    /**
     * Records collection 2010 with the room id; it is called after a successful parse and also
     * when the stream is not pushed.
     */
    private void trackInitEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogReporter.getInstance().onCollection("2010", jsonObject);
    }

    /**
     * The player is created in the Builder's constructor and each setter applies to it at once.
     * build ignores its context and returns that same instance, so using the builder after build
     * still changes the returned player.
     */
    public static class Builder{

        VHTimeShiftPlayer player;

        public Builder(Context context) {
            this.player = new VHTimeShiftPlayer(context);
        }

        /**
         * Has no effect, because setAudioPlayer is empty.
         */
        public Builder audioPlayer(IVHAudioPlayer audio){
            this.player.setAudioPlayer(audio);
            return this;
        }

        public Builder videoPlayer(VodPlayerView view){
            this.player.setDisplay(view);
            return this;
        }

        public Builder listener(VHPlayerListener listener){
            this.player.setListener(listener);
            return this;
        }

        public Builder bufferSeconds(int bufferSeconds){
            // Non-positive values are skipped, leaving MPlayer's own default; the two setters
            // below do the same.
            if(bufferSeconds > 0){
                player.setmBufferSeconds(bufferSeconds);
            }
            return this;
        }

        public Builder reconnectTimes(int reconnectTimes){
            if(reconnectTimes > 0){
                player.setmReconnectTimes(reconnectTimes);
            }
            return this;
        }

        public Builder connectTimeout(int mConnectTimeout){
            if(mConnectTimeout > 0){
                player.setmConnectTimeout(mConnectTimeout);
            }
            return  this;
        }

        public VHTimeShiftPlayer build(Context context){
            return player;
        }
    }

}
