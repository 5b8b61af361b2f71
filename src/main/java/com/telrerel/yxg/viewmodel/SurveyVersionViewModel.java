package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.yxg.module.bean.SurveyVersionBean;

public class SurveyVersionViewModel extends ViewModel {
    public MutableLiveData<SurveyVersionBean> surveyVersion;

    public final MutableLiveData<SurveyVersionBean> getSurveyVersion() {
        // Lazily created; SurveyVersionSuccessCallback posts through this getter.
        if (surveyVersion == null) {
            surveyVersion = new MutableLiveData<>();
        }
        return surveyVersion;
    }

}
