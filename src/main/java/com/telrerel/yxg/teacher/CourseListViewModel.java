package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;

import java.util.List;

/**
 * The courses of one teacher (老师主页), page by page.
 */
public class CourseListViewModel extends ViewModel {

    private MutableLiveData<List<TeacherCourseListBean>> courses;

    /**
     * Each loaded page; the screen appends it, or replaces its list for page 0. A failed request
     * publishes nothing and only ends the refresh layout's spinner.
     */
    public final MutableLiveData<List<TeacherCourseListBean>> getCourses() {
        if (courses == null) {
            courses = new MutableLiveData<>();
        }
        return courses;
    }

    /**
     * @param teacherId  the teacher's qy user id
     * @param xueGuanCode the xueguan of the signed-in user
     * @param refreshLayout ended when the request completes; may be null
     */
    public final void loadCourses(String teacherId, String xueGuanCode, final SmartRefreshLayout refreshLayout) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/yxg/client/teacher/courses";
        builder.addFormParam("qy_user_id", teacherId)
                .addFormParam("xueguan_code", xueGuanCode);
        builder.errorCallback = (code, msg) -> finish(refreshLayout);
        builder.failureCallback = t -> finish(refreshLayout);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<TeacherCourseListBean>>>() {
                    @Override
                    public void success(Result<List<TeacherCourseListBean>> result) {
                        finish(refreshLayout);
                        if (result != null && result.getData() != null) {
                            getCourses().setValue(result.getData());
                        }
                    }
                });
    }

    private static void finish(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }
}
