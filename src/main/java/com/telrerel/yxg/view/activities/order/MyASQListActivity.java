/*
 * Lists survey results for the user and, once one is confirmed, advances the order it belongs to.
 * start packs the results, an order number and a survey id into the intent; initView registers
 * this activity with both view models, then shows the passed results or fetches them by survey id
 * when none were passed. ConfirmTV sends the chosen result's code with the order number and raises
 * awaitingMessage. The next message from OrderDetailViewModel clears it and reloads the order, and
 * onSuccessInfo routes to the page chosen by the order's navi_code, closing OrderStepActivity and
 * this page.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.AsqListBaseBinding;
import com.telrerel.yxg.callback.SurveyListCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.telrerel.yxg.viewmodel.SurveyViewModel;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.view.adapter.choice.SurveyResultAdapter;
import com.telrerel.yxg.view.navigation.OrderNavigator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

//风险测评结果列表页
public class MyASQListActivity extends BaseActivity<AsqListBaseBinding> implements SurveyListCallback, OrderInfoCallback {

    private List<SurveyResultBean> surveyList;
    private SurveyViewModel asqModel;
    private OrderDetailViewModel orderModel;
    private SurveyResultAdapter myASQListAdapter;
    private String orderNo;
    private String surveyId;
    /**
     * Set only by ConfirmTV and cleared by the first message after it, so the message observer
     * acts once per confirmation.
     */
    private boolean awaitingMessage;

    public static void start(Activity activity, List<SurveyResultBean> results,String orderNo,String surveyId){
        Intent intent = new Intent(activity,MyASQListActivity.class);
        Bundle bundle = new Bundle();
        // The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
        // ClassCastException.
        bundle.putParcelableArrayList("parcelable", (ArrayList) results);
        bundle.putString("orderNo",orderNo);
        bundle.putString("surveyId",surveyId);
        activity.startActivity(intent.putExtras(bundle));
    }

    @Override
    protected void initView(AsqListBaseBinding bind) {
        asqModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        asqModel.listener = this;
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.orderInfoListener = this;
        orderModel.getMessage().observe(this, surveyResultBean -> {
            // A LiveData observer is handed the latest held value when it attaches, so without
            // this flag an earlier message would reload the order before any confirmation was made
            // here.
            if(!awaitingMessage)return;
            awaitingMessage = false;
            if(!StringUtils.isEmpty(orderNo)){
                getOrder(orderNo);
            }
        });
        initTitleBar();
        initRecycler();
        initData();
    }
    
    private void initRecycler(){
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        myASQListAdapter = new SurveyResultAdapter(this);
        mbind.recyclerView.setAdapter(myASQListAdapter);
        // Extras are read here, and surveyId must be set before the fallback fetch below needs it.
        surveyList = getIntent().getParcelableArrayListExtra("parcelable");
        orderNo = getIntent().getStringExtra("orderNo");
        surveyId = getIntent().getStringExtra("surveyId");
        // When the passed list counts as empty for StringUtils.isEmpty, the results are fetched by
        // survey id instead.
        if(!StringUtils.isEmpty(surveyList) && myASQListAdapter != null){
            myASQListAdapter.setResults(surveyList);
        }else{
            getSurveyList();
        }
    }

    private void getSurveyList(){
        // No request is made without a user or a survey id; surveyId must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        if(UserConfig.getInstance().getUser() == null || StringUtils.isEmpty(surveyId))return;
        asqModel.loadSurveyList(UserConfig.getInstance().getUser().getMobile(),Integer.parseInt(surveyId),this);
    }

    //列表数据回调
    @Override
    public void getSurveyListData(List<SurveyResultBean> list) {
        // A null list is ignored, leaving the rows already shown.
        if(list != null && myASQListAdapter != null){
            myASQListAdapter.setResults(list);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only surveyId is taken from the new intent; orderNo keeps its earlier value, and the
        // list is always fetched again even if the new intent carries one.
        surveyId = intent.getStringExtra("surveyId");
        getSurveyList();
    }

    private void initData() {

    }

    //新的测评
    public void newAsqTV(View view) {
        // Passes isBackCenter false, so the answer page is titled 风险测评, and forwards the order
        // number and survey id unchanged.
        NewASQActivity.start(this,false, orderNo,surveyId);
    }

    //确认问卷
    public void ConfirmTV(View view) {
        // With no order number nothing happens; with no selected result a toast asks the user to
        // pick one.
        if( !StringUtils.isEmpty(orderNo) && myASQListAdapter != null){
            if(myASQListAdapter.getSelectedResult()!=null){
                awaitingMessage = true;
                orderModel.loadOrder(orderNo,myASQListAdapter.getSelectedResult().getCode());
            }else{
                ToastUtils.showToast("请选择一个问卷！");
            }
        }
    }

    private void getOrder(String orderNo){
        // Reloads the order with the fixed second argument 1; replies reach this activity through
        // orderInfoListener.
        orderModel.loadOrder(orderNo,1);
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle("我的问卷")
                .setLeftClickListener(v -> {
                    finish();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_a_s_q_list;
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderBean) {
        // A null order closes the page without navigating.
        if(orderBean == null){
            finish();
            return;
        }
        //订单操作跳转
        OrderNavigator.navigateOrder(this, orderBean.getNavi_code(), orderBean);
        // After navigating, OrderStepActivity is finished through ActivityStack as well as this
        // page.
        ActivityStack.finishActivity(OrderStepActivity.class);
        finish();
    }
}
