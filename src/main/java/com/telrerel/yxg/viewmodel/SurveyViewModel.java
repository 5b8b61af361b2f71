/*
 * Handles three survey requests: listing a phone number's results for a template, loading a
 * template's questions, and submitting answers. The list goes straight to listener. Questions and
 * the submission result go to two lazily created LiveData through SurveyQuestionsCallback and
 * SurveyResultCallback. None of these requests sets error or failure handlers here.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.SurveyListCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SurveyContentBean;
import com.telrerel.yxg.module.bean.SurveyFormBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;

import java.util.List;

public class SurveyViewModel extends ViewModel {
    public MutableLiveData<List<SurveyContentBean.QuestionsBean>> questionList;
    public MutableLiveData<SurveyResultBean> surveyResult;
    /**
     * Only loadSurveyList reports here. It is read when the response arrives, so a null listener
     * drops the list.
     */
    public SurveyListCallback listener;


    public final void loadSurveyList(String phoneNumber, int templateId, LifecycleOwner lifecycleOwner) {
        RequestBuilder request = new RequestBuilder();
        request.url = "/apiv2/survey/list";
        request.lifecycleOwner = lifecycleOwner;
        request.addFormParam("phone_number", phoneNumber)
                .addFormParam("template_id", templateId)
                .build().post().execute(new SuccessCallback<Result<List<SurveyResultBean>>>() {
            @Override
            public void success(Result<List<SurveyResultBean>> result) {
                if (listener != null) {
                    listener.getSurveyListData((List) result.getData());
                }
            }
        });
    }

    /**
     * Loads the questions of a survey template into getQuestionList().
     */
    public final void getQuestionList(int templateId) {
        RequestBuilder request = new RequestBuilder();
        request.url = "/apiv2/survey/questions";
        request.addFormParam("template_id", templateId)
                .build().get().execute(new SurveyQuestionsCallback(this));
    }

    /**
     * Submits the answers of a survey template; the scored result goes to getSurveyResult().
     */
    public final void uploadASQ(int templateId, NetStateView loadingView, List<SurveyFormBean> answers) {
        // Wraps the template id and answers in one object that is sent as the JSON request body
        // rather than as form params.
        SurveySubmitForm form = new SurveySubmitForm();
        form.template_id = templateId;
        form.answers = answers;
        RequestBuilder request = new RequestBuilder();
        request.url = "/apiv2/survey/submit";
        RequestBuilder jsonRequest = request.body(form, "application/json");
        // loadingView is set on the builder returned by body(), which is the one built and sent
        // below.
        jsonRequest.loadingView = loadingView;
        jsonRequest.build().post().execute(new SurveyResultCallback(this));
    }

    /** JSON body of uploadASQ. */
    static final class SurveySubmitForm {
        int template_id;
        List<SurveyFormBean> answers;
    }

    /**
     * desc: 问题列表数据
     */
    public final MutableLiveData<List<SurveyContentBean.QuestionsBean>> getQuestionList() {
        // This instance is shared with SurveyQuestionsCallback, which fills it.
        if (questionList == null) {
            questionList = new MutableLiveData<>();
        }
        return questionList;
    }

    /**
     * desc: 答案列表数据
     */
    public final MutableLiveData<SurveyResultBean> getSurveyResult() {
        // This instance is shared with SurveyResultCallback, which fills it.
        if (surveyResult == null) {
            surveyResult = new MutableLiveData<>();
        }
        return surveyResult;
    }


}
