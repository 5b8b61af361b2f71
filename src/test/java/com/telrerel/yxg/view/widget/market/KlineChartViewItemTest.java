/*
 * Checks that the day K-line's main chart info text lists only the indicators from the latest
 * `setIndexData` call. Thirty bars are given to the candle line, MA is set and shown, then a list
 * holding only EMA replaces it. The info text must then show EMA and no longer show MA.
 */
package com.telrerel.yxg.view.widget.market;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.utils.market.IndexMathTool;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The day K-line's main chart shows the main indicators it was last given. */
@RunWith(RobolectricTestRunner.class)
public class KlineChartViewItemTest {

    @Test
    public void anIndicatorNoLongerGivenLeavesTheInfoText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KlineChartViewItem chart = new KlineChartViewItem(activity);
        activity.setContentView(chart);
        List<CandleLine.CandleEntry> bars = new ArrayList<>();
        // Thirty daily bars rising by 1 a day, enough for the indicator periods shown (MA5,
        // EMA12).
        for (int i = 0; i < 30; i++) {
            CandleLine.CandleEntry bar = new CandleLine.CandleEntry();
            bar.setOpenPrice(10 + i);
            bar.setHeightPrice(11 + i);
            bar.setLowPrice(9 + i);
            bar.setClosePrice(10.5f + i);
            bar.setTimeMills(1704067200000L + i * 86400000L);
            bars.add(bar);
        }
        chart.getCandleLine().setEntries(bars);
        int day = IndexMathTool.getIndexKlineType(10);

        // The list holds MA only; `MainLoop.idle` lets the chart update its info text before it is
        // read.
        chart.setIndexData(new ArrayList<>(Arrays.asList(IndexMathTool.getMainIndex(bars, "MA", day))), 2);
        MainLoop.idle();
        assertTrue(chart.infoView.getText().toString(), chart.infoView.getText().toString().contains("MA5"));

        // MA taken off the main chart, EMA chosen instead
        IndexResultHolder ema = IndexMathTool.getMainIndex(bars, "EMA", day);
        // The new list holds EMA only, so the chart must drop MA rather than add EMA next to it.
        chart.setIndexData(new ArrayList<>(Arrays.asList(ema)), 2);
        MainLoop.idle();
        String shown = chart.infoView.getText().toString();
        assertTrue(shown, shown.contains("EMA12"));
        // "EMA12" does not contain "MA5", so this finds only a leftover MA label.
        assertFalse(shown, shown.contains("MA5"));
    }
}
