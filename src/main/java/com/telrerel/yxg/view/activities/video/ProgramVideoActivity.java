/*
 * Plays back a recorded video program through the playback SDK's WatchPlayback, with a seek bar,
 * play/pause, a speed dialog, a landscape toggle, picture-in-picture controls and three tabs below
 * the player. Details arrive either in the intent or, when absent, from watchgeneralDetailsModel,
 * whose result comes back through onGeneralDetailsResut. Both paths use access_deny and
 * exist_demo_url to choose between the locked panel, a five-minute trial and full playback, and
 * both then call initVhvideo. initVhvideo initializes the SDK, builds the player via
 * getWatchPlayback and seeks to a saved position from VideoManager; PlayerListener state callbacks
 * then set the seek bar maximum, isPlay and isPlayNow. A one-second Timer counts playTime while
 * isPlayNow is set, a 150 ms positionTimer drives both seek bars through myHandler, and onStop
 * saves the position and sends a play event built from these counters.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.ProgramPlayTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ProgramPlaybackBaseBinding;
import com.telrerel.yxg.db.video.VideoDigest;
import com.telrerel.yxg.db.video.VideoManager;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.telrerel.yxg.model.EmptyViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.collection.WatchBackPagerAdapter;
import com.telrerel.yxg.view.adapter.video.TabTitleAdapter;
import com.telrerel.yxg.view.prefs.ParamStore;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.WatchPlayback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：微吼观看回放
 */
