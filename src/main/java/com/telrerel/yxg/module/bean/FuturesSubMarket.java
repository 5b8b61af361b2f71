/*
 * Describes one futures sub-market as Gson reads it. The submarketid, submarketname,
 * submarkettname, tradecode and py keys map onto fields, next to the id of the parent market.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.Stocks;

public class FuturesSubMarket implements KeyProvider {
    @SerializedName("market")
    public int parentMarketId;
    @SerializedName("submarketid")
    public int marketId;
    @SerializedName("submarketname")
    public String name;
    @SerializedName("submarkettname")
    public String tName;
    @SerializedName("tradecode")
    public String code;
    @SerializedName("py")
    public String py;

    /**
     * Keys by the sub-market id, not by parentMarketId, so sub-markets of one parent get separate
     * keys whenever their ids or codes differ.
     */
    @Override
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }
}
