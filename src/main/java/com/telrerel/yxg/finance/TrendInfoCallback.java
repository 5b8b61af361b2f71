/*
 * Chains two requests. When a market-info list arrives, the first entry's day, first open and last
 * close start a trend-data request for the stored stock, whose results go to the stored callback
 * through a new adapter. Empty and error outcomes are passed straight to the callback when it is
 * set.
 */
package com.telrerel.yxg.finance;

import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;

import java.util.List;

/**
 * 分时数据回调适配器：拿到市场信息后，按其开盘、收盘时间和交易日请求分时数据。
 */
public final class TrendInfoCallback implements ListUpdateCallback<MarketInfo> {

    final MarketDataRepository repository;
    final SimpleStock stock;
    final ListUpdateCallback callback;

    public TrendInfoCallback(MarketDataRepository repository, SimpleStock stock, ListUpdateCallback callback) {
        this.repository = repository;
        this.stock = stock;
        this.callback = callback;
    }

    @Override
    public final void onUpdateDataList(List<MarketInfo> dataList, int type, String errMsg) {
        // Only the first MarketInfo is used, read at index 0. The requester comes fresh from the
        // repository, so it carries the repository's current owner.
        MarketInfo marketInfo = dataList.get(0);
        this.repository.newRequester().fetchTrendDataSets(this.stock, marketInfo.day, marketInfo.getFirstOpen(), marketInfo.getLastClose(),
                new ListDataAdapter(this.callback));
    }

    @Override
    public final void onUpdateEmptyList(String errMsg) {
        if (this.callback != null) {
            this.callback.onUpdateEmptyList(errMsg);
        }
    }

    @Override
    public final void onUpdateError(int errType, String errMsg) {
        if (this.callback != null) {
            this.callback.onUpdateError(errType, errMsg);
        }
    }

}
