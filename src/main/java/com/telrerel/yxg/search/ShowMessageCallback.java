/*
 * Success handler used by moveGroups; it shows the message field of the returned Result as a toast
 * and ignores the data.
 */
package com.telrerel.yxg.search;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

public final class ShowMessageCallback implements SuccessCallback<Result>
{
    final MyGroupsRepository repository;

    public ShowMessageCallback(MyGroupsRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public void success(Result result)
    {
        ToastUtils.showToast(result.getMsg());
    }
}
