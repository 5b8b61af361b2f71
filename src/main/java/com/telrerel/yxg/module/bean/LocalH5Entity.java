/*
 * Adds a list of OfflineH5Bean items to EntityBase as data; getData returns whatever was set,
 * possibly null.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class LocalH5Entity extends EntityBase {


    private List<OfflineH5Bean> data;

    public List<OfflineH5Bean> getData() {
        return data;
    }

    public void setData(List<OfflineH5Bean> data) {
        this.data = data;
    }
}
