/*
 * Lets the user pay part of an order's outstanding balance as one installment. The order arrives
 * as a serializable intent extra and its amounts fill the screen. The amount to pay is stepped
 * with plus/minus buttons or typed, and is kept between zero and the remaining balance. Payment
 * routes load from PayRouteViewModel, the chosen route is submitted through PayViewModel, and the
 * returned parameters start WeChat Pay or the Alipay SDK, whose result comes back through
 * PayResultHandler. A successful payment leads to a delayed order reload: onSuccessInfo then
 * either navigates onward once the order is paid or refreshes the page with the new balance.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.LoadStateCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.PayParameterCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.callback.UrlDoneCallback;
import com.telrerel.yxg.databinding.SplitPayBinding;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PayParameterBean;
import com.telrerel.yxg.module.bean.PaymentRoutesBean;
import com.telrerel.yxg.module.bean.StaffBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.NumberUtil;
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

import java.util.List;
import java.util.Map;

/**
 * Description：分期支付页面
 */
public class SplitPayActivity extends BaseActivity<SplitPayBinding> implements ViewTreeObserver.OnGlobalLayoutListener, PayParameterCallback, UrlDoneCallback, OpenServiceCallback,
        OrderInfoCallback {
    private OrderDetailViewModel orderModel;
    private PackageDetailViewModel teacherChooseModel;
    private OrderInfoBean orderInfoBean;
    /**
     * Amount added or removed by each plus/minus click; stays 0 unless the order supplies
     * pay_price_step_size.
     */
    private double step_size = 0;
    /**
     * Amount the user will pay in this installment, never above toPayAmount; GoPayTv refuses to
     * pay while it is 0 or less.
     */
    private double willPayAmount = 0;
    /**
     * Balance left after this installment, that is toPayAmount minus willPayAmount, shown as the
     * remaining amount.
     */
    private double currentToPayAmount;
    private StaffBean staffInfo;
    private TextWatcher textWatcher;
    /**
     * Order held by openService so that OnOpenService can navigate with it when the asynchronous
     * open-service reply arrives.
     */
    private OrderInfoBean orderInfoBeanNew;
    /**
     * Outstanding balance of the order: total to pay minus what has already been paid.
     */
    private double toPayAmount;
    private PayViewModel payModel;
    /**
     * Name of the selected payment route, matched against PaymentRoutesBean names by isPay when
     * paying.
     */
    private String payWay;
    private List<PaymentRoutesBean> pays;
    /**
     * Created in initView on the main thread with the no-argument Handler constructor, so Alipay
     * results sent from the worker thread are handled on the main thread.
     */
    private PayResultHandler mAliPayHandler;
    private PayRouteViewModel payWayModel;
    private DelegateViewModel delegateModel;

    @Override
    protected void initView(SplitPayBinding binding) {
        initTitleBar();

        mAliPayHandler = new PayResultHandler();

        // The view models and their listeners must exist before setOrderData runs, because
        // setOrderData calls getPayWay, which uses payWayModel.
        payWayModel = new ViewModelProvider(this).get(PayRouteViewModel.class);

        delegateModel = new ViewModelProvider(this).get(DelegateViewModel.class);

        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.orderInfoListener = this;
        orderModel.openServiceListener = this;

        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.callback = this;

        // Builds the PayViewModel only once, passing this activity, which implements
        // PayParameterCallback and so receives getPayParameter.
        if (payModel == null) {
            payModel = new PayViewModel(this);
        }

        // The extra may be missing; setOrderData then returns at once and the page keeps its
        // layout defaults.
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        textWatcher = new PriceTextWatcher();
        // Attached before setOrderData so the initial setPayNumText(0) also passes through
        // PriceTextWatcher.
        mbind.amountLayout.payAmountEdit.addTextChangedListener(textWatcher);
        mbind.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setOrderData(orderInfoBean);


        // A signal here reloads the order after the two-second delay in checkOrder, the same path
        // as a successful Alipay result.
        LiveDataStore.Holder2.instance.getOrCreate("").observe(this, key -> {
            checkOrder();
        });

        LiveDataStore.Holder2.instance.getOrCreate("").observe(this, key -> {
            LoadingDialog.dismiss();
        });
        // A non-null order posted here loads its package detail; the reply reaches doneUrl.
        LiveDataStore.Holder2.instance.getOrCreate("order_service").observe(this, (value -> {
            OrderInfoBean orderInfoBean = (OrderInfoBean) value;
            if (orderInfoBean != null) {
                getDoneUrl(orderInfoBean);
            }
        }));

        // A non-null order posted here starts the open-service request; the reply reaches
        // OnOpenService.
        LiveDataStore.Holder2.instance.getOrCreate("order_purchas_service").observe(this, (value -> {
            OrderInfoBean orderInfoBean = (OrderInfoBean) value;
            if (orderInfoBean != null) {
                openService(orderInfoBean);
            }
        }));

    }

    private void getDoneUrl(OrderInfoBean orderInfoBean) {
        // product_id must be a numeric string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        teacherChooseModel.loadPackageDetail(orderInfoBean.getPackage_code(), Integer.parseInt(orderInfoBean.getProduct_id()), orderInfoBean.getCustomer_phone());
    }

    /**
     * 开通服务
     *
     * @param orderInfoBean
     */
    private void openService(OrderInfoBean orderInfoBean) {
        // Must be stored before the request, since OnOpenService reads it when the reply comes
        // back.
        orderInfoBeanNew = orderInfoBean;
        orderModel.openService(orderInfoBean.getOrder_no());
    }

    @Override
    public void doneUrl(String name, String url) {
        // Closes the earlier activities of the order flow, so that back from the web page does not
        // return into them.
        ActivityStack.finishActivity(NoPermissionActivity.class);
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);
        ActivityStack.finishActivity(OrderStepActivity.class);
        ActivityStack.finishActivity(OrderPayActivity.class);
        WebActivity.start(this, name, "", null, true, false);
        finish();
    }

    /**
     * @param bean
     */
    @Override
    public void OnOpenService(OpenServiceBean bean) {
        // Navigates only when the service reports itself opened; otherwise nothing happens.
        if (bean.isOpened()) {
            OrderNavigator.navigateOrder(this, bean.getNavi_code(), orderInfoBeanNew);
        }
    }


    /**
     * 初始化数据
     *
     * @param orderInfoBean 初始化数据bean传递，更新页面
     */
    private void setOrderData(OrderInfoBean orderInfoBean) {
        if (orderInfoBean == null) {
            return;
        }
        staffInfo = this.orderInfoBean.getStaff();
        // Resets the installment to zero on every refresh; setPayNumText(0) writes "0" into the
        // edit field and recomputes the amounts.
        willPayAmount = 0;
        setPayNumText(0);


        if (!StringUtils.isEmpty(orderInfoBean.getOrder_no())) {
            mbind.orderInfoLayout.orderNoText.setText(orderInfoBean.getOrder_no());
        }
        if (!StringUtils.isEmpty(orderInfoBean.getPackage_name())) {
            mbind.orderInfoLayout.packageNameText.setText(orderInfoBean.getPackage_name());
        }
        if (!StringUtils.isEmpty(orderInfoBean.getService_time())) {
            mbind.orderInfoLayout.serviceTimeText.setText(orderInfoBean.getService_time());
        }
        if (orderInfoBean.getTo_pay_amount() != null) {
            mbind.orderInfoLayout.totalAmountText.setText(DataHandleUtils.formatMoneyTwo(orderInfoBean.getTo_pay_amount()));// 总共金额
        }
        if (orderInfoBean.getTo_pay_amount() != null) {
            // Example: to_pay_amount 1000 and paid_price 300 give toPayAmount 700; a null
            // paid_price counts as 0, so the balance is the full 1000.
            toPayAmount = orderInfoBean.getTo_pay_amount().doubleValue() - (orderInfoBean.getPaid_price() == null ? 0 : orderInfoBean.getPaid_price().doubleValue()); //总共需要支付金额
            currentToPayAmount = toPayAmount;
            mbind.amountLayout.remainingAmountText.setText(DataHandleUtils.formatMoneyTwo(currentToPayAmount));
        }
        if (orderInfoBean.getPaid_price() != null) {
            mbind.amountLayout.paidAmountText.setText(DataHandleUtils.formatMoneyTwo(orderInfoBean.getPaid_price()));//已付金额
        }
        if (orderInfoBean.getPay_price_step_size() != null) {
            step_size = orderInfoBean.getPay_price_step_size().doubleValue();
        }

        // Routes are reloaded for every refresh of the order data.
        getPayWay();
    }


    /**
     * 获取支付方式
     */
    private void getPayWay() {
        if (orderInfoBean == null) {
            return;
        }
        payWayModel.loadPaymentRoutes(orderInfoBean.getOrder_no());
        // The checks below run in the order weixin-app, alipay-app, trans, so if several routes
        // are marked selected the last of them wins.
        payWayModel.getPaymentRoutes().observe(this, payRoutes -> {
            if (payRoutes != null) {
                this.pays = payRoutes;
                PaymentRoutesBean wxPayRouteBean = isPay(payRoutes, "weixin-app");
                PaymentRoutesBean aliPayRouteBean = isPay(payRoutes, "alipay-app");
                PaymentRoutesBean transferPayRouteBean = isPay(payRoutes, "trans");
                if (wxPayRouteBean != null) {
                    mbind.payWayLayout.wechatLayout.setVisibility(View.VISIBLE);
                    mbind.payWayLayout.wechatTitleText.setText(wxPayRouteBean.getTitle());
                    if (wxPayRouteBean.isSelected()) {
                        this.payWay = "weixin-app";
                    }
                }
                if (aliPayRouteBean != null) {
                    mbind.payWayLayout.alipayLayout.setVisibility(View.VISIBLE);
                    mbind.payWayLayout.alipayTitleText.setText(aliPayRouteBean.getTitle());
                    if (aliPayRouteBean.isSelected()) {
                        this.payWay = "alipay-app";
                    }
                }
                if (transferPayRouteBean != null) {
                    mbind.payWayLayout.transferLayout.setVisibility(View.VISIBLE);
                    mbind.payWayLayout.transferTitleText.setText(transferPayRouteBean.getTitle());
                    mbind.payWayLayout.transferRemarkText.setText(transferPayRouteBean.getRemark());
                    if (transferPayRouteBean.isSelected()) {
                        this.payWay = "trans";
                    }
                }

                // With no selected route, the first route in the list becomes the default; an
                // empty list leaves payWay unset.
                if (TextUtils.isEmpty(payWay) && !payRoutes.isEmpty()) {
                    this.payWay = payRoutes.get(0).getName();
                }
                setPayWay(this.payWay);
            }
        });
    }

    @Override
    public void onGlobalLayout() {

    }

    /**
     * 设置支付价格
     */
    private void setPayNumText(double money) {
        String payNum;
        // Clamps the requested amount: with toPayAmount 700, a request of 800 shows 700, one of
        // -100 shows 0, and 250 shows 250.
        if (money >= toPayAmount) {//起支付额度大于
            mbind.amountLayout.payAmountEdit.setText(NumberUtil.double2String(toPayAmount));
        } else if (money <= 0) {
            mbind.amountLayout.payAmountEdit.setText("0");
        } else {
            payNum = NumberUtil.double2String(money);
            mbind.amountLayout.payAmountEdit.setText(payNum);
        }
        // The setText above already recomputes the amounts through PriceTextWatcher, and this call
        // repeats that computation on the same text.
        setPayPrice();
    }


    /**
     * 点击增加支付框金额
     *
     * @param view view
     */
    public void Addpayframe(View view) {
        // Example: willPayAmount 200 and step_size 100 request 300, which setPayNumText then
        // clamps to the balance.
        double money = willPayAmount + step_size;
        setPayNumText(money);
    }

    /**
     * 点击减少支付框金额
     *
     * @param view view
     */
    public void MinusPayFrame(View view) {
        // A result below zero is clamped to 0 by setPayNumText.
        double money = willPayAmount - step_size;
        setPayNumText(money);
    }

    /**
     * 点击转账相关
     *
     * @param view view
     */
    public void TransferAccountRelative(View view) {
        showTransferDialog();
    }

    /**
     * 点击微信支付相关
     *
     * @param view view
     */
    public void WeChatPayRelative(View view) {
        setPayWay("weixin-app");
    }

    /**
     * 点击支付宝相关
     *
     * @param view view
     */
    public void AliPayRelative(View view) {
        setPayWay("alipay-app");
    }


    /**
     * 点击去支付
     *
     * @param view view
     */
    public void GoPayTv(View view) {
        if (willPayAmount <= 0) {
            ToastUtils.showToast("支付金额需大于0");
            return;
        }
        // Ignores a rapid repeated tap, so that one order is not submitted twice.
        if (TwoClickUtil.isContinueClick()) {
            return;
        }
        startPay();
    }

    private void startPay() {
        // Pays only if the routes have loaded and the current payWay names one of them; otherwise
        // the tap does nothing.
        PaymentRoutesBean paymentRoutesBean = pays == null ? null : isPay(pays, payWay);
        if (paymentRoutesBean == null || orderInfoBean == null) {
            return;
        }
        // The amount is sent as a two-decimal string, so 250.5 becomes "250.50".
        payModel.submitOnlinePayment(orderInfoBean.getOrder_no(), paymentRoutesBean.getRouteCode(), paymentRoutesBean.getName(), String.valueOf(String.format("%.2f", willPayAmount)), paymentRoutesBean.getTitle(), 1);

    }

    private void setPayWay(String payWay) {
        if (TextUtils.isEmpty(payWay)) {
            return;
        }
        this.payWay = payWay;
        // Only the WeChat and Alipay check icons are toggled; any name other than weixin-app,
        // trans included, shows Alipay as checked.
        if (payWay.equals("weixin-app")) {
            mbind.payWayLayout.wechatCheckImage.setImageResource(R.mipmap.choose_icon_choose_selected);
            mbind.payWayLayout.alipayCheckImage.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            mbind.payWayLayout.wechatCheckImage.setImageResource(R.mipmap.choose_icon_choose_default);
            mbind.payWayLayout.alipayCheckImage.setImageResource(R.mipmap.choose_icon_choose_selected);
        }

    }

    /**
     * 转账弹出框
     */
    private void showTransferDialog() {
        // The second argument is true only when staff information exists and its staff_is_fake
        // value is 0.
        DialogUtils.showTransferAccountDialog(this, staffInfo != null && staffInfo.getStaff_is_fake() == 0, new LoadStateCallback() {
            @Override
            public void onLoadStart() {
                Bundle bundle = new Bundle();
                // onLoadStart and onLoadSuccess both open CompanyAccountActivity with the order
                // number; they differ only in the showMore flag, false here and true in the other.
                bundle.putBoolean("showMore", false);
                if (orderInfoBean != null) {
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                }
                startActivity(new Intent(SplitPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onLoadSuccess() { //展开全部
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", true);
                if (orderInfoBean != null) {
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                }
                startActivity(new Intent(SplitPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onLoadFail() {
                // The dialog's failure choice falls through to the salesman contact dialog.
                showSalesmanDialog();
            }

        });
    }

    /**
     * 业务员弹出框
     */
    private void showSalesmanDialog() {
        // Shows nothing unless the staff has both a name and a phone number.
        if (staffInfo == null || StringUtils.isEmpty(staffInfo.getStaff_name()) || StringUtils.isEmpty(staffInfo.getStaff_phone())) {
            return;
        }
        String phoneInfo = String.format(getApplicationContext().getResources().getString(R.string.str_salesman_phone3), staffInfo.getStaff_name(), staffInfo.getStaff_phone());
        DialogUtils.showSalesmanPhoneDialog(this, phoneInfo, staffInfo.getStaff_phone(), staffInfo.getStaff_name().length() + 17,
                true, new TwoStepCallback() {
                    @Override
                    public void onPrepare() {
                        // The dialog's first step asks the server to delegate the transfer to the
                        // service assistant.
                        DelegateCheck();
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    private void DelegateCheck() {

        // The delegation request is sent on every call; the result observer below is registered
        // only on the first call.
        delegateModel.delegateTrans(orderInfoBean.getOrder_no());
        // The hasObservers guard keeps repeated calls from stacking observers, which would show
        // the toast and reload the order once per observer.
        if (delegateModel.getResult().hasObservers()) return;
        delegateModel.getResult().observe(this, aBoolean -> {
            ToastUtils.showToast("已经委托专属服务助理");
            if (orderInfoBean != null) {
                getOrder(orderInfoBean.getOrder_no());
            }
        });
    }


    private void getOrder(String orderNo) {
        // The reply arrives in onSuccessInfo, which this activity receives as orderModel's
        // orderInfoListener.
        orderModel.loadOrder(orderNo, 1);
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle("").setLeftClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // titleBarMarginTop pushes contentLayout below the status bar so that the title bar is not
        // drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.contentLayout)
                .init();
    }


    /**
     * 跳相关支付方式
     */
    @Override
    public void getPayParameter(PayParameterBean bean, String paymentRoute) {
        if (bean == null) {
            return;
        }
        // Only weixin-app goes to WeChat Pay; every other route, trans included, is handed to the
        // Alipay path.
        if (paymentRoute.equals("weixin-app")) {
            WXService.getInstance().startWxPay(bean);
        } else {
            startAliPay(bean);
        }
        // The loading dialog stays up until onSuccessInfo, the Alipay failure branch or the
        // LiveData dismiss signal closes it.
        LoadingDialog.show(this);
    }

    private void startAliPay(PayParameterBean bean) {
        // An empty pay body skips the SDK call, yet the loading dialog is still shown by
        // getPayParameter.
        if (StringUtils.isEmpty(bean.getPayBody())) {
            return;
        }
        if (mAliPayHandler != null) {
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a separate thread and
            // hands its result map to mAliPayHandler.
            Runnable aliPayRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(SplitPayActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(bean.getPayBody(), true);
                    Message msg = new Message();
                    // what = 1 is the only code PayResultHandler acts on.
                    msg.what = 1;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            };
            Thread thread = new Thread(aliPayRunnable);
            thread.start();
        }
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        LoadingDialog.dismiss();
        if (orderInfoBean != null) {
            LogUtils.d(orderInfoBean.getNavi_code() + "");
            // A paid order moves on to the screen chosen by its navi_code; an unpaid one replaces
            // the current order and redraws the page with the new balance.
            if (orderInfoBean.isHas_paid()) {
                if (orderInfoBean != null) {
                    OrderNavigator.navigateOrder(this, orderInfoBean.getNavi_code(), orderInfoBean);
                }
            } else {
                this.orderInfoBean = orderInfoBean;
                setOrderData(orderInfoBean);
            }
        }
    }

    /**
     * 支付宝支付结果
     */
    // 支付宝支付结果于同步返回的结果 不是最终结果
    public final class PayResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                    //调用接口查订单状态
                    checkOrder();

                } else {
                    LoadingDialog.dismiss();

                    ToastUtils.showToast("");

                    LogUtils.e("SDK_PAY_FLAG", String.valueOf(payResult));
                }
            }
        }
    }

    private void checkOrder() {
        // Waits two seconds before reloading the order; the Handler is created on the calling
        // thread's looper, which in the paths shown is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderModel.loadOrder(orderInfoBean.getOrder_no(), 1);
            }
        }, 2000);
    }


    public void submitTeacherSuccess() {

    }

    public final class PriceTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each setText below runs this watcher again on the corrected text.
            String temp = s.toString().trim();
            if (temp.contains(".")) {
                // Example: "12.345" has its dot at index 2, and 6 - 1 - 2 = 3 > 2, so it is cut to
                // the first five characters, "12.34".
                if (s.length() - 1 - temp.indexOf(".") > 2) {
                    s = s.subSequence(0, temp.indexOf(".") + 3);
                    mbind.amountLayout.payAmountEdit.setText(s);
                    ToastUtils.showToast("小数点后最多两位");
                }
            }
            // A leading dot gets a zero, so ".5" becomes "0.5".
            if (temp.startsWith(".")) {
                mbind.amountLayout.payAmountEdit.setText("0" + s);
            }
            // A zero followed by anything but a dot is reset to "0", so "05" becomes "0" with the
            // cursor after it, and the method returns before the amounts are recomputed.
            if (temp.startsWith("0")) {
                if (temp.length() > 1 && !temp.substring(1, 2).equals(".")) {
                    mbind.amountLayout.payAmountEdit.setText(s.subSequence(0, 1));
                    mbind.amountLayout.payAmountEdit.setSelection(1);
                    return;
                }
            }
            // Empty text skips the recomputation, which keeps Double.parseDouble in setPayPrice
            // from receiving an empty string.
            if (s.length() > 0) {
                setPayPrice();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void setPayPrice() {
        // Reads the edit field as the source of truth for willPayAmount, so every path that
        // changes the amount ends here.
        double money = Double.parseDouble(mbind.amountLayout.payAmountEdit.getText().toString());
        // Example: with toPayAmount 700, typing 900 pays 700 and leaves 0, while typing 250 pays
        // 250 and leaves 450.
        if (money > toPayAmount) {
            willPayAmount = toPayAmount;
            currentToPayAmount = 0;
        } else {
            willPayAmount = money;
            currentToPayAmount = toPayAmount - money;
        }
        mbind.amountLayout.remainingAmountText.setText(DataHandleUtils.formatMoneyTwo(currentToPayAmount));
        mbind.payAmountText.setText(DataHandleUtils.formatMoneyTwo(willPayAmount));
        // Keeps the cursor at the end after each programmatic setText.
        mbind.amountLayout.payAmountEdit.setSelection(mbind.amountLayout.payAmountEdit.getText().length());
    }


    private PaymentRoutesBean isPay(List<PaymentRoutesBean> channelsBeans, String type) {
        // Returns the first route whose name equals type, or null when none does, including for an
        // empty list.
        for (PaymentRoutesBean channelsItem : channelsBeans) {
            if (channelsItem.getName().equals(type)) {
                return channelsItem;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_split_pay;
    }
}
