/*
 * Loads two home feeds and publishes each full Result into its own lazily created LiveData: hot
 * news paged by a cursor id, and elite content paged by a start time. Both loaders follow the same
 * pattern. The caller's NetStateView goes to the builder, and on failure the optional
 * SmartRefreshLayout is told to stop whichever load-more or refresh animation is running. The
 * success path only sets the LiveData and never touches the refresh layout.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 热点资讯与精华内容 ViewModel
 */
public class NewsFeedViewModel extends ViewModel {

    /**
     * Both fields are created on first access through their getters, and the load methods write
     * through those getters, so they are never null when a response arrives.
     */
    private MutableLiveData<Result<List<HomeEliteBean>>> elite;
    private MutableLiveData<Result<List<HotNewsBean>>> hotNews;

    public final MutableLiveData<Result<List<HotNewsBean>>> getHotNewsResult() {
        if (hotNews == null) {
            hotNews = new MutableLiveData<>();
        }
        return hotNews;
    }

    public final MutableLiveData<Result<List<HomeEliteBean>>> getEliteResult() {
        if (elite == null) {
            elite = new MutableLiveData<>();
        }
        return elite;
    }

    /**
     * 加载热点资讯
     */
    public final void loadHotNews(String cursorId, NetStateView netStateView, SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/news/hots";
        RequestBuilder paramBuilder = builder.addFormParam("cursorId", cursorId);
        paramBuilder.netStateView = netStateView;
        paramBuilder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // A null layout is allowed and skips this handling. The two checks are
                // independent, so a layout that is both loading and refreshing has both stopped.
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        paramBuilder.build()
                .get()
                .subscribe2(new SuccessCallback<Result<List<HotNewsBean>>>() {
                    @Override
                    public void success(Result<List<HotNewsBean>> result) {
                        getHotNewsResult().setValue(result);
                    }
                });
    }

    /**
     * 加载精华内容
     */
    public final void loadElite(String startTime, NetStateView netStateView, SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/feeds/elite";
        // Every elite page asks for limit 20 starting from the caller's startTime, and
        // xueguan_code is read from UserConfig at call time.
        RequestBuilder paramBuilder = builder.addFormParam("startTime", startTime)
                .addFormParam("limit", 20)
                .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        paramBuilder.netStateView = netStateView;
        paramBuilder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // Same failure handling as the hot news request: a null layout is skipped,
                // otherwise each active animation is stopped.
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        paramBuilder.build()
                .get()
                .subscribe2(new SuccessCallback<Result<List<HomeEliteBean>>>() {
                    @Override
                    public void success(Result<List<HomeEliteBean>> result) {
                        getEliteResult().setValue(result);
                    }
                });
    }
}
