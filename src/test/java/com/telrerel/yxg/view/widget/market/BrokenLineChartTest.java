/*
 * Checks two `BrokenLineChart` rules: where a point lands when all values are equal, and how
 * zooming keeps the newest point in view. Each test sets the plot size or the visible window
 * directly, then reads the computed point or window.
 */
package com.telrerel.yxg.view.widget.market;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The polyline places its points inside the plot and keeps the newest point in view when zoomed. */
@RunWith(RobolectricTestRunner.class)
public class BrokenLineChartTest {

    @Test
    public void aFlatWindowIsDrawnAcrossTheMiddle() {
        BrokenLineChart line = new BrokenLineChart();
        line.setCoordinateWidth(400);
        line.setCoordinateHeight(100);
        line.setMaxVisibleCount(4);
        // Four equal values make the value range zero, which would otherwise divide by zero.
        line.values = Arrays.asList("10", "10", "10", "10");
        line.updateValueRange();

        PointF point = line.getPointAt(1, 1);

        // Half of the 100 px height: the flat line is placed in the middle.
        assertEquals(50f, point.y, 0.01f);
    }

    @Test
    public void pinchingInAtTheEndKeepsTheLastPointVisible() {
        BrokenLineChart line = new BrokenLineChart();
        List<String> values = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            values.add(String.valueOf(i));
        }
        line.values = values;
        // 100 values with the window at 46..99 (46 + 54 = 100), so the view already ends at the
        // last point.
        line.setMaxVisibleCount(60);
        line.setVisibleCount(54);
        line.setStartIndex(46);

        // Zooming raises the count to the cap of 60; the start has to move back to 40 so the
        // window still ends at 100.
        line.zoomIn(1);

        assertEquals(60, line.visibleCount);
        assertEquals("window ends at the last point", 100, line.startIndex + line.visibleCount);
    }
}
