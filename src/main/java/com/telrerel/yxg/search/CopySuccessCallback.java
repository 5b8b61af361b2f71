/*
 * Success handler used by addStocksToGroup; it ignores the response body and only shows the "复制成功"
 * toast.
 */
package com.telrerel.yxg.search;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;

public final class CopySuccessCallback implements SuccessCallback<Object>
{
    final UserStockRepository repository;

    public CopySuccessCallback(UserStockRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public void success(Object o)
    {
        ToastUtils.showToast("复制成功");
    }
}
