/*
 * Plays a live room over RTC. After initPlayer, called directly or through Builder, the public
 * start() checks its ids and disPatchURL asks VHLssApi for the room's watch info on an OkHttp
 * thread. getData parses that reply into fields (RTC schedule server, user id, watermark,
 * projection flag, dispatch URL), and the private start() reads them to begin pulling the stream
 * in RtcLivePlayer and join this IVHService to PelvadorSDK. onMessage turns pushed live start and
 * stop notices into listener events, and release() leaves the SDK and tears the player down.
 * mPlayer and mDispatcher are created only in initPlayer, so most public calls depend on it
 * running first.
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
import com.pelvador.player.VHPlayer;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.player.stream.RtcLivePlayer;
import com.pelvador.player.stream.play.IVHAudioPlayer;
import com.pelvador.player.stream.play.IVHVideoPlayer;
import com.pelvador.player.stream.play.impl.VHVideoPlayerView;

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
 * Flow: start() checks its arguments, disPatchURL fetches the watch info asynchronously, getData
 * parses it, and the private start() pulls the RTC stream and joins PelvadorSDK. Listener callbacks
 * are always posted to the main looper.
 */
public class VHFastLivePlayer implements IVHService, VHPlayer {
    private static final String TAG = "VHFastLivePlayer";
    private RtcLivePlayer mPlayer;
    private VHPlayerListener mListener;
    private IVHVideoPlayer videoPlayer;
    private Context mContext;
    /**
     * Built by getData from a live watch-info reply; in this class only resumeAble reads it.
     */
    private String mDispatchURL;
    private String mDefaultURLS;
    /**
     * Keeps disPatchURL from starting a second watch-info request; it is set before the request
     * and cleared in onFailure and at the end of onResponse.
     */
    private boolean mLoading = false;//正在加载
    private String waterMarkUrl = "";
    private float waterMarkAlpha = 1.0f;
    /**
     * 0 means no position: start() fetches a watermark only when this is nonzero, and getData and
     * setWaterMark overwrite it only with positive values.
     */
    private int waterMarkGravity = 0; //水印位置 ／／默认左上－1，右上－2，右下－3，左下－4
    private boolean enable_projection_screen = true;//是否使用旁路视图
    private String mRtcScheduleServer = null;//rtc 服务地址
    /**
     * These paths are appended to mRtcScheduleServer to form the start and stop URLs passed to
     * RtcLivePlayer.startPlay.
     */
    private final String STREAMPATH_START = "/vrtc/v1/startPullStream";//rtc 开始播放
    private final String STREAMPATH_STOP = "/vrtc/v1/stopPullStream";//rtc 停止播放
    /**
     * getWebRtcUrl appends mInavId to this prefix; for inav id abc the result is the prefix
     * followed by abc.
     */
    private final String HOST_WEBRTC = "webrtc://vrtc.liveplay.example/";//播放地址类型

    /**
     * disPatchURL sets the room and token, the public start() sets the inav id, and getData sets
     * the user id from log_info.uid; all of them are read when the stream starts.
     */
    private String mRoomId;
    private String mInavId;
    private String mUserId;
    private String mAccessToken;

    /**
     * Used only to forward onConnectStateChanged; it stays null unless the caller sets it.
     */
    private PelvadorConnectService.OnConnectStateChangedListener mOnConnectChangedListener;

    public void setOnConnectChangedListener(PelvadorConnectService.OnConnectStateChangedListener onConnectChangedListener) {
        this.mOnConnectChangedListener = onConnectChangedListener;
    }

    /**
     * Must run before start, setListener, setDisplay and the other mPlayer calls, because mPlayer
     * and the handler behind sendEvent and sendError are created only here.
     */
    public void initPlayer(Context context) {
        mContext = context;
        mPlayer = new RtcLivePlayer(context);
        // The private start() sets the log param again, after getData may have filled LogInfo from
        // log_info.
        mPlayer.setLogParam(LogInfo.getInstance().toString());
        mDispatcher = new Handler(Looper.getMainLooper());
    }

