/*
 * Holds a stock's listing fields and derives a single market code from the comma-separated
 * dzMarket. It also reports whether either of the two cross-market flags is set.
 */
package com.telrerel.yxg.db.stock;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 股票数据
 *
 */
public class StockDigest implements Serializable {



    public String symbol;

    public String kind;

    public String sectorKind;

    public boolean sh2hk;

    public boolean sz2hk;

    public String dzCode;

    public String dzMarket;

    public String dzTradeCode;

    public long dzSyncTime;

    /**
     * Returns "" when dzMarket is empty. With several entries, the first is skipped only when it
     * is 2016 or 2021. For example, "2016,A" gives "A" and "B,A" gives "B".
     */
    public String getMarket() {
        if (TextUtils.isEmpty(dzMarket)){
            return "";
        }
        String[] markets = dzMarket.split(",");
        if (markets.length>1){
            if ("2016".equals(markets[0])||"2021".equals(markets[0])){
                return markets[1];
            }else {
                return markets[0];
            }
        }else {
            return markets[0];
        }
    }

    public boolean isHSGT() {
        return sh2hk || sz2hk;
    }

    /**
     * True only when getMarket yields text. For example, ",A" splits into "" and "A", and the
     * first entry "" is returned, so the result is false.
     */
    public boolean isHasMarket() {
        return !TextUtils.isEmpty(getMarket());
    }
}
