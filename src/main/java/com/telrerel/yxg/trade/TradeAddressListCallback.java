/*
 * Passes a trade address list from a reply to the repository callback, or shows the empty state on
 * the status view. The empty state is shown when CollectionUtils.isEmpty reports the list empty,
 * and also when the repository has no callback. A null reply does neither.
 */
package com.telrerel.yxg.trade;

import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.List;

public final class TradeAddressListCallback implements SuccessCallback<Result<List<TradeAddressbBean>>> {
    final TradeAddressRepository repository;
    final StatusViewManager statusViewManager;

    public TradeAddressListCallback(TradeAddressRepository repository, StatusViewManager statusViewManager) {
        this.repository = repository;
        this.statusViewManager = statusViewManager;
    }

    @Override
    public void success(Result<List<TradeAddressbBean>> data) {
        Result response = (Result) data;
        if (response != null) {
            if (repository.callback != null && !CollectionUtils.isEmpty((List) response.getData())) {
                repository.callback.getTradeAddress((List) response.getData());
            } else {
                statusViewManager.showDataEmpty();
            }
        }
    }
}
