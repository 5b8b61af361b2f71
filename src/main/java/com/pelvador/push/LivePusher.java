/*
 * Runs a live push session on the native PelvadorLiveApi push instance. Audio and video captures
 * feed raw or hardware-encoded data to the API, and native events return through an observer.
 * VHApiEventCallback posts each event code to mDispatcher on the main looper, where
 * OpenHandlerCallback sets mIsConnected, updates mState and informs the VHPlayerListener. Callers
 * start with a URL, may pause and resume with the stored URL, and finish with release, which frees
 * the captures, the encoder and the observer.
 */
package com.pelvador.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelvador.jni.PelvadorLiveApi;
import com.pelvador.jni.PelvadorLiveObs;
import com.pelvador.jni.VideoInfo;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;
import com.pelvador.push.coder.HardEncoderInterface;
import com.pelvador.push.coder.SurfaceHardEncoder;
import com.pelvador.push.listener.OnDataReceivedListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePusher implements IVHLivePusher {

    private static final String TAG = "VH_LivePusher";

    protected VHPlayerListener mListener;
    private PelvadorLiveObs mObs;
    private PelvadorLiveApi mApi;
    /**
     * 视频采集接口<br/>
     * 若只需传输音频，可以将其设置为null
     */
    private IVHCapture mVideoCapture;
    private IVHCapture mAudioCapture;

    private String mUrl;
    private String mLog;
    /**
     * IDLE until start. It becomes START after StartPublish and again on event 0, STOP after
     * pause, and END after release.
     */
    private Constants.State mState = Constants.State.IDLE;

    private String mIdentifier = "";

    public Handler mDispatcher;
    /**
     * Set only by native event 0 on the main thread, and cleared by failure events and pause.
     * Capture callbacks read it to drop frames before the connection is up or after it ends.
     */
    private boolean mIsConnected = false;

    private HardEncoderInterface mSurfaceHardEncoder;

    private String mConfigParam;
    /**
     * 1:硬编 其他:软编
     */
    private int encodeType = 0;
    public LivePusher(IVHCapture videoCapture, IVHCapture audioCapture,
                      VHLivePushConfig configParam) {
        mConfigParam="";
        // A bitrate of 2000 or less is taken as kbps and scaled on the caller's own config object,
        // so 800 becomes 800000. Serialization happens after scaling, so SetParam sees the scaled
        // value.
        if (configParam.videoBitrate<=2000)
            configParam.videoBitrate=configParam.videoBitrate*1000;
        mConfigParam=configParam.toString();
        mAudioCapture = audioCapture;
        mVideoCapture = videoCapture;

        mApi = PelvadorLiveApi.getPushInstance();
        mObs = new PelvadorLiveObs(new VHApiEventCallback());
        // The observer is registered on the shared push instance before any capture starts.
        mApi.AddPushObs(mObs);

        // Binding to the main looper means every native event is handled on the main thread,
        // whatever thread the API calls back on.
        mDispatcher = new Handler(Looper.getMainLooper(), new OpenHandlerCallback());

        if (null != mAudioCapture) {
            mAudioCapture.setOnDataReceivedListener(new OnDataReceivedListener() {
                @Override
                public void onData(byte[] data, long timestamp) {
                    if (!mIsConnected) {
                        return;
                    }
                    // With hardware encoding the audio bytes go through PushAACData; otherwise
                    // they are pushed as raw audio.
                    if (encodeType==1){
                        mApi.PushAACData(data, data.length,timestamp);
                        return ;
                    }
                    mApi.PushAudioDataMs(data, data.length, timestamp);
                }
            });
            mAudioCapture.init(configParam);
        }

        if (null != mVideoCapture) {
            mVideoCapture.setOnDataReceivedListener(new OnDataReceivedListener() {

                @Override
                public void onData(byte[] data, long timestamp) {
                    if (!mIsConnected) {
                        return;
                    }
                    // In hardware mode raw frames are not pushed here. Video reaches the API
                    // through the encoder's onSample instead.
                    if (encodeType!=1) {
                        mApi.PushVideoDataMs(data, data.length, timestamp);
                    }
                }
            });
            mVideoCapture.init(configParam);
        }
        encodeType=configParam.encodeType;
        if (encodeType==1){
            mSurfaceHardEncoder=new SurfaceHardEncoder();
            mSurfaceHardEncoder.setOnEncodedListener(new HardEncoderInterface.OnEncodedListener() {
                @Override
                public void onSample(final byte[] data, int type, long timeStamp) {
                    mApi.PushH264Data(data, data.length, type,timeStamp);
                }
            });
            // screenOri 0 passes width then height; any other value passes them swapped.
            if (configParam.screenOri==0)
                mSurfaceHardEncoder.init(configParam.getVideoWidth(),configParam.getVideoHeight(),configParam.videoFrameRate,configParam.videoBitrate,configParam.getGop());
            else
                mSurfaceHardEncoder.init(configParam.getVideoHeight(),configParam.getVideoWidth(),configParam.videoFrameRate,configParam.videoBitrate,configParam.getGop());
        }
    }

    /**
     * 获取状态
     *
     * @return State
     */
    @Override
    public Constants.State getState() {
        return mState;
    }

    @Override
    public void start(String url) {
        // An empty URL is ignored without any state change or error report.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mUrl = url;
        int result;
        // *1. 启动推流器相关组件*/
        if (null != mVideoCapture) {
            // start continues only on a result of -1. Any other value is reported as a level-2
            // error with that value as the code.
            result = mVideoCapture.startCapture();
            if (result != -1) {
                sendError(2, result, "视频采集启动失败！");
                return;
            }
        }

        if (null != mAudioCapture) {
            result = mAudioCapture.startCapture();
            // On audio failure the already started video capture is stopped so nothing keeps
            // running.
            if (result != -1) {
                if (null != mVideoCapture) {
                    mVideoCapture.stopCapture();
                }
                sendError(3, result, "音频采集启动失败");
                return;
            }
        }
        // *2. 设置参数*//*
        result = mApi.SetParam(this.mConfigParam, PelvadorLiveApi.LiveCreateType.kLivePublish.getValue());
        // A non-zero SetParam result stops both captures before the error is reported.
        if (result != 0) {
            if (null != mVideoCapture) {
                mVideoCapture.stopCapture();
            }
            if (null != mAudioCapture) {
                mAudioCapture.stopCapture();
            }
            sendError(2, 3, "直播参数有误");
            return;
        }



        //*3. 设置日志上报参数*/
        if (mLog != null) {
            // A missing or empty app_id is filled from mIdentifier, so setIdentifier has to be
            // called before start to take effect. If the JSON fails to parse, mLog is still passed
            // on unchanged.
            try {
                JSONObject jsonObject = new JSONObject(mLog);
                if (TextUtils.isEmpty(jsonObject.optString("app_id", null))) {
                    jsonObject.put("app_id", mIdentifier);
                    mLog = jsonObject.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mApi.SetMonitorLogParam(mLog);
        }

        // *4. 开始推流*/
        mApi.StartPublish(url);
        // The state becomes START as soon as publishing is requested, while mIsConnected stays
        // false until the server reports event 0.
        mState = Constants.State.START;
    }

    protected void setIdentifier(String identifier) {
        this.mIdentifier = identifier;
    }

    @Override
    public void stop() {
        // Clearing mUrl after pause makes resumeAble false, so a later resume does nothing until
        // start is called again.
        pause();
        mUrl = "";
    }

    @Override
    public void pause() {
        // The flag is cleared first so capture callbacks drop frames before the native publisher
        // stops.
        mIsConnected = false;
        mApi.StopPublish();
        if (null != mVideoCapture) {
            mVideoCapture.stopCapture();
        }
        if (null != mAudioCapture) {
            mAudioCapture.stopCapture();
        }
        if (encodeType==1){
            mSurfaceHardEncoder.stop();
        }

        mState = Constants.State.STOP;
        changeState(mState);
    }

    @Override
    public void resume() {
        // Re-runs the whole start sequence with the stored URL, restarting captures and resending
        // parameters.
        if (resumeAble()) {
            start(mUrl);
        }
    }

    public boolean resumeAble() {
        if (TextUtils.isEmpty(mUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public void release() {
        // Only a session in START is stopped first; the captures are released whatever the state.
        if (mState == Constants.State.START) {
            stop();
        }

        if (null != mVideoCapture) {
            mVideoCapture.releaseCapture();
        }
        if (null != mAudioCapture) {
            mAudioCapture.releaseCapture();
        }
        if (encodeType==1){
            mSurfaceHardEncoder.release();
        }

        if (null != mObs) {
            mObs.release();
        }
        mState = Constants.State.END;
    }

    /**
     * The value is read at the next start, so it must be set before that call.
     */
    public void setLogParam(String param) {
        mLog = param;
    }

    @Override
    public void setListener(VHPlayerListener listener) {
        this.mListener = listener;
    }

    class VHApiEventCallback implements PelvadorLiveObs.LiveCallback {
        @Override
        public void notifyEvent(int what, String msg) {
            // The event code travels as message.what and the native text as message.obj.
            Message message = new Message();
            message.what = what;
            message.obj = msg;
            mDispatcher.sendMessage(message);
        }

        /**
         * The pusher leaves the data callbacks unused: audio reports 0 and hardware-decoded input
         * returns null.
         */
        @Override
        public int notifyAudioData(byte[] data, int size) {
            return 0;
        }

        @Override
        public void notifyVideoData(byte[] data, int size, int timeStmap) {
        }

        @Override
        public VideoInfo insertHardDecodedData() {
            return null;
        }

        @Override
        public void onHardDecodeVideoData(byte[] byteBuffer, int width, int height, int index, long presenttimeUs) {
        }
    }

    class OpenHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            String msg = (String) message.obj;
            int what = message.what;
            switch (what) {
                // Connected: only now does hardware encoding start and the encoder's input surface
                // get attached to the video capture, which must then be an IVHVideoCapture.
                case 0:
                    mIsConnected = true;
                    mState = Constants.State.START;
                    changeState(mState);
                    //硬编处理
                    if (mSurfaceHardEncoder!=null&&encodeType==1) {
                        mSurfaceHardEncoder.start();
                        if (null != mVideoCapture) {
                            ((IVHVideoCapture) mVideoCapture).setEncSurface(mSurfaceHardEncoder.getInputSurface());
                        }

                    }
                    break;
                // Connect, parameter and send failures (1, 6 and 8) each report a level-1 error,
                // with codes -1, 3 and 2, and then pause.
                case 1:
                    mIsConnected = false;
                    sendError(1, -1, "连接服务器失败！");
                    pause();
                    break;
                case 6:
                    mIsConnected = false;
                    sendError(1, 3, "参数设置有误!");
                    pause();
                    break;
                case 8:
                    mIsConnected = false;
                    sendError(1, 2, "发送数据失败！");
                    pause();
                    break;
                // Events 9, 14 and 15 only reach the listener, as events 4, 5 and 6. Any other
                // code is ignored.
                case 9:
                    sendEvent(4, msg);
                    break;
                case 14:
                    sendEvent(5, "网络阻塞");
                    break;
                case 15:
                    sendEvent(6, "网络恢复");
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    }

    /**
     * With no listener set, errors are dropped, including any raised before setListener.
     */
    public void sendError(int errLevel, int code, String msg) {
        if (mListener != null) {
            mListener.onError(errLevel, code, msg);
        }
    }

    protected void sendEvent(int code, String msg) {
        if (mListener != null) {
            mListener.onEvent(code, msg);
        }
    }

    protected void changeState(Constants.State state) {
        if (mListener != null) {
            mListener.onStateChanged(state);
        }
    }

    /**
     外部aac编码后的数据推流接口
     */
    public int pushAACDataTs(byte[] buffer, int bufferSize, int iProfile, long timestamp){

        // This pass-through and the three below return -1 when no API instance is held; otherwise
        // they return the native result.
        return mApi!=null?mApi.PushAACDataTs(buffer,bufferSize,iProfile,timestamp):-1;

    }


    /**
     外部h264编码后的数据推流接口
     */
    public int pushH264DataTs(byte[] buffer, int bufferSize, int iFrameType, long timestamp){

        return mApi!=null?mApi.PushH264DataTs(buffer,bufferSize,iFrameType,timestamp):-1;
    }


    /**
     设置采集音量放大的倍数

     @param mag 放大倍数
     @return  接口返回值，推流接口不可用时为-1
     */
    public int setVolumeAmplificateSize(float mag){
        return mApi!=null?mApi.SetVolumeAmplificateSize(mag):-1;
    }


    /**
     开启关闭噪音抑制
     @param isOpen 是否开启
     @return  接口返回值，推流接口不可用时为-1
     */
    public int openNoiseCancelling(boolean isOpen){
        return mApi!=null?mApi.OpenNoiseCancelling(isOpen):-1;
    }
}
