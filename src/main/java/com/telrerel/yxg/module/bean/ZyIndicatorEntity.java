/*
 * Adds a single ZyIndicatorData payload, with a getter and a setter, to the fields inherited from
 * EntityBase; data is null until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import java.io.Serializable;

public class ZyIndicatorEntity extends EntityBase implements Serializable {

    private ZyIndicatorData data;

    public ZyIndicatorData getData() {
        return data;
    }

    public void setData(ZyIndicatorData data) {
        this.data = data;
    }
}
