/*
 * Drives a live talk-show screen: WatchPlayback video, a comment stream, and switching between
 * portrait, landscape and picture-in-picture. initView wires listeners, the two-tab pager, the
 * keyboard observer and the landscape comment list, then initData chooses a player path from the
 * live_status extra and starts comment polling. Fetched comments land in a pending queue through
 * setDiscussList. A 60-second poll refills that queue, and a randomly timed update pass moves one
 * or two items into the landscape list or the first tab's fragment. PlayerEventListener turns
 * player states into setStatus calls, seeking and end handling.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.click.ClickUtil;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtil;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.common.TimeUtil;
import com.telrerel.lib_common.util.log.LogUtil;
import com.telrerel.lib_common.util.screen.StatusBarUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.LivePlayerBinding;
import com.telrerel.yxg.data.DiscussPublishView;
import com.telrerel.yxg.data.DiscussViewCallback;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.presenter.live.LiveDiscussPresenter;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.PublishDiscussBean;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.KeyboardStateObserver;
import com.telrerel.yxg.utils.MessageDialogManager;
import com.telrerel.yxg.utils.PipPermissionsUtils;
import com.telrerel.yxg.utils.StatusBarCompat;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.activities.person.ChangeNameActivity;
import com.telrerel.yxg.view.adapter.live.LiveQaAdapter;
import com.telrerel.yxg.view.adapter.live.TitleNavigatorAdapter;
import com.telrerel.yxg.view.adapter.live.ZsLiveAdapter;
import com.telrerel.yxg.view.navigation.ArticleNavigator;
import com.telrerel.yxg.view.fragment.live.ZsLiveQAFragment;
import com.telrerel.yxg.view.widget.market.SpaceItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.pelvador.business.WatchPlayback;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ZsBaseActivity extends BaseActivity<LivePlayerBinding> implements
        View.OnClickListener,
        View.OnTouchListener,
        DiscussPublishView, DiscussViewCallback {
    private final static String TAG = "ZsBaseActivity";
    /**
     * Start of the current stay interval, taken from TimeUtil.now() when status 2 is set or when
     * seekToPositionVh finds the show has not started yet. addBatch adds now minus this value to
     * stayTime.
     */
    protected long addTs = 0;
    /**
     * 停留时长
     */
    protected long stayTime = 0;
    /**
     * Read from the LiveBean extra in initView; it is null when that extra is missing, which is
     * why most readers below check it first.
     */
    protected LiveListEntity.DataBean.TalkshowListBean liveBean;
    /**
     * Holds the last value passed to setStatus. onClick ignores player taps while it is 0, and
     * getLiveStatus returns it.
     */
    protected int liveStatus; //本地房间开播状态
    protected String vodId;
    /**
     * Pager adapter for the two tabs; page 0 is cast to ZsLiveQAFragment everywhere it is used.
     */
    protected ZsLiveAdapter zsLiveAdapter;
    /**
     * Tab titles shared by the pager and the indicator. Page 0 is always treated as
     * ZsLiveQAFragment, so the order of these titles must not change.
     */
    protected List<String> titles = Arrays.asList("直播互动", "节目表");
    /**
     * True while the player overlay controls are shown by a tap. The player click branch reads it
     * before flipping it, and the auto-hide runnable clears it.
     */
    protected boolean btnShow;
    protected boolean isFirst = true;
    protected boolean tryJoin = true;
    protected boolean towBack = false;
    /**
     * Set on every onStart. The START state seeks to the live offset only while this is true, and
     * a successful in-window seek clears it, so later START events do not seek again until the
     * next onStart.
     */
    protected boolean isLonging = true;
    public WatchPlayback watchPlayback;
    /**
     * Set true on the START state and false on STOP and END. It is volatile, so reads from other
     * threads see the latest write.
     */
    public volatile boolean isPlayNow = false;
    protected String domain;
    protected String number;
    protected String nickName; //昵称
    /**
     * Current orientation as this class tracks it. changeLandScape flips it only as its last step,
     * so everything inside that method still sees the orientation being left.
     */
    protected boolean isLANDSCAPE;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter for the comment RecyclerView shown in landscape. In portrait the first tab's
     * fragment holds the visible list, and changeLandScape copies the data between the two.
     */
    private LiveQaAdapter liveQAAdapter;
    /**
     * Created lazily in getDiscussList; publishDiscuss and getLatestComment do nothing while it is
     * null.
     */
    private LiveDiscussPresenter livePresenter;
    /**
     * Created by the first startGetDiscuss, which getDiscussList calls right after requesting the
     * first batch. It runs both polling runnables.
     */
    private Handler mHandler;
    /**
     * Blocks repeat sends while a publish is in flight; only resetPublishing clears it.
     */
    private boolean publishing;
    /**
     * Pending queue of fetched comments not yet shown. updateDiscuss drains it a few items at a
     * time. CopyOnWriteArrayList iterators work on a snapshot, so appends during a pass do not
     * disturb it.
     */
    private CopyOnWriteArrayList<LiveDiscussBean> liveDiscussBeanList;
    /**
     * Comments this user published in this screen. Fetched batches drop any item with a matching
     * id, so an own comment is not shown twice.
     */
    private CopyOnWriteArrayList<LiveDiscussBean> sendDiscussBeanList;
    /**
     * Poll period for mGetListRunnable: 60 seconds.
     */
    private long defaultTime = 60 * DateUtils.SECOND_IN_MILLIS;
    private Runnable mGetListRunnable;
    private Runnable mUpdateRunnable;
    /**
     * True from getDiscussList until the first updateDiscuss pass. That first pass flushes every
     * queued comment older than a minute; later passes move at most two.
     */
    private boolean isFrist = true;
    /**
     * While true, the 60-second poll fetches 200 comments. While false, the poll skips fetching
     * and updateDiscuss fetches 80 whenever the queue drops below 10. handleDefaultMode switches
     * it.
     */
    private boolean isDefaultMode = true;
    /**
     * Set when updateDiscuss starts a top-up fetch and cleared by the next setDiscussList, so only
     * one top-up is pending at a time.
     */
    private boolean isFetchingLatest = false;
    /**
     * Set on entering PiP, and by updatePictureInPictureActions before the system reports the mode
     * change. While true, getDiscussList does not fetch, onStop keeps the player running and end
     * dialogs are skipped.
     */
    public boolean isInPictureInPicture = false;
    /**
     * Cached in initStatusBar and used as the left margin of the landscape keyboard view.
     */
    private int statusBarHeight;
    /**
     * Set only when PiP closes on Android 10; onResume then runs restoreFullScreenUI.
     */
    private boolean isAndroidQNeedRestore = false;
    /**
     * Set by onStop and cleared in onResume after a refetch. If PiP closes while this is true, the
     * activity finishes.
     */
    public boolean isStopped = false;
    /**
     * Posts and cancels the control auto-hide runnable; its handleMessage adds nothing to the
     * default behaviour.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Auto-hide for the player controls, posted 3 seconds after they are shown by a tap. It hides
     * the top bar and the bottom controls, and in landscape it also hides the back button and
     * returns the window to fullscreen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (btnShow) {
                btnShow = false;
            }
            mbind.layoutTopBar.setVisibility(View.GONE);
            mbind.layoutBottomControl.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.ivBack.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    };
    /**
     * Background of the loading image; it is started on buffering and stopped on START, END and
     * status 4.
     */
    protected AnimationDrawable animationDrawable;
    /**
     * Set on START and when returning from another screen for the video_pelvador vendor.
     * seekToPositionVh seeks only while it is true.
     */
    boolean isVhStart = false;
    /**
     * Cursor for comment fetches: the id of the last item in the latest non-empty batch, passed to
     * every loadDiscuss call.
     */
    private int newCommentId;
    /**
     * consecutiveCount and consecutiveSizes count the batches and total items in the current pair
     * of fetches; handleDefaultMode resets them after every second batch.
     */
    private int consecutiveCount;
    private int consecutiveSizes;
    /**
     * Landscape barrage on or off; changeLandScape reapplies it each time landscape is entered.
     */
    private boolean isBarrage = true;
    /**
     * Created on first PiP entry and reused for later entries and updates.
     */
    PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private boolean isLandKeyBoardShow = false;
    /**
     * Buffering shows the loading animation only while this is true; END clears it and IDLE sets
     * it.
     */
    private boolean isIDLE = true;

    @Override
    public int getLayoutId() {
        // Keeps the display awake while this window is visible; the flag is set when the layout id
        // is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_zslive;
    }

    /**
     * Order matters here: initViewPager must run before initData, which casts page 0 of
     * zsLiveAdapter. setStatus(0) starts every entry in the preview layout until the player
     * reports START.
     */
    @Override
    protected void initView(LivePlayerBinding livePlayerBinding) {
        liveBean = (LiveListEntity.DataBean.TalkshowListBean) getIntent().getSerializableExtra("LiveBean");
        initTitle();
        initListener();
        initViewPager();
        initIndicator();
        setStatus(0);
        keyboardStateObserver();
        initRecycler();
        this.setTitle("");
        initData();
    }

    @Override
    protected void initStatusBar() {
        StatusBarCompat.compatDarkMode(this, getResources().getColor(R.color.black));
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isLonging = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * @param status 0 预告; 2：直播中; 4：直播结束
     */
    protected void setStatus(int status) {
        // Status 1 only hides the preview. Status 3, and any value outside 0 to 4, change nothing
        // but the stored value. Status 2 restarts the stay timer and shows the PiP button. Status
        // 4 always stops the loading animation, but in PiP it returns before showing the end
        // dialog, whose button calls releaseZsPlayer(true).
        this.liveStatus = status;
        switch (status) {
            case 0:
                mbind.layoutTopBar.setVisibility(View.VISIBLE);
                mbind.layoutPreview.setVisibility(View.VISIBLE);
                mbind.tvPreview.setVisibility(View.VISIBLE);
                mbind.ivFull.setVisibility(View.GONE);
                mbind.ivPip.setVisibility(View.GONE);
                break;
            case 1:
                mbind.layoutPreview.setVisibility(View.GONE);
                mbind.tvPreview.setVisibility(View.GONE);
                break;
            case 2:
                addTs = TimeUtil.now();
                stayTime = 0;
                btnShow = false;
                mbind.layoutPreview.setVisibility(View.GONE);
                mbind.tvPreview.setVisibility(View.GONE);
                mbind.ivFull.setVisibility(View.GONE);
                mbind.ivPip.setVisibility(View.VISIBLE);
                mbind.layoutTopBar.setVisibility(View.GONE);
                break;
            case 3:
                break;
            case 4:
                mbind.ivLoading.setVisibility(View.GONE);
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                if (isInPictureInPicture) {
                    return;
                }
                DialogUtils.showDialog(this, "本次直播已结束，谢谢观看", "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        releaseZsPlayer(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }

    /**
     * Registers this activity for every clickable control. The player area also gets a touch
     * listener, and onTouch returns false so that its click still reaches onClick.
     */
    public void initListener() {
        mbind.ivBack.setOnClickListener(this);
        mbind.ivFull.setOnClickListener(this);
        mbind.flPlayer.setOnClickListener(this);
        mbind.ivPip.setOnClickListener(this);
        mbind.ivChangeLandScape.setOnClickListener(this);
        mbind.ivBarrage.setOnClickListener(this);
        mbind.ivBarrageOff.setOnClickListener(this);
        mbind.btnNewMsg.setOnClickListener(this);
        mbind.etChat.setOnClickListener(this);
        mbind.flPlayer.setOnTouchListener(this);
    }

    /**
     * Status 0 shows the preview and selects the second tab; status 1 or 2 hides the preview and
     * selects the first. In both cases only the video_pelvador vendor starts a player, and any
     * other status or vendor only loads comments. A missing live_status reads as 0 from getInt.
     */
    public void initData() {
        isLANDSCAPE = false;
        // The loading dialog is dismissed by setDiscussList or by the player START state,
        // whichever comes first.
        LoadingDialog.show(this);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        animationDrawable = ((AnimationDrawable) mbind.ivLoading.getBackground());
        //dowm默认隐藏
        mbind.tvTitle.setVisibility(View.GONE);
        //设置直播类型
        CommonEvent.type = "直播";

        ((ZsLiveQAFragment) zsLiveAdapter.getItem(0)).setLiveBean(liveBean);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        int livestatus = bundle.getInt("live_status");
        if (livestatus == 0) {
            //直播预告
            mbind.layoutPreview.setVisibility(View.VISIBLE);
            mbind.tvPreview.setVisibility(View.VISIBLE);
            //显示tab
            mbind.viewPager.setCurrentItem(1);
            // Only the video_pelvador vendor starts a player here. Comment loading below runs for
            // every status.
            if (liveBean != null && "video_pelvador".equals(liveBean.getSdk_video_vendor())) {
                //微吼直播
                mbind.layoutPelvadorPlayer.setVisibility(View.VISIBLE);
                // In preview the vendor player is rejoined through reJoinPlayerVss; for status 1
                // or 2 it starts through initVVsPlayer.
                reJoinPlayerVss();
            }
        } else if (livestatus == 2 || livestatus == 1) {
            if (liveBean != null && "video_pelvador".equals(liveBean.getSdk_video_vendor())) {
                mbind.layoutPelvadorPlayer.setVisibility(View.VISIBLE);
                mbind.layoutPreview.setVisibility(View.GONE);
                mbind.tvPreview.setVisibility(View.GONE);
                mbind.viewPager.setCurrentItem(0);
                LogUtil.error(TAG, "伪直播Base");
                initVVsPlayer();
            }
        }
        getDiscussList();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In landscape the video view fills its parent. Otherwise its height returns to 205 dp
        // converted with the current display density, for example 410 px at density 2.0.
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams m = mbind.vodPlayView.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (watchPlayback != null)
                getWatchPlayback().setScaleType(1);
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            m.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.vodPlayView.setLayoutParams(m);
        }
        else {
            m.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    205, getResources().getDisplayMetrics());
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.vodPlayView.setLayoutParams(m);
        }
    }

    /**
     * Switches orientation based on the value before the final flip: true means leaving landscape.
     * Leaving restores the 205 dp player, the tabs and the navigation bar. Entering fills the
     * screen, hides the keyboard, clears message dialogs and reapplies the barrage choice. The
     * comment list then follows the layout: leaving copies liveQAAdapter's list into the first
     * tab's fragment, and entering loads the fragment's list through setData, which keeps only the
     * last 100.
     */
    protected void changeLandScape() {
        LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) mbind.flPlayer.getLayoutParams();
        if (isLANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            m.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    205, getResources().getDisplayMetrics());
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.layoutTabContent.setVisibility(View.VISIBLE);
            mbind.tvTitle.setGravity(Gravity.CENTER);
            //横屏view
            mbind.tvTitle.setVisibility(View.GONE);
            mbind.ivChangeLandScape.setVisibility(View.GONE);
            mbind.ivFull.setVisibility(View.VISIBLE);
            mbind.barrageView.setVisibility(View.GONE);
            mbind.viewInputMask.setVisibility(View.GONE);
            mbind.liveKeyboard.setVisibility(View.GONE);
            mbind.ivBarrageOff.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            Tool.showNavigationBar(this);
        } else {
            Tool.hideKeyboard(ZsBaseActivity.this);
            MessageDialogManager.getInstance().clearMessageDialog();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            m.height = ViewGroup.LayoutParams.MATCH_PARENT;
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.layoutTabContent.setVisibility(View.GONE);
            mbind.tvTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            //横屏view
            mbind.tvTitle.setVisibility(View.VISIBLE);
            mbind.ivFull.setVisibility(View.GONE);
            mbind.ivChangeLandScape.setVisibility(View.VISIBLE);
            mbind.barrageView.setVisibility(isBarrage ? View.VISIBLE : View.GONE);
            mbind.ivBarrageOff.setVisibility(isBarrage ? View.GONE : View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            Tool.hideNavigationBar(this);
        }
        mbind.flPlayer.setLayoutParams(m);
        // changeBtnMargin and setHideInputView run before the flip, so they still see the
        // orientation being left.
        changeBtnMargin();
        setHideInputView();
        if (isLANDSCAPE) {
            if (liveQAAdapter != null)
                ((ZsLiveQAFragment) zsLiveAdapter.getItem(0)).setData(liveQAAdapter.getDataList());
        } else {
            setData(((ZsLiveQAFragment) zsLiveAdapter.getItem(0)).getDataList());
        }
        isLANDSCAPE = !isLANDSCAPE;
    }

    /**
     * Reads isLANDSCAPE before changeLandScape flips it. So the true branch sets the compact sizes
     * (0 dp margins, 44 dp heights) while switching to portrait, and the false branch sets the
     * larger ones (30 and 24 dp margins, 56 and 96 dp heights) while switching to landscape.
     */
    private void changeBtnMargin() {
        RelativeLayout.LayoutParams etLayoutParams = ((RelativeLayout.LayoutParams) mbind.layoutChatInput.getLayoutParams());
        ViewGroup.LayoutParams sendLayoutParams = mbind.layoutSend.getLayoutParams();
        ViewGroup.LayoutParams barrageLayoutParams = mbind.layoutBottomControl.getLayoutParams();
        RelativeLayout.LayoutParams tvLayoutParams = ((RelativeLayout.LayoutParams) mbind.ivBack.getLayoutParams());
        if (isLANDSCAPE) {
            etLayoutParams.leftMargin = DensityUtil.dp2px(0);
            etLayoutParams.rightMargin = DensityUtil.dp2px(0);
            sendLayoutParams.height = DensityUtil.dp2px(44);
            barrageLayoutParams.height = DensityUtil.dp2px(44);
            tvLayoutParams.leftMargin = DensityUtil.dp2px(0);
        } else {
            etLayoutParams.leftMargin = DensityUtil.dp2px(30);
            etLayoutParams.rightMargin = DensityUtil.dp2px(24);
            sendLayoutParams.height = DensityUtil.dp2px(56);
            barrageLayoutParams.height = DensityUtil.dp2px(96);
            tvLayoutParams.leftMargin = DensityUtil.dp2px(24);
        }
        mbind.layoutChatInput.setLayoutParams(etLayoutParams);
        mbind.layoutSend.setLayoutParams(sendLayoutParams);
        mbind.layoutBottomControl.setLayoutParams(barrageLayoutParams);
        mbind.ivBack.setLayoutParams(tvLayoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A return after onStop restarts the comment fetch and the polling that onStop cancelled.
        if (isStopped) {
            getDiscussList();
        }
        isStopped = false;
        // Set only when PiP closed on Android 10, so the layout restore waits until the activity
        // is resumed.
        if (isAndroidQNeedRestore) {
            isAndroidQNeedRestore = false;
            restoreFullScreenUI();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Sets up the landscape comment list; scrolling to the bottom hides the new-message button.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        mbind.rvDiscuss.setLayoutManager(layoutManager);
        liveQAAdapter = new LiveQaAdapter(this);
        mbind.rvDiscuss.setAdapter(liveQAAdapter);
        mbind.rvDiscuss.addItemDecoration(new SpaceItemDecoration(0, BUtils.dp2px(2), 0, BUtils.dp2px(2)));
        mbind.rvDiscuss.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (AppUtil.isSlideToBottom(recyclerView)) {
                    if (mbind.btnNewMsg != null && mbind.btnNewMsg.getVisibility() == View.VISIBLE) {
                        mbind.btnNewMsg.setVisibility(View.GONE);
                    }
                    Log.d("scrollToBottom", "isSlideToBottom");
                }
            }
        });

    }

    /**
     * Runs 100 ms after the adapter change. With isLimit it always jumps to the last item.
     * Otherwise location is the number of items just added: if the last visible position is before
     * count - location - 1, the reader is looking at older items and only the new-message button
     * appears. For example, with 50 items and 2 new the threshold is 47; position 45 shows the
     * button, and position 47 scrolls to 49.
     */
    private void scrollToBottom(boolean isLimit, int location) {
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mbind.rvDiscuss != null) {
                    if (isLimit) {
                        mbind.rvDiscuss.scrollToPosition(liveQAAdapter.getItemCount() - 1);
                    } else {
                        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                        if (lastVisibleIndex < (liveQAAdapter.getItemCount() - location - 1)) {
                            mbind.btnNewMsg.setVisibility(View.VISIBLE);
                            Log.d("scrollToBottom", "正在看历史记录");
                        } else {
                            mbind.rvDiscuss.scrollToPosition(liveQAAdapter.getItemCount() - 1);
                        }
                    }
                }
            }
        }, 100);
    }

    /**
     * Appends a batch and lets scrollToBottom choose between jumping and showing the button; empty
     * or null lists are ignored.
     */
    public void addData(CopyOnWriteArrayList<LiveDiscussBean> localList, boolean isLimit, int location) {
        if (EmptyCheckUtil.isEmpty(localList))
            return;
        if (liveQAAdapter != null) {
            liveQAAdapter.addData(localList);
            scrollToBottom(isLimit, location);
        }
    }

    /**
     * Replaces the list with at most the last 100 items, then always scrolls to the end. For
     * example, 130 items become positions 30 to 129. Empty input leaves the current list in place.
     */
    public void setData(CopyOnWriteArrayList<LiveDiscussBean> localList) {
        if (EmptyCheckUtil.isEmpty(localList))
            return;
        if (liveQAAdapter != null) {
            if (localList.size() > 100) {
                localList = new CopyOnWriteArrayList<>(localList.subList(localList.size() - 100, localList.size()));
            }
            liveQAAdapter.setData(localList);
            scrollToBottom(true, 0);
        }
    }

    /**
     * Turns a publish result into a self-marked comment and shows it at once. It is also recorded
     * through addLocalDiscuss, so the same id coming back in a later fetch is dropped. The medal
     * image is set on the same object afterwards, so the recorded entry carries it too.
     */
    private void sendSuccess(PublishDiscussBean bean) {
        if (EmptyCheckUtil.isEmpty(bean)) {
            return;
        }
        LiveDiscussBean item = new LiveDiscussBean();
        item.setContent(bean.getContent());
        item.setCustomer_name(bean.getCustomer_name());
        item.setId(bean.getId());
        item.setIcon_url(bean.getIcon_url());
        item.setIs_self(1);
        addLocalDiscuss(item);

        MedalBean medal = UserManager.getInstance().getMedalBean();
        if (!EmptyCheckUtil.isEmpty(medal)) {
            boolean isWearMedal = medal.getIfWearing() == 1;
            String medalImg = medal.getMedalImg();
            if (isWearMedal && !EmptyCheckUtil.isEmpty(medalImg)) {
                item.setAchieve_img(medalImg);
            }
        }

        if (liveQAAdapter != null) {
            liveQAAdapter.addItem(item);
            scrollToBottom(true, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps within 400 ms of the previous accepted one are dropped but are still reported to
        // the tracker.
        if (ClickUtil.isFastClick(400)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        switch (view.getId()) {
            case R.id.btn_new_msg:
                if (mbind.rvDiscuss != null && liveQAAdapter.getItemCount() > 0) {
                    mbind.rvDiscuss.scrollToPosition(liveQAAdapter.getItemCount() - 1);
                }
                mbind.btnNewMsg.setVisibility(View.GONE);
                break;
            case R.id.et_chat:
                mbind.liveKeyboard.showEmojiInput();
                break;
            case R.id.fl_player:
                // Taps on the player do nothing during the preview status.
                if (liveStatus == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // When the controls are hidden, a hide is scheduled 3 seconds out. When they are
                // shown, any pending hide is cancelled because this tap hides them now. The
                // visibility lines below use btnShow before it is flipped.
                if (btnShow) {
                    myHandler.removeCallbacks(runnable);
                } else {
                    myHandler.removeCallbacks(runnable);
                    myHandler.postDelayed(runnable, 3000);
                }
                //让播放布局覆盖
                if (btnShow && isLANDSCAPE) {
                    mbind.ivBack.setVisibility(View.GONE);
                } else {
                    mbind.ivBack.setVisibility(View.VISIBLE);
                }
                mbind.layoutTopBar.setVisibility(btnShow ? View.GONE : View.VISIBLE);
                mbind.layoutBottomControl.setVisibility(btnShow ? View.GONE : View.VISIBLE);
                if (isLANDSCAPE) {
                    mbind.ivFull.setVisibility(View.GONE);
                } else {
                    mbind.ivFull.setVisibility(btnShow ? View.GONE : View.VISIBLE);
                }
                btnShow = !btnShow;
                break;
            case R.id.iv_full:
            case R.id.iv_change_land_scape:
                // Orientation changes are ignored while in PiP.
                if (!isInPictureInPicture) {
                    changeLandScape();
                }
                break;
            case R.id.iv_back:
                // In landscape the back control returns to portrait instead of leaving the screen.
                if (isLANDSCAPE) {
                    changeLandScape();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.iv_pip:
                // PiP needs API 26. Landscape is left first so PiP starts from the portrait
                // layout, and without the PiP permission the system settings page opens instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (isLANDSCAPE) {
                        changeLandScape();
                    }
                    if (PipPermissionsUtils.hasPipPermission(ZsBaseActivity.this)) {
                        MessageDialogManager.getInstance().clearMessageDialog();
                        initPictureInPictureActions();
                    } else {
                        PipPermissionsUtils.startPiPSettingsActivity(this);
                    }
                } else {
                    ToastUtil.show("此功能需8.0及以上手机系统版本支持");
                }
                break;
            case R.id.iv_barrage:
                // Barrage can be turned off only in landscape. iv_barrage_off turns it back on in
                // any orientation, and changeLandScape reapplies isBarrage when landscape is
                // entered.
                if (isLANDSCAPE) {
                    mbind.ivBarrageOff.setVisibility(View.VISIBLE);
                    mbind.barrageView.setVisibility(View.GONE);
                    isBarrage = false;
                } else {
                    ToastUtil.show("竖屏下不能开启弹幕");
                }
                break;
            case R.id.iv_barrage_off:
                isBarrage = true;
                mbind.ivBarrageOff.setVisibility(View.GONE);
                mbind.barrageView.setVisibility(View.VISIBLE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 画中画布局初始化
     */
    private void initPictureInPictureActions() {
        // Passes false so that updatePictureInPictureActions enters PiP instead of only updating
        // its parameters.
        updatePictureInPictureActions(false);
    }

    /**
     * Marks PiP before the system reports it, stretches the player to fill its parent and builds
     * params with an empty action list. With fromUpdate true it only updates the params of an
     * existing PiP window. Nothing happens once the activity is finishing.
     */
    void updatePictureInPictureActions(boolean fromUpdate) {
        if (isFinishing()) {
            return;
        }

        List<RemoteAction> actions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //需要重新设置fullscreen
            isInPictureInPicture = true;
            LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) mbind.flPlayer.getLayoutParams();
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            m.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.flPlayer.setLayoutParams(m);

            if (mPictureInPictureParamsBuilder == null) {
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            }
            actions = new ArrayList<>();
            mPictureInPictureParamsBuilder.setActions(actions);

            if (fromUpdate) {
                setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
            } else {
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            }
        } else {
            ToastUtil.show("此功能需8.0及以上手机系统版本支持");
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Entering PiP hides the tabs and top controls, lets the video fill its parent with a 2 dp
        // bottom margin, and stops comment polling.
        isInPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            isAndroidQNeedRestore = false;
            mbind.layoutTopBar.setVisibility(View.GONE);
            mbind.layoutTabContent.setVisibility(View.GONE);
            mbind.ivBack.setVisibility(View.GONE);
            if (watchPlayback != null)
                getWatchPlayback().setScaleType(1);

            ViewGroup.LayoutParams m = mbind.vodPlayView.getLayoutParams();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.setMargins(0, 0, 0, DensityUtil.dp2px(2));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mbind.vodPlayView.setLayoutParams(lp);

            removeCallbacks();
        } else {
            // Leaving PiP after onStop has run ends the activity. Otherwise comments are fetched
            // again and the normal layout comes back, on Android 10 only after onResume.
            if (isStopped) {
                onStop();
                finish();
                return;
            }
            getDiscussList();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                isAndroidQNeedRestore = true;
                return;
            }
            restoreFullScreenUI();
        }
    }

    /**
     * Puts the player back to 205 dp high with a -2 dp bottom margin on the video view, the
     * opposite of the +2 dp used in PiP. It then shows the top bar, tabs, back, full-screen and
     * PiP controls again.
     */
    public void restoreFullScreenUI() {
        ViewGroup.LayoutParams vm = mbind.flPlayer.getLayoutParams();
        LinearLayout.LayoutParams vl = (LinearLayout.LayoutParams) vm;
        vl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vl.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                205, getResources().getDisplayMetrics());
        mbind.flPlayer.setLayoutParams(vl);
        if (watchPlayback != null)
            getWatchPlayback().setScaleType(1);

        ViewGroup.LayoutParams m = mbind.vodPlayView.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.setMargins(0, 0, 0, -DensityUtil.dp2px(2));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mbind.vodPlayView.setLayoutParams(lp);

        mbind.layoutTopBar.setVisibility(View.VISIBLE);
        mbind.layoutTabContent.setVisibility(View.VISIBLE);
        mbind.ivBack.setVisibility(View.VISIBLE);
        mbind.ivFull.setVisibility(View.VISIBLE);
        mbind.ivPip.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the title and the input keyboard from liveBean when it is present. Each field is
     * checked first, so a missing bean or an empty field leaves that view unchanged. The video id
     * is the vod id, an underscore and the formatted start timestamp.
     */
    protected void initTitle() {
        if (!EmptyCheckUtil.isEmpty(liveBean) && !EmptyCheckUtil.isEmpty(liveBean.getTitle())) {
            mbind.tvTitle.setText(liveBean.getTitle());
        }
        mbind.liveKeyboard.setContext(this);
        mbind.liveKeyboard.setOnLiveKeyboardListener(this);
        if (!EmptyCheckUtil.isEmpty(liveBean)) {
            if (!EmptyCheckUtil.isEmpty(liveBean.getTitle())) {
                mbind.liveKeyboard.setContentTitle(liveBean.getTitle());
            }
            if (!EmptyCheckUtil.isEmpty(liveBean.getCategory_name())) {
                mbind.liveKeyboard.setColumnTitle(liveBean.getCategory_name());
            }
        }
        //设置视频id
        if (!EmptyCheckUtil.isEmpty(liveBean)) {
            if (!EmptyCheckUtil.isEmpty(liveBean.getSdk_video_vodid())) {
                mbind.liveKeyboard.setVideoId(liveBean.getSdk_video_vodid() + "_"
                        + TimeUtil.formatTimestamp(liveBean.getStart_timestamp() + "", ""));
            }
        }
    }

    /**
     * Returns 0 when no liveBean was passed.
     */
    public int getTalkshowId() {
        if (EmptyCheckUtil.isEmpty(liveBean)) {
            return 0;
        }
        return liveBean.getId();
    }

    /**
     * Opens the playback screen only when at least one id is present, using request code 0 so
     * onActivityResult rejoins on return. It then releases the player with isUser false.
     */
    public void jump2VodPlayer(String detailId, String feedId, String categoryKey) {
        if (EmptyCheckUtil.isEmpty(feedId) && EmptyCheckUtil.isEmpty(detailId)) {
            //feedId和detailId都为空.不跳转
            return;
        }

        ArticleNavigator.reset();
        Bundle bundle = new Bundle();
        bundle.putString("detailId", detailId);
        bundle.putString("feedId", feedId);
        bundle.putString("categoryKey", categoryKey);
        startEnterActivityForResult(LivePlayBackActivity.class, bundle, 0);

        releaseZsPlayer(false);
    }

    @Override
    public void publishDiscuss(String content) {
        // The keyboard is hidden and reset before sending. publishing stays true until
        // resetPublishing, so further sends are dropped meanwhile; with no presenter or liveBean
        // the content is dropped as well.
        mbind.liveKeyboard.setVisibility(View.GONE);
        mbind.liveKeyboard.resetInput(true, mbind.flPlayer);
        if (livePresenter != null && liveBean != null) {
            if (!publishing) {//防止点击多次发送评论
                publishing = true;
                livePresenter.publish(liveBean.getTalkshow_code(), liveBean.getLive_room_code(), content, null, this);
            }
        }
    }

    @Override
    public void jump2SetNickName() {
        // Also uses request code 0, so returning from the nickname screen takes the same rejoin
        // path in onActivityResult.
        startEnterActivityForResult(ChangeNameActivity.class, 0);
        releaseZsPlayer(false);
    }

    @Override
    public void onEmojiClick(boolean isEmoji) {
        if (isEmoji) {
            mbind.liveKeyboard.showPanelDelayed(mbind.liveKeyboard);
        } else {
            mbind.liveKeyboard.onKeyboardRestored(mbind.liveKeyboard);
        }
    }

    /**
     * Starts the target for a result with the given extras; the overload below differs only in
     * having no bundle.
     */
    public void startEnterActivityForResult(Class activityClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void startEnterActivityForResult(Class activityClass, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only landscape reacts. On show, the auto-hide is cancelled, the controls are hidden, and
     * after 200 ms the keyboard view is placed just above the soft keyboard at full screen width,
     * with a left margin equal to the status bar height. On hide, the input mask stays while the
     * emoji panel is open, the view drops back to the bottom and the chat field shows the draft.
     * layoutParams is read once and changed by both callbacks.
     */
    private void keyboardStateObserver() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mbind.liveKeyboard.getLayoutParams();
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                if (isLANDSCAPE) {
                    isLandKeyBoardShow = true;
                    mbind.viewInputMask.setVisibility(View.VISIBLE);
                    myHandler.removeCallbacks(runnable);
                    mbind.ivBack.setVisibility(View.GONE);
                    mbind.layoutTopBar.setVisibility(View.GONE);
                    MainThreadHandler.getHandler().postDelayed(() -> {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        layoutParams.width = StatusBarUtils.getScreenWidth();
                        layoutParams.bottomMargin = keyboardHeight;
                        layoutParams.leftMargin = statusBarHeight;
                        mbind.liveKeyboard.setLayoutParams(layoutParams);
                        mbind.liveKeyboard.setVisibility(View.VISIBLE);
                    }, 200);
                }
            }

            @Override
            public void onKeyboardHide() {
                if (isLANDSCAPE) {
                    isLandKeyBoardShow = false;
                    if (!mbind.liveKeyboard.isEmojiShowing()) {
                        mbind.viewInputMask.setVisibility(View.GONE);
                    }
                    layoutParams.bottomMargin = 0;
                    mbind.liveKeyboard.setLayoutParams(layoutParams);
                    mbind.liveKeyboard.setVisibility(View.GONE);
                    updateEtChat();
                }
            }
        });
    }

    /**
     * Mirrors the draft text into the landscape chat field; an empty draft shows the default hint
     * in a dimmer white.
     */
    private void updateEtChat() {
        if (mbind.liveKeyboard == null) {
            return;
        }
        String discussContent = mbind.liveKeyboard.getDiscussContent();
        if (EmptyCheckUtil.isEmpty(discussContent)) {
            mbind.etChat.setText(getString(R.string.chat_default_hint));
            mbind.etChat.setTextColor(getResources().getColor(R.color.alp_90_white));
        } else {
            mbind.etChat.setText(discussContent);
            mbind.etChat.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 添加时长
     */
    protected void addBatch() {
        // Called from onStop when not in PiP; it adds the time since addTs to the running total.
        stayTime += TimeUtil.now() - addTs;
        LogUtil.error("xyz", "addTs:" + addTs + "|||stayTime:" + stayTime);
    }

    /**
     * 初始化view的fragment
     */
    protected void initViewPager() {
        // A limit of 2 keeps both pages alive when switching tabs.
        zsLiveAdapter = new ZsLiveAdapter(getSupportFragmentManager(), titles);
        mbind.viewPager.setAdapter(zsLiveAdapter);
        mbind.viewPager.setOffscreenPageLimit(2);
    }

    /**
     * 初始化指示器
     */
    protected void initIndicator() {
        // Adjust mode spreads the two titles across the width, and ViewPagerHelper.bind keeps the
        // indicator and the pager in step.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(titles, mbind.viewPager, this));
        mbind.magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }

    /**
     * 返回当前直播状态
     *
     * @return 当前状态
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    /**
     * 从其他页面返回后重新进入播放
     *
     * @param requestCode 状态码
     * @param resultCode  结果码
     * @param data        上一个活动传过来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by both the playback and nickname screens. For video_pelvador, flags
        // are set so the next player START can seek. Other vendors move status 2 back to 1, which
        // only hides the preview, then rejoin.
        if (requestCode == 0) {
            isFirst = true;
            tryJoin = true;
            if ("video_pelvador".equals(liveBean.getSdk_video_vendor())) {
                LogUtil.error(TAG, "进入微吼直播房间");
                isVhStart = true;
                towBack = true;
            } else {
                if (liveStatus == 2) {
                    setStatus(1);
                }
                reJoinPlayer();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN on the player hides the input; returning false leaves the click to
        // onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.fl_player:
                    setHideInputView();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Closes both inputs: the activity's landscape keyboard and, if it is showing, the first tab's
     * keyboard. In landscape it also hides the mask and refreshes the chat field.
     */
    public void setHideInputView() {
        mbind.liveKeyboard.setVisibility(View.GONE);
        mbind.liveKeyboard.resetInput(false, mbind.flPlayer);
        if (((ZsLiveQAFragment) zsLiveAdapter.getItem(0)).getLive_keyboard() != null
                && ((ZsLiveQAFragment) zsLiveAdapter.getItem(0)).getLive_keyboard().getShowing()) {
            ((ZsLiveQAFragment) zsLiveAdapter.getItem(0)).getLive_keyboard().resetInput(false);
        }
        if (isLANDSCAPE) {
            mbind.viewInputMask.setVisibility(View.GONE);
            updateEtChat();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // isStopped lets onResume refetch comments and lets a later PiP close finish the activity.
        isStopped = true;
        removeCallbacks();
        // Polling is always cancelled. In PiP the player keeps playing and stay time is not added;
        // otherwise stay time is added and the player is stopped.
        if (isInPictureInPicture) {
            return;
        }
        addBatch();
        if (watchPlayback != null) {
            watchPlayback.stop();
        }
    }

    /**
     * Builds the player lazily around vodPlayView with PlayerEventListener as its callback; later
     * calls return the same instance.
     */
    public WatchPlayback getWatchPlayback() {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .vodPlayView(mbind.vodPlayView)
                    .callback(new PlayerEventListener())
                    .build();
        }
        return watchPlayback;
    }

    /**
     * Applies only to the video_pelvador vendor with type "play". Past the end time, playback is
     * stopped and released, and the end dialog is shown unless in PiP. Before the start time, the
     * controls are shown. Inside the window, the player seeks to the offset from the start times
     * 1000, for example start 1000 and now 1090 give seekTo(90000). This happens only after START
     * has been seen.
     */
    public void seekToPositionVh() {
        if ("video_pelvador".equals(liveBean.getSdk_video_vendor())) {
            if (liveBean.getType().equals("play")) {
                // TimeUtil.now() is cast to int and compared directly with the bean's start and
                // end timestamps.
                int time_position = (int) TimeUtil.now();
                if (time_position > liveBean.getEnd_timestamp()) {
                    if (watchPlayback != null) {
                        watchPlayback.stop();
                        watchPlayback.releasePlayer();
                    }
                    mbind.vodPlayView.refreshDrawableState();
                    if (!isInPictureInPicture) {
                        DialogUtils.showDialog(this, "本次直播已结束，谢谢观看", "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                releaseZsPlayer(true);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }

                // Before the start time the stay timer restarts, the first tab is selected and the
                // controls are marked shown.
                if (time_position < liveBean.getStart_timestamp()) {
                    addTs = TimeUtil.now();
                    stayTime = 0;
                    btnShow = true;
                    mbind.layoutPreview.setVisibility(View.GONE);
                    mbind.tvPreview.setVisibility(View.GONE);
                    mbind.viewPager.setCurrentItem(0);
                    mbind.layoutTopBar.setVisibility(View.VISIBLE);
                    mbind.ivFull.setVisibility(View.VISIBLE);
                }

                if (time_position >= liveBean.getStart_timestamp()
                        && time_position <= liveBean.getEnd_timestamp()) {
                    // watchPlayback is non-null here, so getWatchPlayback returns it without
                    // building a new one.
                    if (watchPlayback != null && isVhStart) {
                        getWatchPlayback().seekTo((time_position - liveBean.getStart_timestamp()) * 1000);
                        isLonging = false;
                    }
                }
            }
        }
    }

    /**
     * 获取弹幕
     */
    private void getDiscussList() {
        // The presenter is created even in PiP, but no fetch or polling starts there. The first
        // request asks for 200 comments after newCommentId, with this activity as an extra
        // callback. isFrist is reset so the next batch schedules a fresh update pass, and
        // startGetDiscuss posts the 60-second poll.
        if (livePresenter == null) {
            livePresenter = new LiveDiscussPresenter(this, this);
        }
        if (isInPictureInPicture) {
            return;
        }
        isFrist = true;
        if (liveBean != null) {
            livePresenter.loadDiscuss(liveBean.getTalkshow_code(), newCommentId, 200, this);
        }
        startGetDiscuss();
    }

    @Override
    public void setDiscussList(List<LiveDiscussBean> discussList) {
        // Every delivery, even a null one, dismisses the loading dialog and clears
        // isFetchingLatest so that updateDiscuss can ask again.
        LoadingDialog.dismiss();
        isFetchingLatest = false;
        if (discussList == null) {
            return;
        }
        if (liveDiscussBeanList == null) {
            liveDiscussBeanList = new CopyOnWriteArrayList<>();
        }
        // Counts every non-null batch, even an empty one, toward the pair that handleDefaultMode
        // compares.
        consecutiveCount++;
        consecutiveSizes += discussList.size();
        handleDefaultMode();
        // The cursor moves to the last item's id before own comments are filtered out, so a batch
        // made only of own comments still advances it.
        if (discussList != null && discussList.size() > 0) {
            //新增加评论
            newCommentId = discussList.get(discussList.size() - 1).getId();
        }
        List<LiveDiscussBean> discussBeans = getLiveDiscussBeanList(discussList);
        liveDiscussBeanList.addAll(discussBeans);
        // The update runnable is started only from the batch that follows getDiscussList; after
        // that it reposts itself.
        if (isFrist) {
            mHandler.removeCallbacks(mUpdateRunnable);
            mHandler.postDelayed(mUpdateRunnable, getRandomInterval());
        }
    }

    @Override
    public void setPublishSuccess(PublishDiscussBean bean) {
        sendSuccess(bean);
    }

    @Override
    public void resetPublishing() {
        publishing = false;
    }

    /**
     * Removes from discussList, in place, every item whose id matches a locally sent comment, so
     * the list must support iterator removal. For example, sent ids {7} and fetched [5, 7, 9] give
     * [5, 9]. With nothing sent or nothing fetched, the list is returned untouched.
     */
    private List<LiveDiscussBean> getLiveDiscussBeanList(List<LiveDiscussBean> discussList) {
        if (sendDiscussBeanList == null || sendDiscussBeanList.size() == 0 || discussList.size() == 0) {
            return discussList;
        }

        Iterator<LiveDiscussBean> iterator = discussList.iterator();
        while (iterator.hasNext()) {
            LiveDiscussBean bean = iterator.next();
            for (LiveDiscussBean element : sendDiscussBeanList) {
                if (bean.getId() == element.getId()) {
                    iterator.remove();
                    break;
                }
            }
        }
        return discussList;
    }

    /**
     * Decides per pair of batches. In default mode, a pair totalling 400 or more switches to
     * non-default; in non-default mode, a pair under 160 switches back. For example, 200 + 200
     * leaves default mode, and a later 50 + 60 = 110 returns to it. Both counters reset after
     * every second batch, so each pair is judged on its own.
     */
    private void handleDefaultMode() {
        if (isDefaultMode && consecutiveCount == 2 && consecutiveSizes >= 400) {
            isDefaultMode = false;
        }
        if (!isDefaultMode && consecutiveCount == 2 && consecutiveSizes < 160) {
            isDefaultMode = true;
        }
        if (consecutiveCount >= 2) {
            consecutiveSizes = 0;
            consecutiveCount = 0;
        }
    }

    /**
     * mGetListRunnable reposts itself every 60 seconds and fetches 200 only in default mode.
     * mUpdateRunnable is only created here; setDiscussList posts it first, and after that it
     * reposts itself at a random delay. Each call posts one more poll, and the callers run it
     * after removeCallbacks has cancelled the previous one.
     */
    private void startGetDiscuss() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mGetListRunnable == null) {
            mGetListRunnable = () -> {
                //默认网络拉取  200
                if (isDefaultMode) {
                    getLatestComment(200);
                }
                mHandler.postDelayed(mGetListRunnable, defaultTime);
            };
        }

        mHandler.postDelayed(mGetListRunnable, defaultTime);

        if (mUpdateRunnable == null) {
            mUpdateRunnable = () -> {
                updateDiscuss();
                mHandler.postDelayed(mUpdateRunnable, getRandomInterval());
            };
        }
    }

    /**
     * Moves comments from the pending queue to the visible list. The first pass after a fetch
     * start moves every queued comment examined more than a minute ago; later passes move the
     * first one or two. The moved items go to liveQAAdapter in landscape and to the first tab's
     * fragment otherwise. isFrist is passed as isLimit, so the first pass scrolls to the end.
     */
    private void updateDiscuss() {
        if (liveDiscussBeanList == null || liveDiscussBeanList.size() == 0) {
            return;
        }
        int company = liveDiscussBeanList.size();
        // In non-default mode, a queue below 10 triggers a fetch of 80 more, unless one is still
        // pending, so the trickle does not run dry between polls.
        if (company < 10 && !isDefaultMode && !isFetchingLatest) {
            isFetchingLatest = true;
            getLatestComment(80);
        }
        // nextInt(2) + 1 draws 1 or 2, and company becomes the smaller of that and the queue size.
        // For example, a queue of 5 and a draw of 2 moves items 0 and 1. company is also passed on
        // as the count of new items for the new-message check.
        int random = new Random().nextInt(2) + 1;
        if (company >= random) {
            company = random;
        }
        CopyOnWriteArrayList<LiveDiscussBean> localList = new CopyOnWriteArrayList<>();
        if (isFrist) {
            long shiftTime = System.currentTimeMillis();
            for (int i = 0; i < liveDiscussBeanList.size(); i++) {
                // The examine time is parsed and compared with the current epoch milliseconds;
                // items examined within the last minute wait for later passes.
                if (shiftTime - TimeUtil.parseTimestamp(liveDiscussBeanList.get(i).getExamine_at()) > 1 * DateUtils.MINUTE_IN_MILLIS) {
                    localList.add(liveDiscussBeanList.get(i));
                }
            }
        } else {
            for (int i = 0; i < company; i++) {
                localList.add(liveDiscussBeanList.get(i));
            }
        }
        // The moved items leave the queue before they are shown, so no later pass picks them up
        // again.
        liveDiscussBeanList.removeAll(localList);
        if (isLANDSCAPE) {
            addData(localList, isFrist, company);
        } else {
            ((ZsLiveQAFragment) zsLiveAdapter.getItem(0)).addData(localList, isFrist, company);
        }
        isFrist = false;
    }

    /**
     * Returns a delay from 500 to 1500 ms inclusive.
     */
    private long getRandomInterval() {
        return new Random().nextInt(1001) + 500;
    }

    private void getLatestComment(int limit) {
        if (livePresenter != null && liveBean != null) {
            // Follow-up fetches pass a null callback, unlike the first fetch in getDiscussList.
            livePresenter.loadDiscuss(liveBean.getTalkshow_code(), newCommentId, limit, null);
        }
    }

    /**
     * Remembers own comments so getLiveDiscussBeanList can filter their copies out of later
     * fetches; this list only grows.
     */
    public void addLocalDiscuss(LiveDiscussBean item) {
        if (sendDiscussBeanList == null) {
            sendDiscussBeanList = new CopyOnWriteArrayList<>();
        }
        sendDiscussBeanList.add(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both polling runnables so that neither runs after destroy.
        removeCallbacks();
    }

    private void removeCallbacks() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mGetListRunnable);
            mHandler.removeCallbacks(mUpdateRunnable);
        }
    }

    /**
     * initVVsPlayer, reJoinPlayerVss, reJoinPlayer, releaseZsPlayer and liveEnd are called from
     * this class, but these hooks have empty bodies here, so in this class those calls change
     * nothing.
     */
    protected void initVVsPlayer() {
    }

    protected void initVodPlayer() {
    }

    protected void joinPlayer() {
    }

    protected void reJoinPlayer() {
    }

    protected void reJoinPlayerVss() {
    }

    public void releaseZsPlayer(boolean isUser) {
    }

    protected void liveEnd() {
    }

    protected void seekResult() {

    }

    /**
     * Receives WatchPlayback callbacks for the player built in getWatchPlayback and turns them
     * into screen state.
     */
    private class PlayerEventListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {
                case IDLE:
                    //播放器处于初始状态
                    isIDLE = true;
                    break;
                // START marks playback as running and seeks to the live offset once per onStart.
                // It then switches to the playing layout through setStatus(2) and ends both
                // loading indicators.
                case START:
                    isPlayNow = true;
                    isVhStart = true;
                    // 用户调用播放器 start 后触发事件。
                    if (isLonging) {
                        seekToPositionVh();
                    }
                    setStatus(2);
                    LoadingDialog.dismiss();
                    mbind.ivLoading.setVisibility(View.GONE);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    break;
                // The buffering animation shows only while isIDLE is true; END clears that flag
                // and IDLE sets it.
                case BUFFER:
                    //播放器处于缓冲状态
                    if (animationDrawable != null && isIDLE) {
                        mbind.ivLoading.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                    break;
                case STOP:
                    //播放器处于停止状态
                    isPlayNow = false;
                    LogUtil.error("state", "STOP==  " + state);
                    break;
                case END:
                    //播放器处于直播结束状态

                    isIDLE = false;
                    // The flags are updated first; then a second END within 2000 ms of the last
                    // accepted ClickUtil check is ignored. Otherwise the player stops, the video
                    // view hides, liveEnd runs and, outside PiP, the end dialog appears.
                    isPlayNow = false;
                    if (ClickUtil.isFastClick(2000)) {
                        return;
                    }
                    mbind.ivLoading.setVisibility(View.GONE);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }

                    getWatchPlayback().stop();
                    mbind.vodPlayView.setVisibility(View.GONE);
                    liveEnd();

                    if (isInPictureInPicture) {
                        return;
                    }
                    DialogUtils.showDialog(ZsBaseActivity.this, "本次直播已结束，谢谢观看", "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            releaseZsPlayer(true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onEvent(int what, String event) {
            // Only code -256 is handled: it sets scale type 1 and calls start(), the only start
            // call in this class. Other codes are ignored.
            switch (what) {
                case -256:
                    getWatchPlayback().setScaleType(1);
                    getWatchPlayback().start();
                    break;
            }
        }

        @Override
        public void onError(int what, int code, String event) {
            // Only code -1 is logged, with its event text; other errors are ignored.
            switch (what) {
                case -1:
                    LogUtil.error("微吼直播", "ERROR_CONNECT  " + event);
                    break;
            }
        }
    }
}
