package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean implements Serializable {

    private ArrayList<OrdersBean> orders;

    public ArrayList<OrdersBean> getOrders() {
        return orders;
    }

    public static class OrdersBean implements Serializable {
    }
}
