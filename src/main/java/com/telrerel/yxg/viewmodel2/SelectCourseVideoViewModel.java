package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SelectCourseVideoBean;

public class SelectCourseVideoViewModel extends ViewModel {
    public MutableLiveData<SelectCourseVideoBean> selectedVideo = new MutableLiveData<>();

    /**
     * Loads the courses and programmes whose videos can be attached to a post; the result goes to
     * selectedVideo through SelectCourseVideoCallback.
     */
    public final void getSelectedVideo() {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/coursevideo/select";
        final SelectCourseVideoCallback callback = new SelectCourseVideoCallback(this);
        // The typed callback makes the body parse into a Result before the callback reads it.
        builder.addFormParam("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback<Result<SelectCourseVideoBean>>() {
                    @Override
                    public void success(Result<SelectCourseVideoBean> result) {
                        callback.success(result);
                    }
                });
    }
}
