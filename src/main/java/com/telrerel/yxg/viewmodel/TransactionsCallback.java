/*
 * Publishes the transaction list from a successful response to OrderViewModel's transactions
 * LiveData.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import java.util.List;
import com.telrerel.yxg.module.bean.TransactionBean;

/**
 * 订单下所有交易回调
 */
public final class TransactionsCallback implements SuccessCallback<Result<List<TransactionBean>>> {
    final OrderViewModel viewModel;

    public TransactionsCallback(OrderViewModel orderViewModel) {
        viewModel = orderViewModel;
    }

    @Override
    public final void success(Result<List<TransactionBean>> o) {
        // Going through getTransactions() creates the LiveData on first use. The raw cast lets the
        // payload be set without its generic type.
        Result result = (Result) o;
        ((MutableLiveData) viewModel.getTransactions()).setValue(result.getData());
    }
}
