/*
 * Walks an order through two steps, a survey and then a contract, and redraws them from the
 * current OrderInfoBean. The bean comes from the intent or is loaded by order number, and each
 * resume reloads it after two seconds. Each successful load either sends the user on through
 * OrderNavigator, when the order is purchase-done or service-done, or redraws the steps. The
 * contract path checks real-name certification before asking ContractViewModel for a signing URL.
 * Two LiveDataStore events start the service-opening flow, which ends either in a web page that
 * closes the order pages or in navigation by the returned code.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.CertificationCallback;
import com.telrerel.yxg.callback.ContractCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.SurveyListCallback;
import com.telrerel.yxg.callback.UrlDoneCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ContractStepBaseBinding;
import com.telrerel.yxg.module.bean.CheckCertificationBean;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.utils.ChangeTintColor;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.navigation.OrderNavigator;
import com.telrerel.yxg.viewmodel.CertificationViewModel;
import com.telrerel.yxg.viewmodel.CertificationSuccessCallback;
import com.telrerel.yxg.viewmodel.ContractViewModel;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.viewmodel.SurveyViewModel;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单步骤页面
 */
public class OrderStepActivity extends BaseActivity<ContractStepBaseBinding> implements SurveyListCallback, UrlDoneCallback, OpenServiceCallback, OrderInfoCallback, CertificationCallback, ContractCallback {
    private OrderDetailViewModel orderModel;
    /**
     * The order shown on the page. It is replaced by every non-null load result, and the survey
     * and contract actions do nothing while it is null.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Order number from the intent. onResume prefers it over the number in orderInfoBean when both
     * exist.
     */
    private String orderNo;
    private SurveyViewModel asqModel;
    private CertificationViewModel realNameModel;
    private ContractViewModel contractModel;
    private PackageDetailViewModel teacherChooseModel;
    /**
     * Bean from the latest "order_purchas_service" event, kept because OnOpenService gets only an
     * OpenServiceBean and needs it to navigate.
     */
    private OrderInfoBean orderInfoBeanNew;
    /**
     * Holds the delayed reloads posted in onResume, so onPause can cancel them.
     */
    private final Handler reloadHandler = new Handler();

    @Override
    protected void initView(ContractStepBaseBinding binding) {
        //初始化model
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.orderInfoListener = this;
        asqModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        asqModel.listener = this;
        realNameModel = new CertificationViewModel(this);
        contractModel = new ViewModelProvider(this).get(ContractViewModel.class);
        contractModel.listener=this;
        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.callback = this;
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        orderNo = getIntent().getStringExtra("orderNo");
        if (orderInfoBean != null) {
            // True when the order has no survey yet, which selects the survey step; false selects
            // the contract step.
            boolean asqState = orderInfoBean != null && !orderInfoBean.isHas_survey();
            setPageUI(asqState);
        } else {
            getOrder();
        }
        mbind.titleLayout.ivBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 收到订单服务事件后获取开通链接
        LiveDataStore.Holder2.instance.getOrCreate("order_service").observe(this, o -> {
            OrderInfoBean bean = (OrderInfoBean) o;
            if (!(bean == null)) {
                getDoneUrl(bean);
            }
        });
        // 收到开通服务事件后调用开通服务接口
        LiveDataStore.Holder2.instance.getOrCreate("order_purchas_service").observe(this, o -> {
            OrderInfoBean bean = (OrderInfoBean) o;
            if (!(bean == null)) {
                openService(bean);
            }
        });
    }

    /**
     * 获取老师选择阶段openurl
     */
    private void getDoneUrl(OrderInfoBean bean) {
        // product_id must be a numeric string or parseInt throws NumberFormatException. The answer
        // comes back through the callback registered on teacherChooseModel in initView.
        teacherChooseModel.loadPackageDetail(bean.getPackage_code(), Integer.parseInt(bean.getProduct_id()), bean.getCustomer_phone());
    }

    /**
     * 调取开通服务接口
     */
    private void openService(OrderInfoBean bean) {
        // Stored before the request, so the order is at hand when OnOpenService later needs it.
        orderInfoBeanNew = bean;
        orderModel.openService(bean.getOrder_no());
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBarMarginTop(mbind.topLayout).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_step;
    }

    public void goAsqRelative(View view) {
        // 连续点击判断
        if (TwoClickUtil.isContinueClick()) return;
        getASQList();
    }

    public void goContractRelative(View view) {
        // 连续点击判断
        if (TwoClickUtil.isContinueClick()) return;
        judgeCertification();
    }

