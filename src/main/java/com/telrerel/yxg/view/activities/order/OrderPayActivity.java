/*
 * Shows one order's details and opens a full-pay or split-pay page for it. initView takes the
 * order from the intent as a serialized OrderInfoBean. When that is absent, it asks
 * OrderDetailViewModel to load the order by the intent's order number, and the result comes back
 * through onSuccessInfo, which stores it in orderInfo and shows it. Both pay buttons, and the
 * reload after returning from a pay page, need orderInfo to be set.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.databinding.OrderPayBaseBinding;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OrderPayActivity extends BaseActivity<OrderPayBaseBinding> implements OrderInfoCallback {
    private OrderDetailViewModel orderModel;
    private String orderNo;
    /**
     * The order being paid. It stays null until one arrives with the intent or a load succeeds,
     * and a null load result never clears it.
     */
    private OrderInfoBean orderInfo;


    @Override
    protected void initView(OrderPayBaseBinding binding) {
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        // Set before any load starts, so the result of the first loadOrder call reaches
        // onSuccessInfo.
        orderModel.orderInfoListener = this;
        orderNo = getIntent().getStringExtra("orderNo");
        orderInfo = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        initTitleBar();
        if (orderInfo == null) {
            getOrder(orderNo);
        } else {
            setOrderData(orderInfo);
        }
    }

    /**
     * Fills only fields that have a value: an empty order number, package name or service time, or
     * a null amount, leaves that view's previous text. The amount is shown after a ¥ sign, as
     * formatted by DataHandleUtils.formatTwo.
     */
    private void setOrderData(OrderInfoBean info) {
        if (!StringUtils.isEmpty(info.getOrder_no())) {
            mbind.orderInfoLayout.tvOrderNo.setText(info.getOrder_no());
        }
        if (!StringUtils.isEmpty(info.getPackage_name())) {
            mbind.orderInfoLayout.tvPackageName.setText(info.getPackage_name());
        }
        if (!StringUtils.isEmpty(info.getService_time())) {
            mbind.orderInfoLayout.tvServiceTime.setText(info.getService_time());
        }
        boolean isPriceEmpty = info.getTo_pay_amount() == null;
        if (!isPriceEmpty) {
            mbind.orderInfoLayout.tvPayAmount.setText("¥" + DataHandleUtils.formatTwo(info.getTo_pay_amount()));
        }
    }

    private void getOrder(String orderNo) {
        // The second argument is always 1 in this document; the result arrives later through
        // onSuccessInfo, not as a return value.
        orderModel.loadOrder(orderNo, 1);
    }

    public void allPay(View view) {
        // Does nothing until an order has arrived with the intent or been loaded. The same applies to SplitPay.
        if (orderInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", orderInfo);
            startActivityForResult(AllPayActivity.class, bundle, 0);
        }
    }

    /**
     * Both pay pages use request code 0, so a returning result cannot be told apart by its code.
     */
    private void startActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, clazz).putExtras(bundle), requestCode);
    }

    public void SplitPay(View view) {
        if (orderInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", orderInfo);
            startActivityForResult(SplitPayActivity.class, bundle, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from either pay page reloads the order, whatever the request or result
        // code. This only happens once an order came with the intent or was stored by onSuccessInfo.
        if (orderInfo != null) {
            getOrder(orderInfo.getOrder_no());
        }
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle("订单支付").setOnLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes topLayout below the status bar and uses dark status bar text and navigation
        // icons, matching the light page.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBarMarginTop(mbind.topLayout).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void onSuccessInfo(OrderInfoBean info) {
        // A null result is ignored, so the page keeps the order it already showed.
        boolean isdata = info == null;
        if (isdata) {
            return;
        }
        orderInfo = info;
        setOrderData(info);
    }
}
