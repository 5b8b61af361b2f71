/*
 * After a successful delete request, tells the order view model's transactionStore to remove the
 * transaction. The amount is parsed from its string form into a double.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;

/**
 * 删除交易回调
 */
public final class DeleteTransactionCallback implements SuccessCallback {
    final OrderViewModel viewModel;
    final int transactionId;
    final String amount;

    public DeleteTransactionCallback(OrderViewModel orderViewModel, int transactionId, String amount) {
        viewModel = orderViewModel;
        this.transactionId = transactionId;
        this.amount = amount;
    }

    @Override
    public final void success(Object o) {
        if (viewModel.transactionStore != null) {
            // Double.parseDouble turns "12.50" into 12.5 and throws on a null or non-numeric
            // amount.
            viewModel.transactionStore.deleteTran(transactionId, Double.parseDouble(amount));
        }
    }
}
