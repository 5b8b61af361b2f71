/*
 * Details for one recording arrive either in the vodDetails intent extra or through one of two
 * view models. Each of those paths chooses between the trial, the no-permission tip and full
 * playback before it calls initVhvideo. initVhvideo passes the vod id to PelvadorSDK.initWatch,
 * whose load callback builds a fresh WatchPlayback through getWatchPlayback and may seek to a
 * position stored earlier by saveTime. From then on PlaybackListener drives the controls, and a
 * 150 ms timer pushes the player position into both progress bars. The bars' change callback
 * enforces the trial limit and tracks completion, while a one-second timer thread counts played
 * seconds for the report sent when the screen stops. Many boolean flags carry state between the
 * play button, the seek bar, the player callbacks and the picture-in-picture receiver, so a change
 * to one path usually needs the matching flag changes on the others.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.FullScreenUtils;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.check.ListUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.common.TimeUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.screen.StatusBarUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ActivityLivePlayBackBinding;
import com.telrerel.yxg.db.video.VideoDigest;
import com.telrerel.yxg.db.video.VideoManager;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.event.VideoEventTracker;
import com.telrerel.yxg.listener.ChatWindowActionListener;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.MessageDialogManager;
import com.telrerel.yxg.utils.PipPermissionsUtils;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TextLinkHelper;
import com.telrerel.yxg.view.prefs.ParamStore;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel.video.GeneralDetailsViewModel;
import com.telrerel.yxg.viewmodel.video.HistoryVideoViewModel;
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
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playback screen for a recorded live session on the pelvador WatchPlayback player. It covers the
 * 300000 ms trial when access is denied but a demo exists, resuming from a locally saved position,
 * picture-in-picture with broadcast-driven buttons, a manual landscape toggle, a speed dialog, and
 * play-time reporting when the screen stops.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class LivePlayBackActivity extends BaseActivity<ActivityLivePlayBackBinding> implements SeekBar.OnSeekBarChangeListener, ViewPager.OnPageChangeListener, GeneralDetailsCallback, ChatWindowActionListener {
    /**
     * detailId comes from the intent extras and is passed to the details request. content_id is
     * copied from whichever details bean is current each time dataBean is replaced.
     */
    public String detailId;
    public String content_id;
    /**
     * dataBean is the bean every playback path reads. It is replaced by the intent bean, by
     * onGeneralDetailsResut or by the details LiveData observer, and most methods assume it and
     * its jump params are non-null once playback has been started.
     */
    public GeneralDetailsBean dataBean;
    /**
     * Boxed value that is compared with 1 by unboxing. A value of 1 selects the trial or
     * no-permission layouts, and any other value selects full playback.
     */
    public Integer access_deny;
    /**
     * Holds the raw vodDetails extra. It becomes dataBean only when ListUtils.isEmpty reports that
     * it has content.
     */
    public GeneralDetailsBean generalDetailsBean;

    /**
     * The action string and the extra key tie the PendingIntents built in
     * updatePictureInPictureActions to the receiver registered in onPictureInPictureModeChanged.
     * The four codes below travel as that extra. The receiver pauses on PLAY and resumes on PAUSE,
     * so the middle button carries PLAY while it shows the pause-style icon and PAUSE while it
     * shows the play icon. LAST rewinds and NEXT fast-forwards by duration_15.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final int CONTROL_TYPE_LAST = 3;
    private static final int CONTROL_TYPE_NEXT = 4;
    /**
     * addTs stays 0 until the first webinar load succeeds, and addStayTime adds nothing while it
     * is 0. startTime marks the latest resume and is set back to 0 after each addStayTime call.
     * stayTime is the running sum in milliseconds and is reset to 0 on every successful load.
     */
    private long addTs = 0;
    private long startTime = 0;
    private long stayTime = 0;
    private TextLinkHelper contentParserAdapter;
    private String playerDurationTimeStr = "00:00:00";
    private boolean isTouch;
    private WatchPlayback watchPlayback;
    private AnimationDrawable animationDrawable;
    private int duration;
    /**
     * Set when leaving through the back key or clickWatchBack. While it is true, the player's
     * START state and the -256 event return early, so a callback that arrives after the exit does
     * not restart playback or show controls.
     */
    private boolean isBack = false;
    /**
     * True while the demo is playing under access_deny 1. onProgressChanged applies the 300000 ms
     * cut only while this flag is set, and the load paths and onClickTrySee write it.
     */
    public boolean hasTryFlag = false;
    private int duration_all = 300001;
    /**
     * Step in milliseconds for the picture-in-picture rewind and fast-forward buttons. For
     * example, a rewind at 40000 moves to 25000.
     */
    private int duration_15 = 15000;
    /**
     * One-shot flags set by the picture-in-picture receiver. is_back_off_nom makes the next
     * onProgressChanged restore the normal rewind icon. isfastForwatrd makes the next STOP at the
     * end park the bars 2000 ms before the end. isBackoffStar makes the next STOP at position 0
     * leave isPlay false.
     */
    private boolean is_back_off_nom = false;
    private boolean isfastForwatrd = false;
    private boolean isBackoffStar = false;

    /**
     * Passes the details bean as a Serializable extra, so initData can lay out the screen without
     * a request. The overload below leaves the extra out, which sends initData down the
     * details-request path.
     */
    public static void startActivitys(Context context, String categoryKey, String feedId, String detailId, GeneralDetailsBean dataBean) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("categoryKey", categoryKey);
        intent.putExtra("feedId", feedId);
        intent.putExtra("detailId", detailId);
        intent.putExtra("vodDetails", dataBean);//接受通用信息传递
        context.startActivity(intent);
    }


    public static void startActivitys(Context context, String categoryKey, String feedId, String detailId) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("categoryKey", categoryKey);
        intent.putExtra("feedId", feedId);
        intent.putExtra("detailId", detailId);
        context.startActivity(intent);
    }


    private String categoryKey;
    private String feedId;
    private GeneralDetailsViewModel generalDetailsModel;
    private ArticleDetailCallbackViewModel watchgeneralDetailsModel;
    private HistoryVideoViewModel historyVideoModel;

    @Override
    protected int getLayoutId() {
        // 设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_live_play_back;
    }

    @Override
    protected void initStatusBar() {
        // Black status bar. keyboardEnable asks ImmersionBar to adjust the layout when the soft
        // keyboard opens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView(ActivityLivePlayBackBinding binding) {
        // pageName is a static field on CommonEvent, so this screen name stays in place for every
        // reader until another screen overwrites it.
        CommonEvent.pageName = "直播回放";
        //处理顶部padding
        addBottomPadding(true);
        initData();
        SCEventListener();
    }

    /**
     * True while the control bars are showing. onClickFramelayout flips it, the hide runnable
     * clears it, and a successful load or the -256 event sets it.
     */
    protected boolean btnShow;
    private boolean nextVideoUIShow = false;
    /**
     * Last seek-bar value in milliseconds seen by onProgressChanged. sendProgramEvent's 80 percent
     * rule and judgeHasFinish both read it.
     */
    private volatile int progress;

    private void initData() {
        // The loading dialog opened here is closed by whichever later path settles first: the
        // vendor rejection, the first START state, most player events, a STOP or END state, or a
        // load error.
        LoadingDialog.show(this);
        categoryKey = getIntent().getStringExtra("categoryKey");
        feedId = getIntent().getStringExtra("feedId");
        detailId = getIntent().getStringExtra("detailId");
        videoEvent = new VideoEventTracker();
        // 每秒执行一次进行播放时长计数
        timer = new Timer();
        countTime = new TimerTask() {
            @Override
            public void run() {
                if (isPlayNow) {
                    synchronized (LivePlayBackActivity.this) {
                        playTime++;
                    }
                    Log.i("开始计时 ->", "" + playTime);
                } else {
                    Log.i("停止计时 ->", "" + playTime);
                }
            }
        };
        timer.schedule(countTime, 0, 1000);
        // The loading spinner is the background drawable of ivLoading, so it must be an
        // AnimationDrawable or this cast fails. The BUFFER state starts the animation and the
        // START state stops it.
        animationDrawable = (AnimationDrawable) mbind.ivLoading.getBackground();
        generalDetailsBean = (GeneralDetailsBean) getIntent().getSerializableExtra("vodDetails");
        generalDetailsModel = new ViewModelProvider(this).get(GeneralDetailsViewModel.class);
        watchgeneralDetailsModel = new ArticleDetailCallbackViewModel(this);
        // The intent bean is used only when ListUtils.isEmpty says it has content. Otherwise
        // dataBean stays null and the details are requested instead.
        if (generalDetailsBean != null) {
            if (!ListUtils.isEmpty(generalDetailsBean)) {
                dataBean = generalDetailsBean;
                content_id = dataBean.getContent_id();
            }
        }
        if (dataBean == null) {
            // watchgeneralDetailsModel was built with this activity, which implements
            // GeneralDetailsCallback. Until a details result arrives, no layout decision is made
            // and no player exists.
            watchgeneralDetailsModel.requestDetails(UserManager.getInstance().getXueguanCode(), categoryKey, feedId, detailId);
        } else {
            // Three outcomes. With access_deny 1 and a demo, the trial starts only for the
            // video_pelvador vendor. With access_deny 1 and no demo, the no-permission tip is
            // shown with the title. Any other access_deny value starts full playback with
            // hasTryFlag false.
            access_deny = dataBean.getAccess_deny();
            if (access_deny == 1) {
                if (dataBean.getExist_demo_url() == 1) {
                    mbind.layoutTip.setVisibility(View.GONE);
                    mbind.layoutTopBar.setVisibility(View.VISIBLE);
                    mbind.ivCover.setVisibility(View.VISIBLE);
                    mbind.layoutBottomAction.setVisibility(View.GONE);
                    // The trial is offered only for the video_pelvador vendor. This return leaves
                    // initData entirely, so the details observer, the seek bar listeners and the
                    // title set further down are never attached for this screen.
                    if (dataBean.getJump_params() == null || !dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                        LoadingDialog.dismiss();
                        ToastUtil.show("此视频暂无权限查看");
                        return;
                    } else {
                        hasTryFlag = true;
                        initVhvideo();
                    }
                } else {
                    mbind.layoutTip.setVisibility(View.VISIBLE);
                    mbind.layoutVideo.setVisibility(View.GONE);
                    mbind.tvTrySee.setVisibility(View.GONE);
                    mbind.layoutNoPermission.setVisibility(View.VISIBLE);
                    mbind.layoutNetError.setVisibility(View.GONE);
                    mbind.layoutTopBar.setVisibility(View.GONE);
                    mbind.ivCover.setVisibility(View.GONE);
                    mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(dataBean.getTitle()))
                        mbind.tvTipTitle.setText(dataBean.getTitle());
                    LoadingDialog.dismiss();
                }
            } else {
                mbind.layoutTip.setVisibility(View.GONE);
                mbind.layoutTopBar.setVisibility(View.VISIBLE);
                mbind.ivCover.setVisibility(View.VISIBLE);
                mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                hasTryFlag = false;
                initVhvideo();
            }
            initVideoShowType();
            initBottomData();
        }
        // Each new value from generalDetailsModel replaces dataBean. It then releases the current
        // player and nulls the field, so the next initVhvideo load builds a fresh one, and finally
        // reapplies the access decision. In landscape it also calls initVideoShowType again.
        generalDetailsModel.detailsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleDetails((GeneralDetailsBean) o);
            }

            private void handleDetails(GeneralDetailsBean dataBean) {
                LivePlayBackActivity.this.dataBean = dataBean;
                content_id = LivePlayBackActivity.this.dataBean.getContent_id();
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
                if (LivePlayBackActivity.this.dataBean.getAccess_deny() == 1) {
                    if (LivePlayBackActivity.this.dataBean.getExist_demo_url() == 1) {
                        hasTryFlag = true;
                        mbind.layoutTip.setVisibility(View.GONE);
                        mbind.layoutVideo.setVisibility(View.VISIBLE);
                        mbind.vodPlayView.setVisibility(View.GONE);
                        mbind.ivCover.setVisibility(View.VISIBLE);
                        mbind.layoutTopBar.setVisibility(View.GONE);
                        mbind.layoutBottomAction.setVisibility(View.GONE);
                        initVhvideo();
                    } else {
                        mbind.layoutTip.setVisibility(View.VISIBLE);
                        mbind.layoutVideo.setVisibility(View.GONE);
                        mbind.tvTrySee.setVisibility(View.GONE);
                        mbind.layoutNoPermission.setVisibility(View.VISIBLE);
                        mbind.layoutNetError.setVisibility(View.GONE);
                        mbind.layoutTopBar.setVisibility(View.GONE);
                        mbind.ivCover.setVisibility(View.GONE);
                        mbind.layoutBottomAction.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(LivePlayBackActivity.this.dataBean.getTitle()))
                            mbind.tvTipTitle.setText(LivePlayBackActivity.this.dataBean.getTitle());
                    }
                } else {
                    hasTryFlag = false;
                    mbind.layoutTip.setVisibility(View.GONE);
                    mbind.layoutVideo.setVisibility(View.VISIBLE);
                    mbind.vodPlayView.setVisibility(View.GONE);
                    mbind.ivCover.setVisibility(View.VISIBLE);
                    mbind.layoutTopBar.setVisibility(View.GONE);
                    mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                    initVhvideo();
                }
                if (LivePlayBackActivity.this.isLANDSCAPE) {
                    initVideoShowType();
                }
            }
        });

        mbind.seekBar.setOnSeekBarChangeListener(this);
        // On ACTION_UP, START is posted 1000 ms later. By then onStopTrackingTouch has already
        // issued its seek, and the START message calls watchPlayback.start followed by
        // pressPlayButton(false). Returning false leaves the event to the SeekBar, so dragging
        // still works.
        mbind.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    myHandler.sendEmptyMessageDelayed(START, 1000);
                }
                return false;
            }
        });

        if (dataBean != null) {
            if (!StringUtils.isEmpty(dataBean.getTitle())) {
                setTitle(dataBean.getTitle()); // 直播标题
            }
        }
    }

    private CountDownTimer countDownTimer;
    private CommonNavigator commonNavigator;
    private GroupArticlesBean nextData;

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean dataBean) {
        // A null argument keeps the current dataBean, so on that path dataBean must already have
        // been set. Otherwise it makes the same three-way access decision as initData, including
        // the vendor check before the trial.
        if (dataBean != null) {
            this.dataBean = dataBean;
        }
        access_deny = this.dataBean.getAccess_deny();
        if (access_deny == 1) {
            if (this.dataBean.getExist_demo_url() == 1) {
                mbind.layoutTip.setVisibility(View.GONE);
                mbind.layoutTopBar.setVisibility(View.VISIBLE);
                mbind.ivCover.setVisibility(View.VISIBLE);
                mbind.layoutBottomAction.setVisibility(View.GONE);
                if (this.dataBean.getJump_params() == null || !this.dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                    LoadingDialog.dismiss();
                    ToastUtil.show("此视频暂无权限查看");
                    return;
                } else {
                    hasTryFlag = true;
                    initVhvideo();
                }
            } else {
                mbind.layoutTip.setVisibility(View.VISIBLE);
                mbind.layoutVideo.setVisibility(View.GONE);
                mbind.tvTrySee.setVisibility(View.GONE);
                mbind.layoutNoPermission.setVisibility(View.VISIBLE);
                mbind.layoutNetError.setVisibility(View.GONE);
                mbind.layoutTopBar.setVisibility(View.GONE);
                mbind.ivCover.setVisibility(View.GONE);
                mbind.layoutBottomAction.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(this.dataBean.getTitle()))
                    mbind.tvTipTitle.setText(this.dataBean.getTitle());
            }
        } else {
            mbind.layoutTip.setVisibility(View.GONE);
            mbind.layoutTopBar.setVisibility(View.VISIBLE);
            mbind.ivCover.setVisibility(View.VISIBLE);
            mbind.layoutBottomAction.setVisibility(View.VISIBLE);
            hasTryFlag = false;
            initVhvideo();
        }
        initVideoShowType();
        initBottomData();
    }

    /**
     * 底部内容新增
     */
    private void initBottomData() {
        // Returns early on a null bean. If there is no avatar URL, the default user logo is used.
        // An empty add time or category leaves that text blank. An empty owner name, summary or
        // title leaves the view's existing text unchanged.
        if (dataBean == null) {
            return;
        }
        contentParserAdapter = new TextLinkHelper(this);
        if (!StringUtils.isEmpty(dataBean.getOwner_avatar())) {
            GlideUtils.loadCircleImage(this, dataBean.getOwner_avatar(), mbind.ivAvatar, R.mipmap.ic_error_img_round);
        } else {
            mbind.ivAvatar.setImageResource(R.mipmap.ic_default_user_logo);
        }

        if (!StringUtils.isEmpty(dataBean.getOwner_name())) {
            mbind.tvOwnerName.setText(dataBean.getOwner_name());
        }

        String time = "";
        if (!StringUtils.isEmpty(dataBean.getAdd_time())) {
            // The formatted add time gets one trailing space so that it stays apart from the
            // category text shown next to it.
            time = TimeUtils.formatDate(dataBean.getAdd_time()) + " ";
        }
        String category;
        if (!StringUtils.isEmpty(dataBean.getCategory_name())) {
            category = dataBean.getCategory_name();
        } else category = "";
        mbind.tvTime.setText(time);
        mbind.tvCategory.setText(category);

        if (!StringUtils.isEmpty(dataBean.getSummary())) {
            String summary = dataBean.getSummary();
            // TextLinkHelper applies the links in the summary. Clearing the auto-link mask
            // afterwards turns off the TextView's own link detection for this view.
            contentParserAdapter.applyLinkTextNoColor(mbind.tvSummary, summary);
            mbind.tvSummary.setAutoLinkMask(0);
        }
        if (!StringUtils.isEmpty(dataBean.getTitle())) {
            mbind.tvTitle.setText(dataBean.getTitle());
        }
    }


    /**
     * 处理顶部padding
     *
     * @param padding true 时用状态栏高度的占位视图，false 时内容上移到状态栏下
     */
    private void addBottomPadding(boolean padding) {
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseContext());
        // With a status bar of 72 px, true gives the placeholder view a height of 72 and removes
        // the root padding. false pulls the root up by 72 px with a negative top padding, so the
        // content sits under the status bar in landscape.
        if (padding) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.viewStatusBar
                    .getLayoutParams();
            layoutParams.height = statusBarHeight;
            mbind.viewStatusBar.setLayoutParams(layoutParams);
            mbind.layoutRoot.setPadding(0, 0, 0, 0);
        } else {
            mbind.layoutRoot.setPadding(0, -statusBarHeight, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When picture-in-picture closes on Android Q, restoreFullScreenUI is deferred to this
        // point through isAndroidQNeedRestore. The play button is set to the pause-style
        // vod_suspend icon to match the player's onResume, and startTime opens a new stay
        // interval.
        if (isAndroidQNeedRestore) {
            isAndroidQNeedRestore = false;
            restoreFullScreenUI();
        }
        if (watchPlayback != null) {
            watchPlayback.onResume();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
        startTime = TimeUtils.currentTimeMillis();//程序进入前台时记录打开的时间
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In picture-in-picture the activity is paused but still on screen, so playback continues
        // and the stay interval stays open. Otherwise the player is paused, the time since
        // startTime is added, and startTime is cleared.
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
    protected void onStop() {
        super.onStop();
        // saveTime runs before the player is paused, so the stored position is the one that was
        // last shown. addStayTime adds nothing if onPause already ran, because startTime is
        // already 0 by then. Stopping while still in picture-in-picture, as happens when that
        // window is dismissed, finishes the activity instead of leaving a hidden player.
        if (watchPlayback != null) {
            saveTime();
            watchPlayback.onPause();
        }
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
        addStayTime();
        startTime = 0;
        if (dataBean != null) {
            sendProgramEvent();
        }
        if (isInPictureInPicture) {
            finish();
        }
    }

    /**
     * Needs a logged-in user with a user id, and dataBean with jump params for the vod id;
     * otherwise nothing is stored. The position is read from the player in milliseconds. If
     * VideoManager returns a record for this user and a record for this vod id, only the stored
     * time is changed through updateVideo. In every other case a new VideoDigest is saved with
     * both the position and the total duration.
     */
    public void saveTime() {
        if (watchPlayback != null) {
            if (!EmptyCheckUtil.isEmpty(UserManager.getInstance().getUser()) && !EmptyCheckUtil.isEmpty(UserManager.getInstance().getUser().getUserId())) {
                long timeing = this.watchPlayback.getCurrentPosition();
                String dataid = dataBean.getJump_params().getSdk_video_vodid();
                Integer user_id = UserManager.getInstance().getUser().getUserId();
                VideoDigest videoUser = VideoManager.selectVideoUser(user_id);//先查询是否同一个人看的
                if (videoUser != null && videoUser.user_id == user_id.intValue()) {
                    VideoDigest videoDigest = VideoManager.selectVideo(dataid);
                    if (videoDigest != null && dataid.equals(videoDigest.video_code)) {
                        VideoDigest newDigest = new VideoDigest();
                        newDigest.user_id = user_id;
                        newDigest.video_code = videoDigest.video_code;
                        newDigest.setVideo_time(timeing);
                        VideoManager.updateVideo(timeing, videoDigest.video_code);
                    } else {
                        videoDigest = new VideoDigest();
                        videoDigest.user_id = user_id;
                        videoDigest.video_code = dataid;
                        videoDigest.video_time = timeing;
                        videoDigest.video_time_all = watchPlayback.getDuration();
                        VideoManager.saveVideo(videoDigest);
                    }
                } else {
                    VideoDigest videoDigest = new VideoDigest();
                    videoDigest.user_id = user_id;
                    videoDigest.video_code = dataid;
                    videoDigest.video_time = timeing;
                    videoDigest.video_time_all = watchPlayback.getDuration();
                    VideoManager.saveVideo(videoDigest);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both timers stops the per-second counter and the 150 ms position polling.
        // Clearing myHandler drops any pending hide runnable or START message, so neither runs
        // against destroyed views. The Sensors Data listener is removed because it was added to
        // the shared SensorsDataAPI instance.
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
        if (!EmptyCheckUtil.isEmpty(myHandler)) {
            myHandler.removeCallbacksAndMessages(null);
        }
        LoadingDialog.dismiss();
    }

    public void clickWatchBack(View view) {
        // In landscape the back arrow only returns to portrait. Otherwise the position is saved
        // first, and the player is released only for a bean whose type is play. isBack is set
        // before finish, so late player callbacks return early.
        if (isLANDSCAPE) {
            changeLandScape();
        } else {
            if (dataBean != null) {
                saveTime();
                if (dataBean.getType().equals("play")) {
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
    }

    @Override
    public void onBackPressed() {
        // There is no landscape check here, so the system back key saves, releases and finishes
        // even from landscape. The steps after super.onBackPressed still reach the player, because
        // finishing an activity does not destroy it immediately.
        super.onBackPressed();
        if (dataBean != null) {
            saveTime();
            if (dataBean.getType().equals("play")) {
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


    // 回放处理 ------------------------------

    /**
     * 手动上报数据
     */
    private Timer timer;
    private TimerTask countTime;
    /**
     * Created by handlePosition, which cancels any earlier instance first, so at most one position
     * poller is posting messages at a time.
     */
    private Timer positionTimer;
    private VideoEventTracker videoEvent;
    /**
     * onClickIvPlay passes isPlay to pressPlayButton, which stores the negation. A true value
     * therefore means the next tap on the play button pauses. onClickFramelayout toggles the bars
     * only while it is true.
     */
    private boolean isPlay; // 是否点击了播放
    /**
     * Set by rePlayVod and by the END state. When START arrives with it set, the cover image is
     * left as it is and the flag is cleared.
     */
    private boolean rePlay;

    /**
     * Releases the player but does not null the field. The load callback in initVhvideo then
     * stops, releases and nulls it before building a new one.
     */
    private void rePlayVod() {
        if (watchPlayback != null) {
            watchPlayback.releasePlayer();
        }
        rePlay = true;
        initVhvideo();
    }

    private ParamBean param;
    /**
     * Set by onClickTrySee so that the next load seeks to 0 instead of to a saved position. The
     * load callback clears it only when a saved position was found and used.
     */
    private boolean isRePlay = false;
    private String customNickname;

    /**
     * Needs dataBean and its jump params to be non-null. The vod id is stored through ParamStore
     * before initWatch is called with it.
     */
    private void initVhvideo() {
        if (!StringUtils.isEmpty(dataBean.getTitle())) {
            mbind.tvVideoTitle.setText(dataBean.getTitle());
        }

        String email = EmailUtil.getPelvadorEmail();
        // When there is no user, or the nickname is empty, the SDK receives the fixed nickname 游客.
        if (UserManager.getInstance().getUser() != null && !EmptyCheckUtil.isEmpty(UserManager.getInstance().getUser().getNickName())) {
            customNickname = UserManager.getInstance().getUser().getNickName();
        } else {
            customNickname = "游客";
        }

        param = ParamStore.getParams();
        param.watchId = dataBean.getJump_params().getSdk_video_vodid();
        ParamStore.setParams(param);

        //拿到id开始初始化回放
        PelvadorSDK.initWatch(param.watchId, email, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String liveId, WebinarInfo webinar) {
                // A load can arrive while an older player still exists, for example after
                // rePlayVod or onClickReresh. That player is stopped, released and nulled, so
                // getWatchPlayback builds a new one for this webinar.
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
                webinar_show_type = webinar.webinar_show_type;
                getWatchPlayback().setWebinarInfo(webinar);
                // The load time goes into addTs, which enables addStayTime. stayTime starts again
                // from 0 for this load.
                addTs = TimeUtils.currentTimeMillis();
                stayTime = 0;
                btnShow = true;
                mbind.vodPlayView.setVisibility(View.VISIBLE);
                mbind.ivCover.setVisibility(View.GONE);
                mbind.ivFull.setVisibility(View.VISIBLE);
                mbind.layoutControl.setVisibility(View.VISIBLE);
                mbind.tvSpeed.setText("倍速");
                String dataid = dataBean.getJump_params().getSdk_video_vodid();
                // Without a logged-in user, the lookup uses user id 0. A saved position is applied
                // only when the user record matches and the vod's saved time is nonzero. For
                // example, a saved 120000 ms resumes at two minutes, unless isRePlay asks for a
                // restart from 0.
                Integer user_id = 0;
                if (!EmptyCheckUtil.isEmpty(UserManager.getInstance().getUser()) && !EmptyCheckUtil.isEmpty(UserManager.getInstance().getUser().getUserId())) {
                    user_id = UserManager.getInstance().getUser().getUserId();
                }
                VideoDigest videoUser = VideoManager.selectVideoUser(user_id);//先查询是否同一个人看的
                VideoDigest videoDigest = VideoManager.selectVideo(dataid);
                if (videoUser != null && videoUser.user_id == user_id.intValue()) {
                    if (videoDigest != null && videoDigest.video_time != 0) {
                        if (isRePlay) {
                            isRePlay = false;
                            getWatchPlayback().seekTo(0);
                        } else {
                            getWatchPlayback().seekTo(videoDigest.video_time);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed load stops the second counter and discards any unreported seconds under
                // the timer's lock. It then shows the tip layout with the trial button and the
                // no-permission panel hidden.
                LoadingDialog.dismiss();
                isPlayNow = false;
                synchronized (LivePlayBackActivity.this) {
                    playTime = 0;
                }
                mbind.layoutTip.setVisibility(View.VISIBLE);
                mbind.layoutVideo.setVisibility(View.GONE);
                mbind.tvTrySee.setVisibility(View.GONE);
                mbind.layoutNoPermission.setVisibility(View.GONE);
                if (dataBean != null)
                    mbind.tvTipTitle.setText(dataBean.getTitle());
            }
        });
    }

    /**
     * 点击视频显示界面
     *
     * @param view
     */
    public void onClickFramelayout(View view) {
        // Works only once playback has begun (isPlay true). While the bars are visible, the
        // pending auto-hide is cancelled and the bars are hidden at once. While they are hidden,
        // they are shown and an auto-hide is posted for 5 s later. btnShow is flipped last, so
        // both checks see the old value.
        if (isPlay && !nextVideoUIShow) {
            if (btnShow) {
                myHandler.removeCallbacks(runnable);
            } else {
                myHandler.postDelayed(runnable, 5 * 1000);//5秒后收起底栏
            }
            if (btnShow) {
                mbind.layoutControl.setVisibility(View.GONE);
                mbind.layoutTopBar.setVisibility(View.GONE);
                if (isLANDSCAPE) {
                    mbind.layoutLandscapeTop.setVisibility(View.GONE);
                }
            } else {
                mbind.layoutControl.setVisibility(View.VISIBLE);
                mbind.layoutTopBar.setVisibility(View.VISIBLE);
                if (isLANDSCAPE) {
                    mbind.layoutLandscapeTop.setVisibility(View.VISIBLE);
                }
            }
            btnShow = !btnShow;
        }
    }

    public void onClickReresh(View view) {
        // Retry from the tip layout: the video area is shown again, and initVhvideo reloads with
        // the current dataBean. Its load callback replaces any player that still exists.
        mbind.layoutTip.setVisibility(View.GONE);
        mbind.layoutVideo.setVisibility(View.VISIBLE);
        mbind.tvTrySee.setVisibility(View.VISIBLE);
        mbind.layoutNoPermission.setVisibility(View.VISIBLE);
        initVhvideo();
    }

    public void onClickTrySee(View view) {
        // Restarts the trial from the beginning. isRePlay makes the load seek to 0 rather than to
        // a saved position, and both bars and the time label are reset to zero before the new
        // player reports. Without the video_pelvador vendor it only shows the no-permission toast.
        if (dataBean.getJump_params() != null && dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
            LoadingDialog.show(this);
            rePlay = false;
            hasTryFlag = true;
            isRePlay = true;
            mbind.layoutTip.setVisibility(View.GONE);
            mbind.layoutVideo.setVisibility(View.VISIBLE);
            mbind.ivCover.setVisibility(View.VISIBLE);
            mbind.seekBar.setProgress(0);
            mbind.pbPipProgress.setProgress(0);
            mbind.tvCurrentTime.setText("00:00");
            initVhvideo();
        } else {
            ToastUtil.show("此视频暂无权限查看");
            return;
        }
    }

    /**
     * Volatile because the timer thread reads it. The main thread sets it from the player states
     * and from load errors.
     */
    private volatile boolean isPlayNow = false;
    /**
     * Played seconds counted by the timer. Every write happens under the activity's monitor.
     */
    private long playTime = 0;
    /**
     * True from the IDLE state until END. The BUFFER state shows the spinner only while this is
     * true.
     */
    private boolean isIDLE = true;
    /**
     * Total length in milliseconds, taken at every START. Completion checks and the program report
     * use it.
     */
    private long videoDuration;
    /**
     * Once set, it stays true for the life of the activity. sendProgramEvent treats it as a
     * finished viewing.
     */
    private boolean hasFinishWatch = false; // 用于上报

    /**
     * 点击播放按钮
     *
     * @param falg
     */
    private void pressPlayButton(boolean falg) {
        // falg is the caller's isPlay value, and true means the tap should pause. With true, any
        // pending auto-hide is cancelled; with false, one is posted 5 s out. Nothing here runs
        // unless dataBean is present and the vendor is video_pelvador. In that case the method
        // only flips isPlay.
        if (dataBean != null) {
            if (dataBean.getJump_params() != null && dataBean.getJump_params().getSdk_video_vendor().equals("video_pelvador")) {
                if (dataBean.getAccess_deny() == 1) {
                    if (!falg) {
                        myHandler.postDelayed(runnable, 5 * 1000);//5秒后收起底栏
                    } else {
                        myHandler.removeCallbacks(runnable);
                    }
                } else {
                    if (falg) {
                        myHandler.removeCallbacks(runnable);
                    } else {
                        myHandler.postDelayed(runnable, 5 * 1000);//5秒后收起底栏
                    }
                }
                // Tap to pause. END restarts from 0. STOP restarts from 0 when the bar is at 0 or
                // exactly at the duration, and otherwise resumes through onResume. START and every
                // other state pause the player and close the stay interval.
                if (falg) {
                    if (watchPlayback == null) return;
                    Constants.State vhPlayerState = watchPlayback.getPlayerState();
                    if (vhPlayerState == Constants.State.END) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        if (watchPlayback != null) {
                            watchPlayback.seekTo(0);
                            mbind.seekBar.setProgress(0);
                            watchPlayback.start();
                        } else {
                            initVhvideo();
                        }
                    } else if (vhPlayerState == Constants.State.STOP) {
                        // Example: with a duration of 600000, a bar at 600000 restarts from 0,
                        // while a bar at 250000 resumes through onResume and sets a new startTime.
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
                        } else if (progress == duration) {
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
                            startTime = TimeUtils.currentTimeMillis();
                        }
                    } else if (vhPlayerState == Constants.State.START) {
                        getWatchPlayback().onPause();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                        addStayTime();
                        startTime = 0;
                    } else {
                        getWatchPlayback().onPause();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                        addStayTime();
                        startTime = 0;
                    }
                } else {
                    // The false path is reached from a tap while paused, from the START message
                    // after a seek-bar release, and from the START player state.
                    if (watchPlayback == null) return;
                    Constants.State vhPlayerState = watchPlayback.getPlayerState();
                    if (vhPlayerState == Constants.State.END) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        if (watchPlayback != null) {
                            watchPlayback.seekTo(0);
                            mbind.seekBar.setProgress(0);
                            watchPlayback.start();
                        } else {
                            initVhvideo();
                        }
                    } else if (vhPlayerState == Constants.State.STOP) {
                        int progress = mbind.seekBar.getProgress();
                        long duration = watchPlayback.getDuration();
                        if (progress == 0) {
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            if (watchPlayback != null) {
                                watchPlayback.seekTo(0);
                                mbind.seekBar.setProgress(0);
                                watchPlayback.start();
                            }
                        } else if (progress == duration) {
                            // is_tuch_end marks a drag that was released exactly at the end. In
                            // that case the player is paused rather than restarted, and the flag
                            // is consumed.
                            if (is_tuch_end) {
                                is_tuch_end = false;
                                getWatchPlayback().onPause();
                                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                                addStayTime();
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
                            startTime = TimeUtils.currentTimeMillis();
                        }
                    } else if (vhPlayerState == Constants.State.START) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        // This reads as (player playing) || !is_tuch_end. Nothing more happens
                        // unless a drag ended at the end and the player is not playing. In that
                        // case the player is paused, and both bars and the player are moved to the
                        // full duration.
                        if (watchPlayback != null && watchPlayback.isPlaying() || !is_tuch_end) {
                        } else {
                            is_tuch_end = false;
                            getWatchPlayback().onPause();
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                            mbind.seekBar.setProgress((int) watchPlayback.getDuration());
                            mbind.pbPipProgress.setProgress((int) watchPlayback.getDuration());
                            watchPlayback.seekTo(watchPlayback.getDuration());
                            addStayTime();
                            startTime = 0;
                        }
                    } else {
                        getWatchPlayback().onResume();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        startTime = TimeUtils.currentTimeMillis();
                    }
                }
            }
        }
        // Flips isPlay even when dataBean is null or the vendor differs. Only the early returns
        // for a missing player skip this step.
        isPlay = !falg;
    }

    private void addStayTime() {
        // Example: startTime 10000 and a current time of 70000 add 60000 ms. Callers set startTime
        // to 0 right after the call, which stops the next call from adding the same span.
        if (addTs != 0 && startTime != 0) {
            stayTime += TimeUtils.currentTimeMillis() - startTime;//此次滞留时间
        }
    }

    private void judgeHasFinish() {
        // Example: with videoDuration 600000 and progress 599200, the gap is 800, which is inside
        // the 1000 ms window, so the viewing counts as finished.
        if (!hasFinishWatch && Math.abs(videoDuration - progress) <= 1000) {
            hasFinishWatch = true;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for every setProgress call, including the 150 ms polling, so the
        // trial limit is enforced here. The first change after is_back_off_nom was set restores
        // the normal rewind icon in the picture-in-picture window.
        if (is_back_off_nom) {
            is_back_off_nom = false;
            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
        }
        if (dataBean != null) {
            mbind.tvCurrentTime.setText(TimeUtils.formatDuration(progress));
        }
        if (dataBean != null) {
            mbind.tvCurrentTime.setText(TimeUtils.formatDuration(progress));
            //试看控制
            if (hasTryFlag && progress >= 300000) {
                mbind.tvCurrentTime.setText(TimeUtils.formatDuration(300000));
                if (watchPlayback != null) {
                    watchPlayback.seekTo(300000);
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback.destroy();
                    watchPlayback = null;
                }
                mbind.layoutTip.setVisibility(View.VISIBLE);
                if (dataBean.getExist_demo_url() == 1) {
                    mbind.tvTrySee.setVisibility(View.VISIBLE);
                }
                mbind.layoutVideo.setVisibility(View.GONE);
                mbind.vodPlayView.setVisibility(View.GONE);
                mbind.layoutNetError.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(dataBean.getTitle()))
                    mbind.tvTipTitle.setText(dataBean.getTitle());
            } else if (hasTryFlag && duration_all < 300000) {//视频时长小于试看
                mbind.tvCurrentTime.setText(TimeUtils.formatDuration(progress));
                if (progress >= duration_all - 1000) {
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(300000);
                        watchPlayback.stop();
                        watchPlayback.releasePlayer();
                        watchPlayback.destroy();
                        watchPlayback = null;
                    }
                    mbind.layoutTip.setVisibility(View.VISIBLE);
                    mbind.layoutVideo.setVisibility(View.GONE);
                    mbind.vodPlayView.setVisibility(View.GONE);
                    mbind.layoutNetError.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(dataBean.getTitle()))
                        mbind.tvTipTitle.setText(dataBean.getTitle());
                }
            }
            // The stored value feeds sendProgramEvent's 80 percent rule and judgeHasFinish.
            this.progress = progress;
            judgeHasFinish();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging cancels the auto-hide and pauses the player. The polling writes the bar only
        // while the player reports playing, so it no longer moves the bar under the finger.
        isTouch = true;
        myHandler.removeCallbacks(runnable);
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }
    }

    private final int CHANGESCREEN = 0x02;
    /**
     * Built during field initialisation, so it uses the main looper and its messages may touch
     * views. Message 0 comes from the position timer, START from a seek-bar release, and
     * CHANGESCREEN calls changeVerticalScreen.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 刷新播放进度
                    if (watchPlayback != null && watchPlayback.getPlayerState() != null) {
                        if (watchPlayback.isPlaying()) {
                            duration = (int) watchPlayback.getCurrentPosition();
                            mbind.seekBar.setProgress(duration);
                            mbind.pbPipProgress.setProgress(duration);
                        }
                    }
                    break;
                case START:
                    if (watchPlayback != null) {
                        watchPlayback.start();
                    }
                    pressPlayButton(false);
                    break;
                case CHANGESCREEN:
                    changeVerticalScreen();
                    break;
            }
        }
    };
    // 延时收起播放控制栏
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (btnShow) {
                btnShow = false;
            }
            mbind.layoutControl.setVisibility(View.GONE);
            mbind.layoutTopBar.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.layoutLandscapeTop.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    };
    private boolean is_tuch_end = false;

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Three outcomes, measured against the player's duration. Below it, the player seeks
        // there. Exactly at it, playback is parked 2000 ms before the end, with the play icon
        // shown, is_tuch_end set and isPlay false. Above it, the player is rebuilt through
        // rePlayVod. Example: with a duration of 600000, a drag to the end seeks to 598000.
        int progress = mbind.seekBar.getProgress();
        //计算当前播放进度与总时长之间的差值
        if (dataBean != null && watchPlayback != null) {
            duration = (int) getWatchPlayback().getDuration();
            if (progress < duration) {
                watchPlayback.seekTo(progress);
            } else if (mbind.seekBar.getProgress() == duration) {
                is_tuch_end = true;
                mbind.seekBar.setProgress(duration - 2000);
                mbind.pbPipProgress.setProgress(duration - 2000);
                watchPlayback.seekTo(duration - 2000);
                mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                addStayTime();
                isPlay = false;
                startTime = 0;
            } else {
                isTouch = false;
                rePlayVod();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    private void handlePosition() {
        // The first message is posted after 150 ms and then every 150 ms. It goes to myHandler
        // because the Timer thread must not touch views.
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

    public WatchPlayback getWatchPlayback() {
        // Builds the player lazily, bound to vodPlayView with a new PlaybackListener. Paths that
        // release the player and null the field make the next call build a fresh one. Calls made
        // before any load also create a player through this method.
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .vodPlayView(mbind.vodPlayView)
                    .callback(new PlaybackListener())
                    .build();
        }
        return watchPlayback;
    }

    private final int START = 0x01;

    /**
     * 播放监听回调
     */
    private class PlaybackListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State status) {
            switch (status) {
                case IDLE:
                    isIDLE = true;
                    break;
                case START:
                    //播放回调
                    isPlayNow = true;
                    if (isErrorNet) {
                        isErrorNet = false;
                        showErrorNetView(false);
                    }
                    if (isBack) {
                        return;
                    } else {
                        isBack = false;
                        mbind.ivLoading.setVisibility(View.GONE);
                        if (animationDrawable != null)
                            animationDrawable.stop();
                        duration = (int) getWatchPlayback().getDuration();
                        videoDuration = duration;
                        isPlayNow = true;
                        playerDurationTimeStr = TimeUtils.formatDuration(duration);//设置播放时长
                        mbind.tvDuration.setText(playerDurationTimeStr);
                        mbind.seekBar.setMax(duration);
                        mbind.pbPipProgress.setMax(duration);
                        isPlay = true;
                        if (rePlay) {
                            pressPlayButton(false);
                            rePlay = false;
                        } else {
                            pressPlayButton(false);
                            mbind.ivCover.setVisibility(View.GONE);
                        }
                        LoadingDialog.dismiss();
                    }
                    break;
                case BUFFER:
                    //缓冲回调
                    if (animationDrawable != null) {
                        if (isIDLE) {
                            mbind.ivLoading.setVisibility(View.VISIBLE);
                            animationDrawable.start();
                        }
                    }
                    break;
                case STOP:
                    //停止回调
                    isPlayNow = false;
                    int progress = mbind.seekBar.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progress == duration) {
                        //播放结束回到初始状态
                        isPlay = true;
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(LivePlayBackActivity.this, R.mipmap.vod_play));
                        addStayTime();
                        startTime = 0;
                        if (isfastForwatrd) {
                            watchPlayback.seekTo(duration - 2000);
                            mbind.seekBar.setProgress((int) duration - 2000);
                            mbind.pbPipProgress.setProgress((int) duration - 2000);
                            mbind.tvCurrentTime.setText(TimeUtils.formatDuration(duration));
                            isfastForwatrd = false;
                            isPlay = false;
                        } else {
                            isPlay = true;
                        }
                    } else if (progress == 0) {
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
                    // At the end the position goes back to 0, the speed to 1.0 with the label
                    // reset, and rePlay is set. In picture-in-picture, the middle button switches
                    // to the play icon carrying PAUSE, so the next press resumes.
                    isIDLE = false;
                    isPlayNow = false;
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(LivePlayBackActivity.this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                    rePlay = true;
                    isPlay = true;
                    watchPlayback.seekTo(0);
                    mbind.seekBar.setProgress(0);
                    watchPlayback.setSpeed(1.0f);
                    mbind.tvSpeed.setText("倍速");
                    LoadingDialog.dismiss();
                    if (isInPictureInPicture)
                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                    break;
            }
        }

        @Override
        public void onEvent(int what, String msg) {
            // -265 passes its message string to saveVideoShowType. Every event, handled or not,
            // dismisses the loading dialog, except that -256 returns before the dismissal while
            // isBack is set.
            switch (what) {
                case -265:
                    // 回传视频显示类型
                    if (!EmptyCheckUtil.isEmpty(msg))
                        saveVideoShowType(msg);
                    break;
                // This event starts playback with scale type 1, begins the 150 ms position polling
                // and schedules the controls to hide. Each occurrence replaces the previous polling
                // timer.
                case -256:
                    if (isBack) {
                        return;
                    }
                    getWatchPlayback().setScaleType(1);
                    getWatchPlayback().start();
                    btnShow = true;
                    handlePosition();
                    myHandler.postDelayed(runnable, 5 * 1000);//5秒后收起底栏
                    break;
            }
            LoadingDialog.dismiss();
        }


        @Override
        public void onError(int what, int extra, String msg) {
            // -3 is handled as a lost connection, and isErrorNet lets the next START hide the
            // error view again. -1 is only logged, and other codes are ignored.
            switch (what) {
                case -3:
                    //网络断开
                    isErrorNet = true;
                    showErrorNetView(true);
                    break;
                case -1:
                    LogUtils.e("微吼直播", "ERROR_CONNECT " + " " + msg);
                    LoadingDialog.dismiss();
                    break;
            }
        }
    }

    private void showErrorNetView(boolean flag) {
        // true shows a toast and the tip layout with only the network-error panel visible. false
        // returns to the video layout with every tip panel hidden.
        if (flag) {
            ToastUtil.show(getResources().getString(R.string.str_net_error));
            mbind.layoutTip.setVisibility(View.VISIBLE);
            mbind.layoutVideo.setVisibility(View.GONE);
            mbind.layoutNoPermission.setVisibility(View.GONE);
            mbind.tvTrySee.setVisibility(View.GONE);
            mbind.layoutNetError.setVisibility(View.VISIBLE);
        } else {
            mbind.layoutTip.setVisibility(View.GONE);
            mbind.layoutVideo.setVisibility(View.VISIBLE);
            mbind.layoutNoPermission.setVisibility(View.GONE);
            mbind.tvTrySee.setVisibility(View.GONE);
            mbind.layoutNetError.setVisibility(View.GONE);
        }
    }


    /**
     * Set when the system reports picture-in-picture, and also by updatePictureInPictureActions
     * itself. onPause, onStop, onDestroy and the END state read it.
     */
    private boolean isInPictureInPicture = false;

    private void initPictureInPictureActions() {
        // Enters picture-in-picture with buttons that match the player. STOP, END and PAUSE get
        // the play icon with middle code PAUSE, and START gets the pause-style icon with code
        // PLAY. IDLE only shows a loading toast, and other states do nothing, so no window is
        // entered. A null player shows an initialisation-failure toast.
        if (watchPlayback != null) {
            Constants.State playState = watchPlayback.getPlayerState();
            switch (playState) {
                case STOP:
                case END:
                case PAUSE:
                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, false);
                    break;
                case START:
                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, false);
                    break;
                case IDLE:
                    ToastUtil.show("视频正在加载中，请稍后");
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.show("视频初始化失败!");
        }
    }

    /**
     * Created once and reused, so later calls only replace its actions.
     */
    PictureInPictureParams.Builder mPictureInPictureParamsBuilder;

    /**
     * Builds three RemoteActions: rewind, middle and fast-forward. actionType is the extra carried
     * by the middle intent, and forwardType is its request code. is_update_pic true only replaces
     * the params of the current window, while false enters picture-in-picture. Below API 26 it
     * only shows a toast.
     */
    void updatePictureInPictureActions(@DrawableRes int nextOrPrevious, @DrawableRes int action, @DrawableRes int nextOrForward, int actionType, int forwardType, boolean is_update_pic) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isInPictureInPicture = true;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.layoutPlayerContainer
                    .getLayoutParams();
            // -1 is MATCH_PARENT for both dimensions, so the player container fills the small
            // window.
            layoutParams.width = -1;
            layoutParams.height = -1;
            mbind.layoutPlayerContainer.setLayoutParams(layoutParams);
            if (mPictureInPictureParamsBuilder == null)
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            final List<RemoteAction> actions = new ArrayList<>();
            PendingIntent btnLeft;
            PendingIntent btnMiddle;
            PendingIntent btnRight;
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // passed; earlier versions pass 0. Intent matching ignores extras, so the request
            // codes keep the three PendingIntents apart: 4 for the left button, which carries
            // LAST, 3 for the right, which carries NEXT, and forwardType for the middle. Each
            // getBroadcast is wrapped by Sensors Data push helper calls with the same arguments.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                Intent leftIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, 4, leftIntent, PendingIntent.FLAG_IMMUTABLE);
                btnLeft = PendingIntent.getBroadcast(this, 4, leftIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(btnLeft, this, 4, leftIntent, PendingIntent.FLAG_IMMUTABLE);
                Intent middleIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, actionType);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, forwardType, middleIntent, PendingIntent.FLAG_IMMUTABLE);
                btnMiddle = PendingIntent.getBroadcast(this, forwardType, middleIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(btnMiddle, this, forwardType, middleIntent, PendingIntent.FLAG_IMMUTABLE);
                Intent rightIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, 3, rightIntent, PendingIntent.FLAG_IMMUTABLE);
                btnRight = PendingIntent.getBroadcast(this, 3, rightIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(btnRight, this, 3, rightIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent leftIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, 4, leftIntent, 0);
                btnLeft = PendingIntent.getBroadcast(this, 4, leftIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(btnLeft, this, 4, leftIntent, 0);
                Intent middleIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, actionType);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, forwardType, middleIntent, 0);
                btnMiddle = PendingIntent.getBroadcast(this, forwardType, middleIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(btnMiddle, this, forwardType, middleIntent, 0);
                Intent rightIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(this, 3, rightIntent, 0);
                btnRight = PendingIntent.getBroadcast(this, 3, rightIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(btnRight, this, 3, rightIntent, 0);
            }
            actions.add(new RemoteAction(Icon.createWithResource(this, nextOrPrevious), "", "", btnLeft));
            actions.add(new RemoteAction(Icon.createWithResource(this, action), "", "1", btnMiddle));
            actions.add(new RemoteAction(Icon.createWithResource(this, nextOrForward), "", "", btnRight));
            mPictureInPictureParamsBuilder.setActions(actions);
            if (is_update_pic) {
                setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
            } else {
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            }
        } else {
            ToastUtil.show("此功能需8.0及以上手机系统版本支持");
        }
    }


    public void onClickIvModule(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isLANDSCAPE) {
                changeLandScape();
            }
            //先判断本地是否开启小窗权限  如果开启  就进入小窗  否则跳转权限页面
            if (PipPermissionsUtils.hasPipPermission(this)) {
                MessageDialogManager.getInstance().clearMessageDialog();
                initPictureInPictureActions();
            } else {
                PipPermissionsUtils.startPiPSettingsActivity(this);
            }
        } else {
            ToastUtil.show("此功能需8.0及以上手机系统版本支持");
        }
    }

    /**
     * 监听小窗状态：进入小窗时注册小窗按钮的广播，退出时恢复界面
     *
     * @param isInPictureInPictureMode
     * @param newConfig
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        this.isInPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            // Entering: every control bar, the bottom content and the status-bar placeholder are
            // hidden, and the thin pbPipProgress bar appears. The player fills the window with a 2
            // dp bottom margin.
            isAndroidQNeedRestore = false;
            mbind.layoutControl.setVisibility(View.GONE);
            mbind.layoutTopBar.setVisibility(View.GONE);
            mbind.layoutLandscapeTop.setVisibility(View.GONE);
            mbind.layoutBottomContent.setVisibility(View.GONE);
            mbind.viewStatusBar.setVisibility(View.GONE);
            mbind.pbPipProgress.setVisibility(View.VISIBLE);

            if (watchPlayback != null)
                getWatchPlayback().setScaleType(1);
            RelativeLayout.LayoutParams wvParams = (RelativeLayout.LayoutParams) mbind.vodPlayView
                    .getLayoutParams();
            wvParams.width = -1;
            wvParams.height = -1;
            wvParams.setMargins(0, 0, 0, DensityUtils.dp2px(2.0f));
            wvParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mbind.vodPlayView.setLayoutParams(wvParams);
            // A new receiver is created and registered on each entry, then unregistered on exit,
            // so button broadcasts are handled only while the window is small.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    if (intent != null && ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                        int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                        // ACTION_MEDIA_TYPE_PLAY overrides the middle button. When it is PAUSE
                        // (after a paused rewind reached 0) or LAST (after a fast-forward reached
                        // the end), any code other than LAST or NEXT is treated as PAUSE, which
                        // resumes. Example: after a fast-forward, a middle press carrying PLAY
                        // becomes PAUSE here and, because LAST is set, restarts from 0.
                        if (ACTION_MEDIA_TYPE_PLAY == CONTROL_TYPE_PAUSE) {
                            controlType = (controlType != CONTROL_TYPE_LAST && controlType != CONTROL_TYPE_NEXT) ? CONTROL_TYPE_PAUSE : controlType;
                        } else if (ACTION_MEDIA_TYPE_PLAY == CONTROL_TYPE_LAST) {
                            controlType = (controlType != CONTROL_TYPE_LAST && controlType != CONTROL_TYPE_NEXT) ? CONTROL_TYPE_PAUSE : controlType;
                        }
                        switch (controlType) {
                            case CONTROL_TYPE_PAUSE:
                                // 中间按钮为播放图标时发送，恢复播放
                                try {
                                    // View and icon changes are posted through MainThreadHandler,
                                    // while player calls run directly in the receiver. The player
                                    // starts only if it is not already playing. A LAST override or
                                    // an END state then seeks to 0, resets both bars and the
                                    // label, and starts again with rePlay set. The override is
                                    // cleared afterwards.
                                    MainThreadHandler.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(LivePlayBackActivity.this, R.mipmap.vod_suspend));
                                            isPlay = true;
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        }
                                    });
                                    if (watchPlayback != null
                                            && !watchPlayback.isPlaying()) {
                                        watchPlayback.start();
                                    }
                                    if (ACTION_MEDIA_TYPE_PLAY == CONTROL_TYPE_LAST) {
                                        //如果是重新播放
                                        if (watchPlayback != null) {
                                            watchPlayback.seekTo(0);
                                            mbind.seekBar.setProgress(0);
                                            mbind.pbPipProgress.setProgress(0);
                                            mbind.tvCurrentTime.setText("00:00");
                                            watchPlayback.start();
                                            rePlay = true;
                                        }
                                    }
                                    if (watchPlayback.getPlayerState().equals(Constants.State.END)) {
                                        if (watchPlayback != null) {
                                            watchPlayback.seekTo(0);
                                            mbind.seekBar.setProgress(0);
                                            mbind.pbPipProgress.setProgress(0);
                                            mbind.tvCurrentTime.setText("00:00");
                                            watchPlayback.start();
                                            rePlay = true;
                                        }
                                    }
                                    ACTION_MEDIA_TYPE_PLAY = 0;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case CONTROL_TYPE_PLAY:
                                // 中间按钮为暂停图标时发送，暂停播放
                                try {
                                    // Pauses a playing player and switches the middle button to
                                    // the play icon carrying PAUSE, so the next press resumes.
                                    MainThreadHandler.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(LivePlayBackActivity.this, R.mipmap.vod_play));
                                            isPlay = true;
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                                        }
                                    });
                                    if (watchPlayback != null
                                            && watchPlayback.isPlaying()) {
                                        watchPlayback.onPause();
                                    }
                                    ACTION_MEDIA_TYPE_PLAY = 0;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            case CONTROL_TYPE_LAST:
                                // Rewinds by 15000 ms, with 0 as the lower limit. Example: 40000
                                // becomes 25000, and 10000 becomes 0. Paused at 0, it only swaps
                                // in the icon_picinpic_back_off_nom icon. A paused rewind that
                                // lands on 0 also sets is_back_off_nom, isBackoffStar and the
                                // PAUSE override.
                                try {
                                    if (watchPlayback != null
                                            && watchPlayback.isPlaying()) {
                                        int progresss = mbind.pbPipProgress.getProgress();
                                        if (progresss > duration_15) {
                                            int bar = progresss - duration_15;
                                            watchPlayback.seekTo(bar);
                                            mbind.seekBar.setProgress(bar);
                                            mbind.pbPipProgress.setProgress(bar);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        } else {
                                            watchPlayback.seekTo(0);
                                            mbind.seekBar.setProgress(0);
                                            mbind.pbPipProgress.setProgress(0);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        }
                                    } else if (watchPlayback != null
                                            && !watchPlayback.isPlaying()) {
                                        if ((mbind.pbPipProgress.getProgress()) == 0) {
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                                        } else {
                                            int progresss = mbind.pbPipProgress.getProgress();
                                            if (progresss > duration_15) {
                                                int bar = progresss - duration_15;
                                                watchPlayback.seekTo(bar);
                                                mbind.seekBar.setProgress(bar);
                                                mbind.pbPipProgress.setProgress(bar);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                                            } else {
                                                watchPlayback.seekTo(0);
                                                mbind.seekBar.setProgress(0);
                                                mbind.pbPipProgress.setProgress(0);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PLAY, true);
                                                is_back_off_nom = true;
                                                isBackoffStar = true;
                                                ACTION_MEDIA_TYPE_PLAY = CONTROL_TYPE_PAUSE;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case CONTROL_TYPE_NEXT:
                                // Moves forward by 15000 ms while more than that remains. Example:
                                // a duration of 600000 gives a limit of 585000, so 580000 moves to
                                // 595000. From 590000 it jumps to 600000, stops the player, and
                                // sets isfastForwatrd for the STOP handler and the LAST override
                                // so that the middle button restarts. Paused exactly at the end,
                                // it only shows icon_picinpic_fast_forward_nom.
                                try {
                                    if (watchPlayback != null
                                            && watchPlayback.isPlaying()) {
                                        long duration = watchPlayback.getDuration();
                                        long duration_le_15 = duration - duration_15;
                                        int progress = mbind.pbPipProgress.getProgress();
                                        if (progress < duration_le_15) {
                                            int bar = progress + duration_15;
                                            watchPlayback.seekTo(bar);
                                            mbind.seekBar.setProgress(bar);
                                            mbind.pbPipProgress.setProgress(bar);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        } else {
                                            isfastForwatrd = true;
                                            watchPlayback.seekTo(duration);
                                            mbind.seekBar.setProgress((int) duration);
                                            mbind.pbPipProgress.setProgress((int) duration);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                            watchPlayback.stop();
                                            ACTION_MEDIA_TYPE_PLAY = CONTROL_TYPE_LAST;
                                        }
                                    } else if (watchPlayback != null
                                            && !watchPlayback.isPlaying()) {
                                        long duration = watchPlayback.getDuration();
                                        if ((mbind.pbPipProgress.getProgress()) == duration) {
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                                        } else {
                                            long duration_le_15 = duration - duration_15;
                                            int progress = mbind.pbPipProgress.getProgress();
                                            if (progress < duration_le_15) {
                                                int bar = progress + duration_15;
                                                watchPlayback.seekTo(bar);
                                                mbind.seekBar.setProgress(bar);
                                                mbind.pbPipProgress.setProgress(bar);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                                            } else {
                                                isfastForwatrd = true;
                                                watchPlayback.seekTo(duration);
                                                mbind.seekBar.setProgress((int) duration);
                                                mbind.pbPipProgress.setProgress((int) duration);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                                watchPlayback.stop();
                                                ACTION_MEDIA_TYPE_PLAY = CONTROL_TYPE_LAST;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 0:
                            default:
                                break;
                        }
                    }
                }
            };
            registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));

        } else {
            // Exiting unregisters the receiver registered on entry. On Android Q only, the UI
            // restore waits for onResume through isAndroidQNeedRestore; other versions restore at
            // once.
            unregisterReceiver(mReceiver);
            mReceiver = null;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // Android Q 上延后到 onResume 时再恢复界面
                isAndroidQNeedRestore = true;
            } else {
                restoreFullScreenUI();
            }
        }
    }


    public void restoreFullScreenUI() {
        // Undoes the picture-in-picture layout. The container returns to verticalScreenHeight if
        // the tall portrait mode was on, and otherwise to 210 dp, which is 630 px at density 3.0.
        // The player's bottom margin becomes -2 dp, and the bars and bottom content reappear.
        // isPlay is set, so the next tap on the play button pauses.
        mbind.viewStatusBar.setVisibility(View.VISIBLE);
        mbind.layoutControl.setVisibility(View.VISIBLE);
        mbind.pbPipProgress.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParamss = (LinearLayout.LayoutParams) mbind.layoutPlayerContainer
                .getLayoutParams();
        layoutParamss.width = -1;
        if (isVerticalScreen) {
            layoutParamss.height = verticalScreenHeight;
        } else
            layoutParamss.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        mbind.layoutPlayerContainer.setLayoutParams(layoutParamss);
        if (watchPlayback != null)
            getWatchPlayback().setScaleType(1);
        RelativeLayout.LayoutParams paramss = (RelativeLayout.LayoutParams) mbind.vodPlayView
                .getLayoutParams();
        paramss.width = -1;
        paramss.height = -1;
        paramss.setMargins(0, 0, 0, -DensityUtils.dp2px(2.0f));
        paramss.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mbind.vodPlayView.setLayoutParams(paramss);

        mbind.layoutTopBar.setVisibility(View.VISIBLE);
        mbind.layoutLandscapeTop.setVisibility(View.VISIBLE);
        mbind.layoutBottomContent.setVisibility(View.VISIBLE);

        is_back_off_nom = false;
        isPlay = true;
    }


    private BroadcastReceiver mReceiver;
    /**
     * 0 when no override is active. The receiver sets it to PAUSE or LAST, and the next PAUSE or
     * PLAY broadcast resets it to 0.
     */
    private int ACTION_MEDIA_TYPE_PLAY = 0;
    private boolean isErrorNet = false;
    /**
     * Set when leaving the small window on Android Q and consumed by the next onResume. Entering
     * picture-in-picture again clears it.
     */
    private boolean isAndroidQNeedRestore = false;

    /**
     * 小窗播放 全屏状态切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Whenever a configuration change reaches this method, the player view is set to
        // MATCH_PARENT in both dimensions and centred vertically.
        if (watchPlayback != null)
            getWatchPlayback().setScaleType(1);
        RelativeLayout.LayoutParams wvParams = (RelativeLayout.LayoutParams) mbind.vodPlayView
                .getLayoutParams();
        wvParams.width = -1;
        wvParams.height = -1;
        wvParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mbind.vodPlayView.setLayoutParams(wvParams);
    }

    @SensorsDataTrackViewOnClick
    public void onClickIvPlay(View view) {
        pressPlayButton(isPlay);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * True while changeVerticalScreen has expanded the portrait player to nearly the full height;
     * entering landscape clears it. verticalScreenHeight is measured whenever that toggle runs,
     * and restoreFullScreenUI reuses it.
     */
    private boolean isVerticalScreen;//是否竖屏
    private int verticalScreenHeight;//竖屏显示Item的高度  ---给手机竖屏的时候恢复
    private boolean isLANDSCAPE = false;


    @SensorsDataTrackViewOnClick
    public void onClickIvFull(View view) {
        hideInputView(false);//隐藏键盘
        changeLandScape();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean isPlayBack = false;
    /**
     * Position in milliseconds sent by sendProgramEvent. It keeps its last value when there is no
     * player.
     */
    private long videoPlannedSpeed = 0;
    private int webinar_show_type = 0;

    private void changeVerticalScreen() {
        // Measures the root minus the status bar on every call, so the tall height follows the
        // current layout. Example: a 2200 px root and an 80 px status bar give 2120. Each call
        // toggles between that height, with the bottom content hidden, and 210 dp, with it shown.
        final int contentItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        verticalScreenHeight = mbind.layoutRoot.getMeasuredHeight() - statusHeight;
        if (isVerticalScreen) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.layoutPlayerContainer
                    .getLayoutParams();
            layoutParams.height = contentItemHeight;
            mbind.layoutPlayerContainer.setLayoutParams(layoutParams);
            mbind.layoutBottomContent.setVisibility(View.VISIBLE);
            mbind.ivFull.setImageResource(R.mipmap.vod_full);
        } else {
            mbind.layoutBottomContent.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.layoutPlayerContainer
                    .getLayoutParams();
            layoutParams.height = verticalScreenHeight;
            mbind.layoutPlayerContainer.setLayoutParams(layoutParams);
            mbind.ivFull.setImageResource(R.mipmap.vod_window);
        }

        isVerticalScreen = !isVerticalScreen;
    }

    /**
     * 手动切换横竖屏
     */
    private void changeLandScape() {
        // Portrait branch: restores the status-bar placeholder, hides the speed button, clears
        // fullscreen and sets the container back to 210 dp. Landscape branch: pulls the content
        // under the status bar, shows the speed button, requests landscape and fullscreen, and
        // sets the container to MATCH_PARENT. It also clears isVerticalScreen, so returning lands
        // on the 210 dp layout. The share icon is hidden in both branches.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mbind.layoutPlayerContainer
                .getLayoutParams();
        if (isLANDSCAPE) {// 竖屏
            addBottomPadding(true);
            mbind.tvSpeed.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            int contentItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
            layoutParams.height = contentItemHeight;
            mbind.ivShare.setVisibility(View.GONE);
            mbind.layoutBottomContent.setVisibility(View.VISIBLE);
            mbind.tvVideoTitle.setGravity(Gravity.CENTER);
            mbind.ivFull.setImageResource(R.mipmap.vod_full);
        } else {//横屏
            addBottomPadding(false);
            mbind.tvSpeed.setVisibility(View.VISIBLE);
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FullScreenUtils.setFullScreen(this);
            layoutParams.height = -1;
            mbind.ivShare.setVisibility(View.GONE);
            mbind.tvVideoTitle.setGravity(Gravity.LEFT);
            mbind.ivFull.setImageResource(R.mipmap.vod_window);
            isVerticalScreen = false;
        }
        mbind.layoutPlayerContainer.setLayoutParams(layoutParams);
        isLANDSCAPE = !isLANDSCAPE;
    }

    @SensorsDataTrackViewOnClick
    public void onClickShare(View view) {
        // Only logged-in users can share, but the click is tracked for everyone.
        if (UserManager.getInstance().isLogin()) {
            String sourceUrl = UrlUtils.cateUrlPage(dataBean.getSource_url());
            // kindId is 8 for the video_pelvador jump type and 9 otherwise.
            int kindId = dataBean.getJump_type().equals("video_pelvador") ? 8 : 9;
            TopicCircleShareBean shareBean = new TopicCircleShareBean();
            shareBean.setKindId(kindId);
            shareBean.setContent(dataBean.getSummary());
            shareBean.setThumbCdnUrl(dataBean.getThumb_cdn_url());
            shareBean.setCategoryKey(dataBean.getCategory_key());
            shareBean.setDetailId(dataBean.getDetail_id());
            shareBean.setTitle(dataBean.getTitle());                                       // 标题
            shareBean.setContentTitle(dataBean.getTitle());
            shareBean.setDetailUrl(dataBean.getSource_url());
            shareBean.setCategory_name(dataBean.getCategory_name());

            // The result of cateUrlPage only chooses the separator. The ? form requires it to be
            // null, and any non-null value, empty or not, takes the & form. Both forms append
            // xueguan_code to the raw source URL, so a source of a/b becomes a/b?xueguan_code=
            // followed by the code.
            if (StringUtils.isEmpty(sourceUrl) && sourceUrl == null) {
                sourceUrl = dataBean.getSource_url() + "?xueguan_code=" + UserManager.getInstance().getXueguanCode();
                ShareUtil.shareDiagnose(this, sourceUrl, dataBean.getTitle(), shareBean,
                        dataBean.getContent_id(), true, view);
            } else {
                sourceUrl = dataBean.getSource_url() + "&xueguan_code=" + UserManager.getInstance().getXueguanCode();
                ShareUtil.shareDiagnose(this, sourceUrl, dataBean.getTitle(), shareBean,
                        dataBean.getContent_id(), true, view);
            }
            SensorsTracker.getInstance().trackClick(mbind.ivShare, dataBean.getTitle(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void onClickCustomerProgram(View view) {
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void onClickSpeed(View view) {
        // Passes the current label so that the dialog can highlight the active speed.
        show(mbind.tvSpeed.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //2.0X 1.5X 1.25X 1.0X

    /**
     * 视频倍速
     *
     * @param color 当前倍速文字
     */
    private void show(String color) {
        // A label of 倍速, or an empty one, means 1.0X; 2.0X, 1.5X and 1.25X highlight their own
        // rows. The dialog sits at the right edge with no dim, 144 dp wide and at full height.
        // Each choice sets the player speed, the label and a toast. Choosing 1.0X writes 倍速 back
        // as the label, the same text the END state writes.
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_speed, null);
        final TextView tvSpeed20 = view.findViewById(R.id.tv_speed_2_0);
        final TextView tvSpeed15 = view.findViewById(R.id.tv_speed_1_5);
        final TextView tvSpeed125 = view.findViewById(R.id.tv_speed_1_25);
        final TextView tvSpeed10 = view.findViewById(R.id.tv_speed_1_0);

        if (color.equals("倍速") || "".equals(color)) {
            tvSpeed10.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (color.equals("2.0X")) {
            tvSpeed20.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (color.equals("1.5X")) {
            tvSpeed15.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (color.equals("1.25X")) {
            tvSpeed125.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (color.equals("1.0X")) {
            tvSpeed10.setTextColor(getColorRes(R.color.color_main_theme));
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_transparent_8);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = DensityUtils.dp2px(144.f);
        params.height = -1;
        window.setGravity(Gravity.RIGHT);
        tvSpeed10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed10.setTextColor(getColorRes(R.color.color_main_theme));
                tvSpeed15.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed20.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvSpeed.setText("倍速");
                ToastUtil.show("当前视频已切换为1.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.0f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSpeed125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed10.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(getColorRes(R.color.color_main_theme));
                tvSpeed15.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed20.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvSpeed.setText("1.25X");
                ToastUtil.show("当前视频已切换为1.25X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.25f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSpeed15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed10.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed15.setTextColor(getColorRes(R.color.color_main_theme));
                tvSpeed20.setTextColor(Color.parseColor("#FFFFFF"));
                mbind.tvSpeed.setText("1.5X");
                ToastUtil.show("当前视频已切换为1.5X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.5f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSpeed20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeed10.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed125.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed15.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpeed20.setTextColor(getColorRes(R.color.color_main_theme));
                mbind.tvSpeed.setText("2.0X");
                ToastUtil.show("当前视频已切换为2.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(2.0f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void saveVideoShowType(String webinarShowType) {
    }

    private void initVideoShowType() {
    }

    //录播回放统计
    public void sendProgramEvent() {
        // Sends the played seconds, plus the position and duration in whole seconds. The position
        // is the full duration when the player has ended, and its current position otherwise.
        // Needs dataBean to be non-null, which onStop checks before calling.
        long playSeconds;
        synchronized (this) {
            playSeconds = playTime;
            playTime = 0;
        }
        if (playSeconds == 0) {
            return;
        }
        if (watchPlayback != null) {
            if (watchPlayback.getPlayerState() == Constants.State.END) {
                videoPlannedSpeed = videoDuration;
            } else {
                videoPlannedSpeed = watchPlayback.getCurrentPosition();
            }
        }

        // Finished means hasFinishWatch or more than 80 percent watched. Example: 500000 of 600000
        // is about 0.83, so it counts, and the position is reported as 500 seconds.
        isPlayBack = hasFinishWatch || (videoDuration != 0 && ((float) progress / videoDuration > 0.8));
        videoEvent.trackProgram(videoPlannedSpeed / 1000, videoDuration / 1000, playSeconds, isPlayBack, dataBean.getCategory_name(),
                dataBean.getTitle(), dataBean.getOwner_name(), dataBean.getAdd_time(), dataBean.getContent_id());
        // Taking and resetting playTime at the start keeps a second onStop from reporting the same seconds twice.
        isPlayNow = false;
    }

    //神策监测App浏览记录参数
    private SAEventListener mSAEventListener;

    private void SCEventListener() {
        // Registers once on the shared SensorsDataAPI instance, and every tracked event passes
        // through trackEvent. An event named program adds the current dataBean, with that event's
        // time, to the recently viewed records. An event missing one of these JSON fields is
        // logged and skipped.
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void trackEvent(JSONObject jsonObject) {
                    try {
                        String eventName = jsonObject.getString("event");
                        long startTime = jsonObject.getLong("time");
                        Log.d("track_event_log", eventName);
                        if (eventName.equals("program")) {
                            LocalRecordsUtils.toAssembleRecentlyViewed(dataBean, startTime);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void login() {
                }

                @Override
                public void identify() {
                }

                @Override
                public void logout() {
                }

                @Override
                public void resetAnonymousId() {

                }
            };
            SensorsDataAPI.sharedInstance().addEventListener(mSAEventListener);
        }
    }

    @Override
    public void hideInputView(boolean everything) {

    }

    @Override
    public void setLikeStatus(boolean isLike, int pos) {

    }

    @Override
    public void setCollectionStatus(boolean isCollection) {

    }

    @Override
    public void showKeyboardFromComment() {

    }

    @Override
    public void setCurrentItem(int pos) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
