/*
 * Fetches one article's detail and hands the first entry of the server's list to a
 * GeneralDetailsCallback instead of publishing it through LiveData. loadArticleDetail builds and
 * sends the GET. The three other public loaders forward their arguments to it unchanged. The
 * listener can come from the constructor or be assigned to the public field.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

public class ArticleDetailCallbackViewModel extends ViewModel {

    /**
     * Read only inside the success callback, so it can be set after the request starts. If it is
     * null when the response arrives, the detail is dropped.
     */
    public GeneralDetailsCallback detailListener;

    public ArticleDetailCallbackViewModel() {
    }

    public ArticleDetailCallbackViewModel(GeneralDetailsCallback listener) {
        detailListener = listener;
    }

    public final void loadArticleDetail(String xueGuanCode, String category_key, String feed_id, String detailId) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/articles/article/{detailId}";
        // The path parameter replaces {detailId} in the URL. The other three values go as form
        // parameters of the GET.
        RequestBuilder request = builder.addPathParam("detailId", detailId)
                .addFormParam("xueguan_code", xueGuanCode)
                .addFormParam("category_key", category_key)
                .addFormParam("feed_id", feed_id);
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
                        if (detailListener != null) {
                            // Only element 0 of the returned list reaches the listener.
                            detailListener.onGeneralDetailsResut(generalDetailsBeans.getData().get(0));
                        }

                    }
                });
    }

    /**
     * Same as loadArticleDetail; the name the collection pages use.
     */
    public final void loadDetails(String xueGuanCode, String category_key, String feed_id, String detailId) {
        loadArticleDetail(xueGuanCode, category_key, feed_id, detailId);
    }

    /**
     * Same as loadArticleDetail; the name the chat pages use.
     */
    public final void requestGeneralDetails(String xueGuanCode, String category_key, String feed_id, String detailId) {
        loadArticleDetail(xueGuanCode, category_key, feed_id, detailId);
    }

    /**
     * Same as loadArticleDetail; the name the replay page uses.
     */
    public final void requestDetails(String xueGuanCode, String category_key, String feed_id, String detailId) {
        loadArticleDetail(xueGuanCode, category_key, feed_id, detailId);
    }

}
