/*
 * Describes one hot entry as a Symbol for the entry itself plus a list of member BaseStocks, with
 * factories for filled and placeholder instances. create puts the same price and last close on
 * both the symbol and its single member, and createEmptyHotStockList returns three separate
 * placeholders. getKey and getDec read those parts, with fallbacks when they are missing.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.KeyProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点个股数据
 */
public class HotStock implements KeyProvider {


    /**
     * 信息类型，表示为港股行业
     */
    public static final int HT_HK_INDUSTRY = 20;

    /**
     * 信息类型，表示为沪深概念
     */
    public static final int HT_HS_CONCEPT = 35;

    /**
     * 信息类型，表示为沪深行业
     */
    public static final int HT_HS_INDUSTRY = 30;

    /**
     * 信息类型，表示为美股行业
     */
    public static final int HT_US_INDUSTRY = 25;

    public int type;

    /**
     * create leaves up and down at -1 and type and blockId at 0; callers fill them afterwards.
     */
    public int up = -1;
    public int down = -1;
    /**
     * 块ID号
     */
    public int blockId;

    public Symbol hotStock;
    public List<BaseStock> stocks;

    public static List<HotStock> createEmptyHotStockList() {
        ArrayList<HotStock> list = new ArrayList<>(3);

        list.add(createEmptyHotStock());
        list.add(createEmptyHotStock());
        list.add(createEmptyHotStock());

        return list;
    }

    public int getDec() {
        // Uses the decimal count of the first member stock, or 2 when the list is null or empty; a
        // createEmptyHotStock placeholder also gives 2, from its stock.
        if (stocks != null && stocks.size() > 0) {
            return stocks.get(0).dec;
        }
        return 2;
    }

    @Override
    public String getKey() {
        if (hotStock != null) {
            return hotStock.getKey();
        }
        // Every HotStock without a Symbol shares this fixed key.
        return "hot-stock";
    }

    public BaseStock getBaseStock() {
        if (hotStock != null) {
            // Returns a new BaseStock on each call, never null; with no Symbol it is a
            // default-constructed BaseStock.
            BaseStock baseStock = new BaseStock();
            baseStock.copyOnly(hotStock);
            return baseStock;
        }
        return new BaseStock();
    }

    public static HotStock createEmptyHotStock() {
        // Placeholder: both names "--", code null, market 0, marketId -1, NaN prices, 2 decimals.
        return create("--", 0, "--", null, -1, Double.NaN, Double.NaN, 2);
    }

    public static HotStock create(String name,
                                  int market,
                                  String stockName,
                                  String stockCode,
                                  int stockMarketId,
                                  double stockPrice,
                                  double stockLastClose,
                                  int stockDecimal) {
        HotStock hotStock = new HotStock();

        hotStock.hotStock = new Symbol();
        hotStock.hotStock.price = stockPrice;
        hotStock.hotStock.lastClose = stockLastClose;
        hotStock.hotStock.market = market;
        hotStock.hotStock.name = name;

        hotStock.stocks = new ArrayList<>(1);
        BaseStock baseStock = new BaseStock();
        baseStock.name = stockName;
        baseStock.code = stockCode;
        baseStock.marketId = stockMarketId;
        baseStock.price = stockPrice;
        baseStock.lastClose = stockLastClose;
        baseStock.dec = stockDecimal;
        hotStock.stocks.add(baseStock);

        return hotStock;
    }

}
