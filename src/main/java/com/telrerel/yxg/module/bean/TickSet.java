/*
 * Outer wrapper for a batch of ticks for one instrument and day, with the previous close and
 * settle values, keyed by market and code through Stocks.getKey.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

/**
 * 标的逐笔外层
 */

public class TickSet implements KeyProvider {

    /** 日期 */
    @SerializedName(value="day")
    public String day;
    /** 市场 */
    @SerializedName(value="market")
    public int market;
    /** 代码 */
    @SerializedName(value="code")
    public String code;
    /** 上文昨收 */
    @SerializedName(value="prevclose")
    public double prevClose;
    /** 上文昨结 */
    @SerializedName(value="prevsettle")
    public double prevSettle;
    /** 上文结算 */
    @SerializedName(value="lasthold")
    public double lastHold;
    /** 逐笔集合 */
    public List<Tick> ticks;
    /** 服务器时间 */
    public String serverTime;

    @Override
    public String getKey() {
        // day is not part of the key, so sets for the same instrument on different days share one
        // key.
        return Stocks.getKey(market, code);
    }
}
