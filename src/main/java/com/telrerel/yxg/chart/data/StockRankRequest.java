/*
 * Posts a stock ranking query as request 53 to HostUrls' variant URL. The query always starts at
 * position 0 and asks for quotes. Success delivers the data through RankCallback.onRankLoaded.
 * Failure or error calls AppSettings.toggleVariant and reports onRankEmpty.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.RankCallback;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.module.base.DzRequest;
import com.telrerel.yxg.module.base.DzResult;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;

import java.util.List;

public final class StockRankRequest {

    public final void requestStockRank(int marketId, int count, int sort, List<StockRankBean.MarketBean> marketBeanList, final RankCallback callback) {
        StockRankBean bean = new StockRankBean();
        // marketId is written as the desc field, and sort as the type field.
        bean.setDesc(marketId);
        bean.setBeginpos(0);
        bean.setType(sort);
        bean.setGetquote(1);
        bean.setCount(count);
        bean.setMarket(marketBeanList);

        RequestBuilder builder = new RequestBuilder();
        // The URL is read each time the method is called, not stored.
        builder.url = HostUrls.getVariantHttpUrl();
        RequestBuilder bodyBuilder = builder.body(DzRequest.create(53,
                        bean),
                        "application/json");
        // Failure and error both toggle the variant and both tell the callback, through
        // onRankEmpty.
        bodyBuilder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // Toggled before the callback runs.
                AppSettings.toggleVariant();
                if (callback != null) {
                    callback.onRankEmpty();
                }
            }
        };
        bodyBuilder.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                AppSettings.toggleVariant();
                if (callback != null) {
                    callback.onRankEmpty();
                }
            }
        };
        // Only the success path reaches onRankLoaded, and the data is passed on exactly as
        // returned.
        bodyBuilder.build()
                .post()
                .execute(new SuccessCallback<DzResult<StockRankEntity>>() {
                    @Override
                    public void success(DzResult<StockRankEntity> stockRankEntityDzResult) {
                        if (callback != null) {
                            callback.onRankLoaded(stockRankEntityDzResult.getData());
                        }
                    }
                });
    }


}
