/*
 * Gson model of a stock's buy and sell broker lists; lower-case keys such as buycount, sellvalid,
 * buy and sell map to camel-case fields, and getKey serves the KeyProvider contract.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

/**
 * 经纪商
 */
public final class BrokerSet implements KeyProvider {
    public int market;
    public String code;

    @SerializedName(value = "buycount")
    public int buyCount;

    @SerializedName(value = "sellcount")
    public int sellCount;

    @SerializedName(value = "buyvalid")
    public boolean buyValid;

    @SerializedName(value = "sellvalid")
    public boolean sellValid;

    public int size;
    public String time;

    @SerializedName(value = "buy")
    public List<BrokerList> buyList;

    @SerializedName(value = "sell")
    public List<BrokerList> sellList;


    /**
     * Delegates to Stocks.getKey with market and code; no other field affects the key.
     */
    @Override
    public final String getKey() {
        return Stocks.getKey(market, code);
    }
}
