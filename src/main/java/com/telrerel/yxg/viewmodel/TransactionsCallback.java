package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

/**
 * 订单下所有交易回调
 */
public final class TransactionsCallback implements SuccessCallback {
    final OrderViewModel viewModel;

    public TransactionsCallback(OrderViewModel orderViewModel) {
        viewModel = orderViewModel;
    }

    /**
     * Publishes the response data as the order's complete transaction list, replacing the previous
     * one. The raw casts leave the element type unchecked here.
     */
    @Override
    public final void success(Object o) {
        Result result = (Result) o;
        ((MutableLiveData) viewModel.getTransactions()).setValue(result.getData());
    }
}
