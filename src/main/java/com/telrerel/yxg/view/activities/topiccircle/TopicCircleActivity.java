/*
 * Runs a group chat room screen. It reads the room and app codes from the launching Intent,
 * subscribes to the shared socket cache, and fills the message list, the member drawer and a layer
 * of scrolling bullet comments from callbacks on that connection and on two view models. The room
 * login result decides which input bar shows and whether bullet comments load at all, and pulling
 * down asks for history older than the first shown message. Bullet comments are fetched, then
 * fetched again every three minutes by a Runnable posted to the app handler; back press and
 * destroy remove that pending post. Sender avatars for bullet comments are loaded on a worker
 * executor, made round, and drawn as image spans with a per-comment background painted by a custom
 * cache stuffer.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.TimeState;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.Flags;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.callback.DanmuCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.KgsJiepanCallback;
import com.telrerel.yxg.callback.MessageFreeCallback;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.callback.ZanCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.TopicCircleChatBinding;
import com.telrerel.yxg.module.bean.BulletCahtSaveBean;
import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MessageFreeEntity;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.RoomMemberBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.topic.UrlImageSpan;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.GroupChatAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.MessageListAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TeacherMemberAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.widget.a.ChatMessageMenu;
import com.telrerel.yxg.view.widget.danmu.BitmapImageSpan;
import com.telrerel.yxg.view.widget.danmu.DanmuChatKeyboardView;
import com.telrerel.yxg.view.widget.danmu.JsonDanmakuParser;
import com.telrerel.yxg.view.widget.watermark.WatermarkBuilder;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.viewmodel2.BulletChatViewModel;
import com.telrerel.yxg.viewmodel2.MessageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * <p>群聊详情页 </p>
 */
