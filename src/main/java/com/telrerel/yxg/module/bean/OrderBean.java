/*
 * Holds a list of orders, each pairing an order number with a PackagesBean read from the nested
 * "package" object.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean implements Serializable {

    /**
     * Null until assigned; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<OrdersBean> orders;

    public ArrayList<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * One order of the user; packageX is the "package" key (a Java keyword).
     */
    public static class OrdersBean implements Serializable {

        private String order_no;
        @SerializedName("package")
        private PackagesBean packageX;

        public String getOrder_no() {
            return order_no;
        }

        public PackagesBean getPackageX() {
            return packageX;
        }
    }
}
