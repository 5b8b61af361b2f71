/*
 * Holds one record with exchangeId, marketId, code, name, now and the doubles conversionPrice,
 * conversionValue, conversionPremium, conversionPeRate and pureBondVal, set and read through plain
 * accessors with no derived values.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, both serializable, so default Java serialization writes
 * the whole record without custom methods.
 */
public class DebtBean implements Serializable {
    private int exchangeId;
    private int marketId;
    private String code;
    private String name;
    /**
     * conversionValue and conversionPremium are stored as given; nothing here computes them from
     * now or conversionPrice, so the caller keeps them consistent.
     */
    private double now;
    private double conversionPrice;
    private double conversionValue;
    private double conversionPremium;
    private double conversionPeRate;
    private double pureBondVal;

    public int getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getNow() {
        return now;
    }

    public void setNow(double now) {
        this.now = now;
    }

    public double getConversionPrice() {
        return conversionPrice;
    }

    public void setConversionPrice(double conversionPrice) {
        this.conversionPrice = conversionPrice;
    }

    public double getConversionValue() {
        return conversionValue;
    }

    public void setConversionValue(double conversionValue) {
        this.conversionValue = conversionValue;
    }

    public double getConversionPremium() {
        return conversionPremium;
    }

    public void setConversionPremium(double conversionPremium) {
        this.conversionPremium = conversionPremium;
    }

    public double getConversionPeRate() {
        return conversionPeRate;
    }

    public void setConversionPeRate(double conversionPeRate) {
        this.conversionPeRate = conversionPeRate;
    }

    public double getPureBondVal() {
        return pureBondVal;
    }

    public void setPureBondVal(double pureBondVal) {
        this.pureBondVal = pureBondVal;
    }
}
