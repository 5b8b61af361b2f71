package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeachHomeBean;

/**
 * The home page of a teacher: the teacher's profile and tabs, or the xueguan to switch to when the
 * teacher belongs to another one.
 */
public class TeacherHomeViewModel extends ViewModel {

    private MutableLiveData<TeachHomeBean> teachHome;

    public final MutableLiveData<TeachHomeBean> getTeachHome() {
        if (teachHome == null) {
            teachHome = new MutableLiveData<>();
        }
        return teachHome;
    }

    /**
     * @param teacherId   the teacher's qy user id
     * @param xueGuanCode the xueguan of the signed-in user
     * @param xgCode      the xueguan the link names, or null
     */
    public final void loadTeacherHome(String teacherId, String xueGuanCode, String xgCode) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/teacher/home";
        builder.addFormParam("qy_user_id", teacherId)
                .addFormParam("xueguan_code", xueGuanCode)
                .addFormParam("xg_code", xgCode);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<TeachHomeBean>>() {
                    @Override
                    public void success(Result<TeachHomeBean> result) {
                        if (result != null && result.getData() != null) {
                            getTeachHome().setValue(result.getData());
                        }
                    }
                });
    }
}
