/*
 * Takes the single vendor from a vendor-info reply, puts it in a new list and hands it to the
 * repository callback's getTradeUrl with the trade type set in the constructor. Nothing is
 * delivered when the reply, its data or the repository callback is null.
 */
package com.telrerel.yxg.trade;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.stock.TradeOpenEntity;

import java.util.ArrayList;

public final class TradeOpenCallback implements SuccessCallback<TradeOpenEntity> {
    final TradeAddressRepository repository;
    final int tradeType;

    public TradeOpenCallback(TradeAddressRepository repository) {
        this.repository = repository;
        this.tradeType = 3;
    }

    @Override
    public void success(TradeOpenEntity response) {
        if (response != null) {
            if (repository.callback != null) {
                if (response.getData() != null) {
                    ArrayList<VendorBean> list = new ArrayList<>();
                    list.add(response.getData());
                    repository.callback.getTradeUrl(list, tradeType);
                }
            }
        }
    }
}
