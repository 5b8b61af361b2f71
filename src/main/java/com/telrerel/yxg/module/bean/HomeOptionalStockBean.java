/*
 * Pairs a self-stock flag with a list of HomeOptionalStockListBean items; the two are set
 * separately, and nothing ties the flag to the list's size.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class HomeOptionalStockBean {

    private boolean hasSelfStock;
    private List<HomeOptionalStockListBean> jyDataBeanList;

    public boolean isHasSelfStock() {
        return hasSelfStock;
    }

    public void setHasSelfStock(boolean hasSelfStock) {
        this.hasSelfStock = hasSelfStock;
    }

    public List<HomeOptionalStockListBean> getJyDataBeanList() {
        return jyDataBeanList;
    }

    public void setJyDataBeanList(List<HomeOptionalStockListBean> jyDataBeanList) {
        this.jyDataBeanList = jyDataBeanList;
    }
}
