/*
 * Loads the details of one content item from the article endpoint and publishes the first returned
 * item to detailsLiveData.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

/**
 * The details of one content item (video, article), published to detailsLiveData.
 */
public class GeneralDetailsViewModel extends ViewModel {

    /**
     * Public and final, so screens observe it directly; it keeps its last value until a later load
     * succeeds.
     */
    public final MutableLiveData<GeneralDetailsBean> detailsLiveData = new MutableLiveData<>();

    /**
     * Loads the details; the first returned item is published. A failed or empty response
     * publishes nothing.
     */
    public final void loadDetails(String xueGuanCode, String categoryKey, String feedId, String detailId) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/articles/article/{detailId}";
        // detailId goes into the path; the other values are sent as form parameters.
        builder.addPathParam("detailId", detailId)
                .addFormParam("xueguan_code", xueGuanCode)
                .addFormParam("category_key", categoryKey)
                .addFormParam("feed_id", feedId);
        // No error or failure callback is set, so a failed request leaves detailsLiveData
        // unchanged.
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<GeneralDetailsBean>>>() {
                    @Override
                    public void success(Result<List<GeneralDetailsBean>> result) {
                        // Of several returned items only the first is shown; a null or empty list
                        // publishes nothing.
                        if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                            detailsLiveData.setValue(result.getData().get(0));
                        }
                    }
                });
    }
}
