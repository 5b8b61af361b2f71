/*
 * Shows the result of a risk survey and lets the user bind it to an order. start packs the result,
 * order number, survey id and a back-to-centre flag into a Bundle, and initView reads them to fill
 * the grade, code, score and description views. Confirming submits the survey code for the order,
 * and the view model's message then triggers an order reload. onSuccessInfo, reached through
 * orderInfoListener, routes to the order's next screen and closes the survey screens. isBackCenter
 * decides whether back reopens the survey list.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.databinding.OrderDetailBinding;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.navigation.OrderNavigator;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;

/**
 * 类描述：风险测评结果界面
 */
public class ASQResultActivity extends BaseActivity<OrderDetailBinding> implements OrderInfoCallback {

    private SurveyResultBean resultBean;
    private OrderDetailViewModel orderModel;
    private String orderNo;
    private String surveyId;
    /**
     * True hides the header and makes back simply finish. False makes back reopen the survey list.
     * Defaults to true when the extra is missing.
     */
    private boolean isBackCenter;

    public static void start(Activity context, SurveyResultBean resultBean, String orderNo,String surveyId,boolean isBackCenter) {
        Intent intent = new Intent(context, ASQResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcelable", resultBean);
        bundle.putString("orderNo", orderNo);
        bundle.putString("surveyId", surveyId);
        bundle.putBoolean("isBackCenter", isBackCenter);
        context.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(OrderDetailBinding binding) {
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        // Registers this activity so that loadOrder results reach onSuccessInfo.
        orderModel.orderInfoListener = this;
        resultBean = getIntent().getParcelableExtra("parcelable");
        orderNo = getIntent().getStringExtra("orderNo");
        surveyId = getIntent().getStringExtra("surveyId");
        isBackCenter = getIntent().getBooleanExtra("isBackCenter",true);
        initTitleBar();
        if (isBackCenter){
            mbind.headerLayout.setVisibility(View.GONE);
        }
        if (resultBean != null) {
            if (!StringUtils.isEmpty(resultBean.getGrade())) {
                // The grade is split on single spaces and only the second token is shown: "R3
                // Balanced" shows "Balanced", "A B C" shows "B", and a grade with no space is
                // shown whole.
                String[] str = resultBean.getGrade().split(" ");
                String strLevel;
                if (str.length > 1) {
                    strLevel = str[1];
                }else {
                    strLevel = resultBean.getGrade();
                }
                mbind.rightText.setText(strLevel);
            }
            if (!StringUtils.isEmpty(resultBean.getCode())) {
                mbind.tipText.setText(String.format(getApplicationContext().getResources().getString(R.string.str_survey_number), resultBean.getCode()));
            }
            if (resultBean.getScore() != null) {
                // intValue drops any fraction, so a score of 87.6 would be shown as 87.
                mbind.confirmText.setText(String.format(getApplicationContext().getResources().getString(R.string.str_survey_score), resultBean.getScore().intValue()));
            }
            if (!StringUtils.isEmpty(resultBean.getDescription())) {
                mbind.priceText.setText(resultBean.getDescription());
            }
        }
    }

    public void AgainTv(View view) {
        // Restarts the survey with false as the first flag and the same order and survey id, then
        // finishes this result screen so back does not return to it.
        NewASQActivity.start(this, false, orderNo,surveyId);
        finish();
    }

    public void Confirm(View view) {
        // Ignores a rapid repeat tap, as decided by TwoClickUtil.
        if (TwoClickUtil.isContinueClick()) return;
        connectSurvey();
    }

    //绑定测评至指定订单（编码）
    private void connectSurvey() {
        if (resultBean != null) {
            orderModel.submitSurvey(orderNo, resultBean.getCode());
            // The observer is added only once per activity. Later confirms reuse it, so each
            // message triggers one reload, not one per tap.
            if (orderModel.getMessage().hasObservers()) return;
            orderModel.getMessage().observe(this, value -> {
                // Without an order number no reload happens and the screen stays open.
                if (!StringUtils.isEmpty(orderNo))
                    getOrder(orderNo);
            });
        }
    }

    private void getOrder(String orderNo) {
        orderModel.loadOrder(orderNo, 1);
    }


    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle("风险测评")
                .setOnLeftClickListener(view -> {
                    if (!isBackCenter){
                        // When not returning to the centre, back starts the survey list for this
                        // order and asks ActivityStack to finish MyASQListActivity instances
                        // before this screen closes.
                        MyASQListActivity.start(this, null,orderNo,surveyId);
                        ActivityStack.finishActivity(MyASQListActivity.class);
                    }
                    finish();
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_a_s_q_result;
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.listLinear)
                .init();
    }

    @Override
    public void onSuccessInfo(OrderInfoBean model) {
        if (model != null) {
            OrderNavigator.navigateOrder(this, model.getNavi_code(), model);
            ActivityStack.finishActivity(OrderStepActivity.class);
        }
        ActivityStack.finishActivity(MyASQListActivity.class);
        finish();
    }
}
