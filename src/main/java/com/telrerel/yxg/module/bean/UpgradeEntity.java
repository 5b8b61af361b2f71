/*
 * Adds to EntityBase a single data field of type AppUpgradeBean, which stays null until set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

/**
 * 版本检查
 */
public class UpgradeEntity extends EntityBase {

    private AppUpgradeBean data;

    public AppUpgradeBean getData() {
        return data;
    }

    public void setData(AppUpgradeBean data) {
        this.data = data;
    }
}
