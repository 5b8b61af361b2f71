/*
 * Loads the inbox home list from the server into the inboxList live data. loadInbox also returns
 * that live data so callers can observe it at once. The data arrives later through setValue. On
 * failure no value is set and only a running pull-to-refresh is stopped.
 */
package com.telrerel.yxg.inbox;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 收件箱ViewModel
 */
public class InboxViewModel extends ViewModel {

    public MutableLiveData<List<InboxBean>> inboxList = new MutableLiveData<>();


    /**
     * 从服务器加载收件箱
     */
    public MutableLiveData<List<InboxBean>> loadInbox(SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/inbox/home";
        builder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // The refresh is finished only if it is running, so a failed load that started
                // without a pull leaves the layout alone.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        builder.build().get().enqueue(new SuccessCallback<Result<List<InboxBean>>>() {
            @Override
            public void success(Result<List<InboxBean>> response) {
                inboxList.setValue(response.getData());

            }
        });

        return inboxList;
    }


}
