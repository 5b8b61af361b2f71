/*
 * Wraps a NoticeDetailBean in the data field of an EntityBase, with a plain getter and setter.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.base.EntityBase;

/**
 * 公告详情
 */
public class NoticeDetailEntity extends EntityBase {
    private NoticeDetailBean data;

    public NoticeDetailBean getData() {
        return data;
    }

    public void setData(NoticeDetailBean data) {
        this.data = data;
    }
}
