/*
 * Shows the home screen's featured feed as a list that can be refreshed and paged, using the
 * paging and refresh hooks of SingleListFragment. lazyload creates the view models and observes
 * the feed result, passing each result to setListData; HomeEliteSection converts the items for the
 * adapter. Paging passes the last item's feed time as a cursor, and an empty cursor requests the
 * first page. Tapping an item sends a read mark and asks for article details, which come back
 * through onGeneralDetailsResut and open the matching page. A result with code 1999999 sets
 * isCache, and the feed reloads once the network returns.
 */
package com.telrerel.yxg.view.fragment.home;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.module.form.InboxReadForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.home.HomeEliteSection;
import com.telrerel.yxg.view.adapter.home.SelectDynamicAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.yxg.viewmodel.home.NewsFeedViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

/**
 * 首页精选动态
 */
@SensorsDataFragmentTitle(title = "精选动态")
public class SelectDynamicFragment extends SingleListFragment<FragmentRefreshRecyclerviewBinding> implements GeneralDetailsCallback {
    /**
     * The three view models are assigned in lazyload, not in initView, so anything that uses them
     * depends on lazyload having run.
     */
    private ArticleDetailCallbackViewModel generalDetailsModel;
    private InboxReadViewModel userFlagModel;
    private StatusViewManager viewManager;
    /**
     * Returned by getPageSize to the list base class as the page size.
     */
    private final int pageSize=20;
    private NewsFeedViewModel homeViewModel;
    private SelectDynamicAdapter selectDynamicAdapter;
    /**
     * True when the last feed result had code 1999999. onNetConnected clears it when it triggers
     * one reload.
     */
    private boolean isCache=false;

    @Override
    public void initView(FragmentRefreshRecyclerviewBinding fragmentRefreshRecyclerviewBinding) {
        super.initView(fragmentRefreshRecyclerviewBinding);
        /** 设置刷新 监听器获取数据*/
        initRecycler();
        viewManager = new StatusViewManager(getContext(), fragmentRefreshRecyclerviewBinding.smartRefreshLayout);
        // The status-view retry reloads the first page and passes viewManager so the status views
        // update. Pull-to-refresh and load-more pass null instead. homeViewModel is set only in
        // lazyload.
        viewManager.setRefreshListener(() -> homeViewModel.loadElite("", viewManager, mbind.smartRefreshLayout));
    }

    private void initRecycler() {
        /*设置线性LayoutManager*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mbind.recyclerView.setLayoutManager(linearLayoutManager);
        /*设置 Adapter*/
        selectDynamicAdapter = new SelectDynamicAdapter();
        mbind.recyclerView.setAdapter(selectDynamicAdapter);
        selectDynamicAdapter.listener = new SelectDynamicAdapter.OnDynamicClickListener() {
            @Override
            public void onDynamicClick(HomeEliteBean homeEliteBean) {
                // Static tracker fields are set before the detail request so later tracking
                // records this screen and entrance as the source. Being static, the values persist
                // until something else overwrites them.
                BaseTracker.sourcePage = "首页";
                BaseTracker.sourceEntrance = "精选动态";
                InboxReadForm inboxReadForm = new InboxReadForm();
                inboxReadForm.setBoxCode(homeEliteBean.getCategory_key());
                inboxReadForm.setTraceId(homeEliteBean.getFeed_id());
                // A cursor of 0 is sent with the item's category key and feed id to mark this one
                // feed item as read.
                inboxReadForm.setLastCursorId(0L);
                userFlagModel.sendReadRequest(inboxReadForm);
                // Identifies the article by feed id with a null reference id, while onReferClick
                // does the opposite. The result is delivered to onGeneralDetailsResut through
                // detailListener.
                generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(),
                        homeEliteBean.getCategory_key(), homeEliteBean.getFeed_id(),
                        null);
            }

            @Override
            public void onReferClick(HomeEliteBean.ReferBean referBean) {
                // A tap with no reference bean does nothing.
                if (referBean != null) {
                    generalDetailsModel.loadArticleDetail("" + UserConfig.getInstance().getXueGuanCode(),
                            referBean.getRef_category_code(),
                            null,
                            referBean.getRef_id());
                }
            }

            @Override
            public void onOwnerClick(HomeEliteBean homeEliteBean) {
                //进入讲师首页
                TeacherHomeActivity.startActivitys(getContext(), homeEliteBean.getOwner_id());
            }
        };
    }

    @Override
    public void lazyload() {
        homeViewModel = new ViewModelProvider(this).get(NewsFeedViewModel.class);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailCallbackViewModel.class);
        generalDetailsModel.detailListener = this;
        // The observer runs for every feed result, including refresh and load-more. isCache is
        // recomputed each time, so a later result with a different code clears it. The top image
        // is shown while the user token is marked expired.
        homeViewModel.getEliteResult().observe(this, feedChartBeans -> {
            if(UserConfig.getInstance().tokenExpired){
                mbind.ivTop.setVisibility(View.VISIBLE);
                mbind.ivTop.setImageResource(R.mipmap.ic_select_dynamic);
            }
            isCache=feedChartBeans.getCode() == 1999999;
            setListData((List) feedChartBeans.getData());
        });
        /*
         * 获取选用动态
         */
        homeViewModel.loadElite("", viewManager, mbind.smartRefreshLayout);
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean data) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), data);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public MultipleDataProvider getDataConverter() {
        return new HomeEliteSection();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return selectDynamicAdapter;
    }

    @Override
    public boolean needLoadmore() {
        return true;
    }

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public void noData() {
        // Called by the list base class when there is nothing to show. It switches to the empty
        // view.
        viewManager.showDataEmpty();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Uses the last adapter item's feed time as the cursor for the next page, which needs at
        // least one item in the adapter. An empty feed time ends loading right away. A non-empty
        // one is passed to loadElite with no status manager.
        HomeEliteBean homeEliteBean = (HomeEliteBean) ((MultipleItemEntity) selectDynamicAdapter.getItem(selectDynamicAdapter.getItemCount() - 1)).getField(ItemDataKey.OBJECT_DATA);
        if (!StringUtils2.isEmpty(homeEliteBean.getFeed_time())) {
            homeViewModel.loadElite(homeEliteBean.getFeed_time(), null, mbind.smartRefreshLayout);
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty cursor requests the first page again. The status manager is null, so only the
        // refresh layout shows progress.
        homeViewModel.loadElite("",null, mbind.smartRefreshLayout);
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads the first page only if the shown data came from a code 1999999 result and
        // lazyload has created the view model. The flag is cleared first, so repeated connect
        // events cause just one reload.
        if(isCache && homeViewModel!=null){
            isCache=false;
            homeViewModel.loadElite("", viewManager, mbind.smartRefreshLayout);
        }

    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();

    }
}
