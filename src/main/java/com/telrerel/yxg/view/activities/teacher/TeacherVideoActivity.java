/*
 * Plays a recorded course video in an Android activity through the WatchPlayback SDK player, and
 * uses a GeneralDetailsBean to decide between full playback, a five-minute trial, or a no-access
 * layout. The bean comes from the launching intent or from a details request. initVhvideo then
 * calls PelvadorSDK.initWatch, onWebinarInfoLoaded builds the player and seeks to the position
 * saved by saveTime, and PlaybackListener drives the controls from player states. Two Timers run
 * beside the UI: one counts played seconds for the course report sent on stop, the other ticks the
 * progress bars through myHandler. Play, seek, speed, landscape and picture-in-picture handlers
 * all share the watchPlayback field and the isPlay, isLANDSCAPE and isInPictureInPicture flags.
 */
package com.telrerel.yxg.view.activities.teacher;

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
import android.text.TextUtils;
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
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.ProgramPlayTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.TeacherVideoBinding;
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
import com.telrerel.yxg.view.adapter.video.LearnCoursePagerAdapter;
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
import java.util.concurrent.atomic.AtomicInteger;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放详情页
 */
@SensorsDataIgnoreTrackAppViewScreen
public class TeacherVideoActivity extends BaseActivity<TeacherVideoBinding> implements SeekBar.OnSeekBarChangeListener, GeneralDetailsCallback {

    /**
     * REQUEST_TYPE_PLAY is also a Handler message code: the seek bar touch listener posts it and
     * myHandler then resumes playback. All four values serve as PendingIntent request codes in
     * updatePictureInPictureActions. Intents that differ only in their extras resolve to the same
     * PendingIntent, so distinct request codes keep the three picture-in-picture buttons apart.
     */
    private static final int REQUEST_TYPE_PLAY = 0x01;//暂停
    private static final int REQUEST_TYPE_PAUSE = 0x02;//播放
    private static final int REQUEST_TYPE_LAST = 0x03;//快退
    private static final int REQUEST_TYPE_NEXT = 0x04;//快进
    public static final String CATEGORY_KEY = "category_Key";
    public static final String FEED_ID = "feed_id";
    public static final String DETAIL_ID = "detail_id";
    public static final String ACCESS_DEY = "access_deny";
    public static final String VOD_DETAILS = "vodDetails";
    /**
     * Action and extra key of the broadcasts sent by the picture-in-picture buttons. The receiver
     * registered in onPictureInPictureModeChanged filters on this action and switches on the
     * CONTROL_TYPE value in the extra, reading 0 when the extra is absent.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    private static final int CONTROL_TYPE_PLAY = 0x01;
    private static final int CONTROL_TYPE_PAUSE = 0x02;
    private static final int CONTROL_TYPE_LAST = 0x03;
    private static final int CONTROL_TYPE_NEXT = 0x04;
    /**
     * LiveDataStore key; onDestroy sets an empty string under it when this screen closes.
     */
    public static final String NEW_STUDY_EVENT = "new_study_event";
    public static String course_title = "";
    /**
     * Tab titles for the pager. initIndicator selects index 2 on entry, and
     * setOffscreenPageLimit(size - 1), here 2, keeps all three pages alive while switching.
     */
    protected List<String> tabList = Arrays.asList("课程介绍", "课程目录", "精彩评论");
    /**
     * True while the course plays as a trial. onProgressChanged then tears the player down once
     * progress reaches 300000 ms, which is five minutes.
     */
    public boolean hasTryFlag = false;
    private LearnCoursePagerAdapter learnCoursePagerAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Seconds of actual playback. countTime adds one each second while isPlayNow is set,
     * sendVideoEvent reports the count as playback_duration and resets it, and the load error path
     * clears it. It is atomic because the Timer thread writes it while the main thread reads it.
     */
    private AtomicInteger atomicInteger;
    /**
     * timer drives countTime once a second; positionTimer, made in handlePosition, ticks the
     * progress bars. onDestroy cancels both so their threads stop.
     */
    private Timer timer;
    private Timer positionTimer;
    private String categoryKey;
    private String feedId;
    public String detailId;
    public Integer access_deny;
    private ArticleDetailCallbackViewModel watchgeneralDetailsModel;
    private WatchPlayback watchPlayback;
    private EmptyViewModel historyVideoModel;
    private ArticleDetailViewModel generalDetailsModel;
    /**
     * Last seek bar progress in milliseconds. onProgressChanged writes it, and judgeHasFinish and
     * the 80 percent rule in sendVideoEvent read it; sendVideoEvent zeroes it after each report.
     */
    private volatile int progress;
    private TimerTask countTime;
    private String customeId;
    private String customNickname;
    /**
     * Toggle state for the play button. onClickIvPlay passes it to pressPlayButton, which stores
     * its negation when done. onClickCoursePlayer ignores taps until it is true, and player and
     * picture-in-picture callbacks also set it directly.
     */
    private boolean isPlay;
    private ProgramPlayTracker videoEvent;
    /**
     * Total length in milliseconds, captured when the player reaches START. judgeHasFinish and
     * sendVideoEvent measure progress against it.
     */
    private long videoDuration;
    /**
     * Whether the top and bottom control bars are showing. onClickCoursePlayer flips it and the
     * auto-hide runnable clears it. It is set true when playback begins, so the first tap hides
     * the bars.
     */
    private boolean btnShow;
    private AnimationDrawable animationDrawable;
    /**
     * Shared int in milliseconds. myHandler writes the current position into it on each tick,
     * while the START callback and onStopTrackingTouch write the total length.
     */
    private int duration;
    private ParamBean param;
    private String playerDurationTimeStr = "00:00:00";
    private boolean rePlay;
    private boolean isHonVer = false;
    public GeneralDetailsBean detailsBean;//通过分类Key，feed_id，获取详情的时候保存起来的bean，用于数据库的读写
    private int duration_all = 300001;
    public GeneralDetailsBean generalDetailsBean;
    /**
     * addTs marks when the video info loaded and stays 0 before that, which disables addStayTime.
     * stayTime accumulates the time between a play mark in startTime and the next pause or stop.
     */
    public long addTs = 0, stayTime = 0;
    private long startTime = 0;
    /**
     * Set when the user leaves. The START state and event -256 in PlaybackListener return early
     * while it is true, so late player callbacks do not restart playback on a closing screen.
     */
    private boolean isBack = false;
    /**
     * Step in milliseconds for the picture-in-picture rewind and fast-forward buttons.
     */
    private int duration_15 = 15000;
    private boolean isTouch;// seekbar是否在手动拖动
    /**
     * Set when a paused rewind in picture-in-picture lands on 0 and shows the greyed rewind icon.
     * The next onProgressChanged clears it and restores the normal icons.
     */
    private boolean is_back_off_nom;
    /**
     * isfastForwatrd and isBackoffStar record that a picture-in-picture jump hit the end or the
     * start. The STOP callback then sets isPlay false, so the next button press takes the play
     * path.
     */
    private boolean isfastForwatrd = false;
    private boolean isBackoffStar = false;
    private boolean isInPictureInPicture = false;
    private BroadcastReceiver mReceiver;
    /**
     * Set when picture-in-picture ends on API 29. onResume then calls restoreFullScreenUI instead
     * of the mode-change callback doing it.
     */
    private boolean isAndroidQNeedRestore = false;
    /**
     * Set when a drag ends exactly at the last millisecond. pressPlayButton consumes it to pause
     * at the end rather than restart from 0.
     */
    private boolean is_tuch_end = false;
    /**
     * Picture-in-picture mode for the broadcast receiver: 0 is normal, 2 follows a paused rewind
     * that reached 0, and 3 follows a fast-forward that reached the end. In modes 2 and 3 any
     * control other than 3 or 4 is turned into 2, a play request, and mode 3 also seeks to 0
     * before playing.
     */
    private int ACTION_MEDIA_TYPE_PLAY = 0; // 画中画播放控制状态
    private boolean isErrorNet = false;// 是否为无网络状态错误的标志
    private SAEventListener mSAEventListener;
    /**
     * 画中画参数构建器
     */
    PictureInPictureParams.Builder mPictureInPictureParamsBuilder;

    private final int START = 1;
    private boolean isRePlay = false;// 是否重新播放视频的标志

    private boolean getPlayisPlay = true;
    private boolean hasFinishWatch = false;// 当前课程是否观看完毕的标志

    private boolean isPlayNow = false;// 课程是否真正开始播放的标志
    /**
     * True from IDLE until END. The BUFFER state shows the loading animation only while it holds,
     * so buffering after a video has ended shows no spinner.
     */
    private boolean isIDLE = true;// 是为IDLE状态的标志

    /**
     * Position in milliseconds at the last report. sendVideoEvent copies the player position into
     * it, or the full length once END is reached, and the analytics listener passes it to the
     * study history.
     */
    private long videoPlannedSpeed = 0L;// 记录课程播放到的时间点
    /**
     * Completion flag of the last report, set in sendVideoEvent and read by the analytics
     * listener.
     */
    private boolean isPlayBack = false;// 当前视频在播放时长内是否超过80%的标志

    @Override
    public int getLayoutId() {
        // Keeps the display awake while this window is visible, so a long lesson is not cut off by
        // the screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_teacher_video;
    }

