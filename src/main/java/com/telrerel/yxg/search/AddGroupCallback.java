/*
 * Handles the response to MyGroupsRepository.addGroup. The new group is handed to view.addGroup
 * only if the repository's view is still set when the response arrives and StringUtils.isEmpty
 * does not judge the returned group empty.
 */
package com.telrerel.yxg.search;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyGroupsBean;

public final class AddGroupCallback implements SuccessCallback<Result<MyGroupsBean>>
{
    final MyGroupsRepository repository;

    public AddGroupCallback(MyGroupsRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public void success(Result<MyGroupsBean> result)
    {
        if (repository.view != null && !StringUtils.isEmpty(result.getData()))
        {
            repository.view.addGroup(result.getData());
        }
    }
}
