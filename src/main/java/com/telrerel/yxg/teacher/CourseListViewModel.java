/*
 * Loads a teacher's courses in one unpaged request and publishes them to the LiveData from
 * getCourses, reusing TeacherPageViewModel's request building and spinner handling.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;

import java.util.List;

/**
 * The courses of one teacher (老师主页), all in one list.
 */
public class CourseListViewModel extends TeacherPageViewModel<TeacherCourseListBean> {

    public final MutableLiveData<List<TeacherCourseListBean>> getCourses() {
        return items();
    }

    public final void loadCourses(String teacherId, String xueGuanCode, final SmartRefreshLayout refreshLayout) {
        // A null pageIndex makes load pass null for both page_index and page_size, and null form
        // fields are dropped, so the request carries only qy_user_id and xueguan_code.
        load("/api/v2/yxg/client/teacher/courses", teacherId, xueGuanCode, null, refreshLayout,
                new SuccessCallback<Result<List<TeacherCourseListBean>>>() {
                    @Override
                    public void success(Result<List<TeacherCourseListBean>> result) {
                        publish(result, refreshLayout);
                    }
                });
    }
}
