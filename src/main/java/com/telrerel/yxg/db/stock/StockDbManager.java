/*
 * Static helpers that forward to the StockDao from ZyDatabase.get(); they fix the kind argument,
 * so stock lookups and index lookups share one query.
 */
package com.telrerel.yxg.db.stock;

import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

public class StockDbManager {
    /**
     * A null array returns early; a stored row that conflicts on stock_symbol is replaced.
     */
    public static void saveAll(StockDigest... stock) {
        if (stock == null) {
            return;
        }
        ZyDatabase.get().getStockDao().insert(stock);
    }

    public static List<StockDigest> getAllStocks() {
        return ZyDatabase.get().getStockDao().queryAll();
    }

    /**
     * Passes kind "1"; getIndexByCode below is identical except that it passes "2".
     */
    public static List<StockDigest> getStockByCode(String... code) {
        return ZyDatabase.get().getStockDao().queryByCode("1", code);
    }
    public static List<StockDigest> getIndexByCode(String... code) {
        return ZyDatabase.get().getStockDao().queryByCode("2", code);
    }

    public static long getMaxSyncTime() {
        return ZyDatabase.get().getStockDao().queryMaxSyncTime();
    }
    public static StockDigest getStockBySymbol(String symbol) {
        return ZyDatabase.get().getStockDao().queryBySymbol(symbol);
    }
}
