/*
 * Fills the introduction panel for ShortVideoActivity's current video: owner avatar and name,
 * time, category, summary with parsed links, and title. initView reads the bean once from the host
 * activity and fills the views. Tapping the avatar or the owner row opens the owner's teacher home
 * page, and lazyload does nothing.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.FragmentShortVideoIntroductionBinding;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TextLinkHelper;
import com.telrerel.yxg.viewmodel2.ShortVideoViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 短视频详情
 */
public class ShortVideoIntroductionFragment extends BaseFragment<FragmentShortVideoIntroductionBinding> implements View.OnClickListener {
    private ShortVideoViewModel shortVideoModel;
    private TextLinkHelper contentParserAdapter;
    private ShortVideoActivity shortVideoActivity;

    private ShortVideoBean shortVideoBean;

    @Override
    protected void initView(FragmentShortVideoIntroductionBinding binding) {
        // The context is cast to ShortVideoActivity, so this fragment only works inside that
        // activity.
        shortVideoActivity = (ShortVideoActivity) getContext();
        shortVideoBean = shortVideoActivity.getCurrentData();
        shortVideoModel = new ViewModelProvider(shortVideoActivity).get(ShortVideoViewModel.class);
        contentParserAdapter = new TextLinkHelper(getActivity());
        initdata();
        mbind.teacherInfoLinear.setOnClickListener(this);
        mbind.teacherHeadImg.setOnClickListener(this);
    }

    private void initdata() {
        GlideUtils.loadCircleImage(getContext(), shortVideoBean.getOwner_avatar(), mbind.teacherHeadImg, R.mipmap.ic_error_img_round);
        // Missing name or title leave the layout's existing text in place, while time and category
        // are always set, to empty strings when absent.
        if (!StringUtils.isEmpty(shortVideoBean.getOwner_name())) {
            mbind.teacherNameTv.setText(shortVideoBean.getOwner_name());
        }
        //时间和分类
        String time = "";
        String category = "";
        if (!StringUtils.isEmpty(shortVideoBean.getAdd_time())) {
            // The formatted time gets a trailing space.
            time = TimeFormatUtils.formatTime(shortVideoBean.getAdd_time()) + " ";
        }
        if (!StringUtils.isEmpty(shortVideoBean.getCategory_name())) {
            category = shortVideoBean.getCategory_name();
        }
        mbind.tvTime.setText(time);
        mbind.tvSource.setText(category);

        if (!StringUtils.isEmpty(shortVideoBean.getSummary())) {   //加载介绍
            String summary = shortVideoBean.getSummary();
            // TextLinkHelper sets the summary with link spans, after which the view's auto-link
            // mask is cleared.
            contentParserAdapter.applyLinkTextNoColor(mbind.contentTv, summary);
            mbind.contentTv.setAutoLinkMask(0);
        }
        if (!StringUtils.isEmpty(shortVideoBean.getTitle())) {
            mbind.tvTitle.setText(shortVideoBean.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_introduction;
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_info_linear:
            case R.id.teacher_head_img:
                // Navigation happens only when the bean and its owner id are present; the tracking
                // call below runs for every click.
                if (shortVideoBean != null && !StringUtils.isEmpty(shortVideoBean.getOwner_id())) {
                    TeacherHomeActivity.startActivitys(getContext(), shortVideoBean.getOwner_id());
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
