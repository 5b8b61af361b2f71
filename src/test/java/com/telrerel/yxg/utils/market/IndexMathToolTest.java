/*
 * Feeds IndexMathTool.getMainIndex made-up daily bars and checks MA and MACD against values worked
 * by hand. It also checks the results for an unknown indicator name, an empty bar list, and a null
 * input to getIndexResult. bars makes one entry per close, with open equal to close, high and low
 * one above and below, volume 100 times the position, and timestamps one day apart. Only the
 * closes feed these indicators.
 */
package com.telrerel.yxg.utils.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telrerel.yxg.callback.IndexResultHolder;
import com.telrerel.yxg.module.bean.IndexResult;
import com.telrerel.yxg.view.widget.market.CandleLine;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Indicators the K-line asks IndexMathTool for (no native library here, so the Java calculator
 * answers), checked against values worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexMathToolTest {

    private static List<CandleLine.CandleEntry> bars(float... closes) {
        List<CandleLine.CandleEntry> list = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            CandleLine.CandleEntry e = new CandleLine.CandleEntry();
            e.setIndex(i);
            e.setOpenPrice(closes[i]);
            e.setHeightPrice(closes[i] + 1);
            e.setLowPrice(closes[i] - 1);
            e.setClosePrice(closes[i]);
            e.setVolume(100 * (i + 1));
            // 86,400,000 ms is one day, so each bar falls on the day after the one before it.
            e.setTimeMills(1_600_000_000_000L + i * 86_400_000L);
            list.add(e);
        }
        return list;
    }

    @Test
    public void maFiveAveragesTheLastFiveClosesAndMarksTheWarmUpInvalid() {
        IndexResultHolder holder = IndexMathTool.getMainIndex(bars(1, 2, 3, 4, 5, 6), IndexMathTool.SKILL_MA,
                IndexMathTool.KLTDay);
        assertNotNull(holder);
        IndexResult result = holder.indexResult;
        assertEquals("MA", result.getSkillType());
        assertEquals("MA5", result.lines.get(0).LName);
        // results[0] is the MA5 line, with one value per bar; the first four are INVALID_VALUE
        // because fewer than five closes exist at those bars.
        double[] ma5 = result.results[0];
        assertEquals(6, ma5.length);
        for (int i = 0; i < 4; i++) {
            // A delta of 0 demands the exact marker value, not something close to it.
            assertEquals(IndexMathTool.INVALID_VALUE, ma5[i], 0);
        }
        assertEquals(3.0, ma5[4], 1e-9);   // (1+2+3+4+5)/5
        assertEquals(4.0, ma5[5], 1e-9);   // (2+3+4+5+6)/5
    }

    @Test
    public void macdIsTheGapOfTheTwelveAndTwentySixDayEmasAndItsSignal() {
        IndexResult result = IndexMathTool.getMainIndex(bars(10, 11), IndexMathTool.SKILL_MACD,
                IndexMathTool.KLTDay).indexResult;
        assertEquals(3, result.lines.size());
        // EMA12 = 10 + 2/13, EMA26 = 10 + 2/27; DIF = 2/13 - 2/27; DEA = 0.2 * DIF; MACD = 2 (DIF - DEA)
        double dif = 2.0 / 13 - 2.0 / 27;
        // On the first bar both EMAs equal the close of 10, so DIF is 0 and so is DEA.
        assertEquals(0, result.results[0][0], 1e-9);
        assertEquals(dif, result.results[0][1], 1e-9);
        // results[1] is DEA: with the first DEA at 0 and the new DIF weighted by 2/(9+1) = 0.2,
        // the second bar gives 0.2 × DIF.
        assertEquals(0.2 * dif, result.results[1][1], 1e-9);
        // results[2] is the MACD bar, 2 × (DIF − DEA), which is 1.6 × DIF here.
        assertEquals(2 * (dif - 0.2 * dif), result.results[2][1], 1e-9);
    }

    @Test
    public void unknownIndicatorOrNoBarsGiveAnEmptyResultNotACrash() {
        IndexResult unknown = IndexMathTool.getMainIndex(bars(1, 2), "NOPE", IndexMathTool.KLTDay).indexResult;
        // An unknown name gives an IndexResult with no lines instead of an exception.
        assertTrue(unknown.lines.isEmpty());
        IndexResult empty = IndexMathTool.getMainIndex(new ArrayList<>(), IndexMathTool.SKILL_MA,
                IndexMathTool.KLTDay).indexResult;
        assertEquals("one (empty) line per MA period", 4, empty.lines.size());
        // A null input gives a result whose lines list is null, not empty.
        assertTrue(IndexMathTool.getIndexResult(null).lines == null);
    }
}
