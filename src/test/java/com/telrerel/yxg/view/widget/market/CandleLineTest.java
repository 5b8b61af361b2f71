/*
 * Checks how `CandleLine` draws and scales candles. Bars are built with `bar`, given to the line
 * with a 300×100 plot, and drawn into a recording canvas. From the recorded rectangles, colours
 * and line count, the tests check each candle's body, wicks, colour and position, and the line's
 * value range.
 */
package com.telrerel.yxg.view.widget.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The K-line holds the bars it is given and draws one candle (body and wick) per visible bar. */
@RunWith(RobolectricTestRunner.class)
public class CandleLineTest {

    /**
     * Keeps each body rectangle with its paint colour and counts the lines drawn, so the wicks can
     * be checked without pixels.
     */
    private static final class Recorder extends Canvas {
        final List<float[]> rects = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        int lines;

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new float[]{left, top, right, bottom});
            colors.add(paint.getColor());
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
        }
    }

    /**
     * Builds a bar from open, high, low and close; `setHeightPrice` takes the high.
     */
    private static CandleLine.CandleEntry bar(float open, float high, float low, float close) {
        CandleLine.CandleEntry e = new CandleLine.CandleEntry();
        e.setOpenPrice(open);
        e.setHeightPrice(high);
        e.setLowPrice(low);
        e.setClosePrice(close);
        return e;
    }

    @Test
    public void drawsARisingAndAFallingCandleInTheirColoursAndPlacesHigherPricesHigher() {
        CandleLine line = new CandleLine();
        line.setCoordinateWidth(300);
        line.setCoordinateHeight(100);
        // Colours are set so the test can tell a rising body (red) from a falling one (green).
        line.setColors(Color.RED, Color.GREEN, Color.RED);
        // A window of 10 is larger than the bar count, so every bar is visible.
        line.setVisibleCount(10);
        // The first bar rises 10→12 and the second falls 12→11. The range comes from the highs and
        // lows: 13 and 9, both from the first bar.
        line.setEntries(Arrays.asList(bar(10, 13, 9, 12), bar(12, 12.5f, 10.5f, 11)));
        assertEquals(2, line.getCandles().size());

        Recorder canvas = new Recorder();
        line.drawChildren(canvas);

        assertEquals("one body per bar", 2, canvas.rects.size());
        // Each candle's wick is drawn as two segments, above and below the body.
        assertEquals("two wick segments per bar", 4, canvas.lines);
        assertEquals(Color.RED, (int) canvas.colors.get(0));
        assertEquals(Color.GREEN, (int) canvas.colors.get(1));
        float[] up = canvas.rects.get(0);
        float[] down = canvas.rects.get(1);
        assertTrue("second candle right of the first", down[0] > up[2]);
        // both bodies top out at 12 (close of the first, open of the second), so at the same height
        assertEquals(up[1], down[1], 0.01f);
        // Screen y grows downward, so a body's bottom is larger than its top.
        assertTrue("body spans open..close", up[3] > up[1] && down[3] > down[1]);
        assertEquals(13f, line.getMaxValue(), 0f);
        assertEquals(9f, line.getMinValue(), 0f);
    }

    @Test
    public void aNullBarInTheWindowIsSkippedAndTheOthersAreStillDrawn() {
        CandleLine line = new CandleLine();
        line.setCoordinateWidth(300);
        line.setCoordinateHeight(100);
        line.setVisibleCount(10);
        // A null bar in the middle of the window must be skipped without stopping the candles
        // after it.
        line.setEntries(Arrays.asList(bar(10, 13, 9, 12), null, bar(12, 12.5f, 10.5f, 11)));

        Recorder canvas = new Recorder();
        line.drawChildren(canvas);

        assertEquals("the two real bars are drawn", 2, canvas.rects.size());
        // The null bar does not change the range, which still comes from the two real bars.
        assertEquals(13f, line.getMaxValue(), 0f);
        assertEquals(9f, line.getMinValue(), 0f);
    }
}
