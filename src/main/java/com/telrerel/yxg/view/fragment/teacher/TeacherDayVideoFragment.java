/*
 * Shows a teacher's daily talk-show videos in a paged pull-to-refresh list, with StatusViewManager
 * switching the recycler to an empty view when there is no content. lazyload registers the
 * observer on TalkshowListViewModel and requests the first page with cursor 0. Load-more sends the
 * feed_id of the last item as the next cursor, and refresh resets it to 0. The observer reads
 * page_index to choose between setItems and appending. Tapping an item that has a category key and
 * a feed id sets the tracking source and requests the detail by feed id, which returns through
 * onGeneralDetailsResut.
 */
package com.telrerel.yxg.view.fragment.teacher;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtil;
import com.telrerel.lib_common.util.text.TextUtil;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CollectionDayWatchBaseBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.telrerel.yxg.teacher.TalkshowListViewModel;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.collection.TalkshowListAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class TeacherDayVideoFragment extends BaseFragment<CollectionDayWatchBaseBinding> implements GeneralDetailsCallback {
    /**
     * Wraps mbind.recycler so the fragment can switch between the data-empty view and the list.
     */
    private StatusViewManager viewManager;
    private TalkshowListAdapter collectionDayWatchVideoAdapter;
    private TeacherHomeActivity teacherHomeActivity;
    private TalkshowListViewModel teacherDayVideoModel;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    /**
     * Paging cursor: 0 for the first page, otherwise the parsed feed_id of the last loaded item.
     */
    private int page_index = 0;

    @Override
    protected void initView(CollectionDayWatchBaseBinding bind) {
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherDayVideoModel = new ViewModelProvider(this).get(TalkshowListViewModel.class);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        // Created once the binding exists, because it needs mbind.recycler.
        viewManager = new StatusViewManager(getContext(), mbind.recycler);

        initRecycler();
    }

    @Override
    public void lazyload() {
        teacherDayVideoModel.getTalkshows().observe(this, (Observer<List<TalkshowListBean>>) talkshowListBeans -> {
            if (mbind.refreshLayout.isRefreshing()) {
                mbind.refreshLayout.finishRefresh();
            }
            // Load-more is re-enabled on each result, so it comes back after an empty first page
            // turned it off.
            mbind.refreshLayout.setEnableLoadmore(true);
            // An empty result counts as no content only on the first page. An empty later page is
            // passed to the append branch.
            if ((talkshowListBeans == null || talkshowListBeans.size() == 0) && page_index == 0) {
                viewManager.showDataEmpty();
                mbind.refreshLayout.setEnableLoadmore(false);
                return;
            } else {
                viewManager.recoverView();
                if (page_index == 0) {
                    // The first page replaces the adapter's items through setItems. Later pages
                    // are added to the existing items list and the adapter is notified.
                    collectionDayWatchVideoAdapter.setItems(talkshowListBeans);
                } else {
                    collectionDayWatchVideoAdapter.items.addAll(talkshowListBeans);
                    collectionDayWatchVideoAdapter.notifyDataSetChanged();
                }
                if (mbind.refreshLayout.isLoading()) mbind.refreshLayout.finishLoadmore();
            }
        });

        // The first page is requested with cursor 0, so the observer replaces the items.
        teacherDayVideoModel.loadTalkshows(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), 0, mbind.refreshLayout);
    }

    private void initRecycler() {
        mbind.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        collectionDayWatchVideoAdapter = new TalkshowListAdapter(getContext());
        mbind.recycler.setAdapter(collectionDayWatchVideoAdapter);
        // Automatic load-more is off, so a page is fetched only when the user pulls up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                final List<TalkshowListBean> items = collectionDayWatchVideoAdapter.items;
                // With no items loaded there is no cursor, so only the load-more spinner is
                // stopped.
                if (items == null || items.size() == 0) {
                    if (mbind.refreshLayout.isLoading()) mbind.refreshLayout.finishLoadmore();
                    return;
                } else {
                    // The feed id of the last loaded item serves as the paging cursor
                    if (!StringUtil.isEmpty(items.get(items.size() - 1).getFeed_id())) {
                        // For example, if the last item has feed_id "880", page_index becomes 880
                        // and is sent as the page argument. The non-zero value makes the observer
                        // append.
                        page_index = Integer.parseInt(items.get(items.size() - 1).getFeed_id());
                        teacherDayVideoModel.loadTalkshows(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
                    } else if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the observer replace the items instead of appending.
                page_index = 0;
                teacherDayVideoModel.loadTalkshows(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, mbind.refreshLayout);
            }
        });

        collectionDayWatchVideoAdapter.listener = new TalkshowListAdapter.TalkshowClickListener() {
            @Override
            public void onTalkshowClick(TalkshowListBean bean) {

                // Taps are ignored unless both a category key and a feed id are present.
                if (bean != null && !TextUtil.isEmpty((CharSequence) bean.getCategory_key()) &&
                        !TextUtil.isEmpty((CharSequence) bean.getFeed_id())) {
                    BaseTracker.sourcePage = "\u8001\u5e08\u4e3b\u9875";
                    BaseTracker.sourceEntrance = "\u65e5\u66f4\u89c6\u9891";
                    // The feed id goes third and the fourth argument is null, the opposite slots
                    // from the article and course lists.
                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), bean.getFeed_id(), null);
                }
            }
        };
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean detailBean) {
        // Receives the detail requested by a tap and lets JumpNavigator open the matching page.
        JumpNavigator.jumpFromGeneralDetails(getActivity(), detailBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_day_watch_video;
    }
}
