/*
 * Requests the current user's promo code for a scene, with the xueguan code from UserConfig. On
 * success it stores the QR link in UserConfig's shareLink and then publishes the code through
 * quickMark; a null response or null data changes neither.
 */
package com.telrerel.yxg.quickmark;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.QuickMarkEntity;

/**
 * 推广码（分享链接）：按场景请求当前用户的推广码，成功后把二维码链接存进
 * UserConfig.shareLink，供分享弹窗使用。
 */
public class QuickMarkViewModel extends ViewModel {
    /**
     * Keeps its previous value when a response has no data.
     */
    public final MutableLiveData<QuickMarkEntity.QuickMarkBean> quickMark = new MutableLiveData<>();

    /**
     * @param scene 场景，例如 "appreg"（App 注册推广）
     */
    public void getQuickMark(String scene) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/quickmark";
        // Parameters are chained with param, and the request is sent with enqueue rather than
        // execute.
        builder.param("scene", scene)
                .param("xueguan_code", UserConfig.getXueGuanCode())
                .build()
                .get()
                .enqueue(new SuccessCallback<QuickMarkEntity>() {
                    @Override
                    public void success(QuickMarkEntity response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // Written before postValue, so an observer reacting to quickMark can
                        // already read the link from UserConfig.
                        UserConfig.getInstance().shareLink = response.getData().getQrLink();
                        // postValue may be called from any thread and delivers on the main thread;
                        // if several posts arrive before delivery, observers see only the last.
                        quickMark.postValue(response.getData());
                    }
                });
    }
}
