/*
 * Holds one list of TrendData points together with the previous close and previous settle prices,
 * market id, code and day. @SerializedName maps prevClose and prevSettle to the lower-case keys
 * prevclose and prevsettle. getKey builds its lookup key from market and code through
 * Stocks.getKey.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

public class TrendDataSet implements KeyProvider {
    public int reqId;
    public List<TrendData> trends;
    /**
     * 昨昨收,即最近的有效昨收价格
     */
    @SerializedName(value = "prevclose")
    public double prevClose;
    /**
     * 昨昨结算,即最近的有效昨结，非贵金属和期货有此值
     */
    @SerializedName(value = "prevsettle")
    public double prevSettle;
    @SerializedName(value = "market")
    public int market;
    @SerializedName(value = "code")
    public String code;
    @SerializedName(value = "day")
    public String day;

    public String serverTime;

    public TrendDataSet() {
    }

    @Override
    public String getKey() {
        return Stocks.getKey(market, code);
    }
}