@SensorsDataIgnoreTrackAppViewScreen
public class ProgramVideoActivity extends BaseActivity<ProgramPlaybackBaseBinding>
        implements SeekBar.OnSeekBarChangeListener, ViewPager.OnPageChangeListener, GeneralDetailsCallback {

    /**
     * Set to the current time when the webinar info loads. addStayTime adds nothing while this is
     * 0, so viewing time counts only after the video info has arrived.
     */
    private long addTs = 0;//视频加载完成时间
    /**
     * Millisecond timestamp of when the current playing interval began; 0 means no interval is
     * open. addStayTime adds now minus this to stayTime, and every caller then zeroes it so the
     * same interval is not counted twice.
     */
    private long startTime = 0;//开始时间
    /**
     * Accumulated viewing milliseconds; reset to 0 each time webinar info loads.
     */
    private long stayTime = 0;//停留时长
    /**
     * Whether the control bar is shown. onClickFramelayout flips it, the auto-hide runnable clears
     * it, and event -256 and webinar loading set it.
     */
    protected boolean btnShow;
    /**
     * Runs every second on the Timer thread and adds to playTime only while isPlayNow is set.
     */
    private TimerTask countTime;
    private ParamBean param;
    /**
     * Player duration in milliseconds, cast to int. It is reassigned in START and in
     * onStopTrackingTouch, and myHandler also writes the current position into it on each poll.
     */
    private int duration;
    /**
     * Total length in milliseconds, set only when the player reaches START; judgeHasFinish and
     * sendProgramEvent compare progress against it.
     */
    private long videoDuration;
    private String playerDurationTimeStr = "00:00:00";
    /**
     * Incremented once per second by countTime while playing. sendProgramEvent sends nothing while
     * it is 0 and resets it after sending; a playback init error also zeroes it.
     */
    private long playTime;                                                              //播放时间（秒）
    public String detailId;
    public String content_id;
    public GeneralDetailsBean dataBean;
    public GeneralDetailsBean generalDetailsBean;
    private WatchPlayback watchPlayback;
    private CommonNavigator commonNavigator;
    /**
     * Set when the user leaves. START and event -256 return early while it is set, so a player
     * callback that arrives after leaving does not start playback again.
     */
    private boolean isBack = false;
    /**
     * onClickIvPlay passes this as the isPause argument, so true means the next tap on the play
     * button is treated as a pause request.
     */
    private boolean isPlay;
    private boolean isTouch;
    /**
     * Flipped by changeLandScape; the back button, the auto-hide runnable and the screen tap read
     * it to decide whether the back arrow and fullscreen flag are involved.
     */
    private boolean isLANDSCAPE;
    /**
     * Set by rePlayVod and END. START clears it after calling pressPlayButton(false).
     */
    private boolean rePlay;
    private String categoryKey;
    private String feedId;
    private WatchBackPagerAdapter watchBackPagerAdapter;
    private ArticleDetailViewModel generalDetailsModel;
    private ArticleDetailCallbackViewModel watchgeneralDetailsModel;
    /**
     * The order fixes the tab indexes. initViewPager and initIndicator both select index 2, the
     * third entry, and onPageSelected reads titles from this list by position.
     */
    protected List<String> tabList = Arrays.asList("节目介绍", "视频合集", "精彩评论");
    private EmptyViewModel historyVideoModel;
    public static final String VOD_DETAILS = "vodDetails";
    public static final String CATEGORY_KEY = "category_Key";
    public static final String FEED_ID = "feed_id";
    public static final String DETAIL_ID = "detail_id";
    public boolean hasTryFlag = false;                                  // 是否有试看权限（false：无试看，true：有试看）
    private boolean hasFinishWatch;                                              // 是否完整观看（用于统计事件用）
    /**
     * 300001 ms, five minutes plus one millisecond. onProgressChanged compares it with the 300000
     * ms trial limit in its second trial branch.
     */
    private int duration_all = 1000 * 60 * 5 + 1;
    /**
     * Step used by the picture-in-picture forward and rewind actions: 15000 ms.
     */
    private int duration_15 = 1000 * 15; // 视频快进或者后退时长对应的毫秒数
    /**
     * Set when a picture-in-picture rewind reaches 0 while paused. The next onProgressChanged
     * clears it and switches the window's actions back to the playing icons.
     */
    private boolean is_back_off_nom = false; //是否到开始
    /**
     * Set when a picture-in-picture forward reaches the end. The following STOP state then pins
     * the position and both bars at the end and sets isPlay false.
     */
    private boolean isfastForwatrd = false; //是否播放到结束
    /**
     * Set when a picture-in-picture rewind reaches 0 while paused. A STOP state whose progress is
     * 0 then clears it and sets isPlay false instead of true.
     */
    private boolean isBackoffStar = false; //是否从开始播放

    /**
     * 子线程 运行 判断是否一直点击播放
     */
    private volatile boolean isPlayNow = false;
    /**
     * Playback position in milliseconds sent with the play event. It holds the full duration when
     * the player has ended, and keeps its old value when no player exists.
     */
    private long videoPlannedSpeed;                                                 //播放计划进度（毫秒）
    private boolean isPlayBack;                                                     //是否视为看完（用于统计事件）

    /**
     * 微吼云
     */
    private String customeId;
    private String customNickname;
    /**
     * Puts the three ids and the details bean into the extras that initView reads back. Passing a
     * null bean makes initView load the details by id instead.
     */
    public static void startActivitys(Context context,String categoryKey,String feedId,String detailId,GeneralDetailsBean generalDetailsBean) {
        Intent intent = new Intent(context, ProgramVideoActivity.class);
        intent.putExtra(CATEGORY_KEY,categoryKey);
        intent.putExtra(FEED_ID,feedId);
        intent.putExtra(DETAIL_ID,detailId);
        intent.putExtra(VOD_DETAILS, generalDetailsBean);
        context.startActivity(intent);
    }
    @Override
    public void initStatusBar() {
        // Black status bar; keyboardEnable lets the layout adjust when the keyboard opens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    /**
     * The one-second counter timer for countTime; onDestroy cancels it.
     */
    private Timer timer;
    @Override
    protected void initView(ProgramPlaybackBaseBinding mbind) {
        // Sets a static field on BaseTracker, so it affects every tracker that reads contentType
        // after this point.
        BaseTracker.contentType = "节目";
        // Starts in the portrait layout, with the status bar spacer sized to the status bar
        // height.
        addBottomPadding(true);
        categoryKey = getIntent().getStringExtra(CATEGORY_KEY);
        feedId = getIntent().getStringExtra(FEED_ID);
        detailId = getIntent().getStringExtra(DETAIL_ID);

        // Created before the timer starts, so it already exists when onStop calls
        // sendProgramEvent.
        videoEvent = new ProgramPlayTracker();
        timer = new Timer();
        // The task runs on the Timer's own thread, which is why isPlayNow is volatile. playTime is
        // written here and read and reset on the main thread.
        countTime = new TimerTask() {
            @Override
            public void run() {
                if (isPlayNow) {
                    playTime++;
                    Log.i("开始计时 ->", playTime + "");
                } else {
                    Log.i("停止计时 ->", playTime + "");
                }
            }
        };

        // Registers the analytics listener before playback begins, so the program event is caught
        // and stored as a recently viewed record.
        SCEventListener();
        // First tick at once, then every 1000 ms until onDestroy cancels the timer.
        timer.schedule(countTime, 0, 1000);

        // The loading spinner is the AnimationDrawable background of ivLoad; BUFFER starts it and
        // START hides and stops it.
        animationDrawable = (AnimationDrawable) mbind.ivLoad.getBackground();
        // Null when the caller passed no bean; dataBean then stays null and the details are loaded
        // by id below.
        generalDetailsBean = (GeneralDetailsBean) getIntent().getSerializableExtra(VOD_DETAILS);
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
        // Constructed with this activity as its GeneralDetailsCallback, so its loaded result comes
        // back through onGeneralDetailsResut.
        watchgeneralDetailsModel = new ArticleDetailCallbackViewModel(this);
        historyVideoModel = new ViewModelProvider(this).get(EmptyViewModel.class);

        // Both the null check and the isEmpty check must pass before the intent bean is used;
        // otherwise dataBean stays null and the load path runs.
        if (null != generalDetailsBean) {
            if (!ObjectUtils.isEmpty(generalDetailsBean)) {
                dataBean = generalDetailsBean;
                content_id = dataBean.getContent_id();
            }
        }
        // Without details from the intent, they are loaded by watchgeneralDetailsModel, which was
        // given this activity as its callback; onGeneralDetailsResut then sets up playback and
        // tabs. With details, access is decided here. access_deny 1 with a demo url and vendor
        // video_pelvador plays as a five-minute trial. access_deny 1 without a demo shows the locked
        // panel. Anything else plays in full.
        if (dataBean == null) {
            watchgeneralDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), categoryKey, feedId, detailId);
        } else {
            if (dataBean.getAccess_deny() == 1) {
                if (dataBean.getExist_demo_url() == 1) {
                    mbind.programCustomer.setVisibility(View.GONE);
                    mbind.programProbar.setVisibility(View.VISIBLE);
                    mbind.programLoading.setVisibility(View.VISIBLE);
                    mbind.ivPictureInPic.setVisibility(View.GONE);

                    // A trial needs jump params with vendor video_pelvador. Otherwise the loading
                    // dialog is dismissed, a toast is shown, and initView returns at once, so the
                    // tabs, the details observer, the seek bar listeners and the title are all
                    // left unset.
                    if (dataBean.getJump_params() != null) {
                        if (dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                            hasTryFlag = true;
                            initVhvideo();
                        } else {
                            LoadingDialog.dismiss();
                            ToastUtils.showToast("此视频暂无权限查看");
                            return;
                        }
                    } else {
                        LoadingDialog.dismiss();
                        ToastUtils.showToast("此视频暂无权限查看");
                        return;
                    }

                } else {
                    // The locked panel hides the player area and the progress bar and shows the
                    // no-permission view, titled from dataBean when a title exists. The tabs are
                    // still built below.
                    mbind.programCustomer.setVisibility(View.VISIBLE);
                    mbind.programPlayRelative.setVisibility(View.GONE);
                    mbind.programNewPlay.setVisibility(View.GONE);
                    mbind.programNoPer.setVisibility(View.VISIBLE);
                    mbind.programRefresh.setVisibility(View.GONE);
                    mbind.programProbar.setVisibility(View.GONE);
                    mbind.programLoading.setVisibility(View.GONE);
                    mbind.ivPictureInPic.setVisibility(View.VISIBLE);

                    if (!StringUtils.isEmpty(dataBean.getTitle())) {
                        mbind.noPermissionTitle.setText(dataBean.getTitle());
                    }
                }
            } else {
                // Full access: hasTryFlag false means onProgressChanged applies no five-minute
                // cutoff.
                mbind.programCustomer.setVisibility(View.GONE);
                mbind.programProbar.setVisibility(View.VISIBLE);
                mbind.programLoading.setVisibility(View.VISIBLE);
                mbind.ivPictureInPic.setVisibility(View.VISIBLE);
                hasTryFlag = false;
                initVhvideo();
            }
            // Tabs are built here only when details came from the intent; the load path builds
            // them in onGeneralDetailsResut after the callback.
            initIndicator();
            initViewPager();
        }

        // Each new articleDetail value replaces dataBean and content_id, releases any current
        // player, and reapplies the access rules. Unlike the intent path, this observer does not
        // check the vendor, sets hasTryFlag only in the trial branch, and does not rebuild the
        // tabs.
        generalDetailsModel.articleDetail.observe(this, verticalListMemberBean -> {
            GeneralDetailsBean generalDetailsBean;
            generalDetailsBean = verticalListMemberBean;
            dataBean = generalDetailsBean;
            content_id = dataBean.getContent_id();
            // The player is stopped, released and nulled, so the getWatchPlayback call that
            // follows initVhvideo builds a fresh player bound to the same view.
            if (null != watchPlayback) {
                watchPlayback.stop();
                watchPlayback.releasePlayer();
                watchPlayback = null;
            }
            if (dataBean.getAccess_deny() == 1) {
                if (dataBean.getExist_demo_url() == 1) {
                    hasTryFlag = true;
                    mbind.programCustomer.setVisibility(View.GONE);
                    mbind.programPlayRelative.setVisibility(View.VISIBLE);
                    mbind.watchBackVideoView.setVisibility(View.GONE);
                    mbind.programLoading.setVisibility(View.VISIBLE);
                    mbind.programProbar.setVisibility(View.GONE);
                    mbind.ivPictureInPic.setVisibility(View.GONE);

                    initVhvideo();
                } else {
                    mbind.programCustomer.setVisibility(View.VISIBLE);
                    mbind.programPlayRelative.setVisibility(View.GONE);
                    mbind.programNewPlay.setVisibility(View.GONE);
                    mbind.programNoPer.setVisibility(View.VISIBLE);
                    mbind.programRefresh.setVisibility(View.GONE);
                    mbind.programProbar.setVisibility(View.GONE);
                    mbind.programLoading.setVisibility(View.GONE);
                    mbind.ivPictureInPic.setVisibility(View.GONE);

                    if (!StringUtils.isEmpty(dataBean.getTitle())) {
                        mbind.noPermissionTitle.setText(dataBean.getTitle());
                    }
                }
            } else {
                mbind.programCustomer.setVisibility(View.GONE);
                mbind.programPlayRelative.setVisibility(View.VISIBLE);
                mbind.watchBackVideoView.setVisibility(View.GONE);
                mbind.programLoading.setVisibility(View.VISIBLE);
                mbind.programProbar.setVisibility(View.GONE);
                mbind.ivPictureInPic.setVisibility(View.VISIBLE);
                initVhvideo();
            }
        });

        // This activity handles progress, drag start and drag end for the main seek bar.
        mbind.seekVideo.setOnSeekBarChangeListener(this);
        // When the finger lifts, the player is started and pressPlayButton(false) applies the play
        // logic and schedules the auto-hide. Returning false leaves the SeekBar's own touch
        // handling in place, so onStopTrackingTouch still runs.
        mbind.seekVideo.setOnTouchListener(new View.OnTouchListener() {//进度条触摸监听
            @Override
            public boolean onTouch(View v, MotionEvent event) {  //点击播放时，判断是否触摸松开
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (watchPlayback != null) {
                        watchPlayback.start();
                    }
                    pressPlayButton(false);
                }
                return false;
            }
        });
        if (dataBean != null) {
            if (!StringUtils.isEmpty(dataBean.getTitle())) {
                setTitle(dataBean.getTitle());
            }
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean model) {
        // A null model keeps whatever dataBean already holds; the same access rules as the intent
        // path in initView follow.
        if (model != null) {
            dataBean = model;
        }
        if (dataBean.getAccess_deny() == 1) {
            if (dataBean.getExist_demo_url() == 1) {//可以试看
                mbind.programCustomer.setVisibility(View.GONE);
                mbind.programProbar.setVisibility(View.VISIBLE);
                mbind.programLoading.setVisibility(View.VISIBLE);
                mbind.ivPictureInPic.setVisibility(View.GONE);

                if (dataBean.getJump_params() != null) {
                    if (dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                        hasTryFlag = true;
                        initVhvideo();
                    } else {
                        // Returning here skips initIndicator and initViewPager, so no tabs appear
                        // for a trial from an unsupported vendor.
                        LoadingDialog.dismiss();
                        ToastUtils.showToast("此视频暂无权限查看");
                        return;
                    }
                } else {
                    LoadingDialog.dismiss();
                    ToastUtils.showToast("此视频暂无权限查看");
                    return;
                }
            } else {
                mbind.programCustomer.setVisibility(View.VISIBLE);
                mbind.programPlayRelative.setVisibility(View.GONE);
                mbind.programNewPlay.setVisibility(View.GONE);
                mbind.programNoPer.setVisibility(View.VISIBLE);
                mbind.programRefresh.setVisibility(View.GONE);
                mbind.programProbar.setVisibility(View.GONE);
                mbind.programLoading.setVisibility(View.GONE);
                mbind.ivPictureInPic.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(dataBean.getTitle())) {
                    mbind.noPermissionTitle.setText(dataBean.getTitle());
                }
            }
        } else {
            mbind.programCustomer.setVisibility(View.GONE);
            mbind.programProbar.setVisibility(View.VISIBLE);
            mbind.programLoading.setVisibility(View.VISIBLE);
            mbind.ivPictureInPic.setVisibility(View.VISIBLE);
            hasTryFlag = false;
            initVhvideo();
        }
        // TabTitleAdapter receives the title from dataBean, so the tabs are built only after
        // dataBean is settled.
        initIndicator();
        initViewPager();
    }

    /**
     * 描述：添加底部的padding高度作为虚拟按键高度的占位，填充完整的内容显示
     * 在底部虚拟按键隐藏时进行使用，虚拟按键显示时进行隐藏padding
     */
    private void addBottomPadding(boolean portrait) {
        // Portrait sizes the statusHeight spacer to the status bar height and clears the root
        // padding. Landscape instead sets a negative top padding, so with a 72 px status bar the
        // root gets top padding -72 and the content moves up over the area the spacer used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int heightPixels = ScreenUtils.getStatusBarHeight(getBaseContext());
            if (portrait) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mbind.statusHeight.getLayoutParams();
                linearParams.height = heightPixels;
                mbind.statusHeight.setLayoutParams(linearParams);
                mbind.rootLayout.setPadding(0, 0, 0, 0);
            } else {
                mbind.rootLayout.setPadding(0, -heightPixels, 0, 0);
            }
        }
    }

    /**
     * Set by error type -3. The next START state clears it and restores the player area over the
     * retry panel.
     */
    private boolean isErrorNet = false;
    /**
     * Set by onClickTrySee. The next webinar load seeks to 0 instead of the saved position and
     * then clears it.
     */
    private boolean isRePlay = false;

    @Override
    public void onResume() {
        super.onResume();
        // On API 29, leaving picture-in-picture postpones restoreFullScreenUI until this resume,
        // as set in onPictureInPictureModeChanged.
        if (isAndroidQNeedRestore) {
            isAndroidQNeedRestore = false;
            restoreFullScreenUI();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the player and shows vod_suspend, the icon used while playing, then opens a new
        // stay-time interval.
        if (null != watchPlayback) {
            watchPlayback.onResume();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
        startTime = TimeFormatUtils.now();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while in picture-in-picture, so the small window keeps playing; otherwise the
        // player pauses and the open stay-time interval is closed.
        if (!isInPictureInPicture) {
            if (null != watchPlayback) {
                watchPlayback.onPause();
            }
            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
            addStayTime();
            startTime = 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The saved position is taken from the live player before pausing.
        if (watchPlayback != null) {
            saveTime();
            watchPlayback.onPause();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
        addStayTime();
        startTime = 0;
        // Each stop sends one play event; sendProgramEvent itself sends nothing when no seconds
        // were counted since the last send.
        if (dataBean != null) {
            sendProgramEvent();
        }
        // A stop that happens while isInPictureInPicture is still set finishes the activity
        // instead of leaving it in the background.
        if (isInPictureInPicture) {
            finish();
        }
    }

    /**
     * 存入本地，数据库
     **/
    public void saveTime() {

        // Only a signed-in user with a non-null user id gets a record; guests save nothing.
        // Records are keyed by the vod id from jump params. The row for that code is updated only
        // when a record for this user and a record for this code both exist; otherwise a new row
        // is saved with the current position and the total duration.
        if (watchPlayback != null) {
            // 1 marks a temporary user, 0 a registered one, as the line's own comment states; the
            // next check turns a user without an id into 1 as well.
            int isUser = UserConfig.getInstance().getUser() == null ? 1 : 0;      //是否是临时用户 0正式用户 1临时用户
            if (isUser == 0) {
                isUser = UserConfig.getInstance().getUser().getUserId() == null ? 1 : 0;       //是否是临时用户 0正式用户 1临时用户
                if (isUser == 0) {
                    long CurrentPosition = watchPlayback.getCurrentPosition();
                    String curId = dataBean.getJump_params().getSdk_video_vodid();
                    Integer user_id = UserConfig.getInstance().getUser().getUserId();

                    VideoDigest video = VideoManager.selectVideoUser(user_id);
                    if (video != null && video.user_id == user_id) {
                        VideoDigest videoCode = VideoManager.selectVideo(curId);
                        if (videoCode != null && curId.equals(videoCode.video_code)) {
                            VideoDigest videoDigest = new VideoDigest();
                            videoDigest.user_id = user_id;
                            videoDigest.video_code = videoCode.video_code;
                            videoDigest.setVideo_time(CurrentPosition);
                            // Only the position is written for the existing code; the stored total
                            // duration is left as it was.
                            VideoManager.updateVideo(CurrentPosition, videoCode.video_code);
                        } else {
                            VideoDigest videoDigest = new VideoDigest();
                            videoDigest.user_id = user_id;
                            videoDigest.video_code = curId;
                            videoDigest.video_time = CurrentPosition;
                            videoDigest.video_time_all = watchPlayback.getDuration();
                            VideoManager.saveVideo(videoDigest);
                        }
                    } else {
                        VideoDigest videoDigest = new VideoDigest();
                        videoDigest.user_id = user_id;
                        videoDigest.video_code = curId;
                        videoDigest.video_time = CurrentPosition;
                        videoDigest.video_time_all = watchPlayback.getDuration();
                        VideoManager.saveVideo(videoDigest);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, removes the analytics listener, cancels both the counter timer and
        // the position timer, and dismisses any loading dialog still showing.
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
        if (isInPictureInPicture) {
            finish();
        }
        if (mSAEventListener != null) {
            SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (positionTimer != null) {
            positionTimer.cancel();
        }
        LoadingDialog.dismiss();
    }

    public void clickWatchBack(View view) {
        // In landscape the back button only returns to portrait and the activity stays open.
        if (isLANDSCAPE) {//横屏时处理
            changeLandScape();
            return;
        }
        if (dataBean != null) {
            saveTime();
            // The player is released only when the type is play; in every case isBack is set
            // before finishing, so late START and -256 callbacks are ignored.
            if (dataBean.getType().equals("play")) {
                if (null != watchPlayback) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
            }
        }
        isBack = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the same save, release and finish steps as clickWatchBack, but
        // without the landscape check.
        super.onBackPressed();
        if (dataBean != null) {
            saveTime();
            if (dataBean.getType().equals("play")) {
                if (null != watchPlayback) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
            }
        }
        isBack = true;
        finish();
    }

    private void rePlayVod() {//继续播放
        // The old reference is not nulled here; onWebinarInfoLoaded stops, releases and nulls it
        // before getWatchPlayback builds the new player. rePlay tells START that this is a
        // restart.
        if (watchPlayback != null) {
            watchPlayback.releasePlayer();
        }
        rePlay = true;
        initVhvideo();
    }

    /**
     * 初始化微吼直播SDK
     */
    private void initVhvideo() {
        // The dialog is dismissed later by the START, STOP or END states, by any player event, by
        // a connect error, or by the init error callback.
        LoadingDialog.show(this);
        if (!StringUtils.isEmpty(dataBean.getTitle())) {
            mbind.watchBackVideoTitle.setText(dataBean.getTitle());
        }

        // nextInt returns 0 to 999999998, and values below 100000000 get 100000000 added, so the
        // id always has nine digits; for example 12345 becomes 100012345. With a fixed suffix it
        // serves as the viewer id, and the nickname is built from the device brand.
        int customId = new Random().nextInt(999999999);
        if (customId < 100000000) {
            customId += 100000000;
        }
        customeId = customId + "@qq.com";
        customNickname = Build.BRAND + "手机用户";
        // The stored params are read, given the current vod id, and written back, so anything that
        // later reads ParamStore sees this video; param.key is passed to initWatch unchanged.
        param = ParamStore.getParams();
        param.watchId = dataBean.getJump_params().getSdk_video_vodid();
        ParamStore.setParams(param);
        // Initialization is asynchronous; on success the player is built and given the webinar
        // info, and playback itself starts when PlayerListener receives event -256.
        PelvadorSDK.initWatch(param.watchId, customeId, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String s, WebinarInfo webinarInfo) {
                // Any earlier player is dropped, so getWatchPlayback builds a new one with a new
                // PlayerListener.
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
                getWatchPlayback().setWebinarInfo(webinarInfo);

                // Marks the load time that addStayTime requires and restarts the stay count from
                // 0.
                addTs = TimeFormatUtils.now();
                stayTime = 0;

                btnShow = true;

                mbind.watchBackVideoView.setVisibility(View.VISIBLE);
                mbind.programLoading.setVisibility(View.GONE);
                mbind.ivFull.setVisibility(View.VISIBLE);
                mbind.watchBackVideoRelative.setVisibility(View.VISIBLE);
                mbind.tvStrTimeSpeed.setText("倍速");
                String curId = dataBean.getJump_params().getSdk_video_vodid();
                // Guests resolve to user id 0 for the lookup below.
                int isUser = UserConfig.getInstance().getUser() == null ? 1 : 0;      //是否是临时用户 0正式用户 1临时用户
                Integer user_id = 0;
                if (isUser == 0) {
                    isUser = UserConfig.getInstance().getUser().getUserId() == null ? 1 : 0;       //是否是临时用户 0正式用户 1临时用户
                    if (isUser == 0) {
                        user_id = UserConfig.getInstance().getUser().getUserId();
                    }
                }
                // Resumes only when a record for this user and a record for this video both exist
                // and the stored time is nonzero. isRePlay overrides this once and seeks to 0; for
                // example, a stored 90000 resumes at 1:30 unless the trial was just restarted.
                VideoDigest video = VideoManager.selectVideoUser(user_id);
                VideoDigest videoDigest = VideoManager.selectVideo(curId);
                if (video != null) {
                    if (video.user_id == user_id) {
                        if (videoDigest != null) {
                            if (videoDigest.video_time != 0) {
                                if (isRePlay) {//重新播放
                                    isRePlay = false;
                                    getWatchPlayback().seekTo(0);
                                } else {
                                    getWatchPlayback().seekTo(videoDigest.video_time);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // Stops counting, clears playTime, and shows the customer panel with neither the
                // no-permission view nor the try-again button.
                LoadingDialog.dismiss();
                isPlayNow = false;
                playTime = 0;
                mbind.programCustomer.setVisibility(View.VISIBLE);
                mbind.programPlayRelative.setVisibility(View.GONE);
                mbind.programNewPlay.setVisibility(View.GONE);
                mbind.programNoPer.setVisibility(View.GONE);
                if (dataBean != null) {
                    mbind.noPermissionTitle.setText(dataBean.getTitle());
                }
            }
        });
    }

    public void onClickFramelayout(View framelayout) {//点击屏幕
        // Taps are ignored until playback has begun. A tap flips the control bar: hiding cancels
        // the pending auto-hide, showing schedules it 5000 ms later, and in landscape the back
        // arrow follows the bar.
        if (!isPlay) {
            return;
        }
        if (btnShow) {//显示，就要取消掉隐藏handler
            myHandler.removeCallbacks(runnable);
        } else {//隐藏就要重新开启
            myHandler.postDelayed(runnable, 5000);  //5秒后执行Runnable中的run方法
        }
        if (btnShow) {
            mbind.watchBackVideoRelative.setVisibility(View.GONE);
            mbind.programProbar.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.ivBack.setVisibility(View.GONE);
            }
        } else {
            mbind.watchBackVideoRelative.setVisibility(View.VISIBLE);
            mbind.programProbar.setVisibility(View.VISIBLE);
            if (isLANDSCAPE) {
                mbind.ivBack.setVisibility(View.VISIBLE);
            }
        }
        btnShow = !btnShow;
    }

    public void onClickReresh(View refresh) { //点击刷新
        // Retry after a network error: the player area is shown again and the video is reloaded
        // from the start of initialization.
        mbind.programCustomer.setVisibility(View.GONE);
        mbind.programPlayRelative.setVisibility(View.VISIBLE);
        mbind.programNewPlay.setVisibility(View.VISIBLE);
        mbind.programNoPer.setVisibility(View.VISIBLE);
        initVhvideo();
    }

    public void onClickTrySee(View trySee) {
        // Restarts the trial from the beginning: isRePlay makes the next load ignore the saved
        // position, and both bars and the time text are reset to 0 before reloading. Other vendors
        // or missing jump params only show a toast.
        if (dataBean.getJump_params() != null) {
            if (dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                LoadingDialog.show(this);

                rePlay = false;
                hasTryFlag = true;
                isRePlay = true;
                mbind.programCustomer.setVisibility(View.GONE);
                mbind.programPlayRelative.setVisibility(View.VISIBLE);
                mbind.programLoading.setVisibility(View.VISIBLE);
                mbind.seekVideo.setProgress(0);
                mbind.programPicSeekbar.setProgress(0);
                mbind.tvTimeNow.setText("00:00");
                initVhvideo();
            } else {
                ToastUtils.showToast("此视频暂无权限查看");
            }

        } else {
            ToastUtils.showToast("此视频暂无权限查看");
        }

    }

    /**
     * Set when a drag ends exactly on the duration. The next play request then pauses on the last
     * frame instead of starting over, and clears the flag.
     */
    private boolean is_tuch_end;

    /**
     * 播放暂停方法
     */
    private void pressPlayButton(boolean isPause) {
        // isPause true means the user asked to pause. Only vendor video_pelvador is handled, and both
        // access branches behave the same: pausing cancels the control auto-hide, and playing
        // schedules it 5 s later. isPlay is always set to the opposite of isPause at the end, even
        // when nothing else ran.
        if (dataBean != null) {
            if (dataBean.getJump_params() != null) {
                if (dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                    if (dataBean.getAccess_deny() == 1) {
                        if (isPause) {
                            myHandler.removeCallbacks(runnable);
                        } else {
                            myHandler.postDelayed(runnable, 5000);  //5秒后执行Runnable中的run方法
                        }
                    } else {
                        if (isPause) {
                            myHandler.removeCallbacks(runnable);
                        } else {
                            myHandler.postDelayed(runnable, 5000);  //5秒后执行Runnable中的run方法
                        }
                    }

                    // Pause request: END restarts from 0; STOP decides by the seek bar, restarting
                    // when it is 0 or equals the duration and resuming anywhere else; any other
                    // state pauses and closes the stay-time interval.
                    if (isPause) {//是暂停状态
                        if (null == watchPlayback) {
                            return;
                        }
                        Constants.State state = watchPlayback.getPlayerState();
                        if (state == Constants.State.END) {                                                        // 播放结束后
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            if (null != watchPlayback) {
                                watchPlayback.seekTo(0);
                                mbind.seekVideo.setProgress(0);
                                watchPlayback.start();
                            } else {
                                initVhvideo();
                            }
                        } else if (state == Constants.State.STOP) {
                            // For a 600000 ms video: progress 0 restarts from 0, progress 600000
                            // also restarts from 0, and progress 120000 resumes from where the
                            // player stopped.
                            int allDrn = mbind.seekVideo.getProgress();                              //当前进度
                            long vodPlayTime = watchPlayback.getDuration();                          //总时长
                            if (allDrn == 0) {                                                       //已播放是0点开始播放
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                                if (null != watchPlayback) {
                                    watchPlayback.seekTo(0);
                                    mbind.seekVideo.setProgress(0);
                                    watchPlayback.start();
                                }
                            } else if (allDrn == vodPlayTime) {                                       // 播放完后再次播放
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                                if (null != watchPlayback) {
                                    watchPlayback.seekTo(0);
                                    mbind.seekVideo.setProgress(0);
                                    watchPlayback.start();
                                } else {
                                    initVhvideo();
                                }
                            } else {
                                watchPlayback.onResume();
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                                startTime = TimeFormatUtils.now();
                            }
                        } else {
                            watchPlayback.onPause();
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                            addStayTime();
                            startTime = 0;
                        }

                    } else {//播放或缓冲状态
                        if (null == watchPlayback) {
                            return;
                        }
                        Constants.State state = watchPlayback.getPlayerState();

                        if (state == Constants.State.END) {
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            if (null != watchPlayback) {
                                watchPlayback.seekTo(0);
                                mbind.seekVideo.setProgress(0);
                                watchPlayback.start();
                            } else {
                                initVhvideo();
                            }
                        } else if (state == Constants.State.STOP) {
                            int allDrn = mbind.seekVideo.getProgress();                              //当前进度
                            long vodPlayTime = watchPlayback.getDuration();                          //总时长
                            if (allDrn == 0) {                                                       //已播放是0点开始播放
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                                if (null != watchPlayback) {
                                    watchPlayback.seekTo(0);
                                    mbind.seekVideo.setProgress(0);
                                    watchPlayback.start();
                                }
                            } else if (allDrn == vodPlayTime) {                                       // 播放完后再次播放
                                // After a drag to the very end, the request pauses on the last
                                // frame, closes the stay interval, and clears the flag so the next
                                // tap restarts.
                                if (is_tuch_end) {             //播放进度停留在最后一帧 手动的拖动到最后一帧 需要暂停处理 不能重新播放
                                    is_tuch_end = false;
                                    watchPlayback.onPause();
                                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));

                                    addStayTime();
                                    startTime = 0;
                                } else {
                                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                                    if (null != watchPlayback) {
                                        watchPlayback.seekTo(0);
                                        mbind.seekVideo.setProgress(0);
                                        watchPlayback.start();
                                    } else {
                                        initVhvideo();
                                    }
                                }
                            } else {
                                watchPlayback.onResume();
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                                startTime = TimeFormatUtils.now();
                            }
                        } else if (state == Constants.State.START) {
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            if (is_tuch_end) {             //播放进度停留在最后一帧 手动的拖动到最后一帧 需要暂停处理 不能重新播放
                                is_tuch_end = false;
                                watchPlayback.onPause();
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                                mbind.seekVideo.setProgress((int) watchPlayback.getDuration());
                                mbind.programPicSeekbar.setProgress((int) watchPlayback.getDuration());
                                watchPlayback.seekTo(watchPlayback.getDuration());
                                addStayTime();
                                startTime = 0;
                            }
                        } else {
                            // Remaining states, such as paused or buffering, resume and open a new
                            // stay-time interval.
                            watchPlayback.onResume();
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            startTime = TimeFormatUtils.now();
                        }
                    }
                }
            }
        }
        isPlay = !isPause;

    }

    private void addStayTime() {
        // Adds the open interval only when the video info has loaded and an interval is open. For
        // example, startTime 10000 and now 25000 add 15000 ms; callers then set startTime to 0.
        if (addTs != 0) {
            if (startTime != 0) {
                stayTime += TimeFormatUtils.now() - startTime;
            }
        }
    }
    private void judgeHasFinish() {
        // Once set, it stays set. It is set when progress comes within 1000 ms of videoDuration;
        // for example 599200 of 600000 differs by 800, so the watch counts as complete.
        if (!hasFinishWatch) {
            if (Math.abs(videoDuration - progress) <= 1000) {
                hasFinishWatch = true;
            }
        }
    }

    /**
     * Latest seek bar progress in milliseconds, written on the main thread and read by
     * sendProgramEvent for the 80 percent rule.
     */
    private volatile int progress;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The first progress change after a picture-in-picture rewind to the start puts back the
        // normal rewind icon and the playing state in the window's actions.
        if (is_back_off_nom) {
            is_back_off_nom = false;
            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend,
                    R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
        }
        if (dataBean != null) {
            mbind.tvTimeNow.setText(TimeFormatUtils.formatTime(progress));
        }
        if (dataBean != null) {
            mbind.tvTimeNow.setText(TimeFormatUtils.formatTime(progress));
            // The trial cutoff is 300000 ms. Once progress reaches it, the time text shows the
            // limit, the player is seeked to the limit and torn down, and the customer panel is
            // shown, with the try-again button when a demo exists.
            if (hasTryFlag && progress >= (1000 * 60 * 5)) {//有试看权限，且看到五分钟时弹窗
                mbind.tvTimeNow.setText(TimeFormatUtils.formatTime((1000 * 60 * 5)));
                if (watchPlayback != null) {
                    watchPlayback.seekTo(1000 * 60 * 5);
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback.destroy();
                    watchPlayback = null;
                }
                mbind.programCustomer.setVisibility(View.VISIBLE);
                if (dataBean.getExist_demo_url() == 1) {
                    mbind.programNewPlay.setVisibility(View.VISIBLE);
                }
                mbind.programPlayRelative.setVisibility(View.GONE);
                mbind.watchBackVideoView.setVisibility(View.GONE);
                mbind.programRefresh.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(dataBean.getTitle())) {
                    mbind.noPermissionTitle.setText(dataBean.getTitle());
                }

            } else if (hasTryFlag && duration_all < 1000 * 60 * 5) {//有试看权限，且播放结束后弹窗
                mbind.tvTimeNow.setText(TimeFormatUtils.formatTime(progress));
                if (progress >= duration_all - 1000) {
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(1000 * 60 * 5);
                        watchPlayback.stop();
                        watchPlayback.releasePlayer();
                        watchPlayback.destroy();
                        watchPlayback = null;
                    }
                    mbind.programCustomer.setVisibility(View.VISIBLE);
                    mbind.programPlayRelative.setVisibility(View.GONE);
                    mbind.watchBackVideoView.setVisibility(View.GONE);
                    mbind.programRefresh.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(dataBean.getTitle())) {
                        mbind.noPermissionTitle.setText(dataBean.getTitle());
                    }
                }
            }
            // Stored last, so judgeHasFinish and sendProgramEvent see the newest value.
            this.progress = progress;
            judgeHasFinish();                         // 是否播放过合格数
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging pauses the player and cancels the pending auto-hide, so the controls stay
        // visible during the drag.
        isTouch = true;
        myHandler.removeCallbacks(runnable);//拖动进度时，发送消息隐藏控制图表（取消handler消息）
        if (null != watchPlayback) {
            watchPlayback.onPause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // For a 600000 ms video: release at 250000 seeks there; release exactly at 600000 marks
        // is_tuch_end, pins both bars and the player at the end, shows the play icon and sets
        // isPlay false; any other value at or beyond the duration reloads through rePlayVod.
        int progress = mbind.seekVideo.getProgress();
        if (dataBean != null && watchPlayback != null) {
            // duration is refreshed from the player here, so the comparison uses the player's
            // current length rather than the value stored at START.
            if (progress < (duration = (int) getWatchPlayback().getDuration())) {
                watchPlayback.seekTo(progress);
            } else {
                if (mbind.seekVideo.getProgress() == duration) {
                    is_tuch_end = true;
                    mbind.seekVideo.setProgress(duration);
                    mbind.programPicSeekbar.setProgress(duration);
                    watchPlayback.seekTo(duration);
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                    addStayTime();
                    isPlay = false;
                    startTime = 0;
                } else {
                    isTouch = false;
                    rePlayVod();
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Created without an explicit Looper, so it handles messages on the thread that constructs the
     * activity. Message 0 comes from positionTimer; it also runs the auto-hide runnable.
     */
    protected Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only copies the position while the player is playing, so a paused or ended
                    // player leaves both bars where they are; each setProgress then triggers
                    // onProgressChanged.
                    if (watchPlayback != null && watchPlayback.getPlayerState() != null && watchPlayback.isPlaying()) {
                        duration = (int) watchPlayback.getCurrentPosition();
                        mbind.seekVideo.setProgress(duration);
                        mbind.programPicSeekbar.setProgress(duration);
                    }
                    break;
            }
        }
    };

    private Timer positionTimer;

    /**
     * Polls the position every 150 ms, first after 150 ms. Each tick posts message 0 to myHandler,
     * so the seek bars are updated on the thread myHandler belongs to. Each call cancels the
     * previous polling Timer and starts a new one.
     */
    private void handlePosition() {
        // The TimerTask runs on the Timer's thread, so it only sends message 0 and leaves all view
        // work to myHandler.
        final TimerTask task = new TimerTask() {
            public void run() {
                myHandler.sendEmptyMessage(0);
            }
        };
        // Cancelling the old timer first keeps a single poller running when event -256 arrives
        // again after a reload.
        if (positionTimer != null) {
            positionTimer.cancel();
        }
        positionTimer = new Timer();
        // First tick after 150 ms, then every 150 ms until onDestroy or the next call cancels it.
        positionTimer.schedule(task, 150, 150);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Auto-hide: clears btnShow and hides the control bar and progress bar; in landscape
            // it also hides the back arrow and sets the fullscreen window flag.
            if (btnShow) {
                btnShow = false;
            }
            mbind.watchBackVideoRelative.setVisibility(View.GONE);
            mbind.programProbar.setVisibility(View.GONE);
            if (isLANDSCAPE) {//横屏
                mbind.ivBack.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    };

    private AnimationDrawable animationDrawable;

    public WatchPlayback getWatchPlayback() {
        // Builds the player lazily, bound to watchBackVideoView with a new PlayerListener. Callers
        // that need a fresh player set watchPlayback to null before calling this.
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .vodPlayView(mbind.watchBackVideoView)
                    .callback(new PlayerListener())
                    .build();
        }
        return watchPlayback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracks each tab selection as a click on that tab's title view, labelled with the program
        // title, or with the tab name when the title is empty.
        if (!StringUtils.isEmpty(dataBean.getTitle())) {
            SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position), dataBean.getTitle(), tabList.get(position));
        } else {
            SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position), tabList.get(position), tabList.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Receives player state changes, events and errors, and turns them into UI state and the
     * isPlay, isPlayNow and isIDLE flags the rest of the activity reads.
     */
    final class PlayerListener implements VHPlayerListener {//监听

        @Override
        public void onStateChanged(Constants.State playerState) { //播放状态监听
            switch (playerState) {
                // While isIDLE is set, BUFFER shows the spinner; END clears it, so buffering after
                // an end shows no spinner.
                case IDLE:
                    isIDLE = true;
                    break;
                case START://播放中
                    // The first START after a network error restores the player area over the
                    // retry panel.
                    if (isErrorNet) {
                        isErrorNet = false;
                        showErrorNetView(false);
                    }
                    if (isBack) {
                        return;
                    } else {
                        isBack = false;
                        mbind.ivLoad.setVisibility(View.GONE);
                        if (null != animationDrawable) {
                            animationDrawable.stop();
                        }

                        // The seek bars work in milliseconds; for example a 45 minute video gives
                        // max 2700000 on both bars, and the same value is formatted into the total
                        // time label.
                        duration = (int) getWatchPlayback().getDuration();//最大播放时间
                        videoDuration = duration;
                        isPlayNow = true;//播放中
                        playerDurationTimeStr = TimeFormatUtils.formatTime(duration);
                        mbind.tvTimeMax.setText(playerDurationTimeStr);

                        mbind.seekVideo.setMax(duration);
                        mbind.programPicSeekbar.setMax(duration);
                        isPlay = true;
                        // Both branches call pressPlayButton(false), which schedules the auto-hide
                        // and, in START state, only updates the icon unless is_tuch_end is set;
                        // rePlay is cleared after a restart.
                        if (rePlay) {     //重新播放
                            pressPlayButton(false);
                            rePlay = false;
                        } else {
                            pressPlayButton(false);
                            mbind.programLoading.setVisibility(View.GONE);
                        }
                        LoadingDialog.dismiss();
                    }
                    break;
                case BUFFER:
                    if (null != animationDrawable) {
                        if (isIDLE) {
                            mbind.ivLoad.setVisibility(View.VISIBLE); //小菊花
                            animationDrawable.start();
                        }

                    }
                    break;
                case STOP:
                    // Counting stops. When the bar equals the duration, the video is treated as at
                    // its end: isPlay is normally true so the next tap takes the pause branch and
                    // restarts, but after a picture-in-picture forward the position is pinned at
                    // the end and isPlay becomes false.
                    isPlayNow = false;//暂停
                    if (watchPlayback == null) {
                        LoadingDialog.dismiss();
                        break;
                    }
                    int allDrn = mbind.seekVideo.getProgress();                              //当前进度
                    long vodPlayTime = watchPlayback.getDuration();                          //总时长
                    if (allDrn == vodPlayTime) {
                        isPlay = true;
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_play));
                        addStayTime();
                        startTime = 0;
                        if (isfastForwatrd) {
                            watchPlayback.seekTo(vodPlayTime);
                            mbind.seekVideo.setProgress((int) vodPlayTime);
                            mbind.programPicSeekbar.setProgress((int) vodPlayTime);
                            mbind.tvTimeNow.setText(TimeFormatUtils.formatTime(vodPlayTime));
                            isfastForwatrd = false;
                            isPlay = false;
                        } else {
                            isPlay = true;
                        }

                    } else if (allDrn == 0) { //手动滑动返回开始画面
                        if (isBackoffStar) {
                            isBackoffStar = false;
                            isPlay = false;
                        } else {
                            isPlay = true;
                        }
                    }

                    LoadingDialog.dismiss();
                    break;
                case END:
                    // End of video: counting stops, the stay interval closes, the position goes
                    // back to 0 and the speed to 1.0, and isPlay true means the next tap restarts
                    // playback. In picture-in-picture the middle action switches to the play icon.
                    isIDLE = false;
                    isPlayNow = false;                                 //停止
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                    rePlay = true;
                    isPlay = true;
                    watchPlayback.seekTo(0);
                    mbind.seekVideo.setProgress(0);
                    watchPlayback.setSpeed(1.0f);
                    mbind.tvStrTimeSpeed.setText("倍速");
                    LoadingDialog.dismiss();
                    if (isInPictureInPicture) {
                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, REQUEST_TYPE_PAUSE, true);
                    }
                    break;
            }
        }

        @Override
        public void onEvent(int eventCode, String msg) { //播放事件监听
            // Only event -256 starts playback: the scale type is set, the player starts, the
            // controls are shown, position polling begins, and the auto-hide is scheduled 5000 ms
            // later. It is skipped once the user has left.
            if (eventCode == -256) {
                if (isBack) {
                    return;
                }
                getWatchPlayback().setScaleType(1);
                getWatchPlayback().start();
                btnShow = true;
                handlePosition();

                myHandler.postDelayed(runnable, 5000);  //5秒后执行Runnable中的run方法
            }
            // The loading dialog is dismissed for every event code, not only -256.
            LoadingDialog.dismiss();
        }

        @Override
        public void onError(int errorType, int errorCode, String errorReason) {//错误监听
            // Type -1 is logged and dismisses the loading dialog; -3 marks a network error and
            // shows the retry panel; all other types are ignored.
            switch (errorType) {
                case -1:
                    LogUtils.e("微吼直播", "ERROR_CONNECT  " + errorReason);
                    LoadingDialog.dismiss();
                    break;
                case -3: //网络异常
                    isErrorNet = true;
                    showErrorNetView(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void showErrorNetView(boolean show) {
        // true hides the player area and shows the customer panel with only the refresh button;
        // false reverses it and hides the refresh button.
        if (show) {
            ToastUtils.showToast(getResources().getString(R.string.str_net_error));
            mbind.programCustomer.setVisibility(View.VISIBLE);
            mbind.programPlayRelative.setVisibility(View.GONE);
            mbind.programNoPer.setVisibility(View.GONE);
            mbind.programNewPlay.setVisibility(View.GONE);
            mbind.programRefresh.setVisibility(View.VISIBLE);
        } else {
            mbind.programCustomer.setVisibility(View.GONE);
            mbind.programPlayRelative.setVisibility(View.VISIBLE);
            mbind.programNoPer.setVisibility(View.GONE);
            mbind.programNewPlay.setVisibility(View.GONE);
            mbind.programRefresh.setVisibility(View.GONE);
        }
    }

    //////////////小窗口逻辑///////////////
    private BroadcastReceiver mReceiver;
    /**
     * 0 in normal use; 3 after a forward reached the end and 2 after a paused rewind reached the
     * start. While it is 2 or 3, the receiver treats any control other than rewind (3) or forward
     * (4) as pause (2); play and pause reset it to 0.
     */
    private int ACTION_MEDIA_TYPE_PLAY = 0;                                       //控制暂停类型关键字
    /**
     * Action shared by every picture-in-picture PendingIntent and the receiver's IntentFilter.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";                          //画中画关键字
    PictureInPictureParams.Builder mPictureInPictureParamsBuilder;                              //画中画小窗口配置
    private boolean isInPictureInPicture = false;                                               //目前是否为小窗口模式
    private static final int REQUEST_TYPE_PLAY = 1;                                             // 请求类型，对应“播放”
    private static final int REQUEST_TYPE_PAUSE = 2;                                            // 请求类型，对应“暂停”
    private static final int REQUEST_TYPE_NEXT = 4;                                             // 请求类型，对应“快进”
    private static final int REQUEST_TYPE_LAST = 3;                                             // 请求类型，对应“后退”
    private static final String EXTRA_CONTROL_TYPE = "control_type";                            // 控制类型Key
    private static final int CONTROL_TYPE_PLAY = 1;                                           // 播放
    private static final int CONTROL_TYPE_PAUSE = 2;                                           // 暂停
    private static final int CONTROL_TYPE_NEXT = 4;                                             // 快进
    private static final int CONTROL_TYPE_LAST = 3;                                             // 后退
    /**
     * Set when leaving picture-in-picture on API 29; onResume then calls restoreFullScreenUI and
     * clears it.
     */
    private boolean isAndroidQNeedRestore = false;
    /**
     * Starts true and is set again by IDLE; END clears it so BUFFER no longer shows the spinner.
     */
    private boolean isIDLE = true;
    /**
     * 点击切换为小窗口
     */
    public void onClickIvModule(View view) {
        // Landscape is left first, so picture-in-picture starts from the portrait layout.
        if (isLANDSCAPE) {//横屏
            changeLandScape();
        }
        initPictureInPictureActions();
    }

    private void initPictureInPictureActions() {
        // The player state chooses the middle action: START shows the pause icon with the play
        // control, while STOP, END and PAUSE show the play icon with the pause control. IDLE only
        // shows a toast, other states do nothing, and a missing player shows a failure toast.
        if (watchPlayback != null) {
            Constants.State state = watchPlayback.getPlayerState();
            switch (state) {
                case IDLE:
                    ToastUtils.showToast("视频正在加载中，请稍后");
                    break;
                case START:
                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend,
                            R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, false);
                    break;
                case STOP:
                case END:
                case PAUSE:
                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                            R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, REQUEST_TYPE_PAUSE, false);

                    break;
            }
        } else {
            ToastUtils.showToast("视频初始化失败!");
        }
    }

    void updatePictureInPictureActions(int backResourceId, int playResourceId, int nextResourceId,
                                       int controlType, int requestType, boolean isUpdate) {
        // API 26 and later only. It marks picture-in-picture, stretches the player container to
        // fill the window, and builds three actions: rewind, a middle play or pause action, and
        // forward. isUpdate true replaces the actions of the current window; false enters
        // picture-in-picture with them.
        if (Build.VERSION.SDK_INT >= 26) {
            isInPictureInPicture = true;
            //显示小窗口后，需要将VodPlay的大小做下处理
            LinearLayout.LayoutParams hardLp = (LinearLayout.LayoutParams) mbind.programPlayRelative.getLayoutParams();
            hardLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            hardLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.programPlayRelative.setLayoutParams(hardLp);
            if (mPictureInPictureParamsBuilder == null) {
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            }
            List<RemoteAction> actions = new ArrayList<>();
            // Each action gets its own request code (rewind 4, forward 3, middle 1 or 2).
            // PendingIntents whose intents differ only in extras and share a request code would
            // resolve to the same PendingIntent and carry one control type.
            final int REQUEST_LAST = 4;
            final int REQUEST_NEXT = 3;

            PendingIntent pendingIntentPre;
            PendingIntent intent;
            PendingIntent pendingIntentNext;
            // API 31 and later require an explicit mutability flag, so these broadcasts are
            // created immutable; older versions pass 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                Intent preIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                // The PushAutoTrackHelper calls on either side of each getBroadcast report the
                // intent and the resulting PendingIntent to the analytics SDK.
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_LAST, preIntent, PendingIntent.FLAG_IMMUTABLE);
                pendingIntentPre = PendingIntent.getBroadcast(ProgramVideoActivity.this,
                        REQUEST_LAST, preIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentPre, this, REQUEST_LAST, preIntent, PendingIntent.FLAG_IMMUTABLE);

                Intent playIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, requestType, playIntent, PendingIntent.FLAG_IMMUTABLE);
                intent = PendingIntent.getBroadcast(ProgramVideoActivity.this,
                        requestType, playIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent, this, requestType, playIntent, PendingIntent.FLAG_IMMUTABLE);

                Intent nextIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_NEXT,
                        nextIntent, PendingIntent.FLAG_IMMUTABLE);
                pendingIntentNext = PendingIntent.getBroadcast(ProgramVideoActivity.this,
                        REQUEST_NEXT, nextIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentNext, this, REQUEST_NEXT,
                        nextIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent preIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_LAST,
                        preIntent, 0);
                pendingIntentPre = PendingIntent.getBroadcast(ProgramVideoActivity.this,
                        REQUEST_LAST, preIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentPre, this, REQUEST_LAST,
                        preIntent, 0);

                Intent playIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, requestType, playIntent, 0);
                intent = PendingIntent.getBroadcast(ProgramVideoActivity.this,
                        requestType, playIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent, this, requestType, playIntent, 0);

                Intent nextIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_NEXT,
                        nextIntent, 0);
                pendingIntentNext = PendingIntent.getBroadcast(ProgramVideoActivity.this,
                        REQUEST_NEXT, nextIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentNext, this, REQUEST_NEXT,
                        nextIntent, 0);
            }

            // The actions have empty titles; the middle one has description 1. List order sets the
            // on-screen order: rewind, middle, forward.
            RemoteAction remoteActionPre = new RemoteAction(Icon.createWithResource(ProgramVideoActivity.this, backResourceId),
                    "", "", pendingIntentPre);
            RemoteAction removeAction = new RemoteAction(Icon.createWithResource(ProgramVideoActivity.this, playResourceId),
                    "", "1", intent);
            RemoteAction remoteActionNext = new RemoteAction(Icon.createWithResource(ProgramVideoActivity.this, nextResourceId),
                    "", "", pendingIntentNext);


            actions.add(remoteActionPre);
            actions.add(removeAction);
            actions.add(remoteActionNext);

            mPictureInPictureParamsBuilder.setActions(actions);
            if (isUpdate) {
                setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
            } else {
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            }

        } else {
            ToastUtils.showToast("此功能需8.0及以上手机系统版本支持");
        }
    }

    /**
     * 小窗口模式改变时回调，可以在这里更新小窗口的按钮事件和主屏幕大小
     *
     * @param isInPictureInPictureMode
     * @param newConfig
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Entering hides the controls, status spacer and fullscreen controls, shows the thin
        // picture-in-picture seek bar, fills the window with the video view, and registers a
        // receiver for the action broadcasts. Leaving unregisters it and restores the full layout.
        isInPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            isAndroidQNeedRestore = false;
            //处于小窗口状态下
            //将部分控制板隐藏掉
            mbind.watchBackVideoRelative.setVisibility(View.GONE);
            mbind.programProbar.setVisibility(View.GONE);
            mbind.ivBack.setVisibility(View.GONE);
            mbind.fullScreenControls.setVisibility(View.GONE);
            mbind.statusHeight.setVisibility(View.GONE);
            mbind.programPicSeekbar.setVisibility(View.VISIBLE);
            if (watchPlayback != null) {
                getWatchPlayback().setScaleType(1);
            }

            //同时将VodPlay的大小也做下调整
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mbind.watchBackVideoView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // A 2 dp bottom margin leaves room for the thin picture-in-picture seek bar under the
            // video.
            lp.setMargins(0, 0, 0, DisplayUtils.dp2px(2.0f));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mbind.watchBackVideoView.setLayoutParams(lp);
            // A new receiver is created each time picture-in-picture is entered; it exists only
            // between registration here and unregistration on exit.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
                    if (null == intent || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                        return;
                    }
                    // A missing extra gives 0, which matches no case.
                    int conTrolType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                    if (ACTION_MEDIA_TYPE_PLAY == 2) {
                        if (conTrolType != 3 && conTrolType != 4) {
                            conTrolType = 2;
                        }
                    } else if (ACTION_MEDIA_TYPE_PLAY == 3) {
                        if (conTrolType != 3 && conTrolType != 4) {
                            conTrolType = 2;
                        }
                    }
                    try {
                        switch (conTrolType) {
                            case CONTROL_TYPE_PLAY:
                                // View and action updates are posted to the main handler, while
                                // the player calls run directly in the receiver.
                                AppContext.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_suspend));

                                        isPlay = true;
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
                                    }
                                });
                                // Starts only if not already playing; in mode 3 or an ended
                                // player, it also restarts from 0 with both bars and the time text
                                // reset, and sets rePlay.
                                if (watchPlayback != null && !watchPlayback.isPlaying()) {
                                    watchPlayback.start();
                                }
                                if (ACTION_MEDIA_TYPE_PLAY == 3) {
                                    if (watchPlayback != null) {
                                        watchPlayback.seekTo(0);
                                        mbind.seekVideo.setProgress(0);
                                        mbind.programPicSeekbar.setProgress(0);
                                        mbind.tvTimeNow.setText("00:00");
                                        watchPlayback.start();
                                        rePlay = true;
                                    }
                                }
                                if (watchPlayback.getPlayerState().equals(Constants.State.END)) {
                                    if (watchPlayback != null) {
                                        watchPlayback.seekTo(0);
                                        mbind.seekVideo.setProgress(0);
                                        mbind.programPicSeekbar.setProgress(0);
                                        mbind.tvTimeNow.setText("00:00");
                                        watchPlayback.start();
                                        rePlay = true;
                                    }

                                }
                                ACTION_MEDIA_TYPE_PLAY = 0;
                                break;
                            case CONTROL_TYPE_PAUSE:
                                AppContext.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_play));

                                        isPlay = true;
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, REQUEST_TYPE_PAUSE, true);
                                    }
                                });
                                if (watchPlayback != null && watchPlayback.isPlaying()) {
                                    watchPlayback.onPause();
                                }
                                ACTION_MEDIA_TYPE_PLAY = 0;
                                break;
                            case CONTROL_TYPE_NEXT:
                                // Forward while playing, for a 600000 ms video: bar 100000 is
                                // below 585000, so it seeks to 115000; bar 590000 is not, so it
                                // seeks to the end, stops, shows the dimmed forward icon, and sets
                                // mode 3 and isfastForwatrd.
                                if (watchPlayback != null && watchPlayback.isPlaying()) {
                                    long duration = watchPlayback.getDuration();
                                    long b = duration - duration_15;
                                    int isBtime = mbind.programPicSeekbar.getProgress();
                                    if (isBtime < b) {
                                        isBtime = isBtime + duration_15;//播放进度加15秒
                                        watchPlayback.seekTo(isBtime);
                                        mbind.seekVideo.setProgress(isBtime);
                                        mbind.programPicSeekbar.setProgress(isBtime);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
                                    } else {
                                        isfastForwatrd = true;
                                        watchPlayback.seekTo(duration);
                                        mbind.seekVideo.setProgress((int) duration);
                                        mbind.programPicSeekbar.setProgress((int) duration);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
                                        watchPlayback.stop();
                                        ACTION_MEDIA_TYPE_PLAY = 3;

                                    }

                                } else if (watchPlayback != null && !watchPlayback.isPlaying()) {           //小窗播放结束时拖动进度条 播放状态为暂停
                                    // While paused: a bar already at the end only refreshes the
                                    // icons; otherwise the same 15 second step and end rule apply,
                                    // but the middle icon stays on play.
                                    long duration = watchPlayback.getDuration();
                                    int isEnd = mbind.programPicSeekbar.getProgress();
                                    if (isEnd == duration) {
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
                                        return;
                                    }
                                    long b = duration - duration_15;
                                    int isBtime = mbind.programPicSeekbar.getProgress();
                                    if (isBtime < b) {
                                        isBtime = isBtime + duration_15;//播放进度加15秒
                                        watchPlayback.seekTo(isBtime);
                                        mbind.seekVideo.setProgress(isBtime);
                                        mbind.programPicSeekbar.setProgress(isBtime);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
                                    } else {
                                        isfastForwatrd = true;
                                        watchPlayback.seekTo(duration);
                                        mbind.seekVideo.setProgress((int) duration);
                                        mbind.programPicSeekbar.setProgress((int) duration);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
                                        watchPlayback.stop();
                                        ACTION_MEDIA_TYPE_PLAY = 3;
                                    }
                                }
                                break;
                            case CONTROL_TYPE_LAST:
                                // Rewind while paused: bar 0 only shows the dimmed rewind icon.
                                // Bar 40000 seeks to 25000. Bar 10000 seeks to 0, shows the dimmed
                                // rewind icon and sets is_back_off_nom, isBackoffStar and mode 2.
                                if (watchPlayback != null && !watchPlayback.isPlaying()) {
                                    int isBtime = 0;
                                    int progress = mbind.programPicSeekbar.getProgress();
                                    if (progress == 0) {
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, REQUEST_TYPE_PLAY, true);
                                        return;
                                    }
                                    isBtime = mbind.programPicSeekbar.getProgress();
                                    if (isBtime > duration_15) {//大于后退15秒时为播放进度减15秒
                                        isBtime = isBtime - duration_15;
                                        watchPlayback.seekTo(isBtime);
                                        mbind.seekVideo.setProgress(isBtime);
                                        mbind.programPicSeekbar.setProgress(isBtime);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);

                                    } else {

                                        watchPlayback.seekTo(0);
                                        mbind.seekVideo.setProgress((int) 0);
                                        mbind.programPicSeekbar.setProgress((int) 0);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, REQUEST_TYPE_PLAY, true);

                                        is_back_off_nom = true;
                                        isBackoffStar = true;
                                        ACTION_MEDIA_TYPE_PLAY = 2;
                                    }

                                } else if (watchPlayback != null && watchPlayback.isPlaying()) {

                                    // Rewind while playing: above 15000 it steps back 15000 ms,
                                    // otherwise it seeks to 0, and in both cases the playing icons
                                    // stay.
                                    int isBtime = mbind.programPicSeekbar.getProgress();
                                    if (isBtime > duration_15) {
                                        isBtime = isBtime - duration_15;//大于后退15秒时为播放进度减15秒
                                        watchPlayback.seekTo(isBtime);
                                        mbind.seekVideo.setProgress(isBtime);
                                        mbind.programPicSeekbar.setProgress(isBtime);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);

                                    } else {

                                        watchPlayback.seekTo(0);
                                        mbind.seekVideo.setProgress((int) 0);
                                        mbind.programPicSeekbar.setProgress((int) 0);
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend,
                                                R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, true);
                                    }
                                }

                                break;
                        }
                    } catch (Exception e) {
                        // Any exception thrown while handling a control is printed and the
                        // broadcast is dropped; the receiver stays registered.
                        e.printStackTrace();
                    }
                }
            };
            registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        } else {
            //退出小窗口模式，反注册广播
            unregisterReceiver(mReceiver);
            mReceiver = null;
            // API 29 waits for onResume to restore the layout; every other version restores it at
            // once.
            if (Build.VERSION.SDK_INT == 29) {
                isAndroidQNeedRestore = true;
            } else {
                restoreFullScreenUI();
            }
        }
    }

    public void restoreFullScreenUI() {
        //显示全屏控件
        mbind.statusHeight.setVisibility(View.VISIBLE);
        // Undoes the picture-in-picture layout and sets isPlay true, so the next tap on the play
        // button is handled as a pause request.
        mbind.watchBackVideoRelative.setVisibility(View.VISIBLE);
        mbind.programPicSeekbar.setVisibility(View.GONE);
        //同时将VodPlay的大小也做重新恢复布局
        LinearLayout.LayoutParams vodPlayLp = (LinearLayout.LayoutParams) mbind.programPlayRelative.getLayoutParams();
        vodPlayLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Container height is fixed at 210 dp; at density 3.0 that is 630 px.
        vodPlayLp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        mbind.programPlayRelative.setLayoutParams(vodPlayLp);
        if (watchPlayback != null) {
            getWatchPlayback().setScaleType(1);
        }

        //同时将VodPlay的大小也做设置
        RelativeLayout.LayoutParams lpList = (RelativeLayout.LayoutParams) mbind.watchBackVideoView.getLayoutParams();
        lpList.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpList.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Minus 2 dp replaces the plus 2 dp bottom margin used in picture-in-picture.
        lpList.setMargins(0, 0, 0, -DisplayUtils.dp2px(2.0f));
        lpList.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mbind.watchBackVideoView.setLayoutParams(lpList);

        mbind.programProbar.setVisibility(View.VISIBLE);
        mbind.ivBack.setVisibility(View.VISIBLE);
        mbind.fullScreenControls.setVisibility(View.VISIBLE);
        is_back_off_nom = false;
        isPlay = true;

    }

    /**
     * 横竖屏切换回调，主要更新VodPlay布局大小
     *
     * @param newConfig 配置信息，根据 newConfig.orientation 来区分横竖屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the video view is stretched again, centred vertically in its parent,
        // with the scale type reapplied.
        if (watchPlayback != null) {
            getWatchPlayback().setScaleType(1);
        }
        //同时将VodPlay的大小也做设置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mbind.watchBackVideoView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mbind.watchBackVideoView.setLayoutParams(lp);
    }

    @SensorsDataTrackViewOnClick
    public void onClickIvPlay(View viewPlay) {//点击播放键，暂停键
        // isPlay doubles as the pause request: while playing it is true, so the tap pauses.
        pressPlayButton(isPlay);
        SensorsDataAutoTrackHelper.trackViewOnClick(viewPlay);
    }

    @SensorsDataTrackViewOnClick
    public void onClickIvFull(View view) {
        changeLandScape();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void changeLandScape() {
        // Landscape to portrait: restores the 210 dp container and the status spacer, clears
        // fullscreen, shows share, centres the title and hides the speed button. Portrait to
        // landscape does the reverse, fills the container and hides the keyboard. The flag flips
        // last.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.programPlayRelative.getLayoutParams();
        if (isLANDSCAPE) {//横屏
            addBottomPadding(true);
            mbind.tvStrTimeSpeed.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            mbind.watchBackVideoShare.setVisibility(View.VISIBLE);
            mbind.watchBackVideoTitle.setGravity(Gravity.CENTER);
            mbind.ivFull.setImageResource(R.mipmap.vod_full);
        } else {//竖屏切换横屏
            addBottomPadding(false);
            mbind.tvStrTimeSpeed.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
            KeyboardUtils.hideKeyboardForActivity(ProgramVideoActivity.this);// 隐藏键盘
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.watchBackVideoShare.setVisibility(View.GONE);
            mbind.watchBackVideoTitle.setGravity(Gravity.LEFT);
            mbind.ivFull.setImageResource(R.mipmap.vod_window);
        }
        mbind.programPlayRelative.setLayoutParams(layoutParams);
        isLANDSCAPE = !isLANDSCAPE;
    }

    @SensorsDataTrackViewOnClick
    public void onClickShare(View viewShare) {
        // Only logged-in users can share. kind is 8 for jump type video_pelvador and 9 otherwise.
        // Whether the code parameter is added with '?' or '&' depends on cateUrlPage.
        if (UserConfig.getInstance().isLoggedIn()) {
            // cateUrlPage decides below whether the code parameter joins the source url with a
            // question mark or an ampersand.
            String cateUrlPage = UrlUtils.cateUrlPage(dataBean.getSource_url());
            int kind;
            if (dataBean.getJump_type().equals("video_pelvador")) {
                kind = 8;
            } else {
                kind = 9;
            }
            TopicCircleShareBean shareBean = new TopicCircleShareBean();

            shareBean.setKindId(kind);
            shareBean.setContent(dataBean.getSummary());
            shareBean.setThumbCdnUrl(dataBean.getThumb_cdn_url());
            shareBean.setCategoryKey(dataBean.getCategory_key());
            shareBean.setDetailId(dataBean.getDetail_id());
            shareBean.setTitle(dataBean.getTitle());
            shareBean.setDetailUrl(dataBean.getSource_url());
            shareBean.setCategory_name(dataBean.getCategory_name());
            if (StringUtils.isEmpty(cateUrlPage) && cateUrlPage == null) {
                ShareUtil.shareDiagnose(this, dataBean.getSource_url() + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), dataBean.getTitle(), shareBean, dataBean.getContent_id(), true, viewShare);
            } else {
                ShareUtil.shareDiagnose(this, dataBean.getSource_url() + "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), dataBean.getTitle(), shareBean, dataBean.getContent_id(), true, viewShare);
            }
            String str_name = dataBean.getTitle();
            // The share button's tracked content is set to the program title.
            SensorsTracker.getInstance().setElementContent(mbind.watchBackVideoShare, str_name);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(viewShare);
    }

    @SensorsDataTrackViewOnClick
    public void onClickCustomerProgram(View viewCreate) {
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(viewCreate);
    }

    private void initViewPager() {
        watchBackPagerAdapter = new WatchBackPagerAdapter(getSupportFragmentManager(), tabList);
        mbind.courseViewpager.setAdapter(watchBackPagerAdapter);
        // With three tabs the limit is 2, so all three fragments stay alive while switching; the
        // pager opens on index 2.
        mbind.courseViewpager.setOffscreenPageLimit(tabList.size() - 1);
        mbind.courseViewpager.addOnPageChangeListener(this);
        mbind.courseViewpager.setCurrentItem(2);
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the width; pre-selecting index 2 matches the
        // pager's starting page, and ViewPagerHelper keeps the indicator in step while swiping.
        commonNavigator.setAdjustMode(true);
        TabTitleAdapter tabTitleAdapterNew = new TabTitleAdapter(tabList, mbind.courseViewpager, dataBean.getTitle());
        commonNavigator.setAdapter(tabTitleAdapterNew);
        mbind.courseIndicator.setNavigator(commonNavigator);
        mbind.courseIndicator.onPageSelected(2);
        ViewPagerHelper.bind(mbind.courseIndicator, mbind.courseViewpager);
    }

    private ProgramPlayTracker videoEvent;

    public void sendProgramEvent() {//发送探针事件
        //有播放时间才发送事件
        if (playTime == 0) {
            // With no counted seconds, no event is sent and the counters are left as they are.
            return;
        }
        if (watchPlayback != null) {
            // The reported position is the full duration once ended, otherwise the current
            // position; with no player, the previous value is reused.
            if (watchPlayback.getPlayerState() == Constants.State.END) {
                videoPlannedSpeed = videoDuration;
            } else {
                videoPlannedSpeed = watchPlayback.getCurrentPosition();
            }
        }
        // Counts as watched when complete or past 80 percent; for example 500000 of 600000 is
        // 0.83, so true. A videoDuration of 0 leaves only hasFinishWatch.
        isPlayBack = hasFinishWatch || videoDuration != 0 && (float) progress / (float) videoDuration > 0.8;
        // Position and duration are sent in seconds (milliseconds divided by 1000), playTime is
        // already in seconds, and the program fields come from dataBean.
        videoEvent.trackProgramPlay(videoPlannedSpeed / 1000,
                videoDuration / 1000,
                playTime,
                isPlayBack,
                dataBean.getCategory_name(),
                dataBean.getTitle(),
                dataBean.getOwner_name(),
                dataBean.getAdd_time(),
                dataBean.getContent_id());
        // Reset after sending, so the next stop reports only seconds counted since this one.
        playTime = 0;
    }

    private SAEventListener mSAEventListener;

    private void SCEventListener() {
        // Registers at most one listener per activity; onDestroy removes it.
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void login() {

                }

                @Override
                public void logout() {

                }

                @Override
                public void trackEvent(JSONObject jsonObject) {
                    try {
                        // For each tracked event named program, dataBean is stored in the recently
                        // viewed records with the event's time; a missing event or time field is
                        // printed and skipped.
                        String event = jsonObject.getString("event");

                        long time = jsonObject.getLong("time");
                        Log.d("track11132333", event);
                        if (event.equals("program")) {
                            LocalRecordsUtils.toAssembleRecentlyViewed(dataBean, time);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void identify() {

                }

                @Override
                public void resetAnonymousId() {

                }
            };
            SensorsDataAPI.sharedInstance().addEventListener(mSAEventListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_video;
    }


    private void show(String speed) {
        // Speed picker dialog: the current label highlights one option, with the default label or
        // an empty string meaning 1.0.
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_speed, null);

        TextView tvSpeed20 = view.findViewById(R.id.tv_speed_2_0);
        TextView tvSpeed15 = view.findViewById(R.id.tv_speed_1_5);
        TextView tvSpeed125 = view.findViewById(R.id.tv_speed_1_25);
        TextView tvSpeed10 = view.findViewById(R.id.tv_speed_1_0);


        if (speed.equals("倍速") || "".equals(speed)) {
            tvSpeed10.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (speed.equals("2.0X")) {
            tvSpeed20.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (speed.equals("1.5X")) {
            tvSpeed15.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (speed.equals("1.25X")) {
            tvSpeed125.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (speed.equals("1.0X")) {
            tvSpeed10.setTextColor(getColorRes(R.color.color_main_theme));
        }

        // No title, a transparent background and zero dim, so only the panel itself covers the
        // video.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_transparent_8);
        // 透明通道必须清 不然就是浅灰色 而不是透明
        dialog.getWindow().setDimAmount(0);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Placed on the right edge, 144 dp wide and full height.
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.width = DisplayUtils.dp2px(144.0f);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);

        // Each option highlights itself, resets the other three to white, updates the speed label,
        // shows a toast, sets the player speed when a player exists, and closes the dialog. 1.0
        // sets the label back to the default text rather than a 1.0X label.
        tvSpeed10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpeed10.setTextColor(getColorRes(R.color.color_main_theme));
                tvSpeed15.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed20.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvStrTimeSpeed.setText("倍速");
                ToastUtils.showToast("当前视频已切换为1.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.0f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvSpeed125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpeed10.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(getColorRes(R.color.color_main_theme));
                tvSpeed15.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed20.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvStrTimeSpeed.setText("1.25X");
                ToastUtils.showToast("当前视频已切换为1.25X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.25f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvSpeed15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpeed10.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed15.setTextColor(getColorRes(R.color.color_main_theme));
                tvSpeed20.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvStrTimeSpeed.setText("1.5X");
                ToastUtils.showToast("当前视频已切换为1.5X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.5f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvSpeed20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpeed10.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed15.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed20.setTextColor(getColorRes(R.color.color_main_theme));
                mbind.tvStrTimeSpeed.setText("2.0X");
                ToastUtils.showToast("当前视频已切换为2.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(2f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    @SensorsDataTrackViewOnClick
    public void onClickSpeed(View viewSpeed) {
        // The label currently shown on the speed button tells the dialog which option to
        // highlight.
        show(mbind.tvStrTimeSpeed.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(viewSpeed);
    }
}
