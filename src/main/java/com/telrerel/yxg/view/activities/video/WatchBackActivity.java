/*
 * Plays a recorded video through the WatchPlayback SDK player and shows its details in a
 * three-page pager with a tab indicator above it. The details come from the launching intent or,
 * if that has none, from a detail request answered in onGeneralDetailsResut. Either path reaches
 * initVhvideo, which calls PelvadorSDK.initWatch and, once the webinar info arrives, builds a
 * fresh player. PlaybackListener events, a 150 ms Timer feeding myHandler, and the seek bar
 * callbacks all read and write shared fields such as isPlay, rePlay, btnShow, duration and the
 * stay-time counters. Controls hide on their own through one runnable posted 5000 ms after they
 * are shown, and changeLandScape toggles a manual fullscreen layout.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.FullScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.ActivityWatchBackBinding;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel.video.GeneralDetailsViewModel;
import com.telrerel.yxg.viewmodel.video.HistoryVideoViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.adapter.video.TabTitleAdapter;
import com.telrerel.yxg.view.prefs.ParamStore;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.collection.WatchBackPagerAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.WatchPlayback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The activity listens to its own seek bar and receives detail results through
 * GeneralDetailsCallback, so onGeneralDetailsResut is the second way that setup can finish.
 */
public class WatchBackActivity extends BaseActivity<ActivityWatchBackBinding> implements
        SeekBar.OnSeekBarChangeListener, GeneralDetailsCallback {

    /**
     * Intent extra keys written by startActivitys and read back in initData. They have to match
     * exactly, or the extras come back null.
     */
    public static final String CATEGORY_KEY = "category_Key";
    public static final String FEED_ID = "feed_id";
    public static final String DETAIL_ID = "detail_id";
    public static final String VOD_DETAILS = "vodDetails";
    private String categoryKey;
    private String feedId;
    public String detailId;
    public GeneralDetailsBean generalDetailsBean;
    private String customeId;
    private String customNickname;
    /**
     * Holds two different quantities. myHandler writes the current playback position into it,
     * while the START event and onStopTrackingTouch write the total duration. Read it only right
     * after it has been set.
     */
    private int duration;
    private Timer timer;
    /**
     * True while the manual fullscreen layout is active. changeLandScape flips it only after it
     * has rebuilt the layout, so its branches test the old orientation.
     */
    private boolean isLANDSCAPE;
    private ParamBean param;
    private WatchBackPagerAdapter watchBackPagerAdapter;
    private GeneralDetailsViewModel generalDetailsModel;
    private ArticleDetailCallbackViewModel watchgeneralDetailsModel;
    /**
     * Details that drive playback. Set from the intent bean, from onGeneralDetailsResut or from
     * the detailsLiveData observer. initVhvideo and initIndicator dereference it, so they run only
     * after it is non-null.
     */
    public GeneralDetailsBean dataBean;
    /**
     * True while the control overlay is shown. onClickFramelayout uses it to decide whether a tap
     * shows or hides the overlay.
     */
    protected boolean btnShow;
    private String name = "";
    /**
     * Three fixed tab titles. initViewPager and initIndicator both rely on there being three of
     * them, because they open on index 2.
     */
    protected List<String> tabList = Arrays.asList("节目介绍", "视频合集", "精彩评论");
    /**
     * addTs is set when webinar info loads and gates addStayTime. startTime is nonzero only while
     * playback is counted as running, and stayTime collects the elapsed spans in the units of
     * TimeFormatUtils.now.
     */
    private long addTs = 0;
    private long startTime = 0;
    private long stayTime = 0;
    private String playerDurationTimeStr = "00:00:00";
    /**
     * Set when the user leaves. Player events that arrive late check it and then skip starting
     * playback.
     */
    private boolean isBack = false;
    private WatchPlayback watchPlayback;
    public String content_id;
    /**
     * True after a resume and false after a pause. The START, STOP and END events also force it to
     * true, so a later tap on the play button takes the pause branch or the restart-from-zero
     * branch.
     */
    private boolean isPlay;
    /**
     * Tells the next START event to call pressPlayButton(true) instead of pressPlayButton(false).
     * It is set by rePlayVod and by the END event, and cleared once that call has run.
     */
    private boolean rePlay;

    private HistoryVideoViewModel historyVideoModel;

    /**
     * The bean goes in as an extra and initData reads it back with getSerializableExtra. A null
     * bean is allowed and makes the activity request the details itself.
     */
    public static void startActivitys(Context context, String categoy_key, String feedId, String detail_id, GeneralDetailsBean generalDetailsBean) {
        Intent intent = new Intent(context, WatchBackActivity.class);
        intent.putExtra(CATEGORY_KEY, categoy_key);
        intent.putExtra(FEED_ID, feedId);
        intent.putExtra(DETAIL_ID, detail_id);
        intent.putExtra(VOD_DETAILS, generalDetailsBean);
        context.startActivity(intent);

    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, which
     * is the main thread. That lets the Timer thread in handlePosition hand seek bar updates to
     * the UI thread through message 0.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Progress is copied only while the player reports that it is playing, so a
                    // paused or finished player leaves a dragged or reset seek bar position alone.
                    if (watchPlayback != null && watchPlayback.getPlayerState() != null && watchPlayback.isPlaying()) {
                        duration = (int) watchPlayback.getCurrentPosition();
                        mbind.seekBar.setProgress(duration);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        // Keeps the screen awake for as long as this window is shown, so the display does not
        // sleep during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_watch_back;
    }

    @Override
    protected void initView(ActivityWatchBackBinding binding) {
        // Sets the portrait layout for the status bar first. The loading dialog shown next stays
        // up until a player event, an initWatch error, or an empty detail result dismisses it.
        addBottomPadding(true);
        initData();
        LoadingDialog.show(this);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .init();
    }


    private void initViewPager() {
        watchBackPagerAdapter = new WatchBackPagerAdapter(getSupportFragmentManager(), tabList);
        mbind.viewPager.setAdapter(watchBackPagerAdapter);
        // With three tabs this limit is 2, so every page stays alive while the user swipes between
        // them.
        mbind.viewPager.setOffscreenPageLimit(tabList.size() - 1);
        // Opens on the third tab. initIndicator selects the same index so that the indicator and
        // the pager start out matched.
        mbind.viewPager.setCurrentItem(2);
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // dataBean must already be set, because its title is passed to the adapter here.
        TabTitleAdapter indicatorAdapter = new TabTitleAdapter(tabList, mbind.viewPager, dataBean.getTitle());
        commonNavigator.setAdapter(indicatorAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        mbind.magicIndicator.onPageSelected(2);
        // Binding after the manual onPageSelected(2) keeps the indicator following the pager's
        // later page changes.
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }

    private void rePlayVod() {
        if (watchPlayback != null) {
            // The old player is released before initVhvideo runs. initVhvideo creates a new player
            // once the webinar info loads, and the START that follows sees rePlay set.
            watchPlayback.releasePlayer();
        }
        rePlay = true;
        initVhvideo();
    }

    private void initData() {
        categoryKey = getIntent().getStringExtra(CATEGORY_KEY);
        feedId = getIntent().getStringExtra(FEED_ID);
        detailId = getIntent().getStringExtra(DETAIL_ID);
        // The cast expects the extra written by startActivitys. If the extra is missing, the
        // result is null and the detail request below runs instead.
        generalDetailsBean = (GeneralDetailsBean) getIntent().getSerializableExtra(VOD_DETAILS);
        generalDetailsModel = new ViewModelProvider(this).get(GeneralDetailsViewModel.class);
        // Constructed with this activity as its argument, not through ViewModelProvider. Its
        // detail result comes back through onGeneralDetailsResut.
        watchgeneralDetailsModel = new ArticleDetailCallbackViewModel(this);

        historyVideoModel = new ViewModelProvider(this).get(HistoryVideoViewModel.class);

        // The intent bean is used directly only when present and StringUtils2.isEmpty returns false. Otherwise
        // the details are requested, and onGeneralDetailsResut finishes the setup.
        if (generalDetailsBean != null) {
            if (!StringUtils2.isEmpty(generalDetailsBean)) {
                dataBean = generalDetailsBean;
                content_id = dataBean.getContent_id();
            }
        }

        // dataBean is still null only when the intent gave no usable bean. The view setup is then
        // left to onGeneralDetailsResut.
        if (dataBean == null) {
            watchgeneralDetailsModel.loadArticleDetail(UserManager.getInstance().getXueguanCode()
                    , categoryKey, feedId, detailId);
        } else {
            initVhvideo();
            initViewPager();
            initIndicator();
        }

        // Each new detail object replaces dataBean. If it has jump params, the current player is
        // torn down and playback is rebuilt for the new content. If it has none, the old player
        // keeps running.
        generalDetailsModel.detailsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                GeneralDetailsBean generalDetailsBean = (GeneralDetailsBean) t;
                dataBean = generalDetailsBean;
                content_id = dataBean.getContent_id();
                if(dataBean.getJump_params() == null){
                    return;
                }
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
                // With access_deny == 1 no player is created. Only the title is set and the
                // visibility of mbind.noAccessLayout and mbind.videoLayout is swapped.
                if(dataBean.getAccess_deny() == 1){
                    if (!com.telrerel.lib_common.util.text.StringUtils2.isEmpty((CharSequence) dataBean.getTitle())) {
                        mbind.tvNoAccessTitle.setText(dataBean.getTitle());
                    }
                    mbind.noAccessLayout.setVisibility(View.VISIBLE);
                    mbind.videoLayout.setVisibility(View.GONE);
                    return;
                }
                else{
                    mbind.noAccessLayout.setVisibility(View.GONE);
                    mbind.videoLayout.setVisibility(View.VISIBLE);
                    initVhvideo();
                }



            }
        });

        mbind.seekBar.setOnSeekBarChangeListener(this);
        // Returning false lets the SeekBar still handle every touch. Because a touch listener runs
        // before the view's own touch handling, start() and the resume on ACTION_UP come before
        // onStopTrackingTouch performs the seek.
        mbind.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (watchPlayback != null) {
                            watchPlayback.start();
                        }
                        // Passing false takes the resume path. isPlay ends true, and the overlay
                        // is scheduled to hide 5000 ms later.
                        pressPlayButton(false);
                        break;
                }
                return false;
            }
        });
    }

    public void onClickCustomerWach(View view) {
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
    }

    /**
     * Expects dataBean and its jump params to be non-null, since the vod id is read from them with
     * no check. Each call records a history entry before playback is requested.
     */
    private void initVhvideo() {
        historyVideoModel.recordHistory(dataBean.getContent_id(), dataBean.getCategory_key(), "talkshow");
        if (!com.telrerel.lib_common.util.text.StringUtils2.isEmpty((CharSequence) dataBean.getTitle())) {
            mbind.tvTitle.setText(dataBean.getTitle());
        }
        // nextInt(999999999) returns 0 to 999999998, and adding 100000000 below that floor makes
        // every id nine digits. For example, 42 becomes 100000042, and 500000000 stays as it is.
        int nextInt = new Random().nextInt(999999999);
        if (nextInt < 100000000) {
            nextInt += 100000000;
        }
        customeId = nextInt + "@qq.com";
        customNickname = android.os.Build.BRAND + "手机用户";
        // The vod id is written back into the stored params, so later reads of ParamStore see the
        // id of the video that is now loading.
        param = ParamStore.getParams();
        param.watchId = dataBean.getJump_params().getSdk_video_vodid();
        ParamStore.setParams(param);
        PelvadorSDK.initWatch(param.watchId, customeId, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String s, WebinarInfo webinarInfo) {
                // A player left over from an earlier load is stopped and released first.
                // getWatchPlayback then builds a new one with a fresh PlaybackListener.
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
                getWatchPlayback().setWebinarInfo(webinarInfo);
                // A new load restarts the stay-time bookkeeping. addTs becomes nonzero, which lets
                // addStayTime count from here on.
                addTs = com.telrerel.lib_common.util.common.TimeFormatUtils.now();
                stayTime = 0;
                btnShow = true;
                mbind.coverView.setVisibility(View.GONE);
                mbind.placeholderView.setVisibility(View.GONE);
                mbind.ivFull.setVisibility(View.VISIBLE);
                mbind.playerActions.setVisibility(View.VISIBLE);
                mbind.tvSpeed.setText("倍速");
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialog.dismiss();
                com.telrerel.lib_common.util.android.ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the player and restarts stay-time counting, so returning to the activity
        // continues playback. The icon changes to show that playback is running.
        if (watchPlayback != null) {
            watchPlayback.onResume();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
        startTime = com.telrerel.lib_common.util.common.TimeFormatUtils.now();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }

        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
        // The span since the last resume is added before startTime is cleared. onStop then repeats
        // these steps, but with startTime already 0 it adds nothing, so a span is never counted
        // twice.
        addStayTime();
        startTime = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
        addStayTime();
        startTime = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer must be cancelled here, or its thread would keep sending messages to myHandler
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
    }

    public void clickWatchBack(View view) {
        // In fullscreen the back button only returns to portrait, and the activity stays open.
        if (isLANDSCAPE) {
            changeLandScape();
        } else {
            if (dataBean != null) {
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
            }
            // Setting isBack before finishing makes a ready or START event that is still in flight
            // return early instead of starting playback.
            isBack = true;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is called before the player is released. The release still runs
        // because this method goes on after the call returns.
        super.onBackPressed();
        if (dataBean != null) {
            if (watchPlayback != null) {
                watchPlayback.stop();
                watchPlayback.releasePlayer();
                watchPlayback = null;
            }
        }
        isBack = true;
        finish();
    }


    /**
     * Delayed hide posted through myHandler after 5000 ms. In landscape it also hides mbind.landscapeTopBar and
     * returns the window to fullscreen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Hiding through this runnable keeps btnShow in step with the overlay, so the next tap
            // in onClickFramelayout shows it again.
            if (btnShow) {
                btnShow = false;
            }
            mbind.controlLayout.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.landscapeTopBar.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    };

    /**
     * Does nothing until playback has begun and isPlay is true. Each tap after that toggles the
     * overlay.
     */
    public void onClickFramelayout(View view) {
        if (!isPlay) {
            return;
        }
        // Hiding cancels the pending auto-hide, and showing schedules a new one in 5000 ms. As a
        // result, at most one hide is queued after any tap.
        if (btnShow) {
            myHandler.removeCallbacks(runnable);
        } else {
            myHandler.postDelayed(runnable, 5000);
        }
        if (btnShow) {
            mbind.controlLayout.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.landscapeTopBar.setVisibility(View.GONE);
            }
        } else {
            mbind.controlLayout.setVisibility(View.VISIBLE);
            if (isLANDSCAPE) {
                mbind.landscapeTopBar.setVisibility(View.VISIBLE);
            }
        }
        btnShow = !btnShow;
    }

    public void onClickIvPlay(View view) {
        // isPlay true means playback is running, so this call pauses it. False resumes it or
        // restarts it from zero.
        pressPlayButton(isPlay);
    }

    public void onClickIvFull(View view) {
        changeLandScape();
    }


    public void onClickShare(View view) {
        if (UserManager.getInstance().isLogin()) {
            String temp_b = UrlUtils.cateUrlPage(dataBean.getSource_url());
            // If the page URL from UrlUtils.cateUrlPage is judged empty and null, the code is
            // appended with a question mark. Otherwise it is appended with an ampersand.
            if (com.telrerel.lib_common.util.text.StringUtils2.isEmpty((CharSequence) temp_b) && temp_b == null) {
                ShareUtil.shareDiagnose(this, dataBean.getSource_url() + "?xueguan_code=" + UserManager.getInstance().getXueguanCode(), dataBean.getTitle(), null, dataBean.getContent_id(), false, view);
            } else {
                ShareUtil.shareDiagnose(this, dataBean.getSource_url() + "&xueguan_code=" + UserManager.getInstance().getXueguanCode(), dataBean.getTitle(), null, dataBean.getContent_id(), false, view);
            }
        }

    }

    public void onClickSpeed(View view) {
        // The current label on the speed button tells the dialog which option to highlight.
        show(mbind.tvSpeed.getText().toString());

    }

    private void pressPlayButton(boolean play) {
        // The player is driven only when the vendor is "video_pelvador". For any other vendor,
        // only isPlay is flipped at the end.
        if (dataBean != null && dataBean.getJump_params() != null && dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
            // Whatever access_deny holds, play true cancels the pending auto-hide, so the controls
            // stay up while paused. Play false schedules the hide 5000 ms later.
            if(dataBean.getAccess_deny() == 1){
                if(!play){
                    myHandler.postDelayed(runnable, 5000);
                }else{
                    myHandler.removeCallbacks(runnable);
                }
            }else{
                if (play) {
                    myHandler.removeCallbacks(runnable);
                } else {
                    myHandler.postDelayed(runnable, 5000);
                }
            }
            if (play) {
                if (watchPlayback == null) {
                    return;
                }
                Constants.State wso = watchPlayback.getPlayerState();
                // A finished video restarts from zero instead of just resuming. The same holds for
                // a stopped video whose seek bar reads 0.
                if (wso == Constants.State.END) {
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    mbind.seekBar.setProgress(0);
                    watchPlayback.seekTo(0);
                    watchPlayback.onResume();
                } else if (wso == Constants.State.STOP) {
                    int progress = mbind.seekBar.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progress == 0) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        mbind.seekBar.setProgress(0);
                        watchPlayback.seekTo(0);
                        watchPlayback.onResume();
                    } else {
                        // A stop in the middle of the video resumes from the current position, and
                        // the stay-time span starts again.
                        getWatchPlayback().onResume();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        startTime = com.telrerel.lib_common.util.common.TimeFormatUtils.now();
                    }
                } else {
                    // A running player is paused here, and its stay-time span is closed with
                    // addStayTime before startTime is cleared.
                    getWatchPlayback().onPause();
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                }
            } else {
                if (watchPlayback == null) {
                    return;
                }

                Constants.State wso = watchPlayback.getPlayerState();
                if (wso == Constants.State.END) {
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    mbind.seekBar.setProgress(0);
                    watchPlayback.seekTo(0);
                    watchPlayback.onResume();
                } else if (wso == Constants.State.STOP) {
                    int progress = mbind.seekBar.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progress == 0) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        mbind.seekBar.setProgress(0);
                        watchPlayback.seekTo(0);
                        watchPlayback.onResume();
                    } else {
                        getWatchPlayback().onResume();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        startTime = com.telrerel.lib_common.util.common.TimeFormatUtils.now();
                    }
                } else {
                    // The resume path for any state other than END or STOP. startTime marks where
                    // the next counted span begins.
                    getWatchPlayback().onResume();
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    startTime = com.telrerel.lib_common.util.common.TimeFormatUtils.now();
                }
            }
        }
        // isPlay always ends as the opposite of the argument. onClickIvPlay passes the current
        // isPlay, so each tap flips it. When the vendor is not "video_pelvador", flipping isPlay is
        // all that happens.
        isPlay = !play;
    }


    private void addStayTime() {
        // Nothing is added before the webinar info has loaded or while not counting. For example,
        // with startTime 10000 and now 25000, stayTime grows by 15000.
        if (addTs != 0 && startTime != 0) {
            long endTime = com.telrerel.lib_common.util.common.TimeFormatUtils.now();
            stayTime += endTime - startTime;
        }
    }

    private void show(String s) {
        Dialog dialog = new Dialog(this);
        // 设置布局
        View view = View.inflate(this, R.layout.dialog_speed, null);
        TextView tv_speed_2_0 = view.findViewById(R.id.tv_speed_2_0);
        TextView tv_speed_1_5 = view.findViewById(R.id.tv_speed_1_5);
        TextView tv_speed_1_25 = view.findViewById(R.id.tv_speed_1_25);
        TextView tv_speed_1_0 = view.findViewById(R.id.tv_speed_1_0);
        // "倍速" or an empty label means the default 1.0 speed, so option 1.0 is highlighted in that
        // case.
        if (s.equals("倍速") || "".equals(s)) {
            tv_speed_1_0.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (s.equals("2.0X")) {
            tv_speed_2_0.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (s.equals("1.5X")) {
            tv_speed_1_5.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (s.equals("1.25X")) {
            tv_speed_1_25.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (s.equals("1.0X")) {
            tv_speed_1_0.setTextColor(getColorRes(R.color.color_main_theme));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // 设置窗口的宽高、窗口位置属性
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_transparent_8);
        dialog.getWindow().setDimAmount(0);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is pinned to the right edge, 144 dp wide and full height, with no background
        // dim, so the video stays visible beside it.
        lp.gravity = Gravity.RIGHT;
        lp.width = com.telrerel.lib_common.util.android.DisplayUtils.dp2px(144.0F); // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setGravity(Gravity.RIGHT);

        // The 1.0 option sets the button back to the default label instead of "1.0X". That label
        // maps to 1.0 again the next time the dialog opens.
        tv_speed_1_0.setOnClickListener(v -> {
            tv_speed_1_0.setTextColor(getColorRes(R.color.color_main_theme));
            tv_speed_1_5.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_1_25.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_2_0.setTextColor(Color.parseColor("#FFFFFF"));
            mbind.tvSpeed.setText("倍速");
            com.telrerel.lib_common.util.android.ToastUtils.showToast("当前视频已切换为1.0X倍速播放");
            if (watchPlayback != null) {
                watchPlayback.setSpeed(1.0F);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The same pattern holds for every option: highlight it, reset the other three to white,
        // update the label, show a toast, apply the speed if a player exists, then dismiss.
        tv_speed_1_25.setOnClickListener(v -> {
            tv_speed_1_0.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_1_25.setTextColor(getColorRes(R.color.color_main_theme));
            tv_speed_1_5.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_2_0.setTextColor(Color.parseColor("#FFFFFF"));
            mbind.tvSpeed.setText("1.25X");
            com.telrerel.lib_common.util.android.ToastUtils.showToast("当前视频已切换为1.25X倍速播放");
            if (watchPlayback != null) {
                watchPlayback.setSpeed(1.25F);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_speed_1_5.setOnClickListener(v -> {
            tv_speed_1_0.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_1_25.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_1_5.setTextColor(getColorRes(R.color.color_main_theme));
            tv_speed_2_0.setTextColor(Color.parseColor("#FFFFFF"));
            mbind.tvSpeed.setText("1.5X");
            com.telrerel.lib_common.util.android.ToastUtils.showToast("当前视频已切换为1.5X倍速播放");
            if (watchPlayback != null) {
                watchPlayback.setSpeed(1.5F);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_speed_2_0.setOnClickListener(v -> {
            tv_speed_1_0.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_1_25.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_1_5.setTextColor(Color.parseColor("#FFFFFF"));
            tv_speed_2_0.setTextColor(getColorRes(R.color.color_main_theme));
            mbind.tvSpeed.setText("2.0X");
            com.telrerel.lib_common.util.android.ToastUtils.showToast("当前视频已切换为2.0X倍速播放");
            if (watchPlayback != null) {
                watchPlayback.setSpeed(2.0F);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams layoutParams = mbind.surfaceView.getLayoutParams();
        // In landscape the surface fills its parent and the player gets scale type 1. In portrait
        // the surface is 210 dp high, which is 630 px at a density of 3.0.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (watchPlayback != null) {
                getWatchPlayback().setScaleType(1);
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.surfaceView.setLayoutParams(layoutParams);
        } else {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            layoutParams.height = (int) px;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.surfaceView.setLayoutParams(layoutParams);
        }
    }

    private void changeLandScape() {
        // The cast assumes videoLayout sits in a LinearLayout. The height changed below is applied
        // by the single setLayoutParams call after the branch.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.videoLayout.getLayoutParams();
        if (isLANDSCAPE) {
            // Going back to portrait clears the fullscreen flag, restores the 210 dp height and
            // the portrait content, and hides the speed button. That button is shown only in
            // fullscreen.
            addBottomPadding(true);
            mbind.tvSpeed.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            layoutParams.height = (int) px;
            mbind.portraitContent.setVisibility(View.VISIBLE);
            mbind.tvTitle.setGravity(Gravity.CENTER);
            mbind.ivFull.setImageResource(R.mipmap.vod_full);
        } else {
            addBottomPadding(false);
            mbind.tvSpeed.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Entering fullscreen sets the window flag and also calls FullScreenUtils, then gives
            // the video the full height and hides the portrait content under it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FullScreenUtils.setFullScreen(this);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.portraitContent.setVisibility(View.GONE);
            mbind.tvTitle.setGravity(Gravity.LEFT);
            mbind.ivFull.setImageResource(R.mipmap.vod_window);
        }
        mbind.videoLayout.setLayoutParams(layoutParams);
        isLANDSCAPE = !isLANDSCAPE;
    }

    private void addBottomPadding(boolean show) {
        // Applies only on KITKAT and later. Portrait sizes the status bar spacer to the status bar
        // height and pads the top bar by it, while landscape puts that height into the top bar's
        // left padding.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = com.telrerel.lib_common.util.screen.StatusBarUtils.getStatusBarHeight(getBaseContext());
            if (show) {
                LinearLayout.LayoutParams statusLayoutParams = (LinearLayout.LayoutParams) mbind.statusBarView.getLayoutParams();
                statusLayoutParams.height = statusBarHeight;
                mbind.statusBarView.setLayoutParams(statusLayoutParams);
                mbind.topBarLayout.setPadding(0, statusBarHeight, 0, 0);
            } else {
                mbind.topBarLayout.setPadding(statusBarHeight, 0, 0, 0);
            }
        }
    }

    /**
     * Receives player callbacks and drives the UI from them. Every branch that finishes setup
     * dismisses the loading dialog.
     */
    final class PlaybackListener implements VHPlayerListener {

        @Override
        public void onError(int errorCode, int extra, String msg) {
            // -1: connection error
            if (errorCode == -1) {
                com.telrerel.lib_common.util.log.LogUtils.e("微吼直播", "ERROR_CONNECT  " + msg);
                LoadingDialog.dismiss();
            }
        }

        @Override
        public void onEvent(int code, String data) {
            // -273: playback is ready to start
            if (code == -273) {
                // If the user has already left, the player is not started, and the progress timer
                // and auto-hide are not set up.
                if (isBack) {
                    return;
                }
                // Starts playback, shows the controls, begins polling the position every 150 ms,
                // and schedules the overlay to hide 5000 ms later.
                getWatchPlayback().start();
                btnShow = true;
                handlePosition();
                myHandler.postDelayed(runnable, 5000);
            }
            // Runs for every event code, not only -273, so any event closes the loading dialog.
            LoadingDialog.dismiss();
        }

        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {

                case IDLE:
                    break;
                case START:
                    if (isBack) {
                        return;
                    }
                    isBack = false;
                    // The total duration becomes both the seek bar maximum and the total-time
                    // label. Seek bar progress is therefore in the same units as the player's
                    // positions.
                    duration = (int) getWatchPlayback().getDuration();
                    playerDurationTimeStr = com.telrerel.lib_common.util.common.TimeFormatUtils.formatDuration(duration);
                    mbind.tvTotalTime.setText(playerDurationTimeStr);

                    mbind.seekBar.setMax(duration);
                    isPlay = true;
                    // After a reload, pressPlayButton(true) takes its pause branch unless the
                    // player reports END or STOP, which leaves isPlay false. Otherwise
                    // pressPlayButton(false) resumes playback and hides the cover.
                    if (rePlay) {
                        pressPlayButton(true);
                        rePlay = false;
                    } else {
                        pressPlayButton(false);
                        mbind.coverView.setVisibility(View.GONE);
                    }
                    LoadingDialog.dismiss();
                    break;
                case BUFFER:
                    break;
                case STOP:
                    int progress = mbind.seekBar.getProgress();
                    // A stop with the seek bar at the full duration is treated as finished. The
                    // position goes back to zero with the play icon shown, and isPlay true makes
                    // the next tap restart playback.
                    if (progress == watchPlayback.getDuration()) {
                        isPlay = true;
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(WatchBackActivity.this, R.mipmap.vod_play));
                        addStayTime();
                        startTime = 0;
                        watchPlayback.seekTo(0);
                        mbind.seekBar.setProgress(0);
                    } else if (progress == 0) {
                        isPlay = true;
                    }
                    LoadingDialog.dismiss();
                    break;
                case END:
                    // At the end, the position and seek bar go back to zero, stay time is closed,
                    // and speed returns to 1.0 with the default label. rePlay is set so the next
                    // START goes through pressPlayButton(true).
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(WatchBackActivity.this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                    rePlay = true;
                    isPlay = true;
                    watchPlayback.seekTo(0);
                    mbind.seekBar.setProgress(0);
                    watchPlayback.setSpeed(1.0F);//重置倍速
                    mbind.tvSpeed.setText("倍速");
                    LoadingDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Builds the player lazily on first use. Every release path sets the field back to null, so
     * the next call here creates a new player bound to surface mbind.surfaceView with a new
     * PlaybackListener.
     */
    public WatchPlayback getWatchPlayback() {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .surfaceView(mbind.surfaceView)
                    .callback(new WatchBackActivity.PlaybackListener())
                    .build();
        }
        return watchPlayback;
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // A null result keeps any dataBean that is already set. Only when none exists does setup
        // stop, after closing the loading dialog.
        if (generalDetailsBean != null) {
            dataBean = generalDetailsBean;
        }
        if (dataBean == null) {
            LoadingDialog.dismiss();
            return;
        }
        initVhvideo();
        initViewPager();
        initIndicator();
    }

    private void handlePosition() {
        // The earlier timer is cancelled first, so only one timer polls. Otherwise each ready
        // event would add another source of messages.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Posts message 0 every 150 ms after a first wait of 150 ms, about six to seven updates a
        // second. myHandler does the UI work on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                myHandler.sendEmptyMessage(0);
            }
        }, 150, 150);
    }

    /**
     * 拖动进度条位置改变事件
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (dataBean != null) {
            // Runs both for user drags and for the timer's setProgress calls, so the current-time
            // label follows either source.
            mbind.tvCurrentTime.setText(com.telrerel.lib_common.util.common.TimeFormatUtils.formatDuration(progress));
        }
    }

    private boolean isTouch;

    /**
     * 拖动进度条开始触发事件
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
        // Cancels the auto-hide so the controls stay visible while dragging, and pauses the player
        // until the touch ends.
        myHandler.removeCallbacks(runnable);
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }
    }

    /**
     * 拖动进度条释放触发事件
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = mbind.seekBar.getProgress();
        if (dataBean != null) {
            if (watchPlayback != null) {
                // The total is read again from the player before comparing, because duration may
                // still hold a position written by myHandler.
                duration = (int) getWatchPlayback().getDuration();
                // A drop inside the video seeks there. A drop exactly at the end resets to zero,
                // shows the play icon and stops. Any larger value reloads the video through
                // rePlayVod.
                if (position < duration) {
                    watchPlayback.seekTo(position);
                } else if (mbind.seekBar.getProgress() == duration) {
                    mbind.seekBar.setProgress(0);
                    watchPlayback.seekTo(0);
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                    watchPlayback.stop();
                } else {
                    isTouch = false;
                    rePlayVod();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
