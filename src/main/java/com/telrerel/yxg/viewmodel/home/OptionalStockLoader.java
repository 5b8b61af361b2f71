/*
 * Pages through the self-stock list by POSTing a JSON page request and reports results through an
 * OptionalStockCallback instead of LiveData. Callers may adjust the public pageNum, pageSize and
 * type fields before loading. The request is bound to the given LifecycleOwner and StatusView
 * through the builder. Each outcome (a page of data, emptySelfStock, or failure) is reported with
 * the refresh flag, except emptySelfStock.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.OptionalStockCallback;
import com.telrerel.yxg.module.bean.HomeOptionalStockEntity;
import com.telrerel.yxg.module.form.HomeOptionalStockRequest;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * 自选股加载器 - 非 ViewModel（带 LifecycleOwner 参数），使用回调驱动结果传递
 */
public final class OptionalStockLoader {

    OptionalStockCallback callback;
    public int pageNum = 1;
    public int pageSize = 20;
    public int type = 0;

    public OptionalStockLoader(OptionalStockCallback callback) {
        this.callback = callback;
    }

    public final void loadSelfStocks(boolean refresh, StatusView statusView, LifecycleOwner lifecycleOwner) {
        // Only a refresh resets pageNum to 1, and nothing here ever advances it. A load-more with
        // pageNum still at 1 therefore requests page 1 again.
        if (refresh) {
            pageNum = 1;
        }
        HomeOptionalStockRequest request = new HomeOptionalStockRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setType(type);
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/jy/single-list";
        builder.lifecycleOwner = lifecycleOwner;
        RequestBuilder jsonBuilder = builder.body(request, "application/json");
        jsonBuilder.netStateView = statusView;
        jsonBuilder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable tr) {
                callback.getDataFair(refresh);
            }
        };
        jsonBuilder.build()
                .post()
                .subscribe2(new SuccessCallback<HomeOptionalStockEntity>() {
                    @Override
                    public void success(HomeOptionalStockEntity entity) {
                        // If the response has null data, no callback fires at all, so the caller
                        // hears neither success nor failure.
                        if (entity.getData() != null) {
                            if (entity.getData().isHasSelfStock()) {
                                callback.getData(entity.getData().getJyDataBeanList(), refresh);
                            } else {
                                callback.emptySelfStock();
                            }
                        }
                    }
                });
    }
}
