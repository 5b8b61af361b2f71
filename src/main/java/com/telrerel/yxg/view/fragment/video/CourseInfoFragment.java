/*
 * Shows a course's introduction: a two-part styled heading and a WebView that loads the course's
 * full-text description. initView takes the CourseDetailViewModel scoped to the hosting
 * TeacherVideoActivity and observes its courseDetail. lazyload then asks that model to load the
 * detail for the activity's course code, and each emitted bean flows into showTitle, which styles
 * the heading and loads the description. Because the model is scoped to the activity, a load
 * started by another fragment of the same activity, such as the lesson list, also reaches this
 * observer. The heading's second part comes from the activity's course_title, or from
 * detailsBean's title while course_title is empty.
 */
package com.telrerel.yxg.view.fragment.video;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.app.AppGlobal;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CourseFragmentBinding;
import com.telrerel.yxg.model.CourseDetailViewModel;
import com.telrerel.yxg.module.bean.CourseCommentBean;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 描述:课程介绍
 */
@SensorsDataFragmentTitle(title = "课程介绍")
public class CourseInfoFragment extends BaseFragment<CourseFragmentBinding> {
    private CourseDetailViewModel courseInfoModel;
    private TeacherVideoActivity activity;

    @Override
    protected void initView(CourseFragmentBinding bind) {
        getActivity().setTitle("课程介绍");
        // The cast requires the host to be a TeacherVideoActivity; any other host throws
        // ClassCastException here.
        activity = (TeacherVideoActivity) getActivity();
        // Scoping the model to the activity rather than the fragment is what lets other fragments'
        // detail loads update this screen.
        courseInfoModel = new ViewModelProvider(activity).get(CourseDetailViewModel.class);
        courseInfoModel.courseDetail.observe(getViewLifecycleOwner(), new Observer<CourseCommentBean>() {
            @Override
            public void onChanged(@Nullable CourseCommentBean courseCommentBean) {
                // CourseVideoListFragment writes course_title when a lesson is tapped; an empty
                // value means no lesson title is set, so the course title from detailsBean is used
                // instead.
                if (activity.course_title.equals("")){
                    showTitle(activity.detailsBean.getTitle(),courseCommentBean);
                }else {
                    showTitle(activity.course_title,courseCommentBean);
                }
                // The settings and client are applied after showTitle has already called loadUrl,
                // on every emission.
                initWebASettings();
                // A plain WebViewClient makes link navigation stay inside this WebView instead of
                // going to an external browser.
                mbind.courseWebview.setWebViewClient(new WebViewClient());
            }
        });
    }

    @Override
    public void lazyload() {
        // Loading waits for lazyload, so nothing is fetched until BaseFragment decides the page
        // should load; the result arrives through the observer set up in initView.
        getCourseInfo(activity.detailsBean.getCourseCode());
    }

    /**
     * 获取课程信息
     */
    public void getCourseInfo(String course_code) {
        UserConfig.getInstance().getXueGuanCode();
        courseInfoModel.loadCourseDetail(course_code);
    }

    private void initWebASettings() {
        WebSettings ws = mbind.courseWebview.getSettings();
        ws.setJavaScriptEnabled(true);//可用JS
        ws.setSupportMultipleWindows(true); //多窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(false);//不访问本地文件
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setLoadWithOverviewMode(true);//缩放至屏幕大小
        ws.setBuiltInZoomControls(true);//原网页基础上缩放
        ws.setUseWideViewPort(true);//任意比例缩放
        ws.setSupportMultipleWindows(true);//多窗口
        ws.setAppCacheEnabled(false);//关闭webview中缓存
        ws.setDomStorageEnabled(true);//启用DOM存储
        ws.setGeolocationEnabled(true);//使用定位
        ws.setAppCacheMaxSize(Long.MAX_VALUE);//最大缓存
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        ws.setBlockNetworkImage(false); //无图 false:有 true:无
        // webview从5.0开始默认不允许混合模式,https中不能加载http资源,需要设置兼容模式开启(图片、音视频等)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 设置课程标题
     */
    public void showTitle(String content, CourseCommentBean detailBean) {
        // A null bean, for example when a load produces no value, leaves both the heading and the
        // WebView untouched.
        if (detailBean != null) {
            String course_name = detailBean.getCourse().getName();
            StringBuilder stringBuilder = new StringBuilder();
            // The two-space separator is what the "+ 2" offsets below skip over.
            stringBuilder.append(course_name).append("  ");
            stringBuilder.append(content);
            SpannableString spannableString = new SpannableString(stringBuilder.toString());
            int font_big = getResources().getDimensionPixelSize(R.dimen.font_20s);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_text));
            // Example: name "Math" (length 4) and content "Lesson 1" give "Math  Lesson 1" (length
            // 14). The big black spans cover 0–4, the small grey spans cover 6–14, and the two
            // spaces at 4–5 stay unstyled.
            if (course_name != null) {
                spannableString.setSpan(blackSpan, 0, course_name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(font_big), 0, course_name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                int font_small = getActivity().getResources().getDimensionPixelSize(R.dimen.font_13s);
                ForegroundColorSpan greySpan = new ForegroundColorSpan(ContextCompat.getColor(AppGlobal.getContext(), R.color.color_assist));
                spannableString.setSpan(greySpan, course_name.length() + 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(font_small), course_name.length() + 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mbind.courseInfoName.setText(spannableString);
                String description_text = detailBean.getCourse().getFull_text_description();
                // The description field is used as a URL, not as inline HTML.
                mbind.courseWebview.loadUrl(description_text);
                // The same URL is also passed to the analytics SDK's JS bridge hook so it can
                // attach to the loaded page.
                JSHookAop.loadUrl(mbind.courseWebview, description_text);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout BaseFragment inflates for this screen.
        return R.layout.fragment_course_info;
    }
}
