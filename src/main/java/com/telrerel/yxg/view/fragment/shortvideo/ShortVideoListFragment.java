/*
 * Runs one page of a vertical short-video pager hosted by ShortVideoActivity: it shows either a
 * locked cover, a 60-second trial, or full playback, plus like, collect, comment and share
 * actions. Playable pages register with VideoTaskManager, which supplies the video id, hands back
 * a WebinarInfo through saveInfo to build the WatchPlayback, and drives updateProgress;
 * PlayerCallback reacts to player states and events. A one-second Timer counts seconds played
 * while the page is visible and playing, and onPause reports that count through sendVideoEvent.
 * Static fields on ShortVideoActivity (content_Id, progress) carry the playback position between
 * the normal list and a collection list opened from it.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.ProgramPlayTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.FragmentShortVideoLayoutBinding;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoState;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.utils.video.VideoTaskManager;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.pelvador.business.WatchPlayback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the seek-bar listener for scrubbing and as the VideoTaskManager.VideoOwner through which
 * the manager asks for the video id, passes player info and requests progress updates.
 */
public class ShortVideoListFragment extends BaseFragment<FragmentShortVideoLayoutBinding> implements SeekBar.OnSeekBarChangeListener, VideoTaskManager.VideoOwner {
    public static final String TAG = "shortVideofragment";
    private AnimationDrawable animationDrawable;
    public ShortVideoBean shortVideoBean;
    public List<ReplyCommentBean> commentBeans;
    /**
     * True between onResume and onPause; gates the play-time counter and makes a page that starts
     * while off screen pause itself.
     */
    private boolean isVisible = false;
    public String title;
    private Timer timer;
    private TimerTask countTime;
    /**
     * 60 * 1000 = 60000, compared directly against player positions and seek-bar progress, which
     * share the player's units (sendVideoEvent divides them by 1000).
     */
    private final int trySeeTime = 60 * 1000;
    /**
     * Set only for access-denied videos that have a demo URL; enables the trial cutoff checks.
     */
    private boolean isTrySee = false;
    /**
     * True while playback is held at the trial limit; onResume then skips auto-resume until the
     * replay button clears it.
     */
    private boolean isTrySeeWait = false;
    /**
     * Lets jumpProgress run only on the first START state, not after every later resume.
     */
    private boolean firstInit = true;
    private WatchPlayback watchPlayback;
    private ShortVideoActivity shortVideoActivity;
    /**
     * Written by the seek-bar callback on the UI thread and read and reset by sendVideoEvent.
     */
    private volatile int progress;
    /**
     * Set by clickBack so that a following onPause keeps the saved ShortVideoActivity.progress
     * instead of zeroing it.
     */
    private boolean isDestroy = false;
    /**
     * Blocks every action button with a toast until the player reaches START again.
     */
    private boolean isErrorNet = false;

    private static final String KEY_SHORT_VIDEO = "short_video_bean";

    /**
     * No-argument constructor used when the framework recreates the fragment; the bean then comes
     * back from the saved state in onCreate.
     */
    public ShortVideoListFragment() {
    }

