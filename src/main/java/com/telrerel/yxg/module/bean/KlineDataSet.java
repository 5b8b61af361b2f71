/*
 * Holds one set of candles with code, weight, market and type, mapped by Gson through the
 * SerializedName keys, while klines and serverTime use their field names. getKey builds the
 * KeyProvider key from market and code via Stocks.getKey. Java serialization also needs every
 * CandleLine.CandleEntry in klines to be serializable.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.widget.market.CandleLine;

import java.io.Serializable;
import java.util.List;

public class KlineDataSet implements KeyProvider, Serializable {

    @SerializedName("code")
    public String code;
    @SerializedName("weight")
    public int weight;
    @SerializedName("market")
    public int market;
    @SerializedName("klinetype")
    public int klineType;

    @SerializedName("lastoldtime")
    public String lastOldTime;
    public List<CandleLine.CandleEntry> klines;
    public String serverTime;

    @Override
    public String getKey() {
        return Stocks.getKey(market, code);
    }
}
