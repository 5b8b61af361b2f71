/*
 * Shows the inbox as two lists, pinned items on top and the rest below, and keeps the launcher
 * icon badge in sync. The lists are refreshed by pull-down, by every resume and by push events.
 * initView creates the view models and adapters, then observes the inbox list, the
 * "new_message_event" channel, the login session and the MESSAGE_EVENT_YD channel. Each inbox
 * update is split into the pinned list and the remainder. onItemClick marks a message read, then
 * either dispatches its jump parameters or opens a screen chosen by its app code.
 */
package com.telrerel.yxg.view.activities.message;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.ActivityMessageCenterBinding;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.inbox.InboxViewModel;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.adapter.inbox.InboxAdapter;
import com.telrerel.yxg.view.adapter.inbox.InboxTopAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 消息中心界面
 */
@SensorsDataIgnoreTrackAppViewScreen
public class MessageCenterActivity extends PermissionCheckerActivity<ActivityMessageCenterBinding> implements InboxAdapter.ItemClickListener, InboxTopAdapter.ItemClickListener {
    /**
     * Key of the shared LiveData channel whose events make this screen reload badge counts through
     * pushModel.
     */
    public static final String MESSAGE_EVENT_YD = "message_event_yd";
    private InboxAdapter messageCenterAdapter;
    private InboxViewModel messageCenterViewModel;
    /**
     * Each initView overwrites this static field with this activity's inbox2 view model instance,
     * whose loginSessionLiveData drives the launcher badge.
     */
    public static com.telrerel.yxg.inbox2.InboxViewModel pushModel;

