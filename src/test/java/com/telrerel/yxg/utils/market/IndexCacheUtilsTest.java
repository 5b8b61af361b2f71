/*
 * Stores main chart indicator names through IndexCacheUtils in the Robolectric application and
 * reads them back.
 */
package com.telrerel.yxg.utils.market;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chart indicators a user picks, as the quote chart stores and reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexCacheUtilsTest {

    @Test
    public void aMainIndicatorWhoseNameLiesInsideAStoredOneIsStoredToo() {
        Application app = RuntimeEnvironment.getApplication();
        // MA is a substring of EMA, so writing it after EMA checks that the second name is stored
        // as its own entry rather than taken as already present.
        IndexCacheUtils.writeMainChart(app, "EMA");
        IndexCacheUtils.writeMainChart(app, "MA");

        assertEquals(Arrays.asList("EMA", "MA"), IndexCacheUtils.readMainChart(app));
    }

    @Test
    public void theMainIndexTypeIsAStoredIndicatorNotTheStoredList() {
        Application app = RuntimeEnvironment.getApplication();
        IndexCacheUtils.writeMainChart(app, "BOLL");

        // After a single write of BOLL, readNewMainIndexType returns that one name, not the stored
        // list's text.
        assertEquals("BOLL", IndexCacheUtils.readNewMainIndexType(app));
    }
}
