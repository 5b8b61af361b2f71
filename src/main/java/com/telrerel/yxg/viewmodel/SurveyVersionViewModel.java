/*
 * Fetches the current survey version and exposes it as LiveData. loadSurveyVersion starts the GET,
 * and SurveyVersionSuccessCallback fills the LiveData obtained from getSurveyVersion.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.bean.SurveyVersionBean;

public class SurveyVersionViewModel extends ViewModel {
    public MutableLiveData<SurveyVersionBean> surveyVersion;

    /**
     * Created on first call so observers and the callback share one instance; the field stays null
     * before that.
     */
    public final MutableLiveData<SurveyVersionBean> getSurveyVersion() {
        if (surveyVersion == null) {
            surveyVersion = new MutableLiveData<>();
        }
        return surveyVersion;
    }

    /**
     * Loads the current survey template; SurveyVersionSuccessCallback stores it on the user and
     * posts it to getSurveyVersion().
     */
    public final void loadSurveyVersion() {
        RequestBuilder request = new RequestBuilder();
        request.url = "/apiv2/survey/version";
        request.build().get().execute(new SurveyVersionSuccessCallback(this));
    }

}
