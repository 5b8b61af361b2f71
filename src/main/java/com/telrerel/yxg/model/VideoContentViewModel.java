/*
 * Loads a course's section list by course code and exposes it through a LiveData that is created
 * on first use and filled by VideoContentCallback.
 */
package com.telrerel.yxg.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.bean.VideoContentBean;

import java.util.List;

public class VideoContentViewModel extends ViewModel {

    /**
     * Public, but may be null until getVideoContents runs, so read it through the getter.
     */
    public MutableLiveData<List<VideoContentBean>> videoContents;

    public VideoContentViewModel() {

    }

    /**
     * 获取课程的小节列表，结果发布到 getVideoContents()；失败时保留原值。
     */
    public final void loadVideoContents(String courseCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/course/{courseCode}/contents";
        // courseCode fills {courseCode}. The callback receives this view model so it can reach the
        // LiveData.
        builder.addPathParam("courseCode", courseCode)
                .build()
                .get()
                .execute(new VideoContentCallback(this));
    }

    public final MutableLiveData<List<VideoContentBean>> getVideoContents() {
        if (videoContents == null) {
            videoContents = new MutableLiveData<>();
        }

        return videoContents;
    }
}
