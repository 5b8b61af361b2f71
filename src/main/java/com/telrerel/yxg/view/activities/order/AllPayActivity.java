/*
 * Pays for a service order. initView reads the order from the intent, fills the summary, loads the
 * allowed payment routes and subscribes to app-wide LiveDataStore events. Paying runs startPay,
 * then PayViewModel, then getPayParameter, which hands the parameters to WeChat or to Alipay on a
 * worker thread. Success on either path ends in checkOrder, which reloads the order after two
 * seconds so onSuccessInfo can navigate onward. Transfer and delegation go through dialogs, while
 * the order_service and order_purchas_service events drive service opening through doneUrl and
 * OnOpenService.
 */
package com.telrerel.yxg.view.activities.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.LoadStateCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.PayParameterCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.callback.UrlDoneCallback;
import com.telrerel.yxg.databinding.TitleBarFrameBinding;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PayParameterBean;
import com.telrerel.yxg.module.bean.PaymentRoutesBean;
import com.telrerel.yxg.module.bean.StaffBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.PayResult;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.navigation.OrderNavigator;
import com.telrerel.yxg.viewmodel.DelegateViewModel;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.viewmodel.PayRouteViewModel;
import com.telrerel.yxg.viewmodel.PayViewModel;
import com.telrerel.yxg.web.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：服务订单支付页
 */
