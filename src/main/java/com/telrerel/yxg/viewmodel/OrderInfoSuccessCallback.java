/*
 * Success handler for OrderListViewModel.loadOrderDeatail. It hands the order data to the listener
 * through OrderDeatail and drops the response when the data is null or no listener is set.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OrderInfoBean;

final class OrderInfoSuccessCallback implements SuccessCallback<Result<OrderInfoBean>> {

    private final OrderListViewModel orderListViewModel;

    OrderInfoSuccessCallback(OrderListViewModel orderListViewModel) {
        this.orderListViewModel = orderListViewModel;
    }

    @Override
    public void success(Result<OrderInfoBean> orderInfoBeanResult) {
        if (orderInfoBeanResult.getData() != null && orderListViewModel.listener != null) {
            orderListViewModel.listener.OrderDeatail(orderInfoBeanResult.getData());
        }
    }
}
