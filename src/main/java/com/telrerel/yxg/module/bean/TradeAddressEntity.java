/*
 * An EntityBase response whose data field holds a list of VendorBean entries, read and replaced as
 * one reference.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class TradeAddressEntity extends EntityBase {
    private List<VendorBean> data;

    public List<VendorBean> getData() {
        return data;
    }

    public void setData(List<VendorBean> data) {
        this.data = data;
    }
}
