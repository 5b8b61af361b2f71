/*
 * Lists the text notices of one inbox box, whose id, code and title arrive as intent extras
 * written by start. initData reads the extras, starts the first page load, reports the box as read
 * and subscribes to push events. initRecyclerView wires pull-to-refresh and load-more, both paging
 * by message id, and routes notice taps to NoticeMsgDispatchUtils. Pages come back through
 * getNoticeList. Details delivered by generalDetailsModel, whose listener is this activity, arrive
 * in onGeneralDetailsResut.
 */
package com.telrerel.yxg.view.activities.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.NoticeListCallback;
import com.telrerel.yxg.databinding.RefreshListBaseBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.inbox.InboxNoticeViewModel;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.form.InboxReadForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.topic.NoticeMsgDispatchUtils;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.adapter.inbox.NoticeAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知中心
 * 只有文字
 */
public class NoticeCenterActivity extends PermissionCheckerActivity<RefreshListBaseBinding> implements NoticeListCallback, GeneralDetailsCallback {
    public static final String EXIT_NOTICE = "exit_";
    public static final String KEY_TITLE = "title";
    public static final String BOX_ID = "boxId";
    public static final String BOX_CODE = "boxCode";
    private NoticeAdapter noticeCenterAdapter;
    private List<InboxMessageBean> noticeList = new ArrayList<>();
    private InboxNoticeViewModel noticeCenterModel;
    private InboxReadViewModel userFlagModel;
    private InboxMessageBean inboxMessageBean;
    /**
     * 占位视图
     */
    private View noDataView;

    private StatusViewManager statusViewManager;
    private ArticleDetailCallbackViewModel generalDetailsModel;


    /**
     * initData reads these same extras back under KEY_TITLE, BOX_ID and BOX_CODE.
     */
    public static void start(Context context, String title, Integer boxId, String boxCode) {
        // boxId 不能为 null
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(BOX_ID, boxId);
        bundle.putString(BOX_CODE, boxCode);
        context.startActivity(new Intent(context, NoticeCenterActivity.class).putExtras(bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_center;
    }

    @Override
    protected void initView(RefreshListBaseBinding binding) {
        setTitle("通知中心");
        initTitleBar();
        initData();
        initRecyclerView();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        statusViewManager = new StatusViewManager(this, mbind.refreshLayout);
        // A missing BOX_ID extra reads as 0.
        int boxId = getIntent().getIntExtra(BOX_ID, 0);
        String boxCode = getIntent().getStringExtra(BOX_CODE);
        String titleStr = getIntent().getStringExtra(KEY_TITLE);
        noticeCenterModel = new ViewModelProvider(this).get(InboxNoticeViewModel.class);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailCallbackViewModel.class);
        // This listener is set before any notice can be tapped, so details handed back by this
        // view model reach onGeneralDetailsResut.
        generalDetailsModel.detailListener = this;
        mbind.titleBar.setTitleText(titleStr);

        // The first load uses msg id 0 with refresh true, like pull-down refresh. Unlike manual
        // refresh and load-more, it also passes statusViewManager.
        noticeCenterModel.loadNotices(0, true, mbind.refreshLayout, this, this, statusViewManager);
        // 上报已读状态
        InboxReadForm form = new InboxReadForm();
        form.setInboxId(boxId);
        // String.valueOf turns a missing box code into the text "null" rather than a null
        // reference.
        form.setBoxCode(String.valueOf(boxCode));
        // The read report is sent once per initData, before any notice is opened.
        userFlagModel.sendReadRequest(form);
        noDataView = findViewById(R.id.no_data);

        //收到新消息，刷新通知中心
        LiveDataStore.Holder2.instance.getOrCreate("new_message_event").observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                InboxMessageBean newMessageBean = (InboxMessageBean) obj;
                LogUtils.log("push", "通知中心收到推送刷新一下");
                // The payload is cast to InboxMessageBean. Only app codes 40 and 50 reload the
                // list from the start, and other pushes on this shared channel are ignored here.
                if (newMessageBean.getAppCode() == 40 || newMessageBean.getAppCode() == 50) {
                    noticeCenterModel.loadNotices(0, true, mbind.refreshLayout, NoticeCenterActivity.this,
                            NoticeCenterActivity.this::getNoticeList, statusViewManager);
                }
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
        noticeCenterAdapter = new NoticeAdapter(getApplicationContext());
        mbind.recyclerView.setAdapter(noticeCenterAdapter);
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // 参数1 最后一条消息的 id
                // 参数2 是刷新还是加载更多
                if (noticeList.isEmpty()) {
                    // With nothing loaded there is no cursor, so the load-more animation ends at
                    // once without a request.
                    refreshLayout.finishLoadmore();
                    return;
                }
                // The cursor is the msg id of the last item in noticeList, which getNoticeList
                // replaces with each non-empty page. For example, after pages ending at ids 120
                // and then 95, the next request passes 95.
                noticeCenterModel.loadNotices(noticeList.get(noticeList.size() - 1).getMsgId(), false, mbind.refreshLayout, NoticeCenterActivity.this, NoticeCenterActivity.this, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                noticeCenterModel.loadNotices(0, true, mbind.refreshLayout, NoticeCenterActivity.this, NoticeCenterActivity.this, null);
            }
        });
        noticeCenterAdapter.itemClickListener = new NoticeAdapter.NoticeClickListener() {
            @Override
            public void onNoticeClick(InboxMessageBean bean) {
                if (bean == null) {
                    return;
                }
                // The tapped bean is kept in inboxMessageBean, then handed with the details and
                // read models to NoticeMsgDispatchUtils.
                inboxMessageBean = bean;
                NoticeMsgDispatchUtils.dispatchMessage(NoticeCenterActivity.this, bean, generalDetailsModel,
                        userFlagModel);
            }
        };
    }


    @Override
    public void getNoticeList(List<InboxMessageBean> array, boolean isReFresh) {
        // The empty state shows only for an empty refresh. An empty load-more page restores the
        // normal view and leaves the list and adapter as they were.
        if (isReFresh && StringUtils.isEmpty(array)) {
            statusViewManager.showDataEmpty();
        } else {
            statusViewManager.recoverView();
        }
        if (StringUtils.isEmpty(array)) {
            return;
        }
        // noticeList holds only the latest page, which is enough for the load-more cursor. A
        // refresh makes the adapter share that page list, while load-more appends to the adapter's
        // own list instead.
        noticeList = array;
        if (isReFresh) {
            noticeCenterAdapter.items = array;
            noticeCenterAdapter.notifyDataSetChanged();
        } else {
            noticeCenterAdapter.items.addAll(array);
            noticeCenterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean result) {
        // An access_deny of 1 opens the no-permission screen with the title and stops there. Any
        // other value goes to JumpNavigator.
        if (result.getAccess_deny() == 1) {
            NoPermissionActivity.start(this, result.getTitle(), null);
            return;
        }
        JumpNavigator.jumpFromGeneralDetails(this, result);
    }
}