public class TopicCircleActivity extends PermissionCheckerActivity<TopicCircleChatBinding> implements MessageFreeCallback, KgsJiepanCallback,
        ChatRoomCallback, ZanCallback, DanmuCallback, GeneralDetailsCallback {
    private static final String TAG = "TopicCircleActivity";
    /**
     * Intent extra keys. start writes them into a Bundle, and initData reads ROOM_ID, APP_CODE,
     * TITLE_NAME and XG_BEAN back from the same Intent.
     */
    public static final String BOX_ID = "box_id";
    public static final String ROOM_ID = "room_id";
    public static final String APP_CODE = "app_code";
    public static final String TITLE_NAME = "title_name";
    public static final String TITLE = "title";
    public static final String XG_BEAN = "xg_bean";
    public static final String MARK_JIE_PAN = "markJiepan";

    private StatusViewManager statusViewManager = null;
    private int appCode;
    /**
     * Room code taken from the Intent. It is sent with the socket subscription, the notification
     * and bullet-mode requests, and the publish screen; member and bullet-comment loads instead
     * use the code carried in mRoomMemberBean after login.
     */
    public String roomCode;
    private YxgInfo xgBean;
    private TeacherMemberAdapter touGuChatRightAdapter;
    private GroupChatAdapter touGuChatAdapter;
    private MessageViewModel topicCircleModel;
    private String title;
    private String titleName;
    /**
     * Starts as an empty bean so that getRoom() null checks work before login.
     * onLoginRoomSuccessResult replaces it only when the response carries a member with a room.
     */
    private RoomMemberBean mRoomMemberBean = new RoomMemberBean();
    /**
     * Key in KeyValueStore for the first-visit guide overlay. It reads true until the user taps
     * through both guide images.
     */
    private static String isFirstOpen = "IS_FIRST_OPEN";
    /**
     * Keeps its value between 403 errors; onErrorResult derives the no-permission padding from it
     * and the content view height.
     */
    private int height;
    /**
     * Start of the next bullet-comment fetch window, as Unix seconds in a string. It is reset to
     * the current second after each non-empty fetch and whenever bullet comments are switched on
     * or allowed at login.
     */
    private String threenTime = "";
    private DanmakuContext mDanmakuContext;
    private JsonDanmakuParser mDanmakuParser;
    private BulletChatViewModel bulletChatModel;
    /**
     * Whether bullet comments are on for this member. It is set from allowDan at login and flipped
     * only in onSuccessAndOff after the server accepts a mode change.
     */
    private boolean bullet_on_off = false;
    /**
     * Whether room notifications are on (server msgMode 1). It is set in getMessage and flipped in
     * onSuccess after updateInboxConfig succeeds.
     */
    private boolean switch_btn_on_off = false;
    /**
     * 77dp converted to pixels; every avatar bitmap is scaled to this size before it becomes the
     * leading image span of a bullet comment.
     */
    private final int danmuSize = DisplayUtils.dp2px(77.0f);
    private Runnable danMuRunnable;
    private LinearLayoutManager layoutManager;
    //获取免打扰的接口
    private MessageFreeEntity.MessageFree messageFree;
    private SenderBean senderBean;
    //弹幕3分钟获取一次
    private final static int DANMU_DELAY = 3 * 60 * 1000;
    private boolean is_onclick = false;
    private ArticleDetailCallbackViewModel generalDetailsModel;

    /**
     * Same as the full start but with no YxgInfo bean, so xgBean is null on the opened screen and
     * the teacher-home jump in initObserver never runs.
     */
    public static void start(Context context, int box_id, String roomCode, int appCode, String title) {
        start(context, box_id, roomCode, appCode, null, title);
    }

    /**
     * A null context makes this a no-op. The title is stored only when non-empty, so otherwise
     * initData reads a null TITLE_NAME.
     */
    public static void start(Context context, int box_id, String roomCode, int appCode, YxgInfo bean, String title) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, TopicCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BOX_ID, box_id);
        bundle.putString(ROOM_ID, roomCode);
        bundle.putInt(APP_CODE, appCode);
        if (bean != null) {
            bundle.putSerializable(XG_BEAN, bean);
        }
        if (!CharSequenceUtils.isEmpty(title)) {
            bundle.putString(TITLE_NAME, title);
        }

        context.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(TopicCircleChatBinding mbind) {
        // The adapters and listeners are built before initData creates the view models and
        // attaches to the socket cache, so the login and message callbacks find the adapters
        // ready.
        initTitleBar();
        initRecycleView();
        initRightRecyclerView();
        initBottomView();
        initData();
    }

    private void initBottomView() {

        // On the no-permission panel the retry button opens a private work chat instead of
        // retrying this room.
        mbind.noPermissionColumn.retryButton.setOnClickListener(v -> {
            PrivateWorkChatActivity.startPrivateWorkChat(TopicCircleActivity.this, -1, null, 10);
        });
        mbind.danmuChatKeyboard.setContext(this);
        mbind.danmuChatKeyboard.setOnSendClickListener(new DanmuChatKeyboardView.OnSendClickListener() {
            @Override
            public void onSend(String content) {
                // A bullet comment needs the room code that only a successful login supplies;
                // before that the send is refused with a toast.
                if (mRoomMemberBean == null || mRoomMemberBean.getRoom() == null || ObjectUtils.isEmpty(mRoomMemberBean.getRoom().getRoomCode())) {
                    ToastUtils.showToast("\u53d1\u9001\u5f39\u5e55\u5931\u8d25");
                    return;
                }
                mbind.danmakuView.setVisibility(View.VISIBLE);
                bulletChatModel.postBulletChatLive(mRoomMemberBean.getRoom().getRoomCode(), statusViewManager, TopicCircleActivity.this, content);
                // Sending while bullet comments are off also asks the server to turn them on
                // (status 1). onSuccessAndOff then flips bullet_on_off and reloads the list.
                if (!bullet_on_off) {
                    BulletCahtSaveBean RoomCodebody = new BulletCahtSaveBean();
                    RoomCodebody.setRoomCode(roomCode);
                    RoomCodebody.setDanMode(1);
                    int status = 1;
                    bulletChatModel.sendMemberInfo(status, RoomCodebody);

                }
            }

            @Override
            public void onPanelToggle() {
                // Scrolls to the last message 200 ms after the emoji or keyboard panel toggles,
                // giving the list time to relayout at its new height.
                AppContext.getHandler().postDelayed(() -> {
                    if (touGuChatAdapter != null) {
                        mbind.contentRecycler.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
                    }
                }, 200);
            }

        });

    }

    private void initRightRecyclerView() {
        //成员列表右侧的滑动
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mbind.teacherListRecycler.setLayoutManager(manager);
        touGuChatRightAdapter = new TeacherMemberAdapter(this);
        mbind.teacherListRecycler.setAdapter(touGuChatRightAdapter);
        touGuChatRightAdapter.listener = memberBean -> {
            ChatRoomMemberResponse.ChatRoomMemberInfoBean.MemberInfoBean member = memberBean.getMember();
            if (member == null) {
                return;
            }
            // The third argument is false when the room's YxgInfo belongs to a different xueguan
            // code than the user's. The card result arrives through personCardInfo in
            // initObserver.
            if (xgBean != null && !xgBean.getXueguanCode().equals(UserConfig.getInstance().getXueGuanCode())) {
                topicCircleModel.loadPersonCard("", member.getOpenId(), false);

            } else {
                topicCircleModel.loadPersonCard("", member.getOpenId(), true);

            }
        };

        // Asks for the opposite notification mode: 2 when currently on, 1 when off. The switch
        // icon only changes when onSuccess or onFail reports back.
        mbind.switchBtnCheckbox.setOnClickListener(v -> {
            if (switch_btn_on_off) {
                topicCircleModel.updateInboxConfig(TopicCircleActivity.this, roomCode, 2);
            } else {
                topicCircleModel.updateInboxConfig(TopicCircleActivity.this, roomCode, 1);
            }
            if (mRoomMemberBean == null || mRoomMemberBean.getRoom() == null || mRoomMemberBean.getRoom().getTitle() == null) {
                return;
            }
            SensorsTracker.getInstance().trackClickWithTitle(v, mRoomMemberBean.getRoom().getTitle(), "");
        });

        mbind.switchBulletChat.setOnClickListener(v -> {
            // Debounces through the shared TimeState.timestamp, which is updated on every tap.
            // Taps at 0, 600 and 1,500 ms act only on the first, because the third comes 900 ms
            // after the second.
            long currentTime = System.currentTimeMillis();
            boolean isClick = currentTime - TimeState.timestamp >= 1000;
            TimeState.timestamp = currentTime;
            if (isClick) {
                BulletCahtSaveBean RoomCodebody = new BulletCahtSaveBean();
                RoomCodebody.setRoomCode(roomCode);
                // Mode 2 turns bullet comments off and mode 1 turns them on. The status passed
                // along returns in onSuccessAndOff, which decides whether to reload or clear the
                // view.
                if (bullet_on_off) {
                    RoomCodebody.setRoomCode(roomCode);
                    RoomCodebody.setDanMode(2);
                    int status = 2;

                    bulletChatModel.sendMemberInfo(status, RoomCodebody);
                } else {
                    RoomCodebody.setRoomCode(roomCode);
                    RoomCodebody.setDanMode(1);
                    int status = 1;

                    bulletChatModel.sendMemberInfo(status, RoomCodebody);
                }
                //弹幕模式设置
                if (mRoomMemberBean == null || mRoomMemberBean.getRoom() == null || mRoomMemberBean.getRoom().getTitle() == null)
                    return;
                SensorsTracker.getInstance().trackClickWithTitle(v, mRoomMemberBean.getRoom().getTitle(), "");
            }
        });

        // Touching the message list collapses the bullet-comment input. Returning false leaves the
        // touch to the list, so scrolling still works.
        mbind.contentRecycler.setOnTouchListener((v, event) -> {
            mbind.danmuChatKeyboard.resetInput(false);
            return false;
        });
    }

    private void initRecycleView() {
        if (UserConfig.getInstance().getUser() != null) {
            // Overlays a watermark of the signed-in user's id. It is skipped when no user is
            // loaded.
            WatermarkBuilder.getInstance().setPrimaryText(UserConfig.getInstance().getUser().getUserId() + "")
                    .resetColor().setSmallTextSize().attach(this);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.contentRecycler.setLayoutManager(layoutManager);
        touGuChatAdapter = new GroupChatAdapter(this, UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId());
        mbind.contentRecycler.setAdapter(touGuChatAdapter);
        // Load-more is disabled, so only pull-down refresh is active. It pages backwards through
        // history.
        mbind.smartRefreshLayout.setEnableAutoLoadmore(false);
        mbind.smartRefreshLayout.setEnableLoadmore(false);
        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.info("");
                if (touGuChatAdapter == null) {
                    return;
                }
                // History is requested relative to the id of the oldest shown message. The reply
                // arrives in onReceiveHistoryMessageResult or onNoData, and both close the refresh
                // header.
                MessageBean firstMessage = touGuChatAdapter.getFirstMessage();
                if (firstMessage != null) {
                    QuoteSocketManager.SingletonHolder.getInstance().getCache().requestHistory(TopicCircleActivity.this, firstMessage.getId());
                }

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });
        touGuChatAdapter.messageActionListener = new MessageListAdapter.MessageActionListener() {
            @Override
            public void onMessageClick(MessageBean bean) {
                String openId = bean.getSender().getOpenId();
                String qyUserId = bean.getSender().getQyUserId();
                senderBean = bean.getSender();
                is_onclick = true;
                // Clicks on the user's own messages do nothing further. senderBean is still
                // recorded for the teacher dialog.
                if (UserConfig.getInstance().getUser().getOpenId().equals(String.valueOf(openId))) {
                    return;
                }
                if (xgBean != null && !xgBean.getXueguanCode().equals(UserConfig.getInstance().getXueGuanCode())) {
                    topicCircleModel.loadPersonCard("", openId, false);
                } else {
                    topicCircleModel.loadPersonCard("", openId, true);
                }
            }

            @Override
            public void onMessageIndexClick(MessageBean bean, int idx) {

            }

            @Override
            public void onMessageLongClick(MessageBean bean) {
                // A long press opens only the first attached media, and only when it has a URL.
                // Messages without media ignore it.
                List<MediaBean> medias = bean.getMedias();
                if (ObjectUtils.isEmpty(medias)) {
                    return;
                }
                MediaBean mediaBean = medias.get(0);
                if (ObjectUtils.isEmpty(mediaBean)) {
                    return;
                }
                if (!CharSequenceUtils.isEmpty(mediaBean.getMediaUrl())) {
                    FileBrowserActivity.start(TopicCircleActivity.this, mediaBean.getMediaUrl(), mediaBean.getMediaName());
                }
            }

            @Override
            public void onAvatarClick(MessageBean bean, View view) {
                SensorsTracker.getInstance().trackClickWithTitle(view, mRoomMemberBean.getRoom() == null ? null : mRoomMemberBean.getRoom().getTitle(), bean.getTitle());
                List<MediaBean> medias = bean.getMedias();
                // Without media, the article is looked up by the message's category key and detail
                // id. Otherwise the first media's category and media id are used. The result comes
                // back in onGeneralDetailsResut.
                if (ObjectUtils.isEmpty(medias)) {
                    // 文章详情

                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), "" + bean.getCategoryKey(), null, bean.getDetailId());
                } else {
                    MediaBean mediaBean=medias.get(0);
                    if (!ObjectUtils.isEmpty(medias)){
                        generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), "" + mediaBean.getBizCategory(), null, mediaBean.getMediaId());
                    }
                }
            }

            @Override
            public void onContentClick(MessageBean bean, View v, View chatView) {
                ChatMessageMenu menu = new ChatMessageMenu();
                menu.showMenu(mbind.contentRecycler, v, chatView, TopicCircleActivity.this, bean, mRoomMemberBean.getRoom() == null ? null : mRoomMemberBean.getRoom().getTitle());
            }

            @Override
            public void onMediaClick(List<MediaBean> medias, int idx) {
                // Collects every media URL so the image viewer can page through all of them,
                // starting at the tapped index.
                String[] urls = new String[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    urls[i] = medias.get(i).getMediaUrl();
                }
                ImageViewActivity.startImageActivity(TopicCircleActivity.this, urls, idx);
            }

            @Override
            public void onNameClick(MessageBean currMsg, String emojiName, View v) {
                // Works out the vote type. Re-picking the emoji the user already voted for sends
                // nothing. Having voted a different emoji sends type 2, a first vote sends 1, and
                // an empty emoji name sends -1. For example, with a prior vote on "A", tapping "B"
                // sends 2.
                int sendType = 1;
                boolean selfVoted = false;
                if (!StringUtils.isEmpty(currMsg.getEmojiListVOList())) {
                    for (int i = 0; i < currMsg.getEmojiListVOList().size(); i++) {
                        MessageBean.EmojiListVO emoji = currMsg.getEmojiListVOList().get(i);
                        if (emoji.getVoted() && emojiName.equals(emoji.getEmojiName())) {
                            return;
                        }
                        if (emoji.getVoted() && !emojiName.equals(emoji.getEmojiName())) {
                            selfVoted = true;
                            break;
                        }
                    }
                }
                if (StringUtils.isEmpty(emojiName)) {
                    sendType = -1;
                } else {
                    sendType = selfVoted ? 2 : 1;
                }
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendVote(TopicCircleActivity.this, currMsg.getId(), emojiName, sendType);

            }

            @Override
            public void onRetryClick(MessageBean bean, View view) {
                if (mRoomMemberBean.getRoom() != null && !CharSequenceUtils.isEmpty(mRoomMemberBean.getRoom().getTitle())) {
                    SensorsTracker.getInstance().trackClickWithTitle(view, mRoomMemberBean.getRoom().getTitle(), "");
                }
                // Looks up the KGS jiepan item by the message's trace id. getKGSJiepanResult then
                // opens the first match.
                topicCircleModel.loadKgsJiepan(
                        bean.getTraceId() + "",
                        TopicCircleActivity.this,
                        TopicCircleActivity.this);
            }
        };

    }

    /**
     * 弹出老师和学生详情弹窗
     */
    private void showTeacherDialog(UserBean bean) {
        // Shows the profile dialog for a user whose card is in the current xueguan. Each share
        // callback navigates and then closes the right-hand member drawer.
        TeacherInfoDialog teacherInfoDialog = TeacherInfoDialog.create(TopicCircleActivity.this);
        teacherInfoDialog.teacherCode = roomCode;
        teacherInfoDialog.senderInfo = senderBean;
        teacherInfoDialog.trackPageName = mRoomMemberBean.getRoom() == null ? null : mRoomMemberBean.getRoom().getTitle();
        teacherInfoDialog.showTeacherInfo(bean, new ShareCallback() {
            @Override
            public void shareContent(String startState, String userName) {
                PrivateWorkChatActivity.startPrivateWorkChat(TopicCircleActivity.this, userName, startState, null, 31);
                mbind.drawerLayout.closeDrawer(Gravity.RIGHT);

            }

            @Override
            public void openShareDialogWithTitle(Context context, String qyUserId, String xueGuanCode) {
                TeacherHomeActivity.startActivitys(context, qyUserId, xueGuanCode);
                mbind.drawerLayout.closeDrawer(Gravity.RIGHT);

            }

            @Override
            public void openShareDialog(Context context, String xgCode) {
                // Builds a minimal SenderBean from the dialog's user, with name, qy user id and
                // user id, for the teacher topic screen.
                SenderBean sender = new SenderBean();
                sender.setName(bean.getRealName());
                sender.setQyUserId(bean.getQyUserId());
                sender.setUserId(bean.getUserId());
                TopicCircleTeacherActivity.start(context, sender, xgCode);
                mbind.drawerLayout.closeDrawer(Gravity.RIGHT);

            }
        });
    }


    /**
     * 数据处理
     */
    private void initData() {
        // The app code defaults to 30 when the extra is missing. It travels with the socket
        // subscription and the publish screen.
        appCode = getIntent().getIntExtra(APP_CODE, 30);
        roomCode = getIntent().getStringExtra(ROOM_ID);
        titleName = getIntent().getStringExtra(TITLE_NAME);
        setTitle(titleName);
        xgBean = (YxgInfo) getIntent().getSerializableExtra(XG_BEAN);
        getIntent().getIntExtra(APP_CODE, -1);
        topicCircleModel = new ViewModelProvider(this).get(MessageViewModel.class);
        bulletChatModel = new ViewModelProvider(this).get(BulletChatViewModel.class);
        // Registers this activity for bullet-comment results; those arrive in onSuccessBulletChat,
        // onSuccessDiscuss, onSuccessAndOff and the fail callbacks.
        bulletChatModel.setCallbacks(null, this);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);

        // Fetches the room's notification mode, which is delivered to getMessage.
        topicCircleModel.loadMessageFreeSts(TopicCircleActivity.this, roomCode);
        // The loading dialog stays up until the socket cache answers the subscription with
        // onLoginRoomSuccessResult or onErrorResult; both dismiss it.
        LoadingDialog.show(this);
        QuoteSocketManager.SingletonHolder.getInstance().getCache().attach(this, new SubscriptionRequest(this, roomCode, appCode));
        mDanmakuContext = DanmakuContext.create();
        mDanmakuParser = new JsonDanmakuParser();
        initTitleBar();

        mbind.llInput.setOnClickListener(v -> openPublishActivity());
        initViewDanmu();
        initObserver();
        // Polls bullet comments. It waits for a login that supplied a room code, and each success
        // or failure reschedules it through postDanMuRunnable.
        danMuRunnable = new Runnable() {
            @Override
            public void run() {
                if (mRoomMemberBean == null || mRoomMemberBean.getRoom() == null || ObjectUtils.isEmpty(mRoomMemberBean.getRoom().getRoomCode())) {
                    return;
                }
                // When threenTime is empty, the window starts three minutes back. With a clock of
                // 600,000 ms, timening is 420,000 and threenTime becomes "420".
                long timening = System.currentTimeMillis() - DANMU_DELAY;
                if (ObjectUtils.isEmpty(threenTime)) {
                    threenTime = String.valueOf(timening / 1000);
                }
                bulletChatModel.loadBulletChats(mRoomMemberBean.getRoom().getRoomCode(), threenTime, statusViewManager, TopicCircleActivity.this);
            }
        };

    }

    @Override
    public void initStatusBar() {
        // Uses a white status bar with dark icons to match the white title bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).statusBarColor(R.color.white).init();

    }

    private void initTitleBar() {
        mbind.titleBarTopicCircleChat.setMiddleText("")
                .setLeftImage(R.mipmap.ic_back);
        // Back goes through onBackPressed so that the socket cache is detached and the poll is
        // cancelled before finishing.
        mbind.titleBarTopicCircleChat.setLeftClickListener(v -> {
            SensorsTracker.getInstance().setIgnoreViewClick(v);
            onBackPressed();
        }).setRightClickListener(v -> {
            // Collapses both the bullet-comment input and the soft keyboard before opening the
            // member drawer, so neither stays over the drawer.
            mbind.danmuChatKeyboard.resetInput(true);
            KeyboardUtils.hideSoftInputIfActive(this);
            if (mRoomMemberBean.getRoom() != null && !CharSequenceUtils.isEmpty(mRoomMemberBean.getRoom().getTitle())) {
                SensorsTracker.getInstance().trackClickWithTitle(v, mRoomMemberBean.getRoom().getTitle(), mRoomMemberBean.getRoom().getTitle() + "");
            }
            mbind.drawerLayout.openDrawer(Gravity.RIGHT);
        });
        // Sizes the right-hand teacher icon to 24dp square with a 16dp end margin.
        int size = DisplayUtils.dp2px(24.0f);
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) mbind.titleBarTopicCircleChat.getRightImageView().getLayoutParams());
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.setMarginEnd(DisplayUtils.dp2px(16.0f));
        mbind.titleBarTopicCircleChat.setRightImage(R.mipmap.kgs_icon_teacher);
    }

    private void initObserver() {
        //点击头像
        topicCircleModel.personCardInfo.observe(this, (PersonCardInfoHBean o) -> {
            UserBean bean = o.getUser();
            if (bean == null) {
                return;
            }
            if (o.isCurrentXg()) {
                showTeacherDialog(o.getUser());
                return;
            }
            if (xgBean != null) {
                if (Flags.enabled) {
                    ToastUtils.showToast("\u6682\u4e0d\u652f\u6301\u67e5\u770b\u8be5\u8001\u5e08");
                    return;
                }
                TeacherHomeActivity.startActivitys(TopicCircleActivity.this, bean.getQyUserId(), xgBean.getXueguanCode());
            }
        });

    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean detailsBean) {
        // Routes the loaded article detail through the shared navigator for both article-click
        // paths in the message list.
        JumpNavigator.jumpFromGeneralDetailsWithGuide(this,detailsBean);
    }

    private void initViewDanmu() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        // Scrolling bullet comments use at most 3 lines, and scrolling and top-fixed ones are kept
        // from overlapping.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        // 缓存
        BaseCacheStuffer.Proxy cacheStufferAdapter = new BaseCacheStuffer.Proxy() {

            @Override
            public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {

            }
        };
        // Configures the stroked style, scroll speed and text scale at 1.2, line limits and
        // overlap rules. setCacheStuffer is called twice, the later call passing DanmuCacheStuffer
        // with no proxy.
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 0)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), cacheStufferAdapter)  // 图文混排使用SpannedCacheStuffer
                .setCacheStuffer(new DanmuCacheStuffer(this), null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        mDanmakuParser = new JsonDanmakuParser();
        // Preparing parses through JsonDanmakuParser; the prepared callback below starts playback
        // once parsing is done.
        mbind.danmakuView.prepare(mDanmakuParser, mDanmakuContext);
        mbind.danmakuView.enableDanmakuDrawingCache(true);
        if (mbind.danmakuView != null) {
            mbind.danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {
                    // Hides the bullet-comment layer once drawing finishes. Sending a comment or
                    // receiving a non-empty list makes it visible again.
                    mbind.danmakuView.setVisibility(View.GONE);
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                    LogUtils.info("", "" + danmaku.text);
                }

                @Override
                public void prepared() {
                    mbind.danmakuView.start();
                }

            });
        }
        mbind.danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // A click opens the details of the first danmaku in the clicked set. Its userId
                // holds the bullet comment id set in addDanmaKuShowTextAndImage.
                BaseDanmaku latest = danmakus.last();
                danmakus.getCollection();
                BaseDanmaku first = danmakus.first();

                if (null != latest) {

                    TopicDanMuDetailsActivity.start(TopicCircleActivity.this, first.userId, mRoomMemberBean.getRoom().getRoomCode());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                // A click on the view's empty area is treated as a click on every currently
                // visible danmaku.
                this.onDanmakuClick(view.getCurrentVisibleDanmakus());
                return true;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.warn("chatsocket", "cricledestroy");
        // Removes the pending poll, since the Runnable posted to the app-wide handler would
        // otherwise still fire after this screen is gone.
        if (danMuRunnable != null) {
            AppContext.getHandler().removeCallbacks(danMuRunnable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_circle_detail;
    }


    /**
     * 点击编辑按钮
     */
    public void openPublishActivity() {
        if (mRoomMemberBean.getRoom() == null) {
            return;
        }
        // Maps the room's jiepan flag to 1 or 0 for the publish screen.
        int markJiepan = mRoomMemberBean.getRoom().getMarkJiepan() ? 1 : 0;

        TopicPublishActivity.start(this, "" + mbind.titleBarTopicCircleChat.getMiddleTextView().getText(), roomCode, appCode, markJiepan);
    }

    @Override
    public void onLoginRoomSuccessResult(ChatLoginResponse.DataBean success) {
        // Login reply from the socket cache. It stores the member, sets the titles, loads the
        // member list, applies the bullet-comment permission and shows the first page of messages.
        LoadingDialog.dismiss();
        List<MessageBean> messages = success.getMessages();
        RoomMemberBean roomMember = success.getRoomMember();
        if (roomMember != null && roomMember.getRoom() != null) {
            mRoomMemberBean = roomMember;
            mbind.roomTeacher.setText(roomMember.getRoom().getTitle() + "");
            mbind.titleBarTopicCircleChat.setMiddleText(roomMember.getRoom().getTitle());
            topicCircleModel.loadRoomMembers(this, roomMember.getRoom().getRoomCode());
            // allowDan values: 0 hides every bullet-comment control, 1 turns them on and loads the
            // list at once, and 2 shows the controls with bullet comments off. Any other value
            // changes nothing.
            if (roomMember.getAllowDan() == 0) {
                mbind.switchBulletChat.setVisibility(View.GONE);
                bullet_on_off = false;
                mbind.danmuChatKeyboard.setVisibility(View.GONE);
                mbind.danmakuView.hide();
            } else if (roomMember.getAllowDan() == 1) {
                mbind.switchBulletChat.setVisibility(View.VISIBLE);
                mbind.switchBulletChat.setBackgroundResource(R.mipmap.bullet_chat_on);
                mbind.danmuChatKeyboard.setVisibility(View.VISIBLE);
                bullet_on_off = true;
                // Restarts the fetch window at the current second. This first load passes an empty
                // start, and onSuccessBulletChat then schedules the poll.
                threenTime = String.valueOf(System.currentTimeMillis() / 1000);
                bulletChatModel.loadBulletChats(roomMember.getRoom().getRoomCode(), "", statusViewManager, TopicCircleActivity.this);
            } else if (roomMember.getAllowDan() == 2) {
                mbind.switchBulletChat.setVisibility(View.VISIBLE);
                mbind.switchBulletChat.setBackgroundResource(R.mipmap.bullet_chat_off);
                mbind.danmuChatKeyboard.setVisibility(View.VISIBLE);
                bullet_on_off = false;
            }

            // Members who can talk get the publish bar, and the bullet-comment input is hidden
            // even when allowDan made it visible.
            if (roomMember.isCanTalk()) {
                mbind.llInput.setVisibility(View.VISIBLE);
                mbind.danmuChatKeyboard.setVisibility(View.GONE);

            } else {
                mbind.llInput.setVisibility(View.GONE);

            }
        }
        String roomTitle = roomMember != null && roomMember.getRoom() != null ? roomMember.getRoom().getTitle() : null;
        if (touGuChatAdapter != null) {
            touGuChatAdapter.setData(messages, false, roomTitle);
            // A fresh manager with stackFromEnd replaces the one set in initRecycleView, so the
            // newest message sits at the bottom on first show.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setStackFromEnd(true);
            manager.scrollToPositionWithOffset(touGuChatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            mbind.contentRecycler.setLayoutManager(manager);
        }

        if (touGuChatRightAdapter != null) {
            // The member adapter is given the room title through its roomId field, and it is null
            // when login carried no room.
            touGuChatRightAdapter.roomId = roomTitle;
        }

        //新手引导层 第一次打开聊天页面
        if (KeyValueStore.StoreHolder.instance.getBoolean(isFirstOpen, true)) {
            mbind.guideLayout.setVisibility(View.VISIBLE);
            mbind.guideLayout.findViewById(R.id.iv_guide_first).setOnClickListener(v -> {
                mbind.guideLayout.findViewById(R.id.iv_guide_secondly).setVisibility(View.VISIBLE);
                mbind.guideLayout.findViewById(R.id.iv_guide_first).setVisibility(View.GONE);
            });
            mbind.guideLayout.findViewById(R.id.iv_guide_secondly).setOnClickListener(v -> {
                mbind.guideLayout.setVisibility(View.GONE);
                KeyValueStore.StoreHolder.instance.putBoolean(isFirstOpen, false);
            });
        }
    }

    @Override
    public void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> response) {
        // An empty or null member list keeps whatever the drawer showed before.
        if (ObjectUtils.isEmpty(response)) {
            return;
        }
        if (touGuChatRightAdapter != null) {
            touGuChatRightAdapter.members = response;
            touGuChatRightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onZanLogicResult(String emojiId, int type) {

    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage success) {

    }

    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend success) {

    }

    @Override
    public void onSendMessageSuccessResult(MessageBean bean) {
        if (touGuChatAdapter != null) {
            // The user's own sent message is appended and scrolled into view, and the reaction
            // banner is hidden.
            touGuChatAdapter.addMessage(bean);
            mbind.contentRecycler.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
        }
        mbind.topicZan.setVisibility(View.GONE);

    }

    @Override
    public void onReceiveNewMessageResult(MessageBean bean) {
        if (touGuChatAdapter != null) {
            touGuChatAdapter.addMessage(bean);
        }
        mbind.contentRecycler.scrollToPosition(touGuChatAdapter.getItemCount() - 1);

    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean success) {

    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean bean) {
        // 直接更新
        if (touGuChatAdapter != null) {
            // A vote update is applied to its message in place. The reaction banner is shown, but
            // a name is added only when the vote has a target and is a cast vote.
            touGuChatAdapter.updateVote(bean);
        }
        mbind.topicZan.setVisibility(View.VISIBLE);

        if (bean.getTarget() == null || !bean.isVoted()) {
            return;
        }
        // 单独显示
        mbind.topicZan.addZan(bean.getTarget().getName(), bean.getCurrEmoji().getEmojiName());

    }

    @Override
    public void onReceiveHistoryMessageResult(List<MessageBean> success) {
        LogUtils.info("");
        // Closes whichever header or footer is animating, then puts the older messages ahead of
        // the current ones.
        if (mbind.smartRefreshLayout.isLoading()) {
            mbind.smartRefreshLayout.finishLoadmore();
        }
        if (mbind.smartRefreshLayout.isRefreshing()) {
            mbind.smartRefreshLayout.finishRefresh();
        }
        if (!ObjectUtils.isEmpty(success)) {
            if (touGuChatAdapter != null) {
                touGuChatAdapter.prependMessages(success, false);
            }

        }

    }

    @Override
    public void onErrorResult(int code, String... messages) {
        LoadingDialog.dismiss();
        // A 403 hides the right icon and shows the no-permission panel. After 50 ms, when the
        // panel has a height, it is padded down. With height 0 and an 800 px panel, height becomes
        // 800 and the top padding is 400.
        if (code == 403) {
            mbind.titleBarTopicCircleChat.getRightRoot().setVisibility(View.INVISIBLE);
            mbind.contentLayout.setVisibility(View.VISIBLE);
            mbind.noPermissionColumn.contentView.postDelayed(() -> {
                height = mbind.noPermissionColumn.contentView.getHeight() - height / 2;
                mbind.noPermissionColumn.contentView.setPadding(0, height / 2, 0, 0);
            }, 50);

        } else {
            // Any other error shows only its first message, if one was given.
            if (messages.length > 0) {
                ToastUtils.showToast(messages[0] + "");
            }
        }
    }

    public void onCallPhone(String mobile) {
        callPhoneWithPermission(mobile);
    }

    @Override
    public void onNoData() {
        if (mbind.smartRefreshLayout.isRefreshing()) {
            mbind.smartRefreshLayout.finishRefresh();
        }
        if (mbind.smartRefreshLayout.isLoading()) {
            mbind.smartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void getMessage(MessageFreeEntity.MessageFree bean) {
        messageFree = bean;
        // msgMode 1 means notifications on and 2 means off. Other values leave the switch as it
        // was.
        int msgMode = messageFree.getMsgMode();
        switch (msgMode) {
            case 1:
                switch_btn_on_off = true;
                mbind.switchBtnCheckbox.setBackgroundResource(R.mipmap.message_notification_on);
                break;
            case 2:
                switch_btn_on_off = false;
                mbind.switchBtnCheckbox.setBackgroundResource(R.mipmap.message_notification_off);
                break;
        }
    }

    @Override
    public void onSuccess() {
        // The server accepted the requested mode, so the state and icon flip to the opposite of
        // what they were when the switch was tapped.
        if (switch_btn_on_off) {
            mbind.switchBtnCheckbox.setBackgroundResource(R.mipmap.message_notification_off);
            switch_btn_on_off = false;
        } else {
            mbind.switchBtnCheckbox.setBackgroundResource(R.mipmap.message_notification_on);
            switch_btn_on_off = true;
        }
    }

    @Override
    public void onFail() {
        if (switch_btn_on_off) {
            mbind.switchBtnCheckbox.setBackgroundResource(R.mipmap.message_notification_off);
            switch_btn_on_off = true;
        } else {
            mbind.switchBtnCheckbox.setBackgroundResource(R.mipmap.message_notification_on);
            switch_btn_on_off = false;
        }
    }

    @Override
    public void getKGSJiepanResult(List<GeneralDetailsBean> response) {
        if (ObjectUtils.isEmpty(response)) {
            return;
        }
        // Only the first returned item is opened in the detail screen.
        TopicCircleDetailMessageActivity.start(this, response.get(0));
    }

    @Override
    public void onSuccessAndOff(int status) {
        // The server accepted the bullet-mode change, so the flag and icon flip. The status then
        // decides between showing and reloading (1) and clearing every displayed comment (2).
        if (bullet_on_off) {
            mbind.switchBulletChat.setBackgroundResource(R.mipmap.bullet_chat_off);
            bullet_on_off = false;
        } else {
            mbind.switchBulletChat.setBackgroundResource(R.mipmap.bullet_chat_on);
            bullet_on_off = true;
        }
        if (status == 1) {
            if (mRoomMemberBean != null && mRoomMemberBean.getRoom() != null
                    && !ObjectUtils.isEmpty(mRoomMemberBean.getRoom().getRoomCode())) {
                mbind.danmakuView.show();
            }
            threenTime = String.valueOf(System.currentTimeMillis() / 1000);
            // Reloads from an empty start, the same way login does when allowDan is 1.
            bulletChatModel.loadBulletChats(mRoomMemberBean.getRoom().getRoomCode(), "", statusViewManager, TopicCircleActivity.this);
        } else if (status == 2) {
            mbind.danmakuView.removeAllDanmakus(true);
        }
    }

    @Override
    public void onFailAndOff() {
        // The change failed, so bullet_on_off stays as it was and the icon is redrawn to match it.
        if (bullet_on_off) {
            mbind.switchBulletChat.setBackgroundResource(R.mipmap.bullet_chat_on);
            bullet_on_off = true;
        } else {
            mbind.switchBulletChat.setBackgroundResource(R.mipmap.bullet_chat_off);
            bullet_on_off = false;
        }
    }

    // 显示字和图片
    private void addDanmaKuShowTextAndImage(int userId, Bitmap bitmap, int backgroundResId, String text, String textColor, boolean is_link, boolean is_discuss) {
        // Builds one right-to-left scrolling comment with the given background and colour. Null or
        // empty text, or a missing factory result or view, adds nothing.
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mbind.danmakuView == null || text == null || ObjectUtils.isEmpty(text)) {
            return;
        }
        DanmuTag danmuTag = new DanmuTag();
        danmuTag.drawableRes = backgroundResId;
        danmaku.setTag(danmuTag);
        danmaku.userId = userId;
        danmaku.text = createSpannable(bitmap, text);
        danmaku.padding = 0;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        // isLive receives the is_link argument. is_discuss is not read in this method.
        danmaku.isLive = is_link;
        // Scheduled 800 ms past the view's current time so the item enters shortly after being
        // added rather than at a time already passed.
        danmaku.setTime(mbind.danmakuView.getCurrentTime() + 800);
        // Scales with screen density: at density 3.0 the size is 16 × 2.4 = 38.4.
        danmaku.textSize = 16 * (mDanmakuParser.getDisplayer().getDensity() - 0.6f);
        // textColor must be a colour string that Color.parseColor accepts; every caller here
        // passes "#FFFFFF".
        danmaku.textColor = Color.parseColor(textColor);
        danmaku.textShadowColor = Color.TRANSPARENT;
        mbind.danmakuView.addDanmaku(danmaku);

    }


    /**
     * The text is cut down by subString, then wrapped as three spaces, the text and two spaces.
     * Fixed emoji spans are applied, and the avatar bitmap replaces the first space, so "hi"
     * renders as the avatar, two spaces, "hi" and two spaces.
     */
    private SpannableStringBuilder createSpannable(Bitmap bitmap, String text) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("   ");

        text = replaceBlank(text);
        String text_s = subString(text, '[', ']', 15);
        spannableString = new SpannableStringBuilder("   " + text_s + "  ");

        spannableString = EmojiSpans.applyFixedEmojiSpans(this, spannableString);
        // Scales the avatar to danmuSize in every dimension so all comments show the same image
        // size.
        bitmap = UrlImageSpan.imageScale(bitmap, danmuSize, danmuSize, danmuSize, danmuSize, danmuSize, true);
        BitmapImageSpan span = new BitmapImageSpan(bitmap);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(null, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 截取英文方括号中间的字符串，不足指定长度,表情超过指定长度 追加省略号
     */

    public String subString(String text, char startChar, char endChar, int length) {
        // Shortens text for a bullet comment, counting a bracketed emoji code such as "[smile]" as
        // one unit. Each character first gets its own map entry keyed by its index.
        char[] chars = text.toCharArray();
        int[] temp = new int[chars.length];
        Map<Integer, String> map = new HashMap<>();

        Map<Integer, Integer> pos = new HashMap<Integer, Integer>();
        for (int i = 0; i < chars.length; i++) {
            //防止截断表情的时候乱码
            map.put(i, new String(new char[]{chars[i]}));
            temp[i] = chars[i];

        }

        int count = 0;

        List<Integer> sList = new ArrayList<Integer>();
        int startIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            sList.add((int) temp[i]);
            // 防止[[]]
            if (temp[i] == startChar) {
                // Each '[' is recorded with -1. A later ']' writes its index against the most
                // recent '[', so "a[b]" gives pos {1: 3}.
                pos.put(i, -1);
                startIndex = i;
            } else if (temp[i] == endChar && i > startIndex && startIndex != -1) {
                pos.put(startIndex, i);
            }
        }

        int num = 0;
        if (pos.size() > 0) {
            for (Map.Entry<Integer, Integer> integerIntegerEntry : pos.entrySet()) {
                StringBuilder tm = new StringBuilder();
                for (int j = 0; j < sList.size(); j++) {
                    // Moves every character of a matched bracket group into one string, removing
                    // the single-character entries and counting them in num. The group string is
                    // then stored under the '[' index.
                    if (integerIntegerEntry.getValue() > 0 && integerIntegerEntry.getKey() >= 0
                            && j >= integerIntegerEntry.getKey() && j <= integerIntegerEntry.getValue()) {
                        tm.append(map.get(j));

                        num++;
                        map.remove(j);

                    }

                }
                //防止截断表情的时候乱码
                String toString = tm.toString();

                map.put(integerIntegerEntry.getKey(), toString);

            }
        }
        // Counts each matched group as one unit. For "ab[smile]c", 10 characters minus 7 grouped
        // plus 1 group gives 4.
        int textLength = sList.size() - num + pos.size();

        StringBuilder resultStr = new StringBuilder();

        Set<Integer> set = map.keySet();
        // Appends up to `length` entries in the map's iteration order. Each entry is either one
        // character or one whole emoji code, so codes are never cut in half.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (count >= length) {
                break;
            }
            resultStr.append(entry.getValue());

            count++;
        }

        // The ellipsis depends on the literal 15 rather than the length argument; for example, 16
        // plain characters give the first 15 plus "...".
        return textLength < 15 ? resultStr.toString() : resultStr.toString() + "...";

    }


    @Override
    public void onSuccessBulletChat(BulletChatListEntity bulletChatListEntity) {
        // Handles a fetched bullet-comment list. Making the view visible and moving threenTime to
        // now happen only when the list is non-empty, and polling is rescheduled only in that
        // case.
        if (mbind.danmakuView == null) {
            return;
        }
        mbind.danmakuView.show();
        if (bulletChatListEntity.getData().getBullet_chat_list() == null || bulletChatListEntity.getData().getBullet_chat_list().size() == 0) {
            return;
        }
        mbind.danmakuView.setVisibility(View.VISIBLE);
        threenTime = String.valueOf(System.currentTimeMillis() / 1000);
        List<BulletChatListEntity.DataBean.BulletChatListBean> chatList = bulletChatListEntity.getData().getBullet_chat_list();
        LogUtils.error(TAG, "" + chatList.size());
        // Runs on the worker executor because each avatar is fetched synchronously. Items are
        // spaced 800 ms apart, and an empty content ends the whole task, so later items are not
        // shown.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < chatList.size(); i++) {
                        String icon_url = chatList.get(i).getIcon_url();
                        int is_reply = chatList.get(i).getIs_reply();
                        String content = chatList.get(i).getContent();
                        Thread.sleep(800);
                        Bitmap bitmap = ObjectUtils.isEmpty(icon_url) ? UrlImageSpan.imgToBitmap(TopicCircleActivity.this) : UrlImageSpan.getBitmapGlide(TopicCircleActivity.this, icon_url);
                        bitmap = UrlImageSpan.toRoundBitmap(bitmap);
                        if (ObjectUtils.isEmpty(content)) {
                            return;
                        }
                        // Replies (is_reply 1) use the first background drawable and every other
                        // comment uses the second.
                        if (is_reply == 1) {
                            addDanmaKuShowTextAndImage(chatList.get(i).getId(), bitmap, R.drawable.danmu_backgroud_one, content, "#FFFFFF", false, false);
                        }
                        else {
                            addDanmaKuShowTextAndImage(chatList.get(i).getId(), bitmap, R.drawable.danmu_backgroud_tow, content, "#FFFFFF", false, false);
                        }


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        ExecutorHolder.getExecutor().execute(task);

        // Schedules the next fetch three minutes from now. It is independent of how long the
        // background task takes.
        postDanMuRunnable();
    }

    @Override
    public void onSuccessDiscuss(DanmuDiscussEntity danmuDiscussEntity) {
        // Shows a single discussion item as one bullet comment. A null entity or discuss body is
        // ignored.
        if (danmuDiscussEntity == null || danmuDiscussEntity.getData().getDiscuss() == null) {
            return;
        }
        DanmuDiscussEntity.DataBean.DiscussBean discuss = danmuDiscussEntity.getData().getDiscuss();
        String content = discuss.getContent();
        String icon_url = discuss.getIcon_url();
        int id = discuss.getId();

        // 在子线程中真正获取 bitmap
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A missing icon URL falls back to the default image from imgToBitmap. Either
                // bitmap is rounded before use.
                Bitmap bitmap = ObjectUtils.isEmpty(icon_url) ? UrlImageSpan.imgToBitmap(TopicCircleActivity.this) : UrlImageSpan.getBitmapGlide(TopicCircleActivity.this, icon_url);
                bitmap = UrlImageSpan.toRoundBitmap(bitmap);
                if (ObjectUtils.isEmpty(content)) {
                    return;
                }
                mbind.danmakuView.show();
                addDanmaKuShowTextAndImage(id,
                        bitmap, R.drawable.danmu_backgroud_tow, content, "#FFFFFF", false, true);
            }
        });
    }

    @Override
    public void onFailBulletChat() {
        // Keeps polling after a failed fetch so the next attempt runs three minutes later.
        postDanMuRunnable();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts polling when the screen returns from the background. It does nothing when
        // initData has not built the Runnable.
        postDanMuRunnable();
    }

    @Override
    public void onBackPressed() {
        // Detaches from the socket cache and cancels polling before finishing. The detach happens
        // only here, not in onDestroy.
        QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);
        if (danMuRunnable != null) {
            AppContext.getHandler().removeCallbacks(danMuRunnable);
        }
        finish();
    }

    /**
     * Removing before posting leaves at most one pending run of danMuRunnable, however many
     * success, failure and restart paths call this.
     */
    private void postDanMuRunnable() {
        if (danMuRunnable != null) {
            AppContext.getHandler().removeCallbacks(danMuRunnable);
            AppContext.getHandler().postDelayed(danMuRunnable, DANMU_DELAY);
        }
    }

    /**
     * Carries the background drawable of one danmaku from addDanmaKuShowTextAndImage to
     * DanmuCacheStuffer.drawBackground through the danmaku tag.
     */
    final class DanmuTag {
        public int drawableRes;
    }


    /**
     * Draws bullet comments with a 5dp padding, no text outline, and a per-item background taken
     * from its DanmuTag. Items without a DanmuTag get no background.
     */
    public static final class DanmuCacheStuffer extends SpannedCacheStuffer {

        Context context;

        public DanmuCacheStuffer(Context context) {
            this.context = context;
        }

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // 设置自定义padding
            danmaku.padding = UIUtil.dip2px(context, 5.0);
            LogUtils.error(TAG, "" + danmaku.padding);
            super.measure(danmaku, paint, fromWorkerThread);
        }

        /**
         * Left empty, so no outline is drawn even though the context uses the stroked style.
         */
        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            Object tag = danmaku.tag;
            if (tag instanceof DanmuTag) {
                DanmuTag danmuTag = (DanmuTag) tag;

                // 绘制自定义背景
                Drawable buyDrawable = ContextCompat.getDrawable(context, danmuTag.drawableRes);
                float paintHeight = danmaku.paintHeight;
                float paintWidth = danmaku.paintWidth;
                LogUtils.error(TAG, "" + paintHeight + "" + paintWidth);
                // The background starts 24 px below the top of the item and spans its measured
                // paint width and height.
                buyDrawable.setBounds(new Rect(0, 24, (int) paintWidth, (int) paintHeight));
                buyDrawable.draw(canvas);
            }
        }
    }

}
