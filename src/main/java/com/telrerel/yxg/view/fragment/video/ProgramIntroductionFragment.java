/*
 * Shows a program's introduction: the owner's avatar and name, the time, the category, a summary
 * with links, and the title. It starts from the dataBean held by the hosting ProgramVideoActivity
 * and renders it at once. It renders again whenever the activity-scoped ArticleDetailViewModel
 * emits a new article detail, and that new bean replaces dataBean. Tapping the avatar or the owner
 * row opens the owner's home page when an owner id is present.
 */
package com.telrerel.yxg.view.fragment.video;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemTeacherArticleBase;
import com.telrerel.yxg.model.ArticleDetailViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TextLinkHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

@SensorsDataFragmentTitle(title = "节目介绍")
public class ProgramIntroductionFragment extends BaseFragment<ItemTeacherArticleBase> implements View.OnClickListener {

    private ProgramVideoActivity watchBackActivity;
    private GeneralDetailsBean dataBean;
    private TextLinkHelper contentParserAdapter;
    private ArticleDetailViewModel generalDetailsModel;

    @Override
    protected void initView(ItemTeacherArticleBase bind) {
        getActivity().setTitle("节目介绍");
        // The context must be a ProgramVideoActivity; the cast fails for any other host.
        watchBackActivity = (ProgramVideoActivity) getContext();
        dataBean = watchBackActivity.dataBean;
        contentParserAdapter = new TextLinkHelper(getActivity());
        generalDetailsModel = new ViewModelProvider(watchBackActivity).get(ArticleDetailViewModel.class);
        // The observer is tied to the fragment rather than its view. Replacing dataBean here also
        // means later clicks use the newest owner id.
        generalDetailsModel.articleDetail.observe(this,(bean) ->{
            dataBean = bean;
            initdata();
        });
        // Renders the activity's copy right away, so the screen is filled before or without any
        // emission from the model.
        initdata();
        mbind.teacherInfoLinear.setOnClickListener(this);
        mbind.teacherHeadImg.setOnClickListener(this);
    }

    private void initdata() {
        // Both callers can pass a null bean: the activity may not have loaded one yet, and the
        // model may emit null.
        if(dataBean ==null){
            return;
        }
        if (!StringUtils3.isEmpty((CharSequence) dataBean.getOwner_avatar())) {
            // The round error image shows if loading the avatar URL fails; the default user logo
            // below is used when there is no avatar at all.
            GlideUtils.loadCircleImage(getContext(),dataBean.getOwner_avatar(),mbind.teacherHeadImg,R.mipmap.ic_error_img_round);
        } else {
            mbind.teacherHeadImg.setImageResource(R.mipmap.ic_default_user_logo);
        }
        if (!StringUtils3.isEmpty((CharSequence) dataBean.getOwner_name())) {
            mbind.teacherNameText.setText(dataBean.getOwner_name());
        } else {
            mbind.teacherNameText.setText("");
        }
        // Time and category are always set, to empty when missing. Name, summary and title are
        // cleared when empty.
        String time = "";
        String scheduled_at = "";
        if (!StringUtils3.isEmpty((CharSequence) dataBean.getAdd_time())) {
            // The trailing space separates the formatted time from the category text that follows
            // it.
            time = TimeFormatUtils.formatTime(dataBean.getAdd_time()) + " ";
        }
        if (!StringUtils3.isEmpty((CharSequence) dataBean.getCategory_name())) {
            scheduled_at = dataBean.getCategory_name();
        }
        mbind.timeText.setText(time);
        mbind.categoryText.setText(scheduled_at);
        if (!StringUtils3.isEmpty((CharSequence) dataBean.getSummary())) {
            String summary = dataBean.getSummary();
            contentParserAdapter.applyLinkTextNoColor(mbind.summaryText, summary);
            // Turns off the view's own auto-linking after the helper has applied its link text.
            mbind.summaryText.setAutoLinkMask(0);
        } else {
            mbind.summaryText.setText("");
        }
        if (!StringUtils3.isEmpty((CharSequence) dataBean.getTitle())) {
            mbind.titleText.setText(dataBean.getTitle());
        } else {
            mbind.titleText.setText("");
        }
    }


    @Override
    public void lazyload() {

    }

    @Override
    public void onClick(View v) {
        // Both the avatar and the owner row lead to the same owner page.
        switch (v.getId()) {
            case R.id.teacher_head_img:
            case R.id.teacher_info_linear:
                if (dataBean != null && !StringUtils3.isEmpty((CharSequence) dataBean.getOwner_id())) {
                    TeacherHomeActivity.startActivitys(getContext(), dataBean.getOwner_id());
                }
                break;
            default:
                break;
        }
        // The click is reported to analytics for every view, including those that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_introduction;
    }
}
