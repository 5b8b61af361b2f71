package com.telrerel.yxg.finance.market;

import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;

import java.util.List;

/**
 * 成交统计回调适配器：拿到市场信息后，按其开盘、收盘时间和当前交易日请求成交统计。
 * Empty results and errors of the market-info request go straight to the callback.
 */
public final class MarketDataSuccessListener implements ListUpdateCallback<MarketInfo> {

    final MarketDataRepository repository;
    final SimpleStock stock;
    final ListUpdateCallback<DealStatistics> callback;

    public MarketDataSuccessListener(MarketDataRepository repository, SimpleStock stock, ListUpdateCallback<DealStatistics> callback) {
        this.repository = repository;
        this.stock = stock;
        this.callback = callback;
    }

    @Override
    public final void onUpdateDataList(List<MarketInfo> dataList, int type, String errMsg) {
        // Only the first MarketInfo is used; its first open, last close and current trade day
        // bound the request, made through a fresh requester on the repository's owner.
        MarketInfo marketInfo = dataList.get(0);
        this.repository.newRequester().requestDealStatistics(this.stock, marketInfo.getFirstOpen(), marketInfo.getLastClose(),
                marketInfo.getCurrentTradeDay(), new ListDataAdapter<DealStatistics>(this.callback));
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
