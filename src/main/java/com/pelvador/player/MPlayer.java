/*
 * Wraps one concrete player chosen by the constructor type behind VHPlayer: a LivePlayer for live,
 * and a VodPlayer for both on-demand and time-shift. Before playback, a LocalDispatch resolves the
 * real stream address. The startPlay and prepare overloads pass the address, stream id and type to
 * the dispatcher. Its results come back through dispatchListener and are posted to the main
 * thread; event -260 then starts or prepares the inner player with the resolved url. Events from
 * the inner player flow the other way, through innerListener into the dispatcher, and a network
 * watcher pauses on disconnect and resumes on reconnect.
 */
package com.pelvador.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.pelvador.net.NetBroadcastReceiver;
import com.pelvador.net.NetUtil;
import com.pelvador.player.stream.LivePlayer;
import com.pelvador.player.stream.play.IVHAudioPlayer;
import com.pelvador.player.stream.play.IVHVideoPlayer;
import com.pelvador.player.vod.VodPlayer;
import com.pelvador.player.vod.VodPlayerView;

public class MPlayer implements VHPlayer{

    public static final int PLAYER_TYPE_LIVE	            =1;
    public static final int PLAYER_TYPE_VOD                 =2;
    public static final int PLAYER_TYPE_LIVE_TIMESHIFT      =3;

    /**
     * 直播/点播/回看
     */
    private int playerType 			                        =1;
    private Context mContext;
    /**
     * Set only when a network loss paused active playback, so the next connected state resumes it;
     * a loss while idle leaves it false and reconnection does nothing.
     */
    private boolean reconnectNet                            =false;
    /**
     * Holds the address last resolved by the dispatcher (event -260), not the one passed to
     * startPlay.
     */
    public String currentUrl                                ="";
    /**
     * 内部处理url分发
     */
    public LocalDispatch mDispatcher;
    /**
     * 播放器
     */
    public VHPlayer mPlayer;
    private VHPlayerListener outListener;
    /**
     *用于Listener回调的handler
     */
    private Handler dispatch 				                = new Handler(Looper.getMainLooper());
    /**
     * Decides what prepareOrPlay does with the resolved url: true after prepare(url, streamId)
     * leads to mPlayer.prepare, false after any startPlay overload leads to mPlayer.startPlay.
     */
    private boolean mVideoPrepare;
    /**
     * 时移时长，回看播放时追加到url
     */
    private long mDelay                                     =0;
    private DispatchListener dispatchListener;