    //接入房间号.inarId
    public void start(String roomId, String inavId, String token) {
        // inavId is checked separately so that its message differs. If any of the three inputs is
        // empty, the call logs and returns without sending a listener event.
        if (TextUtils.isEmpty(inavId)) {
            L.e(TAG, "inavId should not be null");
            return;
        }
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(token)) {
            L.e(TAG, "roomId or accessToken should not be null");
            return;
        }
        // A player already in START is rejected here; a start still waiting for watch info is
        // dropped by the mLoading check in disPatchURL instead.
        if (mPlayer.getState() == Constants.State.START) {
            L.e(TAG, "player has already started");
            return;
        }
        // The inav id is stored here rather than in disPatchURL; getWebRtcUrl and getInavId read
        // it later.
        mInavId = inavId;
        disPatchURL(roomId, token);
    }

    @Override
    public Constants.State getState() {
        return mPlayer.getState();
    }

    @Override
    public void setDisplay(SurfaceView view) {
        mPlayer.setDisplay(view);
    }

    @Override
    public void seekto(long offset) {
    }

    @Override
    public void setVideoPlayer(IVHVideoPlayer videoPlayer) {

    }

    @Override
    public void setAudioPlayer(IVHAudioPlayer audioPlayer) {

    }

    @Override
    public void prepare(String url) {

    }

    /**
     * Hands the url straight to RtcLivePlayer, skipping the watch-info lookup and the PelvadorSDK
     * join that start() performs.
     */
    @Override
    public void startPlay(String url) {
        mPlayer.startPlay(url);
    }

    /**
     * True once getData has built mDispatchURL from a reply with code 200 and stream_status 1; no
     * shown method clears it, not even stop or release.
     */
    public boolean resumeAble() {
        return !TextUtils.isEmpty(mDispatchURL);
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    /**
     * Leaves PelvadorSDK and detaches both listeners before stopping, so playback teardown reports
     * nothing to the caller. Afterwards mPlayer is null, and only methods that check it, such as
     * isPlaying and changeStreamResolution, still work.
     */
    @Override
    public void release() {
        PelvadorSDK.getInstance().leave(this);
        mListener = null;
        if (mPlayer != null) {
            mPlayer.setListener(null);
            mPlayer.stop();
            mPlayer.release();
        }
        mPlayer = null;
    }

    @Override
    public void setLogParam(String logParam) {
    }

    /**
     * 添加会议的自定义信息，用于日志上报
     *
     * @param extraData
     */
    public void addExtraLogParam(String extraData) {
        // Writes to the process-wide LogInfo singleton rather than to this player, so the value is
        // shared with every other LogInfo user.
        LogInfo.getInstance().setExtraData(extraData);
    }

    /**
     * getDuration and getPosition always return 0, and setSpeed ignores its argument and returns
     * 1.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public float setSpeed(float speed) {
        return 1;
    }

    @Override
    public boolean isPlaying() {
        return (mPlayer != null) ? mPlayer.isPlaying() : false;
    }

    /**
     * The listener goes both to mPlayer, for its own playback callbacks, and to mListener, which
     * sendEvent and sendError use for watch-info and pushed-message events.
     */
    @Override
    public void setListener(VHPlayerListener Listener) {
        mListener = Listener;
        mPlayer.setListener(Listener);
    }

    @Override
    public void setDrawMode(int mode) {
        mPlayer.setDrawMode(mode);
    }

    /**
     * Main-looper handler created in initPlayer; setWaterMark also uses it to apply the downloaded
     * drawable to the view.
     */
    private Handler mDispatcher;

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

    /**
     * 切换分辨率
     */
    public void changeStreamResolution(int resolution) {
        if (mPlayer != null) {
            mPlayer.changeStreamResolution(resolution);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Empty input, a service_type other than TYPE_ROOM, a missing data.type and any JSON error
        // are all ignored without telling the listener.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(msg);
            String serviceType = object.optString("service_type");
            if (TextUtils.isEmpty(serviceType)) {
                return;
            }
            if (!serviceType.equals(VHLssApi.TYPE_ROOM)) {
                return;
            }
            // optString returns the text of data whether the field holds a string or an object.
            // For example, service_type service_room with data {"type":"live_start"} sends event
            // -272 with that data text, and live_over sends -273.
            String data = object.optString("data");
            JSONObject dataObject = new JSONObject(data);
            String liveType = dataObject.optString("type");
            if (TextUtils.isEmpty(liveType)) {
                return;
            }
            //直播开始
            if (liveType.equals(VHLssApi.TYPE_STREAM_START)) {
                sendEvent(-272, dataObject.toString());
            } else if (liveType.equals(VHLssApi.TYPE_STREAM_STOP)) {
                //直播结束
                sendEvent(-273, dataObject.toString());
            } else if (liveType.equals(VHLssApi.TYPE_STREAM_CONVERT)) {
                //流转码上传
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start time of the pending watch-info request; only the elapsed-time log in onResponse uses
     * it.
     */
    private long getRommInfoStartTime = 0;

    /**
     * 获取直播的分发服务器地址
     *
     * @param roomId
     * @param accessToken
     */
    private void disPatchURL(String roomId, String accessToken) {
        // Only one request runs at a time. A call made while one is pending returns silently, and
        // its roomId and token are not stored.
        if (mLoading) {
            return;
        }
        mLoading = true;
        getRommInfoStartTime = System.currentTimeMillis();
        Log.e(TAG, "disPatchURL: getRoomInfo Start:" + getRommInfoStartTime);
        mRoomId = roomId;
        mAccessToken = accessToken;
        // This callback runs on an OkHttp worker thread, so it reaches the listener only through
        // the handler-posting sendEvent and sendError.
        VHLssApi.getWatchLiveInfo(roomId, accessToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported to LogReporter with "-1" and sent to the listener
                // as event -1.
                mLoading = false;
                trackInitEvent("-1");
                sendEvent(-1, "error network,please try later！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "disPatchURL: getRoomInfo useTime:" + (System.currentTimeMillis() - getRommInfoStartTime));
                String data;
                // Reading the body can throw; mLoading is cleared before rethrowing so that a
                // later start() can try again.
                try {
                    data = response.body().string();
                } catch (IOException e) {
                    mLoading = false;
                    throw e;
                }
                // getData returns false, and has already notified the listener, when the code is
                // not 200, the stream is not live or parsing fails. Only a true result sends -256
                // and starts playback.
                if (getData(data, roomId, accessToken)) {
                    sendEvent(-256, "init success");
                    // mPlayer is null here if release() ran while the request was pending.
                    if (mPlayer != null) {
                        start();
                    }
                }
                mLoading = false;
            }
        });
    }

    private void start() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.setLogParam(LogInfo.getInstance().toString());
        mPlayer.startPlay(getStreamStartUrl(), getStreamStopUrl(), getWebRtcUrl(), getInavId(), mUserId);
        PelvadorSDK.getInstance().join(this);
        // A watermark is fetched only when a position is set and the video view is a
        // VHVideoPlayerView that has no watermark yet.
        if (waterMarkGravity != 0) {
            if (videoPlayer != null && (videoPlayer instanceof VHVideoPlayerView) && (((VHVideoPlayerView) videoPlayer).getWaterMark() == null)) {
                setWaterMark();
            }
        }
    }

    /*
     * 生成接口地址
     * */
    private String getStreamStartUrl() {
        // For a schedule server H this gives H/vrtc/v1/startPullStream; the stop URL is built the
        // same way.
        return mRtcScheduleServer + STREAMPATH_START;
    }

    private String getStreamStopUrl() {
        return mRtcScheduleServer + STREAMPATH_STOP;
    }

    private String getWebRtcUrl() {
        return HOST_WEBRTC + mInavId;
    }

    private String getInavId() {
        return mInavId;
    }

    /**
     * 解析地址信息
     *
     * @param data
     */
    private boolean getData(String data, String roomId, String accessToken) {
        boolean ret = false;
        try {
            JSONObject object = new JSONObject(data);
            String msg = object.optString("msg");
            int code = object.optInt("code");
            // Only code 200 is parsed further. Any other code sends msg as error -1 and reports
            // "code:msg" to LogReporter; for example, 401 with msg denied gives "401:denied".
            if (code == 200) {
                JSONObject mData = object.optJSONObject("data");
                // If data or default_server is missing, a NullPointerException is thrown here or
                // when rand is read, and the catch turns it into error -1 and track code "-2".
                JSONObject mDefaultURL = mData.optJSONObject("default_server");
                JSONObject mLogInfo = mData.optJSONObject("log_info");

                // A missing stream_status counts as live (1). Any other value sends event -275 and
                // returns false, yet trackInitEvent() without an error still runs.
                int mStreamStatus = mData.has("stream_status") ? mData.optInt("stream_status") : 1;
                if (mStreamStatus == 1) {

                    // log_info, when present, supplies the base log fields and the uid that is
                    // later passed to RtcLivePlayer.startPlay.
                    LogInfo.getInstance().roomId = roomId;
                    if (mLogInfo != null) {
                        LogInfo.getInstance().initBaseData(mLogInfo);
                        mUserId = mLogInfo.optString("uid");
                    }
                    int is_subtitle = mData.optInt("live_subtitle", 0);//获取支持直播字幕
                    int is_delay_stream = mData.optInt("live_delay", 0);//获取低延迟
                    // Example: dispatch_server D, room 42, rand r, app_type 3 and no subtitle or
                    // delay keys give
                    // D/api/dispatch_play?webinar_id=42&rand=r&uid=id&bu=1&app_type=3&is_subtitle=0&is_delay_stream=0.
                    mDispatchURL = mData.optString("dispatch_server")
                            + "/api/dispatch_play?webinar_id=" + roomId
                            + "&rand=" + mDefaultURL.optString("rand")
                            + "&uid=" + "id"
                            + "&bu=" + "1"
                            + "&app_type=" + mData.optInt("app_type")
                            + "&is_subtitle=" + is_subtitle
                            + "&is_delay_stream=" + is_delay_stream;
                    // The reply object is reused with data replaced by default_server, so
                    // mDefaultURLS keeps the reply's shape but holds only the default server
                    // block.
                    object.put("data", mDefaultURL);
                    mDefaultURLS = object.toString();
                    L.i(TAG, "mDefaultURLS:" + mDefaultURLS);

                    JSONObject watermark = mData.optJSONObject("watermark");


                    // The server's values replace the current ones only for a non-empty url or a
                    // positive position, so a watermark set earlier through setWaterMark survives
                    // a reply that has none.
                    String waterUrl = watermark != null ? watermark.optString("url") : "";

                    if (!TextUtils.isEmpty(waterUrl)) {
                        waterMarkUrl = waterUrl;
                    }
                    int gravity = watermark != null ? watermark.optInt("position") : 0;
                    if (gravity > 0) {
                        waterMarkGravity = gravity;
                    }
                    // enable defaults to true when projection_screen is present without it; when
                    // projection_screen is absent, the previous value is kept.
                    JSONObject projection_screen = mData.optJSONObject("projection_screen");
                    if (projection_screen != null) {
                        enable_projection_screen = projection_screen.optBoolean("enable", true);
                    }
                    // optString yields an empty string when the key is absent, and
                    // getStreamStartUrl and getStreamStopUrl prefix whatever is stored here to
                    // their paths.
                    mRtcScheduleServer = mData.optString("rtc_schedule_server");//rtc 服务地址

                    ret = true;
                } else {
                    sendEvent(-275, "There is no stream push !");
                }
                trackInitEvent();
            } else {
                sendError(-1, msg);
                trackInitEvent(code + ":" + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendError(-1, "watch info parse error");
            trackInitEvent("-2");
        }
        return ret;
    }

    public boolean getProjectionScreen() {
        return enable_projection_screen;
    }

    /**
     * The runnable reads mListener when it runs on the main thread, so events queued before
     * release() or setListener(null) are dropped.
     */
    private void sendEvent(final int code, final String msg) {
        mDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onEvent(code, msg);
                }
            }
        });

    }

    /**
     * The middle onError argument is always 0 for errors raised here.
     */
    private void sendError(final int code, final String msg) {
        mDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(code, 0, msg);
                }
            }
        });

    }

    /**
     * 设置水印
     */
    public void setWaterMark(String waterMarkUrl, int gravity, float alpha) {
        // An empty URL or a non-positive gravity leaves the current value, but alpha is always
        // replaced. The values take effect only at the next private start(), which checks
        // waterMarkGravity.
        if (!TextUtils.isEmpty(waterMarkUrl)) {
            this.waterMarkUrl = waterMarkUrl;
        }
        if (gravity > 0) {
            this.waterMarkGravity = gravity;
        }
        this.waterMarkAlpha = alpha;
    }


    /**
     * Downloads waterMarkUrl on a new thread with 5 s connect and read timeouts, decodes it into a
     * drawable and posts it to the main thread; a malformed URL or an I/O error is only printed.
     */
    private void setWaterMark() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    URL url = new URL(waterMarkUrl);
                    HttpURLConnection conn = null;

                    if ("https".equalsIgnoreCase(url.getProtocol())) {
                        conn = (HttpsURLConnection) url.openConnection();
                    } else {
                        conn = (HttpURLConnection) url.openConnection();
                    }
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    Bitmap bitmap;
                    try {
                        // The nested finally blocks close the stream and disconnect even when
                        // reading or decoding throws.
                        InputStream inputStream = conn.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    final Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    mDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, so if a watermark was set while
                            // this one was downloading, this one is discarded.
                            if (videoPlayer != null && (((VHVideoPlayerView) videoPlayer).getWaterMark() == null)) {
                                ((VHVideoPlayerView) videoPlayer).setWaterMark(drawable);
                                ((VHVideoPlayerView) videoPlayer).setWaterMarkAlpha(waterMarkAlpha);
                                // Gravity 1 maps to left, 2 to right, 3 to right-bottom and 4 to
                                // left-bottom; any other value sets no gravity but still applies
                                // the drawable and alpha.
                                switch (waterMarkGravity) {
                                    case 1:
                                        ((VHVideoPlayerView) videoPlayer).setWaterMarkGravity(Gravity.LEFT);
                                        break;
                                    case 2:
                                        ((VHVideoPlayerView) videoPlayer).setWaterMarkGravity(Gravity.RIGHT);
                                        break;
                                    case 3:
                                        ((VHVideoPlayerView) videoPlayer).setWaterMarkGravity(Gravity.RIGHT | Gravity.BOTTOM);
                                        break;
                                    case 4:
                                        ((VHVideoPlayerView) videoPlayer).setWaterMarkGravity(Gravity.LEFT | Gravity.BOTTOM);
                                        break;
                                }
                            }

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 一般播放器类
     */
    public static class Builder {
        /**
         * The player exists from Builder construction, so init must be called first: listener,
         * reconnectTimes, connectTimeout and setDisplay all reach mPlayer.
         */
        VHFastLivePlayer player = new VHFastLivePlayer();

        public Builder init(Context context) {
            player.initPlayer(context);
            return this;
        }

        public Builder listener(VHPlayerListener listener) {
            player.setListener(listener);
            return this;
        }

        /**
         * Non-positive counts and timeouts are ignored, leaving RtcLivePlayer's settings
         * untouched.
         */
        public Builder reconnectTimes(int times) {
            if (times > 0) {
                player.setmReconnectTimes(times);

            }
            return this;
        }

        public Builder connectTimeout(int millisecond) {
            if (millisecond > 0)
                player.setmConnectTimeout(millisecond);
            return this;
        }

        public Builder setDisplay(SurfaceView surfaceView) {
            player.setDisplay(surfaceView);
            return this;
        }

        /**
         * Returns the same instance on every call, so calling build twice gives one shared player.
         */
        public VHFastLivePlayer build() {
            return player;
        }

    }

    public void setmReconnectTimes(int mReconnectTimes) {
        mPlayer.setReconnectTimes(mReconnectTimes);
    }

    public void setmConnectTimeout(int mConnectTimeout) {
        mPlayer.setConnectTimeout(mConnectTimeout);
    }


    /****************************日志监控****************************/
    /**
     * @param err
     */
    private void trackInitEvent(String err) {
        // Stores err on the shared LogReporter, then reports event 2003 with the room id and the
        // false flag. Callers pass "-1" for network failure, "-2" for parse failure or "code:msg"
        // for a non-200 reply.
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().setErr(err);
        LogReporter.getInstance().onCollection("2003", false, eventParams);
    }

    /**
     * Variant without err and without the false flag; getData calls it whenever the reply code is
     * 200, whether or not the stream is live.
     */
    private void trackInitEvent() {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().onCollection("2003", eventParams);

    }
}
