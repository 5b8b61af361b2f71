/*
 * Walks the user through a risk survey one question at a time and submits the answers.
 * initRecycler loads the survey for the user's cached template version, or first fetches the
 * version when the cache holds -1; the question list observer then shows question 0. setQuestion
 * is the path for moving between questions: it records currentPos, resizes and relabels the next
 * button, and hands the question bean to SurveyOptionAdapter. NextTv refuses to advance until the
 * current bean has a value and submits on the last question. submitASQ uploads the answered
 * questions and, when a result arrives, opens ASQResultActivity with orderNo, surveyId and
 * isCenter before closing.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.AsqPagerBaseBinding;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.viewmodel.SurveyViewModel;
import com.telrerel.yxg.viewmodel.SurveyVersionViewModel;
import com.telrerel.yxg.module.bean.SurveyContentBean;
import com.telrerel.yxg.module.bean.SurveyFormBean;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.choice.SurveyOptionAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

//新建风险测评的答题页
public class NewASQActivity extends BaseActivity<AsqPagerBaseBinding> {

    private SurveyOptionAdapter newASQAdapter;
    private SurveyVersionViewModel surveyVersionModel;
    private SurveyViewModel asqModel;
    /**
     * Starts empty so the size checks work before the survey loads; it is replaced whole by the
     * list from the view model.
     */
    private List<SurveyContentBean.QuestionsBean> mQuestionList = new ArrayList<>();
    /**
     * Set only by setQuestion.
     */
    private int currentPos = 0;//当前题号
    private TextView current_number_tv;
    private TextView amount_tv;
    private TextView issue_tv;
    /**
     * True when opened with isBackCenter; it picks the title and is passed on to the result page.
     */
    private boolean isCenter;
    private String orderNo;
    private String surveyId;
    private String title_tv;
    private StatusViewManager statusViewManager;

    public static void start(Activity activity, boolean isBackCenter, String orderNo,String surveyId) {
        Intent intent = new Intent(activity, NewASQActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBackCenter", isBackCenter);
        bundle.putString("orderNo", orderNo);
        bundle.putString("surveyId",surveyId);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(AsqPagerBaseBinding bind) {
        // Passed into the upload in submitASQ.
        statusViewManager = new StatusViewManager(this,mbind.rootLayout);
        surveyVersionModel = new ViewModelProvider(this).get(SurveyVersionViewModel.class);
        asqModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        this.orderNo = getIntent().getStringExtra("orderNo");
        this.surveyId = getIntent().getStringExtra("surveyId");
        isCenter = getIntent().getBooleanExtra("isBackCenter",false);
        if(isCenter){
            title_tv = "我的问卷";
        }else{
            title_tv = "风险测评";
        }
        initTitleBar();
        initRecycler();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(title_tv)
                .setLeftClickListener(v -> {
                    showFinishDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.rootLayout)
                .init();
    }

    private void initHead() {
        View head = LayoutInflater.from(this)
                .inflate(R.layout.survey_head_layout, mbind.recyclerView, false);
        mbind.recyclerView.addView(head);
    }

    private void initRecycler() {
        // These three labels are looked up by id rather than through the binding; setQuestion
        // writes the number, the total and the title into them.
        current_number_tv = findViewById(R.id.current_number_tv);
        amount_tv = findViewById(R.id.amount_tv);
        issue_tv = findViewById(R.id.issue_tv);
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newASQAdapter = new SurveyOptionAdapter(this);
        mbind.recyclerView.setAdapter(newASQAdapter);
        // With no logged-in user nothing is loaded and the page stays empty.
        if(UserConfig.getInstance().getUser() != null){
            if(UserConfig.getInstance().getUser().getSurveyVerson() == -1){//查接口获取版本号
                getSurveyVersion();
            }else{//直接获取风险测评
                getASQ(UserConfig.getInstance().getUser().getSurveyVerson());
            }
        }
    }

    //获取问卷版本号
    private void getSurveyVersion(){
        surveyVersionModel.loadSurveyVersion();
        // The observer takes the template id from the response and uses it as the survey version.
        surveyVersionModel.getSurveyVersion().observe(this, bean -> {
            getASQ(bean.getSurvey_template_id());
        });
    }
    //获取问卷内容
    private void getASQ(int asqVersion){
        asqModel.getQuestionList(asqVersion);
        // An empty list is ignored; a non-empty one replaces mQuestionList and restarts at
        // question 0, so a repeated delivery also resets progress.
        asqModel.getQuestionList().observe(this, questionList -> {
            if(!StringUtils.isEmpty(questionList)){
                mQuestionList = questionList;
                setQuestion(0);
            }
        });
    }

    private void setQuestion(int pos) {
        currentPos = pos;
        // changeBottomView runs before the range checks, so the button is relabelled even when the
        // list is empty.
        changeBottomView(pos);
        if (StringUtils.isEmpty(mQuestionList)) return;
        if (pos > mQuestionList.size() - 1) return;
        SurveyContentBean.QuestionsBean bean = mQuestionList.get(pos);
        // Positions are shown one-based: pos 2 in a 10-question list shows 3 and /10.
        current_number_tv.setText(String.valueOf(pos+1));
        amount_tv.setText("/"+mQuestionList.size());
        // A blank title leaves the previous question's text in place.
        if(!StringUtils.isEmpty(bean.getTitle())){
            issue_tv.setText(bean.getTitle());
        }
        if(newASQAdapter != null){
            // The adapter draws the options of whichever bean it holds, so swapping the bean and
            // notifying redraws the list for the new question.
            newASQAdapter.question = bean;
            newASQAdapter.notifyDataSetChanged();
        }
    }

    private void changeBottomView(int pos) {
        // The next button fills the row on the first question and is 144dp wide on every later
        // one.
        if(pos == 0){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mbind.nextTv.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mbind.nextTv.setLayoutParams(lp);
        }else{
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mbind.nextTv.getLayoutParams();
            lp.width = DisplayUtils.dp2px(144);
            mbind.nextTv.setLayoutParams(lp);
        }
        // With 10 questions, pos 9 shows 提交 and pos 0 to 8 show 下一题.
        if(pos == mQuestionList.size()-1){
            mbind.nextTv.setText("提交");
        }else{
            mbind.nextTv.setText("下一题");
        }
    }

    //返回中断提示
    private void showFinishDialog() {
        // The onPrepare callback finishes the page; onFinish does nothing.
        DialogUtils.showSimpleDialog(this, "确定退出问卷填写吗？", new TwoStepCallback() {
            @Override
            public void onPrepare() {
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //上一题
    public void LastTv(View view) {
        setQuestion(currentPos-1);
    }
    //下一题
    public void NextTv(View view) {
        if(StringUtils.isEmpty(mQuestionList)) return;
        // The answer is read from the current bean's value, so the option adapter must have
        // written the choice there before advancing is allowed.
        if(StringUtils.isEmpty(mQuestionList.get(currentPos).getValue())){
            ToastUtils.showToast("您还没有选择！");
        }else{
            if(!StringUtils.isEmpty(mQuestionList)){
                // On the last question the press submits instead of advancing.
                if(currentPos == mQuestionList.size()-1){//执行提交
                    submitASQ();
                }else{
                    setQuestion(currentPos + 1);
                }
            }
        }
    }

    private void submitASQ() {
        if(StringUtils.isEmpty(mQuestionList))return;
        List<SurveyFormBean> formBeans = new ArrayList<>();
        // Questions without a value are left out of the form; each id must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        for(int i = 0; i < mQuestionList.size(); i++){
            SurveyContentBean.QuestionsBean bean = mQuestionList.get(i);
            if(!StringUtils.isEmpty(bean.getValue())){
                SurveyFormBean formBean = new SurveyFormBean();
                formBean.setId(Integer.parseInt(bean.getId()));
                formBean.setOp(bean.getValue());
                formBeans.add(formBean);
            }
        }
        asqModel.uploadASQ(UserConfig.getInstance().getUser().getSurveyVerson(),
                statusViewManager,formBeans);
        // Earlier observers are removed first, so repeated submits leave a single observer and
        // start ASQResultActivity once per result.
        asqModel.getSurveyResult().removeObservers(this);
        asqModel.getSurveyResult().observe(this, bean -> {
            // A null result keeps the user on the last question.
            if(bean != null){
                ASQResultActivity.start(this,bean,orderNo,surveyId,isCenter);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_a_s_q;
    }

}
