/*
 * Read-only wrapper around one OrderNewInfoBean order, which is null until it is filled from
 * outside.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CreateOrderNewBean implements Serializable {

    private OrderNewInfoBean order;

    public OrderNewInfoBean getOrder() {
        return order;
    }
}
