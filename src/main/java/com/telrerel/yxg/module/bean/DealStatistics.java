/*
 * Holds one stock's deal volume, split into active buying and selling, as Gson reads it from the
 * price, avolumn, svolumn and bvolumn keys. The buy and sell rates divide each side by the two
 * sides combined. getVolumeRate compares this item's total with a total the caller passes in.
 * getKey builds the lookup key from market and code.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

public class DealStatistics implements KeyProvider {
    public int market;
    public String code;

    public double getVolume() {
        return curTotalVolume;
    }

    public double getBuyRate() {
        return getRate(buyVolume, buyVolume + sellVolume);
    }

    public double getSellRate() {
        return getRate(sellVolume, buyVolume + sellVolume);
    }

    public double getVolumeRate(double totalVolume) {
        // getRate lets a NaN volume or total through, so this guard turns it into 0. For example,
        // 300 against 1200 gives 0.25, and a NaN total gives 0.
        double rate = getRate(curTotalVolume, totalVolume);
        return Double.isNaN(rate) ? 0 : rate;
    }

    @Override
    public String getKey() {
        return Stocks.getKey(market, code);
    }

    @SerializedName("price")
    public double price; //变价
    @SerializedName("avolumn")
    public double curTotalVolume; //变总
    @SerializedName("svolumn")
    public double sellVolume; //自主卖出
    @SerializedName("bvolumn")
    public double buyVolume; //自主买入

    /**
     * Returns 0 instead of dividing when total is 0, so a stock with no buys and no sells reports
     * a buy rate of 0. A NaN total still passes the check and yields NaN.
     */
    private double getRate(double part, double total) {
        return total != 0 ? part / total : 0;
    }
}
