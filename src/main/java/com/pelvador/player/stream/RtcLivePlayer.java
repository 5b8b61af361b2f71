/*
 * Plays a live stream over WebRTC as a receive-only peer. It creates a peer connection with a
 * muted local audio track and makes an offer that asks for audio and video. It posts that offer,
 * with stream, room and user ids, to the start URL over HTTPS and applies the SDP answer from the
 * JSON reply. When the remote stream arrives, its video goes to the render view, the state becomes
 * START, and a timer watches received video bytes. Failures such as a rejected offer or
 * description, an HTTP error, ICE failure or stalled bytes post vhrun, which tears down the
 * connection and retries on a Timer. Listener callbacks are posted to the main looper.
 */
package com.pelvador.player.stream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.pelvador.player.AsyncHttpsURLConnection;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayer;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.player.stream.RtcLiveRenderView.VHRtcRenderView;
import com.pelvador.player.stream.RtcMsgAndRrport.RtcLiveLogReport;
import com.pelvador.player.stream.RtcMsgAndRrport.RtcLogReport;
import com.pelvador.player.stream.RtcMsgAndRrport.RtcSessionDescriptionMessage;
import com.pelvador.player.stream.play.IVHAudioPlayer;
import com.pelvador.player.stream.play.IVHVideoPlayer;
import com.pelvador.vhallrtc.common.AppRTCAudioManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.base.config.vhweb;
import org.json.JSONException;
import org.json.JSONObject;
import org.vhwebrtc.AudioSource;
import org.vhwebrtc.AudioTrack;
import org.vhwebrtc.DataChannel;
import org.vhwebrtc.DefaultVideoDecoderFactory;
import org.vhwebrtc.DefaultVideoEncoderFactory;
import org.vhwebrtc.DtmfSender;
import org.vhwebrtc.IceCandidate;
import org.vhwebrtc.MediaConstraints;
import org.vhwebrtc.MediaStream;
import org.vhwebrtc.MediaStreamTrack;
import org.vhwebrtc.PeerConnection;
import org.vhwebrtc.PeerConnectionFactory;
import org.vhwebrtc.RtpReceiver;
import org.vhwebrtc.RtpSender;
import org.vhwebrtc.SdpObserver;
import org.vhwebrtc.SessionDescription;
import org.vhwebrtc.StatsObserver;
import org.vhwebrtc.StatsReport;
import org.vhwebrtc.SurfaceViewRenderer;
import org.vhwebrtc.VideoTrack;
import org.vhwebrtc.audio.JavaAudioDeviceModule;

public class RtcLivePlayer implements VHPlayer {

    /**
     * Runs on mHandlerThread; vhrun and changeVideorun are posted here, so reStartPlay and the
     * resolution checks run off the main thread. release() sets it to null.
     */
    private Handler          mHandler;
    private HandlerThread    mHandlerThread;
    /**
     * Main-looper handler: sendError, sendEvent and changeState post listener calls through it, so
     * the listener always runs on the UI thread. Once release() nulls it, those calls are dropped.
     */
    private Handler          mDispatch;
    /**
     * Single-thread executor. Peer-connection observer work and setLocalDescription run here one
     * at a time, in the order the callbacks arrive.
     */
    ExecutorService         mClientThread;
    private Context          mContext;

    static {
        // Loads the native library behind the org.vhwebrtc classes; being static, it runs once at
        // class load and before any factory call.
        System.loadLibrary("jingle_vhpeerconnection_so");
    }

    /**
     * Stats report type that carries per-stream counters; getRTCLegacyStatsReport forwards only
     * reports of this type.
     */
    private static final String kRTCStatsTypeSSRC = "ssrc";
    /**
     * Cumulative received-bytes counter, read by the stall detector in switchStreamStat.
     */
    private static final String kRTCStatsBytesReceived = "bytesReceived";
    private static final String TAG = "RtcLivePlayer";

    private PeerConnectionFactory mFactory;
    private Timer mStatsTimer;
    private PeerConnection mPeerConnection;
    private VHRtcRenderView mVHRtcRenderView;
    private MediaStream mMediaStream;
    private MediaStream audiomediaStream;

    public MediaConstraints audioConstraints;

    private Constants.State state;
    private VHPlayerListener outListener;

    /**
     * Replaced by a new, empty list on each startPlay, so the configuration carries no ICE
     * servers; reStartPlay clears it.
     */
    private List<PeerConnection.IceServer> mIceServers;
    private String starturl,stopurl,webRtcUrl,roomId,userId;

    /**
     * mConnectTimeout is in seconds. period is the delay in milliseconds for both the retry timer
     * and the stall timer. period_ is the wait before a resolution change is judged.
     */
    private int mConnectTimeout;
    private int mReconnectTimes;
    private long period;
    private long period_;
    /**
     * Resolution-change bookkeeping: current size comes from the render view delegate; last size
     * is the size captured when a DTMF request was sent.
     */
    private boolean mIsChangeResolutioning;
    private int currentWidth;
    private int currentHeight;
    private int lastWidth;
    private int lastHeight;
    private RtcLiveLogReport mRtcLiveLogReport;
    private RtcLogReport mRtcLogReport;
    /**
     * Digit most recently sent by changeStreamResolution; the delayed check reads it to decide
     * which size change counts as success.
     */
    private int lastChangeStream;