    /**
     * 获取问卷列表
     */
    private void getASQList() {
        // Needs both a logged-in user and a loaded order. The template id is parsed as an int, and
        // the result returns to getSurveyListData.
        if (UserConfig.getInstance().getUser() != null) {
            if (orderInfoBean != null)
                asqModel.loadSurveyList(UserConfig.getInstance().getUser().getMobile(), Integer.parseInt(orderInfoBean.getSurvey_template_id()), this);
        }
    }

    @Override
    public void getSurveyListData(List<SurveyResultBean> survey) {

        if (orderInfoBean == null) return;
        // An empty list opens the new-survey page. Otherwise the existing surveys open in the list
        // page, which needs the list to be an ArrayList for the cast to succeed.
        if (StringUtils.isEmpty(survey)) {
            //当前问卷列表为空，跳转到新增问卷列表
            NewASQActivity.start(OrderStepActivity.this, false, orderInfoBean.getOrder_no(), orderInfoBean.getSurvey_template_id());
        } else {
            //当前列表非空，跳转到问卷列表页面
            MyASQListActivity.start(this, (ArrayList<SurveyResultBean>) survey, orderInfoBean.getOrder_no(), orderInfoBean.getSurvey_template_id());
        }
    }

    /**
     * 判断签署合同前是否已经实名认证
     */
    private void judgeCertification() {
        // Runs only for a user with a mobile number; a missing customer code is sent as an empty
        // string. The response goes to CertificationSuccessCallback, built around realNameModel,
        // which was created with this activity.
        if (UserConfig.getInstance().getUser() != null && !StringUtils.isEmpty(UserConfig.getInstance().getUser().getMobile())) {
            RequestBuilder builder = new RequestBuilder();
            builder.url = "/apiv2/ca/status";
            builder.lifecycleOwner = this;
            builder.addFormParam("phone_number", (Object) UserConfig.getInstance().getUser().getMobile())
                    .addFormParam("customer_code", (Object) (StringUtils.isEmpty(UserConfig.getInstance().getUser().getCustomerCode()) ? "" : UserConfig.getInstance().getUser().getCustomerCode()))
                    .build().post().enqueue(new CertificationSuccessCallback(realNameModel));
        }
    }

