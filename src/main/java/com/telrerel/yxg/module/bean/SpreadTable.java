/*
 * Holds a price-band table read through Gson, writes it back to JSON, and looks up the band value
 * for a price. getValue multiplies its price by 1000 before comparing it with priceFrom and the
 * item prices, then divides the value it finds by 1000.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.network.net.http.JsonParams;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.List;

import org.json.JSONArray;

/**
 * Book SpreadTable
 */
public class SpreadTable implements KeyProvider {

    /**
     * Has no SerializedName and is not written by toJsonString; it only feeds getKey.
     */
    public int market;

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "numofitems")
    public int number;

    @SerializedName(value = "pricefrom")
    public double priceFrom;

    @SerializedName(value = "size")
    public int size;

    @SerializedName(value = "spreadtable")
    public List<SpreadItem> items;

    public static class SpreadItem {

        @SerializedName(value = "price")
        public double price;

        @SerializedName(value = "spreadvalue")
        public double value;
    }

    /**
     * Writes the same keys the fields are read from; a null items list gives an empty spreadtable
     * array.
     */
    public String toJsonString() {

        JsonParams params = new JsonParams();
        {
            params.putString("code", code);
            params.putInt("numofitems", number);
            params.putDouble("pricefrom", priceFrom);
            params.putInt("size", size);
            JSONArray array = new JSONArray();
            if (items != null) {
                for (SpreadItem item : items) {
                    JsonParams p = new JsonParams();
                    p.putDouble("price", item.price);
                    p.putDouble("spreadvalue", item.value);
                    array.put(p.params);
                }
            }
            params.putObject("spreadtable", array);
        }
        return params.params.toString();
    }

    /**
     * Returns NaN when QuoteUtils.illegal rejects price, items is null, the scaled price is below
     * priceFrom, or no item matches. Otherwise the first item in list order wins whose price is at
     * or above the scaled price (inclusive) or strictly above it. Example: price 2.5 becomes 2500;
     * with priceFrom 0 and items (1000, 1) then (5000, 5), 1000 fails and 5000 matches, giving 5 /
     * 1000 = 0.005.
     */
    public double getValue(double price, boolean inclusive) {
        if (!QuoteUtils.illegal(price) && items != null) {
            double result = Double.NaN;
            price *= 1000;
            if (price >= priceFrom) {
                for (SpreadItem item : items) {
                    double value = item.value;
                    if (inclusive) {
                        if (price >= priceFrom && price <= item.price) {
                            result = value;
                            break;
                        }
                    } else {
                        if (price >= priceFrom && price < item.price) {
                            result = value;
                            break;
                        }
                    }
                }
            }

            // A NaN result stays NaN after the division.
            if (result != Double.NaN) {
                result /= 1000;
            }

            return result;
        }
        return Double.NaN;
    }

    @Override
    public String getKey() {
        return Stocks.getKey(market, code);
    }
}
