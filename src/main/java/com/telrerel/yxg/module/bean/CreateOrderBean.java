/*
 * Read-only wrapper around one OrderNewInfoBean order, which is null until it is filled.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {

    private OrderNewInfoBean order;

    public OrderNewInfoBean getOrder() {
        return order;
    }
}
