package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.action.ActionCallback;
import com.telrerel.lib_common.util.action.ActionDispatcher;
import com.telrerel.lib_common.util.action.ActionType;
import com.telrerel.lib_common.util.android.KeyboardUtil;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.check.ListUtils;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtil;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.FragmentPrivateBinding;
import com.telrerel.yxg.data.CustomerInfoCallback;
import com.telrerel.yxg.data.PersonCardCallback;
import com.telrerel.yxg.callback.QiniuTokenCallback;
import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.listener.ChatMessageCallback;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.module.bean.RoomMemberBean;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.viewmodel2.QiniuUploadViewModel;
import com.telrerel.yxg.viewmodel2.TopicCircleViewModel;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.ChatCheckMessageResponse;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.CheckMessageBean;
import com.telrerel.yxg.module.bean.CheckMsgIdInfo;
import com.telrerel.yxg.module.bean.DelMessageBean;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.module.bean.TopMessageInfo;
import com.telrerel.yxg.module.bean.TopMessageSend;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.manager.QNManager;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.person.ComplaintActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.topiccircle.PersonCardBuilder;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TouGuChatAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.BaseChatAdapter.MessageItemListener;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.view.dialog.CustomerInfoDialog;
import com.telrerel.yxg.view.widget.popup.MessageOperateWindow;
import com.telrerel.yxg.view.widget.watermark.ToastBuilder;
import com.telrerel.yxg.view.widget.topiccircle.NewChatKeyboardView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for a one-to-one chat. It joins the room when its views are set up and leaves when going
 * back or being destroyed. It shows history, live messages, evaluations and queued image uploads.
 */
public class PrivateWorkChatFragment extends BaseFragment<FragmentPrivateBinding> implements ChatRoomCallback, ChatMessageCallback, GeneralDetailsCallback {
    public static final String AppCode = "appCode";
    private static final int BT_GONE = 4;
    public static final int CONTINUE_UPLOAD = 0;
    /**
     * Same key string as RoomId, so both refer to the same bundle entry.
     */
    public static final String InBoxId = "roomId";
    private static final String NEED_BUY = "9000";
    private static final String NEED_TITLE = "needTitle";
    private static final int NEW_MSG = 2;
    public static final String OpenId = "toOpenId";
    public static final String QyUserId = "toQyUserId";
    public static final String RoomId = "roomId";
    private static final int TO_BOTTOM = 3;
    public static final String ZiYuanId = "toZiYuanId";
    private int BTN_STATUS;
    private int appCode;
    //对方企业微信号
    private String toQyUserId = "";
    private String toOpenId = "";
    private String toZiYuanId;
    private int kindId;
    private String roomCode;
    private LinearLayoutManager layoutManager;
    private String xueguanCode;
    private String xueguanName;
    private TouGuChatAdapter touGuChatAdapter;
    private SubscriptionRequest chatHolder;
    private TopicCircleViewModel topicCircleModel;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    PersonCardInfoHBean targetDataBean;
    List<Uri> selectList = new ArrayList<>();
    public boolean isKf = false;
    private RoomMemberBean roomMemberBean = new RoomMemberBean();
    private QiniuUploadViewModel qiNiuModel;
    private MessageOperateWindow operateFloatingWindow;
    private boolean firstScroll = true;
    private int unReadCount = 0;
    private boolean isAllowPrivateChat = true;
    private boolean imageSending = false;

