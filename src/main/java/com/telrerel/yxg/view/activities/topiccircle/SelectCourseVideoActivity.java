/*
 * Runs a two-tab video picker: tab 0 shows SelectVideoFragment and tab 1 shows
 * SelectCourseFragment, and both the tab indicator and switchPages share one
 * FragmentContainerHelper. The view model loads a SelectCourseVideoBean, and its program and
 * course lists are stored here and exposed through public getters. Check and uncheck events on
 * child items arrive through onChildItemChecked, which keeps a running count and relabels the send
 * button. onClickSelectNum gathers the checked items from both lists into VideoBeans and returns
 * them as the activity result under the selectVideos key.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.PhotoSelectBindingBase;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.module.bean.SelectCourseVideoBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.view.adapter.topiccircle.CourseVideoTabAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.SelectVideoAdapter;
import com.telrerel.yxg.view.fragment.topiccircle.SelectCourseFragment;
import com.telrerel.yxg.view.fragment.topiccircle.SelectVideoFragment;
import com.telrerel.yxg.viewmodel2.SelectCourseVideoViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SelectCourseVideoActivity extends BaseActivity<PhotoSelectBindingBase> implements SelectVideoAdapter.ChildCheckListener {
    public static final String selectVideos = "selectVideos";

    /**
     * Opens the picker for a result, using request_video as the request code, and ignores a null
     * activity. The chosen list comes back in the result intent under selectVideos.
     */
    public static void start(Activity context) {
        if (context == null) {
            return;
        }
        Intent itt = new Intent(context, SelectCourseVideoActivity.class).putExtras(new Bundle());
        context.startActivityForResult(itt, request_video);
    }

    public static final int request_video = 34;

    /**
     * Running count of checked child items. It is changed by plus or minus one per event and is
     * never recomputed from the lists, so it stays correct only if each check and each uncheck is
     * reported exactly once.
     */
    private int selectNum;

    private SelectVideoFragment selectVideoFragment;
    private SelectCourseFragment selectCourseFragment;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Tab titles, in the same order as the page indexes 0 and 1 used by switchPages.
     */
    private String[] titls = new String[]{"节目", "课程"};
    private List<ArticlesBean> program_list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_course_video;
    }

    @Override
    protected void initView(PhotoSelectBindingBase binding) {
        // The view model is scoped to this activity, so it survives configuration changes together
        // with its LiveData.
        selectCourseVideoModel = new ViewModelProvider(this).get(SelectCourseVideoViewModel.class);
        mbind.titleTv.setText("选择视频");
        mbind.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mFragmentContainerHelper = new FragmentContainerHelper();
        initIndicator();
        // The load is requested before the observer is attached. LiveData hands its latest value
        // to an observer when the observer becomes active, so a fast result is not lost.
        selectCourseVideoModel.getSelectedVideo();
        selectCourseVideoModel.selectedVideo.observe(this, new Observer<SelectCourseVideoBean>() {
            @Override
            public void onChanged(SelectCourseVideoBean bean) {
                courseList = bean.getCourse_list();
                program_list = bean.getProgram_list();
                // Every data arrival re-runs switchPages for the current page. The first arrival
                // creates that page's fragment, and later arrivals re-show it.
                switchPages(page);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CourseVideoTabAdapter(titls, this, mFragmentContainerHelper));
        mbind.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mbind.magicIndicator);
    }

    public void onClickSelectNum(View view) {
        // The launching intent is reused as the result data. The ArrayList built by
        // getCheckedResult is what makes the Serializable cast succeed.
        Intent intent = getIntent();
        intent.putExtra(selectVideos, (Serializable) getCheckedResult());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Walks the program groups first and the course groups second, descending into each group's
     * articles and keeping only the checked ones. Program items therefore come before course items
     * in the result. Lists that StringUtils.isEmpty reports as empty are skipped, and with nothing
     * checked the method returns an empty list.
     */
    List<VideoBean> getCheckedResult() {
        List<VideoBean> selectVideoList = new ArrayList<>();
        if (!StringUtils.isEmpty(program_list)) {
            for (ArticlesBean listBean : program_list) {
                if (!StringUtils.isEmpty(listBean.getGroup_articles())) {
                    for (ArticlesBean.GroupArticlesBean articlesBean : listBean.getGroup_articles()) {
                        if (articlesBean.isChecked()) {
                            VideoBean bean = new VideoBean();
                            bean.setBizCategory(articlesBean.getCategory_key());
                            bean.setMediaId(articlesBean.getDetail_id());
                            bean.setUrl(articlesBean.getThumb_cdn_url());
                            bean.setTitle(articlesBean.getTitle());
                            bean.setSummary(articlesBean.getSummary());
                            bean.setSource_url(articlesBean.getSource_url());
                            selectVideoList.add(bean);
                        }
                    }
                }
            }
        }
        if (!StringUtils.isEmpty(courseList)) {
            for (ArticlesBean listBean : courseList) {
                if (!StringUtils.isEmpty(listBean.getGroup_articles())) {
                    for (ArticlesBean.GroupArticlesBean articlesBean : listBean.getGroup_articles()) {
                        if (articlesBean.isChecked()) {
                            VideoBean bean = new VideoBean();
                            bean.setBizCategory(articlesBean.getCategory_key());
                            bean.setMediaId(articlesBean.getDetail_id());
                            bean.setUrl(articlesBean.getThumb_cdn_url());
                            // Course titles get the group name in 【】 brackets: group "A" and title
                            // "B" give "【A】B". Program titles are kept unchanged.
                            bean.setTitle("【" + articlesBean.getGroup_name() + "】" + articlesBean.getTitle());
                            bean.setSummary(articlesBean.getSummary());
                            bean.setSource_url(articlesBean.getSource_url());
                            selectVideoList.add(bean);
                        }
                    }
                }
            }
        }

        return selectVideoList;
    }

    /**
     * Records the page, hides whichever fragments exist, then creates or shows the fragment for
     * the index, all in one transaction. An index outside 0..1 is still stored, but it leaves
     * every page hidden.
     */
    public void switchPages(int index) {
        this.page = index;
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(beginTransaction);
        if (0 <= index && index <= 1) {
            changeFragment(beginTransaction, index);
        }
        beginTransaction.commit();
    }

    private int page = 0;

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (selectVideoFragment != null) {
            fragmentTransaction.hide(selectVideoFragment);
        }
        if (selectCourseFragment != null) {
            fragmentTransaction.hide(selectCourseFragment);
        }
    }

    /**
     * Each fragment is created lazily on its first visit and added to content_fl. Later visits
     * only show it, so its state is kept across tab switches.
     */
    private void changeFragment(FragmentTransaction fragmentTransaction, int index) {
        switch (index) {
            case 0:
                if (selectVideoFragment == null) {
                    selectVideoFragment = new SelectVideoFragment();
                    fragmentTransaction.add(R.id.content_fl, selectVideoFragment);
                } else {
                    fragmentTransaction.show(selectVideoFragment);
                }
                break;
            case 1:
                if (selectCourseFragment == null) {
                    selectCourseFragment = new SelectCourseFragment();
                    fragmentTransaction.add(R.id.content_fl, selectCourseFragment);
                } else {
                    fragmentTransaction.show(selectCourseFragment);
                }
                break;
        }
    }

    private SelectCourseVideoViewModel selectCourseVideoModel;
    private List<ArticlesBean> courseList;

    public List<ArticlesBean> getProgram_list() {
        return program_list;
    }

    public List<ArticlesBean> getCourseList() {
        return courseList;
    }

    public int getSelectNum() {
        return selectNum;
    }

    @Override
    public void onChildItemChecked(ArticlesBean.GroupArticlesBean bean, boolean isChecked) {
        if (isChecked) {
            selectNum++;
        } else {
            selectNum--;
        }
        if (selectNum == 0) {
            mbind.sendTv.setBackground(getResources().getDrawable(R.drawable.shape_select_video_danred));
            mbind.sendTv.setText("发送");
            return;
        }
        mbind.sendTv.setBackground(getResources().getDrawable(R.drawable.shape_select_video_danred_nor));
        mbind.sendTv.setText("发送(" + selectNum + "/9)");
    }
}
