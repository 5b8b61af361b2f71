/*
 * Plays a live room by wrapping an inner MPlayer. start checks the room id and token, then fetches
 * the room's watch info over HTTP. From the reply it builds a dispatch URL, a backup JSON and a
 * CDN priority, hands them to MPlayer, and joins the SDK's connection service so room messages
 * arrive through onMessage. Most control and setting methods delegate straight to MPlayer, and
 * results from the network callback are posted to a main-thread Handler before they reach the
 * listener. An optional watermark, set by setWaterMark or by the server reply, is downloaded on a
 * background thread and applied to a VHVideoPlayerView on the main thread.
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
 * <p>
 * PelvaDor live player, plays a live room by its room id and access token.
 * Build a player with {@link Builder}.
 * </p>
 */
public class VHLivePlayer implements IVHService, VHPlayer {
    private static final String TAG = "VHLivePlayer";
    /**
     * Set by getData only after a reply with code 200 and stream_status 1, and never cleared, so
     * resumeAble stays true once any such reply has arrived.
     */
    private String mDispatchURL;
    /**
     * Holds the full reply JSON with its data field swapped for the default_server object, and
     * goes to MPlayer alongside the dispatch URL.
     */
    private String mDefaultURLS;
    /**
     * Taken from the reply's cdn_priority; it stays empty when the field is absent.
     */
    private String mCDNPriority = "";
    /**
     * Bound to the main looper, so sendEvent, sendError and the watermark step reach the listener
     * and the view on the UI thread whatever thread the HTTP callback runs on.
     */
    private Handler mDispatcher;

    private VHPlayerListener mListener;
    /**
     * Receives connection state changes forwarded by onConnectStateChanged, which skips the call
     * while this is null.
     */
    private PelvadorConnectService.OnConnectStateChangedListener onConnectChangedListener;
    /**
     * Only set from a VHVideoPlayerView in setVideoPlayer; the watermark step needs it for
     * resources when it builds the drawable.
     */
    private Context mContext;

    public void setOnConnectChangedListener(final PelvadorConnectService.OnConnectStateChangedListener onConnectChangedListener) {
        this.onConnectChangedListener = onConnectChangedListener;
    }

    /**
     * handle for all actions
     */
    private MPlayer mPlayer;
    /**
     * True from the start of disPatchURL until its callback finishes, so repeated start calls
     * during one request are ignored.
     */
    private boolean mLoading = false;//防止重复请求

    /**
     * Stored before the request is sent, so failure tracking can already report the room id.
     */
    private String mRoomId;
    private String mAccessToken;

    /**
     * Kept here as well as in MPlayer because the watermark is only applied when this is a
     * VHVideoPlayerView.
     */
    private IVHVideoPlayer videoPlayer;
    //    水印设置
    private String waterMarkUrl = "";//水印地址
    private float waterMarkAlpha = 1.0f;//透明度，0~1
    private int waterMarkGravity = 0;//水印添加位置,1左上 2右上 3右下 4左下，0不加载水印

    //是否支持推流端主动说明关闭辅屏
    private boolean enable_projection_screen = true;

