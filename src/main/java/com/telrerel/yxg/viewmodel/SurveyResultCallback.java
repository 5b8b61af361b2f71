/*
 * Success handler for SurveyViewModel.uploadASQ. It publishes the whole result data object to the
 * view model's getSurveyResult LiveData.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SurveyResultBean;

// 新建 SuccessCallback 实现类
final class SurveyResultCallback implements SuccessCallback<Result<SurveyResultBean>> {

    private final SurveyViewModel surveyViewModel;

    SurveyResultCallback(SurveyViewModel surveyViewModel) {
        this.surveyViewModel = surveyViewModel;
    }

    @Override
    public void success(Result<SurveyResultBean> surveyResultBeanResult) {
        this.surveyViewModel.getSurveyResult().setValue(surveyResultBeanResult.getData());
    }
}
