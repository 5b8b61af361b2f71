/*
 * Lists a course's lessons and shows a heading made of the course name and the current lesson
 * title. lazyload loads the course detail and the video contents for the activity's course code.
 * The list observer selects the item whose detail_id matches the activity's detailsBean. Tapping a
 * lesson saves the activity's time, records the new detail_id and sets activity.course_title,
 * which CourseInfoFragment reads. It then reloads the course detail with the new title, loads that
 * lesson's article through the activity-scoped ArticleDetailViewModel, and fires the activity's
 * video event. The detail_id field lets a repeat tap on the current lesson stop after saving time.
 */
package com.telrerel.yxg.view.fragment.video;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.app.AppGlobal;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CourseVideoBinding;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.telrerel.yxg.model.CourseDetailViewModel;
import com.telrerel.yxg.model.VideoContentViewModel;
import com.telrerel.yxg.module.bean.CourseCommentBean;
import com.telrerel.yxg.module.bean.VideoContentBean;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.adapter.collection.CourseVideoAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.List;

/**
 * 描述:课程直播小节列表
 */
@SensorsDataFragmentTitle(title = "课程目录")
public class CourseVideoListFragment extends BaseFragment<CourseVideoBinding> {

    private CourseVideoAdapter videoCollectionAdapter;
    private CourseDetailViewModel courseInfoModel;
    TeacherVideoActivity activity;
    private VideoContentViewModel courseVideoModel;
    /**
     * Id of the lesson currently shown; null until the list observer finds a match or a lesson is
     * tapped.
     */
    private String detail_id;
    private ArticleDetailViewModel generalDetailsModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_video_list;
    }

    @Override
    protected void initView(CourseVideoBinding bind) {
        getActivity().setTitle("课程目录");
        activity = (TeacherVideoActivity) getActivity();
        generalDetailsModel = new ViewModelProvider(activity).get(ArticleDetailViewModel.class);
        mbind.courseVideoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        videoCollectionAdapter = new CourseVideoAdapter(getContext(), activity.detailId, activity.detailsBean.getTitle());
        mbind.courseVideoRecycler.setAdapter(videoCollectionAdapter);
        videoCollectionAdapter.listener = bean -> {
          // Time is saved before the repeat-tap check, so even tapping the current lesson again
          // saves it.
          activity.saveTime();
          // The early return applies only when both ids are non-empty and equal; if either is
          // empty, the tap always reloads.
          if (!StringUtils3.isEmpty((CharSequence) detail_id) && !StringUtils3.isEmpty((CharSequence) bean.getDetail_id())) {
              if (detail_id.equals(bean.getDetail_id())) {
                  return;
              }
          }
            detail_id = bean.getDetail_id();
            // Written before the detail reload, so CourseInfoFragment's observer sees the new
            // title when the shared model emits.
            activity.course_title = bean.getTitle();
            getCourseInfo(bean.getCourse_code(), bean.getTitle());
            // The lesson's own category key and detail id choose the article; the third argument
            // is passed as null.
            generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(),bean.getCategory_key(), null, bean.getDetail_id());
            videoCollectionAdapter.notifyDataSetChanged();
            activity.sendVideoEvent();
        };
    }
    @Override
    public void lazyload() {
        // getCourseInfo must run first because it creates courseVideoModel, which
        // getCourseVideoList uses right away; reversing the two calls would hit a null model.
        getCourseInfo(activity.detailsBean.getCourseCode(), activity.detailsBean.getTitle());
        getCourseVideoList();
    }
    /**
     * 获取课程信息
     */
    public void getCourseInfo(String course_code, String title) {
        // The detail model is shared with other fragments through the activity, while the video
        // model is private to this fragment.
        courseInfoModel = new ViewModelProvider(activity).get(CourseDetailViewModel.class);
        courseVideoModel = new ViewModelProvider(this).get(VideoContentViewModel.class);
        // Removes the observers this fragment's view registered earlier, so each tap leaves one
        // observer holding the latest title instead of piling up observers that would redraw with
        // stale titles.
        courseInfoModel.courseDetail.removeObservers(getViewLifecycleOwner());
        courseInfoModel.courseDetail.observe(getViewLifecycleOwner(), new Observer<CourseCommentBean>() {
            @Override
            public void onChanged(@Nullable CourseCommentBean courseCommentBean) {
                // The title comes from the closure, so each re-registration binds the title of the
                // lesson that was just chosen.
                showTitle(courseCommentBean, title);
            }
        });
        UserConfig.getInstance().getXueGuanCode();
        courseInfoModel.loadCourseDetail(course_code);
    }

    /**
     * 获取直播小节列表
     */
    private void getCourseVideoList() {
        courseVideoModel.loadVideoContents(activity.detailsBean.getCourseCode());
        // This observer is tied to the fragment itself, not its view lifecycle, and is added on
        // every lazyload call.
        courseVideoModel.getVideoContents().observe(this, new Observer<List<VideoContentBean>>() {
            @Override
            public void onChanged(List<VideoContentBean> videoContentBeans) {
                //获取当前选中的id
                for (int i = 0; i < videoContentBeans.size(); i++) {
                    // Matching ignores case and the loop does not break, so if several items
                    // match, the last one is selected; if none matches, the adapter keeps its
                    // previous list.
                    if(videoContentBeans.get(i).getDetail_id().equalsIgnoreCase(activity.detailsBean.getDetail_id())){
                        detail_id = videoContentBeans.get(i).getDetail_id();
                        videoCollectionAdapter.videos = videoContentBeans;
                        videoCollectionAdapter.selectedIndex = i;
                        videoCollectionAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 设置课程标题
     */
    private void showTitle(CourseCommentBean detailBean, String title) {
        // Builds the same heading as CourseInfoFragment but with no null checks. Example: name
        // "Art" (length 3) and title "Intro" give "Art  Intro" (length 10), with big black spans
        // on 0–3 and small grey spans on 5–10.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(detailBean.getCourse().getName()).append("  ");
        stringBuilder.append(title);
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        int font_big = getResources().getDimensionPixelSize(R.dimen.font_20s);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_text));
        spannableString.setSpan(blackSpan, 0, detailBean.getCourse().getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(font_big), 0, detailBean.getCourse().getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int font_small = getResources().getDimensionPixelSize(R.dimen.font_13s);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(ContextCompat.getColor(AppGlobal.getContext(), R.color.color_assist));
        spannableString.setSpan(greySpan, detailBean.getCourse().getName().length() + 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(font_small), detailBean.getCourse().getName().length() + 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mbind.courseTitleText.setText(spannableString);
    }
}
