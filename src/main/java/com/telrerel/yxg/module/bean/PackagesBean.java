/*
 * Describes a sellable package: its detail link, package code and name, product id and a selected
 * flag. It also holds separate lists of sell periods and sell prices, and nothing here ties an
 * entry of one list to an entry of the other. Only the product id has a setter.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PackagesBean implements Serializable {

    private String detail_url;
    private String package_code;
    private String package_name;
    private String product_id;
    private boolean selected;
    private List<String> sell_periods;
    /**
     * Prices are BigDecimal so decimal amounts stay exact.
     */
    private List<BigDecimal> sell_price;

    public String getDetail_url() {
        return detail_url;
    }

    public String getPackage_code() {
        return package_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<String> getSell_periods() {
        return sell_periods;
    }

    public List<BigDecimal> getSell_price() {
        return sell_price;
    }
}