    public static PrivateWorkChatFragment getInstance(String toQyUserId, String toOpenId, String toZiYuanId, String roomId, int appCode, int chatType, boolean needTitle){
        PrivateWorkChatFragment privateWorkChatFragment = new PrivateWorkChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PrivateWorkChatFragment.QyUserId, toQyUserId);
        bundle.putString(PrivateWorkChatFragment.OpenId, toOpenId);
        bundle.putString(PrivateWorkChatFragment.ZiYuanId, toZiYuanId);
        bundle.putString(PrivateWorkChatFragment.RoomId, roomId);
        bundle.putInt(PrivateWorkChatFragment.AppCode, appCode);
        bundle.putBoolean(NEED_TITLE, needTitle);
        privateWorkChatFragment.setArguments(bundle);
        return privateWorkChatFragment;
    }

    @Override
    protected void initView(FragmentPrivateBinding b) {
        initTitleBar();
        initRecyclerView();
        initKeyBoard();
        initData();
        initObserver();
    }

    private void initTitleBar() {
        boolean needTitle = getArguments().getBoolean(NEED_TITLE, true);
        if (!needTitle) {
            mbind.titleBar.setVisibility(View.GONE);
        }
        SensorsTracker.getInstance().setIgnoreViewClick(mbind.titleBar);
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void initData() {
        LoadingDialog.show(getActivity());
        toQyUserId = getArguments().getString(QyUserId,"");
        toOpenId = getArguments().getString(OpenId,"");
        toZiYuanId = getArguments().getString(ZiYuanId,"");
        if (getArguments() != null){
            this.roomCode = getArguments().getString(PrivateWorkChatFragment.InBoxId);
        }
        if (getArguments() != null) {
            // Defaults to 63 when absent. The value 10 sets isKf.
            appCode = getArguments().getInt(AppCode, 63);
        }
        if (appCode == 10) {
            isKf = true;
        }

        // Joins the chat room right away. Results come back through the ChatRoomCallback and
        // ChatMessageCallback methods of this fragment.
        chatHolder = new SubscriptionRequest(this, toOpenId, toQyUserId, roomCode, appCode);
        mbind.loadingView.setVisibility(View.VISIBLE);
        QuoteSocketManager.SingletonHolder.getInstance().getCache().attach(this, chatHolder);

        this.topicCircleModel = new ViewModelProvider(this).get(TopicCircleViewModel.class);
        this.generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        this.qiNiuModel = new ViewModelProvider(this).get(QiniuUploadViewModel.class);
        initCallback();
        mbind.keyboardView.setContext((BaseActivity) getActivity());
        operateFloatingWindow = new MessageOperateWindow(this);
        mbind.serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens another chat with appCode 10, the same value that sets isKf.
                PrivateWorkChatActivity.startPrivateWorkChat(getActivity(), -1, null, 10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initCallback() {
        this.qiNiuModel.uploadTokenCallback = new QiniuTokenCallback() {
            @Override
            public void onQiniuTokenResult(QiniuTokenResponse.QiniuTokenBean token, String path) {
                LogUtil.log("开始上传七牛图片 。。。。。。");
                // The listener is set on the QNManager singleton each time a token arrives,
                // replacing the previous one. Results therefore go to the upload that asked for
                // the latest token.
                QNManager.getInstance().setOnResultListener(new QNManager.OnResultListener() {
                    @Override
                    public void succeed(String accessUrl, File file) {
                        LogUtil.log("七牛图片上传成功 。。。。。。");
                        LoadingDialog.dismiss();
                        imageSending = true;
                        QuoteSocketManager.SingletonHolder.getInstance().getCache().sendImage(PrivateWorkChatFragment.this, token, accessUrl);
                    }

                    @Override
                    public void failed() {
                        LoadingDialog.dismiss();
                        // A failed upload still moves the queue on to the next picture, so one bad
                        // image does not stop the rest of a batch.
                        mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
                    }
                });
                // The upload starts only when the token, file key and access URL are all present.
                // Otherwise this picture is not uploaded and the queue moves on, as on a failure.
                if (!EmptyCheckUtil.isEmpty(token.getToken())
                        && !EmptyCheckUtil.isEmpty(token.getFileKey())
                        && !EmptyCheckUtil.isEmpty(token.getAccessUrl())) {
                    QNManager.getInstance().upLoad(path, token.getToken(), token.getFileKey(), token.getAccessUrl(), getActivity());
                } else {
                    LoadingDialog.dismiss();
                    mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
                }
            }
        };

        ActionDispatcher.getInstance().register(ActionType.PICK_PHOTO, new ActionCallback() {
            @Override
            public void executeCallback(Object o) {
                onPicked((Uri) o);
            }

            public void onPicked(Uri uri) {
                // A single photo or capture replaces any pending queue with just that picture.
                selectList.clear();
                selectList.add(uri);
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        });

        ActionDispatcher.getInstance().register(ActionType.TAKE_PHOTO, new ActionCallback() {
            @Override
            public void executeCallback(Object o) {
                onPicked((Uri) o);
            }

            public void onPicked(Uri uri) {
                selectList.clear();
                selectList.add(uri);
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        });
        ActionDispatcher.getInstance().register(ActionType.MATISSE_MEDIA, new ActionCallback() {
            @Override
            public void executeCallback(Object o) {
                onPickedList((List<Uri>) o);
            }

            public void onPickedList(List<Uri> uris) {
                // A multi-select batch becomes the upload queue and is consumed from the front.
                selectList = uris;
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        });

        ActionDispatcher.getInstance().register(ActionType.REQ_TAKE_VIDEO, new ActionCallback() {
            @Override
            public void executeCallback(Object o) {
                onVideoPicked((String) o);
            }

            public void onVideoPicked(String path) {
                VideoBean bean = new VideoBean();
                bean.setUrl(path);
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendVideos(PrivateWorkChatFragment.this, Collections.singletonList(bean));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mbind.keyboardView.resetInput(false);
    }

    private void initObserver() {
        this.topicCircleModel.getPersonCardData().observe(this, new Observer<PersonCardInfoHBean>() {
            @Override
            public void onChanged(PersonCardInfoHBean personCardInfoHBean) {
                // The name is set before the user check, so the card keeps it even when it is not
                // shown. A card with no user never opens a dialog.
                targetDataBean = personCardInfoHBean;
                targetDataBean.setXgName(xueguanName);
                if (targetDataBean.getUser() == null) return;
                showDialog();
            }
        });
    }

    private void initRecyclerView() {
        // Without a logged-in user, the login page is opened and the adapter and layout manager
        // stay null. That is why later code checks touGuChatAdapter for null.
        if (UserManager.getInstance().getUser() == null) {
            LoginActivity.start(getActivity());
            return;
        }
        // Stamps the current user's ID over the chat area as a watermark.
        ToastBuilder.getInstance().setText("ID:" + UserManager.getInstance().getUser().getUserId()).setTextColor(268435456).setTextSize(12.0F).attachTo(mbind.watermarkView);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        touGuChatAdapter = new TouGuChatAdapter(getActivity(), UserManager.getInstance().getUser().getOpenId());
        mbind.recyclerView.setAdapter(touGuChatAdapter);
        mbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // History is loaded from the oldest message currently shown, using its id and
                // publish time. With no messages there is nothing to page from, so the refresh is
                // ended after one second.
                MessageBean messageBean = touGuChatAdapter.getFirstMessage();
                if (messageBean == null) {
                    mbind.refreshLayout.finishRefresh(1000);
                    return;
                }
                QuoteSocketManager.SingletonHolder.getInstance().getCache().requestHistory(PrivateWorkChatFragment.this, messageBean.getId());
            }
        });
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(getActivity());
                mbind.keyboardView.resetInput(false);
                return false;
            }
        });
        touGuChatAdapter.setOnMessageItemListener(new MessageItemListener() {
            @Override
            public void onImagesClick(List<MediaBean> images, int position) {
                String[] imageUrls = new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    imageUrls[i] = images.get(i).getMediaUrl();
                }
                ImageViewActivity.startImageActivity(getActivity(), imageUrls, position);
            }

            @Override
            public void onAvatarClick(MessageBean msg) {
                // No card is shown for room kinds 23 and 25, or when the sender is the current
                // user. The openId is string-concatenated so it is compared as a String.
                if (kindId == 23 || kindId == 25) {
                    return;
                } else if (UserManager.getInstance().getUser().getOpenId().equals(msg.getSender().getOpenId() + "")) {
                    return;
                }
                // Once a card has been loaded, later avatar clicks show the stored card without a
                // new request.
                if (targetDataBean == null) {
                    topicCircleModel.requestPersonCard(msg.getSender().getOpenId() + "", toZiYuanId, xueguanCode);
                } else {
                    showDialog();
                }
            }

            @Override
            public void onMediaClick(MessageBean message, View anchor) {
                List<MediaBean> files = message.getMedias();
                if (ListUtils.isEmpty(files)) return;
                MediaBean mediaBean = files.get(0);
                if (ListUtils.isEmpty(files)) return;
                generalDetailsModel.requestGeneralDetails(UserManager.getInstance().getToken(), mediaBean.getBizCategory() + "", null, mediaBean.getMediaId());
            }

            @Override
            public void onExtraClick(MessageBean message, View anchor) {

            }

            @Override
            public void onLongClick(MessageBean message, View view, View v) {
                if (operateFloatingWindow != null) {
                    operateFloatingWindow.show(mbind.recyclerView, view, v, getActivity(), message, false, false, null, false);
                }
            }

            @Override
            public void onRetryClick(MessageBean message) {

            }

            @Override
            public void onDeleteClick(MessageBean message) {

            }

            @Override
            public void onVoteSelect(MessageBean message, View anchor, int position, int id) {
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendEvaluate(PrivateWorkChatFragment.this, message, position);
            }

            @Override
            public void onTextClick(MessageBean message, String targetId, View source) {
            }

            @Override
            public void onFileClick(MessageBean message, View view) {
                // Only the first attached file is opened, and only when it has a URL.
                List<MediaBean> files = message.getMedias();
                if (ListUtils.isEmpty(files)) return;
                MediaBean mediaBean = files.get(0);
                if (ListUtils.isEmpty(mediaBean)) return;
                if (!StringUtils.isEmpty(mediaBean.getMediaUrl())) {
                    FileBrowserActivity.start(getActivity(), mediaBean.getMediaUrl(), mediaBean.getMediaName());
                }
            }

            @Override
            public void onRelationClick(MessageBean.RelationMsg relationMsg, View view) {

            }
        });
        mbind.bottomTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomView(BT_GONE);
                if (touGuChatAdapter != null) {
                    mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mbind.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the tip is hidden at the last item. Elsewhere it shows the
                // unread count if there is one, or a back-to-bottom prompt.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (AppUtil.isSlideToBottom(recyclerView)) {
                        setBottomView(BT_GONE);
                    } else {
                        setBottomView(unReadCount > 0 ? NEW_MSG : TO_BOTTOM);
                    }
                }
            }
        });
    }

    /**
     * Records the state in BTN_STATUS. BT_GONE also resets unReadCount, so hiding the tip means
     * all new messages count as seen.
     */
    private void setBottomView(int hideBottomView) {
        BTN_STATUS = hideBottomView;
        switch (hideBottomView) {
            case TO_BOTTOM:
                mbind.bottomTipView.setVisibility(View.VISIBLE);
                mbind.bottomTipView.setText("回到底部");
                break;
            case NEW_MSG:
                mbind.bottomTipView.setVisibility(View.VISIBLE);
                mbind.bottomTipView.setText(unReadCount + "条新消息");
                break;
            case BT_GONE:
                unReadCount = 0;
                mbind.bottomTipView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Roles decide the dialog. A ROLE_TG viewer gets nothing for another ROLE_TG. A customer or
     * user target gets the customer info dialog. A ROLE_TG target seen by a viewer who is neither
     * customer nor user gets the person card. Any other pair shows nothing.
     */
    void showDialog() {
        UserBean userBean = targetDataBean.getUser();
        String userIdentity = UserManager.getInstance().getUser().getRoleCode();
        if (userBean == null) return;
        if (userBean.getRoleCode().equals("ROLE_TG") && userIdentity.equals("ROLE_TG")) {
            return;
        } else if ((userBean.getRoleCode().equals("ROLE_CUSTOMER") || userBean.getRoleCode().equals("ROLE_USER"))) {
            showCustomerInfoDialog();
        } else if (userBean.getRoleCode().equals("ROLE_TG") && !userIdentity.equals("ROLE_CUSTOMER")
                && !userIdentity.equals("ROLE_USER")) {
            PersonCardBuilder.create(getActivity())
                    .setCancelable(false)
                    .show(userBean, new PersonCardCallback() {
                        @Override
                        public void onOpenTeacherHome(Context context, String qyUserId, String ziYuanId) {
                            TeacherHomeActivity.startActivitys(context, qyUserId, ziYuanId);
                        }

                        @Override
                        public void onShareInfo(String shareUrl, String displayName) {

                        }

                        @Override
                        public void onOpenLink(Context context, String link) {

                        }
                    });
        }
    }

    void showCustomerInfoDialog() {
        CustomerInfoDialog.create(getActivity())
                .show(targetDataBean, new CustomerInfoCallback() {
                    @Override
                    public void onCustomerInfoUpdated(UserBean userBean) {

                    }

                    @Override
                    public void onCustomerInfoCancelled(UserBean userBean) {

                    }
                });

    }

    private void initKeyBoard() {
        mbind.keyboardView.setOnSendClickListener(new NewChatKeyboardView.SendClickListener() {
            @Override
            public void onSend(String msgContent) {
                QuoteSocketManager.SingletonHolder.getInstance().getCache().sendText(PrivateWorkChatFragment.this, msgContent, 0);
            }

            @Override
            public void onInputModeChanged() {
                // Delayed so the scroll to the last message happens after the keyboard has resized
                // the layout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (touGuChatAdapter != null) {
                            setBottomView(BT_GONE);
                            mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
                        }
                    }
                }, 200);
            }

            public void onSelectVideo() {
                startActivityForResult(new Intent(getActivity(), SelectCourseVideoActivity.class), 34);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private;
    }

    /**
     * 启动私聊页面
     */
    public static void startPrivateWorkChat(Activity context, String toQyUserId, String toOpenId, String toZiYuanId,int appCode) {
        if (context == null || (ListUtils.isEmpty(toQyUserId) && ListUtils.isEmpty(toOpenId))) return;
        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PrivateWorkChatFragment.QyUserId, toQyUserId);
        bundle.putString(PrivateWorkChatFragment.OpenId, toOpenId);
        bundle.putString(ZiYuanId, toZiYuanId);
        bundle.putInt(PrivateWorkChatFragment.AppCode,appCode);
        context.startActivity(intent.putExtras(bundle));
    }


    @Override
    public void lazyload() {

    }

    /**
     * 启动私聊页面
     *
     * @param activity activity
     */
    public static void startPrivateWorkChat(Activity activity, int kindId, String roomId, int appCode) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PrivateWorkChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PrivateWorkChatActivity.InBoxId, kindId);
        bundle.putString(PrivateWorkChatActivity.RoomId, roomId);
        bundle.putInt(PrivateWorkChatFragment.AppCode,appCode);
        activity.startActivity(intent.putExtras(bundle));
    }

    public void onLoginRoomSuccessResult(ChatLoginResponse.DataBean entity, List<MessageBean> dataBeans) {
        this.xueguanCode = entity.getXueguanCode();
        this.xueguanName = entity.getXueguanName();
        // The private-chat flag is only taken from the response when both the room member and its
        // room are present. Otherwise the previous value is kept, which starts as true.
        if (!EmptyCheckUtil.isEmpty(entity.getRoomMember()) && !EmptyCheckUtil.isEmpty(entity.getRoomMember().getRoom())) {
            isAllowPrivateChat = entity.getRoomMember().isPrivateChat();
        }
        setChatLayoutState();
        // The adapter treats its last item as the newest, because new messages are appended and
        // the list scrolls to the last position. The login batch is reversed before use to match
        // that order.
        Collections.reverse(dataBeans);
        setSuccessResult(entity.getRoomMember(), dataBeans);
        if (!EmptyCheckUtil.isEmpty(entity.getCheckMsgIdInfo())) {
            deleteMsgList(entity.getCheckMsgIdInfo(), entity.getRoomMember());
        }
        //请求通知权限
        applyNotificationPermission();
    }

    @Override
    public void onLoginRoomSuccessResult(ChatLoginResponse.DataBean entity) {
        // The socket client already hands the batch over oldest first; the two-argument form
        // reverses it, so it gets the batch newest first.
        List<MessageBean> newestFirst = entity.getMessages() == null ? new ArrayList<>() : new ArrayList<>(entity.getMessages());
        Collections.reverse(newestFirst);
        onLoginRoomSuccessResult(entity, newestFirst);
    }

    @Override
    public void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> data) {
    }

    @Override
    public void onNoData() {
        onNoData(roomMemberBean != null ? roomMemberBean : new RoomMemberBean());
    }

    private void applyNotificationPermission() {
        if (EmptyCheckUtil.isEmpty(getActivity())) return;
        if (getActivity() instanceof PermissionCheckerActivity) {
            // Notifications need a runtime permission only from Android 13 (API 33). The request
            // is made only when the host activity is a PermissionCheckerActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ((PermissionCheckerActivity) getActivity()).applyNotificationPermission(getActivity());
            }
        }

    }

    /**
     * 设置键盘是否可用
     */
    private void setChatLayoutState() {
        // When private chat is not allowed, the input keyboard is replaced by the no-chat view.
        if (isAllowPrivateChat) {
            mbind.keyboardView.setVisibility(View.VISIBLE);
            mbind.noChatView.setVisibility(View.GONE);
        } else {
            mbind.keyboardView.setVisibility(View.GONE);
            mbind.noChatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The database copy is deleted only when the room code is known. The messages shown in the
     * adapter are removed either way. The iterator's own remove is used so the list can be changed
     * while it is being walked.
     */
    private void deleteMsgList(CheckMsgIdInfo checkMsgIdInfo, RoomMemberBean roomMember) {

        List<Integer> data = checkMsgIdInfo.getDelMsgIdList();
        if (EmptyCheckUtil.isEmpty(data)) return;
        if (!EmptyCheckUtil.isEmpty(roomMember) && !EmptyCheckUtil.isEmpty(roomMember.getRoom())) {
            MessageDbManager.deleteMsgList(data, roomMember.getRoom().getRoomCode());
        }

        if (EmptyCheckUtil.isEmpty(touGuChatAdapter.getMessages())) return;
        boolean needRefresh = false;
        Iterator<MessageBean> iterator = touGuChatAdapter.getMessages().iterator();
        while (iterator.hasNext()) {
            MessageBean messageBean = iterator.next();
            if (data.contains(messageBean.getId())) {
                iterator.remove();
                needRefresh = true;
            }
        }
        if (needRefresh) {
            touGuChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置RoomView的状态
     *
     * @param roomMember 群成员
     */
    private void setRoomViewStatus(RoomMemberBean roomMember) {
        if (roomMember == null) return;
        this.roomMemberBean = roomMember;
        if (roomMember.getRoom() != null) {
            mbind.titleBar.setMiddleText(roomMemberBean.getRoom().getTitle());
            kindId = roomMemberBean.getRoom().getKindId();
        }
    }

    /**
     * 处理返回的的每条消息
     */
    private void setSuccessResult(RoomMemberBean roomMember, List<MessageBean> dataBeans) {
        if (!EmptyCheckUtil.isEmpty(roomMember)){
            // Sets a static user id on MessageDbManager that other database calls read. It must be
            // assigned before messages for this room are stored.
            MessageDbManager.chatUserId = roomMember.getUserId();
        }
        setRoomViewStatus(roomMember);
        if (touGuChatAdapter != null && !EmptyCheckUtil.isEmpty(dataBeans)) {
            touGuChatAdapter.setMessages(dataBeans);
            setBottomView(BT_GONE);
            // Delayed so the new items have been laid out and measured before adjustLayoutManager
            // reads their heights.
            MainThreadHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adjustLayoutManager();
                }
            }, 200);
        }
        // The loading view and dialog are hidden after a delay whether or not there were messages,
        // so the spinner always ends.
        MainThreadHandler.getHandler().postDelayed(() -> {
            mbind.loadingView.setVisibility(View.GONE);
            LoadingDialog.dismiss();
        }, 400);
    }

    private void mergeMessagesList(List<MessageBean> messagesList, List<MessageBean> dataBeans) {
        if (EmptyCheckUtil.isEmpty(dataBeans)) {
            return;
        }
        // Push messages are removed before the new batch is appended, so they do not stay mixed in
        // with the merged list.
        Iterator<MessageBean> iterator = messagesList.iterator();
        while (iterator.hasNext()) {
            MessageBean messageBean = iterator.next();
            if (messageBean.isPushMessage()) {
                iterator.remove();
            }
        }
        messagesList.addAll(dataBeans);
        int dataSize = messagesList.size();
        // Only the newest 40 messages are kept. Example: 35 existing plus 10 new gives 45, and the
        // items at indexes 5 to 44 remain.
        if (dataSize > 40) {
            messagesList = messagesList.subList(dataSize - 40, dataSize);
        }
        touGuChatAdapter.setMessages(messagesList);
        mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
    }

    /**
     * Sums the measured heights of the child views that are currently attached; positions with no
     * attached view add nothing. When the content fills the list, it is stacked from the end so it
     * anchors at the bottom. A short conversation stays at the top. Example: a 1000px list with
     * three 200px items gives 600, so stackFromEnd is false.
     */
    private void adjustLayoutManager() {
        if (touGuChatAdapter == null || layoutManager == null){
            return;
        }
        int rvHeight = mbind.recyclerView.getHeight();
        int itemCount = touGuChatAdapter.getItemCount();
        int totalHeight = 0;
        if (layoutManager != null && itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                View view = layoutManager.getChildAt(i);
                if (view != null) {
                    totalHeight += view.getMeasuredHeight();
                }
            }
        }
        boolean isFullScreen = totalHeight >= rvHeight;
        if (isFullScreen) {
            layoutManager.setStackFromEnd(true);
        } else {
            layoutManager.setStackFromEnd(false);
        }
    }

    @Override
    public void onSendMessageSuccessResult(MessageBean data) {
        // A successful image send is the signal to continue the image queue. While selectList still
        // holds pictures, the next one is started before this message is added to the list.
        if (imageSending) {
            imageSending = false;
            if (!ListUtils.isEmpty(selectList)) {
                mHandler.sendEmptyMessage(CONTINUE_UPLOAD);
            }
        }
        LogUtil.log("发送消息成功。。。。。");
        if (touGuChatAdapter != null) {
            touGuChatAdapter.addMessage(data);
            mbind.recyclerView.scrollToPosition(touGuChatAdapter.getItemCount() - 1);
        }
    }

    public void getMemberListResult(ChatRoomMemberResponse entity) {//相关人员列表
    }

    public void getTeacherList(ChatRoomUserResponse data) {//老师列表
    }

    @Override
    public void onReceiveNewMessageResult(MessageBean data) {
        if (touGuChatAdapter != null) {
            touGuChatAdapter.addMessage(data);
            setScrollState();
        }
    }

    private void setScrollState() {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = touGuChatAdapter.getItemCount();
        // The count already includes the message just added. If the user was looking at the
        // previous last item, they count as being at the bottom. Example: with 10 items after
        // adding, a last visible position of 8 scrolls to 9, while 7 adds one to unReadCount and
        // shows the new-message tip.
        if (lastVisibleItemPosition < totalItemCount - 2) { // 用户没有滚动到底部
            unReadCount += 1;
            setBottomView(NEW_MSG);
        } else {
            mbind.recyclerView.scrollToPosition(totalItemCount - 1);
        }
    }

    public void onCheckMessage(ChatCheckMessageResponse.DataBean data) {

    }

    @Override
    public void onReceiveHistoryMessageResult(List<MessageBean> dataBeans) {
        LogUtil.log("私聊拉取消息的回调。。。。。");
        mbind.refreshLayout.finishRefresh();
        if (!ListUtils.isEmpty(dataBeans)) {
            if (touGuChatAdapter != null){
                touGuChatAdapter.addHistoryMessages(dataBeans);
            }
        }
    }

    @Override
    public void onErrorResult(int code, String... msg) {
        if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
        }
        // The code is compared as a string. NEED_BUY or 403 opens the no-permission page, leaves
        // the room and closes the host activity. The title is read for that page before the
        // activity is finished.
        if (("" + code).equals(NEED_BUY) || ("" + code).equals("403")) {
            NoPermissionActivity.start(getActivity(), mbind.titleBar.getMiddleTextView().getText().toString(), null);
            QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);
            getActivity().finish();
        }else {
            // Every other error shows one toast, with all message parts joined without separators.
            StringBuilder error = new StringBuilder();
            for (String s : msg) {
                error.append(s);
            }
            ToastUtil.show( error.toString());
        }
        LoadingDialog.dismiss();
    }

    public void onCallPhone(String telNumber) {

    }

    public void savePushSet(boolean result) {

    }

    public void onUpdateMessage(CheckMessageBean data) {

    }

    public void onReceivedTopMessageResult(TopMessageInfo.TopMessageDataBean data) {

    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean data) {

    }

    public void onSendTopMessageResult(TopMessageSend info, String from) {

    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean data) {

    }

    private void updateEvaluateMessage(EvaluateMessageSend data) {
        // Finds the first evaluation message (kind 13) with the same trace id. It marks it as
        // rated with the new score, refreshes that row only using a payload, updates the database
        // copy, and stops.
        if (touGuChatAdapter == null) return;
        List<MessageBean> list = touGuChatAdapter.getMessages();
        if (EmptyCheckUtil.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            MessageBean message = list.get(i);
            if (message.getKindId() == 13) {
                if (message.getEvaluateVO() != null && message.getEvaluateVO().getTraceId().equals(data.getData().getTraceId())) {
                    message.getEvaluateVO().setStatus(1);
                    message.getEvaluateVO().setScore(data.getData().getScore());
                    touGuChatAdapter.notifyItemChanged(i, 1);
                    //更新本地数据库
                    MessageDbManager.updateEvaluateMessage(data);
                    break;
                }
            }
        }
    }

    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend data) {
        updateEvaluateMessage(data);
    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage data) {
        // Builds a local evaluation message with status 0, which the code sets to 1 once the
        // evaluation has been sent.
        MessageBean messageBean = new MessageBean();
        messageBean.setTraceId(data.getTraceId());
        messageBean.setKindId(13);
        messageBean.setRoomCode(data.getRoomCode());
        messageBean.setPublishTimeDesc(data.getPublishTime());
        MessageBean.EvaluatorBean evaluatorBean = new MessageBean.EvaluatorBean();
        evaluatorBean.setScore(data.getScore());
        evaluatorBean.setStatus(0);
        evaluatorBean.setTraceId(data.getTraceId());
        messageBean.setEvaluateVO(evaluatorBean);
        if (touGuChatAdapter != null) {
            touGuChatAdapter.addMessage(messageBean);
            setScrollState();
        }
    }

    public void onNoData(RoomMemberBean roomMemberBean) {
        finishLoadOrRefresh();
        MainThreadHandler.getHandler().postDelayed(() -> {
            mbind.loadingView.setVisibility(View.GONE);
            LoadingDialog.dismiss();
        }, 500);
        // The room member is applied only when its room is empty.
        if (EmptyCheckUtil.isEmpty(roomMemberBean.getRoom())) {
            setRoomViewStatus(roomMemberBean);
        }
    }

    public void onNoSpeak(String errMsg) {

    }

    public void onFrequentReminder(String errorMsg) {

    }

    public void getLocalNewMessagesSuccess(List<MessageBean> dataBeans, RoomMemberBean roomMember) {
        if (EmptyCheckUtil.isEmpty(dataBeans)) return;
        if (EmptyCheckUtil.isEmpty(roomMember)) return;
        Collections.reverse(dataBeans);
        Log.d("chatloginDBdd", "数据库数据设置");
        setSuccessResult(roomMember, dataBeans);
    }

    public void onDeleteMessage(DelMessageBean messageBean) {
        deleteMessage(messageBean);
    }

    private void finishLoadOrRefresh() {
        if (mbind.refreshLayout.isLoading()) {
            mbind.refreshLayout.finishLoadmore();
        }
        if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
        }
    }

    //删除消息
    private void deleteMessage(DelMessageBean messageBean) {
        if (messageBean == null) return;
        if (touGuChatAdapter == null) return;
        List<MessageBean> messages = touGuChatAdapter.getMessages();
        if (EmptyCheckUtil.isEmpty(messages)) return;
        // Removes only the first message with a matching id, with a per-item removal so the row
        // animates out.
        for (int i = 0; i < messages.size(); i++) {
            MessageBean message = messages.get(i);
            if (message.getId() == (messageBean.getId())) {
                touGuChatAdapter.getMessages().remove(i);
                touGuChatAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);
        // Drops queued upload steps so none run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean data) {//文章详情数据返回 点进去的跳转
        JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), data);

    }

    public void onBackPressed() {
        QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 34 matches the video picker started from onSelectVideo.
        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            ArrayList<VideoBean> videoList = (ArrayList<VideoBean>) data.getSerializableExtra("selectVideos");
            QuoteSocketManager.SingletonHolder.getInstance().getCache().sendVideos(this, videoList);
        }
    }

    @Override
    public void onWindowCopyClick(String data, View v) {
        SensorsTracker.getInstance().trackClick(v, roomMemberBean.getRoom().getTitle(), getResources().getString(R.string.str_copy_text));
        Tool.copyToClipboards(getActivity(), data);
    }

    @Override
    public void onWindowReportClick(String data, String traceId, View v) {
        SensorsTracker.getInstance().trackClick(v, roomMemberBean.getRoom().getTitle(), getResources().getString(R.string.str_chat_report));
        Intent intent = new Intent(getActivity(), ComplaintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from_source_id", data);
        bundle.putString("from_source_content", traceId);
        startActivity(intent.putExtras(bundle));
    }

    @Override
    public void onWindowWithdrawClick(MessageBean message, View v) {

    }

    @Override
    public void onWindowStickClick(MessageBean message, boolean isPrivateChat, View v) {

    }

    @Override
    public void onWindowQuoteClick(MessageBean message, View v) {
        SensorsTracker.getInstance().trackClick(v, roomMemberBean.getRoom().getTitle(), getResources().getString(R.string.str_chat_quote));
        ToastUtil.show(message.getContent());
    }

    /**
     * Drives the image upload queue one picture at a time. Each CONTINUE_UPLOAD takes the first
     * entry off selectList, compresses it, and hands it to the upload model. The next picture is
     * only started once the current one has been sent successfully or its upload has failed, so at
     * most one image is in flight.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CONTINUE_UPLOAD) {
                if (EmptyCheckUtil.isEmpty(selectList)) return;
                LoadingDialog.show(getActivity());
                Uri u = selectList.get(0);
                selectList.remove(u);
                if (getActivity() instanceof PermissionCheckerActivity) {
                    ((PermissionCheckerActivity) getActivity()).compress(u, new PermissionCheckerActivity.CompressCallback() {
                        @Override
                        public void onCompressed(File file) {
                            qiNiuModel.requestUploadToken(file.getPath(), "images", mHandler, PrivateWorkChatFragment.this);
                        }

                        @Override
                        public void onCompressFailed(File file) {
                            // If compression fails, a file path of the original picture is uploaded
                            // instead of dropping it.
                            qiNiuModel.requestUploadToken(FileExtensionUtil.getPathFromUri(getActivity(), u), "images", mHandler, PrivateWorkChatFragment.this);
                        }
                    });
                }
            }
        }
    };

}
