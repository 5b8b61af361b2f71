/*
 * Fetches ad banners for one location code, filling the {locationCode} placeholder in the URL path
 * and adding xueguan_code as a form parameter. No state is kept in the ViewModel; each call
 * returns its own LiveData for the caller to observe.
 */
package com.telrerel.yxg.viewmodel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BannerBean;

import java.util.List;

/**
 * Banner 广告 ViewModel
 * 返回 LiveData<List<BannerBean>>，调用者自行订阅
 */
public class BannerViewModel extends ViewModel {

    /**
     * Two calls for different location codes publish to separate LiveData objects. The returned
     * object stays empty until the request succeeds, and then it receives the data even when that
     * data is null.
     */
    public final LiveData<List<BannerBean>> loadBanners(String locationCode) {
        MutableLiveData<List<BannerBean>> liveData = new MutableLiveData<>();
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/ad/{locationCode}";
        builder.addPathParam("locationCode", locationCode)
                .addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .subscribe2(new SuccessCallback<Result<List<BannerBean>>>() {
                    @Override
                    public void success(Result<List<BannerBean>> result) {
                        if (liveData != null) {
                            liveData.setValue(result.getData());
                        }
                    }
                });
        return liveData;
    }
}
