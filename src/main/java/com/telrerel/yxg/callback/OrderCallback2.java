/*
 * Notifies that an order was created and passes the resulting order info bean.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OrderInfoBean;

public interface OrderCallback2 {

    /**
     * 创建订单成功
     *
     * @param orderInfo 订单信息
     */
    void CreateOrderSuccess(OrderInfoBean orderInfo);
}
