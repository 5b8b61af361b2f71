/*
 * Plays one live talk-show item through the PelvadorSDK WatchLive player and reports how long it
 * was watched. startZsPlayer tracks an open event and starts the screen with a live status and the
 * item. For the video_pelvador vendor, onResume may call initVVsPlayer, which fetches webinar info
 * in initVVStoken and starts the lazily built WatchLive on success; other vendors go through
 * initVodPlayer and joinPlayer. A one-second timer counts playTime while PlayerStateListener keeps
 * isPlayNow set, and sendLiveEvent reports and resets that count on pause or live end.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.common.TimeUtils;
import com.telrerel.lib_common.util.log.LogUtil;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.view.prefs.ParamStore;
import com.telrerel.yxg.databinding.LivePlayerBinding;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.event.VideoEventTracker;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.view.navigation.ArticleNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.WatchLive;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

@SensorsDataIgnoreTrackAppViewScreen
public class ZsLivePlayerActivity extends ZsBaseActivity implements View.OnTouchListener {
    private VideoEventTracker videoEvent;
    /**
     * Seconds counted while playing, one per timer tick; cleared after every sendLiveEvent.
     */
    private long playTime = 0L;
    private String loginTime, quitTime;
    private CountDownTimer timer;
    /**
     * Written by player state callbacks and read on each timer tick; volatile keeps the latest
     * value visible across threads.
     */
    private volatile boolean isPlayNow = false;
    private ParamBean param;
    private WatchLive watchLive;
    private boolean isIDLE = true;

    /**
     * A null activity makes this a no-op. The open event is tracked with the caller's playStatus
     * before the screen starts. The shared CommonEvent module and page names are overwritten on
     * every launch. The live_status read in onResume comes from liveStatus here.
     */
    public static void startZsPlayer(Activity activity, int liveStatus, LiveListEntity.DataBean.TalkshowListBean liveBean, int playStatus) {
        if (activity == null)
            return;
        ArticleNavigator.navigate();
        Intent intent = new Intent(activity, ZsLivePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("live_status", liveStatus);
        bundle.putSerializable("LiveBean", liveBean);
        CommonEvent.moduleName = "直播";
        CommonEvent.pageName = "首页";
        VideoEventTracker vod = new VideoEventTracker();
        if (!EmptyCheckUtil.isEmpty(liveBean)) {
            vod.track(liveBean.getCategory_name(), liveBean.getTitle(), null,
                    liveBean.getTeacher_name(), liveBean.getSdk_video_vodid(), playStatus, liveBean.getStart_timestamp());
        }
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop only stops the player unless the user left, so an existing instance is restarted
        // when the screen returns.
        if ("video_pelvador".equals(liveBean.getSdk_video_vendor())) {
            if (watchLive != null)
                getWatchLive().start();
        }
    }

    /**
     * Calls addBatch and clears the timing fields before touching the player. With isUserAction
     * false, as from onStop, the player is only stopped and kept for onRestart. With true it is
     * released and the field cleared, so getWatchLive would build a new one, and the screen
     * finishes. For other vendors only the flag and timing reset happen.
     */
    @Override
    public void releaseZsPlayer(boolean isUserAction) {
        tryJoin = false;
        addBatch();
        addTs = 0L;
        stayTime = 0L;
        if ("video_pelvador".equals(liveBean.getSdk_video_vendor())) {
            if (watchLive != null) {
                watchLive.stop();
            }
            if (isUserAction) {
                if (watchLive == null) {
                    finish();
                    return;
                }
                watchLive.releasePlayer();
                watchLive = null;
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In picture-in-picture the activity is stopped while still playing, so releasing here
        // would end visible playback.
        if (isInPictureInPicture) {
            return;
        }
        releaseZsPlayer(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pelvador player is only set up here when the intent's live_status is 2.
        isFirst = true;
        tryJoin = true;
        // Restarts the timer cancelled in onPause; on the first resume it is still null and gets
        // created in initVVStoken.
        if (timer != null)
            timer.start();
        if (!"video_pelvador".equals(liveBean.getSdk_video_vendor())) {
            initVodPlayer();
            joinPlayer();
        } else {
            if (getIntent().getExtras().getInt("live_status") == 2) {
                initVVsPlayer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        releaseZsPlayer(true);
        super.onBackPressed();
    }

    @Override
    protected void initVVsPlayer() {
        super.initVVsPlayer();
        final int localLiving = liveStatus;
        initVVStoken();
    }

    @Override
    protected void reJoinPlayer() {
        joinPlayer();
    }

    @Override
    protected void reJoinPlayerVss() {
        super.reJoinPlayerVss();
        initVVStoken();
    }

    @Override
    protected void joinPlayer() {
    }

    /**
     * Posts joinPlayer on myHandler after 15000 ms, but only while tryJoin is true; onResume sets
     * that flag and releaseZsPlayer clears it.
     */
    private void TryToJoinLive() {
        if (ZsLivePlayerActivity.this.tryJoin) {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    joinPlayer();
                }
            }, 15000);
        }
    }

    /**
     * Chooses the nickname, falling back to 游客 when there is no user info or the name is empty.
     * Then it records the start time, creates the tick timer once and stores this item's vod id as
     * the watch id in ParamStore. Finally it asks PelvadorSDK for webinar info; the player starts
     * only in the success callback.
     */
    private void initVVStoken() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String email = EmailUtil.getPelvadorEmail();
        if (UserManager.getInstance().getUserInfo() != null
                && !EmptyCheckUtil.isEmpty(UserManager.getInstance().getUserInfo().getNickName())) {
            nickName = UserManager.getInstance().getUserInfo().getNickName();
        } else {
            nickName = "游客";
        }
        loginTime = DateTimeUtils.getLocalTime();
        videoEvent = new VideoEventTracker();
        if (timer == null) {
            // Long.MAX_VALUE as the length keeps the timer from finishing, so it works as a plain
            // one-second ticker. For example, five ticks with isPlayNow true give playTime 5.
            timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isPlayNow) {
                        playTime++;
                        Log.i("开始计时 ->", playTime + "");
                    } else {
                        Log.i("停止计时 ->", playTime + "");
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        }
        // param must be set before the callback builds the player, because getWatchLive reads
        // bufferSecond from this field.
        param = ParamStore.getParams();
        param.watchId = liveBean.getSdk_video_vodid();
        ParamStore.setParams(param);
        PelvadorSDK.initWatch(param.watchId, email, nickName, param.key, 1, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String s, WebinarInfo webinarInfo) {
                // The info can arrive after the screen is destroyed; touching the binding or
                // building a player then is skipped.
                if (isDestroyed()) {
                    return;
                }
                mbind.flPlayer.setVisibility(View.VISIBLE);
                getWatchLive().setWebinarInfo(webinarInfo);
                // addTs and stayTime restart here, so watch-time accounting begins when playback
                // starts rather than when the screen opened.
                addTs = TimeUtils.getCurrentTime();
                stayTime = 0;
                btnShow = true;
                getWatchLive().start();
                getWatchLive().setScaleType(1);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("initVVStoken", "errorCode:" + i + " errorMsg:" + s);
            }
        });
    }

    /**
     * Builds the player on first use and returns that same instance until releaseZsPlayer clears
     * the field. It needs param already loaded by initVVStoken and uses a 10-second connect
     * timeout.
     */
    public WatchLive getWatchLive() {
        if (watchLive == null) {
            watchLive = new WatchLive.Builder()
                    .context(this.getApplicationContext())
                    .containerLayout(mbind.flPlayer)
                    .bufferDelay(param.bufferSecond)
                    //播放器状态回调
                    .callback(new PlayerStateListener())
                    .messageCallback(new MessageListener())
                    .connectTimeoutMils(10 * 1000)
                    .build();
        }
        return watchLive;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counting stops first, then the count so far is reported and reset, so each visible
        // stretch is reported on its own.
        if (timer != null)
            timer.cancel();
        sendLiveEvent();
    }

    @Override
    protected void liveEnd() {
        super.liveEnd();
        sendLiveEvent();
    }

    /**
     * Reports only for items with play status 40 and more than 3 counted seconds, so 3 is dropped
     * and 4 is sent. videoEvent exists only after initVVStoken ran. playTime returns to 0 whether
     * or not anything was sent.
     */
    private void sendLiveEvent() {
        quitTime = DateTimeUtils.getLocalTime();
        if (!EmptyCheckUtil.isEmpty(liveBean)) {
            if (liveBean.getPlay_status() == 40) {
                if (videoEvent != null && playTime > 3) {
                    videoEvent.track(liveBean.getSdk_video_vodid(), liveBean.getCategory_name(), liveBean.getTitle(),
                            TimeUtils.getTimestamp(liveBean.getStart_timestamp() + "", ""),
                            loginTime, quitTime, liveBean.getTeacher_name(), playTime);
                }
            }
        }
        playTime = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys any player a back press did not already release, and drops the timer so no
        // further ticks run.
        if (watchLive != null) {
            watchLive.destroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private class MessageListener implements MessageServer.Callback {

        @Override
        public void onMsgServerConnected() {

        }

        @Override
        public void onEvent(MessageServer.MsgInfo messageInfo) {
            Log.e("TAG", "messageInfo " + messageInfo.event);
            switch (messageInfo.event) {

            }
        }

        @Override
        public void onMsgServerClosed() {

        }

        @Override
        public void onConnectFailed() {

        }
    }

    private class PlayerStateListener implements VHPlayerListener {

        @Override
        public void onStateChanged(Constants.State state) {
            // START hides the loading image and turns counting on, BUFFER shows it while isIDLE
            // holds, STOP turns counting off, and END does both. START passes 2 to setStatus and
            // END passes 4.
            switch (state) {
                case START:
                    isPlayNow = true;
                    setStatus(2);
                    mbind.ivLoading.setVisibility(View.GONE);
                    if (animationDrawable != null)
                        animationDrawable.stop();
                    break;
                case BUFFER:
                    if (animationDrawable != null && isIDLE) {
                        mbind.ivLoading.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                    break;
                case STOP:
                    isPlayNow = false;
                    break;
                case END:
                    mbind.ivLoading.setVisibility(View.GONE);
                    if (animationDrawable != null)
                        animationDrawable.stop();
                    isPlayNow = false;
                    setStatus(4);
                    break;
            }
        }

        @Override
        public void onError(int i, int i1, String s) {
            LogUtil.e("微吼直播", "errorCode  " + i + " msg: " + s);
            // -1: connection error
            if (i == -1) {
                LogUtil.e("微吼直播", "ERROR_CONNECT  " + s);
            }
        }

        @Override
        public void onEvent(int i, String s) {

        }
    }

}
