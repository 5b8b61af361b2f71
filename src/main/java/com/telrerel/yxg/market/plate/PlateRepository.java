/*
 * Sends three kinds of POST requests to HostUrls' fallback URL, each with a DzExpandRequest body.
 * Request 1203 fetches a plate ranking digest, 1201 fetches info for given plates, and 1253
 * fetches the plates a stock belongs to. The digest and stock-plate requests return
 * List<PlateRankEntity>, which is also the input type of loadPlateRanks, so their results can be
 * passed on to the info request. Each request handles problems in its own way, as shown by the
 * callbacks set on its builder.
 */
package com.telrerel.yxg.market.plate;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.PlateInfoCallback;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.module.base.DzExpandRequest;
import com.telrerel.yxg.module.base.DzExpandResult;
import com.telrerel.yxg.module.bean.PlateDigestBean;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.StockPlateBean;

import java.util.List;

public final class PlateRepository {

    /**
     * Only marketId and count vary. marketId is written as blockID, with fixed desc 1, start
     * position 0, type 201 and level 1.
     */
    public final void loadPlateDigest(int marketId, int count, PlateRankCallback plateRankCallback) {

        PlateDigestBean plateDigestBean = new PlateDigestBean();
        plateDigestBean.setDesc(1);
        plateDigestBean.setBlockID(marketId);
        plateDigestBean.setStartPos(0);
        plateDigestBean.setType(201);
        plateDigestBean.setCount(count);
        plateDigestBean.setLevel(1);

        RequestBuilder builder = new RequestBuilder();
        builder.url = HostUrls.getHttpFallbackUrl();
        // An error is only logged, so plateRankCallback is not called and the caller hears
        // nothing.
        builder.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.log("error", "error");
            }
        };
        builder.body(DzExpandRequest.create(1203,
                        plateDigestBean), "application/json")
                .build().post()
                .execute(new SuccessCallback<DzExpandResult<List<PlateRankEntity>>>() {
                    @Override
                    public void success(DzExpandResult<List<PlateRankEntity>> plateDigestBeanDzResult) {
                        if (plateRankCallback != null) {
                            plateRankCallback.getPlateRank(plateDigestBeanDzResult.getData());
                        }
                    }
                });


    }


    /**
     * Posts args as given; the result list holds the plates' info.
     */
    public final void loadPlateRanks(List<PlateRankEntity> args, PlateInfoCallback
            plateInfoCallback) {

        // When StringUtils.isEmpty reports args as empty, nothing is posted and plateInfoCallback
        // is never called.
        if (StringUtils.isEmpty(args)) {
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = HostUrls.getHttpFallbackUrl();
        // No error or failure callback is set on this builder; only success reaches
        // plateInfoCallback.
        builder.body(DzExpandRequest.create(1201, args),
                        "application/json")
                .build()
                .post()
                .execute(new SuccessCallback<DzExpandResult<List<PlateInfoEntity>>>() {
                    @Override
                    public void success(DzExpandResult<List<PlateInfoEntity>> result) {
                        if (plateInfoCallback != null) {
                            plateInfoCallback.onPlateInfoList(result.getData());
                        }
                    }
                });
    }

    public final void loadStockPlates(int market, String code, final PlateRankCallback callback) {
        StockPlateBean bean = new StockPlateBean();
        bean.setMarket(market);
        bean.setCode(code);
        RequestBuilder builder = new RequestBuilder();
        builder.url = HostUrls.getHttpFallbackUrl();
        RequestBuilder bodyBuilder = builder.body(DzExpandRequest.create(1253, bean), "application/json");
        // A failure is reported through getPlateRankListError, separately from a successful
        // getPlateRank result. No errorCallback is set on this builder.
        bodyBuilder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.getPlateRankListError();
                }
            }
        };
        bodyBuilder.build()
                .post()
                .execute(new SuccessCallback<DzExpandResult<List<PlateRankEntity>>>() {
                    @Override
                    public void success(DzExpandResult<List<PlateRankEntity>> result) {
                        // Data is passed on as returned.
                        if (callback != null) {
                            callback.getPlateRank(result.getData());
                        }
                    }
                });
    }
}
