/*
 * Drives one real-time room session. It builds a Room and a shared EGL context at construction,
 * keeps at most one local camera or screen stream, and forwards subscribe, publish, broadcast and
 * listener calls to the Room. Every local stream is wired to the beautify kit through a capture
 * buffer callback before it is returned. Audio starts when a room is entered and stops when it is
 * left, both posted to the main thread. The usual order is to create a local stream, enterRoom,
 * publish, then leaveRoom and finally release, after which nothing rebuilds the room or EGL
 * context.
 */
package com.pelvador.rtc;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.beautify.VHBeautifyKit;
import com.pelvador.rtc.beautify.CaptureBufferCallbackImpl;
import com.pelvador.vhallrtc.client.FinishCallback;
import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.common.AppRTCAudioManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.vhwebrtc.EglBase;

/**
 * 直播连麦业务类
 */
public class PelvadorRTC implements IPelvadorRTC {
    private final static String TAG = "PelvadorRTC";
    /**
     * Bound to the main looper, so the audio manager's start and stop run on the main thread
     * whatever thread calls enterRoom or leaveRoom. They run later, not before those methods
     * return.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    /**
     * constructor
     *
     * @param context android Context
     */
    public PelvadorRTC(Context context,boolean isSupportHardENC){
        // Hardware decoding defaults to enabled in this constructor.
        init(context,isSupportHardENC,true);

    }

    /**
     * constructor
     *
     * @param context android Context
     */
    public PelvadorRTC(Context context,boolean isSupportHardENC,boolean isSupportHardDEC){
        init(context,isSupportHardENC,isSupportHardDEC);

    }

