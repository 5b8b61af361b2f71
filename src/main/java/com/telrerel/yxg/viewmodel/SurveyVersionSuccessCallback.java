/*
 * Handles the survey-version response. It stores the template id on the saved user when one
 * exists, then publishes the full version data to SurveyVersionViewModel's LiveData.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SurveyVersionBean;
import com.telrerel.yxg.module.bean.UserBean;

// 新建 SuccessCallback 实现类
final class SurveyVersionSuccessCallback implements SuccessCallback<Result<SurveyVersionBean>> {

    private final SurveyVersionViewModel surveyVersionViewModel;


    SurveyVersionSuccessCallback(SurveyVersionViewModel surveyVersionViewModel) {
        this.surveyVersionViewModel = surveyVersionViewModel;
    }

    @Override
    public void success(Result<SurveyVersionBean> surveyVersionBeanResult) {
        // The save happens before observers are notified, so they see the user already updated.
        // Without a stored user, only the LiveData is set.
        if (UserConfig.getInstance().getUser() != null) {
            UserBean user = UserConfig.getInstance().getUser();
            user.setSurveyVerson(surveyVersionBeanResult.getData().getSurvey_template_id());
            UserConfig.getInstance().saveUser(user);
        }
        this.surveyVersionViewModel.getSurveyVersion().setValue(surveyVersionBeanResult.getData());
    }
}
