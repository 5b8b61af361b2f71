package com.telrerel.yxg.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.yxg.module.bean.SelectCourseVideoBean;

public class SelectCourseVideoViewModel extends ViewModel {
    public MutableLiveData<SelectCourseVideoBean> selectedVideo = new MutableLiveData<>();
}
