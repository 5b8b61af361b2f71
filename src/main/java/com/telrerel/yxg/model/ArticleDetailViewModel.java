/*
 * Loads one article detail by id, category and feed code, and publishes the first entry of the
 * server's list into articleDetail for observers.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

public class ArticleDetailViewModel extends ViewModel {
    /**
     * Latest loaded detail. Each successful call replaces it, and an observer added later still
     * receives the last value.
     */
    public MutableLiveData<GeneralDetailsBean> articleDetail = new MutableLiveData<>();

    public ArticleDetailViewModel() {
    }

    public final void loadArticleDetail(String xueGuanCode, String categoryKey, String feedCode, String detailId) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/articles/article/{detailId}";
        // detailId fills the {detailId} path segment, and feedCode is sent under the feed_id form
        // key.
        RequestBuilder request = builder.addPathParam("detailId", detailId)
                .addFormParam("xueguan_code", xueGuanCode)
                .addFormParam("category_key", categoryKey)
                .addFormParam("feed_id", feedCode);
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {

            }
        };
        request.build()
                .get()
                .execute(new SuccessCallback<Result<List<GeneralDetailsBean>>>() {
                    @Override
                    public void success(Result<List<GeneralDetailsBean>> generalDetailsBeans) {
                        // Only element 0 of the returned list is published, through the
                        // main-thread setValue.
                        articleDetail.setValue(generalDetailsBeans.getData().get(0));
                    }
                });
    }
}
