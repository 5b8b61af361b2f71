/*
 * Shows a confirm-order page for an OrderInfoBean passed in the launching intent, and on
 * confirmation hands the order number on to OrderPayActivity. initView registers this activity as
 * the callback of two view models, reads the bean, then fills the labels and payable amount
 * through setOrderData and setAmountPaid. Tapping the package selector asks PackageDetailViewModel
 * for a detail page, and a non-empty URL that reaches doneUrl opens it in a reused dialog. Tapping
 * buy sends the order number to OrderDetailViewModel, and CreateOrderSuccess moves on to payment
 * once a reply carries an order number.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ConfirmOrderBinding;
import com.telrerel.yxg.callback.UrlDoneCallback;
import com.telrerel.yxg.callback.OrderCallback2;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.dialog.PackageDetailDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 确认订单页
 */

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderBinding> implements UrlDoneCallback, OrderCallback2 {

    /**
     * Read once from the "serializable" extra; when it is null the page stays blank and each later
     * action does nothing.
     */
    private OrderInfoBean orderInfoBean;
    private OrderDetailViewModel orderModel;
    private PackageDetailViewModel teacherChooseModel;
    private PackageDetailDialog mPackageDetailDialog;// 服务包详情弹窗
    /**
     * Order price as a double; it stays 0 when the bean carries no price.
     */
    private double price = 0;
    private String productId;
    private String packageCode;
    private double finalAmount = 0; //最终支付额


    @Override
    protected void initView(ConfirmOrderBinding bind) {
        initKfyy();
        // Both models report back through this activity, so it is registered with them before any
        // click handler can send a request.
        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.callback = this;
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.setCallBack(this);
        // The bean must be read before setOrderData, which does nothing while it is null.
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        setOrderData();
    }


    private void initKfyy() {
        // Resizes the right title icon to 26dp by 26dp and shows the customer service image in it.
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) mbind.titleBar.rightIv.getLayoutParams();
        layParams.width = DisplayUtils.dp2px(26);
        layParams.height = DisplayUtils.dp2px(26);
        mbind.titleBar.rightIv.setLayoutParams(layParams);
        mbind.titleBar.rightIv.setImageResource(R.mipmap.customer_service_black);
        // Each click listener does its work first and then reports the click to the analytics
        // helper.
        mbind.titleBar.backIv.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.titleBar.rightIv.setOnClickListener(v -> {
            PrivateWorkChatActivity.startPrivateWorkChat(ConfirmOrderActivity.this, -1, null, 10);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    // 设置数据
    private void setOrderData() {
        if (orderInfoBean != null) {
            mbind.packageNameTv.setText(orderInfoBean.getPackage_name());
            mbind.orderPriceTv.setText("¥" + DataHandleUtils.formatTwo(orderInfoBean.getOrder_price()));
            mbind.serviceTimeTv.setText("服务周期：" + orderInfoBean.getService_time());
            mbind.customerPhoneTv.setText(orderInfoBean.getCustomer_phone());
            // A blank customer name leaves the layout's existing text in place.
            if(!StringUtils.isEmpty(orderInfoBean.getCustomer_name())){
                mbind.customerNameTv.setText(orderInfoBean.getCustomer_name());
            }
            // A null order price keeps price at 0, so the payable amount also shows zero.
            if (orderInfoBean.getOrder_price() != null) {
                price = orderInfoBean.getOrder_price().doubleValue();
            }
            productId = orderInfoBean.getProduct_id();
            packageCode = orderInfoBean.getPackage_code();
            setAmountPaid();
        }
    }

    // 设置实付金额
    private void setAmountPaid() {
        // The payable amount is the order price with negatives raised to 0: a price of -5 gives 0,
        // and a price of 199.5 stays 199.5 before formatTwo formats it.
        finalAmount = price;
        if (finalAmount < 0) finalAmount = 0;
        mbind.amountPaidTv.setText("¥" + DataHandleUtils.formatTwo(finalAmount));
    }

    // 服务包选择框
    public void packageLinear(View view) {
        // Click handler for the package selector; the page URL comes back later through doneUrl.
        getPackageInfo();
    }

    //立即购买
    public void buyNowTv(View view) {
        createOrder();
    }

    // 获取服务包详情
    private void getPackageInfo() {
        if (orderInfoBean != null) {
            UserConfig.getInstance();
            // Without a logged-in user no request is made; product_id must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            if (UserConfig.getUser() != null) {
                teacherChooseModel.loadPackageDetail(orderInfoBean.getPackage_code(), Integer.parseInt(orderInfoBean.getProduct_id()), UserConfig.getInstance().getUser().getMobile());
            }
        }
    }

    //网页url回调
    @Override
    public void doneUrl(String code, String url) {
        // An empty URL opens nothing, and the code argument is not used.
        if (!StringUtils.isEmpty(url)) {
            openPackageDetail(url);
        }
    }

    private void openPackageDetail(String url) {
        // The dialog is created on first use and reused for later taps, each showing the newest
        // URL.
        if (mPackageDetailDialog == null) {
            mPackageDetailDialog = new PackageDetailDialog(this);
        }
        if (mPackageDetailDialog != null) {
            mPackageDetailDialog.showUrl(url);
        }
    }

    //确认订单
    private void createOrder() {
        if (orderInfoBean != null) {
            // Replies come back through the callback registered by setCallBack in initView.
            orderModel.loadOrderInfo(orderInfoBean.getOrder_no(), "");
        }
    }

    @Override
    public void CreateOrderSuccess(OrderInfoBean orderBean) {
        //去支付页面
        if (!StringUtils.isEmpty(orderBean.getOrder_no())) {
            // Only a reply with a non-empty order number leaves the page; the number goes to
            // OrderPayActivity under the key orderNo, and finish removes this page so that back
            // from payment does not return here.
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderBean.getOrder_no());
            startActivity(new Intent(this, OrderPayActivity.class).putExtras(bundle));
            finish();
        }
    }


    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // titleBarMarginTop offsets rootLayout by the status bar height, so content is not drawn
        // under the dark-icon status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.rootLayout)
                .init();
    }

    public void submitTeacherSuccess() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }
}
