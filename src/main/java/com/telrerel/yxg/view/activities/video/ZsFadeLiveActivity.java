package com.telrerel.yxg.view.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.common.TimeUtils;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.event.VideoEventTracker;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.view.navigation.ArticleNavigator;
import com.telrerel.yxg.view.prefs.ParamStore;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;

/**
 * 伪直播: a show of type "play", a recording played as if it were live. The recording is loaded
 * as a playback (watch type 4) into the base screen's vod player; on START the base screen seeks
 * it to the offset of the current time from the show's start (seekToPositionVh), and ends the
 * show once its end time has passed. Chat, the programme list and the player layout all come
 * from ZsBaseActivity.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class ZsFadeLiveActivity extends ZsBaseActivity {
    private static final String TAG = "ZsFadeLiveActivity";
    private ParamBean param;

    /**
     * Does nothing for a null activity. Same extras as the live player: "live_status" (0 shows
     * the preview first, 1 or 2 starts playing) and the show as "LiveBean".
     */
    public static void startZsFadePlayer(Activity activity, int liveStatus, LiveListEntity.DataBean.TalkshowListBean liveBean, int playStatus) {
        if (activity == null)
            return;
        ArticleNavigator.navigate();
        Intent intent = new Intent(activity, ZsFadeLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("live_status", liveStatus);
        bundle.putSerializable("LiveBean", liveBean);
        CommonEvent.moduleName = "直播";
        CommonEvent.pageName = "首页";
        if (!EmptyCheckUtil.isEmpty(liveBean)) {
            VideoEventTracker vod = new VideoEventTracker();
            vod.track(liveBean.getCategory_name(), liveBean.getTitle(), null,
                    liveBean.getTeacher_name(), liveBean.getSdk_video_vodid(), playStatus, liveBean.getStart_timestamp());
        }
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initVVsPlayer() {
        super.initVVsPlayer();
        initWatchPlayback();
    }

    @Override
    protected void reJoinPlayerVss() {
        super.reJoinPlayerVss();
        initWatchPlayback();
    }

    /**
     * Loads the recording's webinar info and starts it. A failure dismisses the loading dialog
     * and shows the SDK's message; the preview stays on screen.
     */
    private void initWatchPlayback() {
        if (liveBean == null) {
            return;
        }
        String email = EmailUtil.getPelvadorEmail();
        if (UserManager.getInstance().getUserInfo() != null
                && !EmptyCheckUtil.isEmpty(UserManager.getInstance().getUserInfo().getNickName())) {
            nickName = UserManager.getInstance().getUserInfo().getNickName();
        } else {
            nickName = "游客";
        }
        param = ParamStore.getParams();
        param.watchId = liveBean.getSdk_video_vodid();
        ParamStore.setParams(param);
        // 4: playback watch type
        PelvadorSDK.initWatch(param.watchId, email, nickName, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String webinarId, WebinarInfo webinarInfo) {
                // A player left from an earlier load is dropped, so getWatchPlayback builds a
                // fresh one for this webinar.
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
                getWatchPlayback().setWebinarInfo(webinarInfo);
                addTs = TimeUtils.getCurrentTime();
                stayTime = 0;
                btnShow = true;
                getWatchPlayback().start();
                getWatchPlayback().setScaleType(1);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "errorCode:" + code + " errorMsg:" + msg);
                LoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Coming back from another screen resumes the stopped recording; its START seeks it to the
     * live offset again, since onStart has set isLonging.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (watchPlayback != null) {
            getWatchPlayback().start();
        }
    }

    /**
     * Stops the recording and banks the stay time. Only a user action also releases the player
     * and finishes.
     */
    @Override
    public void releaseZsPlayer(boolean isUserAction) {
        tryJoin = false;
        addBatch();
        addTs = 0L;
        stayTime = 0L;
        if (watchPlayback != null) {
            watchPlayback.stop();
        }
        if (isUserAction) {
            if (watchPlayback != null) {
                watchPlayback.releasePlayer();
                watchPlayback = null;
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        releaseZsPlayer(true);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (watchPlayback != null) {
            watchPlayback.destroy();
            watchPlayback = null;
        }
    }
}
