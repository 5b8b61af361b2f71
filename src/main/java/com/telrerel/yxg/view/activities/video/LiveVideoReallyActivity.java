/*
 * Live variant of the screen, triggered through `initJoinReallyPlayer`. It builds the same
 * device-based viewer id and stores the same fixed watch id, then asks the SDK to set up watching
 * with type 1. When webinar info arrives, it gives the info to a lazily built live player in
 * `liveVideoContainer`, shows the player UI and starts playback straight away. The live player
 * also takes a message-server callback, which only logs events. Because the SDK answers
 * asynchronously, both callbacks check `isDestroyed` before touching the screen. `onDestroy`
 * releases the player if it was built.
 */
package com.telrerel.yxg.view.activities.video;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.view.prefs.ParamStore;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.WatchLive;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

/**
 * Live broadcast room-actually broadcasting
 */
public class LiveVideoReallyActivity extends LiveVideoBaseActivity {

    private WatchLive watchLive;
    private ParamBean param;

    private String customeId;
    private String customNickname;

    @Override
    protected void initJoinReallyPlayer() {
        super.initJoinReallyPlayer();

        initLiveVideo();

    }



    @Override
    protected void onRestart() {
        super.onRestart();



    }



    @Override
    public void onResume() {
        super.onResume();




    }


    private void initLiveVideo() {

        customeId = Build.BOARD + Build.DEVICE + Build.SERIAL;
        customNickname = Build.BRAND + "手机用户";
        param = ParamStore.getParams();
        param.watchId = "165880369";
        ParamStore.setParams(param);

        // 1: live watch type
        PelvadorSDK.initWatch(param.watchId, customeId, customNickname, param.key, 1, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String webinarId, WebinarInfo webinarInfo) {
                // The result can arrive after the activity is gone; returning here avoids updating
                // dead views and building a new player after `onDestroy` has released the old one.
                if (isDestroyed()) {
                    return;
                }

                // The webinar info must be set before the `start` call at the end of this
                // callback.
                getWatchLive().setWebinarInfo(webinarInfo);

                addTs = TimeFormatUtils.getCurrentTimeMillis();
                stayTime = 0;
                btnShow = true;
                mbind.liveImageWait.setVisibility(View.GONE);
                mbind.liveTextWait.setVisibility(View.GONE);
                mbind.viewPager.setCurrentItem(0);
                mbind.liveVideoBtn.setVisibility(View.VISIBLE);
                mbind.llBelowplayer.setVisibility(View.VISIBLE);
                getWatchLive().start();
            }

            @Override
            public void onError(int code, String msg) {
                // The error is always logged, but the toast is shown only while the activity is
                // alive.
                LogUtils.e("微吼直播", "initWatch errorCode  " + code + " msg: " + msg);
                if (!isDestroyed()) {
                    ToastUtils.showToast(msg);
                }
            }
        });

    }

    /**
     * Lazy singleton: the first call builds the player with the application context, the binding's
     * container, the stored buffer delay, both callbacks and a 10000 ms connect timeout. `param`
     * must already be set by `initLiveVideo`, or reading `bufferSecond` throws a
     * `NullPointerException`.
     */
    public WatchLive getWatchLive() {
        if (watchLive == null) {
            watchLive = new WatchLive.Builder()
                    .context(getApplicationContext())
                    .containerLayout(mbind.liveVideoContainer)
                    .bufferDelay(param.bufferSecond)
                    .callback(new LiveVideoPlayerListener())
                    .messageCallback(new LiveMessageCallback())
                    .connectTimeoutMils(10000)
                    .build();


        }
        return watchLive;
    }

    /**
     * State changes are received but not acted on; errors are logged, and code -1 is logged a
     * second time as a connection error.
     */
    final class LiveVideoPlayerListener implements VHPlayerListener {

        @Override
        public final void onStateChanged(Constants.State state) {
            switch (state) {
                case START:
                    break;
                case BUFFER:
                    break;
                case STOP:
                    break;
                case END:
                    break;
            }
        }

        @Override
        public final void onError(int what, int extra, String msg) {
            LogUtils.e("微吼直播", "errorCode  " + what + " msg: " + msg);
            // -1: connection error
            if (what == -1) {
                LogUtils.e("微吼直播", "ERROR_CONNECT  " + msg);
            }
        }

        @Override
        public final void onEvent(int code, String msg) {
        }
    }

    /**
     * All connection callbacks are empty; only incoming messages are logged, by their event field.
     */
    final class LiveMessageCallback implements MessageServer.Callback {

        @Override
        public final void onMsgServerConnected() {
        }

        @Override
        public final void onMsgServerClosed() {
        }

        @Override
        public final void onConnectFailed() {

        }

        @Override
        public final void onEvent(MessageServer.MsgInfo messageInfo) {
            Log.e("TAG", "messageInfo " + messageInfo.event);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the player only if `getWatchLive` ever built it.
        if (watchLive != null) {
            watchLive.destroy();
        }

    }



}
