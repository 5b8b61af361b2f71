/*
 * Parses two watchlist stocks from JSON with a plain Gson and checks that each bean reports its
 * own high, low and pre_close. The check also shows that values from the first parse do not appear
 * in the second.
 */
package com.telrerel.yxg.module.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import org.junit.Test;

/** Watchlist stocks as the server sends them, each keeping its own quote. */
public class StockSummaryBeanTest {
    @Test
    public void twoParsedStocksKeepTheirOwnHighLowAndPreviousClose() {
        Gson gson = new Gson();
        StockSummaryBean first = gson.fromJson(
                "{\"symbol\":\"600000.SH\",\"high\":\"10.50\",\"low\":\"9.80\",\"pre_close\":\"10.00\"}",
                StockSummaryBean.class);
        StockSummaryBean second = gson.fromJson(
                "{\"symbol\":\"00700.HK\",\"high\":\"380.0\",\"low\":\"370.2\",\"pre_close\":\"375.4\"}",
                StockSummaryBean.class);

        // The strings come back exactly as sent, trailing zeros included ("10.50", not "10.5"), so
        // these fields are kept as text, not numbers.
        assertEquals("10.50", first.getHigh());
        assertEquals("9.80", first.getLow());
        assertEquals("10.00", first.getPre_close());
        assertEquals("380.0", second.getHigh());
        assertEquals("370.2", second.getLow());
        assertEquals("375.4", second.getPre_close());
    }
}
