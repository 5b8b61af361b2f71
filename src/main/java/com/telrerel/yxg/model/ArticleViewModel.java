/*
 * Loads pages of a category's course and video list from one endpoint and reports them to
 * listeners. loadArticles reports to foldListener along with an echoed tag and name. loadContent
 * reports to contentListener through CourseContentResultCallback. Neither method touches the
 * refresh layout on success. On failure, each ends the layout's refresh and load-more states if a
 * layout was given.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.CourseContentCallback;
import com.telrerel.yxg.callback.CourseFoldCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 文章
 */
public class ArticleViewModel extends ViewModel {

    /**
     * Read when a loadArticles response arrives. If it is null then, the page is dropped.
     */
    public CourseFoldCallback foldListener;

    /**
     * Read by CourseContentResultCallback when a loadContent response arrives.
     */
    public CourseContentCallback contentListener;

    public ArticleViewModel() {

    }

    /**
     * @param result   结果回调时原样传回
     */
    public final void loadArticles(String subType, int quantity, final int result, final SmartRefreshLayout refresh_layout, final String categoryName) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/articles/{category}";
        // subType fills {category} and quantity is sent as the page index. The page size is fixed
        // at 20 here, while loadContent lets the caller choose it.
        RequestBuilder request = builder.addPathParam("category", subType)
                .addFormParam("index", quantity)
                .addFormParam("page_size", 20);
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                if (refresh_layout == null) {
                    return;
                }
                if (refresh_layout.isRefreshing()) {
                    refresh_layout.finishRefresh();
                }
                // Load-more is finished whenever it is enabled on the layout, not only while a
                // load is running. loadContent checks isLoading instead.
                if (refresh_layout.isEnableLoadmore()) {
                    refresh_layout.finishLoadmore();
                }
            }
        };
        request.build()
                .get()
                .execute(new SuccessCallback<Result<List<CourseVideoListBean>>>() {
                    @Override
                    public void success(Result<List<CourseVideoListBean>> result1) {
                        if (foldListener != null) {
                            // categoryName travels back with result. The raw List cast hands the
                            // CourseVideoListBean list to the listener's parameter.
                            foldListener.getCourseVideoFoldResult((List) result1.getData(), result, categoryName);
                        }

                    }
                });
    }

    /**
     * 加载合集内容（一页文章/视频），结果交给 contentListener；refreshLayout 可为空，失败时结束其刷新/加载状态。
     */
    public final void loadContent(String xueguanCode, String category, int pageIndex, int pageSize, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/articles/{category}";
        RequestBuilder request = builder.addPathParam("category", category)
                .addFormParam("xueguan_code", xueguanCode)
                .addFormParam("index", pageIndex)
                .addFormParam("page_size", pageSize);
        // Same null-tolerant failure handling as loadArticles, but load-more is ended only while a
        // load is in progress.
        request.failureCallback = t -> {
            if (refreshLayout == null) {
                return;
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        };
        // The success handler is a separate class that holds this view model and reads
        // contentListener when the page arrives.
        request.build()
                .get()
                .execute(new CourseContentResultCallback(this));
    }

}
