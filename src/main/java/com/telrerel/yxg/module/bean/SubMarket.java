/*
 * Extends BigMarket with the parent market's code, read from the JSON key parentMarketCode.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Sub market info
 */
public class SubMarket extends BigMarket {

    @SerializedName(value = "parentMarketCode")
    public String parentCode;
}
