/*
 * A product id with the packages sold under it. Both are read-only, and the list is returned as
 * stored.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

    private List<PackagesBean> packages;
    private String product_id;

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public String getProduct_id() {
        return product_id;
    }
}
