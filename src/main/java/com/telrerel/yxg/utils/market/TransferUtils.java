/*
 * Turns raw Symbol quotes into BaseStock display items and merges incremental push quotes into
 * cached quotes by key. The transferSymbol variants pick a display name, copy quote fields and set
 * lastClose from the market's quote flag and futures type. copyPush builds a key map of the pushes
 * with newCopyPush, folding duplicates together, then applies each to the cached Symbol with the
 * same key. The other map builders index lists by key, with different rules for duplicates.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.widget.market.CandleLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransferUtils {
    /**
     * A null list gives an empty list. isCopy chooses between copyOnly and
     * copyOnlyWithoutLastClose. lastClose is assigned afterwards in both quote branches.
     */
    public static List<BaseStock> transferSymbol(boolean isCopy, List<Symbol> symbolList) {
        if (symbolList != null) {
            List<BaseStock> list = new ArrayList<>(symbolList.size());
            String name;
            for (Symbol symbol : symbolList) {
                name = transferName(BUtils.getApp(), symbol);
                int quote = SubscribeUtils.getQuote(BUtils.getApp(), symbol.market);
                boolean isSettle = MarketUtils.isCNFutures(BUtils.getApp(), symbol.market);
                BaseStock baseStock = new BaseStock();
                if (isCopy) {
                    baseStock.copyOnly(symbol);
                } else {
                    baseStock.copyOnlyWithoutLastClose(symbol);
                }
                baseStock.name = name;

                // With quote 1, CN futures use the settle price and other markets use lastClose.
                // Any other quote value blanks lastClose and price with NaN.
                if (quote == 1) {
                    baseStock.lastClose = isSettle ? symbol.getSettlePrice() : symbol.lastClose;
                } else {
                    baseStock.lastClose = Double.NaN;
                    baseStock.price = Double.NaN;
                }
                list.add(baseStock);
            }
            return list;
        }
        return new ArrayList<>(0);
    }

    /**
     * Same as the variant above, but it always uses copyOnly, and hasQuote false forces the quote
     * flag to 1, so prices are never blanked with NaN.
     */
    public static List<BaseStock> transferSymbol(List<Symbol> symbolList, boolean hasQuote) {
        if (symbolList != null) {
            List<BaseStock> list = new ArrayList<>(symbolList.size());
            String name;
            for (Symbol symbol : symbolList) {
                name = transferName(BUtils.getApp(), symbol);
                int quote = SubscribeUtils.getQuote(BUtils.getApp(), symbol.market);
                if (!hasQuote) quote = 1;
                boolean isSettle = MarketUtils.isCNFutures(BUtils.getApp(), symbol.market);
                BaseStock baseStock = new BaseStock();
                baseStock.copyOnly(symbol);
                baseStock.name = name;

                if (quote == 1) {
                    baseStock.lastClose = isSettle ? symbol.getSettlePrice() : symbol.lastClose;
                } else {
                    baseStock.lastClose = Double.NaN;
                    baseStock.price = Double.NaN;
                }
                list.add(baseStock);
            }
            return list;
        }
        return new ArrayList<>(0);
    }

    /**
     * A null symbol gives "--"; otherwise the name fallback chain below applies.
     */
    public static String transferName(Context ctx, Symbol symbol) {
        if (symbol == null) return "--";
        return transferName(ctx, symbol.name, symbol.twName, symbol.enName);

    }

    public static String transferName(Context ctx, BaseStock symbol) {
        if (symbol == null) return "--";
        return transferName(ctx, symbol.name, symbol.twName, symbol.enName);

    }

    /**
     * The first non-empty of name, twName, enName wins, and null counts as empty. Example: name ""
     * and twName "A" give "A". All three empty gives "--".
     */
    public static String transferName(Context ctx, String name, String twName, String enName) {
        String results = "--";
        if (!TextUtils.isEmpty(name)) {
            results = name;
            return results;
        }
        if (!TextUtils.isEmpty(twName)) {
            results = twName;
            return results;
        }
        if (!TextUtils.isEmpty(enName)) {
            results = enName;
            return results;
        }
        return results;
    }

    /**
     * Nothing happens if either list is null or empty. Cached symbols with no matching push stay
     * as they are, and pushes with no cached key are dropped.
     */
    public static void copyPush(List<Symbol> cacheList, List<Symbol> pushList) {
        if (cacheList == null || pushList == null || cacheList.size() == 0 || pushList.size() == 0) {
            return;
        }
        Map<String, Symbol> pushMap = newCopyPush(pushList);
        Symbol symbol;
        Symbol pushSymbol;
        for (int i = 0; i < cacheList.size(); i++) {
            symbol = cacheList.get(i);
            // Duplicate pushes for one key were already merged by newCopyPush, so each cached
            // symbol receives one combined copyPush.
            pushSymbol = pushMap.get(symbol.getKey());
            if (pushSymbol != null) symbol.copyPush(pushSymbol);
        }
    }

    /**
     * 更新增量行情到现有行情上
     *
     * @param symbolList 行情数据
     */
    public static Map<String, Symbol> newCopyPush(List<Symbol> symbolList) {
        // The list must be non-null. When a key repeats, the instance stored first absorbs the
        // later one through copyPush and stays in the map. Example: [A1, A2] with one key maps to
        // A1 after A1.copyPush(A2).
        Symbol symbol;
        String key;
        Map<String, Symbol> map = new HashMap<>(symbolList.size());
        for (int i = 0; i < symbolList.size(); i++) {
            symbol = symbolList.get(i);
            key = symbol.getKey();
            if (map.containsKey(key)) {
                Symbol cacheSymbol = map.get(key);
                if (cacheSymbol != null) {
                    cacheSymbol.copyPush(symbol);
                    symbol = cacheSymbol;
                }
                map.put(key, symbol);
                continue;
            }
            map.put(key, symbol);
        }
        return map;

    }

    /**
     * 更新增量行情到现有行情上
     *
     * @param baseStockList 行情数据
     */
    public static Map<String, BaseStock> baseStockCopyPush(List<BaseStock> baseStockList) {
        // Same merge rule as newCopyPush, with BaseStock.copy: the first instance for a key is
        // mutated in place and kept.
        BaseStock baseStock;
        String key;
        Map<String, BaseStock> map = new HashMap<>(baseStockList.size());
        for (int i = 0; i < baseStockList.size(); i++) {
            baseStock = baseStockList.get(i);
            key = baseStock.getKey();
            if (map.containsKey(key)) {
                BaseStock cacheStock = map.get(key);
                if (cacheStock != null) {
                    cacheStock.copy(baseStock);
                    baseStock = cacheStock;
                }
                map.put(key, baseStock);
                continue;
            }
            map.put(key, baseStock);
        }
        return map;

    }

    /**
     * 按key构建K线数据映射，重复key以后者为准
     *
     * @param candleEntries K线数据
     */
    public static Map<String, CandleLine.CandleEntry> newCandleCopy(List<CandleLine.CandleEntry> candleEntries) {
        // Both branches store the current entry, so each key ends up with the last entry in list
        // order. The list must be non-null.
        String key;
        Map<String, CandleLine.CandleEntry> map = new HashMap<>(candleEntries.size());
        for (int i = 0; i < candleEntries.size(); i++) {
            CandleLine.CandleEntry candleEntry = candleEntries.get(i);
            key = candleEntry.getKey();
            if (map.containsKey(key)) {
                map.put(key, candleEntry);
                continue;
            }
            map.put(key, candleEntry);
        }
        return map;

    }


    /**
     * The list must be non-null; a later symbol with the same key replaces an earlier one.
     */
    public static Map<String, Symbol> transferSymbolToMap(List<Symbol> symbolList) {
        Map<String, Symbol> map = new HashMap<>(symbolList.size());
        for (Symbol symbol : symbolList) {
            map.put(symbol.getKey(), symbol);
        }
        return map;
    }
}