    private InboxReadViewModel userFlagModel;
    /**
     * Reused list of pinned items. The top adapter is given this very list, so each inbox update
     * clears and refills it in place before notifying the adapter.
     */
    private List<InboxBean> messageTopList = new ArrayList<>();
    /**
     * topList的适配器
     */
    private InboxTopAdapter mMessageCenterTopAdapter;
    private StatusViewManager statusViewManager;
    boolean is_back = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView(ActivityMessageCenterBinding binding) {
        setTitle("消息中心");
        initTitleBar();
        statusViewManager = new StatusViewManager(this, mbind.contentLayout);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);
        messageCenterViewModel = new ViewModelProvider(this).get(InboxViewModel.class);
        pushModel = new ViewModelProvider(this).get(com.telrerel.yxg.inbox2.InboxViewModel.class);
        // initRecyclerView already requests the first load before the observers below are
        // registered. An observer added afterwards still receives the latest LiveData value once
        // the lifecycle is active.
        initRecyclerView();
        // 页面模型观察数据
        messageCenterViewModel.inboxList.observe(this, new Observer() {

            @Override
            public final void onChanged(Object obj) {

                List<InboxBean> inboxBeans = (List<InboxBean>) obj;
                // Any delivery, even a null list, ends a running pull-to-refresh animation.
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                if (inboxBeans != null) {
                    messageTopList.clear();
                    // Only items whose getIfTop() is true go to the pinned list. For example, five
                    // items with two pinned give two rows on top and three below.
                    for (InboxBean item : inboxBeans) {
                        if (item.getIfTop()) {
                            messageTopList.add(item);
                        }
                    }

                    // 刷新置顶的消息数据源
                    if (mMessageCenterTopAdapter != null) {
                        mMessageCenterTopAdapter.items = messageTopList;
                        mMessageCenterTopAdapter.notifyDataSetChanged();
                    }
                    //刷新列表，置顶消息不在普通列表中重复显示
                    if (messageCenterAdapter != null) {
                        messageCenterAdapter.items = inboxBeans;
                        // items is the list delivered by inboxList itself, so removeAll also
                        // removes top items from that list; matching uses InboxBean equality.
                        messageCenterAdapter.items.removeAll(messageTopList);
                        messageCenterAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        //接受推送，刷新消息列表
        LiveDataStore.Holder2.instance.getOrCreate("new_message_event").observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                LogUtils.log("push", "消息中心收到推送刷新一下");
                // Any event on this channel reloads the inbox, whatever its payload.
                // NoticeCenterActivity filters the same channel by app code.
                messageCenterViewModel.loadInbox(mbind.refreshLayout);
            }
        });

        mbind.refreshLayout.setEnableAutoLoadmore(false);
        // Load-more is off, so only pull-down triggers onRefresh and onLoadmore stays empty.
        mbind.refreshLayout.setEnableLoadmore(false);
        // 下拉刷新
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                messageCenterViewModel.loadInbox(mbind.refreshLayout);
            }
        });
        //接收推送更新角标
        pushModel.loginSessionLiveData.observe(this, new Observer<LoginSessionBean>() {
            @Override
            public void onChanged(LoginSessionBean loginSessionBean) {
                // A badge count above zero sets the launcher badge through ShortcutBadger, and
                // zero or a negative count removes it. Nothing changes when StringUtils.isEmpty
                // reports the session as empty.
                if (!StringUtils.isEmpty(loginSessionBean)) {
                    int count = loginSessionBean.getBadge();
                    if (count > 0) {
                        ShortcutBadger.applyCount(MessageCenterActivity.this, count);
                    } else {
                        ShortcutBadger.removeCount(MessageCenterActivity.this);
                    }
                }
            }
        });
        LiveDataStore.Holder2.instance.getOrCreate(MESSAGE_EVENT_YD).observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                // Each event on MESSAGE_EVENT_YD asks pushModel to reload badges, and the payload
                // is ignored.
                pushModel.loadBadges();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the load requested at the end of
        // initRecyclerView, so unread state changed on other screens is picked up on return.
        messageCenterViewModel.loadInbox(mbind.refreshLayout);
    }

    /**
     * 初始化横条
     */
    private void initTitleBar() {
        mbind.titleBar.setTitleText(getResources().getString(R.string.str_message_center)).setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        messageCenterAdapter = new InboxAdapter(getApplicationContext());
        messageCenterAdapter.itemClickListener = this;
        mbind.recyclerView.setAdapter(messageCenterAdapter);
        // One pool is shared by both RecyclerViews and keeps up to 10 spare views of view type 0,
        // so rows of that type can be reused across the pinned and regular lists.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);
        mbind.recyclerView.setRecycledViewPool(recycledViewPool);

        //初始化置顶的消息
        mbind.topRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mMessageCenterTopAdapter = new InboxTopAdapter(this);
        mbind.topRecyclerView.setAdapter(mMessageCenterTopAdapter);
        mMessageCenterTopAdapter.itemClickListener = this;
        mbind.topRecyclerView.setRecycledViewPool(recycledViewPool);
        messageCenterViewModel.loadInbox(mbind.refreshLayout);
    }

    /**
     * Item消息点击监听
     *
     * @param item 点击数据实体
     */
    @Override
    @SensorsDataTrackViewOnClick
    public void onItemClick(InboxBean item, int position, View view) {
        // 未读数清零
        item.setTotalUnread(0);

        // The unread count is zeroed locally first. getIfTop() picks the pinned or regular
        // adapter, and the row refreshed is position + 1 with payload 1, which is a partial rebind
        // rather than a full one.
        if (item.getIfTop()) {

            mMessageCenterTopAdapter.notifyItemChanged(position + 1, 1);
        } else {
            messageCenterAdapter.notifyItemChanged(position + 1, 1);
        }
        //标记消息已读
        userFlagModel.markInboxRead(item);

        //跳转参数
        InboxBean.JumpParamBean jumpParamBean;
        // Jump parameters take priority. When present, they are copied into a CommonJumpBean with
        // the item title and handed to JumpNavigator, and the method returns early, skipping both
        // the app code routing and the click tracking below.
        if (item.getJumpParams()!=null){
            jumpParamBean=item.getJumpParams();
            CommonJumpBean commonJumpBean =new CommonJumpBean();
            commonJumpBean.setAccess_deny(jumpParamBean.getAccess_deny());
            commonJumpBean.setCategory(jumpParamBean.getCategory());
            commonJumpBean.setGuide_media(jumpParamBean.getGuide_media());
            commonJumpBean.setJump_type(jumpParamBean.getJump_type());
            commonJumpBean.setSourseUrl(jumpParamBean.getSource_url());
            commonJumpBean.setTitle(item.getTitle());
            JumpNavigator.dispatchJump(this, commonJumpBean);
            return;
        }
        // Without jump parameters, the app code picks the screen. 30 opens TopicCircleActivity, 20
        // opens NoticeCenterActivity, 10 and 11 open a private chat without the box code, and 31
        // and 63 open one with it. 60 and any other code open nothing, but the click is still
        // tracked.
        if (item.getAppCode() == 30) {
            TopicCircleActivity.start(this, item.getInboxId(), item.getBoxCode(), 30, item.getYxgInfo(), item.getTitle());
        } else if (item.getAppCode() == 20) {
            NoticeCenterActivity.start(this, item.getTitle(), item.getInboxId(), item.getBoxCode());
        } else if (item.getAppCode() == 60) {
            // 此类消息不跳转
        } else if (item.getAppCode() == 10 || item.getAppCode() == 11) {
            PrivateWorkChatActivity.startPrivateWorkChat(this, item.getInboxId(), null, item.getAppCode());
        } else if (item.getAppCode() == 31 || item.getAppCode() == 63) {
            PrivateWorkChatActivity.startPrivateWorkChat(this, item.getInboxId(), item.getBoxCode(), item.getAppCode());
        }
        SensorsTracker.getInstance();
        SensorsTracker.trackClickWithScreen(view, "消息中心", item.getTitle(),
                "com.telrerel.yxg.view.activities.message.MessageCenterActivity");

    }

}