    /**
     * The bean is kept only in a field, so onSaveInstanceState is what lets it survive recreation.
     */
    public ShortVideoListFragment(ShortVideoBean shortVideoBean) {
        this.shortVideoBean = shortVideoBean;
        title = shortVideoBean.getTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the bean saved by onSaveInstanceState; title stays null if nothing was
            // stored.
            shortVideoBean = (ShortVideoBean) savedInstanceState.getSerializable(KEY_SHORT_VIDEO);
            title = shortVideoBean != null ? shortVideoBean.getTitle() : null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SHORT_VIDEO, shortVideoBean);
    }

    @Override
    public void lazyload() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_layout;
    }

    @Override
    protected void initView(FragmentShortVideoLayoutBinding binding) {
        // The role flags must be set before updateShareLayout reads them below and again after
        // seeking.
        isROLE_TG = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG");
        isROLE_TGA = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TGA");
        topicCircleShareListBean = AppSettings.getShareList();
        // Assumes the host is ShortVideoActivity; its currentState and statics are used
        // throughout.
        shortVideoActivity = (ShortVideoActivity) getActivity();
        //收费视频
        if (shortVideoBean.getAccess_deny() == 1) {
            // Paid video: the bottom bar is hidden; without a demo URL the locked cover is shown
            // and the method returns, so no timer, tracker, player task or button handlers are set
            // up for that page.
            mbind.bottomLayout.setVisibility(View.GONE);
            if (shortVideoBean.getExist_demo_url() == 0) {//没有试看
                initNoPermission();
                return;
            } else {
                //有试看需要显示出来
                isTrySee = true;
            }
        } else {//不是收费字样的视频，正常播放
            // Free videos may still hide the share button, depending on the user's role and the
            // share list.
            updateShareLayout();
        }
        videoEvent = new ProgramPlayTracker();
        // Runs once a second on the Timer thread and adds a tick only while playing and visible;
        // e.g. 45 such ticks leave playTime at 45, reported as seconds.
        countTime = new TimerTask() {
            @Override
            public void run() {
                if (isPlayNow && isVisible) {
                    // Synchronized with the reset in sendVideoEvent so a tick cannot interleave
                    // with zeroing the counter.
                    synchronized (ShortVideoListFragment.this) {
                        playTime++;
                    }
                    LogUtils.d("开始计时 ->", playTime + "");
                } else {
                    LogUtils.d("停止计时 ->", playTime + "");
                }
            }
        };
        // The timer is created lazily and nulled in onDestroyView, so a recreated view gets a
        // fresh Timer.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(countTime, 0, 1000);
        mbind.collectionLayout.setVisibility(View.VISIBLE);
        // Only the video whose content_id matches the saved one, and only inside a collection
        // list, is queued with the flag set to true.
        if (isCollectionTargetVideo()) {//判断是否是需要跳转的视频
            VideoTaskManager.getInstance().postTask(this, true);
        } else {
            VideoTaskManager.getInstance().postTask(this, false);
        }
        //合集列表中显示标记
        if (isCollection()) {
            mbind.collectionTagImage.setImageResource(R.mipmap.ic_collection_top_direction);
        }
        // Offline start shows the error view and skips the loading animation, leaving
        // animationDrawable null so BUFFER states show no spinner.
        if (!NetworkUtils.isConnected()) {
            isErrorNet = true;
            showErrorNetView(true);
        } else {
            initLoading();
        }
        mbind.collectionNameText.setText("来自合集：" + shortVideoBean.getCategory_name());
        // Scoped to this fragment, so each page has its own vote, collect and forward results.
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        refreshComment();
        mbind.trySeeContactButton.setOnClickListener(v -> {
            PrivateWorkChatActivity.startPrivateWorkChat(shortVideoActivity, -1, null, 10);
        });
        // Replay clears isTrySeeWait, rewinds and resumes.
        mbind.replayButton.setOnClickListener(v -> {
            isTrySeeWait = false;
            if (watchPlayback != null) {
                watchPlayback.seekTo(0);
                watchPlayback.onResume();
            }
            mbind.trySeeLayout.setVisibility(View.GONE);
        });
        // Tapping the video toggles play and pause; the seek bar's selected state and the pause
        // icon mirror the paused state.
        mbind.playerContainer.setOnClickListener(v -> {
            if (watchPlayback == null) {
                return;
            }
            if (watchPlayback.isPlaying()) {
                watchPlayback.onPause();
                mbind.seekBar.setSelected(true);
                mbind.pauseImage.setVisibility(View.VISIBLE);
            } else {
                watchPlayback.onResume();
                mbind.seekBar.setSelected(false);
                mbind.pauseImage.setVisibility(View.GONE);
            }
        });
        // Runs after replyCommentModel exists because initData attaches observers to it.
        initData();
        setLikeStatus();
    }

    /**
     * 主动刷新评论的数量
     */
    public void refreshComment() {
        // Counts of 10000 or more are shown in units of ten thousand; e.g. 12345 passes 1.2345 to
        // NumberUtils.format2 with one decimal place and gets a trailing "w". A count of 0 shows
        // the plain comment label instead.
        if (shortVideoBean.getReply_cnt() >= 10000) {
            double comment = shortVideoBean.getReply_cnt();
            mbind.commentCountText.setText(NumberUtils.format2(comment / 10000, 1, true) + "w");
        } else {
            if (shortVideoBean.getReply_cnt() == 0) {
                mbind.commentCountText.setText(getString(R.string.str_comment));
            } else {
                mbind.commentCountText.setText(String.valueOf(shortVideoBean.getReply_cnt()));
            }
        }
    }

    private void initLoading() {
        // Assumes the loading image's background is an AnimationDrawable; the stored reference is
        // reused by the BUFFER and START handlers.
        animationDrawable = (AnimationDrawable) mbind.loadingImage.getBackground();
        mbind.loadingImage.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    /**
     * 初始化没有权限的提示
     */
    private void initNoPermission() {
        // Locked pages show the thumbnail as a still cover with a contact button, since no player
        // is built for them.
        mbind.noPermissionLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(shortVideoBean.getCategory_name())) {
            mbind.collectionNameText.setText("来自合集：" + shortVideoBean.getCategory_name());
        }
        mbind.noPermissionContactButton.setOnClickListener((v) -> {
            PrivateWorkChatActivity.startPrivateWorkChat(shortVideoActivity, -1, null, 10);
        });
        GlideUtils.loadImageView(shortVideoActivity, shortVideoBean.getThumb_cdn_url(), mbind.coverImage);
    }

    private void setLikeStatus() {
        // Same number formatting as refreshComment except for the third format2 argument; the icon
        // follows is_vote.
        if (shortVideoBean.getVote_cnt() >= 10000) {
            double like = shortVideoBean.getVote_cnt();
            mbind.likeCountText.setText(NumberUtils.format2(like / 10000, 1, false) + "w");
        } else {
            if (shortVideoBean.getVote_cnt() == 0) {
                mbind.likeCountText.setText(getString(R.string.str_like));
            } else {
                mbind.likeCountText.setText(String.valueOf(shortVideoBean.getVote_cnt()));
            }
        }
        if (shortVideoBean.getIs_vote() == 1) {
            mbind.likeImage.setImageResource(R.mipmap.ic_short_video_like);
        } else {
            mbind.likeImage.setImageResource(R.mipmap.ic_short_video_no_like);
        }
    }

    private ProgramPlayTracker videoEvent;
    private BaseTracker commonEvent;
    private boolean isROLE_TG;
    private boolean isROLE_TGA;
    private CommentViewModel replyCommentModel;
    /**
     * Local collect count, seeded from the bean and adjusted by each collect result rather than
     * reloaded.
     */
    private int collect_cnt;
    private TopicCircleShareListBean topicCircleShareListBean;


    private void initData() {
        commonEvent = new BaseTracker();
        // contentType is static on BaseTracker, so it applies to all tracker instances.
        BaseTracker.contentType = "节目";
        if (shortVideoBean != null) {
            collect_cnt = shortVideoBean.getCollect_cnt();
            setCollectionStatus(shortVideoBean.getIs_collection() == 1, collect_cnt);
        }
        replyCommentModel.getForwardResult().observe(this, (tcMessageBean) -> {
        });
        // From the normal list this opens a new ShortVideoActivity seeded with only this video as
        // a collection list, after saving its content_id and current position so the matching page
        // can seek there; from any other list type it shows the collection sheet instead.
        mbind.collectionLayout.setOnClickListener((v) -> {
            if (isErrorNet) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                return;
            }
            // Analytics use the title at the activity's current position, not this fragment's own
            // bean.
            SensorsTracker.getInstance().trackClickWithTitle(v, shortVideoActivity.currentState.beans.get(shortVideoActivity.currentState.position).getTitle(), "视频合集");
            if (shortVideoActivity.currentState.status == ShortVideoActivity.ListType.normalList) {//收藏的视频列表不能跳收藏的列表
                ArrayList<ShortVideoBean> arrayList = new ArrayList<>();
                arrayList.add(shortVideoBean);
                //保存一下content_id
                ShortVideoActivity.content_Id = shortVideoBean.getContent_id();
                if (watchPlayback != null) {
                    ShortVideoActivity.progress = (int) watchPlayback.getCurrentPosition();
                }
                ShortVideoState shortVideoState = new ShortVideoState(ShortVideoActivity.ListType.collections, 0, arrayList);
                ShortVideoActivity.start(shortVideoActivity, shortVideoState);
                shortVideoActivity.overridePendingTransition(R.anim.slide_in_right, 0);
            } else {
                ShortVideoCollectionFragment fragment = new ShortVideoCollectionFragment();
                fragment.show(getParentFragmentManager(), "");
                fragment.setTitleName(shortVideoActivity.currentState.beans.get(shortVideoActivity.currentState.position).getTitle());
            }
        });
        // The like state and count change locally before the vote request is sent; e.g. vote_cnt
        // 9999 with is_vote 0 becomes 10000 and switches to the "w" display.
        mbind.likeImage.setOnClickListener((v) -> {
            if (isErrorNet) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                return;
            }
            if (shortVideoBean.getIs_vote() == 1) {
                commonEvent.trackClick("取消点赞", shortVideoBean.getContent_id(), v);
                SensorsTracker.getInstance().trackClickWithTitle(v, shortVideoActivity.currentState.beans.get(shortVideoActivity.currentState.position).getTitle(), "取消点赞");
                shortVideoBean.setIs_vote(0);
                shortVideoBean.setVote_cnt(shortVideoBean.getVote_cnt() - 1);
            } else {
                commonEvent.trackClick("点赞", shortVideoBean.getContent_id(), v);
                shortVideoBean.setIs_vote(1);
                shortVideoBean.setVote_cnt(shortVideoBean.getVote_cnt() + 1);
                SensorsTracker.getInstance().trackClickWithTitle(v, shortVideoActivity.currentState.beans.get(shortVideoActivity.currentState.position).getTitle(), "点赞");
            }
            setLikeStatus();
            replyCommentModel.vote(shortVideoBean.getType(), shortVideoBean.getContent_id(), UserConfig.getInstance().getDeviceId(), null);
        });
        mbind.commentLayout.setOnClickListener((v) -> {
            if (isErrorNet) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                return;
            }
            SensorsTracker.getInstance().trackClickWithTitle(v, shortVideoActivity.currentState.beans.get(shortVideoActivity.currentState.position).getTitle(), "评论");
            // Shown in the child fragment manager, so it is tied to this page.
            ShortVideoCommentDialogFragment fragment = new ShortVideoCommentDialogFragment();
            fragment.show(getChildFragmentManager(), "");
        });
        mbind.shareLayout.setOnClickListener((v) -> {
            if (isErrorNet) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                return;
            }
            // Builds the share payload from the bean; the title takes the form "[category]title"
            // and the shared link carries the user's xueguan_code as a query parameter.
            TopicCircleShareBean bean = new TopicCircleShareBean();
            bean.setKindId(16);
            bean.setContent(shortVideoBean.getSummary());
            bean.setThumbCdnUrl(shortVideoBean.getThumb_cdn_url());
            bean.setCategoryKey(shortVideoBean.getCategory_key());
            bean.setDetailId(shortVideoBean.getSource_id());
            bean.setTitle("[" + shortVideoBean.getCategory_name() + "]" + shortVideoBean.getTitle());
            bean.setDetailUrl(shortVideoBean.getSource_url());
            bean.setCategory_name(shortVideoBean.getCategory_name());
            ShareUtil.shareDiagnose(getActivity(), shortVideoBean.getSource_url() + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), shortVideoBean.getTitle(), bean, shortVideoBean.getContent_id(), true, v);
            SensorsTracker.getInstance().trackClickWithTitle(v, shortVideoActivity.currentState.beans.get(shortVideoActivity.currentState.position).getTitle(), "分享");
        });
        mbind.seekBar.setOnSeekBarChangeListener(this);
        mbind.netHintLayout.setOnClickListener((v -> {
            if (isErrorNet) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
            }
        }));
        mbind.collectImage.setOnClickListener((v) -> {
            if (isErrorNet) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                return;
            }
            collectionOrCancel(shortVideoBean, v);
        });
        // Decrements only when the bean was collected and the result reports uncollected; every
        // other combination increments. The bean's flag is then overwritten with the result's
        // value.
        replyCommentModel.collectResult.observe(this, (entity) -> {
            if (entity != null && shortVideoBean != null) {
                if (shortVideoBean.getIs_collection() == 1 && entity.getData().getIs_collection() == 0) {
                    collect_cnt--;
                } else {
                    collect_cnt++;
                }
                shortVideoBean.setIs_collection(entity.getData().getIs_collection());
                setCollectionStatus(entity.getData().getIs_collection() == 1, collect_cnt);
            }
        });
    }

    //更新收藏状态和个数
    public void setCollectionStatus(boolean isCollect, int collect_cnt) {
        if (isCollect) {
            mbind.collectImage.setImageResource(R.mipmap.icon_shortvideo_collection_pre);
        } else {
            mbind.collectImage.setImageResource(R.mipmap.icon_shortvideo_collection_nor);
        }
        if (collect_cnt == 0) {
            mbind.collectCountText.setText("收藏");
        } else {
            if (collect_cnt <= 999) {
                mbind.collectCountText.setText(String.valueOf(collect_cnt));
            } else {
                if (collect_cnt > 999) {
                    mbind.collectCountText.setText("999+");
                } else {
                    mbind.collectCountText.setText(String.valueOf(collect_cnt));
                }
            }
        }
    }

    /**
     * Sends nothing without a content_id; the tracking label is chosen from the collect state
     * before the response arrives.
     */
    private void collectionOrCancel(ShortVideoBean shortVideoBean, View view) {
        if (replyCommentModel == null || shortVideoBean == null) return;
        if (!StringUtils.isEmpty(shortVideoBean.getContent_id())) {
            replyCommentModel.collect("short_video", shortVideoBean.getCategory_key(), shortVideoBean.getContent_id() + "", view, getViewLifecycleOwner());
            if (shortVideoBean.getIs_collection() == 0) {
                commonEvent.trackClick("收藏", shortVideoBean.getContent_id(), view);
            } else {
                commonEvent.trackClick("取消收藏", shortVideoBean.getContent_id(), view);
            }
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    @Override
    public String getVideoId() {
        // The VOD id the task manager needs to fetch player info for this page.
        return shortVideoBean.getJump_params().getSdk_video_vodid();
    }

    @Override
    public void saveInfo(WebinarInfo webinarInfo) {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(getActivity())
                    .vodPlayView(mbind.playerContainer)
                    .callback(new PlayerCallback())
                    .build();
            watchPlayback.setWebinarInfo(webinarInfo);
            watchPlayback.setScaleType(1);
        }
    }


    @Override
    public void updateProgress() {
        if (watchPlayback != null && watchPlayback.isPlaying()) {
            int position = (int) watchPlayback.getCurrentPosition();
            mbind.seekBar.setProgress(position);
            if (isTrySee) {
                if (position >= trySeeTime) {
                    isTrySeeWait = true;
                    showTrySeeUi();
                }
            }
        }
    }

    private void showTrySeeUi() {
        // Pauses without seeking; replay or seeking resumes from a chosen point.
        watchPlayback.onPause();
        mbind.trySeeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inner class so it can update this fragment's views and playback flags directly.
     */
    final class PlayerCallback implements VHPlayerListener {

        @Override
        public void onStateChanged(Constants.State state) {
            LogUtils.d(TAG, title + state.name());
            switch (state) {
                // On START the error view clears, the seek bar's max becomes the duration, loading
                // stops, and the first START seeks to the saved position if the page is visible.
                case START:
                    if (isErrorNet) {
                        isErrorNet = false;
                        showErrorNetView(false);
                    }
                    mbind.seekBar.setVisibility(View.VISIBLE);
                    mbind.seekBar.setMax((int) (watchPlayback.getDuration()));
                    videoDuration = watchPlayback.getDuration();
                    isPlayNow = true;
                    mbind.durationText.setText(TimeFormatUtils.formatTime(watchPlayback.getDuration()));
                    mbind.loadingImage.setVisibility(View.GONE);
                    mbind.pauseImage.setVisibility(View.GONE);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    shortVideoActivity.stopLoading();
                    if (firstInit) {
                        firstInit = false;
                        if (isVisible) {
                            jumpProgress();
                        }
                    }
                    // A page preloaded while off screen pauses itself here; onResume resumes it
                    // once it becomes visible.
                    if (!isVisible) {
                        Log.i(TAG, shortVideoBean.getTitle() + "已经初始化过视频了，暂停播放");
                        watchPlayback.onPause();
                        return;
                    }
                    break;
                case BUFFER://正在缓冲
                    // Guarded because animationDrawable is null when the page opened offline.
                    if (animationDrawable != null) {
                        mbind.loadingImage.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                    break;
                case STOP:
                case END:
                    // Stops the Timer from counting further seconds.
                    isPlayNow = false;
                    break;
                case NONE:
                    LogUtils.d(TAG, title + "视频初始化出错");
                    ToastUtils.showToast("视频初始化出错，请退出当前页面重试");
                    break;
            }
        }


        @Override
        public void onError(int i, int i1, String msg) {
            // Code -3 takes the network-error path, which disables actions until the next START;
            // code -1 dismisses the loading dialog. Every error also toasts the message.
            if (i == -3) {
                isErrorNet = true;
                showErrorNetView(true);
            } else if (i == -1) {
                LogUtils.e("微吼直播", "ERROR_CONNECT  " + msg);
                LoadingDialog.dismiss();
            }
            ToastUtils.showToast(msg);
            LogUtils.e(TAG, i + "innerErrorCode" + i1 + "msg" + msg);
        }


        @Override
        public void onEvent(int i, String s) {
            switch (i) {
                case 20202:
                    LogUtils.e(TAG, "20202msg" + s);
                    ToastUtils.showCenterToast("视频初始化失败，请退出当前页重试");
                    break;
                case -256:
                    // After a one-second delay the manager moves on to its next queued page and
                    // this player starts, so queued pages are started one after another.
                    AppContext.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d(TAG, title + "eventinitSuccess");
                            LogUtils.d(TAG, title + "处理完成准备处理下一个视频");
                            VideoTaskManager.getInstance().dealNextTask();
                            if (watchPlayback != null) {
                                watchPlayback.start();
                            }
                        }
                    }, 1000);
                    break;
            }
        }
    }

    private void jumpProgress() {
        // Seeks only when this page's content_id equals the saved one, using the statically saved
        // position.
        if (ShortVideoActivity.content_Id != null && shortVideoBean.getContent_id().equals(ShortVideoActivity.content_Id)) {
            watchPlayback.seekTo(ShortVideoActivity.progress);
            LogUtils.e(TAG, "视频跳转到" + ShortVideoActivity.progress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, title + "onresume");
        // Marks the page visible before resuming so the Timer and the START handler treat it as on
        // screen.
        isVisible = true;
        shortVideoActivity.setTitle(shortVideoBean.getTitle());
        if (watchPlayback != null) {
            jumpProgress();
            // Watchdog: if the player is still IDLE and not playing three seconds later, the queue
            // moves on and the user is told to try another video.
            if (watchPlayback.getPlayerState() == Constants.State.IDLE) {
                AppContext.getMainHandler().postDelayed(() -> {
                    if (watchPlayback != null && watchPlayback.getPlayerState() == Constants.State.IDLE && !watchPlayback.isPlaying()) {
                        VideoTaskManager.getInstance().dealNextTask();
                        ToastUtils.showCenterToast("当前视频播放状态异常，请浏览其他视频或退出页面重试！");
                    }
                }, 3000);
            }
            // A trial held at its limit stays paused until the replay button is used.
            if (isTrySeeWait) {
                return;
            }
            if (!watchPlayback.isPlaying()) {
                watchPlayback.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isVisible first stops the Timer from counting further seconds.
        isVisible = false;
        mbind.pauseImage.setVisibility(View.GONE);
        LogUtils.e(TAG, title + "onresume");
        commentBeans = null;
        if (shortVideoBean != null) {
            if (videoEvent != null) {
                // Reports only when at least one second was counted.
                if (playTime != 0) {
                    sendVideoEvent();
                }
            }
        }
        // A page left while playing is rewound to 0 so it starts over when shown again; a page
        // already paused keeps its position.
        if (watchPlayback != null && watchPlayback.isPlaying()) {
            watchPlayback.seekTo(0);
            mbind.seekBar.setProgress(0);
            watchPlayback.onPause();
            // Zeroing the saved position keeps the collection's target video from jumping again,
            // unless clickBack has just saved a position to carry back.
            if (!isDestroy) {
                if (isCollectionTargetVideo()) {
                    ShortVideoActivity.progress = 0;
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic and user changes alike, so the time label follows playback.
        mbind.currentTimeText.setText(TimeFormatUtils.formatTime(progress));
        // Progress is recorded for reporting only while playing, so drags made while paused are
        // not counted.
        if (isPlayNow) {
            this.progress = progress;
            judgeHasFinish();
        }
    }

    private void judgeHasFinish() {
        // Marks the video finished once progress is within 1000 of the duration; e.g. duration
        // 30000 and progress 29200 differ by 800.
        if (!hasFinishWatch && videoDuration != 0 && Math.abs(videoDuration - progress) <= 1000) {
            hasFinishWatch = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mbind.seekBar.setSelected(true);
        mbind.bottomLayout.setVisibility(View.GONE);
        mbind.collectionLayout.setVisibility(View.GONE);
        mbind.seekTimeLayout.setVisibility(View.VISIBLE);
    }

    /** Only TG and TGA users get the share button, and only when there are share targets. */
    private void updateShareLayout() {
        if ((isROLE_TG || isROLE_TGA) && !ObjectUtils.isEmpty(topicCircleShareListBean) && topicCircleShareListBean.getData().size() > 0) {
            mbind.shareLayout.setVisibility(View.VISIBLE);
        } else {
            mbind.shareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Dragging a trial past the limit clamps to 60000 and shows the trial overlay; e.g.
        // releasing at 75000 seeks to 60000. Any other release seeks and resumes.
        int progress = seekBar.getProgress();
        mbind.seekTimeLayout.setVisibility(View.GONE);
        // The bottom bar comes back only for free videos, matching initView.
        if (shortVideoBean.getAccess_deny() == 0) {
            mbind.bottomLayout.setVisibility(View.VISIBLE);
            updateShareLayout();
        }
        mbind.collectionLayout.setVisibility(View.VISIBLE);
        // The seek bar stays highlighted for two seconds after release.
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mbind.seekBar.setSelected(false);
            }
        }, 2000);
        if (watchPlayback == null) {
            return;
        }
        if (isTrySee && progress >= trySeeTime) {
            isTrySeeWait = true;
            showTrySeeUi();
            watchPlayback.seekTo(trySeeTime);
            mbind.seekBar.setProgress(trySeeTime);
        } else {
            mbind.pauseImage.setVisibility(View.GONE);
            watchPlayback.seekTo(progress);
            watchPlayback.onResume();
        }
    }

    /**
     * Passing true also shows a toast; false only hides the error layout.
     */
    private void showErrorNetView(boolean isErrorNet) {
        if (isErrorNet) {
            ToastUtils.showToast(getResources().getString(R.string.str_net_error));
            mbind.errorNetLayout.setVisibility(View.VISIBLE);
        } else {
            mbind.errorNetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, title + "ondestroyview");
        // Removed from the queue before the player is released so the manager no longer calls back
        // into this page.
        VideoTaskManager.getInstance().removeTask(this);
        if (watchPlayback != null) {
            watchPlayback.onPause();
            watchPlayback.releasePlayer();
            watchPlayback.destroy();
            watchPlayback = null;
        }
        if (timer != null) {
            // Cancelling stops the counter task; initView creates a new Timer and task next time.
            timer.cancel();
            timer = null;
        }
    }

    public ShortVideoBean getCurrentData() {
        return shortVideoBean;
    }

    /**
     * 合集列表中是否为需要跳转进度的目标视频
     */
    private boolean isCollectionTargetVideo() {
        // Without a saved content_id no page is a target.
        if (ShortVideoActivity.content_Id == null) {
            return false;
        }
        return shortVideoActivity.currentState.status == ShortVideoActivity.ListType.collections && ShortVideoActivity.content_Id.equals(shortVideoBean.getContent_id());

    }

    private boolean isCollection() {
        return shortVideoActivity.currentState.status == ShortVideoActivity.ListType.collections;
    }

    //    上个页面销毁的标志位
    public void clickBack() {
        // Saves the target video's position before going back so that the page for the same
        // content_id can seek there through jumpProgress; isDestroy keeps onPause from zeroing it.
        isDestroy = true;
        if (isCollectionTargetVideo()) {
            if (watchPlayback != null) {
                ShortVideoActivity.progress = (int) watchPlayback.getCurrentPosition();
            }
        }
    }


    /**
     * Volatile because the Timer thread reads it while player callbacks write it.
     */
    private volatile boolean isPlayNow = false;
    private long videoDuration = 0;


    public void sendVideoEvent() {
        // The reported watch point is the full duration when the player has ended, otherwise its
        // current position.
        if (watchPlayback != null) {
            if (watchPlayback.getPlayerState() == Constants.State.END) {
                videoPlannedSpeed = videoDuration;
            } else {
                videoPlannedSpeed = watchPlayback.getCurrentPosition();
            }
        }
        ShortVideoActivity.recentViewBean = shortVideoBean;
        // Counts as watched through if judgeHasFinish fired or recorded progress exceeds 80% of
        // the duration; e.g. 25000 of 30000 is about 0.83.
        isPlayBack = hasFinishWatch;
        if (videoDuration != 0) {
            if ((float) progress / videoDuration > 0.8) {
                isPlayBack = true;
            }
        }
        // Positions and duration are sent divided by 1000, and playTime as the number of
        // one-second ticks.
        videoEvent.trackProgramPlay(videoPlannedSpeed / 1000, videoDuration / 1000, (long) this.playTime, isPlayBack, shortVideoBean.getCategory_name(), shortVideoBean.getTitle(), shortVideoBean.getOwner_name(), shortVideoBean.getAdd_time(), shortVideoBean.getContent_id());
        videoEvent.trackLikesAndComments(shortVideoBean.getVote_cnt(), shortVideoBean.getReply_cnt());
        BaseTracker.refreshContentId();
        // Synchronized with the Timer task so a tick in progress cannot be lost or counted after
        // the reset.
        synchronized (this) {
            this.playTime = 0;
        }
        hasFinishWatch = false;
        progress = 0;
        isPlayNow = false;
    }

    /**
     * Number of one-second Timer ticks counted while playing and visible since the last report.
     */
    private int playTime = 0;//视频播放时长的统计
    private boolean hasFinishWatch = false;
    private long videoPlannedSpeed = 0;
    private boolean isPlayBack = false;

}
