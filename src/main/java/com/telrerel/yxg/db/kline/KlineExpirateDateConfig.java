/*
 * Shared K-line cache constants: an expiry span and a debug flag.
 */
package com.telrerel.yxg.db.kline;

public class KlineExpirateDateConfig {

    /**
     * 10天毫秒
     */
    public static final Long KLINE_CACHE_EXPIRATION_DATA = 24 * 60 * 60 * 1000 * 10L;
    public static final boolean isDebug=false;
}
