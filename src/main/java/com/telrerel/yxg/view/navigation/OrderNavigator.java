/*
 * Routes an order to the page that matches its step name, passing the order as a Serializable
 * extra under the key "serializable". Two step names start no page; they post the order to named
 * LiveData entries instead. The payment-success step also closes the payment pages after opening
 * the step page.
 */
package com.telrerel.yxg.view.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.view.activities.order.AllPayActivity;
import com.telrerel.yxg.view.activities.order.CheckAccountRecordActivity;
import com.telrerel.yxg.view.activities.order.ConfirmOrderActivity;
import com.telrerel.yxg.view.activities.order.OrderPayActivity;
import com.telrerel.yxg.view.activities.order.OrderStepActivity;
import com.telrerel.yxg.view.activities.order.SplitPayActivity;

/**
 * 订单跳转导航器
 * 负责根据订单类型导航到不同页面
 */
public final class OrderNavigator {

    /**
     * 根据订单类型导航到对应页面
     * @param activity 当前Activity
     * @param orderType 订单类型
     * @param orderDto 订单数据
     */
    public static void navigateOrder(Activity activity, String orderType, OrderInfoBean orderDto) {
        // Nothing happens without an order, a non-empty navi_code and a non-empty order type, even
        // though only orderType chooses the case.
        if ((orderDto == null) || (com.telrerel.lib_common.util.text.StringUtils.isEmpty(orderDto.getNavi_code())) || (com.telrerel.lib_common.util.text.StringUtils.isEmpty(orderType)))
            return;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", orderDto);

        switch (orderType) {
            case "PaySplit":
                intent.setClass(activity, SplitPayActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
            case "OrderPay":
                intent.setClass(activity, OrderPayActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
            // OrderConfirm and MobileVerify both open the confirm page.
            case "OrderConfirm":
            case "MobileVerify":
                intent.setClass(activity, ConfirmOrderActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
            case "OrderPaySuccess":
                intent.setClass(activity, OrderStepActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                // The three payment pages are closed only after the step page has been started.
                ActivityStack.finishActivity(AllPayActivity.class);
                ActivityStack.finishActivity(SplitPayActivity.class);
                ActivityStack.finishActivity(OrderPayActivity.class);
                break;
            case "OrderPurchaseDone":
                // No page opens. The order is set on the LiveData entry named
                // "order_purchas_service", which getOrCreate makes if it is absent, for whatever
                // observes that key.
                com.telrerel.lib_common.livedata.LiveDataStore.Holder2.instance.getOrCreate("order_purchas_service").setValue(orderDto);
                break;
            case "OrderServiceDone":
                com.telrerel.lib_common.livedata.LiveDataStore.Holder2.instance.getOrCreate("order_service").setValue(orderDto);
                break;
            // Order types not listed here open nothing.
            case "TransList":
                intent.setClass(activity, CheckAccountRecordActivity.class);
                activity.startActivity(intent.putExtras(bundle));
                break;
        }
    }
}
