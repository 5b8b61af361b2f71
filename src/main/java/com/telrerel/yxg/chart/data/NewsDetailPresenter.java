/*
 * Loads one news article by id and hands it to an HKContentView. loadContent posts a JSON body
 * holding the id to the news detail URL, tied to the given LifecycleOwner. The result object of
 * the response is mapped from NewsContentBean into an HKStockInfoContentBean in a one-element
 * list, which the adapter callback unwraps for contentSuccess. Network errors go to the adapter's
 * onUpdateError, as do parse errors with code -1.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.HKContentContract;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.config.ApiUrls;
import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;
import com.telrerel.yxg.module.bean.stock.NewsContentBean;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public final class NewsDetailPresenter implements HKContentContract.HKContentPresenter {
    HKContentContract.HKContentView listener;

    public NewsDetailPresenter(HKContentContract.HKContentView view) {
        this.listener = view;
    }

    @Override
    public final void loadContent(int newsId, LifecycleOwner owner) {
        final RequestContext requestContext = new RequestContext(owner);
        // Only onUpdateDataList reaches the view, through contentSuccess; empty and error reports
        // fall to ListCallbackAdapter's own methods, which do not hold this view.
        final ListCallbackAdapter<HKStockInfoContentBean> callback = new ListCallbackAdapter<HKStockInfoContentBean>() {
            @Override
            public final void onUpdateDataList(List<HKStockInfoContentBean> dataList, int size, String msg) {
                if (NewsDetailPresenter.this.listener != null) {
                    // The success path below always supplies a one-element list, so get(0) is the
                    // parsed article.
                    NewsDetailPresenter.this.listener.contentSuccess(dataList.get(0));
                }
            }
        };
        JsonParams params = new JsonParams();
        params.putInt("id", newsId);
        RequestBuilder request = new RequestBuilder();
        request.url = ApiUrls.getNewsUrl("/getNewsDetail");
        RequestBuilder builder = request.body(params.toString(), "application/json");
        // The owner held by RequestContext becomes the request's lifecycleOwner.
        builder.lifecycleOwner = requestContext.owner;
        builder.errorCallback = new ErrorCallback() {
            @Override
            public final void onError(int code, String msg) {
                if (callback != null) {
                    callback.onUpdateError(code, msg);
                }
            }
        };
        builder.build().post().enqueue(new SuccessCallback() {
            @Override
            public final void success(Object response) {
                JsonObject obj = (JsonObject) response;
                ListUpdateCallback cb = callback;
                try {
                    // A missing result key reports empty. A result that is present but not an
                    // object makes getAsJsonObject throw ClassCastException, which the catch turns
                    // into an error with code -1.
                    if (obj.has("result")) {
                        NewsContentBean bean = JsonUtil.jsonToBean(obj.getAsJsonObject("result").toString(), NewsContentBean.class);
                        HKStockInfoContentBean newsContent = new HKStockInfoContentBean();
                        HKStockInfoContentBean.DataBean data = new HKStockInfoContentBean.DataBean();
                        data.setNewID(bean.categoryId);
                        data.setNewTitle(bean.title);
                        data.setCreateTime(bean.time);
                        data.setCode(bean.categoryCode);
                        data.setNewContent(bean.content);
                        data.setImageUrl(bean.img);
                        newsContent.setData(data);
                        List<HKStockInfoContentBean> list = new ArrayList<>(1);
                        list.add(newsContent);
                        // The size argument is 0 rather than the list size.
                        cb.onUpdateDataList(list, 0, "Success");
                    } else {
                        cb.onUpdateEmptyList("Empty");
                    }
                } catch (Exception e) {
                    cb.onUpdateError(-1, "Error:" + e.getMessage());
                }
            }
        });
    }
}
