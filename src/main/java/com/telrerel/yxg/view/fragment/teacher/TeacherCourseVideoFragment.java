/*
 * Shows a teacher's course videos as groups of articles in a multi-item list, and opens a video's
 * detail when it is tapped. initView builds the adapter, the click listener and refresh. lazyload
 * registers the observer on CourseListViewModel and issues the first request, so nothing is
 * fetched until lazyload runs. Each result rebuilds res from scratch: every group is copied into a
 * new TeacherCourseListBean whose article list serves as both its group articles and its sub
 * items, and the whole list is then given to the adapter. Load-more is off, and refresh reloads
 * everything.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.TeacherCourseRefreshBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;
import com.telrerel.yxg.teacher.CourseListViewModel;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherCourseVideAdapter;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.telrerel.lib_common.util.text.TextUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseVideoFragment extends BaseFragment<TeacherCourseRefreshBinding> implements GeneralDetailsCallback {

    private TeacherHomeActivity teacherHomeActivity;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    /**
     * Top-level rows handed to the adapter. It is cleared and rebuilt on every result.
     */
    ArrayList<MultiItemEntity> res = new ArrayList<>();
    /**
     * Holds the most recently delivered course list, replaced by reference on each result.
     */
    private List<TeacherCourseListBean> teacherCourseLists = new ArrayList<>();
    private CourseListViewModel teacherCourseVideoModel;
    private TeacherCourseVideAdapter teacherCourseVideAdapter;

    @Override
    protected void initView(TeacherCourseRefreshBinding bind) {
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherCourseVideoModel = new ViewModelProvider(this).get(CourseListViewModel.class);
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        initReclerview();


    }

    @Override
    public void lazyload() {
        // The observer is registered here, not in initView, so results are only handled once
        // lazyload has been called.
        teacherCourseVideoModel.getCourses().observe(this, (Observer<List<TeacherCourseListBean>>) courseList -> {
            if (mbind.refreshLayout.isRefreshing()) {
                mbind.refreshLayout.finishRefresh();
            }
            // Clearing before the rebuild keeps rows from an earlier load from being repeated.
            res.clear();
            teacherCourseLists.clear();
            teacherCourseLists = courseList;
            // With no groups, status state 3 is shown and the adapter is not given new data.
            if (teacherCourseLists == null || teacherCourseLists.size() == 0) {
                mbind.statusView.showState(3);
                return;
            } else {
                mbind.statusView.showSuccess();
                for (int i = 0; i < teacherCourseLists.size(); i++) {
                    // Each group is copied into a new bean so its articles can also be attached as
                    // sub items for the multi-item adapter.
                    TeacherCourseListBean courseBean = new TeacherCourseListBean();
                    courseBean.setIs_grouping(teacherCourseLists.get(i).getIs_grouping());
                    courseBean.setCategory_key(teacherCourseLists.get(i).getCategory_key());
                    courseBean.setGroup_id(teacherCourseLists.get(i).getGroup_id());
                    courseBean.setGroup_name(teacherCourseLists.get(i).getGroup_name());
                    courseBean.setSummary(teacherCourseLists.get(i).getSummary());
                    courseBean.setPoster(teacherCourseLists.get(i).getPoster());
                    // A fresh list per group. For example, a group with 3 articles yields one row
                    // whose list holds those 3, and the same list object is used for both
                    // group_articles and sub items.
                    List<TeacherCourseListBean.GroupArticlesBean> x = new ArrayList<>();
                    // getGroup_articles() must be non-null for every delivered group.
                    for (int j = 0; j < teacherCourseLists.get(i).getGroup_articles().size(); j++) {
                        x.add(teacherCourseLists.get(i).getGroup_articles().get(j));
                    }

                    courseBean.setGroup_articles(x);
                    courseBean.setSubItems(x);
                    res.add(courseBean);
                }
                // The whole rebuilt list is handed over at once. There is no paging in this tab.
                teacherCourseVideAdapter.setNewData(res);
            }
        });

        // First request. Its result arrives in the observer registered just above.
        teacherCourseVideoModel.loadCourses(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
    }

    private void initReclerview() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherCourseVideAdapter = new TeacherCourseVideAdapter(getContext());
        mbind.recyclerView.setAdapter(teacherCourseVideAdapter);
        // The teacher's name becomes the adapter's sourceTag only when it is non-empty. Otherwise
        // the adapter keeps its own value.
        if (!TextUtil.isEmpty((CharSequence) teacherHomeActivity.teacherInfoBean.getName())) {
            teacherCourseVideAdapter.sourceTag = teacherHomeActivity.teacherInfoBean.getName();
        }

        teacherCourseVideAdapter.listener = new TeacherCourseVideAdapter.ArticleClickListener() {


            @Override
            public void onArticleClick(TeacherCourseListBean.GroupArticlesBean bean, View v) {
                // Taps are ignored unless the bean has both a category key and a detail id, since
                // both are needed for the detail request.
                if (bean != null && !TextUtil.isEmpty((CharSequence) bean.getCategory_key()) &&
                        !TextUtil.isEmpty((CharSequence) bean.getDetail_id())) {
                    SensorsTracker.getInstance().trackClickWithTitle(v, teacherHomeActivity.teacherInfoBean.getName(), bean.getTitle());
                    // The static tracking source fields are set before the detail load, so they
                    // are already in place when the detail page opens.
                    BaseTracker.sourcePage = "\u8001\u5e08\u4e3b\u9875";
                    BaseTracker.sourceEntrance = "\u8bfe\u7a0b\u89c6\u9891";
                    // The third argument is null and the detail id goes fourth, as in the article
                    // list.
                    generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), bean.getCategory_key(), null, bean.getDetail_id());
                }
            }
        };

        // Load-more is disabled because each request returns the complete list.
        mbind.refreshLayout.setEnableLoadmore(false);
        mbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the full list. The observer stops the refresh spinner when the
                // result arrives.
                teacherCourseVideoModel.loadCourses(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), mbind.refreshLayout);
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean detailBean) {
        JumpNavigator.jumpFromGeneralDetails(getActivity(), detailBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_course_video;
    }
}