    private void setPageUI(boolean asqState) {
        // Both steps hide the title bar's right view. Step 1 highlights the survey with both rows
        // enabled; step 2 highlights the contract and disables the survey row, so a finished
        // survey cannot be reopened from here.
        mbind.titleLayout.rightView.setVisibility(View.GONE);
        if (asqState) {//问卷状态为待填写
            mbind.titleLayout.tvTitle.setText("问卷调查");
            mbind.tvStepTip.setText(R.string.str_asq_step);
            mbind.ivOrderStep.setImageResource(R.mipmap.ic_order_step1);
            mbind.ivAsqIcon.setImageResource(R.mipmap.questionnaire_highlight_icon);
            mbind.tvAsqTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            mbind.tvAsqStatus.setText("去填写");
            mbind.tvAsqStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            mbind.ivAsqArrow.setVisibility(View.VISIBLE);
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_main_theme,mbind.ivAsqArrow);
            mbind.ivContractIcon.setImageResource(R.mipmap.contract_default_icon);
            mbind.tvContractTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            mbind.tvContractStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_7a8297,mbind.ivContractArrow);
            mbind.asqRelative.setEnabled(true);
            mbind.contractRelative.setEnabled(true);
        } else {//问卷状态已填写
            mbind.titleLayout.tvTitle.setText("继续完成订单");
            mbind.tvStepTip.setText(R.string.str_contract_step);
            mbind.ivOrderStep.setImageResource(R.mipmap.ic_order_step2);
            mbind.ivContractIcon.setImageResource(R.mipmap.contract_highlight_icon);
            mbind.tvContractTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            mbind.tvContractStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_main_theme));
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_main_theme,mbind.ivContractArrow);
            mbind.ivAsqIcon.setImageResource(R.mipmap.questionnaire_default_icon);
            mbind.tvAsqTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            mbind.tvAsqStatus.setText("已填写");
            mbind.tvAsqStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_7a8297));
            mbind.ivAsqArrow.setVisibility(View.VISIBLE);
            ChangeTintColor.changeColor(R.mipmap.more_icon, R.color.color_7a8297,mbind.ivAsqArrow);
            mbind.asqRelative.setEnabled(false);
            mbind.contractRelative.setEnabled(true);
        }
    }

    //根据订单号获取订单信息
    private void getOrder() {
        // Does nothing when the intent carried no order number.
        if (!StringUtils.isEmpty(orderNo)) {
            orderModel.loadOrder(orderNo, 1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (orderInfoBean != null) {
            // Reloads with the stored bean's number; the new intent's own extras are not read.
            getOrder(orderInfoBean.getOrder_no());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, a loading dialog is shown and the order reloaded after 2000 ms.
        // onSuccessInfo closes the dialog. With neither an order number nor a bean, no dialog is
        // shown.
        if (!StringUtils.isEmpty(orderNo)) {
            LoadingDialog.show(this);
            reloadHandler.postDelayed(() -> orderModel.loadOrder(orderNo, 1), 2000);
        } else {
            if (orderInfoBean != null) {
                LoadingDialog.show(this);
                reloadHandler.postDelayed(() -> orderModel.loadOrder(orderInfoBean.getOrder_no(), 1), 2000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending reload, so none fires while the page is paused.
        reloadHandler.removeCallbacksAndMessages(null);
    }

    //根据订单号获取订单信息
    private void getOrder(String orderNo) {
        if (!StringUtils.isEmpty(orderNo)) {
            orderModel.loadOrder(orderNo, 1);
        }
    }

    @Override
    public void certification(boolean isSuccess, CheckCertificationBean.CertificationInfoBean infoBean) {
        if (orderInfoBean == null) return;
        // A certified user goes on to contract signing with the certification info; otherwise
        // CertificationActivity opens for this order number first.
        if (isSuccess) {
            //已实名认证,直接开始生成并签署合同
            getContractUrl(infoBean);
        } else {
            //没有实名认证，则先进行个人实名认证。
            CertificationActivity.start(OrderStepActivity.this, isSuccess, infoBean, orderInfoBean.getOrder_no(), false);
        }
    }

    /**
     * 获取合同流程所需url
     * 根据合同状态跳转到 合同流程页面获取合同状态/通过合同url进入h5流程签署合同
     *
     * @param infoBean 实名认证信息
     */
    private void getContractUrl(CheckCertificationBean.CertificationInfoBean infoBean) {

        if (!(orderInfoBean == null)) {//订单信息不为空
            if (UserConfig.getInstance().getUser() != null) {
                // Signs with the certified name and the user's mobile; the URL comes back to
                // getContractUrl(String) through the listener set in initView.
                contractModel.signContract(this, orderInfoBean.getOrder_no(), infoBean.getName(), UserConfig.getInstance().getUser().getMobile());
            }
        }
    }
    @Override
    public void getContractUrl(String url) {
        // An empty URL stops here, so no contract page opens.
        if (StringUtils3.isEmpty(url)) {
            return;
        }
        // 跳转到订单合同页面
        WebActivity.startOrder(OrderStepActivity.this, url, "合同签订", null, true, false, 1);
    }

    @Override
    public void onSuccessInfo(OrderInfoBean info) {
        // Dismissed before the null check, so the loading dialog from onResume closes even when no
        // order comes back.
        LoadingDialog.dismiss();
        if (info == null) {
            return;
        }
        orderInfoBean = info;
        // For a finished purchase or service, any open BuyKitWebViewActivity is closed and
        // OrderNavigator takes over; any other code redraws the two steps.
        if (orderInfoBean.getNavi_code().equals("OrderPurchaseDone") || orderInfoBean.getNavi_code().equals("OrderServiceDone")) {
            ActivityStack.finishActivity(BuyKitWebViewActivity.class);
            if (orderInfoBean != null) {
                OrderNavigator.navigateOrder(this, orderInfoBean.getNavi_code(), orderInfoBean);
            }
        } else {
            // 订单正常流转状态
            boolean asqState = orderInfoBean != null && !orderInfoBean.isHas_survey();
            setPageUI(asqState);
        }

    }

    /*
     * 获取到开通链接后打开服务开通页面并关闭相关页面
     * */
    @Override
    public void doneUrl(String url, String productId) {
        // The service page opens first; then the no-permission, buy-kit, order-step and
        // certification pages are finished, which includes this activity.
        WebActivity.start(this, url, "服务开通", null, true, true);
        ActivityStack.finishActivity(NoPermissionActivity.class);
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);
        ActivityStack.finishActivity(OrderStepActivity.class);
        ActivityStack.finishActivity(CertificationActivity.class);
    }

    /*
     * 服务开通成功后按导航码跳转
     * */
    @Override
    public void OnOpenService(OpenServiceBean openServiceBean) {
        boolean isstate = openServiceBean.isOpened();
        // An unopened service leaves the page as it is.
        if (isstate) {
            OrderNavigator.navigateOrder(this, openServiceBean.getNavi_code(), orderInfoBeanNew);
        }
    }

    public void submitTeacherSuccess() {
    }
}
