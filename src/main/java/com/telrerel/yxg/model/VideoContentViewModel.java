package com.telrerel.yxg.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.yxg.module.bean.VideoContentBean;

import java.util.List;

public class VideoContentViewModel extends ViewModel {

    /**
     * Public and lazily created, so a direct read before the first getter call sees null.
     */
    public MutableLiveData<List<VideoContentBean>> videoContents;

    public VideoContentViewModel() {

    }

    public final MutableLiveData<List<VideoContentBean>> getVideoContents() {
        if (videoContents == null) {
            videoContents = new MutableLiveData<>();
        }

        return videoContents;
    }
}
