/*
 * Loads recommended courses for a xueguan code and publishes the whole Result into a LiveData
 * created on first use. On failure it finishes the refresh layout's refresh.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RecommendViewModel extends ViewModel {
    /**
     * Null until getRecommendations first runs.
     */
    private MutableLiveData<Result<List<CourseListBean>>> recommendations;


    public RecommendViewModel() {

    }

    public final void loadRecommend(String xueGuanCode, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/recommend";
        // The xueguan code is the only request parameter.
        RequestBuilder request = builder.addFormParam("xueguan_code", xueGuanCode);
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // refreshLayout is dereferenced without a null check, so it must be non-null.
                // Success does not touch it.
                if (refreshLayout.isEnableRefresh()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        request.build()
                .get()
                .execute(new SuccessCallback<Result<List<CourseListBean>>>() {
                    @Override
                    public void success(Result<List<CourseListBean>> tResult) {
                        // Goes through the getter, so the LiveData exists even if nobody observed
                        // it before the response arrived.
                        getRecommendations().setValue(tResult);

                    }
                });
    }


    /**
     * Returns the same instance on every call after the first.
     */
    public final MutableLiveData<Result<List<CourseListBean>>> getRecommendations() {
        if (recommendations == null) {
            recommendations = new MutableLiveData<>();
        }

        return recommendations;
    }


}
