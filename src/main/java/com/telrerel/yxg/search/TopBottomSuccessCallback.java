/*
 * Success handler used by bottomStock. It ignores the response body and, when a listener was
 * given, reports the stock captured at request time with operation type 2, which TopBottomListener
 * documents as a move to the bottom. topStock uses its own inline handler that reports type 1.
 */
package com.telrerel.yxg.search;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.StockSummaryBean;

public final class TopBottomSuccessCallback implements SuccessCallback<Object>
{
    final UserStockRepository repository;
    final UserStockRepository.TopBottomListener listener;
    final StockSummaryBean stock;

    public TopBottomSuccessCallback(UserStockRepository repository, UserStockRepository.TopBottomListener listener, StockSummaryBean stock)
    {
        this.repository = repository;
        this.listener = listener;
        this.stock = stock;
    }

    @Override
    public void success(Object o)
    {
        if (listener != null)
        {
            listener.onTopBottomSuccessFul(stock, 2);
        }
    }
}
