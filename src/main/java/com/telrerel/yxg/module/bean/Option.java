/*
 * Adds option-specific quote fields on top of Symbol.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

public class Option extends Symbol {
    /**
     * The doubles default to NaN rather than 0, so a value missing from the JSON stays
     * distinguishable from a real zero.
     */
    @SerializedName("netoi")
    public double netoi = Double.NaN;

    @SerializedName("grossoi")
    public double grossoi = Double.NaN;

    @SerializedName("instrumentcode")
    public int instrumentCode;

    @SerializedName("currencycode")
    public String currencyCode;

    @SerializedName("bestbuyprice")
    public double bestBuyPrice = Double.NaN;

    @SerializedName("bestsellprice")
    public double bestSellPrice = Double.NaN;
}
