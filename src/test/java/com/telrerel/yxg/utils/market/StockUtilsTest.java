/*
 * Builds a quote with status StockUtils.SUSP and passes it through dealSUSPRealBean. It checks
 * that the quote to be shown keeps the previous close, change amount and change rate it came with.
 */
package com.telrerel.yxg.utils.market;

import static org.junit.Assert.assertEquals;

import com.telrerel.yxg.module.bean.stock.RealBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Quotes of a suspended stock as the quote lists show them.
 */
@RunWith(RobolectricTestRunner.class)
public class StockUtilsTest {

    @Test
    public void aSuspendedQuoteKeepsItsPreviousCloseAndChange() {
        RealBean quote = new RealBean();
        quote.setStatus(StockUtils.SUSP);
        quote.setCurrent("10.00");
        quote.setPre_close("10.50");
        quote.setChange_amount("-0.50");
        quote.setChange_rate("-4.76");

        // The current price of 10.00 is set but not checked; only the three carried-over fields
        // are.
        RealBean shown = StockUtils.dealSUSPRealBean(quote);

        assertEquals("10.50", shown.getPre_close());
        assertEquals("-0.50", shown.getChange_amount());
        assertEquals("-4.76", shown.getChange_rate());
    }
}
