/*
 * Adds a HomeOptionalStockBean payload, null until setData, to what EntityBase holds.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class HomeOptionalStockEntity extends EntityBase {


    private HomeOptionalStockBean data;

    public HomeOptionalStockBean getData() {
        return data;
    }

    public void setData(HomeOptionalStockBean data) {
        this.data = data;
    }

}
