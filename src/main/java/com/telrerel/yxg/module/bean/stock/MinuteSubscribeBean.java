/*
 * Bundles a list of minute beans with preClose and openPrice so they travel together as one
 * Serializable object; the list is kept by reference.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;
import java.util.List;

/**
 * 分时数据，用于订阅传递使用
 */
public class MinuteSubscribeBean implements Serializable {

    public List<MinuteBean> list;
    public float preClose;  //昨收
    public float openPrice; //开盘价

    public MinuteSubscribeBean(float preClose, float openPrice, List<MinuteBean> list) {
        this.preClose = preClose;
        this.openPrice = openPrice;
        this.list = list;
    }
}
