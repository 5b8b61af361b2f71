/*
 * Fills MarketUtils' market tables with one big market and a null sub-market list. It then checks
 * that getSubMarketMap(null) keys the map by the big market's name, with null as its child list.
 */
package com.telrerel.yxg.utils.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telrerel.yxg.module.bean.BigMarket;
import com.telrerel.yxg.module.bean.SubMarket;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The market tables as the stored market config fills them.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

    @Test
    public void aConfigWithBigMarketsButNoSubMarketsMapsEachBigMarketToNoChildren() {
        BigMarket shenzhen = new BigMarket();
        shenzhen.code = "big-test";
        shenzhen.name = "Shenzhen";
        // The null sub-market list is the case under test: filling must not fail, and the big
        // market must still be listed.
        MarketUtils.fill(Collections.singletonList(shenzhen), null);

        LinkedHashMap<String, List<SubMarket>> map = MarketUtils.getSubMarketMap(null);

        assertEquals(Collections.singletonList("Shenzhen"), List.copyOf(map.keySet()));
        // The name maps to null rather than to an empty list.
        assertNull(map.get("Shenzhen"));
    }
}
