/*
 * Success handler that passes the whole create-order data to
 * OrderDetailViewModel.createOrderListener. It does so only when the data and its order are both
 * non-null and the listener is set.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CreateOrderBean;

// 新建 SuccessCallback 实现类
public final class CreateOrderSuccessCallback implements SuccessCallback<Result<CreateOrderBean>> {

    private final OrderDetailViewModel orderDetailViewModel;

    public CreateOrderSuccessCallback(OrderDetailViewModel orderDetailViewModel) {
        this.orderDetailViewModel = orderDetailViewModel;
    }

    @Override
    public void success(Result<CreateOrderBean> orderInfoBeanResult) {
        // A response whose data has no order is dropped without any notice.
        if (orderInfoBeanResult.getData() != null && orderInfoBeanResult.getData().getOrder() != null) {
            if (orderDetailViewModel.createOrderListener != null) {
                orderDetailViewModel.createOrderListener.OnSuccess(orderInfoBeanResult.getData());
            }
        }
    }
}
