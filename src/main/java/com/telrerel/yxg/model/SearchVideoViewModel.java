/*
 * Fetches one page of course videos by code and name with a GET request and hands the course list
 * to the listener. Loading state is shown through the given NetStateView. On failure, the given
 * SmartRefreshLayout has its pending refresh or load-more ended.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.VideoSearchCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SearchVideoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchVideoViewModel extends ViewModel {

    public VideoSearchCallback listener;

    public final void searchVideo(String xueguan_code, String name, int page_no, NetStateView loadingView, SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/coursevideo/list";
        builder.stateView = loadingView;
        // Page size is fixed at 10; callers only choose page_no.
        RequestBuilder request = builder.addFormParam("xueguan_code",xueguan_code)
                .addFormParam("name",name)
                .addFormParam("page_no",page_no)
                .addFormParam("page_size",10);
        request.failureCallback = new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // A null layout is allowed; the failure then needs no UI cleanup here.
                        if (refreshLayout == null)
                        {
                            return;
                        }
                        // Both states are checked separately, so whichever gesture is pending gets
                        // finished and its spinner stops.
                        if (refreshLayout.isLoading())
                        {
                            refreshLayout.finishLoadmore();
                        }
                        if (refreshLayout.isRefreshing())
                        {
                            refreshLayout.finishRefresh();
                        }

                    }
                };
        request.build().get().subscribe2(new SuccessCallback<Result<SearchVideoListBean>>() {
            @Override
            public void success(Result<SearchVideoListBean> result) {
                // The success path leaves refreshLayout untouched; only the failure path finishes
                // it here.
                if (listener != null)
                {
                    listener.onSearchVideo(result.getData().getCourse_list());
                }
            }
        });

    }

}
