/*
 * Requests a page of news for a category and stock code and hands it to an HKNewsView. loadNews
 * posts a JSON body to the news list URL under the given LifecycleOwner. The response's result
 * object is parsed as BaseHKStockListBean, each item is copied into a NewListBean, and the items
 * are wrapped in one HKStockInfoListBean inside a one-element list. Network errors, parse failures
 * and a missing result end in showMessage on the view. getMarketCode is a separate static mapping
 * from a market type to a small code.
 */
package com.telrerel.yxg.chart.data;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.HKNewsContract;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.config.ApiUrls;
import com.telrerel.yxg.module.bean.stock.BaseHKStockListBean;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

public final class NewsListPresenter implements HKNewsContract.HKNewsPresenter {
    HKNewsContract.HKNewsView listener;

    public NewsListPresenter(HKNewsContract.HKNewsView listener) {
        this.listener = listener;
    }

    @Override
    public final void loadNews(String category, int newsType, String stockCode, int pageNum, int pageSize, LifecycleOwner lifecycleOwner) {
        final RequestContext context = new RequestContext(lifecycleOwner);
        // All three outcomes reach the view: data through newsSuccess with the single wrapped
        // bean, and empty or error through showMessage with the text, e.g. "Empty" or "Error:"
        // plus the exception message.
        final ListUpdateCallback<HKStockInfoListBean> callback = new ListUpdateCallback<HKStockInfoListBean>() {
            @Override
            public final void onUpdateDataList(List<HKStockInfoListBean> dataList, int size, String msg) {
                if (NewsListPresenter.this.listener != null) {
                    NewsListPresenter.this.listener.newsSuccess(dataList.get(0));
                }
            }

            @Override
            public final void onUpdateEmptyList(String msg) {
                if (NewsListPresenter.this.listener != null) {
                    NewsListPresenter.this.listener.showMessage(msg);
                }
            }

            @Override
            public final void onUpdateError(int code, String msg) {
                if (NewsListPresenter.this.listener != null) {
                    NewsListPresenter.this.listener.showMessage(msg);
                }
            }
        };
        JsonParams params = new JsonParams();
        // type and fontType are always sent as 0; only category, stock code, stock type and paging
        // come from the arguments.
        params.putInt("type", 0);
        params.putInt("categoryId", NumberUtils.toInt(category));
        params.putString("code", stockCode);
        params.putInt("stockType", newsType);
        params.putInt("pageNum", pageNum);
        params.putInt("pageSize", pageSize);
        params.putInt("fontType", 0);
        RequestBuilder request = new RequestBuilder();
        request.url = ApiUrls.getNewsUrl("/getNews");
        RequestBuilder builder = request.body(params.toString(), "application/json");
        builder.lifecycleOwner = context.owner;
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
                if (cb != null) {
                    try {
                        // getAsJsonObject returns null for a missing key, which reports empty; a
                        // JSON null or non-object value throws ClassCastException and lands in the
                        // catch.
                        JsonObject resultObj = obj.getAsJsonObject("result");
                        if (resultObj != null) {
                            BaseHKStockListBean bean = JsonUtil.jsonToBean(resultObj.toString(), BaseHKStockListBean.class);
                            HKStockInfoListBean infoList = new HKStockInfoListBean();
                            ArrayList<HKStockInfoListBean.NewListBean> newsList = new ArrayList<>();
                            // A null list in the parsed bean throws NullPointerException here,
                            // which the catch reports as an error with code -1.
                            for (BaseHKStockListBean.InfoList item : bean.list) {
                                HKStockInfoListBean.NewListBean newsItem = new HKStockInfoListBean.NewListBean();
                                newsItem.setNewID(item.id);
                                newsItem.setImageUrl(item.img);
                                newsItem.setCreateTime(item.time);
                                newsItem.setNewTitle(item.title);
                                newsItem.setSourceName(item.source);
                                newsList.add(newsItem);
                            }
                            // An empty item list is still reported through onUpdateDataList, not
                            // as empty.
                            infoList.setNewList(newsList);
                            List<HKStockInfoListBean> list = new ArrayList<>(1);
                            list.add(infoList);
                            cb.onUpdateDataList(list, 0, "Success");
                        } else {
                            cb.onUpdateEmptyList("Empty");
                        }
                    } catch (Exception e) {
                        cb.onUpdateError(-1, "Error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Maps the market string from Stocks.getMarkString: HK gives 2, SH or SZ gives 1, US gives 3,
     * and anything else gives 0. equals is called on the literals, so a null string also gives 0.
     */
    public static int getMarketCode(int marketType) {
        String marketStr = Stocks.getMarkString(marketType);
        return "HK".equals(marketStr) ? 2 : "SH".equals(marketStr) || "SZ".equals(marketStr) ? 1 : "US".equals(marketStr) ? 3 : 0;
    }
}
