/*
 * Shows a paged hot-news list on top of SingleListFragment, fed by NewsFeedViewModel, whose
 * LiveData result is passed to setListData; tapping an item opens it in WebActivity. The view
 * model is created in lazyload, which also starts the first load. Refresh and retry load with an
 * empty cursor, and load-more passes the last item's newsId. A result code of 1999999 sets
 * isCache, and the next network reconnect reloads once and clears it.
 */
package com.telrerel.yxg.view.fragment.home;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBinding;
import com.telrerel.lib_common.ui.recycler.MultipleDataProvider;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.fragment.SingleListFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.home.HomeNewsAdapter;
import com.telrerel.yxg.viewmodel.home.NewsFeedViewModel;
import com.telrerel.yxg.web.WebActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

@SensorsDataFragmentTitle(title = "热点新闻")
public class HotNewFragment extends SingleListFragment<FragmentRefreshRecyclerviewBinding> {

    private HomeNewsAdapter mHomeNewsAdapter;
    private StatusViewManager viewManager;
    private NewsFeedViewModel homeViewModel;
    /**
     * Set from each result's code and cleared when onNetConnected reloads.
     */
    private boolean isCache = false;


    @Override
    public BaseQuickAdapter getAdapter() {
        return mHomeNewsAdapter;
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
    public MultipleDataProvider getDataConverter() {
        // No converter is used; result data is handed to setListData as is.
        return null;
    }

    @Override
    public void noData() {
        viewManager.showDataEmpty();
    }

    @Override
    public void initView(FragmentRefreshRecyclerviewBinding binding) {
        super.initView(binding);
        // The status view wraps the refresh layout, and its retry reloads from the start with an
        // empty cursor.
        viewManager = new StatusViewManager(getContext(), binding.smartRefreshLayout);
        viewManager.setRefreshListener(() -> homeViewModel.loadHotNews("", viewManager, mbind.smartRefreshLayout));
        initRecycler();
    }

    private void initRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mbind.recyclerView.setLayoutManager(layoutManager);
        mHomeNewsAdapter = new HomeNewsAdapter();
        mbind.recyclerView.setAdapter(mHomeNewsAdapter);
        // This fragment receives both refresh and load-more events.
        mbind.smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        mHomeNewsAdapter.onNewsClickListener = new HomeNewsAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(HotNewsBean hotNewsBean) {
                // The host activity's title is set before the web page is opened.
                getActivity().setTitle("热点新闻");
                WebActivity.start(getActivity(),"url", getString(R.string.str_home_news_detail), null, true, false, hotNewsBean);
            }
        };
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        List<HotNewsBean> data = mHomeNewsAdapter.getData();
        // Load-more uses the last item's newsId as the cursor. An empty list or id sends no
        // request and stops the spinner, so paging stops there.
        if (!data.isEmpty() && !StringUtils2.isEmpty(data.get(data.size() - 1).getNewsId())) {
            homeViewModel.loadHotNews(data.get(data.size() - 1).getNewsId(), null, mbind.smartRefreshLayout);
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty cursor loads from the start; null is passed in place of viewManager, so only
        // the refresh layout shows progress.
        homeViewModel.loadHotNews("", null, mbind.smartRefreshLayout);
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public void lazyload() {
        // The view model is scoped to this fragment and exists only from here on, which is why
        // onNetConnected checks it for null.
        homeViewModel = new ViewModelProvider(this).get(NewsFeedViewModel.class);
        // The observer is tied to this fragment's lifecycle, and every result replaces the list
        // data through setListData.
        homeViewModel.getHotNewsResult().observe(this, value -> {
            Result listResult = (Result) value;
            isCache = listResult.getCode() == 1999999;
            setListData((List) listResult.getData());
        });
        homeViewModel.loadHotNews("", viewManager, mbind.smartRefreshLayout);
        if(UserConfig.getInstance().tokenExpired){
            mbind.ivTop.setVisibility(View.VISIBLE);
            mbind.ivTop.setImageResource(R.mipmap.ic_hot_news);
        }
        homeViewModel.loadHotNews("", viewManager, mbind.smartRefreshLayout);
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads only when the last result had the cached code and lazyload has already created
        // the view model.
        if (isCache && homeViewModel != null) {
            isCache = false;
            homeViewModel.loadHotNews("", viewManager, mbind.smartRefreshLayout);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_recyclerview;
    }
}
