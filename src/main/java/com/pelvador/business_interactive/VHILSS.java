/*
 * Runs one real-time room session with a single local camera stream. The constructor builds a
 * shared EGL context, the room, its delegate and an audio manager. Callers are expected to set the
 * definition, then call setLocalView to build the local stream, then enterRoom and publish.
 * RoomListener subscribes to remote streams, creates a render view for each subscribed stream on
 * the handler's thread and reports events to the RoomCallback. destory tears everything down, and
 * isDestroyed stops subscribe work that was queued earlier from building views afterwards.
 */
package com.pelvador.business_interactive;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;
import com.pelvador.vhallrtc.common.AppRTCAudioManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.vhwebrtc.EglBase;

public class VHILSS {
    private static final String TAG = "VHILSS";
    /**
     * The definition constants are the values setDefinition expects; initLocalStream maps SD to
     * 192x144, HD to 480x360 and UHD to 640x480.
     */
    public static final int SD = 0;//标清：192X144
    public static final int HD = 2;//高清： 480X360
    public static final int UHD = 5;//超清
    protected Room mRoom;
    protected Stream mLocalStream;
    private EglBase mRootEglBase;
    private Context mContext;
    private VHRenderView mLocalView;
    private Rtc.RoomCallback roomCallback;
    /**
     * Created in the constructor with no Looper argument, so it posts to the thread that built
     * this object; that thread must have a Looper, normally the main thread.
     */
    private Handler handler;
    /**
     * The default 1 has no public constant, but initLocalStream maps it to 320x240.
     */
    private int mDefinition = 1; //默认为：320X240
    private AppRTCAudioManager audioManager;
    /**
     * Set and cleared inside posted runnables; destory reads it to decide whether audio still
     * needs stopping.
     */
    private boolean isAudioManagerRuning = false;
    /**
     * Volatile because destory writes it on the caller's thread and posted subscribe runnables
     * read it on the handler's thread.
     */
    private volatile boolean isDestroyed = false;
    public VHILSS(Context context, boolean isMixStream, Rtc.RoomCallback callback) {
        if (context == null || callback == null){
            throw new IllegalArgumentException("arguments should not be null");
        }
        mContext = context;
        handler = new Handler();
        roomCallback = callback;
        // The room, the local stream and each remote render view are all given this one EGL
        // context, so it is released last in destory.
        mRootEglBase = EglBase.create();
        mRoom = new Room(mContext,null, isMixStream, mRootEglBase, false, false);
        mRoom.setRoomDeleagte(new RoomListener());
        audioManager = AppRTCAudioManager.create(context);

    }
    public EglBase getEglBase(){
        return mRootEglBase;
    }
    /**
     * Only stored here; it takes effect the next time setLocalView rebuilds the local stream, and
     * an existing stream keeps its resolution.
     */
    public void setDefinition(int definition){
        mDefinition = definition;
    }

