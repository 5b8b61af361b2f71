/*
 * Holds the list of available payment routes, exposed through a getter only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class PayWayBean implements Serializable {

    private List<PaymentRoutesBean> payment_routes;

    public List<PaymentRoutesBean> getPayment_routes() {
        return payment_routes;
    }
}
