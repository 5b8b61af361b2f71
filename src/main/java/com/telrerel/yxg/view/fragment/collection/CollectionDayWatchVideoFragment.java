/*
 * Shows a daily video list in a pull-to-refresh recycler and opens a video's details when an item
 * is tapped. initView builds the recycler, a details view model and a status view manager, then
 * observes DailyWatchViewModel and starts the first load. Pull-to-refresh and network reconnection
 * call the same loadDailyWatch. Tapped items go through ArticleDetailCallbackViewModel, and its
 * result comes back through onGeneralDetailsResut to JumpNavigator. isCache is shared between the
 * LiveData observer and onNetConnected.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CollectionDayWatchBaseBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.model.DailyWatchViewModel;
import com.telrerel.yxg.module.bean.DayWatchVideoBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.collection.TalkshowListAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

/**
 * 描述：日更视频
 */
@SensorsDataFragmentTitle(title = "日更视频")
public class CollectionDayWatchVideoFragment extends BaseFragment<CollectionDayWatchBaseBinding> implements GeneralDetailsCallback {

    /**
     * Fragment-scoped model whose getDailyWatch LiveData feeds the list; created in initView, so
     * it is null before that.
     */
    private DailyWatchViewModel collectionDayWatchVideoModel;

    private TalkshowListAdapter collectionDayWatchVideoAdapter;

    private StatusViewManager viewManager;

    private ArticleDetailCallbackViewModel generalDetailsModel;

    /**
     * Set by each delivered result and read by onNetConnected to decide whether to reload once.
     */
    private boolean isCache = false;

    @Override
    protected void initView(CollectionDayWatchBaseBinding rootView) {
        getActivity().setTitle("日更视频");
        // Must run before the observer is registered, because the observer writes into the adapter
        // created there; its refresh lambda reads collectionDayWatchVideoModel only when fired,
        // after the assignment below.
        initRecycler();
        // Passing this as the callback routes detail results back to onGeneralDetailsResut.
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        viewManager = new StatusViewManager(getContext(), mbind.recycler);
        // 获取数据
        collectionDayWatchVideoModel = new ViewModelProvider(this).get(DailyWatchViewModel.class);
        collectionDayWatchVideoModel.getDailyWatch().observe(this, repositoryListResult -> {
            // A result code of 1999999 sets isCache, which makes the next onNetConnected reload
            // the list once.
            isCache = repositoryListResult.getCode() == 1999999;
            DayWatchVideoBean dayWatchVideoBean = repositoryListResult.getData();
            List<TalkshowListBean> videoList = dayWatchVideoBean.getTalkshow_list();
            // A null or empty list switches the status view to its empty state instead of touching
            // the adapter.
            if (null != videoList && videoList.size() != 0) {
                viewManager.recoverView();
                collectionDayWatchVideoAdapter.setItems(videoList);
            } else {
                viewManager.showDataEmpty();
            }
            // The refresh indicator is closed after either branch, but only when a pull is
            // actually in progress.
            if (mbind.refreshLayout.isRefreshing()) {
                mbind.refreshLayout.finishRefresh();
            }
        });
        collectionDayWatchVideoModel.loadDailyWatch(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_day_watch_video;
    }

    @Override
    public void lazyload() {

    }

    private void initRecycler() {
        mbind.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        collectionDayWatchVideoAdapter = new TalkshowListAdapter(getContext());
        mbind.recycler.setAdapter(collectionDayWatchVideoAdapter);

        // 刷新
        mbind.refreshLayout.setOnRefreshListener(refreshLayout -> collectionDayWatchVideoModel.loadDailyWatch(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout));
        mbind.refreshLayout.setEnableLoadmore(false);
        // Items lacking either a category key or a feed id are ignored, so no detail request is
        // made for them.
        collectionDayWatchVideoAdapter.listener = bean -> {
            if (bean == null) {
                return;
            }
            if (StringUtils3.isEmpty((CharSequence) bean.getCategory_key()) || StringUtils3.isEmpty((CharSequence) bean.getFeed_id())) {
                return;
            }
            // These static tracker fields are global, so they keep these values for any later
            // reader until another screen overwrites them.
            BaseTracker.sourcePage = "馆藏";
            BaseTracker.sourceEntrance = "日更视频";
            // The feed id goes in the third argument and null in the fourth; the recommend screen
            // does the reverse with its detail id.
            generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), bean.getFeed_id(), null);
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // The null check covers a reconnect that arrives before initView. Clearing the flag first
        // stops repeated reconnects from reloading until another flagged result arrives.
        if (isCache && collectionDayWatchVideoModel != null) {
            isCache = false;
            collectionDayWatchVideoModel.loadDailyWatch(UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
    }
}
