/*
 * Loads either the user's order list or a single order for one listener. Each request gets its own
 * error and failure handlers that toast the problem. The success handlers forward data to
 * listener, which they read when the response arrives.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.OrderCallback;
import com.telrerel.yxg.module.bean.PackagesBean;

import java.util.List;

public class OrderListViewModel extends ViewModel {
    /**
     * If this is null when a response arrives, the data is dropped.
     */
    public OrderCallback listener;

    /**
     * Loads the user's orders; the listener gets them in MyOrderList together with packages.
     */
    public final void refreshOrders(List<PackagesBean> packages) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v1/client/orders";
        builder.errorCallback = new OrderListErrorCallback(this);
        builder.failureCallback = new OrderListFailureCallback(this);
        // packages is passed unchanged to MyOrderList as its second argument.
        builder.build().get().execute(new OrderListSuccessCallback(this, packages));
    }

    /**
     * Loads one order's details for the listener's OrderDeatail.
     */
    public final void loadOrderDeatail(String orderNo) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v1/client/orders/{order_no}";
        builder.errorCallback = new OrderListErrorCallback(this);
        builder.failureCallback = new OrderListFailureCallback(this);
        builder.addPathParam("order_no", orderNo)
                .build().get().execute(new OrderInfoSuccessCallback(this));
    }
}