    public MPlayer(Context context, int type){
        playerType                              =type;
        mContext                                =context;
        mDispatcher 	                        = new LocalDispatch();
        // Forwards each event from the inner player to the dispatcher; it is registered below only
        // on the LivePlayer or VodPlayer the mode creates.
        innerListener                           = new VHPlayerInnerListener() {
            @Override
            public void onEvent(int type, String msg) {
                mDispatcher.setPlayEvent(type,msg);
            }
        };
        dispatchListener                        = new DispatchListener() {
            @Override
            public void onStop() {
                // The stop request and all dispatch results are posted to the main-thread handler,
                // so the player calls and listener callbacks made here run on the main looper.
                dispatch.post(new Runnable() {
                    @Override
                    public void run() {
                        mPlayer.stop();
                    }
                });

            }

            @Override
            public void onEvent(int type, String msg, String url) {
                dispatch.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (type){
                            // -260 carries a resolved address: the event is passed on, the url is
                            // recorded in currentUrl, then it is played or prepared according to
                            // mVideoPrepare.
                            case -260:
                                sendEvent(type,msg);
                                currentUrl=url;
                                prepareOrPlay(url);
                                break;
                            case -261:
                                sendEvent(type,msg);
                                break;
                            // Code 3 is reported to the outer listener as error -1 and stops the
                            // inner player directly, unlike stop() on this class, which only
                            // pauses.
                            case 3:
                                sendError(-1,msg);
                                mPlayer.stop();
                                break;
                            // Any other code reaches the player only in live mode; a VodPlayer
                            // never receives it.
                            default:
                                if(mPlayer instanceof LivePlayer){
                                    ((LivePlayer) mPlayer).dealEvent(type,msg);
                                }
                        }
                    }
                });

            }
        };
        mDispatcher.setDispatchListener(dispatchListener);
        // Each mode also sets the dispatcher's initial stream type; in time-shift mode, startPlay
        // later replaces it according to the shift value.
        switch (playerType){
            case PLAYER_TYPE_LIVE:
                mPlayer                         = new LivePlayer.Builder().build();
                mDispatcher.mCurrentStreamType  = "rtmp_url";
                ((LivePlayer) mPlayer).setInnerListener(innerListener);
                break;
            case PLAYER_TYPE_VOD:
                mPlayer                         = VodPlayer.newInstance(context);
                mDispatcher.mCurrentStreamType  = "hls_domainname";
                ((VodPlayer) mPlayer).setInnerListener(innerListener);
                ((VodPlayer) mPlayer).setHasDispatch(true);
                break;
            case PLAYER_TYPE_LIVE_TIMESHIFT:
                mPlayer                         = VodPlayer.newInstance(context);
                mDispatcher.mCurrentStreamType  = "hls_url";
                ((VodPlayer) mPlayer).setInnerListener(innerListener);
                ((VodPlayer) mPlayer).setHasDispatch(true);
                break;
        }
        // Registers the network watcher now when the context is non-null; once registered, later
        // calls from setVideoPlayer return early.
        registerNetBroadCastReceiver();
    }

    private void prepareOrPlay(String url){
        // The shift is appended as "&delay=" plus its value, only in time-shift mode and only with
        // a positive delay; for example, mDelay 30 turns a url ending in "?x=1" into one ending in
        // "?x=1&delay=30".
        if(playerType==PLAYER_TYPE_LIVE_TIMESHIFT&&mDelay>0){
            url += ("&delay=" + mDelay);
        }
        if(mVideoPrepare){
            mPlayer.prepare(url);
        }else{
            mPlayer.startPlay(url);
        }
    }


    public void startPlay(final String url, final String streamId) {
        startPlay(url,streamId,"");
    }

    /**
     * 开始播放，自动分发流
     * @param url 分发地址
     * @param streamId 流ID
     * @param streamType 流类型
     */
    public void startPlay(final String url, final String streamId,final String streamType) {
        startPlay(url,streamId,streamType,0);
    }

    /**
     * 开始播放，自动分发流,
     * @param url 分发地址
     * @param streamId 流ID
     * @param timeshift 时移时间
     */
    public void startPlay(final String url, final String streamId, long timeshift){
        startPlay(url,streamId,"",timeshift);
    }

    /**
     * 开始播放,自动分发流
     * @param url   分发地址
     * @param streamId  流ID
     * @param streamType    流类型
     * @param timeshift     时移时间
     */
    public void startPlay(final String url, final String streamId,final String streamType, long timeshift) {
        // Clears any earlier prepare request so that the resolved url is played, not just
        // prepared.
        mVideoPrepare   =false;
        if(playerType==PLAYER_TYPE_LIVE_TIMESHIFT){
            this.mDelay                             =timeshift;
            // A shift under 90 keeps the plain hls_url type but still gets the delay appended in
            // prepareOrPlay. For example, 30 gives hls_url plus &delay=30, while 120 switches to
            // timeshift plus &delay=120; a shift of 0 gives hls_url with no delay.
            mDispatcher.mCurrentStreamType          =timeshift<90?"hls_url":"timeshift";
        }
        dispatchImpl(url,streamId,streamType);
    }

    public void prepare(final String url,final String streamId){
        // Does nothing while playing, and leaves mVideoPrepare untouched.
        if(mPlayer.isPlaying()){
            return;
        }
        mVideoPrepare   =true;
        dispatchImpl(url,streamId,"");
    }

    /**
     * Last address whose dispatch reset the seek limit; it is updated only for a VodPlayer, so in
     * live mode it stays empty.
     */
    private String curDispatchUrl                           ="";

    private void dispatchImpl(final String url, final String streamId, final String streamType){
        // True when url differs from the last address, including null: the reference test covers
        // both being null, and equals covers the rest. A new address on a VodPlayer resets the
        // seek limit to 0 before dispatching, while the same address dispatched again keeps it.
        if(url!=curDispatchUrl&&(url==null||!url.equals(curDispatchUrl))){
            if(mPlayer instanceof VodPlayer){
                ((VodPlayer) mPlayer).setMaxSeek(0);
                curDispatchUrl                              =url;
            }
        }
        // Dispatch runs every time, even for an unchanged address.
        mDispatcher.onStart(url,streamId,streamType);
    }


    /**
     * 设置流类型
     * @param streamType
     */
    public void setStreamType(String streamType){
        mDispatcher.mCurrentStreamType  = streamType;
    }

    /**
     * 设置清晰度
     */
    public void setDefinition(String dpi){
        // While playing, a definition change pauses, which also stops the dispatcher, and then
        // dispatches again with the new value; otherwise the value is only stored for the next
        // dispatch.
        if(mPlayer.isPlaying()){
            pause();
            mDispatcher.onStart(dpi);
        }else{
            mDispatcher.mCurrentDPI     =dpi;
        }
    }

    /**
     * 设置是否开启实时字幕，播放中会重新分发
     * @param enable :true 开启 ，false 关闭
     */
    public void setRealtimeSubtitle(boolean enable){
        // Stored as 1 or 0. Only an active playback is paused and dispatched again; an idle player
        // picks up the value on its next start.
        mDispatcher.live_subtitle   =enable?1:0;
        if(mPlayer.isPlaying()){
            pause();
            mDispatcher.onStart();
        }
        
    }

    public void pushMsgInfo() {
        mDispatcher.pushMsgInfo();
    }

    @Override
    public void setVideoPlayer(IVHVideoPlayer videoPlayer) {
        // Only the live player accepts external video and audio renderers; in the other modes
        // these calls are ignored.
        if(playerType==PLAYER_TYPE_LIVE){
            mPlayer .setVideoPlayer(videoPlayer);
            if(videoPlayer instanceof View){
                // The view's context is used only if no watcher exists yet, that is, when the
                // constructor received a null context.
                mContext                =((View) videoPlayer).getContext();
                registerNetBroadCastReceiver();
            }
        }
    }

    @Override
    public void setAudioPlayer(IVHAudioPlayer audioPlayer) {
        if(playerType==PLAYER_TYPE_LIVE){
            mPlayer.setAudioPlayer(audioPlayer);
        }

    }

    @Override
    public Constants.State getState() {
        return mPlayer.getState();
    }

    @Override
    public void setDisplay(SurfaceView surfaceView) {
        mPlayer.setDisplay(surfaceView);
    }

    public void setDisplay(VodPlayerView surfaceView){
        if(mPlayer instanceof VodPlayer){
            ((VodPlayer) mPlayer).setDisplay(surfaceView);
        }
    }

    @Override
    public void startPlay(String url) {
        mPlayer.startPlay(url);
    }

    @Override
    public void prepare(String url) {
        mPlayer.prepare(url);
    }

    /**
     * Stop behaves as a pause: the dispatcher is stopped and the inner player paused, and
     * mPlayer.stop is not called here.
     */
    @Override
    public void stop() {
        pause();
    }

    @Override
    public void pause() {
        mDispatcher.stop();
        mPlayer.pause();
    }

    @Override
    public void resume() {
        // Refuses to resume without a network and reports -3 instead.
        if(NetUtil.getNetWorkState(mContext)==-1){
            sendError(-3,"网络连接断开");
            return;
        }
        switch (playerType){
            case PLAYER_TYPE_LIVE:
                // Live playback restarts by dispatching again, and only when the dispatcher
                // reports it can be resumed; other modes resume the inner player directly.
                if(mDispatcher.resumeAble()){
                    mDispatcher.onStart();
                }
                break;
            default:
                mPlayer.resume();
                break;
        }
    }
    public boolean resumeAble(){
        return  mDispatcher.resumeAble();
    }


    @Override
    public void release() {
        mPlayer.release();
        // Clearing outListener makes callbacks already posted to the handler do nothing, because
        // each one checks for null before calling it.
        outListener            = null;
        mDispatcher.release();
        // Once released, the watcher no longer pauses or resumes playback; because netUtil is null
        // again, a later setVideoPlayer in live mode would register a new one.
        if(netUtil!=null){
            netUtil.release();
            netUtil                     =null;
        }
    }

    @Override
    public void seekto(long position) {
        // Seeking, position and duration work only in on-demand mode. Time-shift also uses a
        // VodPlayer, but here seekto is ignored and the getters return 0.
        if(playerType==PLAYER_TYPE_VOD){
            mPlayer.seekto(position);
        }
    }

    @Override
    public void setLogParam(String json) {
        mPlayer.setLogParam(json);
    }

    @Override
    public float setSpeed(float speed) {
        if(playerType==PLAYER_TYPE_VOD){
            // Only on-demand speeds are clamped to the range 0.25 to 2.0, so 3.0 becomes 2.0 and
            // 0.1 becomes 0.25. Other modes pass the value through unchanged, and the method
            // returns whatever the inner player returns.
            if (speed < 0.25) {
                speed = 0.25f;
            } else if (speed > 2) {
                speed = 2.0f;
            }
        }
        return mPlayer.setSpeed(speed);
    }

    @Override
    public long getPosition() {
        if(playerType==PLAYER_TYPE_VOD){
            return mPlayer.getPosition();
        }
        return 0;
    }

    public long getBufferPosition(){
        if(playerType==PLAYER_TYPE_VOD){
            return ((VodPlayer)mPlayer).getBufferedPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if(playerType==PLAYER_TYPE_VOD){
            return mPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void setListener(VHPlayerListener playerListener) {
        outListener            = playerListener;
        // The listener is set in both places: the inner player calls it directly, while errors and
        // events raised in this class reach it through the main-thread handler.
        mPlayer.setListener(playerListener);

    }

    @Override
    public void setDrawMode(int drawMode) {
        mPlayer.setDrawMode(drawMode);
    }

    @Override
    public void mute() {
        mPlayer.mute();
    }

    @Override
    public void unmute() {
        mPlayer.unmute();
    }

    private VHPlayerInnerListener innerListener;


    public void setFreeSeekAble(boolean able){
        // Free seeking applies to any VodPlayer, so it covers time-shift as well as on-demand; in
        // live mode isFreeSeekAble reports false.
        if(mPlayer instanceof VodPlayer){
            ((VodPlayer)mPlayer).setFreeSeekAble(able);
        }
    }


    public boolean isFreeSeekAble(){
        if(mPlayer instanceof VodPlayer){
            return ((VodPlayer)mPlayer).isFreeSeekAble();
        }
        return false;

    }

    public String getOriginalUrl(){
        return mDispatcher.getOriginalUrl();
    }

    public int getRealityBufferTime() {
        // Live-only; the cast matches the LivePlayer that the constructor creates for that mode.
        if(playerType==PLAYER_TYPE_LIVE){
            return ((LivePlayer)mPlayer).getRealityBufferTime();
        }
        return 0;
    }

    /**
     * These helpers post to the main thread and pass 0 as the error's extra argument; nothing is
     * delivered while no listener is set.
     */
    private void sendError(final int what,final String msg){
        dispatch.post(new Runnable() {
            @Override
            public void run() {
                if(outListener!=null){
                    outListener.onError(what,0,msg);
                }
            }
        });
    }

    private void sendEvent(final int what,final String msg){
        dispatch.post(new Runnable() {
            @Override
            public void run() {
                if(outListener!=null){
                    outListener.onEvent(what,msg);
                }
            }
        });
    }

    private void changeState(final Constants.State state){
        dispatch.post(new Runnable() {
            @Override
            public void run() {
                if(outListener!=null){
                    outListener.onStateChanged(state);
                }
            }
        });
    }

    public void setmConnectTimeout(int mConnectTimeout) {
        // Like the setters that follow, this passes the value on only in live mode, where mPlayer
        // is the LivePlayer built in the constructor; other modes ignore it.
        if(playerType==PLAYER_TYPE_LIVE){
            ((LivePlayer)mPlayer).setmConnectTimeout(mConnectTimeout);
        }
    }

    public void setmBufferSeconds(int mBufferSeconds) {
        if(playerType==PLAYER_TYPE_LIVE){
            ((LivePlayer)mPlayer).setmBufferSeconds(mBufferSeconds);
        }
    }

    public void setmDecodeMode(int mDecodeMode) {
        if(playerType==PLAYER_TYPE_LIVE){
            ((LivePlayer)mPlayer).setmDecodeMode(mDecodeMode);
        }
    }

    public void setmStreamType(int mStreamType) {
        if(playerType==PLAYER_TYPE_LIVE){
            ((LivePlayer)mPlayer).setmStreamType(mStreamType);
        }
    }

    public void setmReconnectTimes(int mReconnectTimes) {
        if(playerType==PLAYER_TYPE_LIVE){
            ((LivePlayer)mPlayer).setmReconnectTimes(mReconnectTimes);
        }
    }

    private NetUtil netUtil;
    /** 注册网络监听广播*/
    private void registerNetBroadCastReceiver() {
        // Registers at most once per wrapper and needs a context; with a null context,
        // registration waits for setVideoPlayer.
        if (mContext == null||netUtil!=null)
            return;
        netUtil                             = new NetUtil(mContext,new NetBroadcastReceiver.NetChangeListener(){
            @Override
            public void onChangeListener(int state) {
                switch (state){
                    // On a loss, playback is paused only if it is playing, but the -3 error is
                    // reported either way.
                    case -1:
                        if(mPlayer!=null&&isPlaying()){
                            pause();
                            reconnectNet    =true;
                        }
                        sendError(-3,"网络连接断开");
                        break;
                    case 0:
                    case 1:
                        // States 0 and 1 both count as connected. Resume runs only after a loss
                        // that paused playback, and the flag is then cleared; other states are
                        // ignored.
                        if (reconnectNet) {
                            resume();
                            reconnectNet = false;
                        }
                        break;

                }
            }
        });

    }
}
