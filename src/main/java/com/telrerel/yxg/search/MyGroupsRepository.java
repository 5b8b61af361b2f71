/*
 * Sends the requests that list, create, rename, delete and reorder a user's stock groups, each
 * tied to the lifecycle owner the caller passes. Created, renamed and deleted groups reach the
 * GroupChangeCallback held in view through small callback classes, which check view for null when
 * the response arrives. Group names go instead to a listener passed per call. Reordering only
 * toasts the server message. The groupIds field is cleared and refilled by every moveGroups call
 * to build that request's body.
 */
package com.telrerel.yxg.search;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.GroupChangeCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public final class MyGroupsRepository
{
    private Context context;
    /**
     * Cleared and refilled on each moveGroups call, then used as that request's JSON body.
     */
    private List<Integer> groupIds = new ArrayList<Integer>();
    /**
     * Package-private so the group callback classes can read it when a response arrives; when it
     * is null their results are dropped.
     */
    GroupChangeCallback view;

    public MyGroupsRepository(Context context, GroupChangeCallback view)
    {
        this.context = context;
        this.view = view;
    }

    /**
     * 加载股票分组名称列表并通过回调返回结果
     *
     * @param symbol 股票代码
     * @param lifecycleOwner 生命周期所有者
     * @param listener 分组名称加载完成的回调接口
     */
    public final void loadGroupNames(String symbol, LifecycleOwner lifecycleOwner, GroupNamesListener listener)
    {
        // A null or empty symbol returns without a request, and the listener is never called.
        if (StringUtils.isEmpty(symbol))
        {
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/groups/names";
        RequestBuilder request = builder.addFormParam("symbol", symbol);
        request.lifecycleOwner = lifecycleOwner;
        request.build()
               .get()
               .enqueue(new SuccessCallback<Result<List<MyGroupsBean>>>() {
                   @Override
                   public void success(Result<List<MyGroupsBean>> result)
                   {
                       if (listener != null)
                       {
                           // The data is passed on as received, including null.
                           listener.onGroupNamesLoaded(result.getData());
                       }
                   }
               });
    }

    /**
     * 新建分组，成功后把新分组交给 view
     */
    public final void addGroup(Context context, String groupName, LifecycleOwner lifecycleOwner)
    {
        // Only the name is sent, as a form field; unlike removeGroup and changeGroup, no loading
        // view is attached.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/add";
        RequestBuilder request = builder.addFormParam("name", groupName);
        request.lifecycleOwner = lifecycleOwner;
        request.build()
               .post()
               .enqueue(new AddGroupCallback(this));
    }

    /**
     * 删除分组，成功后把分组 id 交给 view
     */
    public final void removeGroup(int groupId, StatusViewManager loadingView, LifecycleOwner lifecycleOwner)
    {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/remove";
        // The success body is ignored, so RemoveGroupCallback keeps this id to tell the view which
        // group went away.
        RequestBuilder request = builder.addFormParam("groupId", groupId);
        request.lifecycleOwner = lifecycleOwner;
        request.loadingView = loadingView;
        request.build()
               .post()
               .enqueue(new RemoveGroupCallback(this, groupId));
    }

    /**
     * 修改分组名称，成功后把修改后的分组交给 view
     */
    public final void changeGroup(int groupId, String groupName, StatusViewManager loadingView, LifecycleOwner lifecycleOwner)
    {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/update";
        RequestBuilder request = builder.addFormParam("groupId", groupId)
                                        .addFormParam("name", groupName);
        request.lifecycleOwner = lifecycleOwner;
        request.loadingView = loadingView;
        request.build()
               .post()
               .enqueue(new ChangeGroupCallback(this));
    }

    /**
     * 保存分组顺序（按 groups 的顺序发送分组 id），成功后提示服务器返回的信息
     */
    public final void moveGroups(List<MyGroupsBean> groups, LifecycleOwner lifecycleOwner)
    {
        // Null entries are skipped, so the order sent is that of the non-null groups; for example,
        // groups with ids 3, null, 7 send [3, 7].
        groupIds.clear();
        for (MyGroupsBean bean : groups)
        {
            if (bean != null)
            {
                groupIds.add(bean.getGroupId());
            }
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/my/group/sort";
        // The id list itself is the JSON body, not a form field.
        RequestBuilder request = builder.body(groupIds, "application/json");
        request.lifecycleOwner = lifecycleOwner;
        request.build()
               .post()
               .enqueue(new ShowMessageCallback(this));
    }

    /**
     * 股票分组名称加载回调接口
     */
    public interface GroupNamesListener
    {
        /**
         * 分组名称加载完成回调
         *
         * @param groupNamesBean 加载到的分组列表
         */
        void onGroupNamesLoaded(List<MyGroupsBean> groupNamesBean);
    }
}
