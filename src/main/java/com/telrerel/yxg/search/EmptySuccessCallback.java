/*
 * Success handler used by sortStocks; a successful response is ignored and causes no UI update.
 */
package com.telrerel.yxg.search;

import com.telrerel.lib_network.callback.SuccessCallback;

public final class EmptySuccessCallback implements SuccessCallback<Object>
{
    final UserStockRepository repository;

    public EmptySuccessCallback(UserStockRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public void success(Object object)
    {

    }
}
