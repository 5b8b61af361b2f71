/*
 * Success handler for OrderDetailViewModel.loadOrderInfo. It forwards the confirmed order to
 * createOrderCallback, which setCallBack fills, and does nothing when that field is null.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CreateOrderBean;

final class CreateOrderResultCallback implements SuccessCallback<Result<CreateOrderBean>> {

    private final OrderDetailViewModel orderDetailViewModel;

    CreateOrderResultCallback(OrderDetailViewModel orderDetailViewModel) {
        this.orderDetailViewModel = orderDetailViewModel;
    }

    @Override
    public void success(Result<CreateOrderBean> createOrderBeanResult) {
        // The field is read when the response arrives, so a callback set after the request started
        // still receives the order.
        if (this.orderDetailViewModel.createOrderCallback != null) {
            this.orderDetailViewModel.createOrderCallback.CreateOrderSuccess(createOrderBeanResult.getData().getOrder());
        }
    }
}
