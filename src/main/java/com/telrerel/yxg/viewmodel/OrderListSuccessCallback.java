package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

// 新建 SuccessCallback 实现类
final class OrderListSuccessCallback implements SuccessCallback<Result<OrderBean>> {

    private final OrderListViewModel orderListViewModel;
    /**
     * List supplied at construction, handed to the listener alongside the orders of each response.
     */
    final List orders;

    OrderListSuccessCallback(OrderListViewModel orderListViewModel, List orders) {
        this.orderListViewModel = orderListViewModel;
        this.orders = orders;
    }

    @Override
    public void success(Result<OrderBean> orderBeanResult) {
        // Nothing is delivered when no listener is set. A response without data is delivered as
        // no orders, so the screen still ends its loading.
        OrderBean data = orderBeanResult != null ? orderBeanResult.getData() : null;
        if (this.orderListViewModel.listener != null) {
            this.orderListViewModel.listener.MyOrderList(data != null ? data.getOrders() : new ArrayList<>(),orders);
        }
    }
}
