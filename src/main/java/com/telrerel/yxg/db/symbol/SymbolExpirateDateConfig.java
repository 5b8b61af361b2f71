/*
 * Holds the symbol cache lifetime of 3600000 ms, one hour, used by deletedAndGet.
 */
package com.telrerel.yxg.db.symbol;

public class SymbolExpirateDateConfig {
    public static final Long SYMBOL_CACHE_EXPIRATION_DATA = 3600000L;
    public static final boolean isDebug = false;
}
