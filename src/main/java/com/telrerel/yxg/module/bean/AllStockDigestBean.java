/*
 * Public-field holder for a total, a code and a list of stock digests.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.stock.StockDigest;

import java.util.List;

public class AllStockDigestBean {

    public int total;
    public int code;
    public List<StockDigest> data;

}