public class AllPayActivity extends BaseActivity<TitleBarFrameBinding> implements
        PayParameterCallback, UrlDoneCallback
        , OpenServiceCallback, OrderInfoCallback {
    private PayViewModel payModel;
    /**
     * Name of the chosen route: weixin-app, alipay-app, trans or whatever name the server sends.
     * startPay looks it up in pays.
     */
    private String payWay;
    /**
     * orderInfoBean comes from the intent. orderInfoBeanNew is the order from the last
     * order_purchas_service event and is used by OnOpenService.
     */
    private OrderInfoBean orderInfoBean, orderInfoBeanNew;
    private StaffBean staffInfo;
    private AliPayResultHandler mAliPayHandler;
    private PackageDetailViewModel teacherChooseModel;
    private PayRouteViewModel payWayModel;
    private DelegateViewModel delegateModel;
    private OrderDetailViewModel orderModel;
    /**
     * Starts empty, so startPay finds no route and does nothing until the routes have loaded.
     */
    private List<PaymentRoutesBean> pays = new ArrayList<>();

    @Override
    protected void initView(TitleBarFrameBinding binding) {
        initTitleBar();
        mAliPayHandler = new AliPayResultHandler();
        payWayModel = new ViewModelProvider(this).get(PayRouteViewModel.class);
        delegateModel = new ViewModelProvider(this).get(DelegateViewModel.class);
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.orderInfoListener = this;
        orderModel.openServiceListener = this;
        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.callback = this;
        // PayViewModel is built directly with this activity, which implements PayParameterCallback
        // and receives payment parameters in getPayParameter.
        if (payModel == null)
            payModel = new PayViewModel(this);
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        setOrderData(orderInfoBean);
        getPayWay();
        // A wei_xin event leads to the same delayed order check as an Alipay 9000 result. A
        // wei_xin_fail event only dismisses the loading dialog shown in getPayParameter.
        LiveDataStore.Holder2.instance.getOrCreate("wei_xin").observe(this, value -> {
            checkOrder();
        });
        LiveDataStore.Holder2.instance.getOrCreate("wei_xin_fail").observe(this, value -> {
            LoadingDialog.dismiss();
        });
        //订单服务
        LiveDataStore.Holder2.instance.getOrCreate("order_service").observe(this, value -> {
            // Null values are ignored. Any other value is cast to OrderInfoBean, so a value of
            // another type would throw ClassCastException.
            if (value != null)
                getDoneUrl((OrderInfoBean) value);
        });
        //订单委托服务
        LiveDataStore.Holder2.instance.getOrCreate("order_purchas_service").observe(this, value -> {
            if (value != null)
                openService((OrderInfoBean) value);
        });
    }

    private void getDoneUrl(OrderInfoBean value) {
        // Integer.parseInt throws NumberFormatException if product_id is null or not a decimal
        // integer. The result comes back through doneUrl, because teacherChooseModel.callback is
        // this activity.
        teacherChooseModel.loadPackageDetail(value.getPackage_code(), Integer.parseInt(value.getProduct_id()), value.getCustomer_phone());
    }

    private void openService(OrderInfoBean bean) {
        // Kept so that OnOpenService, which receives only an OpenServiceBean, can navigate with
        // the full order.
        orderInfoBeanNew = bean;
        orderModel.openService(orderInfoBeanNew.getOrder_no());
    }

    @Override
    public void doneUrl(String url, String customerServerWechat) {
        //关闭购买流程中的页面
        ActivityStack.finishActivity(NoPermissionActivity.class);
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);
        ActivityStack.finishActivity(OrderStepActivity.class);
        ActivityStack.finishActivity(OrderPayActivity.class);
        // Opens the returned URL titled "服务开通" with the flags true and false, then finishes this
        // page so the flow does not come back here.
        WebActivity.start(this, url, "服务开通", null, true, false);
        finish();
    }

    @Override
    public void OnOpenService(OpenServiceBean bean) {
        // Navigates only when the service is reported opened; otherwise nothing happens.
        if (bean.isOpened()) {
            OrderNavigator.navigateOrder(this, bean.getNavi_code(), orderInfoBeanNew);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setOrderData(OrderInfoBean orderInfoBean) {
        if (orderInfoBean == null) return;
        // Reads the field rather than the parameter; at the only call they are the same object.
        staffInfo = this.orderInfoBean.getStaff();
        if (!StringUtils.isEmpty(orderInfoBean.getOrder_no()))
            mbind.contentBinding.orderNoText.setText(orderInfoBean.getOrder_no());
        if (!StringUtils.isEmpty(orderInfoBean.getPackage_name()))
            mbind.contentBinding.packageNameText.setText(orderInfoBean.getPackage_name());
        if (!StringUtils.isEmpty(orderInfoBean.getService_time()))
            mbind.contentBinding.serviceTimeText.setText(orderInfoBean.getService_time());

        // The amount shown is to_pay_amount, shown only when it is present; pay_price is what
        // startPay submits.
        if (orderInfoBean.getTo_pay_amount() != null) {
            mbind.contentBinding.payAmountText.setText("¥" + DataHandleUtils.formatTwo(orderInfoBean.getTo_pay_amount()));
            mbind.tvStart.setText("¥" + DataHandleUtils.formatTwo(orderInfoBean.getTo_pay_amount()));
        }

    }

    /**
     * 获取支付方式
     */
    public void getPayWay() {
        if (orderInfoBean == null) return;
        //订单编号
        payWayModel.loadPaymentRoutes(orderInfoBean.getOrder_no());
        // Each emission redoes the selection. The checks run weixin, then alipay, then trans, so a
        // later selected route overrides an earlier one: if weixin-app and alipay-app are both
        // selected, payWay ends as alipay-app. A value already in payWay survives when no route is
        // selected. The first route's name becomes the default only when payWay is empty.
        payWayModel.getPaymentRoutes().observe(this, value -> {
            if (!StringUtils.isEmpty(value)) {
                pays = value;
                PaymentRoutesBean weixin = isPay(value, "weixin-app");
                PaymentRoutesBean alipay = isPay(value, "alipay-app");
                PaymentRoutesBean tansf = isPay(value, "trans");
                if (weixin != null) {
                    mbind.footerBinding.weChatPayLayout.setVisibility(View.VISIBLE);
                    mbind.footerBinding.weChatPayText.setText(weixin.getTitle());
                    if (weixin.isSelected())
                        payWay = "weixin-app";
                }
                if (alipay != null) {
                    mbind.footerBinding.aliPayLayout.setVisibility(View.VISIBLE);
                    mbind.footerBinding.aliPayText.setText(alipay.getTitle());
                    if (alipay.isSelected())
                        payWay = "alipay-app";
                }
                if (tansf != null) {
                    mbind.footerBinding.transferLayout.setVisibility(View.VISIBLE);
                    mbind.footerBinding.transferTitleText.setText(tansf.getTitle());
                    mbind.footerBinding.transferRemarkText.setText(tansf.getRemark());
                    if (tansf.isSelected())
                        payWay = "trans";
                }
                if (TextUtils.isEmpty(payWay))
                    payWay = value.get(0).getName();
                setPayWay(payWay);
            }
        });
    }


    /**
     * 立即购买
     */
    public void BuyNowTv(View view) {
        // Ignores a rapid repeat tap, as decided by TwoClickUtil, so the payment is not submitted
        // twice in quick succession.
        if (TwoClickUtil.isContinueClick()) return;
        startPay();
    }

    /**
     * 转账
     */
    public void TransferAccountRelative(View view) {
        // Opens the transfer dialog without changing payWay.
        showTransferDialog();
    }

    /**
     * 微信
     */
    public void WeChatPayRelative(View view) {
        setPayWay("weixin-app");
    }

    /**
     * 支付宝
     */
    public void AliPayRelative(View view) {
        setPayWay("alipay-app");
    }

    //选定支付方式开始支付
    private void startPay() {
        // Nothing happens if payWay has no matching route, for example before the routes load, or
        // if the order or its pay_price is null. The payment parameters come back in
        // getPayParameter.
        PaymentRoutesBean bean = isPay(pays, payWay);
        if (bean != null) {
            if (orderInfoBean != null && orderInfoBean.getPay_price() != null) {
                payModel.submitOnlinePayment(orderInfoBean.getOrder_no(),
                        bean.getRouteCode(), bean.getName(),
                        orderInfoBean.getPay_price().toString(), bean.getTitle(), 0);
            }
        }
    }

    /**
     * 设置支付方式
     */
    private void setPayWay(String payWay) {
        // Empty names are ignored, which keeps the previous choice.
        if (TextUtils.isEmpty(payWay))
            return;
        this.payWay = payWay;
        // Only two check marks exist. weixin-app selects the WeChat mark, and any other name,
        // trans included, selects the Alipay mark.
        if (payWay.equals("weixin-app")) {
            mbind.footerBinding.weChatCheckImage.setImageResource(R.mipmap.choose_icon_choose_selected);
            mbind.footerBinding.aliPayCheckImage.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            mbind.footerBinding.weChatCheckImage.setImageResource(R.mipmap.choose_icon_choose_default);
            mbind.footerBinding.aliPayCheckImage.setImageResource(R.mipmap.choose_icon_choose_selected);
        }
    }

    //打开转账方式弹窗
    private void showTransferDialog() {
        // The flag passed is true only when staff info exists and staff_is_fake is 0. onLoadStart
        // opens the company account page with showMore false, onLoadSuccess opens it with showMore
        // true, and onLoadFail opens the salesman dialog.
        DialogUtils.showTransferAccountDialog(this, staffInfo != null && staffInfo.getStaff_is_fake() == 0, new LoadStateCallback() {
            @Override
            public void onLoadStart() {
                //转账
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", false);
                if (orderInfoBean != null)
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                startActivity(new Intent(AllPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onLoadSuccess() {
                //转账
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", true);
                if (orderInfoBean != null)
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                startActivity(new Intent(AllPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onLoadFail() {
                showSalesmanDialog();
            }
        });
    }

    //打开业务经理联系方式
    private void showSalesmanDialog() {
        // Shown only when the staff has both a name and a phone; otherwise this choice does
        // nothing.
        if (staffInfo != null && !StringUtils.isEmpty(staffInfo.getStaff_name()) && !StringUtils.isEmpty(staffInfo.getStaff_phone())) {
            DialogUtils.showSalesmanPhoneDialog(this,
                    String.format(getApplicationContext().getResources().getString(R.string.str_salesman_phone3),
                            staffInfo.getStaff_name(),
                            staffInfo.getStaff_phone()),
                    staffInfo.getStaff_phone(),
                    staffInfo.getStaff_name().length() + 17, true, new TwoStepCallback() {
                        @Override
                        public void onPrepare() {
                            // onPrepare requests delegation; onFinish is left empty.
                            DelegateCheck();
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    private void DelegateCheck() {
        delegateModel.delegateTrans(orderInfoBean.getOrder_no());
        // The result observer is attached once, and later delegations reuse it. Each result shows
        // a toast and reloads the order, whose details arrive in onSuccessInfo for navigation.
        if (delegateModel.getResult().hasObservers()) return;
        delegateModel.getResult().observe(this, value -> {
            ToastUtils.showToast("已经委托专属服务助理");
            if (orderInfoBean != null)
                getOrder(orderInfoBean.getOrder_no());
        });
    }

    private void getOrder(String orderNo) {
        orderModel.loadOrder(orderNo, 1);
    }

    /**
     * 判断是否包含某种支付方式
     */
    private PaymentRoutesBean isPay(List<PaymentRoutesBean> payWays, String way) {
        // Linear scan by route name. The first match wins, and an empty list or no match gives
        // null.
        for (PaymentRoutesBean bean : payWays) {
            if (bean.getName().equals(way))
                return bean;
        }
        return null;
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle("订单支付")
                .setOnLeftClickListener(view -> {
                    finish();
                });

    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.rlBottom)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_pay;
    }


    @Override
    public void getPayParameter(PayParameterBean payParameterBean, String payWay) {
        // Any payWay other than weixin-app goes to Alipay. The loading dialog is shown after
        // either start and stays until a failure path or onSuccessInfo dismisses it.
        if (payParameterBean == null) return;
        //微信
        if (payWay.equals("weixin-app")) {
            WXService.getInstance().startWxPay(payParameterBean);
        } else {
            startAliPay(payParameterBean);
        }
        LoadingDialog.show(this);
    }

    //支付宝
    private void startAliPay(PayParameterBean bean) {
        if (StringUtils.isEmpty(bean.getPayBody())) return;
        /*在子线程中执行**/
        if (mAliPayHandler != null) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
            // is posted back as message 1.
            final Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(AllPayActivity.this);
                Map<String, String> result = alipay.payV2(bean.getPayBody(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Reads the field once. onDestroy sets it to null, so a result that arrives after
                // destroy is dropped instead of delivered.
                AliPayResultHandler handler = mAliPayHandler;
                if (handler != null)
                    handler.sendMessage(msg);
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    /**
     * 获取订单信息回调接口
     */
    @Override
    public void onSuccessInfo(OrderInfoBean model) {
        // Reached from loadOrder called with 1 in getOrder and with 2 in checkOrder. It ends the
        // payment spinner and routes by navi_code when an order came back.
        LoadingDialog.dismiss();
        if (model != null) {
            OrderNavigator.navigateOrder(this, model.getNavi_code(), model);
        }

    }

    /**
     * 支付宝支付
     */
    public final class AliPayResultHandler extends Handler {
        /**
         * Created in initView with the no-argument constructor, so it uses that thread's looper.
         * Only what 1, posted by startAliPay, is handled.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                @SuppressWarnings("unused")
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();// 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "9000"代表成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    checkOrder();
                } else {
                    // Any status other than 9000 takes this branch: the spinner is dismissed, a
                    // toast is shown and the full result is logged.
                    LoadingDialog.dismiss();
                    ToastUtils.showToast("支付失败");
                    LogUtils.e("SDK_PAY_FLAG", String.valueOf(payResult));
                }
            }
        }
    }

    //延迟后重新查询订单状态
    private void checkOrder() {
        // Waits 2000 ms, then reloads the order from the intent with 2, not orderInfoBeanNew.
        // onSuccessInfo handles the result.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderModel.loadOrder(orderInfoBean.getOrder_no(), 2);
            }
        }, 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field makes a pay thread that is still running drop its result rather than
        // post it to this destroyed activity.
        mAliPayHandler = null;
    }

    public void submitTeacherSuccess() {

    }
}
