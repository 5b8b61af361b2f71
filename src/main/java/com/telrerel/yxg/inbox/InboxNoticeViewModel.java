/*
 * Fetches one page of inbox notices for the page chosen by cursorId and hands it to a
 * NoticeListCallback. It then closes whichever SmartRefreshLayout animation started the request.
 * The value flag picks that animation: a pull-to-refresh when true, a load-more when false, on
 * both success and failure, so the layout is not left spinning. The status view and lifecycle
 * owner are passed to the request builder along with the request.
 */
package com.telrerel.yxg.inbox;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.NoticeListCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 收件箱Noticeviewmodel
 */
public class InboxNoticeViewModel extends ViewModel {


    /**
     * 从服务器加载通知
     *
     * @param cursorId 用于分页的id
     * @param value    是否刷新
     */
    public void loadNotices(long cursorId, boolean value, SmartRefreshLayout refreshLayout, LifecycleOwner owner, NoticeListCallback callback, StatusViewManager statusViewManager) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/inbox/notices/{cursorId}";
        // The {cursorId} placeholder in the url is filled from this path param, so the cursor
        // decides which page the server returns.
        RequestBuilder pathBuilder = builder.addPathParam("cursorId", Long.valueOf(cursorId));
        pathBuilder.loadingView = statusViewManager;
        pathBuilder.lifecycleOwner = owner;
        // A failure never reaches the callback; it only stops the spinner that matches value.
        pathBuilder.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                if (value) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        };
        pathBuilder.build().get().enqueue(new SuccessCallback<Result<List<InboxMessageBean>>>() {
            @Override
            public void success(Result<List<InboxMessageBean>> data) {
                Result response = (Result) data;
                if (callback != null) {
                    // value is passed on so the receiver knows whether this page came from a
                    // refresh or a load-more; the spinner below is finished even when no callback
                    // is set.
                    callback.getNoticeList((List) response.getData(), value);
                }
                if (value) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }


}
