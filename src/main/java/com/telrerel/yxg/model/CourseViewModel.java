/*
 * Requests the course collection for a xueguan code and passes the full response to
 * courseListener, a callback that is read when the response arrives.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.VideoCollectionCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.VideoCollectionBean;

/**
 * 课程
 */
public class CourseViewModel extends ViewModel {
    public MutableLiveData<VideoCollectionBean> videoCollection = new MutableLiveData<>();

    /**
     * If this is null when the response arrives, the result is dropped. It may be set after
     * loadCourse is called.
     */
    public VideoCollectionCallback courseListener;

    public CourseViewModel() {

    }


    public final void loadCourse(String xueGuanCode) {

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/course";
        // xueGuanCode is the only parameter, sent as the xueguan_code form field.
        RequestBuilder request = builder.addFormParam("xueguan_code", xueGuanCode);
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {

            }
        };
        request.build()
                .get()
                .execute(new SuccessCallback<Result<VideoCollectionBean>>() {
                    @Override
                    public void success(Result<VideoCollectionBean> tResult) {
                        if (courseListener != null) {
                            // The whole Result is handed over, not just its data.
                            courseListener.setData(tResult);
                        }
                    }
                });
    }

}
