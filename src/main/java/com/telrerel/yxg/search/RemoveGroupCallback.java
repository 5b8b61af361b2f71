/*
 * Success handler for MyGroupsRepository.removeGroup. It ignores the response body and passes the
 * group id captured at request time to view.removeGroup, but only if the repository's view is
 * still set.
 */
package com.telrerel.yxg.search;

import com.telrerel.lib_network.callback.SuccessCallback;

public final class RemoveGroupCallback implements SuccessCallback<Object>
{
    final MyGroupsRepository repository;
    final Integer groupId;

    public RemoveGroupCallback(MyGroupsRepository repository, Integer groupId)
    {
        this.repository = repository;
        this.groupId = groupId;
    }

    @Override
    public void success(Object o)
    {
        if (repository.view != null)
        {
            repository.view.removeGroup(groupId);
        }
    }
}