    @Override
    public void initStatusBar() {
        // Black status bar above the video area; keyboardEnable lets the window adjust when the
        // keyboard opens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    /**
     * The field initializer runs on the main thread, so this Handler, created without an explicit
     * Looper, handles its messages there. Message 0 arrives from positionTimer every 150 ms and
     * moves both bars only while the player is playing, so a paused or dragged bar is not
     * overwritten.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //每隔150ms更新一次进度
            switch (msg.what) {
                case 0:
                    if (watchPlayback != null && watchPlayback.getPlayerState() != null && watchPlayback.isPlaying()) {
                        duration = (int) watchPlayback.getCurrentPosition();
                        mbind.seekBar.setProgress(duration);
                        mbind.pipProgressBar.setProgress(duration);
                    }
                    break;
                case REQUEST_TYPE_PLAY:
                    //拖动结束后恢复播放
                    if (watchPlayback != null) {
                        watchPlayback.start();
                    }
                    // pressPlayButton(false) schedules the auto-hide and, in START state after a
                    // drag to the very end, pauses there. It also leaves isPlay true.
                    pressPlayButton(false);
                    break;
            }
        }
    };
    private boolean isLANDSCAPE;
    /**
     * Auto-hide task, posted with a 5000 ms delay. In landscape it also hides the landscape bar
     * and sets the fullscreen flag again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (btnShow) {
                btnShow = false;
            }
            mbind.layoutBottomControl.setVisibility(View.GONE);
            mbind.layoutTopControl.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.layoutLandscapeBar.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    };

    @Override
    protected void initView(TeacherVideoBinding bind) {
        //设置顶部内容的内边距,防止控件被状态栏遮挡
        addBottomPadding(true);
        // initData reads the intent and may start loading the video. The analytics listener that
        // writes study history is registered after it.
        initData();
        SCEventListener();
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean detailsBean) {
        if (detailsBean != null) {
            this.detailsBean = detailsBean;
        }
        // Same access rules as in initData. A value of 1 means trial only, and a trial needs a
        // demo and the video_pelvador vendor; otherwise the no-access layout is shown.
        if (this.detailsBean.getAccess_deny() == 1) {//为1时表示不能直接播放，视频只能试看
            if (this.detailsBean.getExist_demo_url() == 1) {//是否有免费观看效果
                mbind.layoutError.setVisibility(View.GONE);
                mbind.layoutTopControl.setVisibility(View.VISIBLE);
                mbind.layoutSkeleton.setVisibility(View.VISIBLE);
                mbind.layoutBottomAction.setVisibility(View.GONE);
                if (this.detailsBean.getJump_params() == null || !this.detailsBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                    LoadingDialog.dismiss();
                    ToastUtils.showToast("此视频暂无权限查看");
                    return;
                }
                hasTryFlag = true;
                initVhvideo();
            } else {
                mbind.layoutError.setVisibility(View.VISIBLE);
                mbind.layoutVideo.setVisibility(View.GONE);
                mbind.layoutTrySee.setVisibility(View.GONE);
                mbind.layoutNoAccess.setVisibility(View.VISIBLE);
                mbind.layoutNetError.setVisibility(View.GONE);
                mbind.layoutTopControl.setVisibility(View.GONE);
                mbind.layoutSkeleton.setVisibility(View.GONE);
                mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                if (!StringUtils3.isEmpty(this.detailsBean.getTitle())) {
                    mbind.tvErrorTitle.setText(this.detailsBean.getTitle());
                }
            }
        } else {//课程可以直接观看
            mbind.layoutError.setVisibility(View.GONE);
            mbind.layoutTopControl.setVisibility(View.VISIBLE);
            mbind.layoutSkeleton.setVisibility(View.VISIBLE);
            mbind.layoutBottomAction.setVisibility(View.VISIBLE);
            hasTryFlag = false;
            initVhvideo();
        }
        initViewPager();
        initIndicator();
    }

    /**
     * 跳转到视频播放详情页
     *
     * @param context      上下文
     * @param categoryKey  分类tag
     * @param feedId       信息流id
     * @param detailId     信息流项detail_id
     * @param access_deny  是否能查看详情 1为不能查看，0为能查看
     * @param generalDetailsBean 通用详情界面跳转传来的generalDetailsBean
     */
    public static void startActivitys(Context context, String categoryKey, String feedId, String detailId, int access_deny, GeneralDetailsBean generalDetailsBean) {
        // The bean travels as a Serializable extra and is read back with getSerializableExtra in
        // initData. access_deny is read with a default of 0.
        Intent intent = new Intent(context, TeacherVideoActivity.class);
        intent.putExtra(CATEGORY_KEY, categoryKey);
        intent.putExtra(FEED_ID, feedId);
        intent.putExtra(DETAIL_ID, detailId);
        intent.putExtra(ACCESS_DEY, access_deny);
        intent.putExtra(VOD_DETAILS, generalDetailsBean);
        context.startActivity(intent);
    }

    /**
     * 初始化视频界面
     */
    private void initData() {
        // Reads the extras, picks the details source and starts the counting timer. A valid bean
        // from the intent is used directly and the player starts here; otherwise loadArticleDetail
        // is called and the rest happens in onGeneralDetailsResut. The trial branch returns early
        // for a vendor other than video_pelvador, which also skips the seek bar listeners and the
        // counting timer below.
        BaseTracker.contentType = "课程";
        videoEvent = new ProgramPlayTracker();//视频播放事件
        atomicInteger = new AtomicInteger(0);//上报时计时
        categoryKey = getIntent().getStringExtra(CATEGORY_KEY);
        feedId = getIntent().getStringExtra(FEED_ID);
        detailId = getIntent().getStringExtra(DETAIL_ID);
        access_deny = getIntent().getIntExtra(ACCESS_DEY, 0);//未传值时默认为0
        // The cast requires the background of ivLoading in the layout to be an AnimationDrawable.
        // The BUFFER and START states start and stop it.
        animationDrawable = (AnimationDrawable) mbind.ivLoading.getBackground();
        generalDetailsBean = (GeneralDetailsBean) getIntent().getSerializableExtra(VOD_DETAILS);
        watchgeneralDetailsModel = new ArticleDetailCallbackViewModel(this);//通过分类Key、feed_id获取详情
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
        historyVideoModel = new ViewModelProvider(this).get(EmptyViewModel.class);
        if (generalDetailsBean != null) {
            // A bean that StringUtils2.isInvalid rejects leaves detailsBean null, which sends the
            // code down the request path below.
            if (!StringUtils2.isInvalid(generalDetailsBean)) {
                detailsBean = generalDetailsBean;
            }
        }
        if (detailsBean == null) {
            watchgeneralDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), categoryKey, feedId, detailId);// 请求视频详情（用于判断试看还是全部可看）
        } else {
            if (detailsBean.getAccess_deny() == 1) {//为1时表示不能直接播放，视频只能试看
                if (detailsBean.getExist_demo_url() == 1) {//是否有免费观看效果
                    mbind.layoutError.setVisibility(View.GONE);
                    mbind.layoutTopControl.setVisibility(View.VISIBLE);
                    mbind.layoutSkeleton.setVisibility(View.VISIBLE);
                    mbind.layoutBottomAction.setVisibility(View.GONE);
                    if (detailsBean.getJump_params() == null || !detailsBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                        LoadingDialog.dismiss();
                        ToastUtils.showToast("此视频暂无权限查看");
                        return;
                    }
                    hasTryFlag = true;
                    initVhvideo();
                } else {
                    mbind.layoutError.setVisibility(View.VISIBLE);
                    mbind.layoutVideo.setVisibility(View.GONE);
                    mbind.layoutTrySee.setVisibility(View.GONE);
                    mbind.layoutNetError.setVisibility(View.GONE);
                    mbind.layoutTopControl.setVisibility(View.GONE);
                    mbind.layoutSkeleton.setVisibility(View.GONE);
                    mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                    if (!StringUtils3.isEmpty(detailsBean.getTitle())) {
                        mbind.tvErrorTitle.setText(detailsBean.getTitle());
                    }
                }
            } else {//课程可以直接观看
                mbind.layoutError.setVisibility(View.GONE);
                mbind.layoutTopControl.setVisibility(View.VISIBLE);
                mbind.layoutSkeleton.setVisibility(View.VISIBLE);
                mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                hasTryFlag = false;//课程可以直接观看，不需要进行试看判断
                initVhvideo();
            }
            initViewPager();
            initIndicator();
        }
        //获取视频详情（用于判断试看还是全部可看）
        generalDetailsModel.articleDetail.observe(this, generalDetailsBean -> {
            this.detailsBean = generalDetailsBean;
            if (watchPlayback != null) {
                watchPlayback.stop();
                watchPlayback.releasePlayer();
                watchPlayback = null;
            }
            if (detailsBean.getAccess_deny() == 1) {//为1时表示不能直接播放，视频只能试看
                if (detailsBean.getExist_demo_url() == 1) {//是否有免费观看效果
                    hasTryFlag = true;
                    mbind.layoutError.setVisibility(View.GONE);
                    mbind.layoutVideo.setVisibility(View.VISIBLE);
                    mbind.playerView.setVisibility(View.GONE);
                    mbind.layoutSkeleton.setVisibility(View.VISIBLE);
                    mbind.layoutTopControl.setVisibility(View.GONE);
                    mbind.layoutBottomAction.setVisibility(View.GONE);
                    initVhvideo();
                } else {
                    mbind.layoutError.setVisibility(View.VISIBLE);
                    mbind.layoutVideo.setVisibility(View.GONE);
                    mbind.layoutTrySee.setVisibility(View.GONE);
                    mbind.layoutNoAccess.setVisibility(View.VISIBLE);
                    mbind.layoutNetError.setVisibility(View.GONE);
                    mbind.layoutTopControl.setVisibility(View.GONE);
                    mbind.layoutSkeleton.setVisibility(View.GONE);
                    mbind.layoutBottomAction.setVisibility(View.GONE);
                    if (!StringUtils3.isEmpty(detailsBean.getTitle())) {
                        mbind.tvErrorTitle.setText(detailsBean.getTitle());
                    }
                }
            } else {//课程可以直接观看
                mbind.layoutError.setVisibility(View.GONE);
                mbind.layoutVideo.setVisibility(View.VISIBLE);
                mbind.playerView.setVisibility(View.GONE);
                mbind.layoutSkeleton.setVisibility(View.VISIBLE);
                mbind.layoutTopControl.setVisibility(View.GONE);
                mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                initVhvideo();
            }
        });
        mbind.seekBar.setOnSeekBarChangeListener(this);
        //监听touch事件
        mbind.seekBar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                myHandler.sendEmptyMessageDelayed(REQUEST_TYPE_PLAY, 1000);
            }
            // 返回false不拦截，事件继续分发
            return false;
        });
        if (detailsBean != null) {
            if (!StringUtils3.isEmpty(detailsBean.getTitle())) {
                setTitle(detailsBean.getTitle());
            }
        }
        // Runs on the Timer thread once a second, starting at once. Only seconds while isPlayNow
        // is true are counted, so 90 seconds of real playback followed by a pause report
        // playback_duration 90.
        countTime = new TimerTask() {//计时
            @Override
            public void run() {
                if (isPlayNow) {
                    atomicInteger.incrementAndGet();
                    LogUtils.debug("开始计时 ->", atomicInteger.get() + "");
                } else {
                    LogUtils.debug("停止计时 ->", atomicInteger.get() + "");
                }
            }
        };
        // A TimerTask can be scheduled only once; a second schedule throws IllegalStateException.
        // That is why countTime is built fresh just above.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(countTime, 0, 1000);
    }

    @Override //返回上课界面
    protected void onRestart() {
        // Coming back to the screen resumes the player and restarts the stay-time clock.
        // vod_suspend is the icon shown while playing.
        super.onRestart();
        if (watchPlayback != null) {
            watchPlayback.onResume();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
        startTime = TimeFormatUtils.now();
    }

    @Override
    public void onPause() {
        // In picture-in-picture the activity is paused yet still on screen, so playback and the
        // stay-time clock keep running there. Otherwise the interval since startTime is added and
        // startTime is zeroed, so a later pause does not count it again.
        super.onPause();
        if (!isInPictureInPicture) {
            if (watchPlayback != null) {
                watchPlayback.onPause();
            }
            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
            addStayTime();
            startTime = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only on API 29 when picture-in-picture ends. The flag is cleared before restoring,
        // so one exit restores the layout once.
        if (isAndroidQNeedRestore) {
            isAndroidQNeedRestore = false;
            //恢复全屏界面
            restoreFullScreenUI();
        }
    }

    @Override
    public void onStop() {
        // Saves the position, pauses, closes the stay-time interval and sends the course report;
        // sendVideoEvent skips the report when no second was counted. A stop while in
        // picture-in-picture follows the user dismissing that window, so the activity finishes.
        super.onStop();
        if (watchPlayback != null) {
            saveTime();//保存播放过的时间
            watchPlayback.onPause();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
        addStayTime();
        if (detailsBean != null) {//sendVideoEvent()里面使用了detailsBean的多个参数，防止有空指针
            sendVideoEvent();//事件上报
        }
        startTime = 0;
        if (isInPictureInPicture) {
            //在画中画下的退出仍然有效
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the player and cancels both Timer threads. It removes the analytics listener
        // from the shared SDK instance so that instance no longer holds this activity, then
        // publishes an empty value under NEW_STUDY_EVENT.
        super.onDestroy();
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
        if (isInPictureInPicture) {
            //在画中画下的退出仍然有效
            finish();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (positionTimer != null) {
            positionTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (mSAEventListener != null) {
            SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
        }
        LiveDataStore.Holder2.instance.getOrCreate(TeacherVideoActivity.NEW_STUDY_EVENT).setValue("");
    }

    /**
     * 物理返回键-按钮
     */
    @Override
    public void onBackPressed() {
        // After super.onBackPressed, the position is still saved from the live player, and for
        // type "play" the player is stopped and released. isBack keeps late player callbacks from
        // restarting playback.
        super.onBackPressed();
        if (detailsBean != null) {
            saveTime();//保存播放过的时间
            if (detailsBean.getType().equals("play")) {
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
            }
        }
        isBack = true;
        finish();
    }

    /**
     * 标题栏，左边返回按钮（全屏界面返回）
     */
    public void onClickBack(View view) {
        // In landscape this button only returns to portrait; otherwise it saves, releases and
        // finishes like the system back key.
        if (isLANDSCAPE) {
            changeLandScape();
            return;
        }
        if (detailsBean != null) {
            saveTime();//保存播放过的时间
            if (detailsBean.getType().equals("play")) {
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
            }
        }
        isBack = true;
        finish();
    }

    /**
     * 保存时间
     */
    public void saveTime() {
        // Stores the current position per video in the local database. It needs a player and a
        // logged-in user id, and it reads the vod id from the jump params of detailsBean. A new
        // row is saved when selectVideoUser finds no matching row for this user or selectVideo
        // finds none for this code. Otherwise updateVideo sets the time on the existing code: user
        // 7 with a row for "abc", now at 65000 ms, gets updateVideo(65000, "abc").
        if (watchPlayback == null) {
            return;
        }
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        if (UserConfig.getInstance().getUser().getUserId() == null) {
            return;
        }
        long videoTime = watchPlayback.getCurrentPosition();
        long videoTimeAll = watchPlayback.getDuration();
        String code = detailsBean.getJump_params().getSdk_video_vodid();//视频id
        Integer userId = UserConfig.getInstance().getUser().getUserId();
        VideoDigest getU = VideoManager.selectVideoUser(userId);
        if (getU == null || getU.user_id != userId) {
            VideoDigest createVideoEntity = new VideoDigest();
            createVideoEntity.user_id = userId;
            createVideoEntity.video_code = code;
            createVideoEntity.video_time = videoTime;
            createVideoEntity.video_time_all = videoTimeAll;
            VideoManager.saveVideo(createVideoEntity);
        } else {
            VideoDigest getV = VideoManager.selectVideo(code);
            if (getV == null || !code.equals(getV.video_code)) {
                VideoDigest createVideoEntity = new VideoDigest();
                createVideoEntity.user_id = userId;
                createVideoEntity.video_code = code;
                createVideoEntity.video_time = videoTime;
                createVideoEntity.video_time_all = videoTimeAll;
                VideoManager.saveVideo(createVideoEntity);
            } else {
                VideoDigest createVideoEntity = new VideoDigest();
                createVideoEntity.user_id = userId;
                createVideoEntity.video_code = getV.video_code;
                createVideoEntity.setVideo_time(videoTime);
                VideoManager.updateVideo(videoTime, getV.video_code);//更新
            }
        }
    }

    /**
     * 点击重新播放按钮
     */
    private void rePlayVod() {
        // Releases the current player but keeps the field; onWebinarInfoLoaded stops and nulls it
        // before a new one is built.
        if (watchPlayback != null) {
            watchPlayback.releasePlayer();
        }
        rePlay = true;
        initVhvideo();
    }

    /**
     * 初始化微吼点播
     */
    private void initVhvideo() {
        // Shows the loading dialog and asks the SDK to load the video named by the vod id. When
        // the bean lacks jump params or a vod id, nothing follows beyond the dialog and the title.
        // Success continues in onWebinarInfoLoaded and failure in onError; playback itself starts
        // later, from PlaybackListener event -256.
        LoadingDialog.show(this);
        rePlay = false;
        if (!StringUtils3.isEmpty(detailsBean.getTitle())) {
            mbind.tvTitle.setText(detailsBean.getTitle());
        }
        // Builds a random nine-digit guest id. nextInt gives 0 to 999999998, and values under
        // 100000000 are raised by that amount, so 4321 becomes 100004321.
        int i = new Random().nextInt(999999999);
        if (i < 100000000) {
            i = 100000000 + i;
        }
        customeId = i + "@qq.com";
        customNickname = Build.BRAND + "手机用户";//Build.BRAND 获取手机品牌
        // The stored params are reused and saved back with watchId set to this video, so initWatch
        // gets the saved key together with the new id.
        param = ParamStore.getParams();
        if (detailsBean != null) {
            if (detailsBean.getJump_params() != null) {
                if (detailsBean.getJump_params().getSdk_video_vodid() != null) {
                    param.watchId = detailsBean.getJump_params().getSdk_video_vodid();
                    ParamStore.setParams(param);
                    PelvadorSDK.getUserId();//获取用户id
                    PelvadorSDK.initWatch(param.watchId, customeId, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            // On a load failure the counter is cleared so no report counts
                            // unplayed time, and the error layout replaces the video area.
                            LoadingDialog.dismiss();
                            isPlayNow = false;
                            atomicInteger.set(0);//清除计时
                            mbind.layoutError.setVisibility(View.VISIBLE);
                            mbind.layoutVideo.setVisibility(View.GONE);
                            mbind.layoutTrySee.setVisibility(View.GONE);
                            mbind.layoutNoAccess.setVisibility(View.GONE);
                            if (detailsBean != null) {
                                mbind.tvErrorTitle.setText(detailsBean.getTitle());
                            }
                        }

                        @Override
                        public void onWebinarInfoLoaded(String s, WebinarInfo webinarInfo) {
                            // Drops any player left from an earlier load, builds a new one bound
                            // to playerView and resets the stay-time base. Restoring the position
                            // needs a row for the current user id, which is 0 when logged out, and
                            // a nonzero saved time for this vod id. isRePlay, set by the trial
                            // button, forces a start from 0 and is then cleared.
                            if (watchPlayback != null) {
                                watchPlayback.stop();
                                watchPlayback.releasePlayer();
                                watchPlayback = null;
                            }
                            getWatchPlayback().setWebinarInfo(webinarInfo);
                            addTs = TimeFormatUtils.now();
                            stayTime = 0;
                            btnShow = true;//为了在播放加载完成后，点击暂停播放，并隐藏底部效果界面，如果不为true，则点击视频再取反后，仍是隐藏底部效果界面，且显示播放图标
                            mbind.playerView.setVisibility(View.VISIBLE);//播放器（视频显示区域）显示
                            mbind.layoutSkeleton.setVisibility(View.GONE);//关闭加载（骨架屏）
                            mbind.ivFull.setVisibility(View.VISIBLE);//全屏按钮显示
                            mbind.layoutBottomControl.setVisibility(View.VISIBLE);
                            mbind.tvSpeed.setText("倍速");//避免切换课程时倍速仍显示为之前选择的倍速
                            LoadingDialog.dismiss();
                            String videocode = detailsBean.getJump_params().getSdk_video_vodid();
                            Integer id = 0;
                            if (UserConfig.getInstance().getUser() != null) {
                                id = UserConfig.getInstance().getUser().getUserId();
                            }
                            VideoDigest getU = VideoManager.selectVideoUser(id);
                            VideoDigest getV = VideoManager.selectVideo(videocode);
                            if (getU != null && getU.user_id == id) {
                                if (getV != null && getV.video_time != 0) {
                                    if (isRePlay) {
                                        isRePlay = false;
                                        getWatchPlayback().seekTo(0);//重新播放 --》 跳转到视频初始位置
                                    } else {
                                        getWatchPlayback().seekTo(getV.video_time);//跳转到上次视频播放结束时的保存位置
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 点击重新加载
     *
     * @param view
     */
    public void onClickReresh(View view) {
        // Retry after an error: the error layout is hidden and loading starts again through
        // initVhvideo.
        mbind.layoutError.setVisibility(View.GONE);
        mbind.layoutVideo.setVisibility(View.VISIBLE);
        mbind.layoutTrySee.setVisibility(View.VISIBLE);
        mbind.layoutNoAccess.setVisibility(View.VISIBLE);
        initVhvideo();
    }

    /**
     * 点击视频播放界面
     *
     * @param v
     */
    public void onClickCoursePlayer(View v) {
        // Toggles the control bars, but only once isPlay is true. Showing them schedules the
        // auto-hide after 5000 ms, and hiding them cancels it. The landscape bar follows only in
        // landscape.
        if (!isPlay) {
            return;
        }
        if (btnShow) {
            myHandler.removeCallbacks(runnable);
        } else {
            myHandler.postDelayed(runnable, 5000);
        }
        if (btnShow) {
            mbind.layoutBottomControl.setVisibility(View.GONE);//播放和大屏按钮消失
            mbind.layoutTopControl.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.layoutLandscapeBar.setVisibility(View.GONE);
            }
        } else {
            mbind.layoutBottomControl.setVisibility(View.VISIBLE);//播放和大屏按钮显示
            mbind.layoutTopControl.setVisibility(View.VISIBLE);
            if (isLANDSCAPE) {
                mbind.layoutLandscapeBar.setVisibility(View.VISIBLE);
            }
        }
        btnShow = !btnShow;
    }

    /**
     * 点击试看
     */
    public void onClickTrySeeTeacher(View view) {
        // Starts the trial from the beginning. isRePlay makes onWebinarInfoLoaded seek to 0
        // instead of the saved position, and both bars and the time label are reset first. Other
        // vendors or missing jump params only get the no-permission toast.
        if (detailsBean.getJump_params() != null) {
            if (detailsBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                LoadingDialog.show(this);
                rePlay = false;
                hasTryFlag = true;
                isRePlay = true;
                mbind.layoutError.setVisibility(View.GONE);//错误页面无
                mbind.layoutVideo.setVisibility(View.VISIBLE);
                mbind.layoutSkeleton.setVisibility(View.VISIBLE);
                mbind.seekBar.setProgress(0);//seekBar回归最初状态 --》 00:00
                mbind.pipProgressBar.setProgress(0);//底部progressBar回归最初状态 --》 00:00
                mbind.tvCurrentTime.setText("00:00");
                initVhvideo();
            } else {
                ToastUtils.showToast("此视频暂无权限查看");
            }
        } else {
            ToastUtils.showToast("此视频暂无权限查看");
        }
    }

    private void pressPlayButton(boolean isPlay) {
        // Play and pause logic, acting only for the video_pelvador vendor; this.isPlay is set to
        // the negation of the argument at the end either way. In both access cases true cancels
        // the pending auto-hide and false schedules it after 5 s. Example: paused at 40 s, a call
        // with false resumes and marks startTime; the next call with true pauses and adds the
        // elapsed time.
        if (detailsBean != null && detailsBean.getJump_params() != null
                && detailsBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
            if (detailsBean.getAccess_deny() == 1) {
                if (isPlay) {
                    myHandler.removeCallbacks(runnable);
                } else {
                    myHandler.postDelayed(runnable, 5000);
                }
            } else {
                if (isPlay) {
                    myHandler.removeCallbacks(runnable);
                } else {
                    myHandler.postDelayed(runnable, 5000);
                }
            }
            if (isPlay) {
                if (watchPlayback == null) {
                    return;
                }
                // With true, END and STOP at 0 or at the exact end restart from 0, STOP elsewhere
                // resumes, and every other state pauses and closes the stay-time interval.
                Constants.State playerState = watchPlayback.getPlayerState();
                if (playerState == Constants.State.END) {
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(0);
                        mbind.seekBar.setProgress(0);
                        watchPlayback.start();
                    } else {
                        initVhvideo();
                    }
                } else if (playerState == Constants.State.STOP) {
                    int progress = mbind.seekBar.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progress == 0) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        if (watchPlayback != null) {
                            watchPlayback.seekTo(0);
                            mbind.seekBar.setProgress(0);
                            watchPlayback.start();
                        } else {
                            initVhvideo();
                        }
                    } else {
                        // progress is an int and duration a long; the int is widened for the
                        // comparison, so only a bar at exactly the full length counts as the end.
                        if (progress == duration) {
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            if (watchPlayback != null) {
                                watchPlayback.seekTo(0);
                                mbind.seekBar.setProgress(0);
                                watchPlayback.start();
                            } else {
                                initVhvideo();
                            }
                        } else {
                            getWatchPlayback().onResume();
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            startTime = TimeFormatUtils.now();//记录开始播放时间
                        }
                    }
                } else {
                    getWatchPlayback().onPause();
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                    addStayTime();//停留时间
                    startTime = 0;
                }
            } else {
                if (watchPlayback == null) {
                    return;
                }
                // With false, a drag that ended exactly at the end, flagged by is_tuch_end, pauses
                // at the end instead of restarting. In START state it also pins both bars to the
                // full length. States other than END, STOP and START resume.
                Constants.State playerState = watchPlayback.getPlayerState();
                if (playerState == Constants.State.END) {
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(0);
                        mbind.seekBar.setProgress(0);
                        watchPlayback.start();
                    } else {
                        initVhvideo();
                    }
                } else if (playerState == Constants.State.STOP) {
                    int progress = mbind.seekBar.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progress == 0) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        if (watchPlayback != null) {
                            watchPlayback.seekTo(0);
                            mbind.seekBar.setProgress(0);
                            watchPlayback.start();
                        }
                    } else {
                        if (progress == duration) {
                            if (is_tuch_end) {
                                is_tuch_end = false;
                                getWatchPlayback().onPause();
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                                addStayTime();//停留时间
                                startTime = 0;
                            } else {
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                                if (watchPlayback != null) {
                                    watchPlayback.seekTo(0);
                                    mbind.seekBar.setProgress(0);
                                    watchPlayback.start();
                                } else {
                                    initVhvideo();
                                }
                            }
                        } else {
                            getWatchPlayback().onResume();
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            startTime = TimeFormatUtils.now();//记录开始播放时间
                        }
                    }
                } else if (playerState == Constants.State.START) {
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    if (watchPlayback != null && !watchPlayback.isPlaying()) {
                        if (is_tuch_end) {
                            is_tuch_end = false;
                            getWatchPlayback().onPause();
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                            mbind.seekBar.setProgress((int) watchPlayback.getDuration());
                            mbind.pipProgressBar.setProgress((int) watchPlayback.getDuration());
                            watchPlayback.seekTo(watchPlayback.getDuration());
                            addStayTime();//停留时间
                            startTime = 0;
                        }
                    }
                } else {
                    getWatchPlayback().onResume();
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    startTime = TimeFormatUtils.now();//记录开始播放时间
                }
            }
        }
        this.isPlay = !isPlay;
    }

    /**
     * 累加停留时间
     */
    private void addStayTime() {
        // Adds the interval since the last play mark, but only after the video info has loaded and
        // while a mark exists: startTime 1000 and now 61000 add 60000. Callers zero startTime
        // afterwards so the same interval is not added twice.
        if (addTs != 0) {
            if (startTime != 0) {
                stayTime = stayTime + TimeFormatUtils.now() - startTime;
            }
        }
    }

    /**
     * 当前 SeekBar 改变时被调用
     *
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for drags and for the setProgress calls made by the 150 ms ticks, so the trial cap
        // is checked during playback. is_back_off_nom is consumed first, putting back the normal
        // icons with codes 1 and 1.
        if (is_back_off_nom) {
            is_back_off_nom = false;
            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, 1, 1, true);
        }
        if (detailsBean != null) {
            mbind.tvCurrentTime.setText(TimeFormatUtils.formatDuration(progress));
        }
        if (detailsBean != null) {//视频播放控件进度条到指定位置的时候
            // In a trial at 300000 ms or more, the player is stopped, released, destroyed and
            // nulled. The error layout then appears, with the trial button when a demo exists. The
            // stored progress then feeds judgeHasFinish.
            long p = progress;
            mbind.tvCurrentTime.setText(TimeFormatUtils.formatDuration(p));
            if (hasTryFlag && progress >= 300000) {//试看到达5分钟
                mbind.tvCurrentTime.setText(TimeFormatUtils.formatDuration(300000L));
                if (watchPlayback != null) {
                    watchPlayback.seekTo(300000L);
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback.destroy();
                    watchPlayback = null;
                }
                mbind.layoutError.setVisibility(View.VISIBLE);
                if (detailsBean.getExist_demo_url() == 1) {
                    mbind.layoutTrySee.setVisibility(View.VISIBLE);
                }
                mbind.layoutVideo.setVisibility(View.GONE);
                mbind.playerView.setVisibility(View.GONE);
                mbind.layoutNetError.setVisibility(View.GONE);
                if (!StringUtils3.isEmpty(detailsBean.getTitle())) {
                    mbind.tvErrorTitle.setText(detailsBean.getTitle());
                }
            } else if (hasTryFlag && duration_all < 300000) {
                mbind.tvCurrentTime.setText(TimeFormatUtils.formatDuration(p));
                if (progress >= duration_all - 1000) {
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(300000L);
                        watchPlayback.stop();
                        watchPlayback.releasePlayer();
                        watchPlayback.destroy();
                        watchPlayback = null;
                    }
                    mbind.layoutError.setVisibility(View.VISIBLE);
                    mbind.layoutVideo.setVisibility(View.GONE);
                    mbind.playerView.setVisibility(View.GONE);
                    mbind.layoutNetError.setVisibility(View.GONE);
                    if (!StringUtils3.isEmpty(detailsBean.getTitle())) {
                        mbind.tvErrorTitle.setText(detailsBean.getTitle());
                    }
                }
            }
            this.progress = progress;
            judgeHasFinish();
        }
    }

    /**
     * 开始拖动时被调用
     *
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses the player for the drag and cancels the auto-hide, so the bars stay visible until
        // playback resumes.
        isTouch = true;
        myHandler.removeCallbacks(runnable);
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }
    }

    /**
     * 停止拖动时被调用
     *
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Refreshes duration with the total length. Short of the end, it seeks to the drop point.
        // Exactly at the end, it pins both bars there, sets isPlay false and marks is_tuch_end so
        // the delayed REQUEST_TYPE_PLAY pauses instead of restarting. Any larger value reloads
        // through rePlayVod. With a 600000 ms video, a drop at 600000 takes the second path.
        int progress = mbind.seekBar.getProgress();
        if (detailsBean != null && watchPlayback != null) {
            duration = (int) getWatchPlayback().getDuration();
            if (progress < duration) {//未拖到视频末尾时
                watchPlayback.seekTo(progress);
            } else {
                if (mbind.seekBar.getProgress() == duration) {//拖到视频末尾时
                    is_tuch_end = true;
                    mbind.seekBar.setProgress(duration);
                    mbind.pipProgressBar.setProgress(duration);
                    watchPlayback.seekTo(duration);
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));//播放按钮图标切换成可点击
                    addStayTime();//停留时间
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
     * A Timer thread cannot touch views, so it only posts message 0 every 150 ms, and the handler
     * on the main thread moves the bars. Each call replaces the previous Timer.
     */
    private void handlePosition() {
        if (positionTimer != null) {
            positionTimer.cancel();
        }
        positionTimer = new Timer();
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                myHandler.sendEmptyMessage(0);
            }
        }, 150, 150);
    }

    /**
     * 判断是否看完视频
     */
    private void judgeHasFinish() {
        // Counts the video as finished once progress is within 1000 ms of the full length: 599200
        // against 600000 differs by 800 and qualifies. The flag stays set until sendVideoEvent
        // clears it.
        if (!hasFinishWatch && Math.abs(videoDuration - progress) <= 1000) {
            hasFinishWatch = true;
        }
    }

    /**
     * 视频播放事件上报
     */
    public void sendVideoEvent() {
        // Sends the course event when at least one played second was counted. Completion is true
        // when judgeHasFinish fired or more than 80 percent was reached, for example 500000 of
        // 600000 ms gives 0.83; a zero length skips the ratio. The fields that the analytics
        // listener reads are set before track runs.
        if (atomicInteger.get() == 0) {
            return;
        }
        if (watchPlayback != null) {
            if (watchPlayback.getPlayerState() == Constants.State.END) {
                videoPlannedSpeed = videoDuration;
            } else {
                videoPlannedSpeed = watchPlayback.getCurrentPosition();
            }
        }
        isPlayBack = hasFinishWatch || (videoDuration != 0 && ((float) progress / videoDuration > 0.8));
        // Integer division drops the remainder, so 59999 ms is reported as 59 seconds.
        Long videoPlannedSpeed = this.videoPlannedSpeed / 1000L;
        Long videoDuration = this.videoDuration / 1000L;
        Long playbackDuration = (long) this.atomicInteger.get();
        Boolean isPlayBack = this.isPlayBack;
        String courseSystem = detailsBean.getCategory_name();
        String courseName = detailsBean.getCourse_name();
        String courseTitle = detailsBean.getTitle();
        String courseTime = detailsBean.getAdd_time();
        String courseTeacher = detailsBean.getOwner_name();
        String videoId = detailsBean.getContent_id();
        videoEvent.setProperty("content_id", BaseTracker.contentId);
        videoEvent.setProperty("source_page", BaseTracker.sourcePage);
        videoEvent.setProperty("source_entrance", BaseTracker.sourceEntrance);
        videoEvent.setProperty("content_type", BaseTracker.contentType);
        videoEvent.setProperty("source_channel", "朝暮说APP");
        videoEvent.setProperty("video_duration", videoDuration);
        videoEvent.setProperty("playback_duration", playbackDuration);
        videoEvent.setProperty("playback_complete", isPlayBack);
        videoEvent.setProperty("course_system", courseSystem);
        videoEvent.setProperty("course_name", courseName);
        videoEvent.setProperty("course_title", courseTitle);
        videoEvent.setProperty("course_time", courseTime);
        videoEvent.setProperty("course_teacher", courseTeacher);
        videoEvent.setProperty("video_id", videoId);
        videoEvent.setProperty("video_planned_speed", videoPlannedSpeed);
        // An empty xueguan code falls back to the default code, so the property is not empty.
        String xg = UserConfig.getInstance().getXueGuanCode();
        if (TextUtils.isEmpty(xg)) {
            xg = UserConfig.getInstance().defaultXueGuanCode;
        }
        videoEvent.setProperty("xgCode", xg);
        videoEvent.track("course");//调用上报事件
        videoEvent.trackLikesAndComments(detailsBean.getVote_cnt(), detailsBean.getReply_cnt());
        // refreshContentId runs after tracking, so this report carries the content id that was set
        // before it.
        BaseTracker.refreshContentId();
        //然后计时器清除
        atomicInteger.set(0);
        // Clearing the counter, progress, hasFinishWatch and isPlayNow makes each report cover only
        // the playback since the previous one. isPlayNow becomes true again on the next START.
        hasFinishWatch = false;
        progress = 0;
        isPlayNow = false;
    }

    /**
     * 播放器事件回调
     */
    final class PlaybackListener implements VHPlayerListener {

        @Override
        public void onStateChanged(Constants.State state) {
            // Maps player states to the UI and the counters. START, STOP and END set isPlayNow,
            // which gates the seconds counter.
            switch (state) {
                case IDLE:
                    isIDLE = true;
                    break;
                case START://播放中
                    // START reads the length and sets both bar maximums. It sets isPlay true and
                    // calls pressPlayButton(false), which schedules the auto-hide and leaves
                    // isPlay true. The skeleton is hidden only when rePlay is false.
                    isPlayNow = true;
                    if (isErrorNet) {//网络恢复后隐藏无网络画面
                        isErrorNet = false;
                        showErrorNetView(false);
                    }
                    // A closing screen stops here, after isPlayNow has been set and any network
                    // error view has been cleared.
                    if (isBack) {
                        return;
                    }
                    isBack = false;
                    mbind.ivLoading.setVisibility(View.GONE);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    duration = (int) getWatchPlayback().getDuration();
                    videoDuration = duration;
                    playerDurationTimeStr = TimeFormatUtils.formatDuration(duration);
                    mbind.tvTotalTime.setText(playerDurationTimeStr);//显示课程总时长
                    mbind.seekBar.setMax(duration);//设定progress进度条可显示的最大进度
                    mbind.pipProgressBar.setMax(duration);//设定progress进度条可显示的最大进度
                    isPlay = true;
                    if (rePlay) {
                        pressPlayButton(false);
                        rePlay = false;
                    } else {
                        pressPlayButton(false);
                        mbind.layoutSkeleton.setVisibility(View.GONE);//播放加载骨架屏隐藏
                    }
                    LoadingDialog.dismiss();
                    break;
                case STOP: {//停止
                    // STOP at the exact end or at 0 sets isPlay true. After a picture-in-picture
                    // jump to the end or the start, isPlay is left false instead, and at the end
                    // the bars and time label are pinned to the full length.
                    isPlayNow = false;
                    int progress = mbind.seekBar.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progress == duration) {
                        isPlay = true;
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_play));
                        addStayTime();//停留时间
                        startTime = 0;
                        if (isfastForwatrd) {
                            watchPlayback.seekTo(duration);
                            mbind.seekBar.setProgress((int) duration);
                            mbind.pipProgressBar.setProgress((int) duration);//画中画 快进 到结尾时 seekbar 显示完整的值
                            mbind.tvCurrentTime.setText(TimeFormatUtils.formatDuration(duration));//画中画 快进 到结尾时 TextView 显示完整的值
                            isfastForwatrd = false;
                            isPlay = false;
                        } else {
                            isPlay = true;
                        }
                    } else if (progress == 0) {
                        if (isBackoffStar) {//画中画快退到开始位置
                            isBackoffStar = false;
                            isPlay = false;
                        } else {
                            isPlay = true;
                        }
                    }
                    LoadingDialog.dismiss();
                    break;
                }
                case BUFFER:
                    // The loading animation starts here and stops on START; it is skipped once END
                    // has cleared isIDLE.
                    if (animationDrawable != null) {
                        if (isIDLE) {
                            mbind.ivLoading.setVisibility(View.VISIBLE);
                            animationDrawable.start();
                        }
                    }
                    break;
                case END:
                    // END rewinds to 0 without restarting, closes the stay-time interval, sets
                    // rePlay, and resets the speed to 1 together with the speed label. In
                    // picture-in-picture the middle button switches to the play icon with codes 2
                    // and 2.
                    isPlayNow = false;
                    isIDLE = false;
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_play));
                    addStayTime();//停留时间
                    startTime = 0;
                    rePlay = true;
                    isPlay = true;
                    watchPlayback.seekTo(0);
                    mbind.seekBar.setProgress(0);
                    watchPlayback.setSpeed(1);
                    mbind.tvSpeed.setText("倍速");
                    LoadingDialog.dismiss();
                    //画中画下播放结束，更新画中画按钮
                    if (isInPictureInPicture) {
                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, 2, 2, true);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onEvent(int whatEvent, String extra) {
            // Every event dismisses the loading dialog. Event -256 starts the player with scale
            // type 1, shows the bars, starts the 150 ms position timer and schedules the
            // auto-hide, unless the screen is closing.
            switch (whatEvent) {
                default:
                    break;
                case -256:
                    if (isBack) {
                        return;
                    }
                    getWatchPlayback().setScaleType(1);
                    getWatchPlayback().start();
                    btnShow = true;
                    handlePosition();
                    myHandler.postDelayed(runnable, 5000);//延时5秒
                    break;
            }
            LoadingDialog.dismiss();
        }

        @Override
        public void onError(int whatError, int whatState, String msg) {
            // Code -3 shows the network error view and sets isErrorNet, so the next START hides it
            // again. Code -1 only logs and dismisses the dialog; other codes are only logged.
            switch (whatError) {
                case -3://无网络时报错
                    isErrorNet = true;
                    showErrorNetView(true);
                    break;
                case -1://连接错误
                    LogUtils.error("微吼直播", "ERROR_CONNECT  " + msg);
                    LoadingDialog.dismiss();
                    break;
                default:
                    Log.d("evt620", "onError:" + whatError);
            }
        }

    }

    /**
     * error情况下，显示无网络画面
     *
     * @param showError
     */
    private void showErrorNetView(boolean showError) {
        // true swaps the video area for the network error layout and shows a toast; false shows
        // the video area and hides every error variant.
        if (showError) {//出现错误的时候
            ToastUtils.showToast(getResources().getString(R.string.str_net_error));
            mbind.layoutError.setVisibility(View.VISIBLE);
            mbind.layoutVideo.setVisibility(View.GONE);
            mbind.layoutNoAccess.setVisibility(View.GONE);
            mbind.layoutTrySee.setVisibility(View.GONE);
            mbind.layoutNetError.setVisibility(View.VISIBLE);
            return;
        }
        mbind.layoutError.setVisibility(View.GONE);
        mbind.layoutVideo.setVisibility(View.VISIBLE);
        mbind.layoutNoAccess.setVisibility(View.GONE);
        mbind.layoutTrySee.setVisibility(View.GONE);
        mbind.layoutNetError.setVisibility(View.GONE);
    }


    public WatchPlayback getWatchPlayback() {
        // Builds the player on first use, bound to playerView with a new PlaybackListener. Release
        // paths that set the field to null make the next call build a fresh one.
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .vodPlayView(mbind.playerView)
                    .callback(new PlaybackListener())
                    .build();
        }
        return watchPlayback;
    }

    /**
     * 画中画处理---------------------------------------------------------------------------
     */
    private void initPictureInPictureActions() {
        // Picks the starting icons from the player state. Paused, ended or stopped shows play with
        // codes 2 and 2, playing shows pause with codes 1 and 1, loading only shows a toast, and
        // other states do nothing. Passing false as the last argument makes the update enter
        // picture-in-picture.
        if (watchPlayback == null) {
            ToastUtils.showToast("视频初始化失败!");
            return;
        }
        Constants.State playerState = watchPlayback.getPlayerState();
        switch (playerState) {
            case PAUSE:
            case END:
            case STOP:
                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, REQUEST_TYPE_PAUSE, false);
                break;
            case START:
                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY, false);
                break;
            case IDLE:
                ToastUtils.showToast("视频正在加载中，请稍后");
                break;
        }
    }

    /**
     * 更新画中画控件
     *
     * @param resId        快退图标
     * @param actionIconX  播放/暂停图标
     * @param nextResId    快进图标
     * @param codeX        播放/暂停按钮的控制类型
     * @param requestX     播放/暂停按钮的请求码
     * @param isNotifyData true时只更新画中画参数，false时进入画中画
     */
    void updatePictureInPictureActions(int resId, int actionIconX, int nextResId, int codeX, int requestX, boolean isNotifyData) {
        // On API 26 and above, builds three RemoteActions (rewind, play/pause and fast-forward),
        // each sending ACTION_MEDIA_CONTROL with its control type, then enters picture-in-picture
        // or updates the params of the current window. isInPictureInPicture is set before entering
        // so onPause keeps playing, and layoutVideo is stretched to fill the small window. Below
        // API 26 only a toast is shown.
        if (Build.VERSION.SDK_INT >= 26) {
            isInPictureInPicture = true;

            LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) mbind.layoutVideo.getLayoutParams();
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.layoutVideo.setLayoutParams(videoParams);
            if (mPictureInPictureParamsBuilder == null) {
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            }
            final List<RemoteAction> actions = new ArrayList<>();
            PendingIntent intent;
            PendingIntent actionPlay;
            PendingIntent actionNext;
            // From API 31 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE; older
            // releases pass 0. Each PushAutoTrackHelper call mirrors the getBroadcast next to it
            // for the analytics SDK. Rewind uses request code REQUEST_TYPE_NEXT, fast-forward uses
            // REQUEST_TYPE_LAST, and the middle button uses requestX.
            if (Build.VERSION.SDK_INT > 30) {
                Intent lastControl = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_TYPE_NEXT, lastControl, PendingIntent.FLAG_IMMUTABLE);
                intent = PendingIntent.getBroadcast(this, REQUEST_TYPE_NEXT, lastControl, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent, this, REQUEST_TYPE_NEXT, lastControl, PendingIntent.FLAG_IMMUTABLE);
                Intent playControl = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, codeX);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, requestX, playControl, PendingIntent.FLAG_IMMUTABLE);
                actionPlay = PendingIntent.getBroadcast(this, requestX, playControl, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(actionPlay, this, requestX, playControl, PendingIntent.FLAG_IMMUTABLE);
                Intent nextControl = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_TYPE_LAST, nextControl, PendingIntent.FLAG_IMMUTABLE);
                actionNext = PendingIntent.getBroadcast(this, REQUEST_TYPE_LAST, nextControl, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(actionNext, this, REQUEST_TYPE_LAST, nextControl, PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent lastControl = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_TYPE_NEXT, lastControl, 0);
                intent = PendingIntent.getBroadcast(this, REQUEST_TYPE_NEXT, lastControl, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent, this, REQUEST_TYPE_NEXT, lastControl, 0);
                Intent playControl = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, codeX);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, requestX, playControl, 0);
                actionPlay = PendingIntent.getBroadcast(this, requestX, playControl, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(actionPlay, this, requestX, playControl, 0);
                Intent nextControl = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, REQUEST_TYPE_LAST, nextControl, 0);
                actionNext = PendingIntent.getBroadcast(this, REQUEST_TYPE_LAST, nextControl, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(actionNext, this, REQUEST_TYPE_LAST, nextControl, 0);
            }
            actions.add(new RemoteAction(
                    Icon.createWithResource(this, resId),
                    "",
                    "",
                    intent));
            // The middle action carries "1" as its content description; the titles and the other
            // descriptions are empty.
            actions.add(new RemoteAction(
                    Icon.createWithResource(TeacherVideoActivity.this, actionIconX),
                    "",
                    "1", // 用于标志
                    actionPlay));
            actions.add(new RemoteAction(
                    Icon.createWithResource(this, nextResId),
                    "",
                    "",
                    actionNext));
            mPictureInPictureParamsBuilder.setActions(actions);
            if (isNotifyData) {
                setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
            } else {
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            }
        } else {
            ToastUtils.showToast("此功能需8.0及以上手机系统版本支持");
        }
    }

    /**
     * 画中画 模块 - 标题栏左边按钮
     *
     * @param v
     */
    public void onClickIvModule(View v) {
        // Leaves landscape first, so the picture-in-picture window starts from the portrait
        // layout.
        if (isLANDSCAPE) {
            changeLandScape();
        }
        initPictureInPictureActions();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Entering hides every control and the tabs, shows the 2 dp progress strip, sizes the
        // player to fill the window above the strip, and registers a new receiver for the button
        // broadcasts. Leaving unregisters it and restores the normal layout, which on API 29 waits
        // until onResume.
        isInPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            // Starts receiving events from action items in PiP mode.
            isAndroidQNeedRestore = false;
            mbind.layoutBottomControl.setVisibility(View.GONE);//隐藏播放控制按钮
            mbind.layoutTopControl.setVisibility(View.GONE);
            mbind.layoutLandscapeBar.setVisibility(View.GONE);
            mbind.viewPager.setVisibility(View.GONE);//隐藏课程介绍等ViewPager
            mbind.viewStatusBar.setVisibility(View.GONE);//隐藏状态栏占位
            mbind.pipProgressBar.setVisibility(View.VISIBLE);//显示画中画底部播放进度条
            if (watchPlayback != null) {
                getWatchPlayback().setScaleType(1);
            }
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mbind.playerView.getLayoutParams();
            //设置画中画窗口的大小
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
            param.setMargins(0, 0, 0, DisplayUtils.dp2px(2.0F));//底部留出画中画底部播放进度条的高度
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP); //至顶与父控件对齐
            mbind.playerView.setLayoutParams(param);
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
                    if (intent == null || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                        return;
                    }
                    // The mode left by earlier jumps rewrites the request. In modes 2 and 3,
                    // anything except rewind (3) and fast-forward (4) becomes play (2).
                    int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                    if (ACTION_MEDIA_TYPE_PLAY == 2) {
                        if (controlType != 3 && controlType != 4) {
                            controlType = 2;
                        }
                    } else {
                        if (ACTION_MEDIA_TYPE_PLAY == 3) {
                            if (controlType != 3 && controlType != 4) {
                                controlType = 2;
                            }
                        }
                    }
                    try {
                        switch (controlType) {
                            // Pauses a running player. The icon change and the swap to a play
                            // button with codes 2 and 2 are posted to the main handler.
                            case CONTROL_TYPE_PLAY://暂停
                                AppContext.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_play));
                                        isPlay = true;
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, REQUEST_TYPE_PAUSE, true);
                                    }
                                });
                                if (watchPlayback != null) {
                                    if (watchPlayback.isPlaying()) {
                                        watchPlayback.onPause();
                                    }
                                }
                                ACTION_MEDIA_TYPE_PLAY = 0;
                                break;
                            // Starts a stopped player and swaps the button back to pause. In mode
                            // 3, or after END, it restarts from 0 with rePlay set.
                            case CONTROL_TYPE_PAUSE://播放
                                AppContext.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_suspend));
                                        isPlay = true;
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, 1, 1, true);
                                    }
                                });
                                if (watchPlayback != null) {
                                    if (!watchPlayback.isPlaying()) {
                                        watchPlayback.start();
                                    }
                                }
                                if (ACTION_MEDIA_TYPE_PLAY == 3) {
                                    if (watchPlayback != null) {
                                        watchPlayback.seekTo(0);
                                        mbind.seekBar.setProgress(0);
                                        mbind.pipProgressBar.setProgress(0);
                                        mbind.tvCurrentTime.setText("00:00");
                                        watchPlayback.start();
                                        rePlay = true;
                                    }
                                }
                                if (watchPlayback.getPlayerState().equals(Constants.State.END)) {
                                    if (watchPlayback != null) {
                                        watchPlayback.seekTo(0);
                                        mbind.seekBar.setProgress(0);
                                        mbind.pipProgressBar.setProgress(0);
                                        mbind.tvCurrentTime.setText("00:00");
                                        watchPlayback.start();
                                        rePlay = true;
                                    }
                                }
                                ACTION_MEDIA_TYPE_PLAY = 0;
                                break;
                            case CONTROL_TYPE_LAST://快退
                                // Rewinds by duration_15, measured on the strip: 40000 goes to
                                // 25000, and 9000 goes to 0. While paused, a strip already at 0
                                // only greys the rewind icon. A jump down to 0 also sets mode 2
                                // and the flags that STOP and onProgressChanged read.
                                if (watchPlayback != null) {
                                    if (watchPlayback.isPlaying()) {
                                        int progress = mbind.pipProgressBar.getProgress();
                                        if (progress > duration_15) {
                                            watchPlayback.seekTo(progress - duration_15);
                                            mbind.seekBar.setProgress(progress - duration_15);
                                            mbind.pipProgressBar.setProgress(progress - duration_15);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, 1, 1, true);
                                        } else {
                                            watchPlayback.seekTo(0);
                                            mbind.seekBar.setProgress(0);
                                            mbind.pipProgressBar.setProgress(0);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, 1, 1, true);
                                        }
                                    } else {
                                        if (watchPlayback != null) {
                                            if (!watchPlayback.isPlaying()) {
                                                if (mbind.pipProgressBar.getProgress() == 0) {
                                                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, 2, 2, true);
                                                } else {
                                                    int progress = mbind.pipProgressBar.getProgress();
                                                    if (progress > duration_15) {
                                                        watchPlayback.seekTo(progress - duration_15);
                                                        mbind.seekBar.setProgress(progress - duration_15);
                                                        mbind.pipProgressBar.setProgress(progress - duration_15);
                                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, 2, 2, true);
                                                    } else {
                                                        watchPlayback.seekTo(0);
                                                        mbind.seekBar.setProgress(0);
                                                        mbind.pipProgressBar.setProgress(0);
                                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, 2, 1, true);
                                                        is_back_off_nom = true;
                                                        isBackoffStar = true;
                                                        ACTION_MEDIA_TYPE_PLAY = 2;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            case CONTROL_TYPE_NEXT://快进
                                // Fast-forwards by duration_15 until within 15 s of the end. With
                                // a 600000 ms video, 500000 goes to 515000. At 590000, which is at
                                // or past 585000, it jumps to the end, stops, greys the forward
                                // icon and sets mode 3 and isfastForwatrd.
                                if (watchPlayback != null) {
                                    if (watchPlayback.isPlaying()) {
                                        long duration = watchPlayback.getDuration();
                                        long seekTime = duration - duration_15;
                                        int progress = mbind.pipProgressBar.getProgress();
                                        if (progress < seekTime) {
                                            watchPlayback.seekTo(progress + duration_15);
                                            mbind.seekBar.setProgress(progress + duration_15);
                                            mbind.pipProgressBar.setProgress(progress + duration_15);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, 1, 1, true);
                                        } else {
                                            isfastForwatrd = true;
                                            watchPlayback.seekTo(duration);
                                            mbind.seekBar.setProgress((int) duration);
                                            mbind.pipProgressBar.setProgress((int) duration);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, 1, 1, true);
                                            watchPlayback.stop();
                                            ACTION_MEDIA_TYPE_PLAY = 3;
                                        }
                                    } else {
                                        if (watchPlayback != null) {
                                            if (!watchPlayback.isPlaying()) {
                                                long duration = watchPlayback.getDuration();
                                                if (mbind.pipProgressBar.getProgress() == duration) {
                                                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, 1, 1, true);
                                                } else {
                                                    long seekTime = duration - duration_15;
                                                    int progress = mbind.pipProgressBar.getProgress();
                                                    if (progress < seekTime) {
                                                        watchPlayback.seekTo(progress + duration_15);
                                                        mbind.seekBar.setProgress(progress + duration_15);
                                                        mbind.pipProgressBar.setProgress(progress + duration_15);
                                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, 2, 2, true);
                                                    } else {
                                                        isfastForwatrd = true;
                                                        watchPlayback.seekTo(duration);
                                                        mbind.seekBar.setProgress((int) duration);
                                                        mbind.pipProgressBar.setProgress((int) duration);
                                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, 1, 1, true);
                                                        watchPlayback.stop();
                                                        ACTION_MEDIA_TYPE_PLAY = 3;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // An exception in a button handler is printed and that broadcast is
                        // otherwise ignored.
                        e.printStackTrace();
                    }
                }
            };
            // The receiver lives only while the window is in picture-in-picture; each entry
            // creates and registers a fresh instance.
            registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        } else {
            // We are out of PiP mode. We can stop receiving events from it.
            unregisterReceiver(mReceiver);
            mReceiver = null;
            if (Build.VERSION.SDK_INT == 29) {
                // Android 10 上退出画中画后在 onResume 中恢复界面
                isAndroidQNeedRestore = true;
            } else {
                restoreFullScreenUI();
            }
        }
    }

    /**
     * 退出画中画后，正常的播放控件UI----合集
     */
    public void restoreFullScreenUI() {
        // Undoes the picture-in-picture layout. The video box returns to 210 dp, the bottom margin
        // of the player becomes -2 dp against +2 dp in picture-in-picture, and the bars, status
        // spacer and tabs come back. isPlay is set true and the greyed-rewind flag is cleared.
        mbind.viewStatusBar.setVisibility(View.VISIBLE);//显示状态栏占位
        mbind.layoutBottomControl.setVisibility(View.VISIBLE);//显示播放按钮、大屏按钮
        mbind.pipProgressBar.setVisibility(View.GONE);//隐藏画中画底部播放进度条
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mbind.layoutVideo.getLayoutParams();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        mbind.layoutVideo.setLayoutParams(param);
        if (watchPlayback != null) {
            getWatchPlayback().setScaleType(1);
        }
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) mbind.playerView.getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.setMargins(0, 0, 0, -DisplayUtils.dp2px(2.0F));
        playerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP); //至顶与父控件对齐
        mbind.playerView.setLayoutParams(playerParams);
        mbind.layoutTopControl.setVisibility(View.VISIBLE);
        mbind.layoutLandscapeBar.setVisibility(View.VISIBLE);
        mbind.viewPager.setVisibility(View.VISIBLE);
        is_back_off_nom = false;
        isPlay = true;
    }

    /**
     * 横竖屏界面回调监听
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On any configuration change the player fills its parent and is centred vertically. Rules
        // added to the same params accumulate with the ALIGN_PARENT_TOP set by the
        // picture-in-picture paths.
        if (watchPlayback != null) {
            getWatchPlayback().setScaleType(1);
        }
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) mbind.playerView.getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.addRule(RelativeLayout.CENTER_VERTICAL);//垂直居中
        mbind.playerView.setLayoutParams(playerParams);
    }

    /**
     * 事件处理----合集------------------------------------------------------------
     */
    @SensorsDataTrackViewOnClick
    public void onClickIvPlay(View v) {
        // Acts only in states where the button has a meaning: PAUSE, STOP, END and START. During
        // loading or buffering it only shows a toast, and the player is not touched before it
        // exists.
        if (watchPlayback != null) {
            Constants.State playerState = watchPlayback.getPlayerState();
            if (playerState == Constants.State.PAUSE || playerState == Constants.State.STOP ||
                    playerState == Constants.State.END || playerState == Constants.State.START) {
                pressPlayButton(isPlay);
            } else {
                ToastUtils.showToast("视频正在加载，请等待！");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    public void onClickIvFull(View v) {
        changeLandScape();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void changeLandScape() {
        // Switches between portrait and landscape. The branch reads the old isLANDSCAPE, which
        // flips only at the end. Portrait restores the 210 dp video and error boxes, the portrait
        // bar and the status spacer. Landscape makes both boxes fill the screen, adds the
        // fullscreen flag, hides the keyboard and shows the speed button.
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) mbind.layoutVideo.getLayoutParams();
        LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) mbind.layoutError.getLayoutParams();
        if (isLANDSCAPE) {
            addBottomPadding(true);//竖屏
            mbind.tvSpeed.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            errorParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            mbind.layoutPortraitBar.setVisibility(View.VISIBLE);
            mbind.tvTitle.setGravity(Gravity.CENTER);
            mbind.ivFull.setImageResource(R.mipmap.vod_full);
        } else {
            addBottomPadding(false);//横屏
            mbind.tvSpeed.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            KeyboardUtils.hideKeyboardForActivity(this);
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            errorParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.layoutPortraitBar.setVisibility(View.GONE);
            mbind.tvTitle.setGravity(Gravity.LEFT);
            mbind.ivFull.setImageResource(R.mipmap.vod_window);
        }
        mbind.layoutVideo.setLayoutParams(videoParams);
        mbind.layoutError.setLayoutParams(errorParams);
        isLANDSCAPE = !isLANDSCAPE;
    }

    /**
     * 全屏界面右上角分享按钮（全屏时候出现）
     *
     * @param v
     */
    @SensorsDataTrackViewOnClick
    public void onClickShare(View v) { //在链接后面拼接xueguan_code
        // Sharing needs a logged-in user. The xueguan code is appended to the raw source URL. The
        // first branch, which joins with "&", is taken whenever sourceUrl is non-null; the second
        // joins with "?". kindId is 8 for a video_pelvador jump type and 9 otherwise.
        if (UserConfig.getInstance().isLoggedIn()) {
            String sourceUrl = UrlUtils.cateUrlPage(detailsBean.getSource_url());
            int kindId = detailsBean.getJump_type().equals("video_pelvador") ? 8 : 9;
            TopicCircleShareBean topicCircleShareBean = new TopicCircleShareBean();
            topicCircleShareBean.setKindId(kindId);
            topicCircleShareBean.setContent(detailsBean.getSummary());
            topicCircleShareBean.setThumbCdnUrl(detailsBean.getThumb_cdn_url());
            topicCircleShareBean.setCategoryKey(detailsBean.getCategory_key());
            topicCircleShareBean.setDetailId(detailsBean.getDetail_id());
            topicCircleShareBean.setTitle("[" + detailsBean.getCourse_name() + "]" + detailsBean.getTitle());
            topicCircleShareBean.setDetailUrl(detailsBean.getSource_url());
            topicCircleShareBean.setCategory_name(detailsBean.getCategory_name());
            if (!StringUtils3.isEmpty(sourceUrl) || sourceUrl != null) {
                String path = detailsBean.getSource_url() + "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode();//拼接xueguan_code
                ShareUtil.shareDiagnose(this, path, detailsBean.getTitle(), topicCircleShareBean, detailsBean.getContent_id(), true, v);
            } else {
                String path = detailsBean.getSource_url() + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode();//拼接xueguan_code
                ShareUtil.shareDiagnose(this, path, detailsBean.getTitle(), topicCircleShareBean, detailsBean.getContent_id(), true, v);
            }
            SensorsTracker.getInstance().setElementContent(v,"分享");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    public void onClickCustomerProgram(View v) {
        // Both customer-service buttons open the same chat screen with the same arguments.
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null,10);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 标题栏右边倍速（全屏时候出现）
     *
     * @param v
     */
    @SensorsDataTrackViewOnClick
    public void onClickSpeed(View v) {//切换速度播放
        // The text of the speed label tells the dialog which option to highlight.
        show(mbind.tvSpeed.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 联系客服（全屏时候出现）
     *
     * @param view
     */
    @SensorsDataTrackViewOnClick
    public void onClickCustomer(View view) {
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void show(String selectSpeed) {
        // Speed dialog on the right, 144 dp wide and full height, with no dim behind it. The
        // current label picks the highlighted row, and "倍速" or an empty label both map to 1.0X.
        // Each choice recolours the rows, sets the label (which reads "倍速" again for 1.0X),
        // applies the speed to a live player and closes the dialog.
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_speed, null);
        TextView speed2_0 = view.findViewById(R.id.tv_speed_2_0);
        TextView speed1_5 = view.findViewById(R.id.tv_speed_1_5);
        TextView speed1_25 = view.findViewById(R.id.tv_speed_1_25);
        TextView speed1_0 = view.findViewById(R.id.tv_speed_1_0);
        if (selectSpeed.equals("倍速") || "".equals(selectSpeed)) {
            speed1_0.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (selectSpeed.equals("2.0X")) {
            speed2_0.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (selectSpeed.equals("1.5X")) {
            speed1_5.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (selectSpeed.equals("1.25X")) {
            speed1_25.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (selectSpeed.equals("1.0X")) {
            speed1_0.setTextColor(getColorRes(R.color.color_main_theme));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_transparent_8);
        dialog.getWindow().setDimAmount(0);
        dialog.show();
        // getAttributes returns the window's own params object. setGravity pushes it back to the
        // window, which also applies the width and height set on it just before.
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params =
                win.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = DisplayUtils.dp2px(144.0F);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setGravity(Gravity.RIGHT);
        speed1_0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                speed1_0.setTextColor(getColorRes(R.color.color_main_theme));
                speed1_5.setTextColor(Color.parseColor("#FFFFFF"));
                speed1_25.setTextColor(Color.parseColor("#FFFFFF"));
                speed2_0.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvSpeed.setText("倍速");
                ToastUtils.showToast("当前视频已切换为1.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.0f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        speed1_25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                speed1_0.setTextColor(Color.parseColor("#FFFFFF"));
                speed1_25.setTextColor(getColorRes(R.color.color_main_theme));
                speed1_5.setTextColor(Color.parseColor("#FFFFFF"));
                speed2_0.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvSpeed.setText("1.25X");
                ToastUtils.showToast("当前视频已切换为1.25X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.25f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        speed1_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                speed1_0.setTextColor(Color.parseColor("#FFFFFF"));
                speed1_25.setTextColor(Color.parseColor("#FFFFFF"));
                speed1_5.setTextColor(getColorRes(R.color.color_main_theme));
                speed2_0.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvSpeed.setText("1.5X");
                ToastUtils.showToast("当前视频已切换为1.5X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.5f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        speed2_0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                speed1_0.setTextColor(Color.parseColor("#FFFFFF"));
                speed1_25.setTextColor(Color.parseColor("#FFFFFF"));
                speed1_5.setTextColor(Color.parseColor("#FFFFFF"));
                speed2_0.setTextColor(getColorRes(R.color.color_main_theme));
                mbind.tvSpeed.setText("2.0X");
                ToastUtils.showToast("当前视频已切换为2.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(2.0f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    /**
     * 设置顶部内容的内边距,防止控件被状态栏遮挡----合集
     *
     * @param isVertical true为竖屏，false为横屏
     */
    private void addBottomPadding(boolean isVertical) {
        // In portrait the spacer takes the status bar height and the root has no padding. In
        // landscape the root gets a negative top padding of that height, which pulls the content
        // up by the height of the bar. Nothing changes below API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getBaseContext());
            if (isVertical) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mbind.viewStatusBar.getLayoutParams();
                param.height = statusBarHeight;
                mbind.viewStatusBar.setLayoutParams(param);
                mbind.layoutRoot.setPadding(0, 0, 0, 0);
            } else {
                mbind.layoutRoot.setPadding(0, -statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * 设置TabView的发现----合集
     */
    private void initViewPager() {
        //给自定义的ViewPager填充Fragment
        learnCoursePagerAdapter = new LearnCoursePagerAdapter(getSupportFragmentManager(), tabList);
        // Builds the three tab pages. Each selection is tracked against its tab view with the
        // course title, or with the tab name when the title is empty.
        mbind.viewPager.setAdapter(learnCoursePagerAdapter);
        mbind.viewPager.setOffscreenPageLimit(tabList.size() - 1);
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String courseName = !StringUtils3.isEmpty(detailsBean.getTitle()) ? detailsBean.getTitle()
                        : !StringUtils.isEmpty(tabList) ? tabList.get(position) : "";
                if (commonNavigator != null && commonNavigator.getPagerTitleView(position) != null) {
                    SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position), courseName, tabList.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置滚动指示器----合集
     */
    private void initIndicator() {
        // Attaches the tab strip to the pager, and adjust mode spreads the titles across the
        // width. The pager and the indicator are both set to index 2 before ViewPagerHelper binds
        // them, so they start in step.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabTitleAdapter adpter = new TabTitleAdapter(tabList, mbind.viewPager, detailsBean.getTitle());
        commonNavigator.setAdapter(adpter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        //设置进去的时候，默认显示精彩评论
        mbind.viewPager.setCurrentItem(2);
        mbind.magicIndicator.onPageSelected(2);
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }

    /**
     * 监听神策事件上报，记录最近观看和学习历史
     */
    private void SCEventListener() {
        // Registers one listener with the shared analytics instance; the null guard keeps a second
        // call from adding another. For the "course" event sent by sendVideoEvent, it writes the
        // recently viewed entry and the study history. getString and getLong throw JSONException
        // for a missing key, which is printed and skipped.
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void trackEvent(JSONObject eventInfo) {
                    try {
                        String eventName = eventInfo.getString("event");//course
                        long eventTime = eventInfo.getLong("time");
                        Log.d("evt11132333", eventName);
                        if (eventName.equals("course")) {
                            // The history entry uses the millisecond fields videoPlannedSpeed and
                            // videoDuration, while the event itself carried those values in
                            // seconds.
                            LocalRecordsUtils.toAssembleRecentlyViewed(detailsBean, eventTime);
                            LocalRecordsUtils.toAssembleStudyHistory(detailsBean, eventTime, videoPlannedSpeed, videoDuration, isPlayBack);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void login() {

                }

                @Override
                public void logout() {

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
}
