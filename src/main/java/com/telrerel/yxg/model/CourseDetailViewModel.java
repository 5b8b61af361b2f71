/*
 * Loads one course's detail by course code and publishes the response data, a CourseCommentBean,
 * into the courseDetail LiveData.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CourseCommentBean;

/**
 * 课程详情
 */
public class CourseDetailViewModel extends ViewModel {

    /**
     * Latest course detail. Each successful load replaces it, and observers added later get the
     * last value.
     */
    public MutableLiveData<CourseCommentBean> courseDetail = new MutableLiveData<>();


    public CourseDetailViewModel() {

    }

    public final void loadCourseDetail(String courseCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/course/{courseCode}";
        // courseCode fills the {courseCode} path segment. The request carries no form parameters.
        RequestBuilder request = builder.addPathParam("courseCode", courseCode);
        request.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {

            }
        };
        request.build()
                .get()
                .execute(new SuccessCallback<Result<CourseCommentBean>>() {
                    @Override
                    public void success(Result<CourseCommentBean> tResult) {
                        // Publishes getData() directly, unlike the article loaders, which take the
                        // first list element.
                        courseDetail.setValue(tResult.getData());
                    }
                });
    }

}