    /**
     * check to get information about the initialization
     *
     * @param channelId room or Channel ID
     */
    public void start(String channelId, String pelvadorToken) {
        // Empty input only logs; no listener event is sent.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(pelvadorToken)) {
            L.e(TAG, "roomId or accessToken should not be null");
            return;
        }
        // Only the START state blocks the call; any other state goes on to a fresh watch-info
        // request.
        if (mPlayer.getState() == Constants.State.START) {
            L.e(TAG, "player has already started");
            return;
        }
        disPatchURL(channelId, pelvadorToken);
    }


    @Override
    public Constants.State getState() {
        return mPlayer.getState();
    }

    @Override
    public void startPlay(String url) {
        mPlayer.startPlay(url);
    }

    /**
     * whether resume
     **/
    public boolean resumeAble() {
        // Reads the dispatch URL, so it turns true after the first successful init reply.
        return !TextUtils.isEmpty(mDispatchURL);
    }

    /**
     * @param v definition to play
     */
    public void setDPI(String v) {
        mPlayer.setDefinition(v);
    }

    public void setRealtimeSubtitle(boolean realtimeSubtitle) {
        mPlayer.setRealtimeSubtitle(realtimeSubtitle);
    }


    /**
     * current  DPI info
     *
     * @return DPI data
     */
    public String getDpi() {
        // Reads the current definition straight from MPlayer's dispatcher, the same object that
        // setDPI changes through setDefinition.
        return mPlayer.mDispatcher.mCurrentDPI;
    }

    public void pushMsgInfo() {
        mPlayer.pushMsgInfo();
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

    @Override
    public void release() {
        // Leaves the SDK service joined in start, then clears the listener on both this object and
        // MPlayer before stopping, so the old listener is reached by neither path.
        PelvadorSDK.getInstance().leave(this);
        mListener = null;
        mPlayer.setListener(null);
        mPlayer.stop();
        mPlayer.release();
        // From here on mPlayer is null; isPlaying, getOriginalUrl, start and the HTTP callback
        // check for it, but the plain delegating methods do not.
        mPlayer = null;
    }

    /**
     * add extra info
     *
     * @param ext extra data
     */
    public void addExtraLogParam(String ext) {
        LogInfo.getInstance().setExtraData(ext);
    }

    @Override
    public void setVideoPlayer(IVHVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        // Other IVHVideoPlayer kinds leave mContext unchanged, and the watermark is never loaded
        // for them.
        if (videoPlayer instanceof VHVideoPlayerView) {
            mContext = ((VHVideoPlayerView) videoPlayer).getContext();
        }
        mPlayer.setVideoPlayer(this.videoPlayer);
    }

    @Override
    public void setAudioPlayer(IVHAudioPlayer player) {
        mPlayer.setAudioPlayer(player);
    }

    /**
     * mute the audio
     */
    @Override
    public void mute() {
        mPlayer.mute();
    }

    /**
     * unmute the audio
     */
    @Override
    public void unmute() {
        mPlayer.unmute();
    }

    @Override
    public boolean isPlaying() {
        // Null-checked, so it returns false after release.
        return null != mPlayer && mPlayer.isPlaying();
    }

    @Override
    public void setListener(VHPlayerListener listener) {
        mListener = listener;
        // Kept in both places: mListener gets the init events posted from the HTTP callback, and
        // MPlayer gets the playback events.
        mPlayer.setListener(listener);
    }

    @Override
    public void setDrawMode(int mode) {
        mPlayer.setDrawMode(mode);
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
     * return current buffer time
     *
     * @return current buffer time
     */
    public int getRealityBufferTime() {
        return mPlayer.getRealityBufferTime();
    }

    /**
     * The player is created in the constructor, and each method configures it at once and returns
     * this; build hands back that same instance, so two build calls give one player.
     */
    public static class Builder {
        VHLivePlayer player;

        public Builder() {
            player = new VHLivePlayer();
        }

        /**
         * Set the player audio window, if not, do not have sound
         *
         * @param playView audio player
         */
        public Builder audioPlayer(IVHAudioPlayer playView) {
            player.setAudioPlayer(playView);
            return this;
        }

        /**
         * set the player video container
         *
         * @param playView video window
         */
        public Builder videoPlayer(IVHVideoPlayer playView) {
            player.setVideoPlayer(playView);
            return this;
        }

        /**
         * Set the player events for event monitoring
         *
         * @param playListener events Listening Interface
         */
        public Builder listener(VHPlayerListener playListener) {
            player.setListener(playListener);
            return this;
        }

        /**
         * set buffer time, ignored if not positive, same as {@link VHLivePlayer#setmBufferSeconds(int)}
         *
         * @param second buffer seconds
         */
        public Builder bufferSeconds(int second) {
            // For example, bufferSeconds(0) or bufferSeconds(-3) leaves MPlayer's own value; the
            // public setter has no such check.
            if (second > 0) {
                player.setmBufferSeconds(second);
            }
            return this;
        }

        /**
         * set reconnect times, ignored if not positive, same as {@link VHLivePlayer#setmReconnectTimes(int)}
         *
         * @param times reconnect times
         */
        public Builder reconnectTimes(int times) {
            if (times > 0) {
                player.setmReconnectTimes(times);
            }
            return this;
        }

        /**
         * set connect timeout, ignored if not positive, same as {@link VHLivePlayer#setmConnectTimeout(int)}
         *
         * @param timeout connect timeout
         */
        public Builder connectTimeout(int timeout) {
            if (timeout > 0) {
                player.setmConnectTimeout(timeout);
            }
            return this;
        }


        public VHLivePlayer build() {
            return player;
        }
    }

    /**
     * private constructor
     */
    private VHLivePlayer() {
        mPlayer = new MPlayer(null, 1);
        // Created on the main looper whichever thread builds the player, so posted callbacks
        // always run on the UI thread.
        mDispatcher = new Handler(Looper.getMainLooper());
    }

    private long startTime;

    /**
     * request the room info, then build the dispatch url from it
     *
     * @param roomId room :or live channel id
     * @param key    access token
     */
    private void disPatchURL(String roomId, String key) {
        // A second call while a request is in flight returns here without touching the room id or
        // token.
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Kept in a field so the response callback can log how long the request took.
        startTime = System.currentTimeMillis();
        Log.e(TAG, "disPatchURL: getRoomInfo Start:" + startTime);
        mRoomId = roomId;
        mAccessToken = key;
        // The callbacks run on whatever thread the HTTP client delivers them on, so every listener
        // notification below goes through mDispatcher.
        VHLssApi.getWatchLiveInfo(roomId, key, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Clearing the flag lets a later start retry; failure is tracked as "-1" and the
                // listener gets event -1.
                mLoading = false;
                trackInitEvent("-1");
                sendEvent(-1, "error network,please try later！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "disPatchURL: getRoomInfo useTime:" + (System.currentTimeMillis() - startTime));
                String ret;
                try {
                    ret = response.body().string();
                } catch (IOException e) {
                    // Without this reset, a failed body read would leave mLoading true and every
                    // later start would be ignored.
                    mLoading = false;
                    throw e;
                }
                // getData returns true only for code 200 with stream_status 1. Events -256 and
                // then -266 are posted in that order on the same handler; -266 carries "true" or
                // "false" for subtitle support.
                if (getData(ret, roomId, key)) {
                    sendEvent(-256, "init success");
                    // Null checks cover a release that ran while the request was in flight.
                    if (null != mPlayer) {
                        sendEvent(-266, String.valueOf(mPlayer.mDispatcher.support_live_subtitle));
                    }
                    if (null != mPlayer) {
                        start();
                    }
                }
                // Reset whatever getData returned, so start can be called again.
                mLoading = false;
            }
        });
    }

    /**
     * player entrance function
     */
    private void start() {
        if (null == mPlayer) {
            return;
        }
        // Log parameters are set before startPlay so the play session carries them.
        mPlayer.setLogParam(LogInfo.getInstance().toString());
        mPlayer.startPlay(mDispatchURL, mDefaultURLS, mCDNPriority);
        // Joining the SDK only after startPlay means room messages and connection state flow in
        // only once playback has been asked for.
        PelvadorSDK.getInstance().join(this);
        // Loads the watermark only when a position is set, the view is a VHVideoPlayerView and it
        // has no watermark yet; the last check stops a second start from loading it again.
        if (waterMarkGravity != 0 && videoPlayer != null && videoPlayer instanceof VHVideoPlayerView && ((VHVideoPlayerView) videoPlayer).getWaterMark() == null) {
            setWaterMark();
        }
    }

    /**
     * data to obtain information, backup information, route information, etc
     *
     * @param extra content
     */
    private boolean getData(String extra, String roomId, String token) {
        // Stays false on every path except a 200 reply with a streaming room.
        boolean result = false;
        String iRet = "";
        try {
            JSONObject jsonObject = new JSONObject(extra);
            iRet = jsonObject.optString("msg");
            int iRetCode = jsonObject.optInt("code");
            // Any other code reaches the listener as error -1 with the server's msg, and is
            // tracked as code and msg joined by a colon, for example "401:denied".
            if (iRetCode == 200) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                JSONObject defaultObject = dataObject.optJSONObject("default_server");
                JSONObject logobj = dataObject.optJSONObject("log_info");
                int stream_status;
                // A missing field counts as streaming. Any other value posts event -275, returns
                // false and is still tracked as a successful init below.
                if (!dataObject.has("stream_status")) {
                    stream_status = 1;//missing param is treated as normal
                } else {
                    stream_status = dataObject.optInt("stream_status");
                }
                if (stream_status == 1) {
                    LogInfo.getInstance().roomId = roomId;
                    if (logobj != null)
                        LogInfo.getInstance().initBaseData(logobj);
                    int support_live_subtitle = dataObject.optInt("live_subtitle", 0);
                    int replay_on = dataObject.optInt("live_delay", 0);
                    if (null != mPlayer) {
                        // Stored before this method returns, so the -266 event sent in onResponse
                        // reads the new value.
                        mPlayer.mDispatcher.support_live_subtitle = (support_live_subtitle == 1);
                    }
                    // For room r1, rand 7, app_type 2, live_subtitle 0 and live_delay 1 this gives
                    // dispatch_server followed by
                    // /api/dispatch_play?webinar_id=r1&rand=7&uid=id&bu=1&app_type=2&is_subtitle=0&is_delay_stream=1.
                    mDispatchURL = dataObject.optString("dispatch_server") + "/api/dispatch_play?webinar_id=" + roomId
                            + "&rand=" + defaultObject.optString("rand") + "&uid=id&bu=1&app_type="
                            + dataObject.optInt("app_type") + "&is_subtitle="
                            + support_live_subtitle + "&is_delay_stream=" + replay_on;
                    // 用default_server替换data
                    jsonObject.put("data", defaultObject);
                    // Keeps the top-level code and msg, while data now holds only the
                    // default_server fields.
                    mDefaultURLS = jsonObject.toString();
                    L.i(TAG, "mDefaultURLS:" + mDefaultURLS);
                    // Only values the server actually gives are applied: an empty url or a
                    // position of zero or less keeps what setWaterMark stored.
                    JSONObject jsonWatermark = dataObject.optJSONObject("watermark");
                    if (jsonWatermark != null) {
                    String url = jsonWatermark.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        waterMarkUrl = url;
                    }

                    int gravity = jsonWatermark.optInt("position");
                    if (gravity > 0) {
                        waterMarkGravity = gravity;
                    }
                    }

                    JSONObject jsonScreen = dataObject.optJSONObject("projection_screen");
                    if (jsonScreen != null) {
                        // Defaults to true when the enable key is missing, and stays true when the
                        // projection_screen object is absent.
                        enable_projection_screen = jsonScreen.optBoolean("enable", true);
                    }
                    mCDNPriority = dataObject.optString("cdn_priority", "");
                    result = true;
                } else {
                    sendEvent(-275, "There is no stream push !");
                }
                // Tracked as success for both stream_status outcomes.
                trackInitEvent();
            } else {
                sendError(-1, iRet);
                trackInitEvent(iRetCode + ":" + iRet);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure reaches the listener as error -1, like a non-200 reply.
            sendError(-1, "watch info parse error");
            trackInitEvent("-2");
        }
        return result;
    }

    public boolean getProjectionScreen() {
        // False only when a reply carried projection_screen.enable set to false.
        return enable_projection_screen;
    }

    private void sendEvent(final int code, final String msg) {
        // The listener is read when the runnable runs, not when it is posted, so a release in
        // between drops the event.
        mDispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener)
                    mListener.onEvent(code, msg);
            }
        });
    }

    private void sendError(final int errorCode, final String msg) {
        mDispatcher.post(new Runnable() {
            @Override
            public void run() {
                // The middle argument is always 0 for errors raised here.
                if (null != mListener)
                    mListener.onError(errorCode, 0, msg);
            }
        });
    }

    /**
     * set the watermark information
     *
     * @param url      water URL
     * @param gravity  location of watermark
     * @param alpha    Transparency setting
     */
    public void setWaterMark(String url, int gravity, float alpha) {
        // Only a non-empty url and a positive gravity replace the stored values, while alpha is
        // always replaced; the values are used only when start later loads the watermark.
        if (!TextUtils.isEmpty(url)) {
            waterMarkUrl = url;
        }
        if (gravity > 0) {
            waterMarkGravity = gravity;
        }
        waterMarkAlpha = alpha;
    }

    //    加载水印
    private void setWaterMark() {
        // The download runs on its own thread so it stays off the main thread; only the finished
        // drawable is posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(waterMarkUrl);
                    HttpURLConnection httpURLConnection;
                    // Both branches get the same timeouts; the https branch only differs by its
                    // connection type.
                    if ("https".equalsIgnoreCase(url.getProtocol())) {
                        httpURLConnection = (HttpsURLConnection) url.openConnection();
                    } else {
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                    }
                    // Connecting and reading each get 5000 ms before an IOException ends the load.
                    httpURLConnection.setConnectTimeout(5000);// 设置连接超时时间
                    httpURLConnection.setReadTimeout(5000);
                    InputStream inputStream = httpURLConnection.getInputStream();
                    Bitmap bitmap;
                    try {
                        // The finally block closes the stream and disconnects even if decoding
                        // throws.
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                        httpURLConnection.disconnect();
                    }

                    // Uses the context captured in setVideoPlayer.
                    final Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    mDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            // The null-watermark check is repeated here on the main thread, so a
                            // watermark set while the download ran is kept.
                            if (videoPlayer != null && ((VHVideoPlayerView) videoPlayer).getWaterMark() == null) {
                                ((VHVideoPlayerView) videoPlayer).setWaterMark(drawable);
                                ((VHVideoPlayerView) videoPlayer).setWaterMarkAlpha(waterMarkAlpha);
                                // Positions map as 1 to LEFT, 2 to RIGHT, 3 to RIGHT|BOTTOM and 4
                                // to LEFT|BOTTOM; any other value leaves the view's gravity as it
                                // was.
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
                    // Load failures are only printed; the listener is not told and playback goes
                    // on without a watermark.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * set connect timeout,same as {@link Builder#connectTimeout(int)}
     *
     * @param connectTimeOut connect timeout
     */
    public void setmConnectTimeout(int connectTimeOut) {
        // No positivity check here, unlike Builder.connectTimeout.
        mPlayer.setmConnectTimeout(connectTimeOut);
    }

    /**
     * set reconnect times,same as {@link Builder#reconnectTimes(int)}
     *
     * @param reconnectTimes reconnect times
     */
    public void setmReconnectTimes(int reconnectTimes) {
        mPlayer.setmReconnectTimes(reconnectTimes);
    }

    /**
     * set buffer time,same as {@link Builder#bufferSeconds(int)}
     *
     * @param mBufferSeconds buffer time
     */
    public void setmBufferSeconds(int mBufferSeconds) {
        mPlayer.setmBufferSeconds(mBufferSeconds);
    }

    /**
     * @param mode decode mode
     */
    private void setmDecodeMode(int mode) {
        mPlayer.setmDecodeMode(mode);
    }


    /**
     * @param mStreamType stream type
     */
    private void setmStreamType(int mStreamType) {
        mPlayer.setmStreamType(mStreamType);
    }


    /**
     * reports a failed initialization
     *
     * @param msg error message
     */
    private void trackInitEvent(String msg) {
        // Tracked messages are "-1" for a network failure, "-2" for a parse failure, or code:msg
        // for a non-200 reply; the error text goes to the reporter before the 2003 collection is
        // flagged false.
        JSONObject ext = new JSONObject();
        try {
            ext.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogReporter.getInstance().setErr(msg);
        LogReporter.getInstance().onCollection("2003", false, ext);
    }

    /**
     * reports a successful initialization
     */
    private void trackInitEvent() {
        JSONObject ext = new JSONObject();
        try {
            ext.put("roomId", mRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same 2003 key as the failure overload, but sets no error text and no false
        // flag.
        LogReporter.getInstance().onCollection("2003", ext);
    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int code) {
        // Forwarded unchanged to the listener from setOnConnectChangedListener.
        if (onConnectChangedListener != null) {
            onConnectChangedListener.onStateChanged(state, code);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Only service_room messages whose data field parses as JSON with a non-empty type are
        // handled; anything else returns quietly.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(msg);
            String service_type = object.optString("service_type");
            if (TextUtils.isEmpty(service_type)) {
                return;
            }
            if (!service_type.equals("service_room")) {
                return;
            }
            String data = object.optString("data");
            // The data field arrives as a string and is parsed a second time, and a parse failure
            // here lands in the same catch below.
            JSONObject dataObj = new JSONObject(data);
            String type = dataObj.optString("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // live_start and live_over post events -272 and -273 with the data object's text,
            // live_converted makes MPlayer push its message info, and other types are ignored.
            if (type.equals("live_start")) {
                sendEvent(-272, dataObj.toString());
            } else if (type.equals("live_over")) {
                sendEvent(-273, dataObj.toString());
            } else if (type.equals("live_converted")) {
                mPlayer.pushMsgInfo();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing: live playback starts through start, not prepare.
     */
    @Override
    public void prepare(String url) {

    }

    /**
     * @return the original url
     */
    public String getOriginalUrl() {
        // Returns null after release instead of touching the cleared player.
        if (null != mPlayer) {
            return mPlayer.getOriginalUrl();
        }
        return null;
    }

    @Override
    public long getDuration() {
        // A live stream has no duration here, so this and getPosition return 0.
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void seekto(long pos) {

    }

    /**
     * The speed is never changed; 1 is always returned.
     */
    @Override
    public float setSpeed(float speed) {
        return 1;
    }

    @Override
    public void setDisplay(SurfaceView surfaceView) {

    }

    @Override
    public void setLogParam(String logparam) {

    }
}