    /**
     * Calling this again replaces the local stream with a new one built from the current
     * definition.
     */
    public void setLocalView(VHRenderView renderView,Stream.PelvadorStreamType streamType, String data) {
        this.mLocalView = renderView;
        initLocalStream(streamType,data);
    }
    private void initLocalStream(Stream.PelvadorStreamType streamType, String data) {
        // Stops and disposes the previous stream before building its replacement, so at most one
        // local stream is held.
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
            mLocalStream = null;
        }
        int definition;
        JSONObject options = new JSONObject();
        try {
            // Any value other than 0, 1, 2 or 5 uses 192x144.
            switch (mDefinition){
                case 0:
                    definition = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
                case 1:
                    definition = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution320x240.getValue();
                    break;
                case 2:
                    definition = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution480x360.getValue();
                    // The 480x360 and 640x480 cases set a bitrate window: it starts at 400 kbps and is
                    // held between 200 and 600.
                    options.put("minBitrateKbps",200);
                    options.put("currentBitrateKbps",400);
                    options.put("maxBitrateKbps",600);
                    break;
                case 5:
                    definition = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution640x480.getValue();
                    options.put("minBitrateKbps",200);
                    options.put("currentBitrateKbps",400);
                    options.put("maxBitrateKbps",600);
                    break;
                default:
                    definition = Stream.PelvadorFrameResolutionValue.PelvadorFrameResolution192x144.getValue();
                    break;
            }

            // If a put above throws, the exception is only printed, and the stream is still built
            // from whatever keys were added.
            options.put("streamType", streamType.getValue());
            options.put("frameResolutionType",definition);
            options.put("numSpatialLayers",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLocalStream =  new Stream(mContext,mRootEglBase,mRoom.getPeerConnectionFactory(),options,data);
        // Only a stream with video is bound to the local view; any render views it already had are
        // removed first.
        if(mLocalStream.hasVideo()) {
            mLocalStream.removeAllRenderView();
            mLocalStream.addRenderView(mLocalView);
        }
    }
    public Stream getLocalStream(){
        return mLocalStream;
    }
    protected void enterRoom( String token, String userId){
        if (mRoom != null) {
            // Audio start is posted to the handler thread rather than run inline, so
            // isAudioManagerRuning changes only on that thread.
            mRoom.connectWithEncodedToken(token, userId);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    audioManager.start(null);
                    isAudioManagerRuning = true;
                }
            });
        }
    }
    /**
     * Does nothing until setLocalView has built a stream. The attributes become, for example,
     * {"name":"u1","actualName":"host","type":"publisher"} for publish("u1","host").
     */
    public void publish(String name, String roleType){
        if(mLocalStream == null || mRoom == null){
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("name", name);
            data.put("actualName", roleType);
            data.put("type", "publisher");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLocalStream.setAttributes(data.toString());
        mRoom.publish(mLocalStream);
    }
    /**
     * Stops stats and unpublishes but keeps the stream, so publish can be called again without
     * setLocalView.
     */
    public void unpublish(){
        if(mLocalStream != null) {
            mLocalStream.stopStats();
        }
        if (mRoom != null) {
            mRoom.unpublish();
        }
    }
    /**
     * Leaves the room without disposing it; audio is stopped on the handler thread.
     */
    protected void leaveRoom() {
        if (mRoom != null) {
            mRoom.leave();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    audioManager.stop();
                    isAudioManagerRuning = false;
                }
            });
        }
    }
    protected void destory() {
        // Set first, so subscribe runnables that are already queued return before they create
        // views on released resources.
        isDestroyed = true;
        if (mLocalStream != null) {
            mLocalStream.stopStats();
            mLocalStream.dispose();
        }
        if (mRoom != null) {
            mRoom.leave();
            mRoom.dispose();
            // Audio is stopped only if enterRoom's start has already run and leaveRoom has not
            // already stopped it.
            if(isAudioManagerRuning){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        audioManager.stop();
                    }
                });
            }
        }
        if (mLocalView != null) {
            mLocalView.release();
        }
        // Released after the streams, room and local view that were built on it.
        mRootEglBase.release();
    }

    class RoomListener implements Room.RoomDelegate{
        @Override
        public void onDidConnect(Room room,JSONObject data) {
            Log.e(TAG," onDidConnect "+data.toString());
            // Streams already in the room when the connection completes are subscribed here;
            // streams that arrive later are handled by onDidAddStream.
            for (Stream stream : room.getRemoteStreams()) {
                room.subscribe(stream);
                Log.e(TAG, "Stream Object: " + stream.getUserAttributes());
            }
            // Room events are forwarded on the thread that calls the delegate, except subscribe
            // and remove, which are posted to the handler.
            roomCallback.onDidConnect();
        }

        @Override
        public void onDidError(Room room, Room.VHRoomErrorStatus status,String reason) {
            Log.e(TAG," onDidError "+status);
            roomCallback.onDidError();
        }

        @Override
        public void onDidPublishStream(Room room, Stream stream) {
            Log.e(TAG," onDidPublishStream "+stream);
            roomCallback.onDidPublishStream();
        }

        @Override
        public void onDidUnPublishStream(Room room, Stream stream) {
            Log.e(TAG," onDidUnPublishStream "+stream);
            roomCallback.onDidUnPublishStream();
        }

        @Override
        public void onDidSubscribeStream(Room room, final Stream stream) {
            Log.e(TAG," onDidSubscribeStream "+stream);
            // View creation is posted to the handler thread because a new VHRenderView is built
            // with mContext.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed) {
                        return;
                    }
                    // Each subscription gets a fresh view on the shared EGL context; the stream's
                    // old views are dropped and the callback receives the new view to place.
                    VHRenderView renderView = new VHRenderView(mContext);
                    renderView.init(getEglBase().getEglBaseContext(), null);
                    stream.removeAllRenderView();
                    stream.addRenderView(renderView);
                    roomCallback.onDidSubscribeStream(stream,renderView);
                }
            });
        }

        @Override
        public void onDidUnSubscribeStream(Room room, Stream stream) {
            // Unsubscribe and stream updates are only logged, and onStreamMixed and onReconnect
            // below are empty.
            Log.e(TAG," onDidUnSubscribeStream "+stream);
        }

        @Override
        public void onDidChangeStatus(Room room, Room.VHRoomStatus status) {
            roomCallback.onDidRoomStatus(room,status);
        }

        @Override
        public void onDidAddStream(Room room, Stream stream) {
            Log.e(TAG," onDidAddStream "+stream);
            Log.e(TAG, "Stream Object: " + stream.getUserAttributes());
            // Note: must subscribe to stream in order to receive it
            room.subscribe(stream);
        }

        @Override
        public void onDidRemoveStream(final Room room, final Stream stream) {
            Log.e(TAG," onDidRemoveStream "+stream);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so removal reaches the callback on the handler thread, in order after
                    // any queued subscribe runnable.
                    roomCallback.onDidRemoveStream(room,stream);
                }
            });

        }

        @Override
        public void onDidUpdateOfStream(Stream stream, JSONObject data) {
            Log.e(TAG," onDidUpdateOfStream "+stream);
        }

        @Override
        public void onStreamMixed(JSONObject data) {

        }
        @Override
        public void onReconnect(int code, int delay) {

        }
    }
}
