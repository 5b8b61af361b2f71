/*
 * Loads discovery column entries with a GET that carries the current xueguan_code and exposes them
 * through the columns LiveData for the screen to observe. The StatusView passed to loadColumns is
 * handed straight to the request builder as its netStateView.
 */
package com.telrerel.yxg.viewmodel.discovery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.ArrayList;

/**
 * 专栏 ViewModel
 */
public class DiscoveryColumnsViewModel extends ViewModel {

    /**
     * Holds the last non-null column list; a response without data does not reset it, so observers
     * keep the earlier entries.
     */
    public MutableLiveData<ArrayList<FindBean>> columns = new MutableLiveData<>();

    public final void loadColumns(StatusView statusView) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/discovery/columns";
        builder.netStateView = statusView;
        // xueguan_code comes from UserConfig and goes in the query of a GET.
        builder.addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .subscribe2(new SuccessCallback<Result<ArrayList<FindBean>>>() {
                    @Override
                    public void success(Result<ArrayList<FindBean>> result) {
                        if (result.getData() != null) {
                            columns.setValue(result.getData());
                        }
                    }
                });
    }
}