    protected Context mContext;
    protected Room mRoom;
    /**
     * The single local stream, replaced by each create call and disposed in release.
     */
    public Stream mLocalStream;
    /**
     * Created once in init and handed to the Room and to every Stream, so release frees it only
     * after them.
     */
    protected EglBase mRootEglBase;
    /**
     * init
     *
     * @param context android context
     */
    private void init(Context context,boolean isSupportHardENC,boolean isSupportHardDEC) {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }
        this.mContext = context;
        mRootEglBase = EglBase.create();
        mRoom = new Room(mContext,  null,isSupportHardENC, mRootEglBase,false,isSupportHardDEC);
        audioManager = AppRTCAudioManager.create(context);

    }

    /**
     * This function sets data report
     *
     * @param paramsObject JSONobject of dataReport
     */
    @Override
    public void setDataReport(JSONObject paramsObject) {
        mRoom.setReportLogData(paramsObject);
    }

    /**
     * create localStream
     *
     * @param paramsObject JSONobject of localStream
     * @param streamType  stream Type
     * @return Stream
     */
    @Override
    public Stream createLocalStream(JSONObject paramsObject,String streamType) {
        // Any previous stream is stopped and disposed before the new one is built, and the
        // beautify kit is released. withCaptureBufferCallback then loads the kit's face processor
        // again.
        if(mLocalStream!=null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
            mLocalStream = null;
            VHBeautifyKit.getInstance().release();
        }
        mLocalStream=new Stream(mContext, mRootEglBase,mRoom.getPeerConnectionFactory(),
                paramsObject, streamType);
        return withCaptureBufferCallback(mLocalStream);
    }

    @Override
    public Stream createLocalStream(int  codecType,String streamType,int numSpatialLayers) {
        // Fills in the defaults: 15 fps and the audio-and-video stream type. It stores codecType
        // under frameResolutionType and adds the spatial layer count.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("videoFps",15);
            jsonObject.put("streamType",Stream.PelvadorStreamType.PelvadorStreamTypeAudioAndVideo.getValue());
            jsonObject.put("frameResolutionType",codecType);
            jsonObject.put("numSpatialLayers",numSpatialLayers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createLocalStream(jsonObject, streamType);
    }

    @Override
    public Stream createScreenLocalStream(MediaProjection mediaProjection, JSONObject paramsObject,String streamType) {
        if(mLocalStream!=null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
            mLocalStream=null;
        }
        mLocalStream=new Stream(1,mediaProjection,mContext, mRootEglBase, mRoom.getPeerConnectionFactory(),
                paramsObject, streamType);
        return withCaptureBufferCallback(mLocalStream);
    }

    @Override
    public Stream createScreenLocalStream(MediaProjection mediaProjection, String streamType, int numSpatialLayers) {
        // Screen defaults are 15 fps at 1280x720, with bitrate bounds of 700 to 1024 kbps,
        // starting at 800.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("videoFps",15);
            jsonObject.put("streamType",Stream.PelvadorStreamType.PelvadorStreamTypeScreen.getValue());
            jsonObject.put("videoWidth",1280);
            jsonObject.put("videoHeight",720);
            jsonObject.put("minBitrateKbps",700);
            jsonObject.put("currentBitrateKbps",800);
            jsonObject.put("maxBitrateKbps",1024);
            jsonObject.put("numSpatialLayers",numSpatialLayers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createScreenLocalStream(mediaProjection, jsonObject, streamType);
    }

    /**
     * This function sets the capture buffer callback
     *
     * @param stream localStream
     */
    private Stream withCaptureBufferCallback( Stream stream) {
        VHBeautifyKit.getInstance().loadFaceProcessor();
        if (mContext != null){
            // Device level is judged from the context, which is passed only through a
            // WeakReference.
            VHBeautifyKit.getInstance().judgeDeviceLevel(new WeakReference<>(mContext));
        }
        // Each stream gets its own new callback instance, and capture callbacks are then switched
        // on for it.
        stream.setCaptureBufferCallback(new CaptureBufferCallbackImpl());
        stream.setEnableCaptureCallback(true);
        return stream;
    }

    /**
     * This function sets enter Room
     * @param token       Room token
     * @param strategy  Room strategy
     */
    @Override
    public void enterRoom( String token, String strategy) {
        // A null or empty token skips connecting, but the audio manager is still started below.
        if(!TextUtils.isEmpty(token))
            mRoom.connectWithEncodedToken(token  ,strategy);
         handler.post(new Runnable() {
              @Override
              public void run() {
                  audioManager.start(null);
              }
          });

    }

    public void setDefaultAudioDevice(AppRTCAudioManager.AudioDevice device){
        audioManager.setDefaultAudioDevice(device);
    }
    /**
     * This function sets subscribe Stream
     * @param stream  subscribe Stream
     */
    @Override
    public void subscribeStream(Stream stream) {
        // A null stream is ignored. unsubscribeStream and switchDualStream do the same.
        if(stream!=null)
            mRoom.subscribe(stream);
    }

    /**
     * This function sets unsubscribe Stream
     * @param stream  unsubscribe Stream
     */
    @Override
    public void unsubscribeStream( Stream stream) {
        if(stream!=null)
            mRoom.unsubscribe(stream);
    }

    /**
     * This function sets switch DualStream
     * @param stream   Stream
     * @param flag       flag
     * @param delegate       callback
     */
    @Override
    public void switchDualStream( Stream stream,int flag,FinishCallback delegate) {
        if(stream!=null)
            stream.switchDualStream(flag,delegate);
    }

    /**
     * This function sets publish Stream
     */
    @Override
    public void publish() {
        // Does nothing until a local stream has been created.
        if(mLocalStream!=null)
            mRoom.publish(mLocalStream);
    }


    /**
     * This function sets unpublish Stream
     */
    @Override
    public void unpublish() {
        // Without braces only stopStats is guarded, so mRoom.unpublish runs even when no local
        // stream exists.
        if(mLocalStream!=null)
            mLocalStream.stopStats();
        mRoom.unpublish();
    }

    /**
     * This function sets leave Room
     */
    @Override
    public void leaveRoom() {
        // Any exception from unpublish is discarded, so the room is still left and audio is still
        // stopped.
        try {
            unpublish();
        } catch (Exception e){

        }
        mRoom.leave();

        handler.post(new Runnable() {
            @Override
            public void run() {
                audioManager.stop();
            }
        });
    }

    /**
     * This function sets configRoomBroadCast
     */
    public void configRoomBroadCast(JSONObject configJson, String streamId, FinishCallback finishCallback) {
        mRoom.configRoomBroadCast(configJson,streamId, finishCallback);
    }
    /**
     * This function sets setMixLayoutMode
     */
    public void setMixLayoutMode(int mode,String streamId, FinishCallback finishCallback) {
        mRoom.setMixLayoutMode(mode,streamId, finishCallback);
    }

    /**
     * This function sets startRoomBroadCast
     * @param streamId       streamId
     * @param finishCallback       FinishCallback
     */
    public void startRoomBroadCast(String streamId, FinishCallback finishCallback) {
        mRoom.startRoomBroadCast(streamId, finishCallback);
    }

    /**
     * This function sets stopRoomBroadCast
     * @param streamId       streamId
     * @param finishCallback       FinishCallback
     */
    public void stopRoomBroadCast( String streamId, FinishCallback finishCallback) {
        mRoom.stopRoomBroadCast(streamId, finishCallback);
    }

    /**
     * This function sets setReconnectTimes
     * @param times
     */
    public void setReconnectTimes(int times){
        // Negative counts are ignored, and the room keeps its previous setting.
        if(mRoom != null && times >= 0){
            mRoom.setReconnectTimes(times);
        }
    }

    /**
     * This function sets release Room
     */
    @Override
    public void release() {
        // Leaves the room first, then disposes the stream and the room, then the EGL context they
        // were built with, and releases the beautify kit last. The object cannot be used again,
        // because init is never rerun.
        leaveRoom();
        if(mLocalStream != null)
            mLocalStream.dispose();
        mRoom.dispose();
        mRootEglBase.release();
        VHBeautifyKit.getInstance().release();
    }

    /**
     * This function sets setListener Room
     */
    @Override
    public void setListener(Room.RoomDelegate delegate) {
        mRoom.setRoomDeleagte(delegate);
    }

    /**
     * Created in init. setDefaultAudioDevice calls it directly on the caller's thread, unlike
     * start and stop.
     */
    private AppRTCAudioManager audioManager;


}
