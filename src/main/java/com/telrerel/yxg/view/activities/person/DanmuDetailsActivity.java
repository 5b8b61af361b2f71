/*
 * Shows the signed-in user's bullet chats in a list with pull-to-refresh and manual load-more.
 * page_index serves as both the request cursor and the mode flag: 0 requests the first page and
 * replaces the adapter items, while any other value is the id of the last shown item and new
 * results are appended. One observer on getBulletChats handles every response: it picks between
 * the list and the empty status view, then ends whichever refresh or load-more is running.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.DanmuListBaseBinding;
import com.telrerel.yxg.viewmodel2.MyBulletChatViewModel;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.topiccircle.DanmuDetailsAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 我的弹幕详情信息.
 */
public class DanmuDetailsActivity extends BaseActivity<DanmuListBaseBinding> {
    private DanmuDetailsAdapter danmuDetailsAdapter;
    private StatusViewManager statusViewManager;
    private MyBulletChatViewModel danmuDetailsModel;
    /**
     * 0 means the first page. After a load-more it holds the id of the last item already shown.
     */
    private int page_index = 0;

    public static void startDanmuDetailsActivity(Activity act){
        act.startActivity(new Intent(act,DanmuDetailsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_danmu_details;
    }

    @Override
    protected void initView(DanmuListBaseBinding binding) {
        danmuDetailsModel = new ViewModelProvider(this).get(MyBulletChatViewModel.class);
        initTitleBar();
        initRecycler();
        // The first load is sent before the observer is attached. LiveData hands its latest value
        // to an observer when it becomes active, so this result still reaches it.
        danmuDetailsModel.loadMyBulletChats(UserConfig.getInstance().getXueGuanCode(), page_index);
        statusViewManager = new StatusViewManager(this, mbind.refreshLayout);

        danmuDetailsModel.getBulletChats().observe(this, new Observer<List<BulletChatListBean>>() {
            @Override
            public void onChanged(List<BulletChatListBean> bulletChatListBeans) {
                // && binds tighter than ||, so the list branch runs when the page has items or
                // when this is not the first page. Only an empty or null first page (page_index 0)
                // shows the empty state.
                if(bulletChatListBeans != null && bulletChatListBeans.size() != 0 || page_index != 0){
                    //正常逻辑
                    mbind.refreshLayout.setEnableLoadmore(true);
                    mbind.refreshLayout.setEnableRefresh(true);
                    mbind.refreshLayout.setVisibility(View.VISIBLE);
                    // A first page replaces the items, which also covers pull-to-refresh since
                    // that resets page_index to 0. Later pages are appended.
                    if (page_index == 0){
                        danmuDetailsAdapter.setItems(bulletChatListBeans);
                    }else{
                        danmuDetailsAdapter.addItems(bulletChatListBeans);
                    }
                    statusViewManager.recoverView();
                }else{
                    //数据为空
                    mbind.refreshLayout.setVisibility(View.GONE);
                    mbind.refreshLayout.setEnableLoadmore(false);
                    mbind.refreshLayout.setEnableRefresh(false);
                    statusViewManager.showDataEmpty();
                }
                // Only the indicator that is actually running is finished, so the same observer
                // serves refresh and load-more.
                if (mbind.refreshLayout.isLoading()){
                    mbind.refreshLayout.finishLoadmore();
                }else if (mbind.refreshLayout.isRefreshing()){
                    mbind.refreshLayout.finishRefresh();
                }
            }
        });

        // Load-more runs only when the user pulls up, not automatically at the list's end.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                List<BulletChatListBean> danmuDetailsBeanList = danmuDetailsAdapter.items;
                // The id of the last item in the adapter becomes the cursor for the next request,
                // so this reads the adapter's current list.
                if (!StringUtils2.isEmpty(danmuDetailsBeanList.get(danmuDetailsBeanList.size() - 1).getId())) {
                    //不为空的情况
                    page_index = danmuDetailsBeanList.get(danmuDetailsBeanList.size() - 1).getId();
                    danmuDetailsModel.loadMyBulletChats(UserConfig.getInstance().getXueGuanCode(), page_index);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the observer replace the list instead of appending to it.
                page_index = 0;
                danmuDetailsModel.loadMyBulletChats(UserConfig.getInstance().getXueGuanCode(), page_index);
            }
        });
    }

    /**
     * 设置标题
     */
    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_person_center_my_barrage))
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    /**
     * 设置recycler的属性.
     */
    private void initRecycler(){
        // A vertical LinearLayoutManager lays out the items, and the adapter is created here
        // before any data arrives.
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        danmuDetailsAdapter = new DanmuDetailsAdapter(this);
        mbind.recyclerView.setAdapter(danmuDetailsAdapter);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
