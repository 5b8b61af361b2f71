/*
 * Loads the daily watch item for a xueguan code and publishes the whole Result into a LiveData
 * created on first use. On failure it ends the refresh layout's refresh.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.DayWatchVideoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyWatchViewModel extends ViewModel {

    /**
     * Null until first requested, and read in this class only through getDailyWatch.
     */
    private MutableLiveData<Result<DayWatchVideoBean>> dailyWatch;


    public final void loadDailyWatch(String xueGuanCode, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/talkshow/daily";
        RequestBuilder request = builder.addFormParam("xueguan_code", xueGuanCode);
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // refreshLayout is used without a null check, so callers must pass one. The
                // refresh is finished only when refreshing is enabled on the layout.
                if (refreshLayout.isEnableRefresh()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        request.build()
                .get()
                .execute(new SuccessCallback<Result<DayWatchVideoBean>>() {
                    @Override
                    public void success(Result<DayWatchVideoBean> tResult) {
                        getDailyWatch().setValue(tResult);
                    }
                });
    }


    /**
     * Creates the LiveData on first call, so observers and the success callback share one instance
     * whichever of them comes first.
     */
    public final MutableLiveData<Result<DayWatchVideoBean>> getDailyWatch() {
        if (dailyWatch == null) {
            dailyWatch = new MutableLiveData<>();
        }
        return dailyWatch;
    }
}
