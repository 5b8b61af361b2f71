/*
 * Adds a single VendorBean payload, data, to the EntityBase type, with plain accessors for it.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.base.EntityBase;
import com.telrerel.yxg.module.bean.VendorBean;

public class TradeOpenEntity extends EntityBase {

    private VendorBean data;

    public VendorBean getData() {
        return data;
    }

    public void setData(VendorBean data) {
        this.data = data;
    }
}
