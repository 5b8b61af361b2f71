/*
 * Success handler for SurveyViewModel.getQuestionList(int). It puts the template's question list
 * into the view model's question LiveData, replacing any earlier value.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SurveyContentBean;

// 新建 SuccessCallback 实现类
final class SurveyQuestionsCallback implements SuccessCallback<Result<SurveyContentBean>> {

    private final SurveyViewModel surveyViewModel;

    SurveyQuestionsCallback(SurveyViewModel surveyViewModel) {
        this.surveyViewModel = surveyViewModel;
    }

    @Override
    public void success(Result<SurveyContentBean> surveyContentBeanResult) {
        // getQuestionList() here is the no-argument getter, not the request method.
        this.surveyViewModel.getQuestionList().setValue(surveyContentBeanResult.getData().getQuestions());
    }
}