    /**
     * Stall detection: bytes is the latest video counter, lastbytes the last one that grew, and
     * nobytes how many samples in a row showed no growth.
     */
    private long bytes;
    private long lastbytes;
    private int nobytes;
    /**
     * Set while a retry cycle is running; reStartPlay returns early while it is true, so repeated
     * failure posts start only one cycle.
     */
    private boolean mIsReconnecting;
    /**
     * Retries left in the current cycle; the retry task decrements it. It is reset to
     * mReconnectTimes on success or exhaustion, and stays 0 until setReconnectTimes or a reset
     * assigns it.
     */
    private int mReconnectTimesed;
    private Timer mStreamStatsTimer;
    private TimerTask mStreamtimerTask;
    private AppRTCAudioManager audioManager;

    /**
     * Tells RtcHttpRequest's callback which reply it handles. A start reply is parsed for the
     * answer SDP and restarts on error; a stop reply is only logged.
     */
    public enum HTTP_REQUEST_TYPE {
        HTTP_START(0),
        HTTP_STOP(1);

        private int value;

        HTTP_REQUEST_TYPE(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Defaults: 10 s timeout and 3 retries. period starts at 3000 ms and is not tied to
     * mConnectTimeout until setConnectTimeout sets both.
     */
    private RtcLivePlayer() {
        this.mPeerConnection = null;
        this.mMediaStream = null;
        this.audiomediaStream = null;
        this.mClientThread = Executors.newSingleThreadExecutor();
        this.mVHRtcRenderView = null;
        this.state = Constants.State.NONE;
        this.outListener = null;
        this.mConnectTimeout = 10;
        this.mReconnectTimes = 3;
        this.period = 3000;
        this.period_ = 6000;
        this.mIsChangeResolutioning = false;
        this.currentWidth = 0;
        this.currentHeight = 0;
        this.lastWidth = 0;
        this.lastHeight = 0;
        this.mRtcLiveLogReport = null;
        this.mRtcLogReport = null;
        this.lastChangeStream = 1;
    }

    /**
     * Each instance starts its own handler thread, builds an audio device module, initializes the
     * PeerConnectionFactory globals, and starts an audio manager that stop() later stops.
     */
    public RtcLivePlayer(Context context) {
        this();
        this.mContext = context;
        mHandlerThread = new HandlerThread("HandlerThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mDispatch = new Handler(Looper.getMainLooper());
        int sdk = Build.VERSION.SDK_INT;
        AudioAttributes audioAttributes = null;
        // AudioAttributes.Builder exists only from API 21; on older devices null is passed to the
        // audio module builder.
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }

        JavaAudioDeviceModule adm =JavaAudioDeviceModule.builder(context)
                .setAudioAttributes(audioAttributes)
                .createAudioDeviceModule();
        // The player only receives, so the microphone is muted; the local audio track added in
        // startPlay carries no captured sound.
        adm.setMicrophoneMute(true);

        vhweb.setEnabled(true);

        final DefaultVideoEncoderFactory encoderFactory;
        final DefaultVideoDecoderFactory decoderFactory;

        // Enable DefaultVideoEncoderFactory and DefaultVideoDecoderFactory.
        encoderFactory = new DefaultVideoEncoderFactory(null,true,true);
        decoderFactory = new DefaultVideoDecoderFactory(null);


        // Initialize PeerConnectionFactory globals.
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .createInitializationOptions();
        // Must run before PeerConnectionFactory.builder(), which needs the initialized globals.
        PeerConnectionFactory.initialize(initializationOptions);
        mFactory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .setAudioDeviceModule(adm)
                .createPeerConnectionFactory();
        if(mFactory == null && mRtcLogReport != null) {
            mRtcLogReport.reportLogWithKeyAndStreamId(184904, "", 0);
        }

        // Started with a null listener, so this class gets no audio device change callbacks.
        audioManager = AppRTCAudioManager.create(mContext);
        if (audioManager != null) {
            audioManager.start(null);
        }

        // Public field, empty by default; callers may add constraints before startPlay, which uses
        // them to create the audio source.
        if (audioConstraints == null) {
            audioConstraints = new MediaConstraints();
        }

    }

    @Override
    public Constants.State getState() {
        return state;
    }


    @Override
    public void setDisplay(SurfaceView renderview) {
        // The view must be a VHRtcRenderView, or the cast throws ClassCastException; passing null
        // just clears the view.
        this.mVHRtcRenderView = (VHRtcRenderView) renderview;
        if(this.mVHRtcRenderView != null) {
            // The delegate stores each new frame size and posts changeVideorun, which reports the
            // size and may complete a pending resolution change.
            this.mVHRtcRenderView.setRenderViewDelegate(new VHRtcRenderView.VHRtcRenderViewDelegate() {
                @Override
                public void onFrameResolutionChanged(int width, int height, int rotation) {
                    currentWidth = width;
                    currentHeight = height;
                    if(mHandler != null) {
                        mHandler.post(changeVideorun);
                    }
                }
            });
        }
    }

    public void setConnectTimeout(int timeout) {
        mConnectTimeout = timeout;
        // Converts seconds to the millisecond period used by the retry and stall timers; for
        // example, 5 gives 5000 ms.
        period = timeout * 1000;
    }

    public void setReconnectTimes(int times) {
        mReconnectTimes = times;
        // Also refills the remaining-retries counter, so the next cycle gets the full count.
        mReconnectTimesed = times;
    }

    /**
     * Runs on the handler thread via vhrun. It disposes the current connection and schedules
     * retries every period ms until one succeeds or the count runs out.
     */
    private void reStartPlay() {
        // Nothing restarts after stop(), and a cycle already running is not restarted. If the
        // stream came back to START during a cycle, the leftover retry timer is cancelled here.
        if (state == Constants.State.STOP || mIsReconnecting) {
            if(state == Constants.State.START) {
                if (mStatsTimer != null) {
                    mStatsTimer.cancel();
                    mStatsTimer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask  = null;
                }
            }
            return;
        }

        mIsReconnecting = true;

        // Stops the stall timer so it cannot post another restart while this cycle is in progress.
        switchStreamStat(false);

        if(mIceServers.size()>0){
            mIceServers.clear();
        }

        try {

            if(mPeerConnection!=null){
                if(mMediaStream != null){
                    mPeerConnection.removeStream(mMediaStream);
                }
                mPeerConnection.dispose();
                mPeerConnection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports a player error once, at the first failure of a cycle, when the counter is still
        // full, or every time when no retries are configured.
        if(mReconnectTimes == 0 || mReconnectTimesed == mReconnectTimes) {
            if(mRtcLiveLogReport != null) {
                mRtcLiveLogReport.playerError();
            }
        }

        // Only one retry timer exists at a time. With mReconnectTimes 3 and period 3000, startPlay
        // runs at 3 s, 6 s and 9 s; at 12 s the counter is refilled and the cycle ends.
        // onAddStream cancels the timer as soon as a stream arrives.
        if (mStatsTimer == null) {
            this.mStatsTimer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    if (mReconnectTimesed > 0) {
                        mReconnectTimesed--;
                        // Called on the Timer thread; this uses the stored starturl and builds a
                        // fresh peer connection.
                        startPlay(starturl);
                        sendEvent(203, "Player Start Reconnect： " + String.valueOf(mReconnectTimesed));
                    } else {
                        if (mStatsTimer != null) {
                            mStatsTimer.cancel();
                            mStatsTimer = null;
                        }
                        if (timerTask != null) {
                            timerTask.cancel();
                            timerTask  = null;
                        }
                        mReconnectTimesed = mReconnectTimes;
                        mIsReconnecting = false;
                    }
                }
            };
            mStatsTimer.schedule(timerTask, period, period);
        }
    }

    @Override
    public void prepare(String url) {

    }

    /**
     * Entry point that validates and stores the session parameters, then connects. setLogParam
     * must have run first, because mRtcLogReport is dereferenced here and in later callbacks.
     */
    public void startPlay(String starturl, String stopurl, String webRtcUrl, String roomId, String userId) {


        if (starturl == null || webRtcUrl == null || stopurl == null || roomId == null || userId == null) {
            Log.e(TAG, "param is null");
            sendError(204, "parma is null!");
            return;
        }
        // webRtcUrl must contain "webrtc"; if it does not, the call reports error 204 and leaves
        // the state unchanged.
        if(!webRtcUrl.contains("webrtc")) {
            mRtcLogReport.reportLogWithKeyAndStreamId(184903, "", 0);
            Log.e(TAG, "webRtcUrl is not check!");
            sendError(204, "webRtcUrl is not check!");
            return;
        }

        if(mRtcLiveLogReport != null) {
            mRtcLiveLogReport.sendReport(102009, 0L);
        }

        this.roomId = roomId;
        this.userId = userId;
        this.starturl = starturl;
        this.stopurl = stopurl;
        this.webRtcUrl = webRtcUrl;
        startPlay(starturl);
    }

    /**
     * Builds a new peer connection and creates an offer; the rest of the handshake continues in
     * didCreateSessionDescription and RtcHttpRequest.
     */
    @Override
    public void startPlay(String url) {


        // Resets the stall counters so the new connection's byte count is not compared with the
        // old one's.
        bytes = 0;
        lastbytes = 0;
        nobytes = 0;

        MediaConstraints mediaConstraints = defaultPeerConnectionConstraints();
        mIceServers = new ArrayList<>();
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration
                (mIceServers);
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;

        // Disposes any old connection before replacing it, so a retry does not leave two
        // connections open.
        if (mPeerConnection != null) {
            mPeerConnection.dispose();
        }
        mPeerConnection = mFactory.createPeerConnection
        (configuration, mediaConstraints, peerConnectionObserver);
        // Gives the connection an audio sender; getDtmfSender relies on this sender for
        // changeStreamResolution.
        AudioSource audioSource = mFactory.createAudioSource(audioConstraints);
        AudioTrack audioTrack = mFactory.createAudioTrack("LCMSa0", audioSource);
        mPeerConnection.addTrack(audioTrack);

        // BUFFER counts as playing in isPlaying until onAddStream sets START.
        state = Constants.State.BUFFER;
        changeState(state);

        this.mPeerConnection.createOffer(new SdpObserver() {
            public void onCreateSuccess(SessionDescription sessionDescription) {
                RtcSessionDescriptionMessage.VHSessionDescription mVHSessionDescription =
                        new RtcSessionDescriptionMessage.VHSessionDescription
                                (sessionDescription.type, sessionDescription.description, 1);
                // Passing null as the sdp selects the set-local-description branch in
                // didCreateSessionDescription.
                didCreateSessionDescription(mVHSessionDescription, null);
            }

            @Override
            public void onCreateFailure(String s) {
                mHandler.post(vhrun);
                mRtcLogReport.reportLogWithKeyAndStreamId(184902, "", 0);
                sendError(202, "createOffer Failed,try to recreateOffer!");
            }

            public void onSetSuccess() {
            }

            public void onSetFailure(String s) {
            }
        }, defaultOfferConstraints());
    }

    /**
     * Captures code and msg and delivers them on the main thread; the second onError argument is
     * always 0 here.
     */
    private void sendError(int code, String msg) {
        if(mDispatch != null){
            mDispatch.post(new Runnable() {
                @Override
                public void run() {
                    if(outListener!=null){
                        outListener.onError(code, 0, msg);
                    }
                }
            });
        }
    }

    private void sendEvent(int code, String msg) {
        if(mDispatch != null){
            mDispatch.post(new Runnable() {
                @Override
                public void run() {
                    if(outListener!=null){
                        outListener.onEvent(code, msg);
                    }
                }
            });
        }
    }

    /**
     * The posted runnable uses the parameter, not the field, so later state changes do not alter
     * what this call reports.
     */
    private void changeState(Constants.State state) {
        if(mDispatch != null){
            mDispatch.post(new Runnable() {
                @Override
                public void run() {
                    if(outListener!=null){
                        outListener.onStateChanged(state);
                    }
                }
            });
        }
    }

    /**
     * Runs on mClientThread and acts only on a description with a null sdp. After the local offer
     * is set, it posts the start request with body {streamUrl, roomId, userId,
     * localSdp:{type:"offer", sdp}} to starturl.
     */
    private void didCreateSessionDescription(
            final SessionDescription sessionDescription, final String sdp) {
        mClientThread.execute(new Runnable() {
            @Override
            public void run() {
                if (sessionDescription != null && sdp == null) {
                    mPeerConnection.setLocalDescription(
                            new SdpObserver() {
                                @Override
                                public void onCreateSuccess(
                                        SessionDescription sessionDescription) {

                                }

                                @Override
                                public void onSetSuccess() {
                                    RtcSessionDescriptionMessage mRtcSessionDescriptionMessage =
                                            new RtcSessionDescriptionMessage
                                                    (sessionDescription, null, null);
                                    JSONObject jsonParam = new JSONObject();
                                    JSONObject roleJson = new JSONObject();

                                    try {

                                        jsonParam.put("streamUrl", webRtcUrl);
                                        jsonParam.put("roomId", roomId);
                                        jsonParam.put("userId", userId);

                                        roleJson.put("type", "offer");
                                        roleJson.put("sdp", mRtcSessionDescriptionMessage
                                                .getSessionDescription().description);

                                        jsonParam.put("localSdp",roleJson);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    RtcHttpRequest(starturl,jsonParam.toString(),HTTP_REQUEST_TYPE.HTTP_START);
                                }

                                @Override
                                public void onCreateFailure(String s) {
                                    // Both failure callbacks restart through vhrun and report
                                    // error 202.
                                    mHandler.post(vhrun);
                                    sendError(202,
                                            "setLocalDescription Failed,try to resetLocalDescription!");
                                }

                                @Override
                                public void onSetFailure(String s) {
                                    mHandler.post(vhrun);
                                    sendError(202,
                                            "setLocalDescription Failed,try to resetLocalDescription!");
                                }
                            }, sessionDescription);
                }
            }
        });
    }

    /**
     * Posts the body asynchronously. Start-request errors trigger a restart; stop-request errors
     * are ignored, and a stop reply is only logged.
     */
    private void RtcHttpRequest(String url, String body, final HTTP_REQUEST_TYPE type) {
        AsyncHttpsURLConnection asyncHttpsURLConnection = new AsyncHttpsURLConnection(url, new AsyncHttpsURLConnection.VhHttpsURLCallBack() {
            @Override
            public void onError(int nType, String error) {
                if(type == HTTP_REQUEST_TYPE.HTTP_START){
                    mHandler.post(vhrun);
                    sendError(202, error);
                }
            }

            @Override
            public void onSuccess(String str) {
                if(type == HTTP_REQUEST_TYPE.HTTP_START) {
                    try {
                        JSONObject jsonRoot = new JSONObject(str);
                        // Success needs errCode present and equal to 0. Otherwise errMsg is read,
                        // and if it is missing, getString throws into the catch below, which posts
                        // vhrun again; the mIsReconnecting guard makes that second run return
                        // early.
                        if(jsonRoot.has("errCode") && jsonRoot.getInt("errCode") == 0) {
                            if (jsonRoot.has("remoteSdp")) {
                                JSONObject remoteSdpObject = jsonRoot.getJSONObject("remoteSdp");
                                if (remoteSdpObject.has("sdp")) {
                                    String sdp = remoteSdpObject.getString("sdp");
                                    // An empty answer SDP triggers no restart and no error, so the
                                    // player stays in BUFFER.
                                    if(sdp.length()>0) {
                                        mRtcLogReport.reportLogWithKeyAndStreamId(182103, "", 0);
                                        setRemoteSessionDescription(sdp);
                                    }
                                }
                            }
                        } else {
                            mHandler.post(vhrun);
                            mRtcLogReport.reportLogWithKeyAndStreamId(184901, "", 0);
                            sendError(202, jsonRoot.getString("errMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHandler.post(vhrun);
                        sendError(202, e.getMessage());
                    }
                } else {
                    mRtcLogReport.reportLogWithKeyAndStreamId(182106, "", 0);
                }
            }
        });
        asyncHttpsURLConnection.post(body);
    }

    /**
     * Applies the server's answer. Only the exact text "a=group:BUNDLE 0 1" is rewritten to name
     * audio and video; any other bundle line passes through unchanged.
     */
    private void setRemoteSessionDescription(String sdp) {
        sdp = sdp.replace("a=group:BUNDLE 0 1", "a=group:BUNDLE audio video");
        SessionDescription remoteSessionDescription =
                new SessionDescription(SessionDescription.Type.ANSWER, sdp);
        // Sets minimum, current and maximum bitrate to the same value, 2000, before the answer is
        // applied.
        mPeerConnection.setBitrate(2000, 2000, 2000);
        mPeerConnection.setRemoteDescription(
                new SdpObserver() {

                    @Override
                    public void onCreateSuccess(
                            SessionDescription sessionDescription) {
                        Log.d(TAG, "onCreateSuccess: setRemoteSessionDescription");
                    }

                    @Override
                    public void onSetSuccess() {
                        Log.d(TAG, "onSetSuccess: setRemoteSessionDescription");
                        mRtcLogReport.reportLogWithKeyAndStreamId(182105, "", 0);
                    }

                    @Override
                    public void onCreateFailure(String s) {
                        Log.d(TAG, "onCreateFailure: setRemoteSessionDescription");
                        // Failures when the answer is created or set restart through vhrun and
                        // pass the WebRTC error text on as error 202.
                        mHandler.post(vhrun);
                        mRtcLogReport.reportLogWithKeyAndStreamId(184906, "", 0);
                        sendError(202, s);
                    }

                    @Override
                    public void onSetFailure(String s) {
                        mHandler.post(vhrun);
                        Log.d(TAG, "onSetFailure: setRemoteSessionDescription");
                        sendError(202, s);
                    }
                }, remoteSessionDescription);

    }

    private MediaConstraints defaultPeerConnectionConstraints() {
        MediaConstraints pcMediaConstraints = new MediaConstraints();
        // Optional DTLS-SRTP key agreement for the peer connection.
        pcMediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return pcMediaConstraints;
    }

    /**
     * Mandatory receive flags; without OfferToReceiveVideo, an offer from a peer holding only an
     * audio track would carry no video section.
     */
    private MediaConstraints defaultOfferConstraints() {
        MediaConstraints offerConstraints = new MediaConstraints();
        MediaConstraints.KeyValuePair audioConstraints =
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true");

        offerConstraints.mandatory.add(audioConstraints);

        MediaConstraints.KeyValuePair videoConstraints =
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true");

        offerConstraints.mandatory.add(videoConstraints);
        return offerConstraints;
    }

    /**
     * Each callback hops onto mClientThread; only ICE connection changes and onAddStream do any
     * work.
     */
    private PeerConnection.Observer peerConnectionObserver =
            new PeerConnection.Observer() {

                @Override
                public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void onIceConnectionChange(
                        final PeerConnection.IceConnectionState iceConnectionState) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                            // FAILED and DISCONNECTED both restart right away, even though
                            // DISCONNECTED can be transient; other ICE states are ignored.
                            switch (iceConnectionState) {
                                case FAILED:
                                    mHandler.post(vhrun);
                                    mRtcLogReport.reportLogWithKeyAndStreamId
                                            (184907, "", 0);
                                    sendError(202, "ice failed");
                                    break;
                                case DISCONNECTED:
                                    mHandler.post(vhrun);
                                    mRtcLogReport.reportLogWithKeyAndStreamId
                                            (184907, "", 0);
                                    sendError(202, "ice disconnect");
                                    break;
                            }
                        }
                    });

                }

                @Override
                public void onIceConnectionReceivingChange(boolean b) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void onIceGatheringChange(
                        PeerConnection.IceGatheringState iceGatheringState) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void onIceCandidate(final IceCandidate iceCandidate) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                // The render view must be set before the stream arrives. Otherwise error 202 is
                // sent with no restart, and the state stays BUFFER.
                @Override
                public void onAddStream(final MediaStream mediaStream) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (mVHRtcRenderView !=null){
                                for (VideoTrack videoTrack : mediaStream.videoTracks) {
                                    videoTrack.addSink(mVHRtcRenderView);
                                }
                                // The stored stream is read by the stats collection and removed
                                // from the connection on stop or restart.
                                mMediaStream = mediaStream;
                                state = Constants.State.START;
                                changeState(state);
                                // Starts stall detection, then ends any retry cycle: cancels the
                                // retry timer, clears the flag and refills the retry counter.
                                switchStreamStat(true);
                                mRtcLogReport.reportLogWithKeyAndStreamId(182102, "", 0);
                                if(mStatsTimer != null) {
                                    mStatsTimer.cancel();
                                    mStatsTimer = null;
                                }
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timerTask  = null;
                                }
                                mIsReconnecting = false;
                                mReconnectTimesed = mReconnectTimes;
                                if(mRtcLiveLogReport != null) {
                                    mRtcLiveLogReport.startPlayer();
                                }
                                sendEvent(201, "Player connect success!");
                            } else {
                                sendError(202, "VHRtcRenderView is null!");
                            }
                        }
                    });

                }

                @Override
                public void onRemoveStream(MediaStream mediaStream) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                // Media is handled in onAddStream, so this callback does nothing.
                @Override
                public void onAddTrack(final RtpReceiver rtpReceiver, final MediaStream[] mediaStreams) {

                }

                @Override
                public void onDataChannel(final DataChannel dataChannel) {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                @Override
                public void onRenegotiationNeeded() {
                    mClientThread.execute(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }
            };

    /**
     * With start true, it creates at most one timer that samples stats every period ms; with start
     * false, it cancels that timer.
     */
    private void switchStreamStat(boolean start) {
        if(start) {
            if (mStreamStatsTimer == null) {
                this.mStreamStatsTimer = new Timer();
                mStreamtimerTask = new TimerTask() {
                    public void run() {
                        getRTCLegacyStatsReport(new StatsReportCallback() {
                            @Override
                            public void onResponse(int total, int pos, Map<String, String> statsMap) {
                                // Only video reports feed the detector; audio reports from the
                                // same collection are skipped.
                                if (statsMap.get("mediaType").equals("video")) {
                                    bytes = Long.valueOf(statsMap.get(kRTCStatsBytesReceived)).longValue();
                                    Log.d(TAG, "bytes: " + String.valueOf(bytes) + "lastbytes" + String.valueOf(lastbytes));
                                    // restart playback after two stat periods without new video bytes
                                    if (lastbytes == 0 || bytes > lastbytes) {
                                        lastbytes = bytes;
                                        nobytes = 0;
                                    } else {
                                        nobytes++;
                                        Log.d(TAG, "nobytes:" + String.valueOf(nobytes));
                                        if (nobytes == 2) {
                                            mHandler.post(vhrun);
                                            nobytes = 0;
                                            Log.d(TAG, "nobytes > 2, reStartPlay" + statsMap.get(kRTCStatsBytesReceived));
                                        }
                                    }
                                }
                            }
                        });
                    }
                };
                mStreamStatsTimer.schedule(mStreamtimerTask, period, period);
            }
        }else {
            if (mStreamStatsTimer != null) {
                mStreamStatsTimer.cancel();
                mStreamStatsTimer = null;
            }
            if (mStreamtimerTask != null) {
                mStreamtimerTask.cancel();
                mStreamtimerTask  = null;
            }
        }
    }

    /**
     * Ends playback. The stop request goes out only if the stream reached START. Setting STOP
     * makes any pending vhrun return early in reStartPlay.
     */
    @Override
    public void stop() {
        if (mRtcLiveLogReport != null) {
            mRtcLiveLogReport.stop();
        }
        if(mStatsTimer != null) {
            mStatsTimer.cancel();
            mStatsTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask  = null;
        }
        // A stop during BUFFER sends no stop request, since no stream was confirmed.
        if (state == Constants.State.START) {
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("streamurl", webRtcUrl);
                jsonParam.put("roomid", roomId);
                jsonParam.put("userid", userId);
            } catch (JSONException e) {
                 e.printStackTrace();
            }
            RtcHttpRequest(stopurl,jsonParam.toString(), HTTP_REQUEST_TYPE.HTTP_STOP);
        }
        state = Constants.State.STOP;
        changeState(state);
        switchStreamStat(false);
        mIsReconnecting = false;

        mRtcLogReport.reportLogWithKeyAndStreamId(182107, "", 0);

        mRtcLogReport.reportLogWithKeyAndStreamId(182108, "", 0);
        try {

            // Stops the audio manager started in the constructor; the connection is then detached
            // from the stream and disposed.
            if(audioManager != null) {
                audioManager.stop();
            }

            if(mPeerConnection!=null){
                if(mMediaStream != null){
                    mPeerConnection.removeStream(mMediaStream);
                }
                mPeerConnection.dispose();
                mPeerConnection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void pause() {
        // Pausing is a full stop; resume() reconnects from scratch.
        this.stop();
    }

    @Override
    public void resume() {
        // Needs the parameters stored by the five-argument startPlay, then runs the whole
        // handshake again.
        if (starturl != null && stopurl != null && webRtcUrl != null && roomId != null && userId != null && userId != null) {
            this.startPlay(starturl);
            if (mRtcLiveLogReport != null) {
                mRtcLiveLogReport.startPlayer();
            }
        } else {
            Log.e(TAG, "player is not init!");

        }
    }

    @Override
    public void seekto(long time) {

    }

    /**
     * Returns the first sender that has both a track and a DTMF sender, which is the audio sender
     * added in startPlay, or null if none has both. The caller must ensure mPeerConnection is not
     * null.
     */
    private DtmfSender getDtmfSender() {
        for (RtpSender sender : mPeerConnection.getSenders()) {
            if (sender.track() != null &&
                    sender.dtmf() != null) {
                return sender.dtmf();
            }
        }
        return null;
    }

    /**
     * Retry task scheduled on mStatsTimer by reStartPlay; it is cancelled on success, when retries
     * run out, or by stop().
     */
    private TimerTask timerTask;
    /**
     * Timer and task for the delayed resolution-change check started by changeStreamResolution.
     */
    private TimerTask mSendDtmfTask;
    private Timer mSendDtmfTimer;
    /**
     * Asks the server for another stream by sending num as a DTMF tone string (200 ms tone, 50 ms
     * gap). If no DTMF sender can insert tones, nothing is reported.
     */
    public void changeStreamResolution(int num) {
        if (mPeerConnection == null) {
            return;
        }
        DtmfSender localDtmfSender =  getDtmfSender() ;
        boolean dtmf = false;
        if(localDtmfSender != null){
            dtmf = localDtmfSender.canInsertDtmf();
        }
        if (dtmf){
            // Captures the size before the request so both the delayed check and changeVideorun
            // can compare against it.
            lastWidth = currentWidth;
            lastHeight = currentHeight;
            if (localDtmfSender.insertDtmf(String.valueOf(num),200,50)) {
                lastChangeStream = num;
                mIsChangeResolutioning = true;
                sendEvent(0, "send dtmf success!");
                // If a check is already pending, only lastChangeStream is updated and no new timer
                // starts.
                if(mSendDtmfTimer == null) {
                    mSendDtmfTimer = new Timer();
                    mSendDtmfTask = new TimerTask() {
                        public void run() {
                            // After period_ (6000 ms), digit 1 succeeds if width or height shrank,
                            // and digit 0 succeeds if neither shrank; any other digit reports 206.
                            // For example, 1280x720 becoming 640x360 after a 1 gives event 205.
                            if ((lastChangeStream == 1 && (lastWidth > currentWidth || lastHeight > currentHeight) ||
                            (lastChangeStream == 0 && lastWidth <= currentWidth && lastHeight <= currentHeight))) {
                                    sendEvent(205, "change resolution sucess!");
                            } else {
                                sendEvent(206, "change resolution failed!");
                            }
                            mIsChangeResolutioning = false;
                            if (mSendDtmfTimer != null) {
                                mSendDtmfTimer.cancel();
                                mSendDtmfTimer = null;
                            }
                            if (mSendDtmfTask != null) {
                                mSendDtmfTask.cancel();
                                mSendDtmfTask  = null;
                            }
                        }
                    };
                    mSendDtmfTimer.schedule(mSendDtmfTask, period_, period_);
                } else {
                    return;
                }
            } else {
                sendEvent(206, "send dtmf failed!");
            }
        }
    }

    @Override
    public void release() {
        // Once the dispatch handler is cleared, listener callbacks are dropped. Once mHandler is
        // cleared, restarts can no longer be posted. The client executor is shut down and the
        // factory disposed, so the player cannot play again. This does not stop playback or
        // dispose the peer connection; stop() does that, and needs neither.
        this.outListener  = null;
        mDispatch = null;
        mHandler = null;
        if (mHandlerThread != null) {
          // quitSafely, available from API 18, lets messages already due run before the looper
          // exits; quit drops them.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
              mHandlerThread.quitSafely();
          } else {
              mHandlerThread.quit();
          }
          mHandlerThread = null;
      }
        // Shutdown lets already-queued tasks finish and rejects new ones.
        mClientThread.shutdown();
        if (mFactory != null) {
            mFactory.dispose();
            mFactory = null;
        }
    }

    /**
     * Creates the log reporters that startPlay, stop and the callbacks dereference; a null logData
     * is ignored and leaves them unset.
     */
    @Override
    public void setLogParam(String logData) {
        if(logData == null) return;
        mIsReconnecting = false;
        this.mRtcLiveLogReport = new RtcLiveLogReport(logData);
        this.mRtcLiveLogReport.setRtcPlayerInstance(this);
        this.mRtcLogReport = RtcLogReport.instance();
        this.mRtcLogReport.setLogDataInfo(logData);
        this.mRtcLiveLogReport.sendReport(102001, 0L);
        this.mRtcLogReport.reportLogWithKeyAndStreamId(182104, "", 0);
    }

    /**
     * Synchronized on this player; it asks for stats only in START with a live connection and
     * returns false otherwise.
     */
    public boolean getStats(StatsObserver observer, MediaStreamTrack track) {
        synchronized (RtcLivePlayer.this) {
            if (state == Constants.State.START && mPeerConnection != null) {
                return mPeerConnection.getStats(observer, track);
            } else {
                return false;
            }
        }
    }

    /**
     * Collects the remote stream's video tracks, then its audio tracks, and requests stats for
     * each. Each ssrc report calls back with the track count and that track's index; with one
     * video and one audio track, total is 2, video pos is 0 and audio pos is 1. Nothing happens
     * before a stream arrives.
     */
    public void getRTCLegacyStatsReport(final StatsReportCallback callback) {
        if(mMediaStream == null) {
            return;
        }

        final LinkedList<MediaStreamTrack> trackList = new LinkedList<>();

        for (VideoTrack videoTrack : mMediaStream.videoTracks) {
            trackList.add(videoTrack);
        }

        for (AudioTrack audioTrack : mMediaStream.audioTracks) {
            trackList.add(audioTrack);
        }

        final int trackListSize = trackList.size();
        for (MediaStreamTrack track : trackList) {
            boolean result = getStats(new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] reports) {
                    for (StatsReport report : reports) {
                        if (report.type.equals(kRTCStatsTypeSSRC)) {
                            Map<String, String> statsMap = new HashMap<>();
                            for (StatsReport.Value value : report.values) {
                                statsMap.put(value.name, value.value);
                            }
                            if (callback != null) {
                                callback.onResponse(trackListSize, trackList.indexOf(track), statsMap);
                            }
                        }
                    }
                }
            }, track);
            // False means the player is not in START or has no connection, so this track produced
            // no stats.
            if (!result) {
                Log.e(TAG, "getRTCLegacyStatsReport: peerConnection.getStats error!");
            }
        }
    }

    public interface StatsReportCallback{
        public void onResponse(int total, int pos, Map<String, String> statsMap);
    }

    @Override
    public boolean isPlaying() {
        // BUFFER counts as playing, so the connecting phase reports true.
        if(state == Constants.State.START || state == Constants.State.BUFFER) {
            return true;
        }
        return false;
    }

    @Override
    public void setListener(VHPlayerListener listener) {
        this.outListener = listener;
    }


    @Override
    public long getPosition() {
        return 0;
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the analytics auto-track helper before reading connectivity.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, hence the null check.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                activeNetworkInfo.isAvailable();
            }
        }
    }

    @Override
    public void setDrawMode (int drawModeType) {
        if(mVHRtcRenderView != null) {
            SurfaceViewRenderer.VHRenderViewScalingMode scalingMode = SurfaceViewRenderer.VHRenderViewScalingMode.kVHRenderViewScalingModeNone;
            // 0 means no scaling, 1 aspect fit and 2 aspect fill; any other value falls back to no
            // scaling. The call does nothing if no render view is set.
            switch (drawModeType) {
                case 0:
                    scalingMode = SurfaceViewRenderer.VHRenderViewScalingMode.kVHRenderViewScalingModeNone;
                    break;
                case 1:
                    scalingMode = SurfaceViewRenderer.VHRenderViewScalingMode.kVHRenderViewScalingModeAspectFit;
                    break;
                case 2:
                    scalingMode = SurfaceViewRenderer.VHRenderViewScalingMode.kVHRenderViewScalingModeAspectFill;
                    break;
            }
            this.mVHRtcRenderView.setScalingMode(scalingMode);
        }
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public float setSpeed(float speed) {
        return 0.0f;
    }

    /**
     * Every failure path posts this runnable, so restarts run one at a time on the handler thread,
     * and the mIsReconnecting guard folds repeated posts into one cycle.
     */
    private Runnable vhrun = new Runnable()
    {
        @Override
        public void run() {
            reStartPlay();
        }
    };

    /**
     * Runs on each frame-size change. If a resolution request is pending and the size differs from
     * the size captured at request time, it reports success early and cancels the delayed check.
     * It always emits 207 with the new size.
     */
    private Runnable changeVideorun = new Runnable()
    {
        @Override
        public void run() {
            if (mIsChangeResolutioning) {
                if (lastWidth != currentWidth || lastHeight != currentHeight) {
                    sendEvent(205, "change resolution sucess!");
                    mIsChangeResolutioning = false;
                    if (mSendDtmfTimer != null) {
                        mSendDtmfTimer.cancel();
                        mSendDtmfTimer = null;
                    }

                    if (mSendDtmfTask != null) {
                        mSendDtmfTask.cancel();
                        mSendDtmfTask  = null;
                    }
                }
            }
            sendEvent(207, "ResolutionChange Width:" + String.valueOf(currentWidth) + " Height:" + String.valueOf(currentHeight));
        }
    };

    @Override
    public void setVideoPlayer(IVHVideoPlayer player) { }
    @Override
    public void setAudioPlayer(IVHAudioPlayer player) { }
}
