/*
 * Publishes the order number from a successful order-info response to OrderViewModel through
 * getOrderNo(), which creates the LiveData if needed.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OrderInfoBean;

/**
 * 获取订单号回调
 */
public final class OrderNoCallback implements SuccessCallback<Result<OrderInfoBean>> {
    final OrderViewModel viewModel;

    public OrderNoCallback(OrderViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void success(Result<OrderInfoBean> result) {
        OrderInfoBean orderInfoBean = result.getData();
        // The response must carry data, and the order number is taken from it unchanged.
        viewModel.getOrderNo().setValue(orderInfoBean.getOrder_no());
    }
}
