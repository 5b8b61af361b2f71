/*
 * Runs a one-to-one chat screen. It reads the target ids from the intent extras, builds a
 * SubscriptionRequest and attaches itself to the shared QuoteSocketManager cache, which reports
 * room login, new and history messages, evaluations and errors through the ChatRoomCallback
 * methods below. Text, images, videos and evaluations are sent through the same cache. Picked
 * images form a queue in selectList that mHandler drains one at a time: compress, request an
 * upload token, upload with QNManager, send the image URL, and on send success take the next
 * image. The fields imageSending, selectList, targetDataBean, roomMemberBean and kindId carry
 * state between these asynchronous callbacks.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.result.RequestCode;
import com.telrerel.lib_common.util.result.ResultCallback;
import com.telrerel.lib_common.util.result.ResultCallbackManager;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.PlaceholderCallback;
import com.telrerel.yxg.callback.QiniuTokenCallback;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.PrivateWorkChatBinding;
import com.telrerel.yxg.viewmodel2.MessageViewModel;
import com.telrerel.yxg.viewmodel2.QiniuUploadViewModel;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.RoomMemberBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.manager.QNManager;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.MessageListAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleChatAdapter;
import com.telrerel.yxg.view.dialog.PersonCardDialog;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.widget.a.ChatMessageMenu;
import com.telrerel.yxg.view.widget.topiccircle.NewChatKeyboardView;
import com.telrerel.yxg.view.widget.watermark.WatermarkBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivateWorkChatActivity extends PermissionCheckerActivity<PrivateWorkChatBinding> implements ChatRoomCallback, GeneralDetailsCallback {
    /**
     * Intent extra keys used by the two start methods; initData reads the same keys as string
     * literals, so changing a constant's value without changing the matching literal breaks that
     * link.
     */
    public static final String OpenId = "toOpenId";
    public static final String QyUserId = "toQyUserId";
    public static final String ZiYuanId = "toZiYuanId";
    public static final String RoomId = "roomId";
    public static final String AppCode = "appCode";
    public static final String InBoxId = "inboxId";
    private View mView;
    private String toZiYuanId;
    /** The code of the chat room shown (empty when opened without one); read by MessageDialogManager. */
    public String roomCode = "";
    private int inboxId;
    private LinearLayoutManager layoutManager;
    private TopicCircleChatAdapter touGuChatAdapter;
    /**
     * Queue of image Uris waiting to upload; mHandler always takes and removes the first one, and
     * the photo callbacks replace the whole queue.
     */
    List<Uri> selectList = new ArrayList<>();
    /**
     * Set to true just before an uploaded image URL is sent, so onSendMessageSuccessResult can
     * tell an image confirmation apart and only then move on to the next queued image.
     */
    private boolean imageSending = false;
    private SubscriptionRequest chatHolder;
    private MessageViewModel topicCircleModel;
    public boolean isKf = false;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    private QiniuUploadViewModel qiNiuModel;
    /**
     * Starts as an empty bean, then takes whatever the login result holds, which may be null, so
     * readers check it and its room before use.
     */
    private RoomMemberBean roomMemberBean = new RoomMemberBean();
    private String xueguanCode;
    /**
     * Stays 0 until a login result carries a room; kinds 23 and 25 turn off the sender card on
     * message clicks.
     */
    private int kindId = 0;//聊天室的类型
    private String xueguanName;
    /**
     * Card of the other party. Once it is loaded, any later click on a message not sent by the
     * current user shows this same card without a new request.
     */
    PersonCardInfoHBean targetDataBean;
    private static final String NEED_BUY = "9000";
    /**
     * The what-code for mHandler. It is posted after a photo pick, after an upload or token
     * failure, and after an image send succeeds while images remain.
     */
    public static final int CONTINUE_UPLOAD = 0;

    @Override
    protected void initView(PrivateWorkChatBinding dataBinding) {
        initTitleBar();
        initRecyclerView();
        initKeyBoard();
        initData();
        initObserver();
    }

    private void initTitleBar() {
        //标题栏不做自动点击埋点
        SensorsTracker.getInstance().setIgnoreViewClick(mbind.titleBar);
        mbind.titleBar.setLeftImage(R.mipmap.ic_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed so that it detaches from the socket
                // cache the same way as the system back key.
                onBackPressed();
            }
        });
    }

    private void initData() {
        String toQyUserId = getIntent().getStringExtra("toQyUserId");
        String toOpenId = getIntent().getStringExtra("toOpenId");
        toZiYuanId = getIntent().getStringExtra("toZiYuanId");
        String roomIds = getIntent().getStringExtra("roomId");
        // roomCode is kept non-null for outside readers, while the raw roomIds, which can be null,
        // goes to SubscriptionRequest unchanged.
        roomCode = roomIds != null ? roomIds : "";
        // appCode falls back to 63 when the extra is missing; only the value 10 sets isKf.
        int appCode = getIntent().getIntExtra("appCode", 63);
        if (appCode == 10) {
            isKf = true;
        }
        // Falls back to -1 when the activity is started through the id-based method, which never
        // puts this extra.
        inboxId = getIntent().getIntExtra(InBoxId, -1);
        chatHolder = new SubscriptionRequest(this, toOpenId, toQyUserId, roomIds, appCode);
        // The loading view and the dialog stay up until onLoginRoomSuccessResult hides them, or
        // until onErrorResult dismisses the dialog.
        mbind.loadingView.setVisibility(View.VISIBLE);
        LoadingDialog.show(this);
        // Registers this activity as the chat callback for chatHolder; it is detached again in
        // onBackPressed and in the error path of onErrorResult.
        QuoteSocketManager.SingletonHolder.getInstance().getCache().attach(this, chatHolder);
        topicCircleModel = new ViewModelProvider(this).get(MessageViewModel.class);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        qiNiuModel = new ViewModelProvider(this).get(QiniuUploadViewModel.class);
        // Must follow the creation of qiNiuModel, because initCallback assigns its
        // uploadTokenCallback.
        initCallback();
        mbind.keyboardView.setContext(this);
    }

    private void initCallback() {
        //设置七牛云token的回调
        qiNiuModel.uploadTokenCallback = (QiniuTokenCallback) (qiniuTokenBean, filePath) -> {
            LogUtils.debug("开始上传七牛图片 。。。。。。");
            // The listener is set on the QNManager singleton before each upload, replacing the
            // listener of the previous image.
            QNManager.getInstance().setOnResultListener(new QNManager.OnResultListener() {
                @Override
                public void succeed(String resultUrl, File file) {
                    LogUtils.debug("七牛图片上传成功 。。。。。。");
                    LoadingDialog.dismiss();
                    // Must be set before sendImage so that the following send success resumes the
                    // queue.
                    imageSending = true;
                    QuoteSocketManager.SingletonHolder.getInstance().getCache().sendImage(PrivateWorkChatActivity.this, qiniuTokenBean, resultUrl);
                }

                @Override
                public void failed() {
                    LoadingDialog.dismiss();
                    // On upload failure the next queued image is tried; the failed one is not
                    // requeued.
                    mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
                }
            });
            if (!StringUtils.isEmpty(qiniuTokenBean.getToken()) && !StringUtils.isEmpty(qiniuTokenBean.getFileKey()) &&
                    !StringUtils.isEmpty(qiniuTokenBean.getAccessUrl())) {
                QNManager.getInstance().upLoad(filePath, qiniuTokenBean.getToken(), qiniuTokenBean.getFileKey(), qiniuTokenBean.getAccessUrl(), PrivateWorkChatActivity.this);
            } else {
                LoadingDialog.dismiss();
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        };
        ResultCallbackManager.getInstance().register(RequestCode.PICK_PHOTO, new ResultCallback() {
            @Override
            public void executeCallback(Object uri) {
                Uri realUri = (Uri) uri;
                // Clearing the queue drops any images left over from an earlier multi-select, so
                // only this photo is uploaded.
                selectList.clear();
                selectList.add(realUri);
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        });
        ResultCallbackManager.getInstance().register(RequestCode.TAKE_PHOTO, new ResultCallback() {
            @Override
            public void executeCallback(Object uri) {
                Uri realUri = (Uri) uri;
                selectList.clear();
                selectList.add(realUri);
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        });
        ResultCallbackManager.getInstance().register(RequestCode.MATISSE_MEDIA, new ResultCallback() {
            @Override
            public void executeCallback(Object selectImages) {
                // Takes the returned list itself as the queue, so mHandler removes items straight
                // from it.
                selectList = (List<Uri>) selectImages;
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        });
        ResultCallbackManager.getInstance().register(RequestCode.REQ_TAKE_VIDEO, new ResultCallback() {
            @Override
            public void executeCallback(Object url) {
                // A recorded video is sent directly as a single VideoBean holding the returned
                // URL, with no upload step here.
                VideoBean videoBean = new VideoBean();
                videoBean.setUrl((String) url);
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendVideos(PrivateWorkChatActivity.this, Collections.singletonList(videoBean));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        com.telrerel.yxg.view.widget.topiccircle.NewChatKeyboardView keyboardView = mbind.keyboardView;
        // When panelMode is 1 the input field is made non-focusable; in any other mode it becomes
        // focusable and the soft keyboard is hidden.
        if (keyboardView.panelMode == 1) {
            keyboardView.binding.inputEdit.setFocusable(false);
        } else {
            keyboardView.binding.inputEdit.setFocusable(true);
            KeyboardUtils.hideKeyboard(keyboardView.activity);
        }
    }

    private void initObserver() {
        topicCircleModel.personCardInfo.observe(this, (Observer) result -> {
            //设置数据
            targetDataBean = (PersonCardInfoHBean) result;
            // xueguanName comes from the login result and is still null if the card arrives before
            // login; the dialog opens only when the card holds a user.
            targetDataBean.setXgName(xueguanName);
            if (targetDataBean.getUser() != null) {
                showDialog();
            }
        });

    }

    private void initRecyclerView() {
        // Without a logged-in user the list, adapter, pull-to-refresh and click handlers are never
        // set up, and touGuChatAdapter stays null; the socket callbacks below check for that.
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }

        //设置屏幕的水印内容
        WatermarkBuilder.getInstance().setPrimaryText("ID:" + UserConfig.getInstance().getUser().getUserId()).resetColor().setSmallTextSize().attach(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        String openId = UserConfig.getInstance().getUser().getOpenId();
        touGuChatAdapter = new TopicCircleChatAdapter(this, openId);
        mbind.recyclerView.setAdapter(touGuChatAdapter);
        mbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //拉取当前最顶部，最老的一条消息
                MessageBean messageBean = touGuChatAdapter.getFirstMessage();
                if (messageBean == null) {
                    return;
                }
                //调用接口拉取消息
                QuoteSocketManager.SingletonHolder.getInstance().getCache().requestHistory(PrivateWorkChatActivity.this, messageBean.getId());
            }
        });
        //禁止加载更多
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(PrivateWorkChatActivity.this);
                mbind.keyboardView.resetInput(false);
                // Returning false lets the touch still reach the list, so scrolling and item
                // clicks keep working after the keyboard is closed.
                return false;
            }
        });
        ///消息列表点击事件操作
        touGuChatAdapter.messageActionListener = new MessageListAdapter.MessageActionListener() {

            @Override
            public void onContentClick(MessageBean bean, View view, View anchor) {
                ChatMessageMenu chatMessageMenu = new ChatMessageMenu();
                // The menu gets an empty title when the login result carried no room.
                String title = roomMemberBean != null && roomMemberBean.getRoom() != null ? roomMemberBean.getRoom().getTitle() : "";
                chatMessageMenu.showMenu(mbind.recyclerView, view, anchor, PrivateWorkChatActivity.this, bean, title);
            }

            @Override
            public void onRetryClick(MessageBean bean, View view) {

            }

            @Override
            public void onMessageClick(MessageBean bean) {
                if (kindId == 23 || kindId == 25) {
                    return;
                }
                //自己禁止点击打开详情
                if (!UserConfig.getInstance().getUser().getOpenId().equals(bean.getSender().getOpenId() + "")) {
                    //用户卡片打开逻辑
                    if (targetDataBean == null) {
                        //调用拉取名片的网络请求
                        topicCircleModel.requestPersonCard(null,bean.getSender().getOpenId() + "", toZiYuanId, true,xueguanCode);
                    } else {
                        showDialog();
                    }
                }

            }

            @Override
            public void onMediaClick(List<MediaBean> urls, int position) {
                //点击图片打开大图查看
                String[] urlStr = new String[urls.size()];
                for (int i = 0; i < urls.size(); i++) {
                    urlStr[i] = urls.get(i).getMediaUrl();
                }
                ImageViewActivity.startImageActivity(PrivateWorkChatActivity.this, urlStr, position);

            }

            @Override
            public void onNameClick(MessageBean bean, String openId, View view) {

            }

            @Override
            public void onAvatarClick(MessageBean bean, View view) {
                //按第一个媒体拉取详情
                List<MediaBean> mediaBeans = bean.getMedias();
                if (EmptyUtils.isEmpty(mediaBeans)) {
                    return;
                }
                MediaBean mediaBean = mediaBeans.get(0);
                if (!EmptyUtils.isEmpty(mediaBeans)) {
                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), mediaBean.getBizCategory() + "", null, mediaBean.getMediaId());
                }
            }

            @Override
            public void onMessageLongClick(MessageBean bean) {
                //打开文件浏览
                List<MediaBean> mediaBeans = bean.getMedias();
                if (EmptyUtils.isEmpty(mediaBeans)) {
                    return;
                }
                MediaBean mediaBean = mediaBeans.get(0);
                if (EmptyUtils.isEmpty(mediaBean)) {
                    return;
                }
                if (CharSequenceUtils.isEmpty(mediaBean.getMediaUrl())) {
                    return;
                }
                FileBrowserActivity.start(PrivateWorkChatActivity.this, mediaBean.getMediaUrl(), mediaBean.getMediaName());
            }

            @Override
            public void onMessageIndexClick(MessageBean bean, int position) {
                // Sends an evaluation for this message with the tapped index; success comes back
                // in onEvaluateMessageMessageSuccessResult.
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendEvaluate(PrivateWorkChatActivity.this, bean, position);
            }
        };
    }

    /**
     * Chooses a dialog by the two role codes. Nothing happens when the other user is missing or
     * when both sides are ROLE_TG. A ROLE_CUSTOMER or ROLE_USER peer gets the person card. A
     * ROLE_TG peer gets the teacher dialog only if the current user is not a customer or user. Any
     * other role shows nothing.
     */
    void showDialog() {
        UserBean userBean = targetDataBean.getUser();
        String myRoleCode = UserConfig.getInstance().getUser().getRoleCode();
        if (userBean == null) {
            return;
        }
        //双方都是投顾时不处理
        if (userBean.getRoleCode().equals("ROLE_TG") && myRoleCode.equals("ROLE_TG")) {
            return;
        }
        //如果对方是学员
        if (userBean.getRoleCode().equals("ROLE_CUSTOMER") || userBean.getRoleCode().equals("ROLE_USER")) {
            showCustomerInfoDialog();
        } else if (userBean.getRoleCode().equals("ROLE_TG")) {
            if (!myRoleCode.equals("ROLE_CUSTOMER") && !myRoleCode.equals("ROLE_USER")) {

                TeacherInfoDialog teacherInfoDialog = TeacherInfoDialog.create(this);
                // The send-message action is hidden in the teacher dialog because the user is
                // already in a chat.
                teacherInfoDialog.sendMessageVisible = false;
                // Of the three share callbacks, only the titled one acts, by opening the teacher
                // home page for the given room code.
                teacherInfoDialog.showTeacherInfo(userBean, new ShareCallback() {
                    @Override
                    public void shareContent(String title, String desc) {

                    }

                    @Override
                    public void openShareDialog(Context context, String roomCode) {

                    }

                    @Override
                    public void openShareDialogWithTitle(Context context, String roomCode, String title) {
                        TeacherHomeActivity.startActivitys(context, roomCode, title);
                    }
                });
            }
        }

    }

    void showCustomerInfoDialog() {
        PersonCardDialog.create(this).bindData(targetDataBean, new PlaceholderCallback() {
        });
    }

    private void initKeyBoard() {

        mbind.keyboardView.setOnSendClickListener(new NewChatKeyboardView.SendClickListener() {
            @Override
            public void onSend(String message) {
                // Text is sent straight through the socket cache; the echo returns through
                // onSendMessageSuccessResult, which appends it to the list.
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendText(PrivateWorkChatActivity.this, message, 0);
            }

            @Override
            public void onInputModeChanged() {
                // Scrolls to the last item 200 ms after the input mode changes rather than at
                // once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (touGuChatAdapter != null) {
                            mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * 启动投顾私聊
     */
    public static void startPrivateWorkChat(Activity activity, String toQyUserId, String toOpenId, String toSiYuanId, int appCode) {
        // Needs at least one of toQyUserId and toOpenId; no room id is passed, so roomCode becomes
        // empty in initData.
        if (activity == null) {
            return;
        }
        if (EmptyUtils.isEmpty(toQyUserId) && EmptyUtils.isEmpty(toOpenId)) {
            return;
        }
        Intent intent = new Intent(activity, PrivateWorkChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(QyUserId, toQyUserId);
        bundle.putString(OpenId, toOpenId);
        bundle.putString(ZiYuanId, toSiYuanId);
        bundle.putInt(AppCode, appCode);
        activity.startActivity(intent.putExtras(bundle));
    }

    /**
     * Opens the chat by inbox and room id instead of by target user ids.
     */
    public static void startPrivateWorkChat(Activity activity, int inboxId, String roomId, int appCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PrivateWorkChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(InBoxId, inboxId);
        bundle.putString(RoomId, roomId);
        bundle.putInt(AppCode, appCode);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_work_chat;
    }

    @Override
    public void onLoginRoomSuccessResult(ChatLoginResponse.DataBean dataBean) {

        // The server's message list replaces the adapter's list as a whole.
        List<MessageBean> messages = dataBean.getMessages();
        roomMemberBean = dataBean.getRoomMember();
        xueguanCode = dataBean.getXueguanCode();
        xueguanName = dataBean.getXueguanName();
        // Title and kindId are updated only when the login result has a room; otherwise kindId
        // stays 0.
        if(roomMemberBean!=null&&roomMemberBean.getRoom()!=null) {
            PrivateWorkChatActivity.this.setTitle(roomMemberBean.getRoom().getTitle());
            mbind.titleBar.setMiddleText(roomMemberBean.getRoom().getTitle());
            kindId = roomMemberBean.getRoom().getKindId();
        }
        if (touGuChatAdapter != null) {
            touGuChatAdapter.messages = messages;
            touGuChatAdapter.notifyDataSetChanged();
            // A fresh manager with stackFromEnd makes the list start at the bottom. Scrolling to
            // the last index with offset Integer.MIN_VALUE pins the newest message into view.
            LinearLayoutManager layoutManager = new LinearLayoutManager(PrivateWorkChatActivity.this);
            layoutManager.setStackFromEnd(true);
            layoutManager.scrollToPositionWithOffset(touGuChatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            mbind.recyclerView.setLayoutManager(layoutManager);
        }
        // The loading view and dialog are hidden 400 ms after the login result rather than at
        // once.
        AppContext.getMainHandler().postDelayed(() -> {
            mbind.loadingView.setVisibility(View.GONE);
            LoadingDialog.dismiss();
        }, 400);
    }

    @Override
    public void onSendMessageSuccessResult(MessageBean message) {
        //继续上传剩余图片
        if (imageSending) {
            imageSending = false;
            if (!EmptyUtils.isEmpty(selectList)) {
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        }
        LogUtils.debug("发送消息成功。。。。。");
        if (touGuChatAdapter != null) {
            // Every confirmed outgoing message, text or image, is appended and the list scrolls to
            // it.
            touGuChatAdapter.addMessage(message);
            mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean message) {

    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean message) {

    }

    @Override
    public void onReceiveNewMessageResult(MessageBean message) {
        if (touGuChatAdapter != null) {
            touGuChatAdapter.addMessage(message);
            mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
        }
    }

    /**
     * 历史消息插入到列表顶部
     *
     * @param messages
     */
    @Override
    public void onReceiveHistoryMessageResult(List<MessageBean> messages) {
        LogUtils.debug("私聊拉取消息的回调。。。。。");
        mbind.refreshLayout.finishRefresh();
        if (!EmptyUtils.isEmpty(messages)) {
            if (touGuChatAdapter != null) {
                // History is prepended in the order the server returns it, and the insert notice
                // covers exactly messages.size() rows, so the rows already shown keep their
                // positions.
                touGuChatAdapter.messages.addAll(0, messages);
                touGuChatAdapter.notifyItemRangeInserted(0, messages.size());
            }
        }
    }

    @Override
    public void onErrorResult(int code, String... msg) {
        if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
        }
        // The code is compared as text, so 9000 (NEED_BUY) or 403 sends the user to
        // NoPermissionActivity with the current title, detaches from the cache and closes the
        // screen. Any other code shows its message parts joined with no separator as a toast. The
        // loading dialog is dismissed in both cases.
        if (String.valueOf(code).equals(NEED_BUY) || String.valueOf(code).equals("403")) {
            NoPermissionActivity.start(this, mbind.titleBar.getMiddleTextView().getText().toString(), null);
            QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);
            finish();
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : msg) {
                sb.append(s);
            }
            ToastUtils.showToast(sb.toString() + "");
        }
        LoadingDialog.dismiss();
    }

    @Override
    public void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> list) {

    }

    public void onCallPhone(String roomCode) {

    }

    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend message) {
        // After an evaluation is sent, the room is joined again with the same chatHolder before
        // scrolling to the bottom.
        QuoteSocketManager.SingletonHolder.getInstance().getCache().joinRoom(chatHolder);
        if (touGuChatAdapter != null) {
            mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage evaluateMessage) {
        // Builds a local message of kind 13 from the evaluation event, with the event's score and
        // evaluator status 0, and appends it like a newly received message.
        MessageBean receiveMessage = new MessageBean();
        receiveMessage.setTraceId(evaluateMessage.getTraceId());
        receiveMessage.setKindId(13);
        receiveMessage.setRoomCode(evaluateMessage.getRoomCode());
        receiveMessage.setPublishTimeDesc(evaluateMessage.getPublishTime());
        MessageBean.EvaluatorBean evaluatorBean = new MessageBean.EvaluatorBean();
        evaluatorBean.setScore(evaluateMessage.getScore());
        evaluatorBean.setStatus(0);
        evaluatorBean.setTraceId(evaluateMessage.getTraceId());
        receiveMessage.setEvaluateVO(evaluatorBean);
        if (touGuChatAdapter != null) {
            touGuChatAdapter.addMessage(receiveMessage);
            mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onNoData() {
        // Stops whichever indicator is running, so an empty history page does not leave the
        // refresh spinner up.
        if (mbind.refreshLayout.isLoading()) {
            mbind.refreshLayout.finishLoadmore();
        }
        if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending CONTINUE_UPLOAD so no upload step runs after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Uploads queued images one by one. The first Uri is removed before compressing, so a repeated
     * CONTINUE_UPLOAD never picks it up twice. If compression fails, the token is requested for
     * a file path of the original Uri instead.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CONTINUE_UPLOAD) {
                if (StringUtils.isEmpty(selectList)) {
                    return;
                }
                // This dialog is dismissed by the token callback when the upload succeeds, fails,
                // or lacks token fields.
                LoadingDialog.show(PrivateWorkChatActivity.this);
                // 先上传七牛
                Uri uri = selectList.get(0);
                selectList.remove(uri);
                compress(uri, new CompressCallback() {
                    @Override
                    public void onCompressed(File file) {
                        // The token response and this path reach uploadTokenCallback, set in
                        // initCallback, which starts the upload.
                        qiNiuModel.requestUploadToken(file.getPath(), "images", mHandler, PrivateWorkChatActivity.this);
                    }

                    @Override
                    public void onCompressFailed(File file) {
                        qiNiuModel.requestUploadToken(FileExtensionUtil.getPathFromUri(PrivateWorkChatActivity.this, uri), "images", mHandler, PrivateWorkChatActivity.this);
                    }
                });
            }
        }
    };

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // Opens the page that matches the loaded media details requested from onAvatarClick.
        JumpNavigator.jumpFromGeneralDetailsWithGuide(this, generalDetailsBean);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Detaching stops the shared socket cache from calling back into this finishing activity.
        QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful result with request code 34 is handled here. Its "selectVideos"
            // list is sent as videos through the socket cache.
            if (requestCode == 34) {
                ArrayList<VideoBean> videos = (ArrayList<VideoBean>) data.getSerializableExtra("selectVideos");
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendVideos(PrivateWorkChatActivity.this, videos);
            }
        }
    }
}
