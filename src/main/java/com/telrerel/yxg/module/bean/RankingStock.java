/*
 * Wraps a Symbol together with a ranking type code, and maps each type code to a Field built from
 * fixed arguments. transferSymbol tags every symbol in a list with one type. getField picks the
 * Field for a type, and getKey gives each wrapper its key through KeyProvider.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.KeyProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankingStock implements KeyProvider, Serializable {
    public static final int RT_HK_RISE = 0;    //港股涨幅
    public static final int RT_HK_FALL = 1;    //港股跌幅
    public static final int RT_HK_VOLUME = 2;    //港股成交额
    public static final int RT_HK_AMOUNT = 3;    //港股总市值
    public static final int RT_US_CN_RISE = 4;    //中国概念涨幅
    public static final int RT_US_TEC_RISE = 5;    //科技股涨幅
    public static final int RT_US_RISE = 6;    //美股涨幅
    public static final int RT_HS_RISE = 7;    //沪市涨幅
    public static final int RT_HS_FALL = 8;    //沪市跌幅
    public static final int RT_HS_HSRATE = 9;    //沪市换手率
    public static final int RT_HS_AMOUNT = 10;    //沪市总市值
    public static final int RT_HS_AMPLITUDE = 11;    //沪市振幅
    public static final int RT_HK_MAIN_GEM_RISE = 12;    //港股主板创业板涨幅
    public static final int RT_HK_MAIN_RISE = 13;    //港股主板涨幅
    public static final int RT_HK_GEM_RISE = 14;    //港股创业版

    /**
     * This field is public and mutable, and it may be null, in which case getKey falls back to a
     * fixed key.
     */
    public Symbol rankingStock;
    public int type;

    /**
     * list must not be null, since list.size() is called first, and an empty list gives an empty
     * result. Each element, null included, gets its own wrapper with the same type. For example,
     * three symbols with RT_HS_RISE give three wrappers of type 7.
     */
    public static List<RankingStock> transferSymbol(int type, List<Symbol> list) {
        List<RankingStock> stocks = new ArrayList<>(list.size());
        for (Symbol symbol : list) {
            RankingStock stock = new RankingStock();
            stock.rankingStock = symbol;
            stock.type = type;
            stocks.add(stock);
        }

        return stocks;
    }

    /**
     * RT_HK_RISE and RT_HK_MAIN_RISE share one branch and so build equal arguments. Each rise and
     * fall pair differs only in the third argument, 1 against 0. Every code from 0 to 14 has a
     * case, so only other values, such as 15 or -1, reach default and get a no-argument Field.
     */
    public static Field getField(int type) {
        switch (type) {
            case RT_HK_RISE:
            case RT_HK_MAIN_RISE:
                return new Field(Field.TYPE_RANKING, 2, 1, new int[]{2002});
            case RT_HK_FALL:
                return new Field(Field.TYPE_RANKING, 2, 0, new int[]{2002});
            case RT_HK_VOLUME:
                return new Field(Field.TYPE_RANKING, 5, 1, new int[]{2002});
            case RT_HK_AMOUNT:
                return new Field(Field.TYPE_RANKING, 4, 1, new int[]{2002});
            case RT_US_CN_RISE:
                return new Field(Field.TYPE_RANKING, 2, 1, new int[]{40001});
            case RT_US_TEC_RISE:
                return new Field(Field.TYPE_RANKING, 2, 1, new int[]{40002});
            case RT_US_RISE:
                return new Field(Field.TYPE_RANKING, 2, 1, new int[]{40000});
            case RT_HS_RISE:
                return new Field(Field.TYPE_RANKING, 2, 1, getHSMarkets());
            case RT_HS_FALL:
                return new Field(Field.TYPE_RANKING, 2, 0, getHSMarkets());
            case RT_HS_HSRATE:
                return new Field(Field.TYPE_RANKING, 6, 1, getHSMarkets());
            case RT_HS_AMOUNT:
                return new Field(Field.TYPE_RANKING, 4, 1, getHSMarkets());
            case RT_HS_AMPLITUDE:
                return new Field(Field.TYPE_RANKING, 8, 1, getHSMarkets());
            case RT_HK_MAIN_GEM_RISE:
                return new Field(Field.TYPE_RANKING, 2, 1, new int[]{2002, 2031});
            case RT_HK_GEM_RISE:
                return new Field(Field.TYPE_RANKING, 2, 1, new int[]{2031});
            default:
                return new Field();
        }
    }

    /**
     * A new array is built on each call, so no two Fields are handed the same array instance.
     */
    private static int[] getHSMarkets() {
        return new int[]{1, 1001, 1004, 1008};
    }

    @Override
    public String getKey() {
        // Every wrapper without a symbol returns the same fixed key, so such entries all share one
        // key.
        return rankingStock != null ? rankingStock.getKey() : "ranking-stock";
    }
}
