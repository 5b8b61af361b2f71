package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OrderNewInfoBean;

/**
 * Receiver of a newly created order.
 */
public interface OrderCreatedCallback {

    void CreateOrderSuccess(OrderNewInfoBean order);
}
