package com.telrerel.yxg.model.article;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.module.bean.CollectionArticleListBean;

import java.util.List;

/**
 * 我的收藏 - 文章: the collected articles, page by page.
 */
public class TeacherArticleModel extends ViewModel {

    private MutableLiveData<List<CollectionArticleBean>> articleListData;

    /**
     * Each loaded page of articles; a failed request publishes nothing.
     */
    public final MutableLiveData<List<CollectionArticleBean>> getArticleListData() {
        if (articleListData == null) {
            articleListData = new MutableLiveData<>();
        }
        return articleListData;
    }

    /**
     * @param token         access token of the session (sent as a header by the request layer;
     *                      kept for the callers' signature)
     * @param index         index of the first article
     * @param pageSize      articles per page
     * @param refreshLayout ended on failure; may be null
     */
    public final void loadArticles(String token, int index, int pageSize, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/collections";
        builder.addFormParam("type", "article")
                .addFormParam("index", index)
                .addFormParam("page_size", pageSize)
                .addFormParam("xueguan_code", UserConfig.getXueGuanCode());
        builder.failureCallback = t -> {
            if (refreshLayout == null) {
                return;
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isEnableLoadmore()) {
                refreshLayout.finishLoadmore();
            }
        };
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<CollectionArticleListBean>>() {
                    @Override
                    public void success(Result<CollectionArticleListBean> result) {
                        if (result != null && result.getData() != null) {
                            getArticleListData().setValue(result.getData().getArticle_list());
                        }
                    }
                });
    }
}
