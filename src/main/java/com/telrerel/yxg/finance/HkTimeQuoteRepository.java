/*
 * Fetches Hong Kong real-time quote data with a GET to a fixed discovery path and passes the data
 * part of the entity to an optional listener. No failure or error handler is set here, so the
 * listener hears only about successful replies.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.HttpRequest;
import com.telrerel.yxg.module.bean.HKTimeQuoteEntity;

/**
 * 港股实时报价仓库：请求 /api/v2/discovery/category/hk_l2_app 拿到 HKTimeQuoteEntity。
 */
public final class HkTimeQuoteRepository {

    /**
     * 异步回调：请求成功时拿到港股 HKTimeQuoteEntity.data。
     */
    public interface HkTimeQuoteCallback {
        void onDataLoaded(HKTimeQuoteEntity.DataBean data);
    }

    /**
     * 异步执行一次请求；callback 可以为 null。
     */
    public final void fetchHkTimeQuote(HkTimeQuoteCallback callback) {
        HttpRequest request = new HttpRequest();
        request.url = "/api/v2/discovery/category/hk_l2_app";
        request.build()
                .get()
                .execute(new SuccessCallback<HKTimeQuoteEntity>() {
                    @Override
                    public final void success(HKTimeQuoteEntity entity) {
                        if (callback != null) {
                            // Only getData() is forwarded, and the rest of the entity is dropped.
                            callback.onDataLoaded(entity.getData());
                        }
                    }
                });
    }

}
