/*
 * Response whose data is a single int rather than an object. It reads 0 when it was never set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;

public class ComplaintBean extends EntityBase implements Serializable {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
