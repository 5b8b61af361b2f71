/*
 * Loads short videos for three screens (the main feed, one teacher's list and an article
 * collection) and publishes them through three LiveData fields. The feed and teacher loaders share
 * shortVideoResult and one flow: on any outcome they first stop the refresh layout's spinner, on
 * success they mark the end of data when a load-more page comes back empty, then publish the whole
 * Result. The collection loader publishes only the first group's articles and picks its target
 * LiveData from the caller's source string.
 */
package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.LifecycleOwner;
import com.telrerel.lib_network.callback.SuccessCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoCollectionBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShortVideoViewModel extends ViewModel {
    /**
     * Shared by the feed and teacher loaders; observers get the whole Result and cannot tell which
     * loader produced it.
     */
    public final MutableLiveData<Result<ArrayList<ShortVideoBean>>> shortVideoResult = new MutableLiveData<>();
    /**
     * Collection articles for every source other than contentdetailsjump.
     */
    public final MutableLiveData<ArrayList<ShortVideoBean>> collectionArticles = new MutableLiveData<>();
    /**
     * Collection articles when the source is exactly contentdetailsjump.
     */
    public final MutableLiveData<ArrayList<ShortVideoBean>> detailArticles = new MutableLiveData<>();
    
    /**
     * index is passed through as a string; refresh selects which spinner stops and whether an
     * empty page means no more data.
     */
    public final void loadShortVideos(
        LifecycleOwner lifecycleOwner,
        String index,
        StatusView statusView,
        SmartRefreshLayout refreshLayout,
        boolean refresh) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/short/video";
        builder.lifecycleOwner = lifecycleOwner;
        builder.loadingView = statusView;
        RequestBuilder request = builder
            .addFormParam("index", index)
            .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        request.failureCallback = throwable -> Tool.finishRefreshOrLoadMore(refreshLayout, refresh);
        request.build()
            .get()
            .execute(new SuccessCallback<Result<ArrayList<ShortVideoBean>>>() { public void success(Result<ArrayList<ShortVideoBean>> data) {
                Result res = (Result) data;
                Tool.finishRefreshOrLoadMore(refreshLayout, refresh);
                // Only a load-more page can end the list: with refresh false and empty data,
                // finishLoadmoreWithNoMoreData runs, while an empty page after a refresh still
                // allows load-more.
                if (StringUtils2.isEmpty((Collection) res.getData()) && !refresh) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                    
                }
                // Published even when the data is empty or null, after the spinner calls, so
                // observers see each response.
                shortVideoResult.setValue(res);
            }});
    }
    
    /**
     * Always asks for the first page, index 0, of the category id; source decides the target
     * LiveData and must not be null, since equals is called on it.
     */
    public final void loadCollectionArticles(
        String id,
        int page_size,
        String source) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/articles/{category}";
        RequestBuilder request = builder
            .addPathParam("category", id)
            .addFormParam("index", 0)
            .addFormParam("page_size", page_size)
            .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        // An empty failure handler: a failed request leaves both article LiveData unchanged.
        request.failureCallback = throwable -> {
        };
        request.build()
            .get()
            .execute(new SuccessCallback<Result<List<ShortVideoCollectionBean>>>() { public void success(Result<List<ShortVideoCollectionBean>> data) {
                Result response = (Result) data;
                List<ShortVideoCollectionBean> groups = (List<ShortVideoCollectionBean>) response.getData();
                // Only the first group's articles are used. No group publishes null, which the
                // observers show as an empty result.
                ArrayList<ShortVideoBean> articles = groups == null || groups.isEmpty() ? null : groups.get(0).getGroup_articles();
                // Exact, case-sensitive comparison: any other source goes to collectionArticles.
                if (source.equals("contentdetailsjump")) {
                    detailArticles.setValue(articles);
                } else {
                    collectionArticles.setValue(articles);
                }

            }});
    }
    
    /**
     * Same flow as loadShortVideos but filtered to one teacher with a fixed page size of 20,
     * publishing into the same shortVideoResult.
     */
    public final void loadTeacherShortVideos(
        LifecycleOwner lifecycleOwner,
        String index,
        StatusView statusView,
        SmartRefreshLayout refreshLayout,
        boolean refresh,
        String teacherId) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/shortvideo/list";
        builder.lifecycleOwner = lifecycleOwner;
        builder.loadingView = statusView;
        RequestBuilder request = builder
            .addFormParam("teacher_userid", teacherId)
            .addFormParam("index", index)
            .addFormParam("page_size", 20)
            .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode());
        request.failureCallback = throwable -> Tool.finishRefreshOrLoadMore(refreshLayout, refresh);
        request.build()
            .get()
            .execute(new SuccessCallback<Result<ArrayList<ShortVideoBean>>>() { public void success(Result<ArrayList<ShortVideoBean>> data) {
                Result res = (Result) data;
                Tool.finishRefreshOrLoadMore(refreshLayout, refresh);
                if (StringUtils2.isEmpty((Collection) res.getData()) && !refresh) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
                shortVideoResult.setValue(res);
            }});
    }
}
